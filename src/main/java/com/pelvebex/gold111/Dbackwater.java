/*
 * Queries the server for rebate records between two chosen dates and lists them as rows inside the
 * dialog that DbackwaterDialog builds. DbackwaterDialog.show() inflates that dialog into
 * DbackwaterDialog.mDialog and then calls Wbackwater(), which looks up its views, sets up the two
 * date pickers through initDatePicker() and wires the submit button. A click posts an XML request
 * with OkHttp, and the callback parses a JSON reply on the UI thread of
 * MainActivity.getInstance(). All state is held in static fields, so only one such dialog is
 * served at a time.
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
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Dbackwater extends AppCompatActivity {
    /**
     * Static fields shared by Wbackwater, initDatePicker and the listeners they create; each call
     * to Wbackwater overwrites them with views from the current DbackwaterDialog.mDialog.
     */
    public static SharedPreferences settings2;

    /**
     * Loading overlay shown when the query starts; it is dismissed on the empty-result,
     * filled-result, parse-error and network-failure paths.
     */
    private static IOSDialog iosDialog2;

    /**
     * Created in initDatePicker; the click listeners read these fields only when tapped, so
     * assigning them after the listeners are set is fine.
     */
    public static CustomDatePicker customDatePicker1, customDatePicker2;


    public static RelativeLayout selectDate, selectDate2;
    public static TextView currentDate, currentDate2;

    public static String signin = "";

    /**
     * TEXTdate and TEXTdate2 hold the begin and end dates in yyyy-MM-dd form that go into the
     * request; the picker callbacks keep them equal to the text of currentDate and currentDate2.
     */
    public static String u = "", TEXTdate = "", TEXTdate2 = "";

    /**
     * Only calls super; the work of this class runs through its static methods, which use
     * MainActivity.getInstance() as their context.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override

    public void onPointerCaptureChanged(boolean hasCapture) {

    }

    /**
     * Must be called after DbackwaterDialog.mDialog exists and has the dbackwater layout set,
     * since every view here is found through that dialog; DbackwaterDialog.show() keeps that
     * order.
     */
    public static void Wbackwater() {

        // Built as non-cancellable, with the gifview layout, so the user cannot dismiss it while a
        // request is running.
        iosDialog2 =  new IOSDialog.Builder(MainActivity.getInstance())
                .build();
        iosDialog2.setCancelable(false);
        iosDialog2.setCanceledOnTouchOutside(false);
        iosDialog2.setContentView(R.layout.gifview);


        selectDate = DbackwaterDialog.mDialog.findViewById(R.id.selectDate);


        // Opens the start-date picker on the date currently shown, so it reopens at the last
        // choice.
        selectDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                customDatePicker1.show(currentDate.getText().toString());
            }
        });

        selectDate2 = DbackwaterDialog.mDialog.findViewById(R.id.selectDate2);


        selectDate2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                customDatePicker2.show(currentDate2.getText().toString());
            }
        });


        // These must be looked up before initDatePicker() runs, because it writes today's date
        // into both views straight away.
        currentDate = DbackwaterDialog.mDialog.findViewById(R.id.currentDate);
        currentDate2 = DbackwaterDialog.mDialog.findViewById(R.id.currentDate2);


        initDatePicker();



        // The submit button sends the query with whatever dates TEXTdate and TEXTdate2 hold at
        // click time.
        final Button signbtn = DbackwaterDialog.mDialog.findViewById(R.id.signbtn);
        signbtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                iosDialog2.show();




                // A new client with 30-second connect, read and write timeouts is built on every
                // click; exceeding a timeout ends in onFailure.
                OkHttpClient.Builder builder = new OkHttpClient()
                        .newBuilder()
                        .connectTimeout(30, TimeUnit.SECONDS)
                        .readTimeout(30, TimeUnit.SECONDS)
                        .writeTimeout(30, TimeUnit.SECONDS);

                OkHttpClient client = builder.build();


                // The user id and session code come from the "data" preferences; a missing key
                // yields the default "no value", which is sent as it is.
                SharedPreferences settings = MainActivity.getInstance().getSharedPreferences("data", Context.MODE_PRIVATE);
                String id = settings.getString("idField", "no value");
                Log.d("abbc", id);


                SharedPreferences settings2 = MainActivity.getInstance().getSharedPreferences("data", Context.MODE_PRIVATE);
                String mRandom = settings2.getString("sessionidField", "no value");

                Log.d("mRandom", "onEditorAction");
                // The endpoint is the path appended to MainActivity.URL, so that base must end
                // with a separator.
                String URL = MainActivity.URL + "APP_api/rebate_APP_api.aspx";
                MediaType type = MediaType.parse("text/xml; charset=utf-8");
                // Values are joined into the XML as plain text, without escaping; the station
                // comes from MainActivity.station.
                String stringB =
                        "<?xml version='1.0' encoding='UTF-8'?>" +
                                "<request action='rebate'>" +
                                "<element>" +
                                "<properties name='uid'>" + id + "</properties>" +
                                "<properties name='session_code'>" + mRandom + "</properties>" +
                                "<properties name='begindate'>" + TEXTdate + "</properties>" +
                                "<properties name='enddate'>" + TEXTdate2 + "</properties>" +
                                "<properties name='station'>" + MainActivity.station + "</properties>" +
                                "</element>" +
                                "</request>";
                RequestBody body = RequestBody.create(type, stringB);
                Log.d("Response2reb", "onClick");
                Request request = new Request.Builder()


                        .url(URL)
                        .post(body)
                        .build();
                // enqueue runs the call off the main thread, and both callbacks arrive on an
                // OkHttp worker thread, so every view change below is posted with runOnUiThread.
                client.newCall(request).enqueue(new Callback() {
                    @Override
                    public void onResponse(Call call, final Response response) throws IOException {


                        final String bodystring;
                        try {
                            // The body can only be read once; a read error is passed to onFailure
                            // so the user gets the same busy alert as a network failure.
                            bodystring = response.body().string();
                        } catch (IOException e) {
                            onFailure(call, e);
                            return;
                        }
                        MainActivity.getInstance().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {

                                // Only elements[0], the text before the first '<', is used, and
                                // only in the other-device branch.
                                String[] elements = bodystring.split("<");

                                // The empty-list notice is hidden and the table cleared first, so
                                // a repeated query replaces the earlier rows instead of adding to
                                // them.
                                TextView emptylist = DbackwaterDialog.mDialog.findViewById(R.id.text08);
                                emptylist.setVisibility(View.GONE);

                                TableLayout tablelayout6 = DbackwaterDialog.mDialog.findViewById(R.id.tablelayout6);

                                tablelayout6.removeAllViews();




                                try {


                                    // A body containing the account_detected string is treated as
                                    // a session taken over on another device and is never parsed
                                    // as JSON.
                                    if (bodystring.contains(MainActivity.getInstance().getString(R.string.account_detected))) {
                                        Soap.isLoginOtherDevice(elements[0]);
                                    } else {




                                        // The reply must be a JSON object with a "data" array; a
                                        // non-JSON body or a missing key throws JSONException,
                                        // which is caught below.
                                        JSONObject data = new JSONObject(bodystring);
                                        JSONArray data2 = data.getJSONArray("data");

                                        Log.d("abbc2", "onResponse: "+data2.length());
                                        Log.d("abbchb", "onResponse: "+String.valueOf(response));




                                        // With no records, the table is cleared again, the
                                        // empty-list notice is shown and the loader is closed.
                                        if(data2.length() == 0) {

                                            TableLayout tablelayout7 = DbackwaterDialog.mDialog.findViewById(R.id.tablelayout6);
                                            tablelayout7.removeAllViews();
                                            TextView emptylist2 = DbackwaterDialog.mDialog.findViewById(R.id.text08);
                                            emptylist2.setVisibility(View.VISIBLE);
                                            iosDialog2.dismiss();
                                        }






                                        else {




                                            // Each record becomes one block of rows in
                                            // tablelayout6, in the order the server sent them.
                                            for (int i = 0; i < data2.length(); i++) {

                                                Log.d("imagew", "onResponse: " + data2.length());

                                                JSONObject cellperiod = data2.getJSONObject(i);

                                                // getString throws if any of these four keys is
                                                // missing, which stops the loop; rows already added
                                                // stay on screen.
                                                String publishtime = cellperiod.getString("cdate1");
                                                String endtime = cellperiod.getString("cdate2");
                                                String date = cellperiod.getString("payment");
                                                String txn = cellperiod.getString("gametype_name");

                                                Log.d("abackw", "onResponse: " + publishtime + endtime + date + txn);


                                                // This is the same tablelayout6 cleared above;
                                                // padding, visibility and column stretching are set
                                                // again on every pass.
                                                TableLayout tablelayout5 = (TableLayout) DbackwaterDialog.mDialog.findViewById(R.id.tablelayout6);

                                                tablelayout5.setPadding(0, 0, 0, 10);


                                                tablelayout5.setVisibility(View.VISIBLE);


                                                tablelayout5.setStretchAllColumns(true);


                                                // Called once per record; the first call hides the
                                                // loader and the later calls find it already closed.
                                                iosDialog2.dismiss();


                                                // The inner loop body runs exactly once per record,
                                                // and its counter is not used inside it.
                                                for (int i2 = 0; i2 < 1; i2++) {
                                                    // Each record gets one outer row holding a nested
                                                    // table of two rows: headerRow for the column titles
                                                    // and headerRowB for the values.
                                                    TableRow tableRow5 = new TableRow(MainActivity.getInstance());

                                                    TableLayout tablelayoutheaderB = new TableLayout(MainActivity.getInstance());
                                                    tablelayoutheaderB.setStretchAllColumns(true);


                                                    // headerRow receives titles only when i == 0; for
                                                    // later records it is added with no children.
                                                    TableRow headerRow = new TableRow(MainActivity.getInstance());

                                                    TableRow headerRowB = new TableRow(MainActivity.getInstance());
                                                    // Padding values are in pixels, as are the setWidth
                                                    // values below, which act only as small minimum
                                                    // widths because all columns are stretched.
                                                    headerRowB.setPadding(10, 0, 50, 0);
                                                    ImageView iconbook = new ImageView(MainActivity.getInstance());
                                                    iconbook.setImageResource(R.drawable.icon_record_calendar);
                                                    iconbook.setBackgroundColor(Color.rgb(249, 248, 244));
                                                    iconbook.setPadding(-15, -5, 50, 10);

                                                    ImageView iconbook2 = new ImageView(MainActivity.getInstance());
                                                    iconbook2.setImageResource(R.drawable.icon_record_clock);
                                                    iconbook2.setBackgroundColor(Color.rgb(249, 248, 244));
                                                    iconbook2.setPadding(-5, -5, 50, 10);





                                                    TextView NO = new TextView(MainActivity.getInstance());
                                                    NO.setGravity(Gravity.CENTER);
                                                    NO.setSingleLine(false);

                                                    NO.setWidth(10);

                                                    TextView number = new TextView(MainActivity.getInstance());
                                                    number.setSingleLine(false);
                                                    number.setGravity(Gravity.CENTER);

                                                    number.setWidth(10);

                                                    TextView password = new TextView(MainActivity.getInstance());
                                                    password.setSingleLine(false);
                                                    password.setGravity(Gravity.CENTER);

                                                    password.setWidth(10);

                                                    TextView name = new TextView(MainActivity.getInstance());
                                                    name.setSingleLine(false);
                                                    name.setGravity(Gravity.CENTER);

                                                    name.setWidth(10);

                                                    TextView payment = new TextView(MainActivity.getInstance());
                                                    payment.setSingleLine(false);
                                                    payment.setGravity(Gravity.CENTER);

                                                    payment.setWidth(10);

                                                    TextView cdate = new TextView(MainActivity.getInstance());
                                                    cdate.setSingleLine(false);
                                                    cdate.setGravity(Gravity.LEFT);

                                                    cdate.setWidth(30);


                                                    // The shown index is 1-based: the record at i = 0 is
                                                    // shown as "1".
                                                    String s = String.valueOf((i + 1));

                                                    Log.d("NO", "run: " + s);

                                                    NO.setText(s);
                                                    // The number and payment columns always show "-",
                                                    // and the value named date holds the payment field
                                                    // and fills the amount column.
                                                    number.setText("-");
                                                    password.setText(txn);
                                                    name.setText(date);
                                                    payment.setText("-");

                                                    // The start and end dates are stacked on two lines
                                                    // of a single cell.
                                                    cdate.setText(publishtime + "\n" + endtime);


                                                    headerRowB.addView(NO);
                                                    headerRowB.addView(number);
                                                    headerRowB.addView(password);
                                                    headerRowB.addView(name);
                                                    headerRowB.addView(payment);

                                                    headerRowB.addView(cdate);


                                                    // The column titles are only filled in above the first entry
                                                    if (i == 0) {

                                                        // The six titles match the six value cells of
                                                        // headerRowB in order: index, number, platform,
                                                        // amount, type and date.
                                                        headerRow.setBackgroundResource(R.drawable.mybet_bg_02);
                                                        TextView NOlabel = new TextView(MainActivity.getInstance());
                                                        TextView folder = new TextView(MainActivity.getInstance());
                                                        TextView uid = new TextView(MainActivity.getInstance());
                                                        TextView agname = new TextView(MainActivity.getInstance());
                                                        TextView txnname = new TextView(MainActivity.getInstance());
                                                        TextView cdatelabel = new TextView(MainActivity.getInstance());


                                                        NOlabel.setGravity(Gravity.CENTER);

                                                        NOlabel.setWidth(10);

                                                        folder.setGravity(Gravity.CENTER);

                                                        folder.setWidth(10);

                                                        uid.setGravity(Gravity.CENTER);

                                                        uid.setWidth(20);

                                                        agname.setGravity(Gravity.CENTER);

                                                        agname.setWidth(10);

                                                        txnname.setGravity(Gravity.CENTER);

                                                        txnname.setWidth(10);

                                                        cdatelabel.setGravity(Gravity.CENTER);

                                                        cdatelabel.setWidth(5);


                                                        folder.setText("单号");
                                                        uid.setText("平台");
                                                        agname.setText("金额");
                                                        txnname.setText("类型");
                                                        cdatelabel.setText("日期");
                                                        NOlabel.setText("序号");

                                                        headerRow.addView(NOlabel);
                                                        headerRow.addView(folder);
                                                        headerRow.addView(uid);
                                                        headerRow.addView(agname);
                                                        headerRow.addView(txnname);

                                                        headerRow.addView(cdatelabel);


                                                    }

                                                    // Value text is white, to stand out against the row
                                                    // background.
                                                    NO.setTextColor(Color.parseColor("#ffffff"));
                                                    number.setTextColor(Color.parseColor("#ffffff"));
                                                    password.setTextColor(Color.parseColor("#ffffff"));
                                                    name.setTextColor(Color.parseColor("#ffffff"));
                                                    payment.setTextColor(Color.parseColor("#ffffff"));

                                                    cdate.setTextColor(Color.parseColor("#ffffff"));

                                                    // getLayoutParams() is only non-null here because NO
                                                    // was already added to headerRowB, which gave it
                                                    // TableRow.LayoutParams; calling this before addView
                                                    // would fail with a NullPointerException.
                                                    TableRow.LayoutParams layoutParams = (TableRow.LayoutParams) NO.getLayoutParams();
                                                    layoutParams.span = 1;
                                                    layoutParams.leftMargin = 10;
                                                    layoutParams.rightMargin = 10;
                                                    NO.setLayoutParams(layoutParams);


                                                    // The title row goes in first, so on the first
                                                    // record the titles sit above the values.
                                                    tablelayoutheaderB.addView(headerRow);
                                                    tablelayoutheaderB.addView(headerRowB);

                                                    tableRow5.addView(tablelayoutheaderB);


                                                    tablelayout5.addView(tableRow5);
                                                }

                                            }

                                        }


                                    }
                                } catch (JSONException e) {
                                    // A parse failure closes the loader and shows a busy message
                                    // through Soap.Message, leaving the table empty.
                                    e.printStackTrace();
                                    Log.d("imagew", "onResponse: " + e);
                                    iosDialog2.dismiss();
                                    Soap.Message("系统繁忙 请稍后再试", MainActivity.getInstance());
                                }


                            }


                        });
                    }

                    // Called for connection errors and timeouts, and also from onResponse when the
                    // body cannot be read.
                    @Override
                    public void onFailure(Call call, IOException e) {
                        Log.e("HttpPo1234", "testHttpPost ... onFailure() e=" + e);
                        MainActivity.getInstance().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                iosDialog2.dismiss();
                                // The alert cannot be cancelled, so it closes only through its
                                // confirm button.
                                AlertDialog.Builder builder = new AlertDialog.Builder(MainActivity.getInstance());
                                builder.setMessage("系统繁忙 请稍后再试");
                                builder.setCancelable(false);
                                builder.setPositiveButton("确认", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        dialog.dismiss();
                                    }
                                }).show();
                            }
                        });

                    }



                });


            }
        });

    }



    /**
     * Resets both dates to today and builds the two pickers; called from Wbackwater each time the
     * dialog opens, so earlier choices are not kept.
     */
    public static void initDatePicker() {
        // Formats now as "yyyy-MM-dd HH:mm"; splitting on the space keeps only the date part for
        // the labels.
        final String now = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).format(new Date());
        currentDate.setText(now.split(" ")[0]);
        currentDate2.setText(now.split(" ")[0]);

        TEXTdate = "";
        TEXTdate2 = "";

        // Both dates start as today, so submitting without changing them asks for a single day.
        TEXTdate = currentDate.getText().toString();
        TEXTdate2 = currentDate2.getText().toString();

        // The picker range runs from a fixed earliest time up to now, so future dates cannot be
        // chosen.
        customDatePicker1 = new CustomDatePicker(MainActivity.getInstance(), new CustomDatePicker.ResultHandler() {
            @Override
            public void handle(String time) {
                // The picker returns date and time; only the part before the space is kept, and
                // TEXTdate is taken back from the label so both always match.
                currentDate.setText(time.split(" ")[0]);


                TEXTdate = "";

                TEXTdate = currentDate.getText().toString();
            }
        }, "2010-01-01 00:00", now);

        // Time columns are hidden and scrolling does not wrap, so only a date within the range can
        // be picked.
        customDatePicker1.showSpecificTime(false);
        customDatePicker1.setIsLoop(false);

        customDatePicker2 = new CustomDatePicker(MainActivity.getInstance(), new CustomDatePicker.ResultHandler() {
            @Override
            public void handle(String time) {
                // Same handling as the start picker, applied to the end date.
                currentDate2.setText(time.split(" ")[0]);
                TEXTdate2 = "";

                TEXTdate2 = currentDate2.getText().toString();
            }
        }, "2010-01-01 00:00", now);
        customDatePicker2.showSpecificTime(false);
        customDatePicker2.setIsLoop(false);


    }
}
