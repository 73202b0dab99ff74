/*
 * Drives a bonus-record query in the dialog held in Coupon_dialog.mDialog. Coupon binds two date
 * rows to CustomDatePicker instances built by initDatePicker, which keep TEXTdate and TEXTdate2 in
 * step with the shown dates. The sign button then posts a bonus XML request with the user id,
 * session code, both dates and station. The reply is handled on MainActivity's UI thread: a body
 * containing the account_detected string resource has its text before the first '<' passed to
 * Soap.isLoginOtherDevice, a JSON data array is rendered as rows into tablelayout6, and an empty
 * array shows the no-data text. A static loading dialog is shown on submit and dismissed when rows
 * are built, when no data comes back, on a parse error or on a network failure.
 */
package com.pelvebex.gold111;

import android.app.AlertDialog;
import android.content.Context;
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
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Coupon_activity extends AppCompatActivity {
    /**
     * Clickable rows that open the begin-date and end-date pickers.
     */
    public static RelativeLayout selectDate,selectDate2;
    private static IOSDialog iosDialog2;
    public static String signin="";
    public static SharedPreferences settings2;
    public static String u ="";
    /**
     * Show the chosen dates; their text is what gets copied into TEXTdate and TEXTdate2.
     */
    public static TextView currentDate,currentDate2;
    /**
     * Built in initDatePicker. The row click listeners read these fields only at click time, so
     * the pickers just need to exist before the user taps.
     */
    public static CustomDatePicker customDatePicker1,customDatePicker2;
    /**
     * Begin date in yyyy-MM-dd form, sent as begindate; TEXTdate2 is the end date, sent as
     * enddate.
     */
    public static String TEXTdate="";
    public static String TEXTdate2="";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
    /**
     * Must run after Coupon_dialog.mDialog has its layout, because every view is looked up there.
     * Calling it again rebinds the listeners and rebuilds the pickers, which resets both dates to
     * today.
     */
    public static void Coupon(){
        // Built here but only shown when the sign button is pressed.
        iosDialog2 =new IOSDialog.Builder(MainActivity.getInstance()).build();
        iosDialog2.setCancelable(false);
        iosDialog2.setCanceledOnTouchOutside(false);
        iosDialog2.setContentView(R.layout.gifview);
        selectDate=(RelativeLayout)Coupon_dialog.mDialog.findViewById(R.id.selectDate);
        selectDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes the currently displayed date, so the picker opens on it.
                customDatePicker1.show(currentDate.getText().toString());
            }
        });
        selectDate2=(RelativeLayout)Coupon_dialog.mDialog.findViewById(R.id.selectDate2);
        selectDate2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                customDatePicker2.show(currentDate2.getText().toString());
            }
        });
        // These two lookups must come before initDatePicker, which writes today's date into both
        // text views and would otherwise dereference null.
        currentDate = (TextView) Coupon_dialog.mDialog.findViewById(R.id.currentDate);
        currentDate2=(TextView) Coupon_dialog.mDialog.findViewById(R.id.currentDate2);
        initDatePicker();
        Button sign = (Button) Coupon_dialog.mDialog.findViewById(R.id.signbtn);
        sign.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Covers the screen until a reply or a failure dismisses it; the user cannot
                // cancel it.
                iosDialog2.show();
                // A fresh client is built for each query, with 30-second connect, read and write
                // timeouts.
                OkHttpClient.Builder builder = new OkHttpClient().newBuilder();

                OkHttpClient client = builder
                        .connectTimeout(30, TimeUnit.SECONDS)
                        .readTimeout(30, TimeUnit.SECONDS)
                        .writeTimeout(30, TimeUnit.SECONDS)
                        .build();
                MainActivity activity = MainActivity.getInstance();
                SharedPreferences sharedPref = activity.getSharedPreferences("data", Context.MODE_PRIVATE);
                String id = sharedPref.getString("idField", "no value");

                Log.d("abbc", id);
                // The session code from sessionidField is sent along with the uid; either key, if
                // missing, falls back to "no value".
                String mRandom = sharedPref.getString("sessionidField", "no value");
                final String url = MainActivity.URL+"APP_api/bonus_APP_api.aspx";
                MediaType mediaType = MediaType.parse("text/xml; charset=utf-8");
                // Values are concatenated without escaping. The dates are TEXTdate and TEXTdate2
                // as last set by the pickers or by initDatePicker.
                String Implement = "<?xml version='1.0' encoding='UTF-8'?>"
                        + "<request action='bonus'><element>" +
                        "<properties name='uid'>" + id +
                        "</properties>" +
                        "<properties name='session_code'>" + mRandom +
                        "</properties>" +
                        "<properties name='begindate'>" + TEXTdate +
                        "</properties>" +
                        "<properties name='enddate'>" + TEXTdate2 +
                        "</properties>" +
                        "<properties name='station'>" + MainActivity.station +
                        "</properties></element></request>";
                RequestBody requestBody = RequestBody.create(mediaType, Implement);
                Log.d("Response2reb", "onClick: "+url);
                final Request request = new Request.Builder()
                        .url(url)
                        .post(requestBody)
                        .build();
                // Callbacks arrive on an OkHttp worker thread, so every view change is posted
                // through runOnUiThread.
                client.newCall(request).enqueue(new okhttp3.Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {
                        Log.e("HttpPo1234", "testHttpPost ... onFailure() e=" + e);
                        MainActivity.getInstance().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                        // Closes the loading dialog before the busy alert; the table keeps
                        // whatever it showed before.
                        iosDialog2.dismiss();
                        AlertDialog.Builder builder = new AlertDialog.Builder(MainActivity.getInstance());
                        builder.setMessage("系统繁忙 请稍后再试");
                        builder.setCancelable(false);
                        builder.setPositiveButton(
                                "确认",
                                new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int id) {
                                        dialog.dismiss();
                                    }
                                });
                        AlertDialog alert = builder.create();
                        alert.show();
                            }
                        });
                    }

                    @Override
                    public void onResponse(Call call, final Response response) throws IOException {
                        final String bodystring;
                        try {
                            // Reading the body can fail partway. That case is routed to onFailure,
                            // so the loading dialog closes and the same busy alert appears.
                            bodystring = response.body().string();
                        } catch (IOException e) {
                            onFailure(call, e);
                            return;
                        }
                        MainActivity.getInstance().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                        Log.d("123", "code: ");
                        // as[0], the text before the first '<', is used only as the argument to
                        // Soap.isLoginOtherDevice.
                        String[] as=bodystring.split("<");
                        Log.d("dbackw",bodystring);
                        Log.d("dbackw23", as[0]);

                        // The no-data text is hidden and the table emptied before parsing, so rows
                        // from an earlier query never mix with new ones.
                        TextView noData =(TextView) Coupon_dialog.mDialog.findViewById(R.id.text08);
                        noData.setVisibility(View.GONE);
                        final TableLayout reportList = (TableLayout) Coupon_dialog.mDialog.findViewById(R.id.tablelayout6);
                        reportList.removeAllViews();
                        try {
                            // The marker comes from the account_detected string resource, so it
                            // matches whatever text that resource holds for the current
                            // configuration.
                            if(bodystring.contains(MainActivity.getInstance().getString(R.string.account_detected))){
                                Soap.isLoginOtherDevice(as[0]);

                            }else {
                                // Expects a JSON object with a data array. A non-JSON body or a
                                // missing array throws JSONException, which the catch below
                                // handles.
                                final JSONObject jsonObject = new JSONObject(bodystring);
                                final JSONArray jsonArray = jsonObject.getJSONArray("data");
                               Log.d("abbc2", "onResponse: " + jsonArray.length());

                                Log.d("abbchb", "onResponse: "+response);
                                // A non-empty array produces one block per record, in the order
                                // the server sent them.
                                if(jsonArray.length()!=0) {
                                for (int i = 0; i < jsonArray.length(); i++) {
                                    Log.d("imagew", "onResponse: " + jsonArray.length());
                                    // Each entry must carry cdate1, cdate2, payment, stype and
                                    // payid. A missing key throws and stops the loop, but rows
                                    // already added stay in place.
                                    JSONObject jsonObjectData = jsonArray.getJSONObject(i);
                                    String cdate1 = jsonObjectData.getString("cdate1");
                                    String cdate2 = jsonObjectData.getString("cdate2");
                                    String payment = jsonObjectData.getString("payment");
                                    String stype= jsonObjectData.getString("stype");
                                    String payid= jsonObjectData.getString("payid");
                                    Log.d("abackw", "onResponse: " + cdate1 + cdate2 + payment + stype);
                                    // This is the same tablelayout6 as reportList, looked up again
                                    // for each record; its padding, visibility and stretch
                                    // settings are reapplied each time.
                                    final TableLayout betReportList = (TableLayout) Coupon_dialog.mDialog.findViewById(R.id.tablelayout6);
                                    betReportList.setPadding(0, 0, 0, 10);
                                    betReportList.setVisibility(View.VISIBLE);
                                    betReportList.setStretchAllColumns(true);
                                    // The loading dialog closes as soon as the first record is
                                    // being built.
                                    iosDialog2.dismiss();
                                    // Runs exactly once, so each record becomes one outer TableRow
                                    // that wraps a nested TableLayout with a title row and a
                                    // content row.
                                    for (int j = 0; j < 1; j++) {
                                        TableRow tableRow = new TableRow(MainActivity.getInstance());
                                        TableLayout tableLayout = new TableLayout(MainActivity.getInstance());
                                        tableLayout.setStretchAllColumns(true);
                                        TableRow titlerow = new TableRow(MainActivity.getInstance());
                                        TableRow contentrow = new TableRow(MainActivity.getInstance());
                                        contentrow.setPadding(10, 0, 50, 0);
                                        ImageView imageFirst = new ImageView(MainActivity.getInstance());
                                        imageFirst.setImageResource(R.drawable.icon_record_calendar);
                                        imageFirst.setBackgroundColor(Color.rgb(249, 248, 244));
                                        imageFirst.setPadding(-15, -5, 50, 10);
                                        ImageView imageSecond = new ImageView(MainActivity.getInstance());
                                        imageSecond.setImageResource(R.drawable.icon_record_clock);
                                        imageSecond.setBackgroundColor(Color.rgb(249, 248, 244));
                                        imageSecond.setPadding(-5, -5, 50, 10);
                                        TextView order = new TextView(MainActivity.getInstance());
                                        order.setGravity(Gravity.CENTER);
                                        order.setSingleLine(false);
                                        order.setWidth(10);
                                        TextView orderID = new TextView(MainActivity.getInstance());
                                        orderID.setSingleLine(false);
                                        orderID.setGravity(Gravity.CENTER);
                                        orderID.setWidth(10);
                                        TextView site = new TextView(MainActivity.getInstance());
                                        site.setSingleLine(false);
                                        site.setGravity(Gravity.CENTER);
                                        site.setWidth(10);
                                        TextView type = new TextView(MainActivity.getInstance());
                                        type.setSingleLine(false);
                                        type.setGravity(Gravity.CENTER);
                                        type.setWidth(10);
                                        TextView amount = new TextView(MainActivity.getInstance());
                                        amount.setSingleLine(false);
                                        amount.setGravity(Gravity.CENTER);
                                        amount.setWidth(10);
                                        TextView timeField = new TextView(MainActivity.getInstance());
                                        timeField.setSingleLine(false);
                                        timeField.setGravity(Gravity.LEFT);
                                        timeField.setWidth(10);
                                        TextView time = new TextView(MainActivity.getInstance());
                                        time.setSingleLine(false);
                                        time.setGravity(Gravity.LEFT);
                                        time.setWidth(10);
                                        TextView amountField = new TextView(MainActivity.getInstance());
                                        amountField.setSingleLine(false);
                                        amountField.setGravity(Gravity.LEFT);
                                        amountField.setWidth(10);
                                        // Serial numbers are 1-based: the first record (i = 0)
                                        // shows 1, and the third shows 3.
                                        order.setText(String.valueOf(i + 1));
                                        orderID.setText(payid);
                                        site.setText(stype);
                                        type.setText(payment);
                                        // This column always shows a dash.
                                        amount.setText("-");
                                        // The date cell stacks cdate1 above cdate2 on two lines.
                                        timeField.setText(cdate1 + "\n" + cdate2);
                                        amountField.setText(payment);

                                        // Cells are added in this order: serial, payid, stype,
                                        // payment, dash, dates. The header cells built below line
                                        // up with them by position.
                                        contentrow.addView(order);
                                        contentrow.addView(orderID);
                                        contentrow.addView(site);
                                        contentrow.addView(type);
                                        contentrow.addView(amount);
                                        contentrow.addView(timeField);

                                        // Only the first record fills its title row, which gives
                                        // one header above the list; later records add an empty
                                        // title row.
                                        if (i == 0) {
                                            titlerow.setBackgroundResource(R.drawable.mybet_bg_02);
                                            TextView order2 = new TextView(MainActivity.getInstance());
                                            TextView orderID2 = new TextView(MainActivity.getInstance());
                                            TextView site2 = new TextView(MainActivity.getInstance());
                                            TextView type2 = new TextView(MainActivity.getInstance());
                                            TextView amount2 = new TextView(MainActivity.getInstance());
                                            TextView timeField2 = new TextView(MainActivity.getInstance());
                                            order2.setGravity(Gravity.CENTER);
                                            order2.setWidth(10);
                                            orderID2.setGravity(Gravity.CENTER);
                                            orderID2.setWidth(10);
                                            site2.setGravity(Gravity.CENTER);
                                            site2.setWidth(20);
                                            type2.setGravity(Gravity.CENTER);
                                            type2.setWidth(10);
                                            amount2.setGravity(Gravity.CENTER);
                                            amount2.setWidth(10);
                                            timeField2.setGravity(Gravity.CENTER);
                                            timeField2.setWidth(5);
                                            order2.setText("序号");
                                            orderID2.setText("单号");
                                            site2.setText("平台");
                                            type2.setText("金额");
                                            amount2.setText("类型");
                                            timeField2.setText("日期");
                                            titlerow.addView(order2);
                                            titlerow.addView(orderID2);
                                            titlerow.addView(site2);
                                            titlerow.addView(type2);
                                            titlerow.addView(amount2);
                                            titlerow.addView(timeField2);
                                        }
                                        // Only the content cells are turned white; the header
                                        // cells keep the default text color.
                                        order.setTextColor(Color.parseColor("#ffffff"));
                                        orderID.setTextColor(Color.parseColor("#ffffff"));
                                        site.setTextColor(Color.parseColor("#ffffff"));
                                        type.setTextColor(Color.parseColor("#ffffff"));
                                        amount.setTextColor(Color.parseColor("#ffffff"));
                                        timeField.setTextColor(Color.parseColor("#ffffff"));
                                        // getLayoutParams returns the TableRow.LayoutParams that
                                        // contentrow.addView generated. This line must stay after
                                        // that addView call, or the params would be null.
                                        TableRow.LayoutParams rowParams = (TableRow.LayoutParams) order.getLayoutParams();
                                        // Only the serial cell gets 10-pixel side margins, and it
                                        // spans a single column.
                                        rowParams.span = 1;
                                        rowParams.leftMargin = 10;
                                        rowParams.rightMargin = 10;
                                        order.setLayoutParams(rowParams);
                                        // Assembly order: the title row and then the content row
                                        // go into the nested table, the nested table goes into the
                                        // outer row, and the outer row goes into tablelayout6.
                                        tableLayout.addView(titlerow);
                                        tableLayout.addView(contentrow);
                                        tableRow.addView(tableLayout);
                                        betReportList.addView(tableRow);
                                    }
                                }
                                }else {
                                    // An empty data array clears the table again and shows the
                                    // no-data text in its place.
                                    final TableLayout betReportList = (TableLayout) Coupon_dialog.mDialog.findViewById(R.id.tablelayout6);
                                    betReportList.removeAllViews();

                                    TextView noData2 =(TextView) Coupon_dialog.mDialog.findViewById(R.id.text08);
                                    noData2.setVisibility(View.VISIBLE);
                                    iosDialog2.dismiss();
                                }
                            }
                        } catch (JSONException e) {
                            // A parse failure closes the loading dialog and passes a busy message
                            // to Soap.Message. The table stays cleared because it was emptied
                            // before parsing.
                            e.printStackTrace();
                            Log.d("imagew", "onResponse: " + e);
                            iosDialog2.dismiss();
                            Soap.Message("系统繁忙 请稍后再试", MainActivity.getInstance());
                        }}
                        });

                    }
                });

            }
        });

    }

    /**
     * Resets both dates to today and builds two pickers bounded by beginTime and the current
     * moment. It runs once for each Coupon call.
     */
    public static void initDatePicker() {
        String beginTime = "2010-01-01 00:00";
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA);
        // endTime is the current time in yyyy-MM-dd HH:mm form; its part before the space is
        // today's date, which both text views show.
        String endTime = sdf.format(new Date());
        currentDate.setText(endTime.split(" ")[0]);
        currentDate2.setText(endTime.split(" ")[0]);
        TEXTdate="";
        TEXTdate2="";
        // Syncs the request fields with the displayed text, so a query sent without touching the
        // pickers sends today as both the begin and the end date.
        TEXTdate=currentDate.getText().toString();
        TEXTdate2=currentDate2.getText().toString();
        // Keeps only the part of the picked time before the first space, which is the date, and
        // copies it into TEXTdate.
        customDatePicker1 = new CustomDatePicker(MainActivity.getInstance(), new CustomDatePicker.ResultHandler() {
            @Override
            public void handle(String time) {
                currentDate.setText(time.split(" ")[0]);
                TEXTdate="";
                TEXTdate=currentDate.getText().toString();
            }
        }, beginTime,endTime);
        // 不显示时和分
        customDatePicker1.showSpecificTime(false);
        // 不允许循环滚动
        customDatePicker1.setIsLoop(false);

        // Works like the first picker but writes the end date into currentDate2 and TEXTdate2; the
        // two pickers do not constrain each other.
        customDatePicker2 = new CustomDatePicker(MainActivity.getInstance(), new CustomDatePicker.ResultHandler() {
            @Override
            public void handle(String time) {
                currentDate2.setText(time.split(" ")[0]);
                TEXTdate2="";
                TEXTdate2=currentDate2.getText().toString();
            }
        }, beginTime,endTime);
        // 不显示时和分
        customDatePicker2.showSpecificTime(false);
        // 不允许循环滚动
        customDatePicker2.setIsLoop(false);
    }

    /**
     * Empty override, so pointer capture changes are ignored.
     */
    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {}
}
