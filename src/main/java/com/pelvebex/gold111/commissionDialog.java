/*
 * Shows a cancelable dialog from the commission_dialog layout; its one button and a cancel both
 * dismiss it. Each show() builds a new Dialog, stores it in the static mDialog and makes this
 * object the click and cancel listener. It shows the dialog between the NavigationBarUtil calls
 * and only then calls Commission.commiss(), so that call runs with the dialog already showing.
 */
package com.pelvebex.gold111;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.Button;

public class commissionDialog implements DialogInterface.OnCancelListener, View.OnClickListener {

    public static Dialog mDialog;
    private Context mContext;
    private Button dialog_btn;

    commissionDialog(Context context) {
        mContext = context;
    }

    public commissionDialog show() {
        mDialog = new Dialog(mContext, R.style.MyDialog);
        mDialog.setContentView(R.layout.commission_dialog);
        mDialog.setCancelable(true);
        mDialog.setCanceledOnTouchOutside(true);

        dialog_btn = (Button) mDialog.findViewById(R.id.dialog_btn);
        dialog_btn.setOnClickListener(this);

        mDialog.setOnCancelListener(this);
        NavigationBarUtil.focusNotAle(mDialog.getWindow());
        mDialog.show();
        NavigationBarUtil.hideNavigationBar(mDialog.getWindow());
        NavigationBarUtil.clearFocusNotAle(mDialog.getWindow());

        Commission.commiss();
        return this;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        mDialog.dismiss();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.dialog_btn:
                mDialog.dismiss();
                break;
        }
    }
}
