/*
 * Loads transaction records for a chosen date and type and draws them as rows in the table of
 * Transactionrd_dialog. Transactionrd wires that dialog's signbtn. Each tap checks that a type is
 * chosen, shows a spinner, posts a record request built by Soap.XmlRequest with uid, session code,
 * day and methods, and handles the reply on the main thread. A reply whose text before the first <
 * contains the account_detected string goes to Soap.isLoginOtherDevice. Otherwise the reply's JSON
 * data array becomes deposit rows when the body mentions payid, withdrawal rows when it mentions
 * transid, and the no-data text in every other case. The chosen date and type, the spinner and the
 * view references are shared through static fields.
 */
package com.pelvebex.gold111;

import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import com.gmail.samehadar.iosdialog.IOSDialog;

import java.io.IOException;
import java.util.HashMap;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

//交易記錄畫面
public class Transactionrd_activity extends AppCompatActivity {
    public static int width = 150;
    public static int height = 100;
    /**
     * Read when signbtn is tapped and sent as the day parameter; it is not checked, so an empty
     * value is sent as is.
     */
    public static String TEXTdate = "";//選擇日期
    /**
     * Sent as methods; while it is the empty string a tap only shows a prompt and no request is
     * made.
     */
    public static String TEXTmethods = "";//選擇類型
    public static SharedPreferences settings2;
    /**
     * Set by Transactionrd from views inside Transactionrd_dialog.mDialog and used later by the
     * response callback, so they refer to the dialog that was current when Transactionrd last ran.
     */
    private static TextView No_data;
    /**
     * Spinner shown while a request runs; it is dismissed on failure, on a login notice, on a
     * parse error, on the no-data path and at the last record of a list.
     */
    private static IOSDialog iosDialog2;
    private static TableLayout table;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }


    /**
     * Transactionrd_dialog.mDialog must already have its content, because tablelayout6, text08 and
     * signbtn are looked up there. Calling this again builds a new spinner, refreshes the view
     * references and replaces the button's click listener.
     */
    public static void Transactionrd() {
        // One map per Transactionrd call, reused by every tap; each tap overwrites all four keys,
        // so no value from an earlier tap is left behind.
        final HashMap<String, String> hashMap = new HashMap<String, String>();
        //轉輪盤
        iosDialog2 = new IOSDialog.Builder(MainActivity.getInstance())
                .build();

        // Back and outside touches can't close the spinner, so it closes only through the response
        // paths.
        iosDialog2.setCancelable(false);

        iosDialog2.setCanceledOnTouchOutside(false);
        //view
        iosDialog2.setContentView(R.layout.gifview);

        table = Transactionrd_dialog.mDialog.findViewById(R.id.tablelayout6);
        //無資料
        No_data = Transactionrd_dialog.mDialog.findViewById(R.id.text08);
        final Button button = Transactionrd_dialog.mDialog.findViewById(R.id.signbtn);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //如果交易類型未選擇則跳出訊息
                if ("".equals(TEXTmethods)) {
                    //請選擇交易類型
                    Soap.Message("請選擇交易類型",MainActivity.getInstance());
                    return;
                }
                // The window helpers wrap show(): the first runs before the spinner appears and
                // the other two after it is shown.
                NavigationBarUtil.focusNotAle(iosDialog2.getWindow());
                iosDialog2.show();
                NavigationBarUtil.hideNavigationBar(iosDialog2.getWindow());
                NavigationBarUtil.clearFocusNotAle(iosDialog2.getWindow());
                // uid and session_code are read from MainActivity at tap time, so the values
                // current at that moment are sent.
                hashMap.put("uid", MainActivity.user);//帳號
                hashMap.put("session_code", MainActivity.sesstionid);//sesstionid
                hashMap.put("day", TEXTdate);//日期
                hashMap.put("methods", TEXTmethods);//method
                // Builds Soap.requestPost for the record action; it is used on the next line
                // because the next XmlRequest call anywhere replaces it.
                Soap.XmlRequest("APP_api/record_APP_api.aspx", "record", hashMap);
                // enqueue sends the request on an OkHttp background thread and calls back there,
                // which is why both callbacks hand their UI work to runOnUiThread.
                Soap.Client.newCall(Soap.requestPost).enqueue(new okhttp3.Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {
                        MainActivity.getInstance().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // Covers connection errors and the client's 30-second timeouts:
                                // the spinner closes and the system-busy message is shown.
                                iosDialog2.dismiss();
                                Soap.Message(MainActivity.getInstance().getString(R.string.system_busy), MainActivity.getInstance());
                            }
                        });
                    }

                    @Override
                    public void onResponse(Call call, okhttp3.Response response) throws IOException {
                        final String bodystring;
                        try {
                            // The body is read here on the background thread; a read error is
                            // passed to onFailure, so the user sees the same busy message as for a
                            // network error.
                            bodystring = response.body().string();
                        } catch (IOException e) {
                            onFailure(call, e);
                            return;
                        }

                        // All parsing and view changes run on the main thread, working on the body
                        // string captured above.
                        MainActivity.getInstance().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    // Only str[0], the text before the first <, is checked for the
                                    // login notice: for abc<x it is abc. A body without < leaves
                                    // the whole body in str[0].
                                    String str[]=bodystring.split("<");

                                    // Old rows are removed and the no-data text hidden before any
                                    // reply is handled, so repeated queries don't stack rows; only
                                    // the no-data branch shows the text again.
                                    No_data.setVisibility(View.GONE);
                                    //remove tablelayout row
                                    table.removeAllViews();

                                    //帳號重複登入
                                    if (str[0].contains(MainActivity.getInstance().getString(R.string.account_detected))) {
                                        // On the login notice no JSON is parsed; the spinner
                                        // closes and str[0] becomes the message of the
                                        // isLoginOtherDevice dialog.
                                        iosDialog2.dismiss();
                                        Soap.isLoginOtherDevice(str[0]);
                                    } else {
                                        // Parsed before the type is checked, so any other reply
                                        // that is not a JSON object with a data array throws
                                        // JSONException and ends in the catch below with the busy
                                        // message.
                                        JSONArray json = new JSONObject(bodystring).getJSONArray("data");

                                        // The type is chosen by whether the raw body text contains
                                        // payid anywhere, not by the parsed records. payid is
                                        // tested before transid, so a body containing both is
                                        // drawn as deposits.
                                        if (bodystring.contains("payid")) {
//=========================================存款===============================
                                            if (!(json.length() == 0)) {
                                                // One row per record, in array order; an empty data
                                                // array adds no rows and leaves the table cleared.
                                                // getString throws JSONException for a missing key,
                                                // which stops the loop and leaves the rows drawn so
                                                // far.
                                                for (int i = 0; i < json.length(); i++) {

                                                    //解析json字串
                                                    JSONObject json_data = json.getJSONObject(i);
                                                    //日期
                                                    String cdate1 = json_data.getString("cdate1");
                                                    //時間
                                                    String cdate2 = json_data.getString("cdate2");
                                                    //存入和取出
                                                    String payment = json_data.getString("payment");
                                                    //名字
                                                    String payname = json_data.getString("payname");
                                                    //id
                                                    String payid = json_data.getString("payid");
                                                    //存款金額
                                                    String pay = json_data.getString("pay");
                                                    //state_imgurl  為圖片狀態 處理中=01.png，成功=02.png，失败=Skype.lnk.png
                                                    String state_imgurl = json_data.getString("state_imgurl");
                                                    //表格下方間距
                                                    table.setPadding(0, 0, 0, 10);
                                                    // Padding, visibility and stretching are set again
                                                    // for every record; the repeat has the same effect
                                                    // as setting them once.
                                                    table.setVisibility(View.VISIBLE);
                                                    table.setStretchAllColumns(true);
                                                    //偵測json陣列-1時關閉轉輪盤
                                                    if (i >= json.length() - 1) {
                                                        //關閉轉輪盤
                                                        iosDialog2.dismiss();
                                                    }
                                                    // The check above dismisses the spinner once i
                                                    // reaches the last index, for example at i = 2 for
                                                    // three records, before that record's row is built.
                                                    // This inner loop runs exactly once, so each record
                                                    // adds one row.
                                                    for (int j = 0; j < 1; j++) {
                                                        //row
                                                        TableRow tableRow = new TableRow(MainActivity.getInstance());
                                                        //col
                                                        TableLayout tableColum = new TableLayout(MainActivity.getInstance());
                                                        // Each record is nested as table, then tableRow,
                                                        // then tableColum (a TableLayout with stretched
                                                        // columns), then contentrow2, which holds the seven
                                                        // cells.
                                                        tableColum.setStretchAllColumns(true);
                                                        TableRow tableColumn = new TableRow(MainActivity.getInstance());
                                                        TableRow contentrow2 = new TableRow(MainActivity.getInstance());
                                                        // Padding is in pixels: 10 on the left and 50 on the
                                                        // right of the cell row.
                                                        contentrow2.setPadding(10, 0, 50, 0);

                                                        //編號
                                                        TextView id = new TextView(MainActivity.getInstance());
                                                        id.setGravity(Gravity.CENTER);
                                                        id.setSingleLine(false);
                                                        // setWidth takes pixels; these small widths (5, 10
                                                        // and 50 below) are widened by the stretched columns
                                                        // of tableColum.
                                                        id.setWidth(5);
                                                        //交易編號
                                                        TextView transaction_number = new TextView(MainActivity.getInstance());
                                                        transaction_number.setSingleLine(false);
                                                        transaction_number.setGravity(Gravity.LEFT);
                                                        transaction_number.setWidth(10);
                                                        //戶名
                                                        TextView account_name = new TextView(MainActivity.getInstance());
                                                        account_name.setSingleLine(false);
                                                        account_name.setGravity(Gravity.CENTER);
                                                        account_name.setWidth(10);
                                                        //狀態
                                                        TextView status_tv = new TextView(MainActivity.getInstance());
                                                        status_tv.setSingleLine(false);
                                                        status_tv.setGravity(Gravity.CENTER);
                                                        status_tv.setWidth(5);
                                                        //存提
                                                        TextView deposit = new TextView(MainActivity.getInstance());
                                                        deposit.setSingleLine(false);
                                                        deposit.setGravity(Gravity.CENTER);
                                                        deposit.setWidth(5);
                                                        //金額
                                                        TextView amount = new TextView(MainActivity.getInstance());
                                                        amount.setSingleLine(false);
                                                        amount.setGravity(Gravity.CENTER);
                                                        amount.setWidth(5);
                                                        //日期
                                                        TextView data = new TextView(MainActivity.getInstance());
                                                        data.setSingleLine(false);
                                                        data.setGravity(Gravity.LEFT);
                                                        data.setWidth(50);

                                                        // Row numbers are 1-based: the record at i = 0 shows
                                                        // 1.
                                                        id.setText(String.valueOf(i + 1));
                                                        transaction_number.setText(payid);
                                                        // The status cell text and colour come from which
                                                        // file name state_imgurl contains. 01.png gives 处理中
                                                        // in grey, 02.png gives 成功 in green, Skype.lnk.png
                                                        // gives 失败 in red, and anything else gives -- in
                                                        // white. The tests run in that order, so the first
                                                        // match wins.
                                                        account_name.setText(payname);
                                                        //==== 狀態打字判斷01.png 處理中 02.png 成功 Skype.lnk.png 失败====
                                                        if (state_imgurl.contains("01.png")) {
                                                            //狀態
                                                            status_tv.setText("处理中");
                                                            //狀態顏色
                                                            status_tv.setTextColor(Color.parseColor("#666666"));
                                                        } else {
                                                            if (state_imgurl.contains("02.png")) {
                                                                //狀態
                                                                status_tv.setText("成功");
                                                                //狀態顏色
                                                                status_tv.setTextColor(Color.parseColor("#00ff00"));
                                                            } else {
                                                                if (state_imgurl.contains("Skype.lnk.png")) {
                                                                    //狀態
                                                                    status_tv.setText("失败");
                                                                    //狀態顏色
                                                                    status_tv.setTextColor(Color.parseColor("#ff0000"));
                                                                } else {
                                                                    //狀態
                                                                    status_tv.setText("--");
                                                                    //狀態顏色
                                                                    status_tv.setTextColor(Color.parseColor("#ffffff"));
                                                                }
                                                            }
                                                        }
                                                        deposit.setText(payment);
                                                        amount.setText(pay);
                                                        // Date and time share one cell, the time on the
                                                        // second line. The cells are added in the order
                                                        // number, payid, payname, status, payment, pay,
                                                        // date, which fixes the deposit column order.
                                                        data.setText(cdate1 + "\n" + cdate2);
                                                        //編號
                                                        contentrow2.addView(id);
                                                        //交易編號
                                                        contentrow2.addView(transaction_number);
                                                        //戶名
                                                        contentrow2.addView(account_name);
                                                        //狀態
                                                        contentrow2.addView(status_tv);
                                                        //存提
                                                        contentrow2.addView(deposit);
                                                        //金額
                                                        contentrow2.addView(amount);
                                                        //日期
                                                        contentrow2.addView(data);
                                                        // Every cell except status_tv is set to white, so
                                                        // status_tv keeps the colour chosen from
                                                        // state_imgurl.
                                                        id.setTextColor(Color.parseColor("#ffffff"));
                                                        transaction_number.setTextColor(Color.parseColor("#ffffff"));
                                                        account_name.setTextColor(Color.parseColor("#ffffff"));
                                                        deposit.setTextColor(Color.parseColor("#ffffff"));
                                                        amount.setTextColor(Color.parseColor("#ffffff"));
                                                        data.setTextColor(Color.parseColor("#ffffff"));
                                                        //将左列表格加入
                                                        tableColum.addView(contentrow2);
                                                        //将左右列表格加入
                                                        tableRow.addView(tableColum);

                                                        // Rows are appended in loop order, so the table
                                                        // shows the records in the order of the data array.
                                                        table.addView(tableRow);
                                                    }
                                                }
                                            }
//======================================取款記錄===========================================
                                        } else {
                                            // Reached only when the body has no payid. transid
                                            // selects withdrawal rows, and any other body shows
                                            // the no-data text and closes the spinner.
                                            if (bodystring.contains("transid")) {
                                                if (!(json.length() == 0)) {
                                                    // Same per-record flow as the deposit branch. Any of
                                                    // the nine keys read below that is missing, myImage1
                                                    // and myImage2 included, throws JSONException and
                                                    // stops the loop.
                                                    for (int i = 0; i < json.length(); i++) {

                                                        //解析json字串
                                                        JSONObject json_data = json.getJSONObject(i);
                                                        //日期
                                                        String cdate1 = json_data.getString("cdate1");
                                                        //時間
                                                        String cdate2 = json_data.getString("cdate2");
                                                        //金額
                                                        String trans = json_data.getString("trans");
                                                        //來源
                                                        String source = json_data.getString("source");
                                                        //id
                                                        String transid = json_data.getString("transid");
                                                        //目的
                                                        String dest = json_data.getString("dest");
                                                        String myImage1 = json_data.getString("myImage1");
                                                        String myImage2 = json_data.getString("myImage2");
                                                   //state_imgurl  為圖片狀態 處理中=01.png，成功=02.png，失败=Skype.lnk.png
                                                       String state_imgurl = json_data.getString("state_imgurl");
                                                        //表格下方間距
                                                        table.setPadding(0, 0, 0, 10);
                                                        table.setVisibility(View.VISIBLE);
                                                        table.setStretchAllColumns(true);
                                                        //偵測json陣列-1時關閉轉輪盤
                                                        if (i >= json.length() - 1) {
                                                            //關閉轉輪盤
                                                            iosDialog2.dismiss();
                                                        }
                                                        // As for deposits, the check above closes the
                                                        // spinner at the last index, and this loop runs
                                                        // once, adding one row per record.
                                                        for (int j = 0; j < 1; j++) {
                                                            //row
                                                            TableRow tableRow = new TableRow(MainActivity.getInstance());
                                                            //col
                                                            TableLayout tableColum = new TableLayout(MainActivity.getInstance());
                                                            tableColum.setStretchAllColumns(true);
                                                            TableRow tableColumn = new TableRow(MainActivity.getInstance());
                                                            TableRow contentrow2 = new TableRow(MainActivity.getInstance());
                                                            contentrow2.setPadding(10, 0, 50, 0);


                                                            //編號
                                                            TextView id = new TextView(MainActivity.getInstance());
                                                            id.setGravity(Gravity.CENTER);
                                                            id.setSingleLine(false);
                                                            id.setWidth(5);
                                                            //交易編號
                                                            TextView transaction_number = new TextView(MainActivity.getInstance());
                                                            // Unlike the deposit branch, this cell is centred
                                                            // with width 5, and the status_tv cell below has
                                                            // width 10 instead of 5.
                                                            transaction_number.setSingleLine(false);
                                                            transaction_number.setGravity(Gravity.CENTER);
                                                            transaction_number.setWidth(5);
                                                            //戶名
                                                            TextView account_name = new TextView(MainActivity.getInstance());
                                                            account_name.setSingleLine(false);
                                                            account_name.setGravity(Gravity.CENTER);
                                                            account_name.setWidth(10);
                                                            //狀態
                                                            TextView status_tv = new TextView(MainActivity.getInstance());
                                                            status_tv.setSingleLine(false);
                                                            status_tv.setGravity(Gravity.CENTER);
                                                            status_tv.setWidth(10);
                                                            //存提
                                                            TextView deposit = new TextView(MainActivity.getInstance());
                                                            deposit.setSingleLine(false);
                                                            deposit.setGravity(Gravity.CENTER);
                                                            deposit.setWidth(5);
                                                            //金額
                                                            TextView amount = new TextView(MainActivity.getInstance());
                                                            amount.setSingleLine(false);
                                                            amount.setGravity(Gravity.CENTER);
                                                            amount.setWidth(5);
                                                            //日期
                                                            TextView data = new TextView(MainActivity.getInstance());
                                                            data.setSingleLine(false);
                                                            data.setGravity(Gravity.LEFT);
                                                            data.setWidth(50);

                                                            // Here the columns hold number, transid, source,
                                                            // dest, status, trans and date. dest takes the
                                                            // status_tv cell, and the status text goes into the
                                                            // deposit cell.
                                                            id.setText(String.valueOf(i + 1));
                                                            transaction_number.setText(transid);
                                                            account_name.setText(source);
                                                            // Next, the same state_imgurl mapping as for
                                                            // deposits (01.png, 02.png, Skype.lnk.png, otherwise
                                                            // --) sets the text and colour of the deposit cell.
                                                            status_tv.setText(dest);
                                                            //==== 判斷01.png 處理中 02.png 成功 Skype.lnk.png 失败====
                                                            if (state_imgurl.contains("01.png")) {
                                                                //狀態
                                                                deposit.setText("处理中");
                                                                //狀態顏色
                                                                deposit.setTextColor(Color.parseColor("#666666"));
                                                            } else {
                                                                if (state_imgurl.contains("02.png")) {
                                                                    //狀態
                                                                    deposit.setText("成功");
                                                                    //狀態顏色
                                                                    deposit.setTextColor(Color.parseColor("#00ff00"));
                                                                } else {
                                                                    if (state_imgurl.contains("Skype.lnk.png")) {
                                                                        //狀態
                                                                        deposit.setText("失败");
                                                                        //狀態顏色
                                                                        deposit.setTextColor(Color.parseColor("#ff0000"));
                                                                    } else {
                                                                        //狀態
                                                                        deposit.setText("--");
                                                                        //狀態顏色
                                                                        deposit.setTextColor(Color.parseColor("#ffffff"));
                                                                    }
                                                                }
                                                            }
                                                            amount.setText(trans);
                                                            data.setText(cdate1 + "\n" + cdate2);
                                                            //編號
                                                            contentrow2.addView(id);
                                                            //交易編號
                                                            contentrow2.addView(transaction_number);
                                                            //戶名
                                                            contentrow2.addView(account_name);
                                                            //狀態
                                                            contentrow2.addView(status_tv);
                                                            //存提
                                                            contentrow2.addView(deposit);
                                                            //金額
                                                            contentrow2.addView(amount);
                                                            //日期
                                                            contentrow2.addView(data);
                                                            // deposit is left out of the white colours so it
                                                            // keeps its status colour. status_tv, which shows
                                                            // dest here, is set to white.
                                                            id.setTextColor(Color.parseColor("#ffffff"));
                                                            transaction_number.setTextColor(Color.parseColor("#ffffff"));
                                                            account_name.setTextColor(Color.parseColor("#ffffff"));
                                                            status_tv.setTextColor(Color.parseColor("#ffffff"));
                                                            amount.setTextColor(Color.parseColor("#ffffff"));
                                                            //将左列表格加入
                                                            tableColum.addView(contentrow2);
                                                            //将左右列表格加入
                                                            tableRow.addView(tableColum);

                                                            // One row per withdrawal record, appended in array
                                                            // order.
                                                            table.addView(tableRow);
                                                        }
                                                    }
                                                }
                                            } else {
                                                //remove tablelayout row
                                                table.removeAllViews();
                                                //顯示查無資料
                                                No_data.setVisibility(View.VISIBLE);
                                                //關閉轉輪盤
                                                iosDialog2.dismiss();
                                            }
                                        }
                                    }
                                } catch (JSONException e) {
                                    // A reply that is not the expected JSON, or a record missing a
                                    // key, ends here. The spinner closes and the system-busy
                                    // message appears, while rows already added stay in the table.
                                    e.printStackTrace();
                                    //關閉轉輪盤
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
     * Empty override; changes in pointer capture have no effect on this screen.
     */
    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {
    }
}
