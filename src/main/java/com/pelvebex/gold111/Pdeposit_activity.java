/*
 * Runs a deposit-record query inside the dialog held by Pdeposit_dialog.mDialog, so Pdeposit must
 * be called only after that dialog's content view is set, since every view is looked up through
 * it. Two date pickers write their choices into the static TEXTdate and TEXTdate2 fields. The sign
 * button posts those dates, the stored uid and session code, and MainActivity.station as an XML
 * request through OkHttp. On the UI thread, a reply containing the account_detected text goes to
 * Soap.isLoginOtherDevice; otherwise the JSON "data" array is drawn as rows in tablelayout6, or
 * text08 is shown when the array is empty. The loading dialog iosDialog2 is shown for each request
 * and dismissed when rows are drawn, when the list is empty, on a JSON error and on a network
 * failure.
 */
package com.pelvebex.gold111;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import com.gmail.samehadar.iosdialog.IOSDialog;
import com.pelvebex.gold111.widget.CustomDatePicker;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The activity lifecycle here only calls super; the working code is in static methods that run
 * against MainActivity's instance and the deposit dialog.
 */
public class Pdeposit_activity extends AppCompatActivity {
    public static SharedPreferences settings2;
    public static String u = "";
    public static String signin = "";
    /**
     * Start date in yyyy-MM-dd form, sent as begindate. initDatePicker sets it to today and
     * customDatePicker1's handler overwrites it.
     */
    public static String TEXTdate = "";
    /**
     * End date in yyyy-MM-dd form, sent as enddate. initDatePicker sets it to today and
     * customDatePicker2's handler overwrites it.
     */
    public static String TEXTdate2 = "";
    /**
     * Loading dialog, rebuilt on each Pdeposit call and shown while a query is in flight.
     */
    private static IOSDialog iosDialog2;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {

    }

    /**
     * Labels in the deposit dialog that show the chosen start and end dates. The pickers read
     * their text when opened and write it when a date is picked.
     */
    public static TextView currentDate;
    public static TextView currentDate2;
    public static RelativeLayout selectDate;
    public static RelativeLayout selectDate2;
    /**
     * Created by initDatePicker. The click listeners read these static fields at click time, so
     * they are already set by then.
     */
    public static CustomDatePicker customDatePicker1, customDatePicker2;

