/*
 * Shows a cancelable dialog that copies the member details held statically on MainActivity (user
 * id, open date, name, phone, email) into five text views. show builds and displays the dialog,
 * and both buttons route back through onClick. The confirm button also closes the dialog held in
 * MyDialog.mDialog, while the back button closes only this one. mDialog is static, so each call to
 * show replaces the dialog that onCancel and onClick dismiss.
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

public class	AccountDialog  implements DialogInterface.OnCancelListener, View.OnClickListener {
    String signinu = "";
    String signin = "";

    private SharedPreferences settingsu;
    private TextView dialog_image,dialog_image2,dialog_image3,dialog_image5,dialog_image9;
    private Button  dialog_btn, dialog_backbtn;
    private Context mContext;
    private int mResId;



    public static Dialog mDialog;

    AccountDialog(Context context) {
        this.mContext = context;
    }



    /**
     * Stores a resource id and returns this so the call can be chained before show.
     */
    public AccountDialog imageRes(int resId) {
        this.mResId = resId;
        return this;
    }

    public AccountDialog show() {
        mDialog = new Dialog(mContext, R.style.MyDialog);
        mDialog.setContentView(R.layout.dialog_accountdialog);
        mDialog.setCancelable(true);
        mDialog.setCanceledOnTouchOutside(true);


        // Field names do not follow the view ids, so map them by id: dialog_image holds username2
        // (open date) and dialog_image9 holds username (user id).
        dialog_image = (TextView) mDialog.findViewById(R.id.username2);
        dialog_image2 = (TextView) mDialog.findViewById(R.id.username1);
        dialog_image9 = (TextView) mDialog.findViewById(R.id.username);
        dialog_image3 = (TextView) mDialog.findViewById(R.id.username3);
        dialog_image5 = (TextView) mDialog.findViewById(R.id.username5);

        dialog_image9.setText(MainActivity.memberUserid);

        dialog_image.setText(MainActivity.memberOpdate);

        dialog_image2.setText(MainActivity.memberCname);

        dialog_image3.setText(MainActivity.memberTel);

        dialog_image5.setText(MainActivity.memberEmail);







        dialog_btn = (Button) mDialog.findViewById(R.id.dialog_btn);
        dialog_btn.setOnClickListener(this);

        dialog_backbtn = (Button) mDialog.findViewById(R.id.dialog_backbtn);
        dialog_backbtn.setOnClickListener(this); // 返回鍵

        mDialog.setOnCancelListener(this);

        // focusNotAle runs on the window before show, and hideNavigationBar and clearFocusNotAle
        // run only after it, in that order.
        NavigationBarUtil.focusNotAle(mDialog.getWindow());
        mDialog.show();
        NavigationBarUtil.hideNavigationBar(mDialog.getWindow());
        NavigationBarUtil.clearFocusNotAle(mDialog.getWindow());

        return this;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        mDialog.dismiss();
    }



    @Override
    public void onClick(View view) {
        Log.d("AccountDialog", "onClick: "+view);
        switch (view.getId()) {
            case R.id.dialog_btn:
                mDialog.dismiss();
                // This also dismisses the dialog held in MyDialog.mDialog, so that static must be
                // non-null whenever this button can be pressed.
                MyDialog.mDialog.dismiss();
                break;
            case R.id.dialog_backbtn:
                mDialog.dismiss();
                break;
            default:
                break;
        }
    }








}
