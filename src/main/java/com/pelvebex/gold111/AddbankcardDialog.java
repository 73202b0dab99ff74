/*
 * Builds and shows the add-bank-card dialog and stores it in the static mDialog, which Addbankcard
 * reads to find its views. show() must set the content view before calling
 * Addbankcard.addbankcard(), because that call looks up views in mDialog straight away. Both
 * dialog_btn and cancel simply dismiss the dialog.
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

public class AddbankcardDialog implements DialogInterface.OnCancelListener ,View.OnClickListener{
    /**
     * Each show() replaces this reference, so Addbankcard can reach only the most recently shown
     * dialog.
     */
    public static  Dialog mDialog;
    private Button dialog_btn,dialog_backbtn;
    private int mResId;
    private Context mContext;
    private TextView dialog_image, dialog_image2, dialog_image3, dialog_image5, dialog_image9;
    private SharedPreferences settingsu;
    String signinu = "";
    String signin = "";

    AddbankcardDialog(Context mContext) {
        this.mContext = mContext;
    }

    /**
     * Stores resId and returns this so calls can be chained before show().
     */
    public AddbankcardDialog imageRes(int resId) {
        mResId = resId;
        return this;
    }


    public AddbankcardDialog show() {
        mDialog = new Dialog(mContext, R.style.MyDialog);
        mDialog.setContentView(R.layout.addbankcards);
        mDialog.setCancelable(true);
        mDialog.setCanceledOnTouchOutside(true);
        dialog_btn = mDialog.findViewById(R.id.dialog_btn);
        dialog_btn.setOnClickListener(this);


        Addbankcard.addbankcard();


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
        Log.d("AddbankcardDialog", "onClick: " + v);

        switch (v.getId()) {
            case R.id.dialog_btn:
                mDialog.dismiss();
                break;
        }

    }

}
