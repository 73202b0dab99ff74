/*
 * Shows the deposit methods offered by the server and walks the user through making a deposit with
 * one of them. withdrawal() fetches the method list and caches it in the "data" preferences, and
 * bankshow() turns that cache into one tappable row per method. A bank-transfer, offline or
 * "支付宝付款" row calls checkfinalDeposit(); its response either enables the submit button, which
 * opens WithdrawalDialog, or shows the payid feedback buttons that call deposit_Click(). Any other
 * row calls wechoose(), whose response makes the submit button call deposit_tmp(). The static
 * bankInfo() and bankInfo2() fill views in WithdrawalDialog's mDialog from the shared static
 * fields; every network callback hands its UI work to MainActivity's UI thread.
 */
package com.pelvebex.gold111;

import android.app.AlertDialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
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
import android.widget.Toast;

import com.gmail.samehadar.iosdialog.IOSDialog;

import java.io.IOException;
import java.util.HashMap;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import static com.pelvebex.gold111.Soap.Message;
import static com.pelvebex.gold111.Utils.isFastDoubleClick;
import static com.pelvebex.gold111.WithdrawalDialog.mDialog;

public class WithdrawalActivity extends AppCompatActivity {
    /**
     * One row per deposit method, rebuilt by bankshow() with exactly as many entries as the cached
     * list; the row click handlers loop over it to reset every background before highlighting the
     * tapped row.
     */
    private static TableRow [] tr; //存款方式表格行
    /**
     * One card per receiving account in bankInfo(), reallocated on every response; a card's click
     * handler walks the whole array, so its length must match the JSON array that built it.
     */
    public static TableLayout[] tb; //銀行資料表格
    /**
     * Set to true in bankInfo() and bankInfo2() when the user taps an account; this class only
     * ever sets it to true.
     */
    public static boolean check_choose = false;
    /**
     * Copied from the tapped row's channel before checkfinalDeposit() runs, and sent by the static
     * bankInfo()/bankInfo2() requests, which cannot read the instance fields.
     */
    public static String bank_channel; //查詢銀行資料用的通道
    /**
     * True when the tapped method's name contains "线下"; it hides mode2 and lets the submit check
     * skip the bank-type spinner.
     */
    public static boolean bankway = false; //判斷線上線下銀行
    /**
     * Loading dialog built in onStart() and shown before most requests; it is static so the static
     * and background callbacks can dismiss it.
     */
    private static IOSDialog iosDialog2;
    /**
     * Picks which drawable pair the submit button uses on touch: true on the bank-transfer path,
     * false on the wechoose path.
     */
    Boolean deposit_choose = false;
    private static Button money_submit,pay_finish,pay_error;
    private static TextView choose,deposit_name;
    private static TableRow deposit_name_view;

    public static Spinner bank_choose;
    private String user; //ID
    private String sesstionid; //session
    private String ip; //IP
    /**
     * Request parameters. Each request method puts a fresh map here, passes it to Soap.XmlRequest,
     * then sends Soap.requestPost straight away.
     */
    private static HashMap hashMap;
    /**
     * Index of the next entry of the cached list that bankshow() turns into a row; reset to 0
     * before each build.
     */
    private static int numde=0;
    public static EditText input_money, payee_name,bank_place;
    public static LinearLayout mode1,mode2,mode3,payid_view;

    /**
     * "Y" or "N", set by the pay_finish and pay_error buttons just before deposit_Click() sends
     * it.
     */
    public static String feedback;
    /**
     * Parsed from a checkfinalDeposit() response that is not "no" and is sent back by
     * deposit_Click() with the feedback.
     */
    public static String payid;

    /**
     * Built in bankInfo2() as MainActivity.mobiURL + "images/promotion/" + the entry's guid.
     */
    private static String imgUrl;

    /**
     * Last bitmap delivered by bankInfo2()'s image download; it can be null when a download yields
     * nothing.
     */
    public static Bitmap guid_image;

    /**
     * Code for the chosen deposit-mode label, set by the spinner listener: 网银转账→I, ATM自动柜员机→A,
     * ATM现金入款→C, 银行柜台→B, 手机银行转账→M.
     */
    public static String dp_mode="I";

