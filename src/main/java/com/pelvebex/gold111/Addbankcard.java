/*
 * Fills the shared AddbankcardDialog.mDialog with the user's saved bank cards and a spinner of
 * bank types, then checks and posts a new card. addbankcard() is the entry point, and mDialog must
 * already hold its content view because every step finds views in it. It calls bankcardxml() to
 * rebuild the card table, posts a banklist request whose reply fills the spinner, and wires the
 * submit button to checkxml(). Every request is an XML POST under MainActivity.URL, and replies
 * are handled on MainActivity's UI thread. A successful add reopens the dialog, which reruns this
 * sequence and so refreshes the table.
 */
package com.pelvebex.gold111;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import com.gmail.samehadar.iosdialog.IOSDialog;

import java.io.IOException;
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

public class Addbankcard extends AppCompatActivity {
    /**
     * Loading overlay created by checkxml. It is static so the response callbacks and bankcardxml
     * can dismiss it. It keeps pointing at the last overlay after use, so bankcardxml may dismiss
     * one left from an earlier submit.
     */
    private static IOSDialog iosDialog2;
    private static Button signbtnbank;
    private static Button addbankcard;
    private static Button mtransfer;

    private static SharedPreferences settings2;
    private static String u = "";
    private static String signin = "";
    /**
     * The bank-type spinner. It is looked up from mDialog again at each use because a new dialog
     * is built on every show, and an older reference would point at a discarded view.
     */
    private static Spinner spinner;
    private static String imgUrl;
    private static int width = 100;
    private static int height = 100;

    public Addbankcard() {
    }

