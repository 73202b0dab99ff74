/*
 * Builds and shows the login dialog from the dialog_login layout, hands it to
 * LoginActivity.Loginpage to wire the account fields, and routes its own buttons through onClick.
 * The dialog is kept in the static mDialog so LoginActivity can look up its views and dismiss it.
 */
package com.pelvebex.gold111;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

public class LoginDialog implements DialogInterface.OnCancelListener, View.OnClickListener {

    public static Dialog mDialog;

    private Context mContext;
    private int mResId;
    private ImageView dialog_regse;
    private ImageView wechatlogin;
    private Button dialog_btn;
    private Button signbtn;


    public LoginDialog(Context context) {
        this.mContext = context;
    }

    public LoginDialog imageRes(int imageRes) {
        this.mResId = imageRes;
        return this;
    }

    public LoginDialog show() {
        mDialog = new Dialog(mContext, R.style.MyDialog);
        mDialog.setContentView(R.layout.dialog_login);
        mDialog.setCancelable(true);
        mDialog.setCanceledOnTouchOutside(true);//设置为false时，点击边缘外部不会自动关闭对话框，反之自动关闭对话框
        // This runs after setContentView and before show, because Loginpage reads its views from
        // mDialog.
        LoginActivity.Loginpage();

        dialog_btn = (Button) mDialog.findViewById(R.id.dialog_btn);
        dialog_btn.setOnClickListener(this);
        dialog_regse = (ImageView) mDialog.findViewById(R.id.dialog_regse);
        dialog_regse.setOnClickListener(this);
        wechatlogin = (ImageView) mDialog.findViewById(R.id.wechatlogin);
        wechatlogin.setOnClickListener(this);

        mDialog.setOnCancelListener(this);
        mDialog.show();
        return this;
    }


    @Override
    public void onCancel(DialogInterface dialog) {

        mDialog.dismiss();
    }

    @Override
    public void onClick(View v) {
        Log.d("LoginDialog", "onClick: " + (v));
        // Register opens RegisterDialog and closes this dialog, and dialog_btn only closes it; any
        // other id, such as wechatlogin, falls through to the default and does nothing.
        switch (v.getId()) {
            case R.id.dialog_regse:
                new RegisterDialog(mContext).show();
                mDialog.dismiss();
                break;
            case R.id.dialog_btn:
                mDialog.dismiss();
                break;
            default:
                break;
        }

    }
}
