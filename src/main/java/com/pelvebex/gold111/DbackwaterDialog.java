/*
 * Builds and shows the dialog for the rebate-record screen and exposes it through the static
 * mDialog, which Dbackwater.Wbackwater() relies on to find its views. show() sets the content view
 * before calling Wbackwater(), then wires the two close buttons and shows the window. One button
 * also closes MyDialog.mDialog.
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

public class DbackwaterDialog implements DialogInterface.OnCancelListener, View.OnClickListener {

    public static Dialog mDialog;
    private Context mContext;

    private Button dialog_btn;
    private Button dialog_backbtn;
    private TextView dialog_image;
    private TextView dialog_image2;
    private TextView dialog_image3;
    private TextView dialog_image5;
    private TextView dialog_image9;
    private int mResId;
    private SharedPreferences settingsu;
    String signinu = "";
    String signin = "";



    DbackwaterDialog(Context context) {
        mContext = context;
    }

    /**
     * Stores a resource id and returns this, so it can be chained before show().
     */
    public DbackwaterDialog imageRes(int resId) {
        mResId = resId;
        return this;
    }





    /**
     * Each call creates a new dialog and replaces the static mDialog, so Dbackwater always works
     * on the latest one.
     */
    public DbackwaterDialog show() {
        mDialog = new Dialog(mContext, R.style.MyDialog);
        mDialog.setContentView(R.layout.dbackwater);
        mDialog.setCancelable(true);
        mDialog.setCanceledOnTouchOutside(true);



        // Must come after setContentView, because Wbackwater looks up views inside mDialog.
        Dbackwater.Wbackwater();




        dialog_btn = (Button) mDialog.findViewById(R.id.dialog_btn);
        dialog_btn.setOnClickListener(this);

        dialog_backbtn = (Button) mDialog.findViewById(R.id.dialog_backbtn);
        dialog_backbtn.setOnClickListener(this);


        mDialog.setOnCancelListener(this);
        NavigationBarUtil.focusNotAle(mDialog.getWindow());
        // show() is placed between the two NavigationBarUtil window calls, and that order is kept
        // around it.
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
        Log.d("DbackwaterDialog", "onClick: "+view);
        switch (view.getId()) {
            // This button closes this dialog and also MyDialog.mDialog, so that dialog must
            // already have been created.
            case R.id.dialog_btn:

                mDialog.dismiss();

                MyDialog.mDialog.dismiss();

                break;

            // This button closes only this dialog and leaves the one beneath it open.
            case R.id.dialog_backbtn:

                mDialog.dismiss();

                break;
            default:
                break;
        }
    }

}