    /**
     * Only calls super. All the work happens in the static methods, which use
     * MainActivity.getInstance() as their Context rather than this activity.
     */
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }


    /**
     * Starts every step without waiting. The two requests finish later in any order, and the
     * submit listener is attached at once, so the form can be submitted before the spinner has
     * been filled.
     */
    public static void addbankcard() {
        bankcardxml();

        // Each method builds its own client, so no connection pool or settings are shared between
        // the three requests.
        OkHttpClient okClient = new OkHttpClient().newBuilder()
                // 设置连接超时时间
                .connectTimeout(30, TimeUnit.SECONDS)
                // 设置读取超时时间
                .readTimeout(30, TimeUnit.SECONDS)
                // 设置写的超时时间
                .writeTimeout(30, TimeUnit.SECONDS)
                .build();

        Context ctx = MainActivity.getInstance();
        SharedPreferences sp = ctx.getSharedPreferences("data", MODE_PRIVATE);
        String userId = sp.getString("idField", "no value");
        String sessioncode = sp.getString("sessionidField", "no value");

        String URL = MainActivity.URL + "APP_api/banklist_APP_api.aspx";

        MediaType xml = MediaType.parse("text/xml; charset=utf-8");
        // The banklist request carries only the station value, with no uid or session code.
        String xmlStr = "<?xml version='1.0' encoding='UTF-8'?><request action='banklist'><element><properties name='station'>"
                + MainActivity.station + "</properties></element></request>";
        RequestBody requestXml = RequestBody.create(xml, xmlStr);
        Log.d("Response2reb", "onClick: " + xmlStr);
        Request request = new Request.Builder()
                .url(URL)
                .post(requestXml)
                .build();
        // enqueue runs the callbacks on an OkHttp background thread. Both callbacks switch to the
        // UI thread with runOnUiThread before creating dialogs or touching views.
        okClient.newCall(request).enqueue(new Callback() {
            public void onFailure(Call call, IOException e) {
                MainActivity.getInstance().runOnUiThread(new Runnable() {
                    public void run() {
                        Log.e("HttpPo1234", "testHttpPost ... onFailure() e=" + e);
                        // A network failure shows an alert that cannot be cancelled and closes
                        // only through its button. The spinner keeps whatever it had before.
                        final AlertDialog.Builder alertDialog = new AlertDialog.Builder(MainActivity.getInstance());
                        alertDialog.setMessage("系统繁忙 请稍后再试");
                        alertDialog.setCancelable(false);
                        alertDialog.setPositiveButton("确认",
                                new DialogInterface.OnClickListener() {

                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        dialog.dismiss();

                                    }

                                }).show();
                    }
                });
            }

            public void onResponse(Call call, Response response) throws IOException {
                // The body is read here, off the UI thread, because string() performs blocking
                // I/O. It is kept final so the Runnable can capture it.
                final String bodystring = response.body().string();
                MainActivity.getInstance().runOnUiThread(new Runnable() {
                    public void run() {

                        // Splitting on "<" and taking sd[0] keeps only the text before the first
                        // '<', which drops any markup after the JSON. For example,
                        // {"list":["A","B"]}<br> parses as {"list":["A","B"]}. A body with no '<'
                        // is used whole.
                        String[] sd = bodystring.split("<");
                        JSONObject job = new JSONObject();
                        try {

                            JSONObject mHomeObj = new JSONObject(sd[0]);
                            // "list" must be an array whose items are read as strings. They are
                            // copied into e in order, so the spinner shows them in server order
                            // and the first becomes the initial selection.
                            JSONArray list = mHomeObj.getJSONArray("list");
                            String[] e = new String[list.length()];
                            for (int i = 0; i < list.length(); i++) {
                                String str = list.getString(i); //取出单个的字符串
                                e[i] = str;

                            }

                            // The spinner is looked up at reply time, so the reply fills whichever
                            // dialog is current when it arrives.
                            spinner = AddbankcardDialog.mDialog.findViewById(R.id.spinner);

                            ArrayAdapter adapter = new ArrayAdapter<String>(MainActivity.getInstance(),
                                    android.R.layout.simple_spinner_dropdown_item, e);
                            spinner.setAdapter(adapter);
                            Log.d("result3", "onResponse: " + spinner.getSelectedItem().toString());

                        } catch (JSONException e) {
                            e.printStackTrace();
                            Log.d("imagew", "onResponse: " + e);
                        }


                    }
                });
            }

        });


        // The listener is attached right away, before either request has returned.
        signbtnbank = (Button) AddbankcardDialog.mDialog.findViewById(R.id.signbtnbank);
        signbtnbank.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {
                EditText cardno = AddbankcardDialog.mDialog.findViewById(R.id.cardno);
                EditText bankcity = AddbankcardDialog.mDialog.findViewById(R.id.bankcity);
                EditText cname = AddbankcardDialog.mDialog.findViewById(R.id.cname);
                spinner = AddbankcardDialog.mDialog.findViewById(R.id.spinner);


                // Fields are checked in the order card number, bank city, account name, and only
                // the first empty one is reported before the tap ends.
                if (cardno.getText().toString().equals("")) {

                    final AlertDialog.Builder alertDialog = new AlertDialog.Builder(MainActivity.getInstance());
                    alertDialog.setMessage("请输入开户帐号");
                    alertDialog.setPositiveButton("确认",
                            new DialogInterface.OnClickListener() {

                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();

                                }

                            }).show();
                } else if (bankcity.getText().toString().equals("")) {
                    final AlertDialog.Builder alertDialog = new AlertDialog.Builder(MainActivity.getInstance());
                    alertDialog.setMessage("请输入开户行");
                    alertDialog.setPositiveButton("确认",
                            new DialogInterface.OnClickListener() {

                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();

                                }

                            }).show();
                } else if (cname.getText().toString().equals("")) {
                    final AlertDialog.Builder alertDialog = new AlertDialog.Builder(MainActivity.getInstance());
                    alertDialog.setMessage("请输入开户名称");
                    alertDialog.setPositiveButton("确认",
                            new DialogInterface.OnClickListener() {

                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();

                                }

                            }).show();
                } else {
                    // The double-tap guard comes after the empty-field checks, so those alerts
                    // always appear. When Utils.isFastDoubleClick() returns true, the tap is
                    // dropped and no second card request is posted.
                    if (Utils.isFastDoubleClick()) {
                        return;
                    }

                    checkxml(cardno, bankcity, cname, spinner);


                }
            }
        });

    }

    /**
     * Shows the modal loading overlay first, then either rejects an unchosen bank type or posts
     * the addbankcard request. Each path dismisses the overlay: the rejection alert's button, the
     * failure alert's button, or the response handler.
     */
    public static void checkxml(EditText cardno, EditText bankcity, EditText cname, Spinner spinner) {
        iosDialog2 = new IOSDialog.Builder(MainActivity.getInstance())
                .build();

        // The overlay cannot be closed with back or an outside touch, so it stays up until one of
        // those paths dismisses it.
        iosDialog2.setCancelable(false);
        iosDialog2.setCanceledOnTouchOutside(false);
        iosDialog2.setContentView(R.layout.gifview);
        iosDialog2.show();

        Context ctx = MainActivity.getInstance();
        SharedPreferences sp = ctx.getSharedPreferences("data", MODE_PRIVATE);
        String userId = sp.getString("idField", "no value");
        String sessioncode = sp.getString("sessionidField", "no value");

        // A null selection, as with an empty adapter, or an item containing 选择银行种类 counts as no
        // bank chosen. The overlay stays beneath the alert until 关闭 is pressed.
        if (spinner.getSelectedItem() == null || spinner.getSelectedItem().toString().contains("选择银行种类")) {
            final AlertDialog.Builder alertDialog = new AlertDialog.Builder(MainActivity.getInstance());
            alertDialog.setMessage("选择银行种类");
            alertDialog.setPositiveButton("关闭",
                    new DialogInterface.OnClickListener() {

                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            iosDialog2.dismiss();

                        }

                    }).show();
        } else {


            // The uid and session code read above fall back to "no value" when the preferences
            // lack them, and are sent as is.
            OkHttpClient okClient = new OkHttpClient().newBuilder()
                    // 设置连接超时时间
                    .connectTimeout(30, TimeUnit.SECONDS)
                    // 设置读取超时时间
                    .readTimeout(30, TimeUnit.SECONDS)
                    // 设置写的超时时间
                    .writeTimeout(30, TimeUnit.SECONDS)
                    .build();
            String URL = MainActivity.URL + "APP_api/addbankcard_APP_api.aspx";

            MediaType xml = MediaType.parse("text/xml; charset=utf-8");
            // The three typed values are trimmed and passed through TextUtils.htmlEncode, so
            // characters such as < & ' become entities and cannot end an element early; for
            // example, "A&B" is sent as "A&amp;B". The bank type is the spinner item's toString().
            String xmlStr = "<?xml version='1.0' encoding='UTF-8'?>"
                    + "<request action='addbankcard'>"
                    + "<element>"
                    + "<properties name='uid'>" + userId + "</properties>"
                    + "<properties name='session_code'>" + sessioncode + "</properties>"
                    + "<properties name='methods'>" + spinner.getSelectedItem().toString() + "</properties>" //methods
                    + "<properties name = 'cardno'>" + TextUtils.htmlEncode(cardno.getText().toString().trim()) + "</properties>"
                    + "<properties name = 'bankcity'>" + TextUtils.htmlEncode(bankcity.getText().toString().trim()) + "</properties>"
                    + "<properties name = 'name'>" + TextUtils.htmlEncode(cname.getText().toString().trim()) + "</properties>"
                    + "<properties name='station'>" + MainActivity.station + "</properties>"
                    + "</element>"
                    + "</request>";
            RequestBody requestXml = RequestBody.create(xml, xmlStr);
            Log.d("Response2reb", "onClick: " + URL);
            Request request = new Request.Builder()
                    .url(URL)
                    .post(requestXml)
                    .build();

            okClient.newCall(request).enqueue(new Callback() {
                public void onFailure(Call call, IOException e) {
                    MainActivity.getInstance().runOnUiThread(new Runnable() {
                        public void run() {
                            Log.e("HttpPo1234", "testHttpPost ... onFailure() e=" + e);
                            final AlertDialog.Builder alertDialog = new AlertDialog.Builder(MainActivity.getInstance());
                            alertDialog.setMessage("系统繁忙 请稍后再试");
                            alertDialog.setCancelable(false);
                            alertDialog.setPositiveButton("确认",
                                    new DialogInterface.OnClickListener() {

                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            dialog.dismiss();
                                            iosDialog2.dismiss();
                                        }

                                    }).show();
                        }
                    });
                }

                public void onResponse(Call call, Response response) throws IOException {
                    final String bodystring = response.body().string();
                    MainActivity.getInstance().runOnUiThread(new Runnable() {
                        public void run() {
                            // The overlay is dismissed before the reply is inspected, so it closes
                            // whether or not the add succeeded.
                            iosDialog2.dismiss();
                            String[] sd = bodystring.split("<");


                            // Success means the reply contains 成功 anywhere. The text before the
                            // first '<' is then shown as the alert message.
                            if (bodystring.contains("成功")) {
                                final AlertDialog.Builder alertDialog = new AlertDialog.Builder(MainActivity.getInstance());
                                alertDialog.setMessage(sd[0]);
                                alertDialog.setPositiveButton("确认",
                                        new DialogInterface.OnClickListener() {

                                            @Override
                                            public void onClick(DialogInterface dialog, int which) {
                                                dialog.dismiss();

                                                // Closing this dialog and showing a new
                                                // AddbankcardDialog reruns addbankcard(), which
                                                // fetches the saved cards again. The new card then
                                                // appears in the table, and the form starts empty.
                                                AddbankcardDialog.mDialog.dismiss();
                                                new AddbankcardDialog(MainActivity.getInstance()).show();
                                            }

                                        }).show();
                            } else {
                                // Any other reply passes its text before the first '<' to
                                // Soap.Message, together with the activity.
                                Soap.Message(sd[0], MainActivity.getInstance());
                            }


                        }
                    });
                }
            });
        }
    }

    /**
     * Fetches the saved cards for the stored uid and session code and rebuilds tablelayout6 inside
     * mDialog. "no value" is sent for either preference that is missing.
     */
    public static void bankcardxml() {
        Context ctx = MainActivity.getInstance();
        SharedPreferences sp = ctx.getSharedPreferences("data", MODE_PRIVATE);
        String userId = sp.getString("idField", "no value");
        String sessioncode = sp.getString("sessionidField", "no value");

        OkHttpClient okClient = new OkHttpClient().newBuilder()
                // 设置连接超时时间
                .connectTimeout(30, TimeUnit.SECONDS)
                // 设置读取超时时间
                .readTimeout(30, TimeUnit.SECONDS)
                // 设置写的超时时间
                .writeTimeout(30, TimeUnit.SECONDS)
                .build();
        String URL = MainActivity.URL + "APP_api/bankcard_APP_api.aspx";

        MediaType xml = MediaType.parse("text/xml; charset=utf-8");
        String xmlStr = "<?xml version='1.0' encoding='UTF-8'?><request action='bankcard'><element><properties name='uid'>"
                + userId + "</properties><properties name='session_code'>" + sessioncode + "</properties><properties name='station'>"
                + MainActivity.station + "</properties></element></request>";
        RequestBody requestXml = RequestBody.create(xml, xmlStr);
        Log.d("Response2reb", "onClick: " + URL);
        Request request = new Request.Builder()
                .url(URL)
                .post(requestXml)
                .build();
        okClient.newCall(request).enqueue(new Callback() {
            public void onFailure(Call call, IOException e) {
                MainActivity.getInstance().runOnUiThread(new Runnable() {
                    public void run() {
                        Log.e("HttpPo1234", "testHttpPost ... onFailure() e=" + e);
                        final AlertDialog.Builder alertDialog = new AlertDialog.Builder(MainActivity.getInstance());
                        alertDialog.setMessage("系统繁忙 请稍后再试");

                        alertDialog.setCancelable(false);
                        alertDialog.setPositiveButton("确认",
                                new DialogInterface.OnClickListener() {

                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        dialog.dismiss();

                                    }

                                }).show();
                    }
                });
            }

            public void onResponse(Call call, Response response) throws IOException {
                final String bodystring = response.body().string();
                MainActivity.getInstance().runOnUiThread(new Runnable() {
                    public void run() {

                        String[] sd = bodystring.split("<");
                        TableLayout table = (TableLayout) AddbankcardDialog.mDialog.findViewById(R.id.tablelayout6);
                        // The table is cleared as soon as a reply arrives, before parsing.
                        // Repeated calls therefore never stack rows, and a reply that fails to
                        // parse leaves the table empty.
                        table.removeAllViews();

                        JSONObject job = new JSONObject();
                        try {

                            // If the text before the first '<' contains the account_detected
                            // string, it is handed to Soap.isLoginOtherDevice and nothing is
                            // drawn.
                            if (sd[0].contains(MainActivity.getInstance().getString(R.string.account_detected))) {
                                Soap.isLoginOtherDevice(sd[0]);
                            } else {

                                // Unlike the banklist reply, the whole body is parsed here, so it
                                // must be pure JSON holding a "data" array of objects with cname,
                                // bankname, cardno and city strings.
                                JSONObject mHomeObj = new JSONObject(bodystring);
                                JSONArray jrr = mHomeObj.getJSONArray("data");
                                // An empty array draws nothing and dismisses any overlay left from
                                // an earlier checkxml call.
                                if (jrr.length() <= 0) {
                                    if (iosDialog2 != null)
                                        iosDialog2.dismiss();
                                } else {

                                    for (int i = 0; i < jrr.length(); i++) {
                                        JSONObject moneycur = jrr.getJSONObject(i);
                                        String cname = moneycur.getString("cname");
                                        String bankname = moneycur.getString("bankname");
                                        String cardno = moneycur.getString("cardno");
                                        // cardno must contain 尾 followed by the trailing digits
                                        // and a closing parenthesis. For example, "xx(尾1234)"
                                        // splits into "xx(" and "1234)", the ")" is removed, and
                                        // the cell shows "尾1234".
                                        String mcardno = cardno.split("尾")[1];
                                        String bankcardno = "尾" + mcardno.replace(")", "");
                                        String city = moneycur.getString("city");


                                        table = (TableLayout) AddbankcardDialog.mDialog.findViewById(R.id.tablelayout6);

                                        table.setStretchAllColumns(true);
                                        table.setPadding(0, 0, 0, 0);
                                        // This loop runs exactly once per card. Each card becomes
                                        // one outer row that wraps its own nested TableLayout
                                        // holding a label row and a data row.
                                        for (int j = 0; j < 1; j++) {
                                            TableRow tr = new TableRow(MainActivity.getInstance());
                                            tr.setPadding(0, 0, 0, 0);
                                            TableLayout table2 = new TableLayout(MainActivity.getInstance());
                                            table2.setStretchAllColumns(true);

                                            table2.setPadding(0, 0, 0, 0);
                                            TableRow tr3 = new TableRow(MainActivity.getInstance());
                                            // tr3 is added for every card, but only the first card
                                            // fills it. Later cards get an empty row with just 15
                                            // px of bottom padding.
                                            tr3.setPadding(0, 0, 0, 15);
                                            TableRow tr5 = new TableRow(MainActivity.getInstance());
                                            tr5.setPadding(10, 0, 50, 0);
                                            ImageView avatar = new ImageView(MainActivity.getInstance());
                                            avatar.setBackgroundColor(Color.rgb(255, 255, 255));
                                            avatar.setPadding(15, 10, 10, 10);

                                            TextView time = new TextView(MainActivity.getInstance());
                                            time.setSingleLine(false);
                                            time.setWidth(40);
                                            time.setGravity(Gravity.CENTER);

                                            TextView user2 = new TextView(MainActivity.getInstance());
                                            user2.setGravity(Gravity.CENTER);

                                            TextView user1 = new TextView(MainActivity.getInstance());
                                            user1.setGravity(Gravity.CENTER);
                                            user1.setSingleLine(false);
                                            user1.setWidth(30);

                                            TextView user4 = new TextView(MainActivity.getInstance());
                                            user4.setPadding(20, 10, 10, 10);
                                            user4.setGravity(Gravity.CENTER);


                                            TextView value = new TextView(MainActivity.getInstance());
                                            value.setPadding(10, 10, 10, 10);
                                            value.setGravity(Gravity.CENTER);
                                            value.setSingleLine(false);
                                            value.setWidth(40);

                                            TextView branch = new TextView(MainActivity.getInstance());
                                            branch.setText(city);
                                            branch.setGravity(Gravity.CENTER);

                                            branch.setSingleLine(false);
                                            branch.setWidth(30);


                                            // 第一行加表头
                                            if (i == 0) {
                                                // The background image and column labels go only
                                                // into the first card's nested table, which makes it
                                                // the header for the list.
                                                tr3.setBackgroundResource(R.drawable.mybet_bg_02);
                                                TextView Virtual_balance = new TextView(MainActivity.getInstance());
                                                Virtual_balance.setGravity(Gravity.CENTER);
                                                Virtual_balance.setWidth(10);
                                                TextView Branch_Head = new TextView(MainActivity.getInstance());
                                                Branch_Head.setGravity(Gravity.CENTER);
                                                Branch_Head.setWidth(10);
                                                TextView state1 = new TextView(MainActivity.getInstance());
                                                state1.setGravity(Gravity.CENTER);
                                                state1.setWidth(20);
                                                TextView oper = new TextView(MainActivity.getInstance());
                                                oper.setGravity(Gravity.CENTER);
                                                oper.setWidth(10);
                                                // The labels follow the data column order below:
                                                // bank name, account name, masked card number,
                                                // branch city.
                                                Virtual_balance.setText("银行名称");
                                                Branch_Head.setText("开户姓名");
                                                state1.setText("卡号");
                                                oper.setText("分行");
                                                tr3.addView(Virtual_balance);
                                                tr3.addView(Branch_Head);
                                                tr3.addView(state1);
                                                tr3.addView(oper);
                                            }


                                            time.setText(bankname);
                                            user1.setText(bankcardno);
                                            value.setText(cname);

                                            // Cells go in the order bankname, cname, masked
                                            // number, city, matching the header labels above.
                                            // setStretchAllColumns lets them grow past their small
                                            // set widths.
                                            tr5.addView(time);
                                            tr5.addView(value);
                                            tr5.addView(user1);
                                            tr5.addView(branch);


                                            // All text is set to white for the dialog's
                                            // background.
                                            time.setTextColor(Color.parseColor("#ffffff"));
                                            user2.setTextColor(Color.parseColor("#ffffff"));
                                            value.setTextColor(Color.parseColor("#ffffff"));

                                            user4.setTextColor(Color.parseColor("#ffffff"));
                                            user1.setTextColor(Color.parseColor("#ffffff"));
                                            branch.setTextColor(Color.parseColor("#ffffff"));
                                            table2.addView(tr3);
                                            table2.addView(tr5);

                                            // A card with an empty bankname is not added. If that
                                            // happens to the first card, the header row is lost
                                            // too, because only i == 0 builds it.
                                            if (!bankname.equals("")) {
                                                tr.addView(table2);
                                                table.addView(tr);
                                            }
                                        }
                                    }


                                }
                            }


                        } catch (JSONException e) {
                            e.printStackTrace();
                        }


                    }
                });
            }

        });


    }


}
