/*
 * Shows a cancelable dialog with two buttons, keeping the dialog in the static mDialog. A tap on
 * signbtn calls Chpwd.safety(), while dialog_btn, a tap outside or back dismiss it. Each show()
 * builds a fresh Dialog and overwrites the static reference.
 */
package com.pelvebex.gold111;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.util.Log;
import android.view.View;
import android.widget.Button;

public class SafetyDialog implements Dialog.OnCancelListener, View.OnClickListener {
    private Context mContext;
    private int mResId;
    private  Button dialog_btn;
    private Button signbtn;
    /**
     * Static, so other code can reach the dialog; each show() replaces it, leaving earlier dialogs
     * unreferenced here.
     */
    public static Dialog mDialog;
    SafetyDialog(Context context){
        mContext=context;
    }
    public SafetyDialog imageRes(int dialogres) {
        mResId = dialogres;
        return this;
    }
    public SafetyDialog show() {
        mDialog = new Dialog(mContext, R.style.MyDialog);
        mDialog.setContentView(R.layout.dialog_safetydialog);
        mDialog.setCancelable(true);
        mDialog.setCanceledOnTouchOutside(true);
        dialog_btn = (Button) mDialog.findViewById(R.id.dialog_btn);
        dialog_btn.setOnClickListener(this);
        signbtn = (Button) mDialog.findViewById(R.id.signbtn);
        signbtn.setOnClickListener(this);
        mDialog.setOnCancelListener(this);
        // show() returns this, so a caller can chain it after imageRes.
        mDialog.show();
        return  this;
    }
    public void onCancel(DialogInterface dialog) {
        mDialog.dismiss();
    }
    @Override
    public void onClick(View v) {
        Log.d("SafetyDialog", "onClick: "+v);
        switch (v.getId()) {
            // signbtn leaves the dialog open; only dialog_btn or a cancel closes it.
            case R.id.signbtn:
                Chpwd.safety();
                break;
            case R.id.dialog_btn:
                mDialog.dismiss();
                break;
            default:
                break;
        }
    }
}