    public static Spinner deposit_mode;
    /**
     * Inflates the layout, reads the stored login values, binds the views held in static fields,
     * and wires the deposit-mode spinner. Network loading and button wiring happen later, in
     * onStart().
     */
    @Override
    protected void onCreate (Bundle savedInstanceState){

        super.onCreate(savedInstanceState);

        // Removes the window's own background, so only the inflated layout is drawn.
        getWindow().getDecorView().setBackground(null);
        NavigationBarUtil.hideNavigationBar(getWindow());

        setContentView(R.layout.withdrawal);
        // Keeps the soft keyboard closed when the screen opens, even though the layout contains
        // EditTexts.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);

        // The user id and session code go into every instance request; a missing key is sent as
        // the literal "no value".
        SharedPreferences pref = getSharedPreferences("data", MODE_PRIVATE);
        user=  pref.getString("idField", "no value");
        sesstionid=  pref.getString("sessionidField", "no value");
        ip=pref.getString("IP","203.0.113.123");

        choose=(TextView) findViewById(R.id.choose);
        mode1=(LinearLayout) findViewById(R.id.mode1);
        mode2=(LinearLayout) findViewById(R.id.mode2);
        mode3=(LinearLayout) findViewById(R.id.mode3);
        input_money=(EditText) findViewById(R.id.input_money);
        deposit_mode=(Spinner) findViewById(R.id.deposit_mode);
        deposit_name=(TextView) findViewById(R.id.deposit_name);
        payee_name=(EditText)findViewById(R.id.payee_name);
        bank_place=(EditText)findViewById(R.id.bank_place);
        payid_view=(LinearLayout)findViewById(R.id.payid_view);
        deposit_name_view=(TableRow)findViewById(R.id.deposit_name_view);
        bank_choose=(Spinner)findViewById(R.id.bank_choose);

        // The listener matches by label text, so editing a label here means editing the same text
        // in the if-chain below.
        final String select_date[]={"网银转账","ATM自动柜员机","ATM现金入款","银行柜台","手机银行转账"};
        ArrayAdapter adapter=new ArrayAdapter(this, android.R.layout.simple_spinner_dropdown_item,select_date);
        deposit_mode.setAdapter(adapter);

        // Only the ATM and counter modes need a branch name, so only they show deposit_name_view,
        // each with its own caption. Example: choosing "银行柜台" sets "B" and shows the row captioned
        // "银行柜台分行".
        deposit_mode.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {


                    if(select_date[position].equals("网银转账")){
                        deposit_name_view.setVisibility(View.GONE);
                        dp_mode="I";
                    }else if (select_date[position].equals("ATM自动柜员机")){
                        dp_mode="A";
                        deposit_name_view.setVisibility(View.VISIBLE);
                        deposit_name.setText("ATM所属分行");

                    }else if (select_date[position].equals("ATM现金入款")){
                        dp_mode="C";
                        deposit_name_view.setVisibility(View.VISIBLE);
                        deposit_name.setText("ATM所属分行");

                    }else if (select_date[position].equals("银行柜台")){
                        dp_mode="B";
                        deposit_name_view.setVisibility(View.VISIBLE);
                        deposit_name.setText("银行柜台分行");

                    }else if (select_date[position].equals("手机银行转账")){
                        deposit_name_view.setVisibility(View.GONE);
                        dp_mode="M";
                    }else {
                        deposit_name_view.setVisibility(View.GONE);
                        dp_mode="I";

                    }

            }

            // Leaves dp_mode at its last value when the selection is cleared.
            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });


    }
    @Override
    public void onStart(){
        // The dialog is built before withdrawal() runs, because withdrawal() may show it at once;
        // rebuilding it on every start also refreshes the method list each time the screen comes
        // back.
        iosDialog2 = new IOSDialog.Builder(this)
                .build();
        iosDialog2.setCancelable(false);
        iosDialog2.setCanceledOnTouchOutside(false);

        iosDialog2.setContentView(R.layout.gifview);


        withdrawal();


       // Swaps pressed and released drawables by hand, using the bank-transfer pair when
       // deposit_choose is true.
       money_submit=(Button) findViewById(R.id.money_submit);
       money_submit.setOnTouchListener((v,e)-> {
           int action = e.getAction();
           
           if (action == MotionEvent.ACTION_DOWN) {
               if(!deposit_choose){
                   money_submit.setBackground(getResources().getDrawable(R.drawable.money_submit_on));
               }else{
                   money_submit.setBackground(getResources().getDrawable(R.drawable.depsoit_next_on));

               }
           }
           if (action == MotionEvent.ACTION_UP) {
               if(!deposit_choose){
                   money_submit.setBackground(getResources().getDrawable(R.drawable.money_submit));
               }else{
                   money_submit.setBackground(getResources().getDrawable(R.drawable.depsoit_next));

               }

           }
           // Returning false leaves the event unconsumed, so the click listener set later by
           // wechoose() or checkfinalDeposit() still fires.
           return false;
       });

        // Shown through payid_view only after checkfinalDeposit() has stored a payid; this reports
        // "Y" for that payid.
        pay_finish=(Button)findViewById(R.id.pay_finish);
        pay_finish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                feedback="Y";
                deposit_Click(payid,feedback);
            }
        });
        // Same as pay_finish but reports "N" for the stored payid.
        pay_error=(Button)findViewById(R.id.pay_error);
        pay_error.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                feedback="N";
                deposit_Click(payid,feedback);
            }
        });
        ImageView back=(ImageView)findViewById(R.id.back);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                finish();
            }
        });
        super.onStart();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Loads the deposit-method list with a cache-first pattern. On the first visit (withdrawNEW
     * "0") the loading dialog is shown, the bankshow() call at the end finds no valid cache and
     * draws nothing, and the response stores the list, draws it and sets withdrawNEW to "1". On
     * later visits no dialog appears: bankshow() draws the cached list at once, and the response
     * only refreshes the cache for the next visit.
     */
    public void  withdrawal(){


        SharedPreferences settings = getSharedPreferences("data", MODE_PRIVATE);
        // Read once before the request, so the response handler below tests the state as it was
        // when the request was sent.
        String NEW=settings.getString("withdrawNEW","0");
        if(NEW.equals("0")){
            NavigationBarUtil.focusNotAle(iosDialog2.getWindow());
            iosDialog2.show();
            NavigationBarUtil.hideNavigationBar(iosDialog2.getWindow());
            NavigationBarUtil.clearFocusNotAle(iosDialog2.getWindow());

        }



        numde=0;
        hashMap = new HashMap();
        hashMap.put("uid", user);
        hashMap.put("session_code", sesstionid);
        // "choose" request with uid and session_code; its reply holds the "data" array that
        // bankshow() reads.
        Soap.XmlRequest("APP_api/choose_APP_api.aspx", "choose", hashMap);
        Soap.Client.newCall(Soap.requestPost).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {

                // The failure handler touches views and dialogs, so it runs on the UI thread of
                // MainActivity's instance.
                MainActivity.getInstance().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        iosDialog2.dismiss();
                        system_error();

                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {

                final String bodystring = response.body().string();
                iosDialog2.dismiss();
                // Keeps only the text before the first "<!", dropping any markup that follows the
                // JSON. A body that is empty or starts with "<!" yields an empty first piece, so
                // the old cache and withdrawNEW stay as they were.
                String[] split = bodystring.split("<!");

                Log.d("111111111", "onResponse: "+split[0]);

                if(split[0]==null||split[0].length()==0){
                      return;
                }

                // apply() updates the in-memory preferences at once, so the bankshow() call below
                // already reads the new list.
                settings.edit().putString("bankdata",split[0]).apply();

                if(NEW.equals("0")){
                    // Only the first visit redraws from the response; later visits already drew
                    // the cache when the method was called.
                    bankshow();
                }

                // Marked only after a non-empty reply has been cached, so a failed first load
                // shows the loading dialog again next time.
                settings.edit().putString("withdrawNEW","1").apply();
            }
        });
        // Draws whatever is cached now. With no cache, "no value" fails JSON parsing, and
        // bankshow() catches the exception and draws nothing.
        bankshow();

    }
    /**
     * Sets up a non-bank deposit method. The submit listener is removed first, so the button does
     * nothing until the server returns a thdType. A reply containing "thdType" re-arms submit to
     * validate the amount and call deposit_tmp(). Any other reply is passed to the other-device
     * handler or shown as a message.
     */
    public void  wechoose(String payway,String channel,String min_personal,String max_personal){

        money_submit.setOnClickListener(null);
        hashMap = new HashMap();
        hashMap.put("uid", user);
        hashMap.put("session_code", sesstionid);
        hashMap.put("payway", payway);
        hashMap.put("channel", channel);
        Soap.XmlRequest("APP_api/wechoose_APP_api.aspx", "wechoose", hashMap);
        Soap.Client.newCall(Soap.requestPost).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {

                MainActivity.getInstance().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        iosDialog2.dismiss();
                        system_error();

                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {

                final String bodystring = response.body().string();
                MainActivity.getInstance().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Closes the loading dialog that the row click opened before calling this
                        // method.
                        iosDialog2.dismiss();

                        // The JSON is taken from the text before the first "<", as in the other
                        // handlers.
                        String[] split = bodystring.split("<");
                        if (split[0] == null) return;
                        try{

                            if (split[0].contains("thdType")) {
                                JSONObject jsonObject = new JSONObject(split[0]);
                                String mberp = jsonObject.getString("thdType");
                                // An empty thdType leaves the submit button without a listener.
                                if (mberp == null||mberp.equals("")) return;
                                money_submit.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {

                                        // The range check is inclusive and uses the limits of the
                                        // tapped row. Example: with min "100" and max "5000", 50
                                        // shows txt_limit, while 100 or 5000 goes through.
                                        // String.valueOf(amount) sends the parsed number, so
                                        // "0100" is sent as "100".
                                        if (input_money.getText().toString().length() == 0) {
                                            Message(getString(R.string.txt_no_input), WithdrawalActivity.this);
                                        } else {
                                            int amount = Integer.parseInt(input_money.getText().toString());
                                            // 網路 設定最小
                                            int min = Integer.parseInt(min_personal);
                                            // 網路 設定最大
                                            int max = Integer.parseInt(max_personal);
                                            if (amount >= min && amount <= max) {
                                                deposit_tmp(payway, channel, mberp, String.valueOf(amount));
                                            } else {
                                                Message(getString(R.string.txt_limit), WithdrawalActivity.this);
                                            }
                                        }


                                    }
                                });

                            } else if (split[0].contains(getString(R.string.account_detected))){
                                // Replies containing the account_detected text are handed to
                                // Soap.isLoginOtherDevice instead of being shown here.
                                Soap.isLoginOtherDevice(split[0]);
                            } else {
                                Message(split[0], WithdrawalActivity.this);
                            }

                        }catch (JSONException e){
                            e.printStackTrace();
                        }

                    }
                });
            }
        });
    }

    /**
     * Submits the deposit amount together with the thdType from wechoose() and the stored IP. On
     * success it clears the amount field and opens the webview activity, passing the reply under
     * the key "mbernp". No loading dialog is shown, so neither handler dismisses one.
     */
    public void deposit_tmp(String payway,String channel,String thdType,String amount){

        hashMap=new HashMap();
        hashMap.put("uid",user);
        hashMap.put("session_code",sesstionid);
        hashMap.put("payway",payway);
        hashMap.put("channel",channel);
        hashMap.put("thdType",thdType);
        hashMap.put("amount",amount);
        hashMap.put("ip",ip);
        Soap.XmlRequest("APP_api/deposit_tmp_APP_api.aspx","deposit_tmp",hashMap);
        Soap.Client.newCall(Soap.requestPost).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {

                MainActivity.getInstance().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {

                        system_error();
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {

                String bodystring=response.body().string();
                MainActivity.getInstance().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {

                        String[] split = bodystring.split("<");
                        if(split[0]==null){
                            return;
                        }
                        if(split[0].contains(getString(R.string.account_detected))){
                            Soap.isLoginOtherDevice(split[0]);

                        }else{

                            input_money.setText("");
                            // The text before the first "<" is handed to webview through
                            // Soap.starActivity without being parsed.
                            Soap.starActivity("mbernp",split[0],WithdrawalActivity.this,webview.class);

                        }


                    }
                });
            }
        });
    }
    /**
     * Checks with the server before a bank-transfer deposit, with submit disabled until the reply
     * arrives. A reply containing "no" arms submit, which checks the amount range and, for online
     * banks, the spinner choice before opening WithdrawalDialog. Any other reply that is not an
     * other-device notice must be JSON with a payid; payid_view is then shown so the user answers
     * through pay_finish or pay_error.
     */
    public  void checkfinalDeposit(String min_personal ,String max_personal ,String payway,String channel){

        money_submit.setOnClickListener(null);
        hashMap = new HashMap();
        hashMap.put("uid",user);
        hashMap.put("session_code",sesstionid);
        Soap.XmlRequest("APP_api/checkfinalDeposit_APP_api.aspx", "checkfinalDeposit", hashMap);
        Soap.Client.newCall(Soap.requestPost).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {

                MainActivity.getInstance().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {

                        iosDialog2.dismiss();
                        system_error();

                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {

                final String bodystring = response.body().string();
                MainActivity.getInstance().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {

                        // Closes the loading dialog opened by the row click, whatever the reply.
                        iosDialog2.dismiss();

                        String[] split = bodystring.split("<");
                        if (split[0] == null) return;
                        // This test runs before the account_detected test, so any reply text
                        // containing "no" takes this branch.
                        if(split[0].contains("no")){

                            money_submit.setOnClickListener(new View.OnClickListener() {
                                @Override public void onClick(View v) {

                                    if(input_money.getText().toString().length()==0){
                                        Message(getString(R.string.txt_no_input),WithdrawalActivity.this);
                                    }else{
                                        int  amount=Integer.parseInt(input_money.getText().toString());
                                        // 網路 設定最小
                                        int min=Integer.parseInt(min_personal);
                                        // 網路 設定最大
                                        int max=Integer.parseInt(max_personal);
                                        if(amount>=min&&amount<=max){

                                            // Offline methods (bankway true) skip this check.
                                            // Online methods need a spinner item that does not
                                            // contain the placeholder "选择银行种类"; a null selection,
                                            // which an empty or not yet loaded list gives, is
                                            // refused too.
                                            if ((bank_choose.getSelectedItem()==null||bank_choose.getSelectedItem().toString().contains("选择银行种类"))&&!bankway)
                                            {
                                                Message("请选择银行种类",WithdrawalActivity.this);

                                            }
                                            else
                                            {
                                                // The dialog is created and shown before its static
                                                // withdrawal_data gets payway, channel and the
                                                // normalised amount.
                                                new WithdrawalDialog(WithdrawalActivity.this).show();
                                                WithdrawalDialog.withdrawal_data(payway,channel,String.valueOf(amount));
                                            }


                                        }else{
                                            Message(getString(R.string.txt_limit),WithdrawalActivity.this);

                                        }
                                    }


                                }
                            }) ;

                        } else if (split[0].contains(getString(R.string.account_detected))) {
                            Soap.isLoginOtherDevice(split[0]);

                        }else{

                            // If the reply cannot be parsed, the general error alert is shown and
                            // payid_view stays hidden, so neither the submit path nor the feedback
                            // path is available.
                            try {
                                JSONObject object=new JSONObject(split[0]);
                                payid=object.getString("payid");
                            } catch (JSONException e) {
                                e.printStackTrace();
                                system_error();
                                return;
                            }
                            // pay_finish and pay_error inside this view use the payid just stored.
                            payid_view.setVisibility(View.VISIBLE);

                        }


                    }
                });
            }
        });
    }

    // 取得收款銀行資料並顯示於對話框
    public  static void bankInfo(){

        // Static, so it reads the login values from MainActivity rather than this instance; it
        // needs bank_channel to be set and mDialog to be showing. Each account in "data" becomes a
        // card in mDialog's bank_choose table, not the spinner of the same name.
        hashMap = new HashMap();
        hashMap.put("uid",MainActivity.user);
        hashMap.put("session_code",MainActivity.sesstionid);
        hashMap.put("channel",bank_channel);
        Soap.XmlRequest("APP_api/bankInfo_APP_api.aspx", "bankInfo", hashMap);
        Soap.Client.newCall(Soap.requestPost).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {

                MainActivity.getInstance().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {

                        Message(MainActivity.getInstance().getString(R.string.system_busy),mDialog.getContext());
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {

                final String bodystring = response.body().string();
                MainActivity.getInstance().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        String[] split = bodystring.split("<");

                        try {

                            // The first piece is checked for emptiness, but the whole body is what
                            // gets parsed as JSON below.
                            if(split[0].equals("")){
                                return;
                            }
                            JSONObject object=new JSONObject(bodystring);
                            JSONArray jsonArray=object.getJSONArray("data");

                            tb = new TableLayout[jsonArray.length()];

                            // An empty list clears the table. A non-empty list only appends rows
                            // to it.
                            if(jsonArray.length()==0){

                                TableLayout bank_choose=(TableLayout) mDialog.findViewById(R.id.bank_choose);
                                bank_choose.removeAllViews();
                                return;
                            }
                            for (int i=0;i<jsonArray.length();i++){
                                JSONObject jsonObject=jsonArray.getJSONObject(i);



                                String bankname=jsonObject.getString("bankname");
                                String cname=jsonObject.getString("cname");
                                String place=jsonObject.getString("place");
                                String bankno=jsonObject.getString("bankno");


                                // actual_number is always 1 here, so the inner loop builds exactly
                                // one row and one card for each account.
                                int actual_number=0;
                                actual_number++;
                                TableRow.LayoutParams params;


                                TableRow tr;

                                // This local table variable refers to the dialog's layout; the
                                // static Spinner of the same name is untouched.
                                TableLayout table = (TableLayout) mDialog.findViewById(R.id.bank_choose);


                                table.setStretchAllColumns(true);
                                table.setPadding(0, 0, 0, 0);

                                // Each card is a TableLayout of three content rows (bank and
                                // amount, payee and place, account and copy) plus an empty spacer
                                // row, placed inside its own outer row.
                                for (int r = 0; r < actual_number; r++) {

                                    tr=new TableRow(MainActivity.getInstance());
                                    tr.setPadding(0,0,0,10);

                                    tb[i]=new TableLayout(MainActivity.getInstance());
                                    tb[i].setStretchAllColumns(true);
                                    tb[i].setPadding(0,0,0,10);
                                    tb[i].setBackground(MainActivity.getInstance().getResources().getDrawable(R.drawable.payee_choose));

                                    TableRow tr_bank=new TableRow(MainActivity.getInstance());
                                    TableRow tr_payee=new TableRow(MainActivity.getInstance());
                                    TableRow tr_account=new TableRow(MainActivity.getInstance());
                                    TableRow tr_blank=new TableRow(MainActivity.getInstance());
                                    tr_bank.setPadding(0,0,0,10);

                                    ImageView deposit_bank=new ImageView(MainActivity.getInstance());
                                    deposit_bank.setImageResource(R.drawable.deposit_bank);
                                    ImageView deposit_money=new ImageView(MainActivity.getInstance());
                                    deposit_money.setImageResource(R.drawable.deposit_money);
                                    ImageView deposit_payee=new ImageView(MainActivity.getInstance());
                                    deposit_payee.setImageResource(R.drawable.deposit_payee);
                                    ImageView deposit_place=new ImageView(MainActivity.getInstance());
                                    deposit_place.setImageResource(R.drawable.deposit_place);
                                    ImageView deposit_account=new ImageView(MainActivity.getInstance());
                                    deposit_account.setImageResource(R.drawable.deposit_account);

                                    TextView deposit_bank_select=new TextView(MainActivity.getInstance());
                                    deposit_bank_select.setPadding(30,20,0,0);
                                    TextView deposit_tmoney_select=new TextView(MainActivity.getInstance());
                                    deposit_tmoney_select.setPadding(30,20,0,0);
                                    TextView deposit_payee_select=new TextView(MainActivity.getInstance());
                                    deposit_payee_select.setPadding(10,20,10,0);
                                    TextView deposit_place_select=new TextView(MainActivity.getInstance());
                                    deposit_place_select.setPadding(20,20,10,0);
                                    TextView deposit_account_select=new TextView(MainActivity.getInstance());
                                    deposit_account_select.setPadding(10,20,10,10);
                                    TextView copy=new TextView(MainActivity.getInstance());
                                    copy.setPadding(10,20,10,10);
                                    copy.setText("複製");
                                    copy.setTextSize(18);
                                    copy.setTextColor(Color.parseColor("#FBBE65"));
                                    deposit_bank_select.setText(bankname);
                                    // Parsing and reprinting normalises the amount, so "0100"
                                    // shows as "100"; it expects input_money to hold an integer.
                                    deposit_tmoney_select.setText(String.valueOf(Integer.parseInt(input_money.getText().toString())));
                                    deposit_payee_select.setText(cname);
                                    deposit_place_select.setText(place);
                                    deposit_account_select.setText(bankno);




                                    // Children must be added to their rows first: addView gives
                                    // each child the TableRow.LayoutParams that the casts below
                                    // read and edit.
                                    tr_bank.addView(deposit_bank);
                                    tr_bank.addView(deposit_bank_select);
                                    tr_bank.addView(deposit_money);
                                    tr_bank.addView(deposit_tmoney_select);

                                    tr_payee.addView(deposit_payee);

                                    tr_payee.addView(deposit_payee_select);

                                    tr_payee.addView(deposit_place);

                                    tr_payee.addView(deposit_place_select);
                                    //第3

                                    tr_account.addView(deposit_account);

                                    tr_account.addView(deposit_account_select);

                                    tr_account.addView(copy);


                                    deposit_tmoney_select.setTextColor(Color.parseColor("#ffffff"));
                                    deposit_bank_select.setTextColor(Color.parseColor("#ffffff"));
                                    deposit_payee_select.setTextColor(Color.parseColor("#ffffff"));
                                    deposit_place_select.setTextColor(Color.parseColor("#ffffff"));
                                    deposit_account_select.setTextColor(Color.parseColor("#ffffff"));

                                    tb[i].addView(tr_bank);
                                    tb[i].addView(tr_payee);
                                    tb[i].addView(tr_account);
                                    tb[i].addView(tr_blank);

                                    //設定T1欄位屬性
                                    params = (TableRow.LayoutParams) deposit_bank.getLayoutParams();
                                    params.span = 1;
                                    params.leftMargin=15;
                                    params.rightMargin=10;

                                    deposit_bank.setMinimumWidth(80);
                                    deposit_bank.setMinimumHeight(80);
                                    deposit_bank.setLayoutParams(params);

                                    //設定T2欄位屬性
                                    params = (TableRow.LayoutParams) deposit_bank_select.getLayoutParams();
                                    params.span = 1;
                                    params.leftMargin=20;
                                    deposit_bank_select.setLayoutParams(params);
                                    // Keeps a reference to the bank name's params object; the
                                    // margin changes in the payee section below edit this same
                                    // object.
                                    TableRow.LayoutParams bank_select_params = params;

                                    //選擇存款金額
                                    params = (TableRow.LayoutParams) deposit_money.getLayoutParams();
                                    params.span = 1;
                                    params.leftMargin=0;
                                    params.rightMargin=20;

                                    deposit_money.setMinimumWidth(80);
                                    deposit_money.setMinimumHeight(80);

                                    deposit_money.setLayoutParams(params);
                                    //存款金額
                                    params = (TableRow.LayoutParams) deposit_tmoney_select.getLayoutParams();
                                    // Spans of 3 on the value columns let the second half of each
                                    // row take the remaining width of the stretched table.
                                    params.span = 3;
                                    params.leftMargin=0;
                                    deposit_tmoney_select.setLayoutParams(params);


                                    //户名


                                    params = (TableRow.LayoutParams) deposit_payee.getLayoutParams();
                                    params.span=1;
                                    params.leftMargin=15;
                                    params.rightMargin=10;

                                    deposit_payee.setMinimumWidth(80);
                                    deposit_payee.setMinimumHeight(80);

                                    deposit_payee.setLayoutParams(params);

                                    params = (TableRow.LayoutParams) deposit_payee_select.getLayoutParams();
                                    params.span=1;
                                    // These change bank_select_params, not the payee's params, so
                                    // the bank name ends up with margins -30 and 30, replacing the
                                    // 20 set above. The cards are not laid out yet, so the new
                                    // values apply at the first layout.
                                    bank_select_params.leftMargin=-30;
                                    bank_select_params.rightMargin=30;

                                    deposit_payee_select.setLayoutParams(params);


                                    //银行所在地

                                    params = (TableRow.LayoutParams) deposit_place.getLayoutParams();
                                    params.span=1;
                                    params.leftMargin=0;
                                    params.rightMargin=20;

                                    deposit_place.setMinimumWidth(80);
                                    deposit_place.setMinimumHeight(80);

                                    deposit_place.setLayoutParams(params);


                                    params = (TableRow.LayoutParams) deposit_place_select.getLayoutParams();
                                    params.span=3;
                                    params.leftMargin=0;
                                    deposit_place_select.setLayoutParams(params);


                                    //銀行帳號

                                    params = (TableRow.LayoutParams) deposit_account.getLayoutParams();
                                    params.span=1;
                                    params.leftMargin=15;
                                    params.rightMargin=10;

                                    deposit_account.setMinimumWidth(80);
                                    deposit_account.setMinimumHeight(80);

                                    deposit_account.setLayoutParams(params);


                                    params = (TableRow.LayoutParams) deposit_account_select.getLayoutParams();
                                    params.span=3;
                                    params.leftMargin=0;
                                    deposit_account_select.setLayoutParams(params);



                                    //複製button

                                    params = (TableRow.LayoutParams) copy.getLayoutParams();
                                    params.span=1;
                                    params.leftMargin=15;
                                    params.rightMargin=10;

                                    copy.setLayoutParams(params);

                                    // Copies this card's account number, captured from its own
                                    // JSON entry, and confirms with a short toast.
                                    copy.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {

                                            ClipboardManager clipboard = (ClipboardManager) MainActivity.getInstance().getSystemService(Context.CLIPBOARD_SERVICE);
                                            ClipData clip = ClipData.newPlainText("text",bankno);
                                            clipboard.setPrimaryClip(clip);
                                            Toast.makeText(MainActivity.getInstance(), "帐号已复制!!", Toast.LENGTH_SHORT).show();
                                        }
                                    });

                                    // Copy of the loop index so the listener can refer to its own
                                    // card.
                                    int finalI = i;
                                    tb[finalI].setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {


                                            // Resets every card to the unselected drawable and
                                            // then highlights the tapped one, so at most one card
                                            // looks selected.
                                            for(int p=0; p<jsonArray.length();p++){

                                                tb[p].setBackground(MainActivity.getInstance().getResources().getDrawable(R.drawable.payee_choose));


                                            }



                                            check_choose = true;

                                            tb[finalI].setBackground(MainActivity.getInstance().getResources().getDrawable(R.drawable.payee_choose_on));



                                            // Passes the chosen account's details to
                                            // WithdrawalDialog.
                                            WithdrawalDialog.choose_data(bankname,cname,place,bankno);



                                        }
                                    });
                                    tr.addView(tb[i]);

                                    table.addView(tr);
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
    // 取得收款銀行資料與 QR 碼
    public  static void bankInfo2(){

        // QR variant of bankInfo(): it fills single fixed views in mDialog rather than building
        // cards. Each entry overwrites the same labels and listener, so with several entries the
        // last one's data stays. Each entry starts its own image download, and whichever finishes
        // last sets the QR image and guid_image.
        hashMap = new HashMap();
        hashMap.put("uid",MainActivity.user);
        hashMap.put("session_code",MainActivity.sesstionid);
        hashMap.put("channel",bank_channel);
        Soap.XmlRequest("APP_api/bankInfo_APP_api.aspx", "bankInfo", hashMap);
        Soap.Client.newCall(Soap.requestPost).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {

                MainActivity.getInstance().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {

                        Message(MainActivity.getInstance().getString(R.string.system_busy),mDialog.getContext());
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {

                final String bodystring = response.body().string();
                MainActivity.getInstance().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        String[] split = bodystring.split("<");


                        LinearLayout linedown_choose=(LinearLayout)mDialog.findViewById(R.id.linedown_choose);
                        try {

                            // Parses the whole body; an invalid reply is only logged.
                            JSONObject object=new JSONObject(bodystring);
                            JSONArray jsonArray=object.getJSONArray("data");
                            tb = new TableLayout[jsonArray.length()];

                            // An empty account list shows the system_busy message and leaves the
                            // dialog's views as they were.
                            if(jsonArray.length()==0){
                                Message(MainActivity.getInstance().getString(R.string.system_busy),MainActivity.getInstance());

                                return;
                            }
                            for (int i=0;i<jsonArray.length();i++){
                                JSONObject jsonObject=jsonArray.getJSONObject(i);



                                String bankname=jsonObject.getString("bankname");
                                String cname=jsonObject.getString("cname");
                                String place=jsonObject.getString("place");
                                String bankno=jsonObject.getString("bankno");
                                String guid=jsonObject.getString("guid");

                                imgUrl = MainActivity.mobiURL + "images/promotion/" + guid;
                                AsyncImageLoader2 asyncImageLoader = new AsyncImageLoader2(MainActivity.getInstance());

                                ImageView qr_code=(ImageView) mDialog.findViewById(R.id.guid_qr);

                                // The callback writes guid_image even when the bitmap is null, but
                                // updates the ImageView only with a non-null one.
                                asyncImageLoader.downloadImage(imgUrl, false, new AsyncImageLoader2.ImageCallback() {
                                    @Override
                                    public void onImageLoaded(Bitmap drawable, String imageUrl) {
                                        guid_image = drawable;

                                        if (drawable != null) {
                                            qr_code.setImageBitmap(drawable);
                                        }
                                    }
                                });

                                TextView deposit_money=(TextView) mDialog.findViewById(R.id.deposit_money);
                                TextView deposit_bank=(TextView) mDialog.findViewById(R.id.deposit_bank);

                                // Shows the raw input text, without the integer normalisation done
                                // in bankInfo().
                                deposit_money.setText(input_money.getText().toString());
                                deposit_bank.setText(bankname);



                                // Tapping the area highlights it, marks a choice as made, and
                                // passes this entry's account details to WithdrawalDialog.
                                linedown_choose.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {


                                        check_choose = true;

                                        linedown_choose.setBackground(MainActivity.getInstance().getResources().getDrawable(R.drawable.payee_choose_on));


                                        WithdrawalDialog.choose_data(bankname,cname,place,bankno);


                                    }
                                });


                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
            }
        });

    }

    /**
     * Sends the user's answer for the stored payid with the loading dialog showing. Any reply is
     * shown as a message; payid_view is then hidden and the choose prompt shown again, so the user
     * picks a method anew.
     */
    public void deposit_Click(String payid,String feedback){

        NavigationBarUtil.focusNotAle(iosDialog2.getWindow());

        iosDialog2.show();

        NavigationBarUtil.hideNavigationBar(iosDialog2.getWindow());
        NavigationBarUtil.clearFocusNotAle(iosDialog2.getWindow());

        hashMap=new HashMap();
        hashMap.put("payid",payid);
        hashMap.put("feedback",feedback);
        Soap.XmlRequest("APP_api/deposit_Click_APP_api.aspx","deposit_Click",hashMap);
        Soap.Client.newCall(Soap.requestPost).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {

                MainActivity.getInstance().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        iosDialog2.dismiss();
                        system_error();

                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {

                final String bodystring=response.body().string();

                MainActivity.getInstance().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        iosDialog2.dismiss();
                        String[] split = bodystring.split("<");
                        if (split[0] == null) return;
                        Message(split[0],WithdrawalActivity.this);
                        payid_view.setVisibility(View.GONE);
                        choose.setVisibility(View.VISIBLE);

                    }
                });
            }
        });
    }

    /**
     * Loads bank names into the bank_choose spinner used by the online bank-transfer submit check.
     * The request carries an empty parameter map.
     */
    public void banklist(){

        hashMap=new HashMap();
        Soap.XmlRequest("APP_api/banklist_APP_api.aspx","banklist",hashMap);
        Soap.Client.newCall(Soap.requestPost).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                iosDialog2.dismiss();
                MainActivity.getInstance().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        system_error();
                    }
                });

            }

            @Override
            public void onResponse(Call call, final Response response) throws IOException {

               final String bodystring=response.body().string();


                MainActivity.getInstance().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {

                        String[] split = bodystring.split("<");
                        try {
                            // Expects a JSON object whose "list" array holds the names. A parse
                            // failure is only logged and the spinner keeps its old items.
                            JSONObject object=new JSONObject(split[0]);
                            JSONArray jsonArray=object.getJSONArray("list");
                            String[] bankliststring=new String[jsonArray.length()];

                            for(int i=0;i<jsonArray.length();i++){
                                bankliststring[i] = jsonArray.getString(i);
                            }
                            // Found again by id and stored in the static field, so
                            // checkfinalDeposit()'s submit check reads this adapter.
                            bank_choose=(Spinner)findViewById(R.id.bank_choose);
                            ArrayAdapter adapter=new ArrayAdapter(MainActivity.getInstance(), android.R.layout.simple_spinner_dropdown_item,bankliststring);
                            bank_choose.setAdapter(adapter);

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                    }
                });

            }
        });

    }
    /**
     * Shared failure alert with the system_busy text. It cannot be cancelled by back or outside
     * taps, only closed with the confirm button.
     */
    public void system_error(){

        AlertDialog.Builder tmp;
        tmp = new AlertDialog.Builder(this);
        tmp.setMessage(getString(R.string.system_busy));
        tmp.setCancelable(false);
        // Skipped while the activity is finishing, since its window is going away.
        if (!isFinishing()){
            tmp.setPositiveButton(getString(R.string.dialog_confirm), new DialogInterface.OnClickListener() {

                @Override
                public void onClick(DialogInterface dialog, int which) {

                    dialog.dismiss();
                }
            }).show();
        }
    }

    /**
     * Draws the cached method list as one tappable row per method. The screen width is read on the
     * calling thread because the UI work is posted to MainActivity's UI thread, since this is also
     * called from withdrawal()'s OkHttp callback.
     */
    public  void bankshow(){

        SharedPreferences settings = getSharedPreferences("data", MODE_PRIVATE);
        DisplayMetrics dm=new DisplayMetrics();
        MainActivity.getInstance().getWindowManager().getDefaultDisplay().getMetrics(dm);
        int width=dm.widthPixels;

        MainActivity.getInstance().runOnUiThread(new Runnable() {
            @Override
            public void run() {


                // Reads the cache at run time, so it sees the value just stored by withdrawal()'s
                // response.
                String data=settings.getString("bankdata","no value");


                try {
                    JSONObject jsonobj=new JSONObject(data);
                    JSONArray jsonArray=jsonobj.getJSONArray("data");
                    // An empty list only replaces the prompt text and returns.
                    if(jsonArray==null||jsonArray.length()==0){
                        choose.setText("暂无提供存款方式");
                        return;
                    }
                    int n=jsonArray.length();
                    // m is the number of methods per row. With m = 1 the test r/m < n is r < n, so
                    // n methods give n rows; for example, 3 methods give rows 0 to 2, with numde
                    // also running 0 to 2.
                    int m=1;
                    TableLayout tl=(TableLayout) findViewById(R.id.tabdeposit);
                    tl.removeAllViews();
                    numde=0;
                    int i=0;
                    String cnameer=null;
                    String  minmoney=null;
                    String maxmoney=null;
                    String payway=null;
                    String channel=null;
                    tr=new TableRow[n];
                    for(int r=0;r/m<n;r++){
                        tr[r]=new TableRow(WithdrawalActivity.this);
                        tr[r].setBackground(getResources().getDrawable(R.drawable.withdraw_btn));
                        tr[r].setPadding(10,5,0,0);
                        for(i=0;i<m;i++){
                            // Guards the last row when n is not a multiple of m; with m = 1 it
                            // always holds.
                            if(numde<jsonArray.length()){
                                LinearLayout line=new LinearLayout(MainActivity.getInstance());
                                JSONObject arr=jsonArray.getJSONObject(numde);
                                numde++;
                                cnameer=arr.getString("cname");
                                payway=arr.getString("payway");
                                channel=arr.getString("channel");
                                minmoney =arr.getString("min_personal");
                                maxmoney =arr.getString("max_personal");

                                ImageView imageView=new ImageView(MainActivity.getInstance());
                                imageView.setPadding(0,0,0,0);


                                TextView textView=new TextView(MainActivity.getInstance());
                                textView.setTextColor(Color.rgb(255,255,255));
                                textView.setTextSize(17);

                                // Sizes scale with the screen. Example: a width of 1080 px gives
                                // 180 px of text and a 108 px wide icon, whose height is
                                // MainActivity.getHeight/8.
                                textView.setWidth(width/6);
                                textView.setPadding(10,20,0,0);
                                // The first matching substring picks the icon, so order matters.
                                // For example, "微信扫码支付" matches 微信 before 扫码支付, and "银联快捷支付"
                                // matches 银联 before 快捷支付.
                                if(cnameer.contains("银联")){
                                    imageView.setImageResource(R.drawable.upay_icon);
                                }else if(cnameer.contains("银行转帐")){
                                    imageView.setImageResource(R.drawable.newbbk);
                                }else if(cnameer.contains("网银支付")){
                                    imageView.setImageResource(R.drawable.credit);
                                }else if(cnameer.contains("微信")){
                                    imageView.setImageResource(R.drawable.wc);
                                }else if(cnameer.contains("支付宝")){
                                    imageView.setImageResource(R.drawable.gee);
                                }else if(cnameer.contains("QQ")){
                                    imageView.setImageResource(R.drawable.qq);
                                }else if(cnameer.contains("快捷支付")){
                                    imageView.setImageResource(R.drawable.upay_icon);
                                }else if(cnameer.contains("京东")){
                                    imageView.setImageResource(R.drawable.jdwallet);
                                }else if(cnameer.contains("扫码支付")){
                                    imageView.setImageResource(R.drawable.wc);
                                }else if(cnameer.contains("云闪付")){
                                    imageView.setImageResource(R.drawable.up);
                                }else if(cnameer.contains("银行快捷付")){
                                    imageView.setImageResource(R.drawable.up);
                                }else if(cnameer.contains("线下")){
                                    imageView.setImageResource(R.drawable.wc);
                                }else {
                                    imageView.setImageResource(R.drawable.newbbk);
                                }

                                textView.setText(cnameer);

                                imageView.setLayoutParams(new LinearLayout.LayoutParams(width/10, MainActivity.getHeight/8));
                                textView.setGravity(Gravity.CENTER);

                                line.setOrientation(LinearLayout.HORIZONTAL);
                                line.setGravity(Gravity.LEFT);
                                line.addView(imageView);
                                line.addView(textView);

                                tr[r].addView(line);
                                // The loop variables change on every pass, so each listener
                                // captures its own copies.
                                int finalR = r;
                                String finalMaxmoney = maxmoney;
                                String finalMinmoney = minmoney;
                                String finalCnameer = cnameer;
                                String finalPayway = payway;
                                String finalChannel = channel;
                                // Names containing 银行转帐 or 线下, or exactly "支付宝付款", take the
                                // bank-transfer path; every other name takes the wechoose path.
                                // Example: "支付宝付款" goes to checkfinalDeposit(), while "支付宝扫码" goes
                                // to wechoose().
                                if(cnameer.contains("银行转帐")||cnameer.contains("线下")||cnameer.equals("支付宝付款")){
                                    line.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            // Drops a second tap that Utils.isFastDoubleClick
                                            // reports as too fast, so the requests below are not
                                            // sent twice.
                                            if(isFastDoubleClick()){
                                                return;
                                            }



                                            if(finalCnameer.contains("线下")){

                                                bankway=true;

                                            }else{
                                                bankway=false;
                                            }

                                            choose.setVisibility(View.GONE);
                                            mode1.setVisibility(View.VISIBLE);
                                            // Offline methods hide mode2 and show mode3; online
                                            // ones show both.
                                            if(bankway){
                                                mode2.setVisibility(View.GONE);
                                                mode3.setVisibility(View.VISIBLE);

                                            }else {
                                                mode2.setVisibility(View.VISIBLE);
                                                mode3.setVisibility(View.VISIBLE);


                                            }

                                            // Clears the previous method's input and hides any
                                            // pending payid view before the new check starts.
                                            input_money.setText("");

                                            deposit_choose=true;
                                            payid_view.setVisibility(View.GONE);

                                            bank_place.setText("");


                                            // Matches the drawable pair used by the touch listener
                                            // now that deposit_choose is true.
                                            money_submit.setBackground(getResources().getDrawable(R.drawable.depsoit_next));
                                            for (int t=0;t<n;t++){
                                                tr[t].setBackground(getResources().getDrawable(R.drawable.withdraw_btn));
                                            }

                                            TextView money_range=(TextView)findViewById(R.id.money_range);
                                            money_range.setText("存款最小金額"+ finalMinmoney +"元,最大"+ finalMaxmoney +"元");
                                            tr[finalR].setBackground(getResources().getDrawable(R.drawable.withdraw_btn_on));



                                            // Shown here and dismissed by checkfinalDeposit()'s
                                            // response or failure handler.
                                            NavigationBarUtil.focusNotAle(iosDialog2.getWindow());
                                            iosDialog2.show();
                                            NavigationBarUtil.hideNavigationBar(iosDialog2.getWindow());
                                            NavigationBarUtil.clearFocusNotAle(iosDialog2.getWindow());

                                            // The payee field starts with the member name held by
                                            // MainActivity.
                                            payee_name.setText(MainActivity.memberCname);

                                            // Must be set before checkfinalDeposit(), because
                                            // WithdrawalDialog's bank lookup goes through the
                                            // static bankInfo methods, which read it.
                                            bank_channel=finalChannel;

                                            checkfinalDeposit(finalMinmoney, finalMaxmoney,finalPayway,finalChannel);
                                            // Runs alongside the check so the bank spinner is
                                            // filled by the time submit is pressed.
                                            banklist();

                                        }
                                    });
                                }else {
                                    line.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {

                                            if(isFastDoubleClick()){
                                                return;
                                            }


                                            // The non-bank path shows only mode1 and sets
                                            // deposit_choose false, so the submit button returns
                                            // to its plain drawables.
                                            choose.setVisibility(View.GONE);
                                            mode1.setVisibility(View.VISIBLE);
                                            mode2.setVisibility(View.GONE);
                                            mode3.setVisibility(View.GONE);



                                            input_money.setText("");
                                            payid_view.setVisibility(View.GONE);
                                            deposit_choose=false;
                                            money_submit.setBackground(getResources().getDrawable(R.drawable.money_submit));



                                            for (int t=0;t<n;t++){
                                                tr[t].setBackground(getResources().getDrawable(R.drawable.withdraw_btn));
                                            }

                                            TextView money_range=(TextView)findViewById(R.id.money_range);
                                            money_range.setText("存款最小金額"+ finalMinmoney +"元,最大"+ finalMaxmoney +"元");
                                            tr[finalR].setBackground(getResources().getDrawable(R.drawable.withdraw_btn_on));



                                            // Dismissed by wechoose()'s response or failure
                                            // handler.
                                            NavigationBarUtil.focusNotAle(iosDialog2.getWindow());
                                            iosDialog2.show();
                                            NavigationBarUtil.hideNavigationBar(iosDialog2.getWindow());
                                            NavigationBarUtil.clearFocusNotAle(iosDialog2.getWindow());
                                            wechoose(finalPayway,finalChannel, finalMinmoney, finalMaxmoney);



                                        }
                                    });
                                }




                            }


                        }

                        // Rows are wrap-content; the method's icon and text live in the row's
                        // single LinearLayout.
                        tl.addView(tr[r],new TableLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT));

                    }
                    // Closes the first-visit loading dialog once the rows are built.
                    iosDialog2.dismiss();
                } catch (JSONException e) {
                    e.printStackTrace();
                }


            }
        });
    }
}
