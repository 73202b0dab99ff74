/*
 * Drives a withdrawal panel that lives in TatmDialog.mDialog, with every method except onCreate
 * static and every view looked up from that dialog or from MainActivity.getInstance(). TakeATM
 * wires the panel and fires two POSTs of hand-built XML: balance() fills the balance fields, and
 * spinners() loads the withdrawal limits, the bank-card list and a table of deposit records.
 * checkxmldiv and checkxml check the typed amount against those limits and submit it, then rerun
 * balance() and spinners() once the result is closed. Replies are read on OkHttp's thread and
 * handled in runOnUiThread tasks, which keep only the text before the first '<' as JSON. The
 * Ageegame flag and the shared iosDialog2 loading dialog tie the requests together.
 */
package com.pelvebex.gold111;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import com.gmail.samehadar.iosdialog.IOSDialog;

import java.io.IOException;
import java.util.HashMap;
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

/**
 * The activity itself only forwards onCreate; the static methods never use an instance of it and
 * work on TatmDialog.mDialog instead, so that dialog's layout must be in place before any of them
 * runs.
 */
public class WatmActivity extends AppCompatActivity {

    private static SharedPreferences settings2;
    /**
     * Server-supplied message that checkxml shows when the amount is outside the limits; it stays
     * null until a withdraw1 reply has been parsed.
     */
    private static String ErrorMessage;
    /**
     * Inclusive lower bound on the withdrawal amount, parsed from the withdraw1 reply. Both limits
     * start at 0, so until that reply arrives checkxml accepts only 0: an input of 500 fails 500
     * <= 0 and goes to the error branch.
     */
    private static int min_withdraw;
    private static int max_withdraw;
    /**
     * Bank-card selector, bound from TatmDialog.mDialog by TakeATM and checkxmldiv; the withdraw1
     * reply handler sets its adapter and selection listener, so it has to be bound before that
     * handler runs.
     */
    private static Spinner spinner;
    /**
     * These five fields hold the details of the card picked in the spinner, copied from the
     * withdraw1 data array by the selection listener and sent by checkxml; they stay empty strings
     * until a selection fires.
     */
    private static String bankname="";
    private static String cname="";
    private static String cardno="" ;
    private static String capital ="";
    private static String city="";
    private static String u="";
    /**
     * Loading dialog shared by all requests; TakeATM and checkxml each replace it with a new
     * instance, and each handler dismisses whichever instance the field holds at the moment it
     * runs.
     */
    private static IOSDialog iosDialog2;
    /**
     * Pixel size to which each record's downloaded image is scaled, 50 by 50 with height.
     */
    private static int width=50;
    private static int height=50;
    /**
     * Last image address handed to AsyncImageLoader2; overwritten for the waiting image and again
     * for every record row.
     */
    private static String imgUrl;
    private static String signin="";
    /**
     * Busy flag: checkxml does nothing while it is false. balance() clears it until its reply or
     * failure arrives, and checkxml clears it until the user closes the result or error dialog.
     */
    private static Boolean Ageegame=true;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // No layout is set here; the views this class touches belong to TatmDialog.mDialog and
        // MainActivity.
        super.onCreate(savedInstanceState);
    }

    /**
     * Escapes text for the XML request bodies: TextUtils.htmlEncode turns <, >, &, ' and " into
     * entities, so a card name such as A&B is sent as A&amp;B and cannot break the element.
     * String.valueOf turns a null argument into the text "null".
     */
    private static String xmlText(String value) {
        return TextUtils.htmlEncode(String.valueOf(value));
    }

    /**
     * Every findViewById here reads from TatmDialog.mDialog, so that dialog must already hold the
     * inflated panel when this is called.
     */
    public static void TakeATM() {

        // Built non-cancelable so a tap outside or Back cannot close it while a request is
        // pending; TakeATM shows it only from the signbtn2 handler, while the reply handlers
        // dismiss it.
        iosDialog2 = new IOSDialog.Builder(MainActivity.getInstance())
                        .build();
                iosDialog2.setCancelable(false);
                iosDialog2.setCanceledOnTouchOutside(false);
                iosDialog2.setContentView(R.layout.gifview);
                // Both requests are asynchronous; their replies land later on the UI thread and
                // fill umoney, the spinner and the record table.
                balance();
                spinners();
                ImageView newaccount=(ImageView)TatmDialog.mDialog.findViewById(R.id.newaccount);

                // Opens the card-binding dialog; spinners() opens the same dialog when the server
                // lists a card with an empty bank name.
                newaccount.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        AddbankcardDialog addbankcardDialog=new AddbankcardDialog(MainActivity.getInstance());
                        addbankcardDialog.show();
                    }
                });


                // Asks the main window to keep the soft keyboard hidden when the panel comes up.
                MainActivity.getInstance().getWindow().setSoftInputMode(
                        WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);

                // Assigned after spinners() has already been queued; only the withdraw1 reply
                // handler reads it, so it has to be set before that handler runs.
                spinner = (Spinner) TatmDialog.mDialog.findViewById(R.id.spinner);

                Button signbtn2=(Button)TatmDialog.mDialog.findViewById(R.id.signbtn2);
                // The loading dialog is shown right after the request is queued;
                // allgame_to_LOBBY2's reply handlers dismiss it.
                signbtn2.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        allgame_to_LOBBY2();
                        iosDialog2.show();
                    }
                });
    }
    /**
     * Entry check for a withdrawal: only an empty amount is caught here, while number parsing and
     * the limit check happen in checkxml.
     */
    public static void checkxmldiv(){
        EditText cmoney=(EditText)TatmDialog.mDialog.findViewById(R.id.cmoney);
        spinner = (Spinner) TatmDialog.mDialog.findViewById(R.id.spinner);
        Log.d("124354sdsf", "onClick: "+cmoney);

        // length() counts raw characters, so a lone space passes this test, and checkxml then
        // parses the trimmed, empty text.
        if (cmoney==null || cmoney.length()<=0) {
            AlertDialog.Builder alertEntry = new AlertDialog.Builder(MainActivity.getInstance());
            alertEntry.setMessage("请输入提现金额!!");
            alertEntry.setCancelable(false);
            alertEntry.setPositiveButton("确认", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            }).show();

        }
        else {
            // Hands over the views just looked up; checkxml reads the amount from cmoney and
            // clears it afterwards.
            checkxml(cmoney,spinner);

        }
    }
    /**
     * Posts an XML 'balance' request and writes the returned balance into both the panel's umoney
     * field and the main screen's money field. Its client gets 30-second connect, read and write
     * timeouts, unlike the default-built clients in the other methods.
     */
    public static void balance(){
        OkHttpClient Client = new OkHttpClient().newBuilder()
                .connectTimeout(30, TimeUnit.SECONDS)
                .readTimeout(30,TimeUnit.SECONDS)
                .writeTimeout(30, TimeUnit.SECONDS)
                .build();

        String response2reb;
        // Uid and session code come from the "data" preferences; a missing key is sent as the
        // literal text "no value" rather than stopping the request.
        SharedPreferences settings2 = MainActivity.getInstance().getSharedPreferences("data", 0);
        String uid = settings2.getString("idField", "no value");
        String session_code2 = settings2.getString("sessionidField", "no value");
        {
            // Cleared before the request so checkxml refuses to start while the balance is being
            // fetched; both the failure and the response handler set it back to true.
            Ageegame=false;

            String jsonUrl2 = MainActivity.URL + "APP_api/balance_APP_api.aspx";
            MediaType reb = MediaType.parse("text/xml; charset=utf-8");
            // Only uid and session code pass through xmlText; MainActivity.station is inserted
            // into the body as it is.
            response2reb =
                    "<?xml version='1.0' encoding='UTF-8'?><request action='balance'><element><properties name='uid'>" + xmlText(uid) + "</properties><properties name='session_code'>" + xmlText(session_code2) + "</properties><properties name='station'>" + MainActivity.station + "</properties></element></request>";
            RequestBody subBodya = RequestBody.create(reb, response2reb);

            Request requesta = new Request.Builder()

                    .url(jsonUrl2)
                    .post(subBodya)
                    .build();

            // enqueue runs the call on OkHttp's own thread, so both callbacks hop to the UI thread
            // before touching views or dialogs.
            Client.newCall(requesta).enqueue(new okhttp3.Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    MainActivity.getInstance().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            Ageegame=true;
                            Log.e("HttpPo1234", "testHttpPost ... onFailure() e=" + String.valueOf(e));
                            AlertDialog.Builder alertEntry = new AlertDialog.Builder(MainActivity.getInstance());
                            alertEntry.setMessage("系统繁忙 请稍后再试");
                            alertEntry.setCancelable(false);
                            alertEntry.setPositiveButton("确认", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                    // Here and in onResponse it is MainActivity's own iosDialog2
                                    // that gets dismissed, not this class's field.
                                    MainActivity.iosDialog2.dismiss();
                                }

                            }).show();
                        }
                    });
                }


                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    // The body is read on the OkHttp thread because string() blocks on network
                    // I/O; only the finished text is passed to the UI task.
                    final String bodystring = response.body().string();
                    MainActivity.getInstance().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            MainActivity.iosDialog2.dismiss();
                            // Keeps the text before the first '<'. For a body
                            // {"balance":"120.50"}<br/> element 0 is {"balance":"120.50"}, which
                            // parses; a body that starts with '<' gives "" at element 0, the parse
                            // fails and jobj2 stays an empty object.
                            String[] result2 = bodystring.split("<");
                            Ageegame=true;

                            JSONObject jobj2 = new JSONObject();
                            try {
                                jobj2 = new JSONObject(result2[0]);
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                            try {
                                jobj2 = new JSONObject(result2[0]);
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }


                            try {
                                // A reply carrying the account_detected resource text is handed to
                                // Soap.isLoginOtherDevice instead of being read as a balance.
                                if (bodystring.contains(MainActivity.getInstance().getString(R.string.account_detected))){
                                    Soap.isLoginOtherDevice(result2[0]);
                                }else {
                                    // getString throws JSONException when "balance" is absent,
                                    // including the empty-object case above; the catch then
                                    // dismisses this class's loading dialog and neither field
                                    // changes.
                                    String balance = jobj2.getString("balance");
                                    // An empty balance string leaves both fields showing their
                                    // previous value.
                                    if (balance != null && balance.length() != 0) {
                                        TextView umoney = (TextView) TatmDialog.mDialog.findViewById(R.id.umoney);
                                        umoney.setText(balance);
                                        TextView money = (TextView) MainActivity.getInstance().findViewById(R.id.money);
                                        money.setText(balance);

                                    }
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            iosDialog2.dismiss();}

                        }
                    });
                }


            });

        }

    }
    /**
     * Sends action allgame_to_LOBBY, shows the reply's "balance" field as a message, and when the
     * user confirms it fetches the balance again and writes it to umoney. Both requests go through
     * Soap's shared client and request object.
     */
    public static void allgame_to_LOBBY2(){
        SharedPreferences settings = MainActivity.getInstance().getSharedPreferences("data", 0);
        String user = settings.getString("idField", "no value");
        String sesstionid=settings.getString("sessionidField", "no value");
        final HashMap<String,String> hashMap=new HashMap();
        hashMap.put("uid",user);
        hashMap.put("session_code",sesstionid);
        // XmlRequest must run before the next line, because newCall sends whatever
        // Soap.requestPost holds; swapping them would resend the request Soap built last.
        Soap.XmlRequest("APP_api/allgame_to_LOBBY_APP_api.aspx","allgame_to_LOBBY",hashMap);
        Soap.Client.newCall(Soap.requestPost).enqueue(new okhttp3.Callback() {

                @Override
                public void onFailure(Call call, IOException e) {
                    Log.e("HttpPo1234", "testHttpPost ... onFailure() e=" + e);
                    iosDialog2.dismiss();
                }

                @Override
                public void onResponse(Call call, Response response) throws IOException {

                    final String bodystring = response.body().string();

                    MainActivity.getInstance().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            iosDialog2.dismiss();
                            String[] result2 = bodystring.split("<");

                            JSONObject jobj2 = new JSONObject();
                            try {
                                jobj2 = new JSONObject(result2[0]);
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                            try {
                                jobj2 = new JSONObject(result2[0]);
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }


                            try {
                                // The message shown is whatever the server put under "balance"; a
                                // reply without that key goes to the catch, which only dismisses
                                // the loading dialog.
                                String balance = jobj2.getString("balance");
                                android.support.v7.app.AlertDialog.Builder alertshow = new android.support.v7.app.AlertDialog.Builder(MainActivity.getInstance());
                                alertshow.setMessage(balance);
                                alertshow.setPositiveButton("确认", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        dialog.dismiss();
                                        // 刷新余额
                                        hashMap.put("uid",user);
                                        hashMap.put("session_code",sesstionid);
                                        // The map still holds the same uid and session code and
                                        // now feeds a 'balance' request; again XmlRequest has to
                                        // run before newCall reads Soap.requestPost.
                                        Soap.XmlRequest("APP_api/balance_APP_api.aspx","balance",hashMap);
                                        Soap.Client.newCall(Soap.requestPost).enqueue(new okhttp3.Callback() {
                                            @Override
                                            public void onFailure(Call call, IOException e) {
                                                MainActivity.getInstance().runOnUiThread(new Runnable() {
                                                    @Override
                                                    public void run() {

                                                        Log.e("HttpPo1234", "testHttpPost ... onFailure() e=" + String.valueOf(e));


                                                    }
                                                });
                                            }

                                            @Override
                                            public void onResponse(Call call, Response response) throws IOException {
                                                final String r= response.body().string();
                                                MainActivity.getInstance().runOnUiThread(new Runnable() {
                                                    @Override
                                                    public void run() {
                                                        // Same before-the-first-'<' rule as the other
                                                        // handlers; on a parse failure jobj stays empty,
                                                        // getString throws and umoney keeps its old text.
                                                        String[] data=r.split("<");
                                                        JSONObject jobj = new JSONObject();
                                                        try {
                                                            jobj = new JSONObject(data[0]);
                                                        } catch (JSONException e) {
                                                            e.printStackTrace();
                                                        }
                                                        try {
                                                            String balance = jobj.getString("balance");
                                                            TextView umoney = (TextView) TatmDialog.mDialog.findViewById(R.id.umoney);
                                                            umoney.setText(balance);
                                                            iosDialog2.dismiss();

                                                        } catch (JSONException e) {
                                                            e.printStackTrace();
                                                        }
                                                    }
                                                });
                                            }
                                        });


                                    }
                                }).show();
                                // Runs right after show(), before the user confirms, so it logs
                                // the same value the message displays.
                                Log.d("balance2", "onResponse: " + balance);

                            } catch (JSONException e) {
                                e.printStackTrace();
                                iosDialog2.dismiss();
                            }

                        }
                    });
                }


            });

    }
    /**
     * Posts a 'withdraw1' request and rebuilds three parts of the panel from the reply: the
     * pending-withdrawal image, the limits with the bank-card spinner, and the deposit record
     * table. checkxml calls it again after each submitted withdrawal so the panel reflects the new
     * state.
     */
    public static void spinners(){
        OkHttpClient Client = new OkHttpClient().newBuilder()
                .build();

        String response2reb;
        SharedPreferences settings2 = MainActivity.getInstance().getSharedPreferences("data", 0);
        String uid = settings2.getString("idField", "no value");
        Log.d("abbc", uid);

        String session_code2 = settings2.getString("sessionidField", "no value");
        {
            String jsonUrl2 = MainActivity.URL + "APP_api/withdraw1_APP_api.aspx";
            MediaType reb = MediaType.parse("text/xml; charset=utf-8");
            response2reb =
                    "<?xml version='1.0' encoding='UTF-8'?><request action='withdraw1'><element><properties name='uid'>" + xmlText(uid) + "</properties><properties name='session_code'>" + xmlText(session_code2) + "</properties><properties name='station'>" + MainActivity.station + "</properties></element></request>";
            RequestBody subBodya = RequestBody.create(reb, response2reb);

            Request requesta = new Request.Builder()

                    .url(jsonUrl2)
                    .post(subBodya)
                    .build();

            // Failure only shows a busy notice; limits, spinner and table keep whatever the
            // previous reply left in them.
            Client.newCall(requesta).enqueue(new okhttp3.Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    Log.e("HttpPo1234", "testHttpPost ... onFailure() e=" + e);
                    MainActivity.getInstance().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            AlertDialog.Builder alertEntry = new AlertDialog.Builder(MainActivity.getInstance());
                            alertEntry.setMessage("系统繁忙 请稍后再试");
                            alertEntry.setCancelable(false);
                            alertEntry.setPositiveButton("确认", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                }

                            }).show();
                        }
                    });
                }

                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    final String bodystring = response.body().string();
                    MainActivity.getInstance().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            Log.d("123", "code: ");
                            String[] result2 = bodystring.split("<");

                            Log.d("dbackw", bodystring);
                            Log.d("dbackw23", result2[0]);

                            ImageView checkimage = (ImageView) TatmDialog.mDialog.findViewById(R.id.checkimage);
                            LinearLayout watmce = (LinearLayout) TatmDialog.mDialog.findViewById(R.id.watmce);
    final TableLayout table = (TableLayout) TatmDialog.mDialog.findViewById(R.id.tablelayout6);
    // The table is emptied before either branch, so a pending-withdrawal reply leaves it empty.
    table.removeAllViews();
                            // A reply whose prefix mentions withdraw_icon_wait.png counts as a
                            // pending withdrawal: the whole prefix is used as the image address
                            // and no limits, cards or records are read, so min_withdraw and
                            // max_withdraw keep their earlier values.
                            if (result2[0].contains("withdraw_icon_wait.png")) {
                                // 提款审核中，显示等待图片
                                watmce.setVisibility(View.VISIBLE);
                                checkimage.setVisibility(View.VISIBLE);
                                imgUrl = result2[0];
                                AsyncImageLoader2 asyncImageLoader = new AsyncImageLoader2(MainActivity.getInstance());
                                asyncImageLoader.downloadImage(imgUrl, false, new AsyncImageLoader2.ImageCallback() {

                                    @Override
                                    public void onImageLoaded(Bitmap bitmap, String imageUrl) {
                                        // The loading dialog is closed only when a bitmap arrives;
                                        // a null bitmap leaves it open.
                                        if (bitmap != null) {
                                            checkimage.setImageBitmap(bitmap);
                                            iosDialog2.dismiss();
                                        }

                                    }
                                });
                            } else {
                                watmce.setVisibility(View.GONE);
                                checkimage.setVisibility(View.GONE);
                                try {

                                    JSONObject jobj = new JSONObject(result2[0]);
                                    // Both limits arrive as strings and go through
                                    // Integer.parseInt, so they have to be whole numbers in text
                                    // form.
                                    max_withdraw = Integer.parseInt(jobj.getString("max_withdraw"));
                                    min_withdraw = Integer.parseInt(jobj.getString("min_withdraw"));
                                    ErrorMessage = jobj.getString("ErrorMessage");
                                    Log.d("ErrorMessage2", "ErrorMessage: " + max_withdraw + min_withdraw + ErrorMessage);

                                    {

                                        JSONArray arr = jobj.getJSONArray("data");
                                        // One label per card, in array order, so spinner position
                                        // i matches element i of the data array.
                                        String[] item = new String[arr.length()];
                                        for (int i = 0; i < arr.length(); i++) {
                                            String cmoney = arr.getJSONObject(i).getString("bank");

                                            item[i] = cmoney;
                                            Log.d("cmoney2", cmoney);
                                            Log.d("result2", "onResponse: " + arr.length());
                                            // An empty bank name is taken to mean no card is
                                            // bound: the user is prompted and, on confirming,
                                            // AddbankcardDialog opens. The empty label still goes
                                            // into item.
                                            if (cmoney.equals("")) {
                                                AlertDialog.Builder alertEntry = new AlertDialog.Builder(MainActivity.getInstance());
                                                alertEntry.setMessage("请先绑银行卡");
                                                alertEntry.setPositiveButton("确认", new DialogInterface.OnClickListener() {


                                                    @Override
                                                    public void onClick(DialogInterface dialog, int which) {
                                                        dialog.dismiss();


                                                        AddbankcardDialog addbankcardDialog = new AddbankcardDialog(MainActivity.getInstance());
                                                        addbankcardDialog.show();

                                                    }
                                                }).show();


                                            } else {
                                                // The listener is set again for every card with a
                                                // bank name; each copy reads the same array, so the
                                                // last one set behaves the same as the others.
                                                final JSONArray finalArr = arr;
                                                spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

                                                    @Override
                                                    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                                                        try {
                                                            // ArrayAdapter reports an item's id as its position,
                                                            // so id indexes finalArr directly: picking the
                                                            // second entry gives id 1 and reads data element 1.
                                                            bankname = finalArr.getJSONObject((int) id).getString("bankname");
                                                            cname = finalArr.getJSONObject((int) id).getString("cname");
                                                            cardno = finalArr.getJSONObject((int) id).getString("cardno");
                                                            capital = finalArr.getJSONObject((int) id).getString("capital");
                                                            city = finalArr.getJSONObject((int) id).getString("city");
                                                            Log.d("bankname2", "onItemSelected: " + city + cardno + bankname);
                                                        } catch (JSONException e) {
                                                            e.printStackTrace();
                                                        }
                                                    }

                                                    @Override
                                                    public void onNothingSelected(AdapterView<?> parent) {

                                                    }
                                                });
                                            }

                                        }
                                        // The adapter is built from item even when the bind-card
                                        // prompt was shown, so an empty label can still appear in
                                        // the list.
                                        ArrayAdapter adapter = new ArrayAdapter<String>(MainActivity.getInstance(), R.layout.spinner_style, item);
                                        //为适配器设置下拉列表下拉时的菜单样式。
                                        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                                        //将适配器添加到下拉列表上
                                        spinner.setAdapter(adapter);
                                        Log.d("result3", "onResponse: " + spinner.getSelectedItem().toString());
                                        // The record section is read from the whole body, not from
                                        // the before-'<' prefix used for the limits and cards.
                                        JSONObject jsonObject2 = new JSONObject(bodystring);
                                        String totalDeduct = jsonObject2.getString("total_deduct");
                                        Log.d("total_deduct2", "onResponse: " + totalDeduct);
                                        JSONArray jsonArray = jsonObject2.getJSONArray("amount");
                                        Log.d("length2", "onResponse: " + jsonArray.length());
                                        Log.d("total_deduct2", "onResponse: " + bodystring);
                                        {

                                            // An empty amount array clears the table, shows the
                                            // text08 view and closes the loading dialog.
                                            if (jsonArray.length() == 0) {
                                                table.removeAllViews();


                                                TextView text08 = (TextView) TatmDialog.mDialog.findViewById(R.id.text08);
                                                text08.setVisibility(View.VISIBLE);
                                                Log.d("abbc2tg", "onResponse:abbc2 ");
                                                iosDialog2.dismiss();
                                            } else {

                                                // Each record becomes its own block: a header row
                                                // and a content row wrapped in a nested TableLayout,
                                                // placed in one new row of tablelayout6.
                                                for (int i = 0; i < jsonArray.length(); i++) {
                                                    Log.d("imagewS6", "onResponse: " + jsonArray.length());
                                                    JSONObject obj = jsonArray.getJSONObject(i);
                                                    // All nine keys are read with getString, so a record
                                                    // missing any of them throws and ends the loop
                                                    // through the catch at the end; records already
                                                    // added stay in the table.
                                                    String content = obj.getString("No");
                                                    String created = obj.getString("cdate");
                                                    String method = obj.getString("Ldesc");
                                                    String value = obj.getString("payment");
                                                    String value2 = obj.getString("verifyamount");
                                                    String value3 = obj.getString("turnover");
                                                    String value4 = obj.getString("accept");
                                                    String value5 = obj.getString("uns");
                                                    String value6 = obj.getString("unp");

    // 第一条记录前先清空表格，之后每条记录依次加入
    final TableLayout table2 = (TableLayout) TatmDialog.mDialog.findViewById(R.id.tablelayout6);

    table2.setStretchAllColumns(true);
    // table2 is the same view as table; clearing it for record 0 repeats the earlier
    // removeAllViews, and later records append below.
    if (i == 0) table2.removeAllViews();
    table2.setPadding(0,0,0,0);
                                        // This loop runs once with i2 = 0, so the i2 == 0 branch
                                        // below always runs and every record block gets its own
                                        // header row.
                                        for (int i2 = 0; i2 < 1; i2++) {
    final TableRow tableRow2 = new TableRow(MainActivity.getInstance());
                                            tableRow2.setPadding(0, 0, 0, 10);
    final TableLayout tableLayout = new TableLayout(MainActivity.getInstance());
                                            tableLayout.setStretchAllColumns(true);
                                            tableLayout.setPadding(0, 0, 0, 10);

    final TableRow title = new TableRow(MainActivity.getInstance());
    final TableRow contentRow = new TableRow(MainActivity.getInstance());
                                            contentRow.setPadding(10,0,50,0);

                                    ImageView imageView1=new ImageView(MainActivity.getInstance());
                                    imageView1.setImageResource(R.drawable.icon_record_calendar);
                                    imageView1.setBackgroundColor(Color.rgb(249,248,244));
                                    imageView1.setPadding(-15,-5,50,10);

                                    ImageView icon=new ImageView(MainActivity.getInstance());
                                    icon.setImageResource(R.drawable.icon_record_clock);
                                    icon.setBackgroundColor(Color.rgb(249,248,244));
                                    icon.setPadding(-5,-5,50,10);
                                    ImageView image = new ImageView(MainActivity.getInstance());

                                    image.setPadding(0,10,0,10);
                                    // The accept value is used as an image address and its picture
                                    // fills the seventh column.
                                    imgUrl=value4;

                                    AsyncImageLoader2 asyncImageLoader = new AsyncImageLoader2(MainActivity.getInstance());
                                    asyncImageLoader.downloadImage(imgUrl, false, new AsyncImageLoader2.ImageCallback() {
                                        @Override
                                        public void onImageLoaded(Bitmap bitmap, String imageUrl) {
                                            if (bitmap != null) {
                                                // Scales to width by height whatever the downloaded
                                                // size; the loading dialog is then closed after a
                                                // 3000 ms delay posted through a new Handler.
                                                Bitmap bitmap0=Bitmap.createScaledBitmap(bitmap,width,height,true);//拉伸图片到指定大小
                                                image.setImageBitmap(bitmap0);
                                                Handler updatehandle=new Handler();
                                                updatehandle.postDelayed(new Runnable() {
                                                    @Override
                                                    public void run() {
                                                        iosDialog2.dismiss();
                                                    }
                                                },3000);

                                            }

                                        }
                                    });

    final TextView tv00 = new TextView(MainActivity.getInstance());
    tv00.setPadding(10, 10, 10, 10);
    final TextView tv01 = new TextView(MainActivity.getInstance());
    tv01.setPadding(10, 10, 10, 10);
    final TextView tv02 = new TextView(MainActivity.getInstance());
    tv02.setPadding(5, 10, 10, 10);
    final TextView tv0 = new TextView(MainActivity.getInstance());
    tv0.setPadding(10, 10, 10, 10);
    final TextView tv1 = new TextView(MainActivity.getInstance());
    tv1.setPadding(10, 10, 10, 10);
    final TextView tv2 = new TextView(MainActivity.getInstance());
    tv2.setPadding(10, 10, 10, 10);
    final TextView tv3 = new TextView(MainActivity.getInstance());
    tv3.setPadding(10, 10, 10, 10);
    final TextView tv4 = new TextView(MainActivity.getInstance());
    tv4.setPadding(10, 10, 10, 10);
    final TextView tv5 = new TextView(MainActivity.getInstance());
    tv5.setPadding(10, 10, 10, 10);
    final TextView tv6 = new TextView(MainActivity.getInstance());
    tv6.setPadding(10, 10, 10, 10);
    final TextView tv7 = new TextView(MainActivity.getInstance());
    tv7.setPadding(10, 10, 10, 10);
    final TextView tv8 = new TextView(MainActivity.getInstance());
    tv8.setPadding(10, 10, 10, 10);
    final TextView tv9 = new TextView(MainActivity.getInstance());
    tv9.setPadding(10, 10, 10, 10);
    final TextView tv10 = new TextView(MainActivity.getInstance());
    tv10.setPadding(10, 10, 10, 10);
    final TextView tv11 = new TextView(MainActivity.getInstance());
    tv11.setPadding(10, 10, 10, 10);
    final TextView tv16 = new TextView(MainActivity.getInstance());
    tv16.setPadding(10, 10, 10, 10);
    final TextView tv17 = new TextView(MainActivity.getInstance());
    tv17.setPadding(10, 10, 10, 10);
    final TextView tv18 = new TextView(MainActivity.getInstance());
    tv18.setPadding(10, 10, 10, 10);
    tv1.setText(content);
    tv1.setWidth(10);
    tv1.setGravity(Gravity.CENTER);
    tv3.setText(created);
    tv3.setSingleLine(false);
    tv3.setWidth(100);
    tv3.setGravity(Gravity.CENTER);
    // An empty Ldesc shows "----"; empty uns or unp below show "---".
    if(method.equals("")){
        tv5.setText("----");
    }else {tv5.setText(method);}
    tv5.setSingleLine(false);
    tv5.setWidth(80);
    tv5.setGravity(Gravity.CENTER);
    tv7.setText(value);
    tv7.setWidth(40);
    tv7.setGravity(Gravity.CENTER);
    tv9.setText(value2);
    tv9.setWidth(20);
    tv9.setGravity(Gravity.CENTER);
    tv11.setText(value3);
    tv11.setWidth(40);
    tv11.setGravity(Gravity.CENTER);
    if(value5.equals("")){
        tv16.setText("---");
    }else {
        tv16.setText(value5);}
    tv16.setWidth(40);
    tv16.setGravity(Gravity.CENTER);
    if(value6.equals("")){
        tv18.setText("---");
    }else {tv18.setText(value6);}
    tv18.setWidth(40);
    tv18.setGravity(Gravity.CENTER);
                                            // The nine header labels line up by position with the
                                            // nine cells added to contentRow: No, deposit time,
                                            // deposit item, deposit amount, audit turnover, valid
                                            // bets, passed, administrative fee and promotion
                                            // deduction.
                                            if (i2 == 0) {
                                                title.setBackgroundResource(R.drawable.mybet_bg_02);

                                                TextView tv_0 = new TextView(MainActivity.getInstance());

                                                TextView tv_1 = new TextView(MainActivity.getInstance());

                                                TextView tv_2 = new TextView(MainActivity.getInstance());

                                                TextView tv_3 = new TextView(MainActivity.getInstance());

                                                TextView tv_4 = new TextView(MainActivity.getInstance());

                                                TextView tv_5 = new TextView(MainActivity.getInstance());

                                                TextView tv_6 = new TextView(MainActivity.getInstance());

                                                TextView tv_7 = new TextView(MainActivity.getInstance());

                                                TextView tv_8 = new TextView(MainActivity.getInstance());

                                                tv_0.setGravity(Gravity.CENTER);
                                                tv_0.setWidth(10);

                                                tv_1.setGravity(Gravity.CENTER);
                                                tv_1.setWidth(10);

                                                tv_2.setGravity(Gravity.CENTER);
                                                tv_2.setWidth(20);

                                                tv_3.setGravity(Gravity.CENTER);
                                                tv_3.setWidth(10);

                                                tv_4.setGravity(Gravity.CENTER);
                                                tv_4.setWidth(10);

                                                tv_5.setGravity(Gravity.CENTER);
                                                tv_5.setWidth(5);

                                                tv_6.setGravity(Gravity.CENTER);
                                                tv_6.setWidth(5);

                                                tv_7.setGravity(Gravity.CENTER);
                                                tv_7.setWidth(5);

                                                tv_8.setGravity(Gravity.CENTER);
                                                tv_8.setWidth(10);

                                                tv_0.setText("No");

                                                tv_1.setText("存入时间");

                                                tv_2.setText("存入项目");

                                                tv_3.setText("存入金额");

                                                tv_4.setText("稽核流水");

                                                tv_5.setText("有效投注");

                                                tv_6.setText("通过");

                                                tv_7.setText("行政费用");

                                                tv_8.setText("优惠扣除");

                                                title.addView(tv_0);

                                                title.addView(tv_1);

                                                title.addView(tv_2);

                                                title.addView(tv_3);

                                                title.addView(tv_4);

                                                title.addView(tv_5);

                                                title.addView(tv_6);

                                                title.addView(tv_7);

                                                title.addView(tv_8);
                                            }
    // Order must match the header's: No, cdate, Ldesc, payment, verifyamount, turnover, the accept
    // image, uns, unp. Inserting or moving a cell shifts every later column under the wrong
    // heading.
    contentRow.addView(tv1);
    contentRow.addView(tv3);
    contentRow.addView(tv5);
    contentRow.addView(tv7);
    contentRow.addView(tv9);
    contentRow.addView(tv11);
                                            contentRow.addView(image);
    contentRow.addView(tv16);
    contentRow.addView(tv18);

                                            tv00.setTextColor(Color.parseColor("#FFFFFF"));
                                            tv0.setTextColor(Color.parseColor("#FFFFFF"));
                                            tv02.setTextColor(Color.parseColor("#FFFFFF"));
                                            tv1.setTextColor(Color.parseColor("#FFFFFF"));
                                            tv01.setTextColor(Color.parseColor("#FFFFFF"));
                                            tv2.setTextColor(Color.parseColor("#FFFFFF"));
                                            tv3.setTextColor(Color.parseColor("#FFFFFF"));
                                            tv4.setTextColor(Color.parseColor("#FFFFFF"));
                                            tv5.setTextColor(Color.parseColor("#FFFFFF"));
                                            tv6.setTextColor(Color.parseColor("#FFFFFF"));
                                            tv7.setTextColor(Color.parseColor("#FFFFFF"));
                                            tv8.setTextColor(Color.parseColor("#FFFFFF"));
                                            tv9.setTextColor(Color.parseColor("#FFFFFF"));
                                            tv10.setTextColor(Color.parseColor("#FFFFFF"));
                                            tv11.setTextColor(Color.parseColor("#FFFFFF"));
                                            tv16.setTextColor(Color.parseColor("#FFFFFF"));
                                            tv17.setTextColor(Color.parseColor("#FFFFFF"));
                                            tv18.setTextColor(Color.parseColor("#FFFFFF"));

                                            // getLayoutParams returns null until a view has a
                                            // parent or explicit params; after contentRow.addView
                                            // it holds the TableRow.LayoutParams that TableRow
                                            // generated, which is why these margin tweaks come
                                            // after the addView calls and would fail if moved
                                            // above them.
                                            TableRow.LayoutParams params = (TableRow.LayoutParams) tv3.getLayoutParams();
                                            params.leftMargin=5;
                                            tv3.setLayoutParams(params);

                                            TableRow.LayoutParams params2 = (TableRow.LayoutParams) tv7.getLayoutParams();
                                            params2.leftMargin=20;
                                            tv7.setLayoutParams(params2);

                                            // Negative left margins on tv16 and on the image pull
                                            // those cells left toward the preceding column.
                                            TableRow.LayoutParams params3 = (TableRow.LayoutParams) tv16.getLayoutParams();
                                            params3.leftMargin=-20;
                                            params3.rightMargin=20;
                                            tv16.setLayoutParams(params3);

                                            TableRow.LayoutParams params4 = (TableRow.LayoutParams) image.getLayoutParams();
                                            params4.leftMargin=-20;
                                            image.setLayoutParams(params4);

                                            TableRow.LayoutParams params5 = (TableRow.LayoutParams) tv9.getLayoutParams();
                                            params5.leftMargin=20;
                                            tv9.setLayoutParams(params5);

                                            TableRow.LayoutParams params6 = (TableRow.LayoutParams) tv11.getLayoutParams();
                                            params6.leftMargin=20;
                                            tv11.setLayoutParams(params6);
                                            // Assembly order: header, then content, into the
                                            // nested table, which goes into one new row appended
                                            // to tablelayout6.
                                            tableLayout.addView(title);
                                            tableLayout.addView(contentRow);
                                            tableRow2.addView(tableLayout);
                                            table2.addView(tableRow2);

                                            // The loading dialog closes after each record is
                                            // appended; the image callback also closes it 3 s
                                            // after its bitmap arrives.
                                            iosDialog2.dismiss();
                                        }
                                                }
                                            }
                                        }
                                    }

                            } catch (JSONException e) {
                                // Any JSONException stops processing at that point: limits,
                                // spinner entries or records already applied stay, and the loading
                                // dialog is closed.
                                e.printStackTrace();

                                iosDialog2.dismiss();
                                Log.d("imagew", "onResponse: " + e);
                            }
                        }
                        }
                    });
                }

            });
        }


    }
    /**
     * Submits a withdrawal of the typed amount with the card picked in the spinner; the spinner
     * parameter is not read, and the card details come from the static fields its listener filled.
     */
    public static void checkxml(final EditText cmoney, Spinner spinner){
        // A new loading dialog replaces the field before the busy check, so an early return leaves
        // a fresh, unshown instance in place.
        iosDialog2 = new IOSDialog.Builder(MainActivity.getInstance())
                .build();
        iosDialog2.setCancelable(false);
        iosDialog2.setCanceledOnTouchOutside(false);
        iosDialog2.setContentView(R.layout.gifview);

        String response2reb;
            // Does nothing while Ageegame is false, that is while a balance fetch or an earlier
            // submit is still open; the user gets no message in that case.
            if (!Ageegame) return;
        iosDialog2.show();
        OkHttpClient Client = new OkHttpClient().newBuilder()
                .build();

        SharedPreferences settings2 = MainActivity.getInstance().getSharedPreferences("data", 0);
        String uid = settings2.getString("idField", "no value");
        String session_code2 = settings2.getString("sessionidField", "no value");
        // Integer.parseInt takes only whole-number text after trim: "500" gives 500, while "500.5"
        // or an empty string throws NumberFormatException here, before the flag is cleared.
        int w_money = Integer.parseInt(cmoney.getText().toString().trim());
        // Cleared before the range check, so both branches below must set it back: the request
        // handlers do so when their dialogs are closed, and the error branch in its close button.
        Ageegame=false;
        // Inclusive on both ends: with min_withdraw 100 and max_withdraw 50000, inputs of 100 and
        // 50000 are sent, while 99 and 50001 go to the error branch.
        if (w_money>=min_withdraw&&w_money<=max_withdraw){
            String jsonUrl2 = MainActivity.URL + "APP_api/withdraw2_APP_api.aspx";
            MediaType reb = MediaType.parse("text/xml; charset=utf-8");
            // Card details come from the last onItemSelected call and are empty strings if none
            // has run yet; payment repeats the trimmed input text rather than w_money.
            response2reb =
                    "<?xml version='1.0' encoding='UTF-8'?>" +
                            "<request action='withdraw2'>" +
                            "<element>" +
                            "<properties name='uid'>" + xmlText(uid) + "</properties>" +
                            "<properties name='cname'>" + xmlText(cname) + "</properties>" +
                            "<properties name='bankname'>" + xmlText(bankname) + "</properties>" +
                            "<properties name = 'cardno'>" + xmlText(cardno) + "</properties>"+
                            "<properties name = 'capital'>" + xmlText(capital) + "</properties>" +
                            "<properties name = 'city'>" + xmlText(city) + "</properties>" +
                            "<properties name = 'payment'>" + xmlText(cmoney.getText().toString().trim()) + "</properties>" +
                            "<properties name='session_code'>" + xmlText(session_code2) + "</properties>" +
                            "<properties name='station'>" + MainActivity.station + "</properties>" +
                            "</element>" +
                            "</request>";
            RequestBody subBodya = RequestBody.create(reb, response2reb);

            Request requesta = new Request.Builder()

                    .url(jsonUrl2)
                    .post(subBodya)
                    .build();

            Client.newCall(requesta).enqueue(new okhttp3.Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    MainActivity.getInstance().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            iosDialog2.dismiss();
                            Log.e("HttpPo1234", "testHttpPost ... onFailure() e=" + String.valueOf(e));
                            AlertDialog.Builder alertEntry = new AlertDialog.Builder(MainActivity.getInstance());
                            alertEntry.setMessage("系统繁忙 请稍后再试");
                            alertEntry.setCancelable(false);
                            alertEntry.setPositiveButton("确认", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                    // The flag is restored only when the busy notice is confirmed,
                                    // so checkxml stays blocked while that notice is open.
                                    Ageegame=true;
                                }

                            }).show();
                        }
                    });
                }

                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    final String bodystring = response.body().string();
                    MainActivity.getInstance().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            iosDialog2.dismiss();
                            String[] result2 = bodystring.split("<");
                            android.support.v7.app.AlertDialog.Builder alertshow = new android.support.v7.app.AlertDialog.Builder(MainActivity.getInstance());
                            // The server's text before the first '<' is shown as it is, whether
                            // the withdrawal went through or not; this handler does not parse it.
                            alertshow.setMessage(result2[0]);
                            alertshow.setPositiveButton("关闭", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {

                                    dialog.dismiss();
                                    cmoney.setText("");
                                    // After the result is closed the amount is cleared and the
                                    // panel refreshed; balance() clears Ageegame, and the line
                                    // after spinners() sets it to true again while that refresh is
                                    // still pending.
                                    balance();

                                spinners();
                                    Ageegame=true;
                                }
                            }).show();
                        }
                    });
                }
            });
        }
        else {

            android.support.v7.app.AlertDialog.Builder alertshow = new android.support.v7.app.AlertDialog.Builder(MainActivity.getInstance());
            // ErrorMessage comes from the last parsed withdraw1 reply and is null if none has been
            // parsed.
            alertshow.setMessage(ErrorMessage);
            alertshow.setPositiveButton("关闭", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                    // The loading dialog shown before the range check is closed only here, when
                    // the user dismisses the message.
                    iosDialog2.dismiss();
cmoney.setText("");
                    Ageegame=true;
                }
            }).show();

        }


    }


}
