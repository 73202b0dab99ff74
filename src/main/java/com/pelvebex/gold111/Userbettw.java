/*
 * Builds and drives a bet-record query screen inside the already-created
 * GamebaketwoDialog.mDialog, using only static members so no Activity instance is needed. Userbet
 * looks up the dialog's views, seeds both dates with today's date through initDatePicker, and
 * hooks up the query, exit, date and platform controls. The query button posts uid, session, date
 * range and the chosen platform name through Soap's OkHttp client, then on the UI thread either
 * hands off to Soap.isLoginOtherDevice or fills the shared static list through
 * parseJSONWithJSONObject. handler01 then refreshes the Mybaseadapter bound to that list, and
 * cWheelView rebuilds the category and platform wheels that set selectgame.
 */
package com.pelvebex.gold111;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TableLayout;
import android.widget.TextView;

import com.gmail.samehadar.iosdialog.IOSDialog;
import com.pelvebex.gold111.widget.CustomDatePicker;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Userbettw extends AppCompatActivity {
    /**
     * Adapter bound to the result ListView; a new one is created and set on every successful
     * query, and handler01 refreshes whichever one is current.
     */
    public static Mybaseadapter list_item;
    /**
     * Loading dialog shown while a query is in flight; every response path dismisses it on the UI
     * thread.
     */
    private static IOSDialog iosDialog2;
    /**
     * Query filters sent with each request: selectgame becomes the "name" field, and the two date
     * strings are the begin and end dates in yyyy-MM-dd form. selectgame starts as a single space,
     * is set back to a space by category 0 and becomes empty on cancel.
     */
    private static String selectgame=" ",TEXTdate="",TEXTdate2="";
    public static ListView lv;
    /**
     * Rows shown by Mybaseadapter, one map per bet; cleared before each parse and filled by
     * parseJSONWithJSONObject.
     */
    public static ArrayList<Map<String, Object>> list = new ArrayList<>();
    /**
     * Category wheel (0) and the per-category platform wheels; cWheelView shows at most one
     * platform wheel at a time.
     */
    private static CycleWheelView cycleWheelView0,cycleWheelView1,cycleWheelView2,cycleWheelView3,
            cycleWheelView5,cycleWheelView6,cycleWheelView7;
    private static TextView currentDate,currentDate2,sure,cancel;
    private static RelativeLayout selectDate,selectDate2;
    private static CustomDatePicker customDatePicker2,customDatePicker1;
    /**
     * Container holding all wheels; its visibility is toggled by the platform row and hidden by
     * sure, cancel and the query button.
     */
    private static TableLayout cycleWheelViews;
    private static String IDstest;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Must run after GamebaketwoDialog.mDialog has its content, since every view is looked up
     * there. Listeners only capture views; the filter values are read from the static fields when
     * the query is clicked, so changes made later through the wheels or pickers are picked up.
     */
    public static void Userbet() {
        //加载dialog布局
        iosDialog2 = new IOSDialog.Builder(MainActivity.getInstance())
                .build();
        //防止用户按返回键关闭对话框
        iosDialog2.setCancelable(false);
        //防止点击对话框以外区域回收自己
        iosDialog2.setCanceledOnTouchOutside(false);
        iosDialog2.setContentView(R.layout.gifview);
        // One map reused for every query click; each key is overwritten, so a click always sends
        // the current filters.
        final HashMap<String, String> hashMap = new HashMap<>();
        final TextView noData = (TextView) GamebaketwoDialog.mDialog.findViewById(R.id.no_data);
        sure = (TextView)GamebaketwoDialog.mDialog.findViewById(R.id.sure);
        sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //点击sure隐藏平台选择轮
                cycleWheelViews.setVisibility(View.GONE);
            }
        });
        cancel = (TextView)GamebaketwoDialog.mDialog.findViewById(R.id.cancel);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancel clears the platform filter to an empty string, while the label shown in
                // the platform text is left as it was.
                selectgame = "";
                cycleWheelViews.setVisibility(View.GONE);
            }
        });
        currentDate = (TextView)GamebaketwoDialog.mDialog.findViewById(R.id.currentDate);
        currentDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The picker opens on the currently displayed date; selectDate below does the
                // same, so tapping the text or its row behaves identically.
                customDatePicker1.show(currentDate.getText().toString());
            }
        });
        currentDate2 = (TextView)GamebaketwoDialog.mDialog.findViewById(R.id.currentDate2);
        currentDate2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                customDatePicker2.show(currentDate2.getText().toString());
            }
        });
        selectDate = (RelativeLayout)GamebaketwoDialog.mDialog.findViewById(R.id.selectDate);
        selectDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                customDatePicker1.show(currentDate.getText().toString());
            }
        });
        selectDate2 = (RelativeLayout)GamebaketwoDialog.mDialog.findViewById(R.id.selectDate2);
        selectDate2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                customDatePicker2.show(currentDate2.getText().toString());
            }
        });
        // Has to follow the currentDate and currentDate2 lookups above, because initDatePicker
        // writes to both views straight away.
        initDatePicker();
        //退出窗口
        Button exit = (Button) GamebaketwoDialog.mDialog.findViewById(R.id.dialog_btn);
        exit.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                GamebaketwoDialog.mDialog.dismiss();
            }
        });
        Button signbtn = (Button)GamebaketwoDialog.mDialog.findViewById(R.id.signbtn);
        signbtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Focus flags are cleared around show() so the dialog can appear while the
                // navigation bar is hidden.
                NavigationBarUtil.focusNotAle(iosDialog2.getWindow());
                iosDialog2.show();
                NavigationBarUtil.hideNavigationBar(iosDialog2.getWindow());
                NavigationBarUtil.clearFocusNotAle(iosDialog2.getWindow());
                //点击查询按钮，将筛选条件发送到服务器查询投注记录
                cycleWheelViews = (TableLayout) GamebaketwoDialog.mDialog.findViewById(R.id.cycleWheelViews);
                cycleWheelViews.setVisibility(View.GONE);
                hashMap.put("uid", MainActivity.user);
                hashMap.put("session_code", MainActivity.sesstionid);
                hashMap.put("begindate", TEXTdate);
                hashMap.put("enddate", TEXTdate2);
                hashMap.put("name", selectgame);
                // XmlRequest is called first with the endpoint, method name and parameters, and
                // Soap.requestPost is read right after it for the enqueued call.
                Soap.XmlRequest("APP_api/mybet_APP_api.aspx", "mybet", hashMap);
                Soap.Client.newCall(Soap.requestPost).enqueue(new Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {
                        // OkHttp callbacks run off the main thread, so dialog and message work is
                        // posted to the UI thread.
                        MainActivity.getInstance().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                iosDialog2.dismiss();
                                Soap.Message(MainActivity.getInstance().getString(R.string.system_busy), GamebaketwoDialog.mContext);
                            }
                        });
                    }
                    @Override
                    public void onResponse(Call call, Response response) throws IOException {
                        final String bodystring;
                        try {
                            // Reading the body can fail on its own; that case is routed through
                            // onFailure so the loading dialog still closes.
                            bodystring = response.body().string();
                        } catch (IOException e) {
                            onFailure(call, e);
                            return;
                        }
                        MainActivity.getInstance().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // ss[0] is the text before the first '<'; it is what gets checked
                                // for the other-device message and what gets parsed as the rows,
                                // while the full body is used for the emptiness check.
                                final String[] ss = bodystring.split("<");
                                try {
                                    if (ss[0].contains(MainActivity.getInstance().getString(R.string.account_detected))) {
                                        Soap.isLoginOtherDevice(ss[0]);
                                    } else {
                                        // The list is cleared and a fresh adapter attached before
                                        // parsing, so results from an earlier query never linger.
                                        list.clear();
                                        lv = (ListView) GamebaketwoDialog.mDialog.findViewById(R.id.gameTable);
                                        list_item = new Mybaseadapter();
                                        lv.setAdapter(list_item);
                                        JSONObject data = new JSONObject(bodystring);
                                        // A missing "data" array throws JSONException here and
                                        // ends in the catch below, which shows the busy message.
                                        if(data.getJSONArray("data").length()!=0){
                                            iosDialog2.dismiss();
                                            noData.setVisibility(View.GONE);
                                            lv.setVisibility(View.VISIBLE);
                                            // Rows are added and the list refreshed through
                                            // handler01 after a short delay, not directly here.
                                            parseJSONWithJSONObject(ss[0]);
                                        }else {
                                            iosDialog2.dismiss();
                                            noData.setVisibility(View.VISIBLE);
                                            lv.setVisibility(View.GONE);
                                        }
                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                    iosDialog2.dismiss();
                                    Soap.Message(MainActivity.getInstance().getString(R.string.system_busy), GamebaketwoDialog.mContext);
                                }
                            }
                        });
                    }
                });
            }
        });
        //选择游戏平台
        final RelativeLayout selectgame = (RelativeLayout) GamebaketwoDialog.mDialog.findViewById(R.id.selectgame2);
        // Assigned during setup as well as on query, so sure, cancel and the platform toggle have
        // a view to work on before the first query.
        cycleWheelViews = (TableLayout) GamebaketwoDialog.mDialog.findViewById(R.id.cycleWheelViews);
        selectgame.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //切换平台选择轮的显示状态
                if(cycleWheelViews.getVisibility()!=View.VISIBLE){
                    cycleWheelViews.setVisibility(View.VISIBLE);
                    IDstest ="no";
                }else{
                    cycleWheelViews.setVisibility(View.GONE);
                    IDstest="ok";
                }
                cWheelView();
            }
        });
    }

    /**
     * Both dates start as today: the timestamp is formatted as "yyyy-MM-dd HH:mm" and only the
     * part before the space is kept. TEXTdate and TEXTdate2 are filled from the views so a query
     * with no picking covers just today.
     */
    private static void initDatePicker() {
        long endTimestamp = System.currentTimeMillis();
        // 通过时间戳初始化日期，毫秒级别
        currentDate.setText(new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).format(new Date(endTimestamp)).split(" ")[0]);
        currentDate2.setText(new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).format(new Date(endTimestamp)).split(" ")[0]);
        TEXTdate = currentDate.getText().toString();
        TEXTdate2 = currentDate2.getText().toString();
        // 通过日期字符串初始化日期，格式请用：yyyy-MM-dd HH:mm
        customDatePicker1 = new CustomDatePicker(MainActivity.getInstance(), new CustomDatePicker.ResultHandler() {
            @Override
            public void handle(String time) { // 回调接口，获得选中的时间
                currentDate.setText(time.split(" ")[0]);
                TEXTdate="";
                TEXTdate = currentDate.getText().toString();
            }
        }, "2010-01-01 00:00", new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).format(new Date(endTimestamp)));
        customDatePicker1.showSpecificTime(false); // 不显示时和分
        customDatePicker1.setIsLoop(false); // 禁止使用循环滚动
        customDatePicker2 = new CustomDatePicker(MainActivity.getInstance(), new CustomDatePicker.ResultHandler() {
            @Override
            public void handle(String time) { // 回调接口，获得选中的时间
                currentDate2.setText(time.split(" ")[0]);
                TEXTdate2 ="";
                TEXTdate2 = currentDate2.getText().toString();
            }
        }, "2010-01-01 00:00", new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).format(new Date(endTimestamp)));
        customDatePicker2.showSpecificTime(false); // 不显示时和分
        customDatePicker2.setIsLoop(false); // 禁止使用循环滚动
    }

    /**
     * Rebuilt on every tap of the platform row, so labels, sizes, selections and listeners are set
     * again each time. The category wheel's listener switches the platform wheels, which are
     * assigned further down in this method.
     */
    public static void cWheelView() {
        // 筛选选项
        List<String> labelsArr = new ArrayList<>();
        labelsArr.add("\u4e3b\u5e10\u6237");
        labelsArr.add("\u7535\u6e38");
        labelsArr.add("\u771f\u4eba");
        labelsArr.add("\u4f53\u80b2");
        labelsArr.add("\u5f69\u7968");
        cycleWheelView0 = (CycleWheelView) GamebaketwoDialog.mDialog.findViewById(R.id.cycleWheelView);
        cycleWheelView0.setLabels(labelsArr);
        cycleWheelView0.setAlphaGradual(0.5f);
        cycleWheelView0.setOnWheelItemSelectedListener(new CycleWheelView.WheelItemSelectedListener() {
            @Override
            public void onItemSelected(int position, String label) {
                // Category 0 shows wheel 2 and resets both the platform text and selectgame to a
                // space. The other categories only switch wheels, so selectgame keeps its old
                // value until a platform label is picked. Wheel 5 is hidden by every branch.
                if(position==0){
                    cycleWheelView1.setVisibility(View.GONE);
                    cycleWheelView2.setVisibility(View.VISIBLE);
                    cycleWheelView3.setVisibility(View.GONE);
                    cycleWheelView5.setVisibility(View.GONE);
                    cycleWheelView6.setVisibility(View.GONE);
                    cycleWheelView7.setVisibility(View.GONE);
                    TextView platform = (TextView)GamebaketwoDialog.mDialog.findViewById(R.id.platform);
                    platform.setText("\u6240\u6709\u5e73\u53f0");
                    selectgame = " ";
                }else if(position==1){
                    cycleWheelView1.setVisibility(View.VISIBLE);
                    cycleWheelView2.setVisibility(View.GONE);
                    cycleWheelView3.setVisibility(View.GONE);
                    cycleWheelView5.setVisibility(View.GONE);
                    cycleWheelView6.setVisibility(View.GONE);
                    cycleWheelView7.setVisibility(View.GONE);
                }else if(position==2){
                    cycleWheelView1.setVisibility(View.GONE);
                    cycleWheelView2.setVisibility(View.GONE);
                    cycleWheelView3.setVisibility(View.VISIBLE);
                    cycleWheelView5.setVisibility(View.GONE);
                    cycleWheelView6.setVisibility(View.GONE);
                    cycleWheelView7.setVisibility(View.GONE);
                }else if(position==3){
                    cycleWheelView1.setVisibility(View.GONE);
                    cycleWheelView2.setVisibility(View.GONE);
                    cycleWheelView3.setVisibility(View.GONE);
                    cycleWheelView5.setVisibility(View.GONE);
                    cycleWheelView6.setVisibility(View.VISIBLE);
                    cycleWheelView7.setVisibility(View.GONE);
                }else if(position==4){
                    cycleWheelView1.setVisibility(View.GONE);
                    cycleWheelView2.setVisibility(View.GONE);
                    cycleWheelView3.setVisibility(View.GONE);
                    cycleWheelView5.setVisibility(View.GONE);
                    cycleWheelView6.setVisibility(View.GONE);
                    cycleWheelView7.setVisibility(View.VISIBLE);
                }
            }
        });
        //电游
        List<String> labelsArr1 = new ArrayList<>();
        labelsArr1.add("BBIN\u7535\u6e38");
        labelsArr1.add("JDB\u7535\u6e38");
        labelsArr1.add("CQ9\u7535\u6e38");
        labelsArr1.add("KA\u7535\u6e38");
        labelsArr1.add("FUNTA\u7535\u6e38");
        labelsArr1.add("PP\u7535\u6e38");
        labelsArr1.add("A1\u7535\u6e38");
        labelsArr1.add("ACEWIN\u7535\u6e38");
        labelsArr1.add("BG\u7535\u6e38");
        labelsArr1.add("KY\u7535\u6e38");
        labelsArr1.add("LEG\u7535\u6e38");
        cycleWheelView1 = (CycleWheelView) GamebaketwoDialog.mDialog.findViewById(R.id.cycleWheelView1);
        cycleWheelView1.setLabels(labelsArr1);
        // setWheelSize throws a checked exception; it is caught and logged so the remaining wheels
        // are still set up.
        try {
            cycleWheelView1.setWheelSize(3);
        } catch (CycleWheelView.CycleWheelViewException e) {
            e.printStackTrace();
        }
        // Starts on the second label; selectgame and the platform text change only when the
        // item-selected callback fires.
        cycleWheelView1.setSelection(1);
        cycleWheelView1.setWheelItemLayout(R.layout.item_cyclewheel_custom, R.id.tv_label_item_wheel_custom, R.id.tv_image_item_wheel_custom);
        cycleWheelView1.setOnWheelItemSelectedListener(new CycleWheelView.WheelItemSelectedListener() {
            @Override
            public void onItemSelected(int position, String label) {
                selectgame = label;
                TextView platform = (TextView)GamebaketwoDialog.mDialog.findViewById(R.id.platform);
                platform.setText(label);
            }
        });
        //主帐户
        List<String> labelsArr2 = new ArrayList<>();
        // Wheel 2 holds one empty label and its listener does nothing, so it serves only as the
        // visible wheel for category 0, whose filter is set by the category listener.
        labelsArr2.add("");
        cycleWheelView2 = (CycleWheelView) GamebaketwoDialog.mDialog.findViewById(R.id.cycleWheelView2);
        cycleWheelView2.setLabels(labelsArr2);
        try {
            cycleWheelView2.setWheelSize(7);
        } catch (CycleWheelView.CycleWheelViewException e) {
            e.printStackTrace();
        }
        cycleWheelView2.setCycleEnable(true);
        // With cycling enabled, position 30 is used as the starting point on a one-label wheel.
        cycleWheelView2.setSelection(30);
        cycleWheelView2.setAlphaGradual(0.6f);
        cycleWheelView2.setDivider(Color.parseColor("#FFFFFF"), 2);
        cycleWheelView2.setSolid(Color.WHITE, Color.WHITE);
        cycleWheelView2.setLabelColor(Color.WHITE);
        cycleWheelView2.setLabelSelectColor(Color.RED);
        cycleWheelView2.setOnWheelItemSelectedListener(new CycleWheelView.WheelItemSelectedListener() {
            @Override
            public void onItemSelected(int position, String label) {
            }
        });
        //真人
        List<String> labelsArr3 = new ArrayList<>();
        labelsArr3.add("\u6b27\u6d32\u771f\u4ebaVIVO");
        labelsArr3.add("BBIN\u771f\u4eba");
        labelsArr3.add("XG\u771f\u4eba");
        labelsArr3.add("EVO\u771f\u4eba");
        labelsArr3.add("eBET\u771f\u4eba");
        labelsArr3.add("HG\u771f\u4eba");
        labelsArr3.add("SBOBET\u771f\u4eba");
        cycleWheelView3 = (CycleWheelView) GamebaketwoDialog.mDialog.findViewById(R.id.cycleWheelView3);
        cycleWheelView3.setLabels(labelsArr3);
        try {
            cycleWheelView3.setWheelSize(3);
        } catch (CycleWheelView.CycleWheelViewException e) {
            e.printStackTrace();
        }
        cycleWheelView3.setSelection(0);
        cycleWheelView3.setWheelItemLayout(R.layout.item_cyclewheel_custom, R.id.tv_label_item_wheel_custom, R.id.tv_label_item_wheel_custom);
        cycleWheelView3.setOnWheelItemSelectedListener(new CycleWheelView.WheelItemSelectedListener() {
            @Override
            public void onItemSelected(int position, String label) {
                selectgame = label;
                TextView platform = (TextView)GamebaketwoDialog.mDialog.findViewById(R.id.platform);
                platform.setText(label);
            }
        });
        // Wheel 5 gets no labels, and no category branch makes it visible.
        List<String> labelsArr5 = new ArrayList<>();
        cycleWheelView5 = (CycleWheelView) GamebaketwoDialog.mDialog.findViewById(R.id.cycleWheelView5);
        cycleWheelView5.setLabels(labelsArr5);
        try {
            cycleWheelView5.setWheelSize(3);
        } catch (CycleWheelView.CycleWheelViewException e) {
            e.printStackTrace();
        }
        cycleWheelView5.setSelection(0);
        cycleWheelView5.setWheelItemLayout(R.layout.item_cyclewheel_custom, R.id.tv_label_item_wheel_custom, R.id.tv_label_item_wheel_custom);
        cycleWheelView5.setOnWheelItemSelectedListener(new CycleWheelView.WheelItemSelectedListener() {
            @Override
            public void onItemSelected(int position, String label) {
                selectgame = label;
                TextView platform = (TextView)GamebaketwoDialog.mDialog.findViewById(R.id.platform);
                platform.setText(label);
            }
        });
        //体育
        List<String> labelsArr6 = new ArrayList<>();
        labelsArr6.add("\u6b27\u6d32\u76d8\u4f53\u80b2DG");
        labelsArr6.add("\u6c99\u5df4\u4f53\u80b2");
        labelsArr6.add("BBIN\u4f53\u80b2");
        labelsArr6.add("SBOBET\u4f53\u80b2");
        labelsArr6.add("ASIA365\u4f53\u80b2");
        cycleWheelView6 = (CycleWheelView) GamebaketwoDialog.mDialog.findViewById(R.id.cycleWheelView6);
        cycleWheelView6.setLabels(labelsArr6);
        try {
            cycleWheelView6.setWheelSize(3);
        } catch (CycleWheelView.CycleWheelViewException e) {
            e.printStackTrace();
        }
        cycleWheelView6.setSelection(0);
        cycleWheelView6.setWheelItemLayout(R.layout.item_cyclewheel_custom, R.id.tv_label_item_wheel_custom, R.id.tv_label_item_wheel_custom);
        cycleWheelView6.setOnWheelItemSelectedListener(new CycleWheelView.WheelItemSelectedListener() {
            @Override
            public void onItemSelected(int position, String label) {
                selectgame = label;
                TextView platform = (TextView)GamebaketwoDialog.mDialog.findViewById(R.id.platform);
                platform.setText(label);
            }
        });
        //彩票
        List<String> labelsArr7 = new ArrayList<>();
        labelsArr7.add("BBIN\u5f69\u7968");
        cycleWheelView7 = (CycleWheelView) GamebaketwoDialog.mDialog.findViewById(R.id.cycleWheelView7);
        cycleWheelView7.setLabels(labelsArr7);
        try {
            cycleWheelView7.setWheelSize(3);
        } catch (CycleWheelView.CycleWheelViewException e) {
            e.printStackTrace();
        }
        cycleWheelView7.setSelection(0);
        cycleWheelView7.setWheelItemLayout(R.layout.item_cyclewheel_custom, R.id.tv_label_item_wheel_custom, R.id.tv_label_item_wheel_custom);
        cycleWheelView7.setOnWheelItemSelectedListener(new CycleWheelView.WheelItemSelectedListener() {
            @Override
            public void onItemSelected(int position, String label) {
                // One label is sent under a different name: selectgame gets the replacement string
                // while the platform text still shows the picked label.
                if(label.equals("168\u5f69\u7968")){
                    selectgame = "\u6c38\u5229\u5f69\u7968";
                }else{
                    selectgame = label;
                }
                TextView platform = (TextView)GamebaketwoDialog.mDialog.findViewById(R.id.platform);
                platform.setText(label);
            }
        });
    }

    //解析json数据
    public static void parseJSONWithJSONObject(String jsonData){
        // Null input is ignored; an empty JSON object returns before handler01 is posted, leaving
        // the list empty.
        if (jsonData != null){
            try {
                JSONObject data = new JSONObject(jsonData);
                if(data.length()==0){
                    return;
                }else{
                    // Each array entry becomes one map keyed by the names Mybaseadapter reads.
                    JSONArray jsonArray = data.getJSONArray("data");
                    for(int i=0;i<jsonArray.length();i++){
                        JSONObject jsonObject = jsonArray.getJSONObject(i);
                        Map<String, Object> map = new HashMap<String, Object>();
                        // The per-row try means a row with a missing key or a non-numeric amount
                        // is logged and skipped while the other rows are kept.
                        try{
                            //取得日期
                            String cdate1= jsonObject.getString("cdate1");
                            String cdate2= jsonObject.getString("cdate2");
                            //游戏类型名称
                            String gametype_name= jsonObject.getString("gametype_name");
                            //单号reportID
                            String reportid= jsonObject.getString("reportid");
                            //游戏名称
                            String gamename= jsonObject.getString("gamename");
                            //投注金额
                            String betamount= jsonObject.getString("betamount");
                            //输赢金额
                            String losewin= jsonObject.getString("losewin");
                            //有效投注有效金额
                            String turnover= jsonObject.getString("turnover");

                            //输赢
                            String status;
                            // Status is picked from the losewin text: exactly "0" gives the
                            // dashes, text containing a minus sign gives the first marker,
                            // anything else the second. Mybaseadapter colors the row by the same
                            // two markers.
                            if(losewin.equals("0")){
                                status = "-----";
                            }else if(losewin.contains("-")){
                                status = "\u8f93";
                            }else{
                                status = "\u8d62";
                            }
                            //派送金额
                            float pl= (float) Math.round((Float.valueOf(betamount)+Float.parseFloat(losewin)) * 100) /100;
                            String pay_money = Float.toString(pl);
                            // Both date fields go into one value split by a newline, so the time
                            // cell shows two lines.
                            map.put("time", cdate1+"\n"+cdate2);
                            map.put("gametype_name", gametype_name);
                            map.put("reportid", reportid);
                            map.put("gamename", gamename);
                            map.put("status", status);
                            map.put("betamount", betamount);
                            map.put("losewin", losewin);
                            map.put("turnover", turnover);
                            map.put("pay_money", pay_money);
                            list.add(map);
                        }catch (Exception e){
                            e.printStackTrace();
                        }
                    }
                    // The 100 ms delayed message makes handler01 call notifyDataSetChanged on
                    // list_item after parsing finishes.
                    handler01.sendEmptyMessageDelayed(1,100);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Built with the no-argument constructor, so it runs on the looper of the thread that first
     * loads this class; message 1 refreshes the current adapter and other codes are ignored.
     */
    public static Handler handler01 = new Handler() {
        public void handleMessage(Message msg) {
            int i = msg.what;
            if (i == 1) {
                list_item.notifyDataSetChanged();
            }
        }
    };

    /**
     * Reads straight from the static list, so its count and rows always match the most recent
     * parse.
     */
    public static class Mybaseadapter extends BaseAdapter{
        @Override
        public int getCount() {
            return list.size();
        }
        @Override
        public Object getItem(int position) {
            return list.get(position);
        }
        @Override
        public long getItemId(int position) {
            // The position doubles as the id; ids are not stable across queries because the list
            // is rebuilt.
            return position;
        }
        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            // A new holder is created on every call but kept only when a view is inflated;
            // recycled views reuse the holder stored in their tag.
            ViewHolder holder = new ViewHolder();
            if(convertView==null)
            {
                convertView = MainActivity.getInstance().getLayoutInflater().inflate(R.layout.game_record_list,null);
                //取得控件对象
                holder.time = (TextView)convertView.findViewById(R.id.time);
                holder.platform = (TextView)convertView.findViewById(R.id.platform);
                holder.game_id = (TextView)convertView.findViewById(R.id.game_id);
                holder.gamename = (TextView) convertView.findViewById(R.id.game_name);
                holder.status = (TextView) convertView.findViewById(R.id.status);
                holder.betamount = (TextView) convertView.findViewById(R.id.bet);
                holder.losewin = (TextView) convertView.findViewById(R.id.losewin);
                holder.turnover = (TextView) convertView.findViewById(R.id.turnover);
                holder.pay_money = (TextView) convertView.findViewById(R.id.pay);
                convertView.setTag(holder);
            }else
            {
                holder = (ViewHolder) convertView.getTag();
            }
            //输或赢
            if(list.get(position).get("status").equals("\u8d62")){
                holder.status.setTextColor(Color.parseColor("#00ff00"));
            }else if(list.get(position).get("status").equals("\u8f93")){
                holder.status.setTextColor(Color.parseColor("#ff0000"));
            }else{
                holder.status.setTextColor(Color.parseColor("#ffffff"));
            }
            holder.time.setText(list.get(position).get("time").toString());
            holder.platform.setText(list.get(position).get("gametype_name").toString());
            holder.game_id.setText(list.get(position).get("reportid").toString());
            holder.gamename.setText(list.get(position).get("gamename").toString());
            holder.status.setText(list.get(position).get("status").toString());
            holder.betamount.setText(list.get(position).get("betamount").toString());
            holder.losewin.setText(list.get(position).get("losewin").toString());
            holder.turnover.setText(list.get(position).get("turnover").toString());
            holder.pay_money.setText(list.get(position).get("pay_money").toString());
            return convertView;
        }
    }
    /**
     * Caches the row's cell views in the convertView tag so recycled rows skip findViewById.
     */
    static final class ViewHolder
    {
        TextView time;
        TextView platform;
        TextView game_id;
        TextView gamename;
        TextView status;
        TextView betamount;
        TextView losewin;
        TextView turnover;
        TextView pay_money;
    }
    /**
     * Empty override; the Activity itself plays no part in the query flow.
     */
    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {
    }
}
