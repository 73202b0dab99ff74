/*
 * Builds and shows a cancelable dialog from the gamebaketwo layout, kept in static fields so that
 * Userbettw.Userbet() can reach it during setup; cancelling dismisses it.
 */
package com.pelvebex.gold111;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;

public class GamebaketwoDialog implements DialogInterface.OnCancelListener {

    public static Dialog mDialog;
    public static Context mContext;

    GamebaketwoDialog(Context context) {
        mContext = context;
    }

    public GamebaketwoDialog show() {
        mDialog = new Dialog(mContext, R.style.MyDialog);
        mDialog.setContentView(R.layout.gamebaketwo);
        mDialog.setCancelable(true);
        mDialog.setCanceledOnTouchOutside(true);

        //dialog_btn（关闭）由 Userbettw 设置
        Userbettw.Userbet();

        mDialog.setOnCancelListener(this);
        // The order matters: the flag goes on before show, the bars are hidden after show while
        // the window is still unfocusable, and only then is focus restored.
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
}
