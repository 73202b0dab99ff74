/*
 * Drives sign-up from the registration dialog through static methods, then logs the new account
 * in. Register first calls Registfield, which asks the server which optional fields are enabled,
 * reveals those rows and sets the matching flags. It then wires the sign-up button, whose handler
 * checks required fields and formats before checkxml posts a Register request. A confirmed success
 * runs Loginsing, which posts a Login request, saves the session in the "data" preferences and
 * restarts MainActivity. Replies arrive off the UI thread and are passed to runOnUiThread before
 * any view is touched, and all view lookups go through RegisterDialog.mDialog.
 */
package com.pelvebex.gold111;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TableRow;
import android.widget.TextView;

import com.gmail.samehadar.iosdialog.IOSDialog;

import java.io.IOException;
import java.security.SecureRandom;
import java.util.HashMap;
import java.util.UUID;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Serves as a holder of static state and methods; nothing below depends on an activity instance.
 */
public class RegisterActivity extends AppCompatActivity{

    /**
     * Shared "data" preferences, reassigned from MainActivity's context in Register and Loginsing
     * and from the dialog context after a sign-up click.
     */
    private static SharedPreferences settings;
    private static TextView singbtn;
    private static  String registrationID = "";
    /**
     * Saved as the "singin" preference; set to "1" once a login reply succeeds.
     */
    private static String singin="0";
    /**
     * Gate for Loginsing: when false the call returns at once, and both Login callbacks set it
     * back to true.
     */
    private static Boolean Ageegame = true;
    private static int number;
    private static ImageView image;
    // 注册栏位是否开启，由 Set_Register 回应设定
    private static Boolean  bankcnamenum ,QQNUME,WeChatnume,phonenum,birthdaynum,cemailnum,
            capitalnum,citynum;
    /**
     * Client IP sent with both requests, read in Register from the "IP" preference with
     * MainActivity's IPV4 as the fallback.
     */
    private static String IPV4; //IP
    /**
     * Session code of the latest login, kept so the Login reply handler saves the same value it
     * sent.
     */
    private static String Random;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Only the superclass setup runs; registration starts through the static Register method
        // called from RegisterDialog.show.
        super.onCreate(savedInstanceState);

    }

    /**
     * Must run after RegisterDialog.mDialog is set, because the button and every field are looked
     * up in that dialog.
     */
    public static void Register(){
        // Runs first, so every flag is false rather than null before the button can be clicked;
        // until the Set_Register reply arrives, a click checks none of the optional fields.
        Registfield();
        //IP地址
        settings = MainActivity.getInstance().getSharedPreferences("data", 0);
        // Falls back to MainActivity's current IPV4 when no "IP" preference was saved.
        IPV4 = settings.getString("IP",MainActivity.getInstance().IPV4);
        singbtn = RegisterDialog.mDialog.findViewById(R.id.signbtn);
        singbtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Fields are looked up on each click, so the handler reads the dialog's current
                // views.
                EditText customNo = RegisterDialog.mDialog.findViewById(R.id.customNo);
                EditText cpasswd = RegisterDialog.mDialog.findViewById(R.id.cpasswd);
                EditText ckpasswd = RegisterDialog.mDialog.findViewById(R.id.ckpasswd);
                EditText bankcname = RegisterDialog.mDialog.findViewById(R.id.bankcname);
                EditText cemail = RegisterDialog.mDialog.findViewById(R.id.cemail);
                EditText cphone = RegisterDialog.mDialog.findViewById(R.id.cphone);

                EditText QQnum =RegisterDialog.mDialog.findViewById(R.id.QQnum);
                EditText birthday =RegisterDialog.mDialog.findViewById(R.id.birthday);
                EditText WeChat =RegisterDialog.mDialog.findViewById(R.id.WeChat);


                EditText city =RegisterDialog.mDialog.findViewById(R.id.city);
                EditText capital =RegisterDialog.mDialog.findViewById(R.id.capital);

                // Each enabled optional field must be non-empty, checked in the order name, phone,
                // birthday, email, province, city, QQ, WeChat; the first empty one shows its
                // message and ends the click.
                if(bankcnamenum){
                    if(bankcname.getText().toString().equals("")){
                        new AlertDialog.Builder(RegisterDialog.mContext).setMessage("請填寫真实姓名").setPositiveButton(MainActivity.getInstance().getString(R.string.dialog_confirm), new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();

                            }
                        }).show();
                        return;
                    }
                }if(phonenum){
                    if(cphone.getText().toString().equals("")){
                        new AlertDialog.Builder(RegisterDialog.mContext).setMessage("請填寫手机号").setPositiveButton(MainActivity.getInstance().getString(R.string.dialog_confirm), new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();

                            }
                        }).show();
                        return;
                    }
                }if(birthdaynum){
                    if(birthday.getText().toString().equals("")){
                        new AlertDialog.Builder(RegisterDialog.mContext).setMessage("請填寫生日").setPositiveButton(MainActivity.getInstance().getString(R.string.dialog_confirm), new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();

                            }
                        }).show();
                        return;
                    }
                }if(cemailnum){
                    if(cemail.getText().toString().equals("")){
                        new AlertDialog.Builder(RegisterDialog.mContext).setMessage("請填寫邮箱").setPositiveButton(MainActivity.getInstance().getString(R.string.dialog_confirm), new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();

                            }
                        }).show();
                        return;
                    }
                }if(capitalnum){
                    if(capital.getText().toString().equals("")){
                        new AlertDialog.Builder(RegisterDialog.mContext).setMessage("請填寫省份").setPositiveButton(MainActivity.getInstance().getString(R.string.dialog_confirm), new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();

                            }
                        }).show();
                        return;
                    }
                }
                if(citynum){
                    if(city.getText().toString().equals("")){
                        new AlertDialog.Builder(RegisterDialog.mContext).setMessage("請填寫城市").setPositiveButton(MainActivity.getInstance().getString(R.string.dialog_confirm), new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();

                            }
                        }).show();
                        return;
                    }
                }
                {
                    if(QQNUME){
                        if(QQnum.getText().toString().equals("")){
                            new AlertDialog.Builder(RegisterDialog.mContext).setMessage("請填寫QQ").setPositiveButton(MainActivity.getInstance().getString(R.string.dialog_confirm), new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();

                                }
                            }).show();
                            return;
                        }
                    }if(WeChatnume){
                        if(WeChat.getText().toString().equals("")){
                            new AlertDialog.Builder(RegisterDialog.mContext).setMessage("請填寫微信").setPositiveButton(MainActivity.getInstance().getString(R.string.dialog_confirm), new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();

                                }
                            }).show();
                            return;
                        }
                    }
                }
                // Account, password and confirmation are required whatever the server settings;
                // because this comes after the optional checks, an empty optional field is
                // reported first.
                if(customNo.getText().toString().equals("") || cpasswd.getText().toString().equals("") || ckpasswd.getText().toString().equals("")) {
                    new AlertDialog.Builder(RegisterDialog.mContext).setMessage("請填寫所有欄位").setPositiveButton(MainActivity.getInstance().getString(R.string.dialog_confirm), new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    }).show();
                    return;
                }


                // Exact comparison of the raw texts; on mismatch both password boxes are cleared
                // when the user confirms.
                if(!cpasswd.getText().toString().equals(ckpasswd.getText().toString())){
                    new AlertDialog.Builder(RegisterDialog.mContext).setMessage("密碼不一致，請重新輸入").setPositiveButton(MainActivity.getInstance().getString(R.string.dialog_confirm), new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            cpasswd.getText().clear();
                            ckpasswd.getText().clear();
                        }
                    }).show();
                    return;
                }
                // Mainland mobile pattern with an optional +86 or 86 prefix: "13812345678" matches
                // as 1, 3, 812, then six digits 345678, eleven digits in all, while "12345678901"
                // fails because no branch starts with 2.
                boolean mobile = cphone.getText().toString().matches("^(?:\\+?86)?1(?:3\\d{3}|5[^4\\D]\\d{2}|8\\d{3}|7(?:[01356789]\\d{2}|4(?:0\\d|1[0-2]|9\\d))|9[189]\\d{2}|6[567]\\d{2}|4(?:[14]0\\d{3}|[68]\\d{4}|[579]\\d{2}))\\d{6}$");
                // matches() must cover the whole text, so "1990/05/21" passes while "1990-05-21"
                // or "1990/5/21" fail; days are only bounded to 01-31, so "2001/02/31" also
                // passes.
                boolean Birthday_num=birthday.getText().toString().matches("(19|20)\\d\\d[/](0[1-9]|1[012])[/](0[1-9]|[12][0-9]|3[01])");
                Log.d("birth124", "onClick: "+Birthday_num);
                // Password is 6 to 12 ASCII letters or digits: "abc123" passes, while "abc12"
                // (five characters) and "abc 123" fail.
                boolean Pwd = cpasswd.getText().toString().matches("^[a-zA-Z0-9]{6,12}$");
                // Account is 4 to 10 ASCII letters or digits, so "ab1" fails and "user01" passes.
                boolean customno = customNo.getText().toString().matches("^[a-zA-Z0-9]{4,10}$");
                // A bad phone format is reported only when the server enabled the phone row;
                // otherwise any text there is sent as typed.
                if(!mobile){
                    if(phonenum){
                        new AlertDialog.Builder(RegisterDialog.mContext).setMessage("手機格式錯誤，請重新輸入").setPositiveButton(MainActivity.getInstance().getString(R.string.dialog_confirm), new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                                cphone.getText().clear();
                            }
                        }).show();
                        return;
                    }
                }if(!Pwd){
                    new AlertDialog.Builder(RegisterDialog.mContext).setMessage("密码格式錯誤，請重新輸入").setPositiveButton(MainActivity.getInstance().getString(R.string.dialog_confirm), new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            cpasswd.getText().clear();
                            ckpasswd.getText().clear();
                        }
                    }).show();
                    return;
                }else if(!Birthday_num){
                    // Birthday format only matters when that field is enabled.
                    if(birthdaynum){
                        new AlertDialog.Builder(RegisterDialog.mContext).setMessage("生日格式錯誤，請重新輸入").setPositiveButton(MainActivity.getInstance().getString(R.string.dialog_confirm), new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                                birthday.getText().clear();
                            }
                        }).show();
                        return;
                    }
                }if(!customno){
                    new AlertDialog.Builder(RegisterDialog.mContext).setMessage("帐号格式錯誤，請重新輸入").setPositiveButton(MainActivity.getInstance().getString(R.string.dialog_confirm), new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            customNo.getText().clear();
                        }
                    }).show();
                    return;
                }

                 // Queues the request asynchronously; the lines after it run at once, before any
                 // reply.
                 checkxml(customNo,cpasswd,bankcname,cphone,WeChat,QQnum,birthday,capital,city,cemail);
                settings = RegisterDialog.mContext.getSharedPreferences("data", 0);
                // commit writes synchronously, so idField holds the typed account as soon as the
                // request is queued, whether or not the server later accepts it.
                settings.edit().putString("idField", customNo.getText().toString()).commit();

            }
        });

    }
    /**
     * Posts the Register request with the trimmed text of every field, enabled or not, while a
     * non-cancelable loading dialog blocks input until a reply or failure dismisses it. The
     * EditTexts are kept so the reply handler can clear them or reuse their text for login.
     */
    public static void checkxml(final EditText customNo, final EditText cpasswd, final EditText bankcname, final EditText phone, final EditText wechat, final EditText qq, final EditText birthday, final EditText capital, final EditText city, final EditText email) {
        final IOSDialog iosDialog2 = new IOSDialog.Builder(MainActivity.getInstance()).build();
        iosDialog2.setCancelable(false);
        iosDialog2.setCanceledOnTouchOutside(false);
        iosDialog2.setContentView(R.layout.gifview);
        iosDialog2.show();
        // 设置 移动设备编码 (预留)
        String uuid = UUID.randomUUID().toString();
        // 添加参数 & 传送参数
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("uid", customNo.getText().toString().trim());				//帳號
        params.put("pwd", cpasswd.getText().toString().trim());					//密碼
        params.put("ip", IPV4);
        params.put("cname", bankcname.getText().toString().trim());		//真實姓名
        params.put("email", email.getText().toString().trim());				//郵箱
        params.put("wechat", wechat.getText().toString().trim());				//微信
        params.put("qq", qq.getText().toString().trim());					//QQ號
        params.put("birthday", birthday.getText().toString().trim());				//生日
        params.put("capital", capital.getText().toString().trim());				//省份
        params.put("city", city.getText().toString().trim());				//城市
        // Device id is "and" plus a new random UUID on each request, unlike Loginsing, which sends
        // MainActivity.uniqueID.
        params.put("device", "and"+uuid);						//其他 (預留)
        params.put("tel", phone.getText().toString().trim());					//電話
        // Station and push token come from MainActivity's static fields at the moment of sending.
        params.put("regdomain",MainActivity.station);
        params.put("session_code", "");
        params.put("token", MainActivity.registrationID);			//registrationID
        params.put("affiliate", "");								//推薦號

        // The request sent below is whatever Soap.requestPost holds right after this call, so
        // these two steps must stay together and in this order.
        Soap.XmlRequest("app1.aspx", "Register", params);

            // OkHttp runs these callbacks on a worker thread, hence the hop to the UI thread
            // before dismissing the loader or showing dialogs.
            Soap.Client.newCall(Soap.requestPost).enqueue(new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    MainActivity.getInstance().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            iosDialog2.dismiss();
                            // Network failure dismisses the loader and shows the generic busy
                            // message; the form stays filled for another try.
                            Soap.Message(MainActivity.getInstance().getString(R.string.system_busy), RegisterDialog.mContext);
                        }
                    });
                }

                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    // string() blocks and the body can be read once, so its text is captured on
                    // the worker thread before posting.
                    final String bodystring = response.body().string();
                    MainActivity.getInstance().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            iosDialog2.dismiss();
                            try {
                                JSONObject jsonObject = new JSONObject(bodystring);
                                // getString throws when "status" or "msg" is missing, so such a
                                // reply ends in the busy message below.
                                String status = jsonObject.getString("status");
                                String msg = jsonObject.getString("msg");
                                // This already-registered status text is shown as is; confirming
                                // clears the account and password boxes but leaves the
                                // confirmation box.
                                if(status.equals("这个帐号已经注册过了")){
                                    android.app.AlertDialog.Builder dialog =new android.app.AlertDialog.Builder(RegisterDialog.mContext);
                                    dialog.setMessage(status);
                                    dialog.setPositiveButton("确认", new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            dialog.dismiss();
                                            customNo.getText().clear();
                                            cpasswd.getText().clear();
                                        }
                                    }).show();

                                }else if(status.equals("success")){
                                    // On "success" the user must confirm before login starts, and
                                    // the account and password are reread from the boxes at that
                                    // moment.
                                    AlertDialog.Builder dialog =new AlertDialog.Builder(RegisterDialog.mContext);
                                    dialog.setMessage("恭喜註冊成功");
                                    dialog.setPositiveButton("确认", new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            dialog.dismiss();
                                            Loginsing(customNo.getText().toString().trim(),cpasswd.getText().toString().trim());
                                        }
                                    }).show();
                                }else{
                                    // Any other status shows the server's msg text and leaves the
                                    // form as it is.
                                    android.app.AlertDialog.Builder dialog =new android.app.AlertDialog.Builder(RegisterDialog.mContext);
                                    dialog.setMessage(msg);
                                    dialog.setPositiveButton("确认", new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            dialog.dismiss();
                                        }
                                    }).show();
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                                // An unparseable reply gets the generic busy message; the loader
                                // was already dismissed above.
                                Soap.Message(MainActivity.getInstance().getString(R.string.system_busy), RegisterDialog.mContext);
                            }

                        }
                    });
                }
            });
        }
    /**
     * Logs the account in with a new 10-character session code and, when the reply status is
     * "sucess", stores the session in preferences and reopens MainActivity.
     */
    public static void Loginsing(final String userid, final String password) {
        // Returns without sending anything while Ageegame is false.
        if(!Ageegame) return;
        //产生10位0-9,a-z的随机数
        StringBuffer sb = new StringBuffer();
        SecureRandom rnd = new SecureRandom();
        for (int i = 0; i < 10; i++) {
            // Each pick is a uniform index 0-35 into digits then lowercase letters, so 10 gives
            // 'a' and 35 gives 'z'.
            char ch = "0123456789abcdefghijklmnopqrstuvwxyz".charAt(rnd.nextInt(36));
            sb.append(ch);
        }
        String sessionCode = String.valueOf(sb);
        // Kept in the static field for the reply handler; a second login started before the reply
        // arrives would replace it.
        Random = sessionCode;
        // 添加参数 & 传送参数
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("uid", userid);							// 用户名
        params.put("session_code"	, sessionCode);					// Random sessionCode
        params.put("ip", IPV4);			                // 客戶端 IPv4
        // Unlike Register, the device id here is "and" plus MainActivity.uniqueID, so it stays the
        // same across logins.
        params.put("device", "and"+MainActivity.uniqueID);	                // 移动设备编码 (预留)
        params.put("token", MainActivity.registrationID);		// registrationID
        params.put("pwd", password);						// 密码

        Soap.XmlRequest("app1.aspx", "Login", params);

            Soap.Client.newCall(Soap.requestPost).enqueue(new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    Log.e("HttpPo1234", "testHttpPost ... onFailure() e=" + e);
                    MainActivity.getInstance().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            android.app.AlertDialog.Builder dialog = new android.app.AlertDialog.Builder(MainActivity.getInstance());
                            dialog.setMessage("连线错误 请稍后再试");
                            // Not cancelable, so Ageegame only returns to true through the confirm
                            // button.
                            dialog.setCancelable(false);
                            dialog.setPositiveButton("确认", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                    Ageegame = true;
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
                            // Reset before parsing, so a bad reply does not keep later logins
                            // blocked.
                            Ageegame = true;
                            try {
                                JSONObject jsonObject = new JSONObject(bodystring);
                                // All three keys use getString, so a reply missing any of them,
                                // including a failed login without these keys, lands in the catch
                                // and shows the busy message.
                                String status = jsonObject.getString("status");
                                String cname = jsonObject.getString("cname");
                                String password =jsonObject.getString("password2");
                                // Only the exact status "sucess" logs in; any other parsed status
                                // returns with no message.
                                if (status.equals("sucess")) {
                                    // Each value goes through its own apply, written in the
                                    // background; singin is also kept in the static field.
                                    settings = MainActivity.getInstance().getSharedPreferences("data", 0);
                                    settings.edit().putString("idField", userid).apply();
                                    settings.edit().putString("nameField", cname).apply();
                                    // The reply's password2 value is stored under the gesturepwd
                                    // key.
                                    settings.edit().putString("gesturepwd", password).apply();
                                    settings.edit().putString("sessionidField", Random).apply();
                                    singin="1";
                                    settings.edit().putString("singin",singin).apply();
                                    String userinput = userid;
                                    Intent intent = new Intent();
                                    // 客戶名
                                    intent.putExtra("customername", cname);
                                    // Starts a new MainActivity carrying the customer name and
                                    // finishes the current instance, which replaces the dialog's
                                    // host screen.
                                    intent.setClass(MainActivity.getInstance(),MainActivity.class);
                                    MainActivity.getInstance().startActivity(intent);
                                    MainActivity.getInstance().finish();
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                                // The Login flag was already reset above, so after this message
                                // the user can retry.
                                Soap.Message(MainActivity.getInstance().getString(R.string.system_busy), MainActivity.getInstance());
                            }

                        }
                    });
                }
            });


    }
    /**
     * Asks Set_Register, with no parameters, which optional fields to show; the reply makes the
     * matching rows visible and sets their flags.
     */
    public static void Registfield(){
        // Reset before the request, so the button handler never unboxes a null flag and a previous
        // dialog's settings do not carry over.
        bankcnamenum = QQNUME = WeChatnume = phonenum = birthdaynum = cemailnum = capitalnum = citynum = false;
        HashMap<String, String > params = new HashMap<String, String>();
        Soap.XmlRequest("app1.aspx", "Set_Register", params);
            Soap.Client.newCall(Soap.requestPost).enqueue(new Callback() {
                @Override
                public void onFailure(Call call, final IOException e) {
                    MainActivity.getInstance().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            Log.e("HttpPo1234", "testHttpPost ... onFailure() e=" + e);
                            // Failure leaves all flags false, so the form then checks only
                            // account, password and confirmation.
                            Soap.Message(MainActivity.getInstance().getString(R.string.system_busy), RegisterDialog.mContext);
                        }
                    });
                }

                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    final String bodystring = response.body().string();
                    MainActivity.getInstance().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            String[] all = bodystring.split("<");
                            try {
                                // optString returns "" for a missing key without throwing, so only
                                // an unparseable body reaches the catch, leaving every flag false
                                // as reset.
                                JSONObject jsonObject = new JSONObject(bodystring);
                                String have_name = jsonObject.optString("have_name");//真实姓名
                                String have_phone = jsonObject.optString("have_phone");//手机号
                                String have_birthday = jsonObject.optString("have_birthday");//生日
                                String have_email = jsonObject.optString("have_email");//邮箱
                                String have_capital = jsonObject.optString("have_capital");//省份
                                String have_city = jsonObject.optString("have_city");//城市
                                String have_qq = jsonObject.optString("have_qq");//QQ
                                String have_wechat = jsonObject.optString("have_wechat");//微信


                                // Only the exact text "True" enables a field; "true" or a missing
                                // key keeps it off. Rows are only ever made visible here, never
                                // hidden.
                                if(have_name.equals("True")){
                                    TableRow name = RegisterDialog.mDialog.findViewById(R.id.bankcname2);
                                    name.setVisibility(View.VISIBLE);
                                    bankcnamenum = true;
                                }else{
                                    bankcnamenum = false;
                                }

                                //判断手机号输入框是否开启
                                if(have_phone.equals("True")){
                                    TableRow phone =RegisterDialog.mDialog.findViewById(R.id.cphone2);
                                    phone.setVisibility(View.VISIBLE);
                                    phonenum = true;
                                }else{
                                    phonenum = false;
                                }
                                //判断生日输入框是否开启
                                if(have_birthday.equals("True")){
                                    TableRow birthday =RegisterDialog.mDialog.findViewById(R.id.birthday2);
                                    birthday.setVisibility(View.VISIBLE);
                                    birthdaynum = true;
                                }else{
                                    birthdaynum = false;
                                }
                                //判断邮箱输入框是否开启
                                if(have_email.equals("True")){
                                    TableRow email =RegisterDialog.mDialog.findViewById(R.id.cemail2);
                                    email.setVisibility(View.VISIBLE);
                                    cemailnum = true;
                                }else{
                                    cemailnum = false;
                                }
                                //判断省份输入框是否开启
                                if(have_capital.equals("True")){
                                    TableRow capital =RegisterDialog.mDialog.findViewById(R.id.capital2);
                                    capital.setVisibility(View.VISIBLE);
                                    capitalnum = true;
                                }else{
                                    capitalnum = false;
                                }
                                //判断城市输入框是否开启
                                if(have_city.equals("True")){
                                    TableRow city =RegisterDialog.mDialog.findViewById(R.id.city2);
                                    city.setVisibility(View.VISIBLE);
                                    citynum = true;
                                }else{
                                    citynum = false;
                                }
                                //判断QQ输入框是否开启
                                if(have_qq.equals("True")){
                                    TableRow QQ =RegisterDialog.mDialog.findViewById(R.id.QQnum2);
                                    QQ.setVisibility(View.VISIBLE);
                                    QQNUME = true;
                                }else{
                                    QQNUME = false;
                                }
                                //判断微信输入框是否开启
                                if(have_wechat.equals("True")){
                                    TableRow wechat =RegisterDialog.mDialog.findViewById(R.id.WeChat2);
                                    wechat.setVisibility(View.VISIBLE);
                                    WeChatnume = true;
                                }else{
                                    WeChatnume = false;
                                }


                            } catch (JSONException e) {
                                // Parse errors are only printed; no message is shown and the
                                // optional fields stay off.
                                e.printStackTrace();
                            }

                        }
                    });
                }
            });
    }
}
