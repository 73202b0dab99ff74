/*
 * Shows a cancelable dialog with the welfare layout; a back key press or an outside touch cancels
 * it, and onCancel then dismisses it.
 */
package com.pelvebex.gold111;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

public class WelfareDialog implements
        DialogInterface.OnCancelListener, View.OnClickListener {
    private Context mContext = null;
    private Dialog mDialog;
    private int mResId;
    private SharedPreferences settings;
    private SharedPreferences settingsu;
    private Button dialog_btn;
    private String Random;
    private String IPV4;
    String singin = "0";
    String signinu = "";
    String signin = "";
    private EditText userId, userPw;
    private ImageView dialog_image, dialog_image2, dialog_image3;
    private int number;


    WelfareDialog(Context context) {
        mContext = context;
    }

    public WelfareDialog imageRes(int resId) {
        mResId = resId;
        return this;
    }

    public WelfareDialog show() {
// 創建一個Dialog
        mDialog = new Dialog(mContext, R.style.MyDialog);
// 為Dialog設置視圖顯示
        mDialog.setContentView(R.layout.welfare);
// 當點擊屏幕和返回按鍵時Dialog消失
        mDialog.setCancelable(true);
        mDialog.setCanceledOnTouchOutside(true);


        // dialog_btn is the only view given a listener, and its clicks go to onClick.
        dialog_btn = (Button) mDialog.findViewById(R.id.dialog_btn);
        dialog_btn.setOnClickListener(this);

// 設置點擊Dialog外部任意區域關閉Dialog

        mDialog.setOnCancelListener(this);

// 顯示Dialog
        mDialog.show();
        return this;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        mDialog.dismiss();
    }



    @Override
    public void onClick(View v) {
        // Every click, dialog_btn included, is only logged here; the dialog closes through cancel,
        // not through this listener.
        Log.d("WelfareDialog", "onClick: " + v);
    }

}