    /**
     * Wires the deposit dialog's views. Precondition: Pdeposit_dialog.mDialog already has the
     * pdeposit layout, which Pdeposit_dialog.show sets before calling this. Each call replaces the
     * static views, pickers and loading dialog.
     */
    public static void Pdeposit() {

        // Not cancelable, and ignores touches outside it, so the user cannot close it while a
        // request runs; only the result paths dismiss it.
        iosDialog2 = new IOSDialog.Builder(MainActivity.getInstance())
                .build();
        iosDialog2.setCancelable(false);
        iosDialog2.setCanceledOnTouchOutside(false);
        iosDialog2.setContentView(R.layout.gifview);
        selectDate = Pdeposit_dialog.mDialog.findViewById(R.id.selectDate);
        selectDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Hands the picker the date text currently shown, so it opens at the last chosen
                // start date.
                customDatePicker1.show(currentDate.getText().toString());
            }
        });
        selectDate2 = Pdeposit_dialog.mDialog.findViewById(R.id.selectDate2);
        selectDate2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                customDatePicker2.show(currentDate2.getText().toString());
            }
        });
        // These lookups must run before initDatePicker, which writes today's date into both
        // labels.
        currentDate = Pdeposit_dialog.mDialog.findViewById(R.id.currentDate);
        currentDate2 = Pdeposit_dialog.mDialog.findViewById(R.id.currentDate2);
        // Also resets TEXTdate and TEXTdate2 to today, so a query sent without picking uses today
        // for both bounds.
        initDatePicker();

        Button signbtn = Pdeposit_dialog.mDialog.findViewById(R.id.signbtn);
        signbtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Shown before the request starts and stays up until a callback below dismisses
                // it.
                iosDialog2.show();
                // A new client is built on every click, with 30-second connect, read and write
                // timeouts.
                OkHttpClient okHttpClient = new OkHttpClient().newBuilder()
                        .connectTimeout(30, TimeUnit.SECONDS)
                        .readTimeout(30, TimeUnit.SECONDS)
                        .writeTimeout(30, TimeUnit.SECONDS)
                        .build();
                // Both values come from the "data" preferences file. If a key is absent, the
                // literal "no value" is sent in its place.
                SharedPreferences pre= MainActivity.getInstance().getSharedPreferences("data", MODE_PRIVATE);
                String id=pre.getString("idField", "no value");
                Log.d("abbc", id);
                SharedPreferences pre_mrandom= MainActivity.getInstance().getSharedPreferences("data", MODE_PRIVATE);
                String mRandom=pre_mrandom.getString("sessionidField", "no value");
                String URL = MainActivity.URL+"APP_api/deposit_APP_api.aspx";
                MediaType mediaType2 = MediaType.parse("text/xml; charset=utf-8");

                // The values are inserted into the XML text as they are. For example, with both
                // dates on the same day, begindate and enddate carry the same yyyy-MM-dd text.
                String requestBody2 = "<?xml version='1.0' encoding='UTF-8'?><request action='deposit'><element><properties name='uid'>"+id+"</properties><properties name='session_code'>"+mRandom+"</properties><properties name='begindate'>"+TEXTdate+"</properties><properties name='enddate'>"+ TEXTdate2 +"</properties><properties name='station'>"+MainActivity.station+"</properties></element></request>";
                RequestBody body2 = RequestBody.create(mediaType2, requestBody2);
                Request request = new Request.Builder()
                        .url(URL)
                        .post(body2)
                        .build();
                // enqueue returns at once and calls back on an OkHttp worker thread, so every view
                // change below is posted with runOnUiThread.
                okHttpClient.newCall(request).enqueue(new Callback() {

                    @Override
                    public void onFailure(Call call, IOException e) {
                        Log.e("HttpPo1234", "testHttpPost ... onFailure() e=" + e);

                        // On a network failure, drops the loading dialog and shows a
                        // non-cancelable alert whose only button closes it.
                        MainActivity.getInstance().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                iosDialog2.dismiss();
                                AlertDialog.Builder builder = new AlertDialog.Builder(MainActivity.getInstance());
                                builder.setMessage("系统繁忙 请稍后再试");
                                //设置点击外部是否不可取消
                                builder.setCancelable(false);
                                builder.setPositiveButton("确认", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialogInterface, int i) {
                                        dialogInterface.dismiss();
                                    }
                                }).show();
                            }
                        });

                    }

                    @Override
                    public void onResponse(Call call, Response response) throws IOException {
                        // The whole body is read here on the worker thread, before switching to
                        // the UI thread, and passed in as a final string.
                        final String bodystring = response.body().string();
                        MainActivity.getInstance().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {

                                Log.d("123", "code: ");

                                // kindArr2[0] is the text before the first '<'. If the body has no
                                // '<', it is the whole body.
                                String[] kindArr2 = bodystring.split("<");
                                Log.d("dbackw", bodystring);
                                Log.d("dbackw23", kindArr2[0]);
                                TextView text = Pdeposit_dialog.mDialog.findViewById(R.id.text08);
                                // The empty-list text is hidden before each redraw and shown again
                                // only when the array is empty.
                                text.setVisibility(View.GONE);
                                TableLayout layout = Pdeposit_dialog.mDialog.findViewById(R.id.tablelayout6);
                                layout.removeAllViews();//每次执行时要让Table中的内容清空

                                JSONObject jsonObject = new JSONObject();
                                try {
                                    // Checked before JSON parsing, so this reply is never handed
                                    // to the JSONObject constructor.
                                    if(bodystring.contains(MainActivity.getInstance().getString(R.string.account_detected))){
                                        Soap.isLoginOtherDevice(kindArr2[0]);
                                    }else{
                                        // Expects an object holding a "data" array. Non-JSON text
                                        // or a missing key throws JSONException, which ends in the
                                        // catch below.
                                        JSONObject jsonObject1 = new JSONObject(bodystring);
                                        JSONArray reDataArray = jsonObject1.getJSONArray("data");
                                        Log.d("abbc2", "onResponse: "+ reDataArray.length());
                                        Log.d("abbchb", "onResponse: "+ response);
                                        // A non-empty array draws one block per record, in array
                                        // order.
                                        if(reDataArray.length() != 0){
                                            for (int i = 0; i < reDataArray.length(); i++) {
                                                Log.d("imagew", "onResponse: "+ reDataArray.length());
                                                JSONObject object = reDataArray.getJSONObject(i);
                                                // getString throws if a record lacks one of these
                                                // keys. The loop then stops, and rows already added
                                                // stay in the table.
                                                String cdate1ru = object.getString("cdate1");//取出对象中的cdate1
                                                String cdate2ru = object.getString("cdate2");//取出对象中的cdate2
                                                String paymentru = object.getString("payment");//取出对象中的payment
                                                String styperu = object.getString("stype");//取出对象中的stype
                                                String payidru = object.getString("payid");//取出对象中的payid
                                                Log.d("abackw", "onResponse: " + cdate1ru + cdate2ru + paymentru+styperu);
                                                // Fetches the same table each time and re-applies
                                                // its padding, visibility and column stretching.
                                                layout = Pdeposit_dialog.mDialog.findViewById(R.id.tablelayout6);
                                                layout.setPadding(0, 0, 0, 10);
                                                layout.setVisibility(View.VISIBLE);
                                                layout.setStretchAllColumns(true);
                                                //给Table中添加行
                                                iosDialog2.dismiss();
                                                // Runs exactly once per record, since i2 only takes
                                                // 0, so each record adds one outer row.
                                                for (int i2 = 0; i2 < 1; i2++) {
                                                    // Layout per record: an outer row holding a nested
                                                    // table, with row1 as a header (filled only for the
                                                    // first record) and row2 holding the data cells.
                                                    TableRow row = new TableRow(MainActivity.getInstance());
                                                    TableLayout tableLayout = new TableLayout(MainActivity.getInstance());
                                                    tableLayout.setStretchAllColumns(true);
                                                    TableRow row1 = new TableRow(MainActivity.getInstance());
                                                    TableRow row2 = new TableRow(MainActivity.getInstance());
                                                    row2.setPadding(10, 0, 50, 0);
                                                    ImageView iview = new ImageView(MainActivity.getInstance());
                                                    iview.setImageResource(R.drawable.icon_record_calendar);
                                                    iview.setBackgroundColor(Color.rgb(249, 248, 244));
                                                    iview.setPadding(-15, -5, 50, 10);
                                                    ImageView iview2 = new ImageView(MainActivity.getInstance());
                                                    iview2.setImageResource(R.drawable.icon_record_clock);
                                                    iview2.setBackgroundColor(Color.rgb(249, 248, 244));
                                                    iview2.setPadding(-5, -5, 50, 10);
                                                    TextView tView = new TextView(MainActivity.getInstance());
                                                    tView.setGravity(Gravity.CENTER);
                                                    tView.setSingleLine(false);
                                                    tView.setWidth(10);
                                                    TextView tView1 = new TextView(MainActivity.getInstance());
                                                    tView1.setSingleLine(false);
                                                    tView1.setGravity(Gravity.CENTER);
                                                    tView1.setWidth(10);

                                                    TextView tView2 = new TextView(MainActivity.getInstance());
                                                    tView2.setSingleLine(false);
                                                    tView2.setGravity(Gravity.CENTER);
                                                    tView2.setWidth(10);

                                                    TextView tView3 = new TextView(MainActivity.getInstance());
                                                    tView3.setSingleLine(false);
                                                    tView3.setGravity(Gravity.CENTER);
                                                    tView3.setWidth(10);

                                                    TextView tView4 = new TextView(MainActivity.getInstance());
                                                    tView4.setSingleLine(false);
                                                    tView4.setGravity(Gravity.CENTER);
                                                    tView4.setWidth(10);

                                                    TextView tView5 = new TextView(MainActivity.getInstance());
                                                    tView5.setSingleLine(false);
                                                    tView5.setGravity(Gravity.LEFT);
                                                    tView5.setWidth(10);

                                                    TextView tView6 = new TextView(MainActivity.getInstance());
                                                    tView6.setSingleLine(false);
                                                    tView6.setGravity(Gravity.LEFT);
                                                    tView6.setWidth(10);

                                                    TextView tView7 = new TextView(MainActivity.getInstance());
                                                    tView7.setSingleLine(false);
                                                    tView7.setGravity(Gravity.LEFT);
                                                    tView7.setWidth(10);

                                                    // Serial number counts from 1, so the third record
                                                    // (i = 2) shows 3.
                                                    tView.setText(String.valueOf(i + 1));
                                                    tView1.setText(payidru);
                                                    tView2.setText(styperu);
                                                    tView3.setText(paymentru);
                                                    tView4.setText("-");
                                                    // The two date fields are stacked on two lines
                                                    // within one cell.
                                                    tView5.setText(cdate1ru+ "\n"+cdate2ru);
                                                    tView7.setText(paymentru);
                                                    // Six cells go into row2, in the same order as the
                                                    // six header labels below: serial, payid, stype,
                                                    // payment, a fixed "-" status, then both dates.
                                                    row2.addView(tView);
                                                    row2.addView(tView1);
                                                    row2.addView(tView2);
                                                    row2.addView(tView3);
                                                    row2.addView(tView4);
                                                    row2.addView(tView5);
                                                    // Only the first record fills row1, so the header
                                                    // appears once, at the top. For later records row1
                                                    // stays empty.
                                                    if (i == 0) {
                                                        row1.setBackgroundResource(R.drawable.mybet_bg_02);
                                                        TextView aView = new TextView(MainActivity.getInstance());
                                                        TextView aView1 = new TextView(MainActivity.getInstance());
                                                        TextView aView2 = new TextView(MainActivity.getInstance());
                                                        TextView aView3 = new TextView(MainActivity.getInstance());
                                                        TextView aView4 = new TextView(MainActivity.getInstance());
                                                        TextView aView5 = new TextView(MainActivity.getInstance());
                                                        aView.setGravity(Gravity.CENTER);
                                                        aView.setWidth(10);
                                                        aView1.setGravity(Gravity.CENTER);
                                                        aView1.setWidth(10);
                                                        aView2.setGravity(Gravity.CENTER);
                                                        aView2.setWidth(20);
                                                        aView3.setGravity(Gravity.CENTER);
                                                        aView3.setWidth(10);
                                                        aView4.setGravity(Gravity.CENTER);
                                                        aView4.setWidth(10);
                                                        aView5.setGravity(Gravity.CENTER);
                                                        aView5.setWidth(5);
                                                        aView.setText("序号");
                                                        aView1.setText("单号");
                                                        aView2.setText("项目");
                                                        aView3.setText("金额");
                                                        aView4.setText("状态");
                                                        aView5.setText("日期");
                                                        row1.addView(aView);
                                                        row1.addView(aView1);
                                                        row1.addView(aView2);
                                                        row1.addView(aView3);
                                                        row1.addView(aView4);
                                                        row1.addView(aView5);
                                                    }
                                                    //调节字体颜色
                                                    tView.setTextColor(Color.parseColor("#ffffff"));
                                                    tView1.setTextColor(Color.parseColor("#ffffff"));
                                                    tView2.setTextColor(Color.parseColor("#ffffff"));
                                                    tView3.setTextColor(Color.parseColor("#ffffff"));
                                                    tView4.setTextColor(Color.parseColor("#ffffff"));
                                                    tView5.setTextColor(Color.parseColor("#ffffff"));
                                                    // The cast works only because tView was already
                                                    // added to row2. TableRow then gives it
                                                    // TableRow.LayoutParams; before that,
                                                    // getLayoutParams would be null.
                                                    TableRow.LayoutParams params = (TableRow.LayoutParams) tView
                                                            .getLayoutParams();
                                                    params.span = 1;
                                                    params.leftMargin = 10;
                                                    params.rightMargin = 10;
                                                    tView.setLayoutParams(params);
                                                    // row1 is added before row2 so that the header sits
                                                    // above the first record's data.
                                                    tableLayout.addView(row1);
                                                    tableLayout.addView(row2);
                                                    row.addView(tableLayout);
                                                    layout.addView(row);
                                                }
                                            }
                                        }else{
                                            // An empty array clears the table again and shows the
                                            // empty-list text instead of rows.
                                            layout = Pdeposit_dialog.mDialog.findViewById(R.id.tablelayout6);
                                            layout.removeAllViews();//每次执行时要让Table中的内容清空
                                            text = Pdeposit_dialog.mDialog.findViewById(R.id.text08);
                                            text.setVisibility(View.VISIBLE);
                                            iosDialog2.dismiss();
                                        }
                                    }

                                } catch (JSONException e) {
                                    e.printStackTrace();
                                    Log.d("imagew", "onResponse: " + e);
                                    iosDialog2.dismiss();
                                    Soap.Message(MainActivity.getInstance().getString(R.string.system_busy), MainActivity.getInstance());
                                }

                            }
                        });

                    }

                });
            }
        });
    }
    /**
     * Sets both labels and both date fields to today, then builds the two pickers, each ranging
     * from the fixed start bound up to the current time.
     */
    public static void initDatePicker() {

        // Formats now as "yyyy-MM-dd HH:mm"; split(" ")[0] keeps the yyyy-MM-dd part before the
        // space for the labels.
        String now = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).format(new Date());
        currentDate.setText(now.split(" ")[0]);
        currentDate2.setText(now.split(" ")[0]);
        TEXTdate = "";
        TEXTdate2 = "";
        TEXTdate = currentDate.getText().toString();
        TEXTdate2 = currentDate2.getText().toString();
        // The handler keeps only the part of the picked time before the first space, then stores
        // it in TEXTdate, so the next query uses it as begindate.
        customDatePicker1 = new CustomDatePicker(MainActivity.getInstance(), new CustomDatePicker.ResultHandler() {
            @Override
            public void handle(String time) { // 回调接口，获得选中的时间
                currentDate.setText(time.split(" ")[0]);
                TEXTdate = "";
                TEXTdate = currentDate.getText().toString();
            }
        }, "2010-01-01 00:00", now);
        customDatePicker1.showSpecificTime(false); // 不显示时和分
        customDatePicker1.setIsLoop(false); // 不允许循环滚动
        // Same as the first picker, but it feeds currentDate2 and TEXTdate2, which is sent as
        // enddate.
        customDatePicker2 = new CustomDatePicker(MainActivity.getInstance(), new CustomDatePicker.ResultHandler() {
            @Override
            public void handle(String time) {
                currentDate2.setText(time.split(" ")[0]);
                TEXTdate2 = "";
                TEXTdate2 = currentDate2.getText().toString();
            }
        }, "2010-01-01 00:00", now);
        customDatePicker2.showSpecificTime(false); // 不显示时和分
        customDatePicker2.setIsLoop(false); // 不允许循环滚动
    }

}
