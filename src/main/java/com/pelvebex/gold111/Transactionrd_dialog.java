/*
 * Shows a cancelable transaction-record dialog whose tab buttons and period buttons write the
 * user's choice into static fields of Transactionrd_activity. show inflates the layout, binds
 * every button and header view, sends their clicks to this object's onClick, calls
 * Transactionrd_activity.Transactionrd() and then displays the window with the navigation bar
 * hidden. onClick keeps one tab and one period button highlighted by resetting the other
 * backgrounds, and retitles the four column headers to fit the chosen tab. The dialog closes by
 * cancel through onCancel or by dialog_btn, which also dismisses MyDialog's dialog.
 */
package com.pelvebex.gold111;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.Button;
import android.widget.TableLayout;
import android.widget.TextView;

public class Transactionrd_dialog implements
        DialogInterface.OnCancelListener, View.OnClickListener {
    private Context mContext = null;
    private int mResId;
    private Button dialog_btn;
    private Button button01, button02, button03, time_button_01, time_button_02, time_button_03, time_button_04;
    private TextView text01, text02, text03, text04;
    private TableLayout tb;
    /**
     * Static, so it is shared by every instance and replaced on each show; onCancel and the close
     * button dismiss whichever dialog was created last.
     */
    public static Dialog mDialog;

    Transactionrd_dialog(Context context) {
        mContext = context;
    }

    public Transactionrd_dialog imageRes(int resId) {
        mResId = resId;
        return this;
    }

    public Transactionrd_dialog show() {
// 創建一個Dialog
        mDialog = new Dialog(mContext, R.style.MyDialog);
// 為Dialog設置視圖顯示
        mDialog.setContentView(R.layout.transactionrd);
// 當點擊屏幕和返回按鍵時Dialog消失
        mDialog.setCancelable(true);
        mDialog.setCanceledOnTouchOutside(true);

        dialog_btn = (Button) mDialog.findViewById(R.id.dialog_btn);
        dialog_btn.setOnClickListener(this);
        button01 = (Button) mDialog.findViewById(R.id.tr_button_01);
        button01.setOnClickListener(this);
        button02 = (Button) mDialog.findViewById(R.id.tr_button_02);
        button02.setOnClickListener(this);
        button03 = (Button) mDialog.findViewById(R.id.tr_button_03);
        button03.setOnClickListener(this);

        time_button_01 = (Button) mDialog.findViewById(R.id.time_button_01);
        time_button_01.setOnClickListener(this);
        time_button_02 = (Button) mDialog.findViewById(R.id.time_button_02);
        time_button_02.setOnClickListener(this);
        time_button_03 = (Button) mDialog.findViewById(R.id.time_button_03);
        time_button_03.setOnClickListener(this);
        time_button_04 = (Button) mDialog.findViewById(R.id.time_button_04);
        time_button_04.setOnClickListener(this);

        text01 = (TextView) mDialog.findViewById(R.id.text01);
        text02 = (TextView) mDialog.findViewById(R.id.text02);
        text03 = (TextView) mDialog.findViewById(R.id.text03);
        text04 = (TextView) mDialog.findViewById(R.id.text04);

        // Every tab click sets this table to GONE.
        tb = (TableLayout) mDialog.findViewById(R.id.tablelayout6);

        // Runs once mDialog holds the new dialog and all its views are bound, but before the
        // window is shown.
        Transactionrd_activity.Transactionrd();
// 設置點擊Dialog外部任意區域關閉Dialog
        mDialog.setOnCancelListener(this);
        NavigationBarUtil.focusNotAle(mDialog.getWindow());
// 顯示Dialog
        mDialog.show();
        NavigationBarUtil.hideNavigationBar(mDialog.getWindow());
        return this;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        mDialog.dismiss();
    }

    @Override
    public void onClick(View view) {
        // Tabs set TEXTmethods to "1", "2" or "3" and period buttons set TEXTdate to "1", "3", "7"
        // or "31"; any other view id matches no case and does nothing.
        switch (view.getId()) {
            case R.id.tr_button_01:
                // First tab: highlight it, reset the other two, hide tb and label the columns
                // deposit method, status, requested amount and actual amount.
                Transactionrd_activity.TEXTmethods = "1";
                button01.setBackgroundResource(R.drawable.tr_button_01_on);
                button02.setBackgroundResource(R.drawable.tr_button_02);
                button03.setBackgroundResource(R.drawable.tr_button_03);
                tb.setVisibility(View.GONE);
                text01.setText("存款方式");
                text02.setText("状态");
                text03.setText("申请金额");
                text04.setText("实际金额");
                break;

            case R.id.tr_button_02:
                // Same reset pattern for the second tab; only the first header differs, naming the
                // withdrawal method.
                Transactionrd_activity.TEXTmethods = "2";
                button01.setBackgroundResource(R.drawable.tr_button_01);
                button02.setBackgroundResource(R.drawable.tr_button_02_on);
                button03.setBackgroundResource(R.drawable.tr_button_03);
                tb.setVisibility(View.GONE);
                text01.setText("取款方式");
                text02.setText("状态");
                text03.setText("申请金额");
                text04.setText("实际金额");
                break;

            case R.id.tr_button_03:
                // The third tab uses another column order: from-account, to-account, status,
                // amount.
                Transactionrd_activity.TEXTmethods = "3";
                button01.setBackgroundResource(R.drawable.tr_button_01);
                button02.setBackgroundResource(R.drawable.tr_button_02);
                button03.setBackgroundResource(R.drawable.tr_button_03_on);
                tb.setVisibility(View.GONE);
                text01.setText("转出");
                text02.setText("转入");
                text03.setText("状态");
                text04.setText("金额");
                break;

            case R.id.time_button_01:
                // Period buttons change only TEXTdate and their own highlight; the tab state,
                // headers and tb are left as they are.
                Transactionrd_activity.TEXTdate = "1";
                time_button_01.setBackgroundResource(R.drawable.time_button_01_on);
                time_button_02.setBackgroundResource(R.drawable.time_button_02);
                time_button_03.setBackgroundResource(R.drawable.time_button_03);
                time_button_04.setBackgroundResource(R.drawable.time_button_04);
                break;

            case R.id.time_button_02:
                Transactionrd_activity.TEXTdate = "3";
                time_button_01.setBackgroundResource(R.drawable.time_button_01);
                time_button_02.setBackgroundResource(R.drawable.time_button_02_on);
                time_button_03.setBackgroundResource(R.drawable.time_button_03);
                time_button_04.setBackgroundResource(R.drawable.time_button_04);
                break;

            case R.id.time_button_03:
                Transactionrd_activity.TEXTdate = "7";
                time_button_01.setBackgroundResource(R.drawable.time_button_01);
                time_button_02.setBackgroundResource(R.drawable.time_button_02);
                time_button_03.setBackgroundResource(R.drawable.time_button_03_on);
                time_button_04.setBackgroundResource(R.drawable.time_button_04);
                break;

            case R.id.time_button_04:
                Transactionrd_activity.TEXTdate = "31";
                time_button_01.setBackgroundResource(R.drawable.time_button_01);
                time_button_02.setBackgroundResource(R.drawable.time_button_02);
                time_button_03.setBackgroundResource(R.drawable.time_button_03);
                time_button_04.setBackgroundResource(R.drawable.time_button_04_on);
                break;

            case R.id.dialog_btn:
// 關閉退出Dialog
                mDialog.dismiss();
                MyDialog.mDialog.dismiss();
                break;
        }
    }
}
