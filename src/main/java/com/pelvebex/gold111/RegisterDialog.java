/*
 * Builds and shows the sign-up dialog, publishing its context and Dialog in static fields that
 * RegisterActivity reads for every view lookup and message. show() inflates the layout, draws a
 * new code image, wires the buttons, and only then calls RegisterActivity.Register, which needs
 * mDialog already set.
 */
package com.pelvebex.gold111;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

public class RegisterDialog implements DialogInterface.OnCancelListener, View.OnClickListener{
    private int mResId;
    private ImageView identifyingCode,dialog_login;
    private Button dialog_btn,signbtn;
    /**
     * Static and overwritten by each constructor, so RegisterActivity always uses the latest
     * dialog's context.
     */
    public static Context mContext;
    public static Dialog mDialog;

    public RegisterDialog(Context context) {
        mContext = context;
    }
    public RegisterDialog imageRes(int mResId) {
        this.mResId = mResId;
        return this;
    }

    /**
     * mDialog is assigned before Register runs; the code image is drawn fresh by IdentifyingCode
     * on each call.
     */
    public RegisterDialog show() {
        mDialog = new Dialog(mContext,  R.style.MyDialog);
        mDialog.setContentView(R.layout.dialog_registerdialog);
        mDialog.setCancelable(true);
        mDialog.setCanceledOnTouchOutside(true);
        identifyingCode = mDialog.findViewById(R.id.identifyingcode_image);
        identifyingCode.setOnClickListener(this);
        identifyingCode.setImageBitmap(IdentifyingCode.getInstance().createBitmap());
        dialog_btn = mDialog.findViewById(R.id.dialog_btn);
        dialog_btn.setOnClickListener(this);
        dialog_login = mDialog.findViewById(R.id.dialog_login);
        dialog_login.setOnClickListener(this);

        RegisterActivity.Register();
        mDialog.setOnCancelListener(this);
        mDialog.show();
        return this;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        // Back press or a touch outside also dismisses the dialog.
        mDialog.dismiss();
    }

    @Override
    public void onClick(View v) {
        Log.d("RegisterDialog", "onClick: "+v);
        // The close button dismisses; the login link dismisses and opens LoginDialog with the same
        // context. Any other id only gets the log line.
        switch (v.getId()){
            case R.id.dialog_btn:
                mDialog.dismiss();
                break;
            case R.id.dialog_login:
                    mDialog.dismiss();
                    new LoginDialog(mContext).show();
                break;
        }
    }
}
