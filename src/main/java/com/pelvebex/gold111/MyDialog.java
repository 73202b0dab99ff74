/*
 * Shows a menu dialog from the dialog_mydialog layout whose six images each open a separate
 * feature dialog, while dialog_btn closes the menu. show binds every view to this instance as its
 * click listener, sets the first image from the resource given to imageRes, and reads the "singin"
 * flag from the "data" preferences. The most recently shown dialog is kept in the static mDialog,
 * which both onCancel and the close button dismiss.
 */
package com.pelvebex.gold111;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

public class MyDialog implements DialogInterface.OnCancelListener, View.OnClickListener {


    public static Dialog mDialog;

    private Context mContext;
    private int mResId;
    private String versionName;
    private ImageView dialog_image;
    private Button dialog_btn;
    private TextView mversionNames;
    private ImageView dialog_image2;
    private ImageView dialog_image3;
    private ImageView dialog_image4;
    private ImageView dialog_image5;
    private ImageView dialog_image6;
    private SharedPreferences settingsu;
    String signinu = "";
    String signin = "";

    MyDialog(Context context) {
        this.mContext = context;
    }

    /**
     * Call before show, because the id is applied to dialog_image there; without this call mResId
     * stays 0.
     */
    public MyDialog imageRes(int imageRes) {
        this.mResId = imageRes;
        return this;
    }

    public MyDialog show() {
        mDialog = new Dialog(mContext, R.style.MyDialog);
        mDialog.setContentView(R.layout.dialog_mydialog);
        mDialog.setCancelable(true);
        mDialog.setCanceledOnTouchOutside(true);//设置为false时，点击边缘外部不会自动关闭对话框，反之自动关闭对话框
        dialog_image = (ImageView) mDialog.findViewById(R.id.dialog_image);
        dialog_image2 = (ImageView) mDialog.findViewById(R.id.dialog_image2);
        dialog_image3 = (ImageView) mDialog.findViewById(R.id.dialog_image3);
        dialog_image6 = (ImageView) mDialog.findViewById(R.id.dialog_image6);
        dialog_image5 = (ImageView) mDialog.findViewById(R.id.dialog_image5);
        dialog_image4 = (ImageView) mDialog.findViewById(R.id.dialog_image4);
        dialog_btn = (Button) mDialog.findViewById(R.id.dialog_btn);
        dialog_image.setImageResource(mResId);

        dialog_btn.setOnClickListener(this);
        dialog_image.setOnClickListener(this);
        dialog_image2.setOnClickListener(this);
        dialog_image6.setOnClickListener(this);
        dialog_image5.setOnClickListener(this);
        dialog_image3.setOnClickListener(this);
        dialog_image4.setOnClickListener(this);

        settingsu = mContext.getSharedPreferences("data", 0);
        // A missing flag reads as "no value" rather than null.
        signinu = settingsu.getString("singin", "no value");


        mDialog.setOnCancelListener(this);
        //dialog弹出后会点击输入框，保持当前页面焦点，否则首次点击页面任意位置都会被会收焦点
        //获取当前Activity所在的窗体
        NavigationBarUtil.focusNotAle(mDialog.getWindow());

        // The NavigationBarUtil calls bracket show: the first is applied before the window
        // appears, and the other two after it is visible.
        mDialog.show();
        NavigationBarUtil.hideNavigationBar(mDialog.getWindow());
        //恢复焦点
        NavigationBarUtil.clearFocusNotAle(mDialog.getWindow())
        ;
        return this;
    }


    @Override
    public void onCancel(DialogInterface dialog) {

        mDialog.dismiss();
    }

    @Override
    public void onClick(View v) {
        Log.d("MyDialog", "onClick: " + (v));
        // Each feature image is guarded against quick repeat taps and opens its dialog on top
        // without closing this menu, so the user returns here afterwards. Only dialog_btn
        // dismisses the menu.
        switch (v.getId()) {
            case R.id.dialog_image:
                // 禁止快速点击
                if (Utils.isFastDoubleClick()) {
                    return;
                }
                new AccountDialog(mContext).show();
                break;
            case R.id.dialog_image2:
                // 禁止快速点击
                if (Utils.isFastDoubleClick()) {
                    return;
                }
                new GamebaketwoDialog(mContext).show();
                break;
            case R.id.dialog_image3:
                // 禁止快速点击
                if (Utils.isFastDoubleClick()) {
                    return;
                }
                new DbackwaterDialog(mContext).show();
                break;
            case R.id.dialog_image6:
                // 禁止快速点击
                if (Utils.isFastDoubleClick()) {
                    return;
                }
                new Pdeposit_dialog(mContext).show();
                break;
            case R.id.dialog_image5:
                // 禁止快速点击
                if (Utils.isFastDoubleClick()) {
                    return;
                }
                new Coupon_dialog(mContext).show();
                break;
            case R.id.dialog_image4:
                // 禁止快速点击
                if (Utils.isFastDoubleClick()) {
                    return;
                }

                new Transactionrd_dialog(mContext).show();
                break;
            case R.id.dialog_btn:

                mDialog.dismiss();
                break;

            default:
                break;
        }

    }
}
