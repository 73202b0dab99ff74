/*
 * Shows a cancelable dialog built from the watmmony layout and calls WatmActivity.TakeATM while
 * building it. dialog_btn dismisses the dialog. signbtn calls WatmActivity.checkxmldiv unless
 * Utils.isFastDoubleClick reports the tap as too quick. The dialog is kept in the static mDialog,
 * so each show replaces the one other code can reach.
 */
package com.pelvebex.gold111;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.util.Log;
import android.view.View;
import android.widget.Button;

public class TatmDialog implements DialogInterface.OnCancelListener,View.OnClickListener{

    public static Dialog mDialog;
    private int mResId;
    private Button dialog_btn;
    private Button signbtn;
    private Context mContext;

    TatmDialog(Context mContext){
        this.mContext = mContext;

    }
    public TatmDialog imageRes (int resId){
        this.mResId = resId;
        return this;
    }
    /**
     * Each call creates a new Dialog and replaces mDialog; the buttons must be looked up after
     * setContentView, or findViewById would find nothing.
     */
    public TatmDialog show (){
        mDialog = new Dialog(mContext, R.style.MyDialog);
        mDialog.setContentView(R.layout.watmmony);
        mDialog.setCancelable(true);
        mDialog.setCanceledOnTouchOutside(true);
        WatmActivity.TakeATM();
        dialog_btn = (Button) mDialog.findViewById(R.id.dialog_btn);
        dialog_btn.setOnClickListener(this);
        signbtn = (Button) mDialog.findViewById(R.id.signbtn);
        signbtn.setOnClickListener(this);
        mDialog.setOnCancelListener(this);
        mDialog.show();
        return this;
    }
    @Override
    public void onCancel(DialogInterface dialog) {
        mDialog.dismiss();
    }

    @Override
    public void onClick(View view) {
        Log.d("TatmDialog", "onClick: "+view);
        switch (view.getId()){
            //取消
            case R.id.dialog_btn:
                mDialog.dismiss();
                break;
            //送出
            case R.id.signbtn:
                //防止快速重複點擊
                if (Utils.isFastDoubleClick()) return;
                WatmActivity.checkxmldiv();
                break;
        }
    }
}
