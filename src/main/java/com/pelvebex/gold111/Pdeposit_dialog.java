/*
 * Builds and shows the deposit-record dialog. show creates a Dialog with R.style.MyDialog and the
 * pdeposit layout, and stores it in the static mDialog that Pdeposit_activity reads. It then calls
 * Pdeposit_activity.Pdeposit to wire the dialog's views. The same object serves as the dialog's
 * cancel listener and button click listener.
 */
package com.pelvebex.gold111;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

public class Pdeposit_dialog implements DialogInterface.OnCancelListener, View.OnClickListener {
    public static Dialog mDialog;

    private Context mContext;
    private int mResId;

    private Button dialog_btn;
    private Button dialog_backbtn;
    private TextView dialog_image;
    private TextView dialog_image2;
    private TextView dialog_image3;
    private TextView dialog_image5;
    private TextView dialog_image9;
    private SharedPreferences settingsu;
    String signinu = "";
    String signin = "";

    Pdeposit_dialog(Context context) {
        mContext = context;
    }

    public Pdeposit_dialog imageRes(int resId) {
        mResId = resId;
        return this;
    }

    /**
     * mDialog must hold the pdeposit layout before Pdeposit runs, because Pdeposit finds every
     * view through it. Each call replaces mDialog.
     */
    public Pdeposit_dialog show() {
        mDialog = new Dialog(mContext, R.style.MyDialog);
        mDialog.setContentView(R.layout.pdeposit);
        mDialog.setCancelable(true);
        mDialog.setCanceledOnTouchOutside(true);

        Pdeposit_activity.Pdeposit();
        dialog_btn = (Button) mDialog.findViewById(R.id.dialog_btn);
        dialog_btn.setOnClickListener(this);

        mDialog.setOnCancelListener(this);
        // focusNotAle is applied before show; the navigation bar is hidden and the focus setting
        // cleared only after the window is shown.
        NavigationBarUtil.focusNotAle(mDialog.getWindow());
        mDialog.show();
        //隐藏
        NavigationBarUtil.hideNavigationBar(mDialog.getWindow());
        //清除
        NavigationBarUtil.clearFocusNotAle(mDialog.getWindow());
        return this;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        mDialog.dismiss();
    }

    @Override
    public void onClick(View v) {
        Log.d("Pdeposit_dialog", "onClick: "+v);
        switch (v.getId()) {
            case R.id.dialog_backbtn:
                mDialog.dismiss();
                break;
            // Closes this dialog and also MyDialog.mDialog.
            case R.id.dialog_btn:
                mDialog.dismiss();
                MyDialog.mDialog.dismiss();
                break;
        }
    }
}
