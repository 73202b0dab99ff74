/*
 * Shows a dialog listing server messages for a day range chosen with four buttons. show() plays
 * the static sound, wires the range buttons through slettermesg and loads the first range. setday
 * shows a modal loading dialog, posts uid, session code and the range as "day" through the Soap
 * helper, and handles the answer on the UI thread. A reply whose text before the first '<' holds
 * the account_detected string goes to Soap.isLoginOtherDevice. Otherwise it is parsed as JSON, and
 * each element of its "data" array becomes a bordered three-row block in the table. Selection
 * state, the dialog and the buttons live in static fields.
 */
package com.pelvebex.gold111;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import com.gmail.samehadar.iosdialog.IOSDialog;

import java.io.IOException;
import java.util.HashMap;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SletterDialog implements Dialog.OnCancelListener, View.OnClickListener {
    private Context mContext;
    private int mResId;
    private  Button dialog_btn;
    private  TableLayout table;
    private TextView No_data;
    public static Dialog mDialog;
    /**
     * Reused for every request; each setday call overwrites the same three keys (uid,
     * session_code, day) before sending.
     */
    private final HashMap hashMap = new HashMap();
    public static SharedPreferences settings2;
    public static String u="";
    public static String signin="";
    /**
     * The "day" value sent to the server: "1", "3", "7" or "31", set by the four range buttons
     * before setday runs.
     */
    public static String TEXTdate = "";
    /**
     * Static and never created here, so it must be assigned before show() calls start() on it.
     */
    public static MediaPlayer messagemediaPlayer;
    SletterDialog(Context context) {
        mContext = context;
    }
    public SletterDialog imageRes(int dialogres) {
        mResId = dialogres;
        return this;
    }
    /**
     * Each call creates a new Dialog in the static mDialog, plays the sound and fires the first
     * request for range "1" through slettermesg.
     */
    public SletterDialog show() {
        mDialog = new Dialog(mContext, R.style.MyDialog);
        mDialog.setContentView(R.layout.sletter);
        messagemediaPlayer.start();
        // The range buttons are looked up in mDialog, so this must come after setContentView.
        slettermesg();
        mDialog.setCancelable(true);
        mDialog.setCanceledOnTouchOutside(true);
        dialog_btn = (Button) mDialog.findViewById(R.id.dialog_btn);
        dialog_btn.setOnClickListener(this);
        // table and No_data are found after slettermesg has already sent its request; the response
        // handler still sees them because it is posted to the UI thread and so runs only after
        // show() returns.
        table = (TableLayout) mDialog.findViewById(R.id.tablelayout6);
        No_data = (TextView) mDialog.findViewById(R.id.text08);
        mDialog.setOnCancelListener(this);
        //状态栏隐藏
        NavigationBarUtil.focusNotAle(mDialog.getWindow());
        // The focusNotAle call is made before show() and hideNavigationBar after it; setday uses
        // the same order for its loading dialog.
        mDialog.show();
        //虚拟导航隐藏
        NavigationBarUtil.hideNavigationBar(mDialog.getWindow());
        return this;
    }
    public void onCancel(DialogInterface dialog) {
        mDialog.dismiss();
    }
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.dialog_btn:
                mDialog.dismiss();
                break;
            default:
                break;
        }
    }
    /**
     * Static so the click listeners, each of which restyles all four, can reach them.
     */
    public static Button today, yest,weeks,moth;
    /**
     * Sets up the range buttons and loads range "1" at once. Each button then sets TEXTdate,
     * reloads through setday and gives itself its "_on" background while the other three get their
     * plain ones.
     */
    public void slettermesg(){
        today = (Button) mDialog.findViewById(R.id.today);
        yest = (Button) mDialog.findViewById(R.id.yest);
        weeks = (Button) mDialog.findViewById(R.id.weeks);
        moth = (Button) mDialog.findViewById(R.id.moth);
        // The initial load sets no backgrounds, so the layout's own button styles stand until the
        // first click.
        TEXTdate="1";
        setday();//初始化
        today.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TEXTdate="1";
                setday();
                today.setBackground(MainActivity.getInstance().getResources().getDrawable(R.drawable.day_button01_on));
                yest.setBackground(MainActivity.getInstance().getResources().getDrawable(R.drawable.day_button02));
                weeks.setBackground(MainActivity.getInstance().getResources().getDrawable(R.drawable.day_button03));
                moth.setBackground(MainActivity.getInstance().getResources().getDrawable(R.drawable.day_button04));
            }
        });
        yest.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TEXTdate="3";
                setday();
                today.setBackground(MainActivity.getInstance().getResources().getDrawable(R.drawable.day_button01));
                yest.setBackground(MainActivity.getInstance().getResources().getDrawable(R.drawable.day_button02_on));
                weeks.setBackground(MainActivity.getInstance().getResources().getDrawable(R.drawable.day_button03));
                moth.setBackground(MainActivity.getInstance().getResources().getDrawable(R.drawable.day_button04));
            }
        });
        weeks.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TEXTdate="7";
                setday();
                today.setBackground(MainActivity.getInstance().getResources().getDrawable(R.drawable.day_button01));
                yest.setBackground(MainActivity.getInstance().getResources().getDrawable(R.drawable.day_button02));
                weeks.setBackground(MainActivity.getInstance().getResources().getDrawable(R.drawable.day_button03_on));
                moth.setBackground(MainActivity.getInstance().getResources().getDrawable(R.drawable.day_button04));
            }
        });
        moth.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TEXTdate="31";
                setday();
                today.setBackground(MainActivity.getInstance().getResources().getDrawable(R.drawable.day_button01));
                yest.setBackground(MainActivity.getInstance().getResources().getDrawable(R.drawable.day_button02));
                weeks.setBackground(MainActivity.getInstance().getResources().getDrawable(R.drawable.day_button03));
                moth.setBackground(MainActivity.getInstance().getResources().getDrawable(R.drawable.day_button04_on));
            }
        });
    }
    /**
     * Each call sends one request for the current TEXTdate and rebuilds the table from the reply;
     * a blocking loading dialog covers the screen until either callback dismisses it.
     */
    public void setday(){
        // A new loading dialog replaces MainActivity.iosDialog2 on each call; it can't be
        // canceled, so the user waits for success or failure.
        MainActivity.iosDialog2 = new IOSDialog.Builder(mContext)
                .build();
        MainActivity.iosDialog2.setCancelable(false);//点外部不隐藏
        MainActivity.iosDialog2.setCanceledOnTouchOutside(false);//点屏幕不隐藏
        MainActivity.iosDialog2.setContentView(R.layout.gifview);
        //状态栏隐藏
        NavigationBarUtil.focusNotAle(MainActivity.iosDialog2.getWindow());
        MainActivity.iosDialog2.show();
        //虚拟导航隐藏
        NavigationBarUtil.hideNavigationBar(MainActivity.iosDialog2.getWindow());
        NavigationBarUtil.clearFocusNotAle(MainActivity.iosDialog2.getWindow());
        // MainActivity.user and MainActivity.sesstionid are read at call time, so they must
        // already hold the logged-in values.
        hashMap.put("uid", MainActivity.user);
        hashMap.put("session_code", MainActivity.sesstionid);
        hashMap.put("day",TEXTdate);
        // XmlRequest gets the endpoint path, the label "message1" and the map; the next line then
        // sends Soap.requestPost on the shared Soap.Client.
        Soap.XmlRequest("APP_api/message1_APP_api.aspx", "message1", hashMap);
        // enqueue runs the call off the UI thread, so both callbacks switch back with
        // runOnUiThread before touching any view.
        Soap.Client.newCall(Soap.requestPost).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, final IOException e) {
                // A network failure only closes the loading dialog and shows the system_busy
                // message; the table keeps its previous rows.
                MainActivity.getInstance().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        MainActivity.iosDialog2.dismiss();
                        Soap.Message(mContext.getString(R.string.system_busy),mContext);
                    }
                });
            }
            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The body is read into a string on the network thread, before switching threads,
                // because the UI runnable only gets the final copy.
                final String res=response.body().string();
                MainActivity.getInstance().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        MainActivity.iosDialog2.dismiss();
                        String bodystring=res;
                        // Only the text before the first '<' is checked, e.g. "abc<x>" gives tx[0]
                        // = "abc"; a body with no '<' checks the whole string.
                        String[] tx=bodystring.split("<");
                        // Old rows are cleared and the empty notice hidden before any result is
                        // shown, so changing the range replaces the list rather than adding to it.
                        table.removeAllViews();
                        No_data.setVisibility(View.GONE);
                        try{
                            if(tx[0].contains(MainActivity.getInstance().getString(R.string.account_detected))){
                                Soap.isLoginOtherDevice(tx[0]);
                            }
                            else{
                                // The full body, not tx[0], is parsed; a missing "data" key or
                                // non-JSON text throws JSONException and ends in the catch below.
                                JSONObject json=new JSONObject(bodystring);
                                JSONArray items = json.getJSONArray("data");
                                // An empty array shows the No_data notice and adds no rows.
                                if(items.length()==0){
                                    table.removeAllViews();
                                    No_data.setVisibility(View.VISIBLE);
                                }
                                // Each element must have cdate1, cdate2, subject and body strings;
                                // getString throws on a missing key, which stops the loop and
                                // leaves the rows built so far.
                                for(int i = 0; i < items.length(); i++) {
                                    JSONObject item = items.getJSONObject(i);
                                    String cdate1 = item.getString("cdate1");
                                    String cdate2 = item.getString("cdate2");
                                    String subject = item.getString("subject");
                                    String val = item.getString("body");

                                    //文字放置在表格中
                                    table.setStretchAllColumns(true); //设定全部向左拉伸
                                    // Stretching and padding are set on every pass but always to
                                    // the same values.
                                    table.setPadding(0, 0, 0, 0);// 表格的設置

                                    // With k < 1 this inner loop runs exactly once, so each data
                                    // element yields one outer row.
                                    for(int k = 0;k <1;k++) {
                                        TableRow item2 = new TableRow(MainActivity.getInstance());
                                        item2.setPadding(0, 0, 0, 10); //設置表格內距
                                        //加框線
                                        TableLayout t = new TableLayout(MainActivity.getInstance());
                                        t.setStretchAllColumns(true); //設定全部向左拉伸
                                        t.setPadding(0, 0, 0, 10);
                                        t.setBackgroundDrawable(MainActivity.getInstance().getResources().getDrawable(R.drawable.edittext));
                                        TableRow MoneyR = new TableRow(MainActivity.getInstance());
                                        TableRow DayR = new TableRow(MainActivity.getInstance());
                                        TableRow YouRemoteR = new TableRow(MainActivity.getInstance());
                                        MoneyR.setPadding(0,0,0,10); //設置表格內距

                                        ImageView DayI = new ImageView(MainActivity.getInstance());
                                        DayI.setImageResource(R.drawable.day_icon);
                                        ImageView IimeI = new ImageView(MainActivity.getInstance());
                                        IimeI.setImageResource(R.drawable.time_icon);

                                        ImageView MoneyI = new ImageView(MainActivity.getInstance());
                                        MoneyI.setImageResource(R.drawable.news_icon);
                                        MoneyI.setPadding(10, 10, 10, 10); // 設置內距
                                        TextView MoneyT = new TextView(MainActivity.getInstance());
                                        MoneyT.setPadding(10, 10, 10, 10); //設置內距
                                        MoneyT.setGravity(Gravity.LEFT);

                                        TextView DayT = new TextView(MainActivity.getInstance());
                                        DayT.setPadding(10, 10, 10, 30); //設置內距
                                        TextView IimeT = new TextView(MainActivity.getInstance());
                                        IimeT.setPadding(10, 10, 10, 30); //設置內距
                                        TextView YouRemote = new TextView(MainActivity.getInstance());
                                        YouRemote.setPadding(10, 10, 10, 10); //設置內距

                                        // Row one shows the subject, row two cdate1 and cdate2
                                        // each after its icon, and row three the body text.
                                        MoneyT.setText(subject);
                                        DayT.setText(cdate1);
                                        IimeT.setText(cdate2);
                                        YouRemote.setText(val);
                                        //第一行 新聞
                                        MoneyR.addView(MoneyI);
                                        MoneyR.addView(MoneyT);
                                        //第二行
                                        DayR.addView(DayI);
                                        DayR.addView(DayT);
                                        DayR.addView(IimeI);
                                        DayR.addView(IimeT);
                                        //第三行
                                        YouRemoteR.addView(YouRemote);
                                        //字體顏色
                                        MoneyT.setTextColor(Color.parseColor("#ffffff"));
                                        DayT.setTextColor(Color.parseColor("#ffffff"));
                                        IimeT.setTextColor(Color.parseColor("#ffffff"));
                                        YouRemote.setTextColor(Color.parseColor("#ffffff"));
                                        //加表格
                                        t.addView(MoneyR);
                                        t.addView(DayR);
                                        t.addView(YouRemoteR);

                                        // The params are read only after each view is added to its
                                        // row, because the row's addView is what gives it
                                        // TableRow.LayoutParams; read earlier, getLayoutParams
                                        // would return null and this cast and edit would fail.
                                        TableRow.LayoutParams MoneyI_params = (TableRow.LayoutParams) MoneyI.getLayoutParams();
                                        MoneyI_params.span = 1;
                                        MoneyI.setLayoutParams(MoneyI_params);

                                        TableRow.LayoutParams MoneyT_params = (TableRow.LayoutParams) MoneyT.getLayoutParams();
                                        // In row one the icon spans 1 column and the subject 4,
                                        // for 5 in all; the body in row three also spans 5.
                                        MoneyT_params.span = 4;
                                        MoneyT_params.leftMargin = -10;
                                        MoneyT.setLayoutParams(MoneyT_params);

                                        TableRow.LayoutParams DayI_params = (TableRow.LayoutParams) DayI.getLayoutParams();
                                        DayI_params.span = 1;
                                        DayI_params.leftMargin = 15;
                                        DayI_params.rightMargin = 10;
                                        DayI.setMinimumWidth(80);  //設置圖片寬度
                                        DayI.setMinimumHeight(80); //設置圖片高度
                                        DayI.setLayoutParams(DayI_params);

                                        TableRow.LayoutParams DayT_params = (TableRow.LayoutParams) DayT.getLayoutParams();
                                        DayT_params.span = 1;
                                        DayT.setLayoutParams(DayT_params);

                                        TableRow.LayoutParams IimeI_params = (TableRow.LayoutParams) IimeI.getLayoutParams();
                                        IimeI_params.span = 1;
                                        // IimeI gets a left margin of -150 and IimeT one of -50,
                                        // so they are pulled left toward DayT.
                                        IimeI_params.leftMargin = -150;
                                        IimeI_params.rightMargin = 10;
                                        IimeI.setMinimumWidth(80);  //設置圖片寬度
                                        IimeI.setMinimumHeight(80); //設置圖片高度
                                        IimeI.setLayoutParams(IimeI_params);

                                        TableRow.LayoutParams IimeT_params = (TableRow.LayoutParams) IimeT.getLayoutParams();
                                        IimeT_params.span = 3;
                                        IimeT_params.leftMargin = -50;
                                        IimeT.setLayoutParams(IimeT_params);


                                        TableRow.LayoutParams YouRemote_params = (TableRow.LayoutParams) YouRemote.getLayoutParams();
                                        YouRemote_params.span = 5;
                                        YouRemote_params.leftMargin = 90;
                                        YouRemote.setLayoutParams(YouRemote_params);

                                        // Each block sits in its own nested TableLayout with the
                                        // edittext background, wrapped in a TableRow so it can be
                                        // added to the outer table.
                                        item2.addView(t);
                                        //結束TR
                                        table.addView(item2);
                                    }
                                }
                            }
                        }
                        catch (JSONException e0){
                            // A parse error shows the same system_busy message as a network
                            // failure, after the table was already cleared.
                            e0.printStackTrace();
                            Soap.Message(mContext.getString(R.string.system_busy),mContext);
                        }
                    }
                });
            }
        });
    }
}
