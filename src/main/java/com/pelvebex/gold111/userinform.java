/*
 * Fetches the signed-in member's account details from the server and fills the account dialog's
 * text fields with them. user() posts an XML request built from the stored user id and session
 * code. It handles the reply on OkHttp's callback thread and switches to the UI thread through
 * MainActivity.getInstance() before touching views. AccountDialog.mDialog must be showing with the
 * username views, and a failed request shows a busy message that the user cannot cancel.
 */
package com.pelvebex.gold111;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Button;
import android.widget.TextView;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class userinform  extends AppCompatActivity {


    private static TextView eitpawss;
    private static Button submbtn;
    private static String u = "";
    private static SharedPreferences settings5;
    private static SharedPreferences settings8;
    private static String signin = "";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


    }

    /**
     * Returns as soon as the call is queued, and results arrive through the callback below. Each
     * call builds a new client with 30-second connect, read and write timeouts.
     */
    public static void user() {
        //获取OkHttpClient对象
        OkHttpClient okHttpClient = new OkHttpClient()
                .newBuilder()
                .connectTimeout(30, TimeUnit.SECONDS)//设置连接超时时间
                .readTimeout(30, TimeUnit.SECONDS)//设置读取超时时间
                .writeTimeout(30, TimeUnit.SECONDS)//设置写的超时时间
                .build();


        // Missing keys are sent as the literal "no value" rather than being left out.
        String uid = MainActivity.getInstance().getSharedPreferences("data", 0).getString("idField", "no value");
        String session_code = MainActivity.getInstance().getSharedPreferences("data", 0).getString("sessionidField", "no value");

        String url = MainActivity.URL + "APP_api/Member_APP_api.aspx";
        final   MediaType xml = MediaType.parse("text/xml; charset=utf-8");

         // uid and session_code pass through TextUtils.htmlEncode, so characters such as < or & in
         // them cannot break the XML structure.
         String xmlString = "<?xml version='1.0' encoding='UTF-8'?>" +
                "<request action='Member'>" +
                "<element>" +
                     "<properties name='uid'>" + TextUtils.htmlEncode(uid) + "</properties>" +
                "<properties name='station'>" + MainActivity.station + "</properties>" +
                "<properties name='session_code'>" + TextUtils.htmlEncode(session_code) + "</properties>" +
                "</element>" +
                "</request>";


        RequestBody reb=RequestBody.create(xml,xmlString);
        Log.d("Response2reb", "onClick: "+xmlString);

        //创建Call对象（与服务器端关联）
        Request request = new Request.Builder().url(url) .post(reb).build();
        Call call = okHttpClient.newCall(request);
        //将Call对象加入调度队列，然后等待被执行

        call.enqueue(new okhttp3.Callback() {
            // Network errors and timeouts end up here, on a background thread.
            @Override
            public void onFailure(Call call, IOException e) {
                Log.e("HttpPo1234", "testHttpPost ... onFailure() e=" + e);

                // 对话框必须在主线程中显示
                MainActivity.getInstance().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Runs inside runOnUiThread because dialogs must be created on the main
                        // thread. Since cancelable is false, only the confirm button closes it.
                        AlertDialog.Builder inform = new AlertDialog.Builder(MainActivity.getInstance());//新建对话框实例

                        inform.setMessage("系统繁忙中 请稍后再试");
                        inform.setCancelable(false);
                        inform.setPositiveButton("确认", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        }).show();
                    }
                });



            }


            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The body is read here, off the UI thread, because string() blocks until the
                // whole response has arrived. Only the finished string is passed to the UI
                // runnable.
                final String bodystring = response.body().string();
                MainActivity.getInstance().
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {

                                // Keeps only the text before the first "<". If the reply starts
                                // with "<", this is empty, the JSON parsing below fails and no
                                // label changes.
                                String hh = bodystring.split("<")[0];
                                String replace = hh.replace("{", "");
                                String datasin = replace.replace("}", "");
//用户id
                                TextView username= (TextView) AccountDialog.mDialog.findViewById(R.id.username);
//用户名
                                TextView username1= (TextView) AccountDialog.mDialog.findViewById(R.id.username1);
//最后登入时间
                                TextView username2= (TextView) AccountDialog.mDialog.findViewById(R.id.username2);
//手机

                                TextView username3= (TextView) AccountDialog.mDialog.findViewById(R.id.username3);
//邮箱

                               TextView username5= (TextView) AccountDialog.mDialog.findViewById(R.id.username5);
                                // Every brace is removed and one outer pair is put back. For
                                // example, {"userid":"7","cname":"a"}<br/> becomes
                                // {"userid":"7","cname":"a"}, but any braces inside string values
                                // are lost as well.
                                String datas = "{" + datasin + "}";
                                JSONObject jsonObject = new JSONObject();
                                try {
                                    jsonObject = new JSONObject(datas);
                                    String userid =null ;//用户id
                                    String  cname =null ;//用户名
                                    String opdate = null;//最后登入时间
                                    String tel =null ;//手机
                                    String email=null ;//邮箱
                                    // getString throws JSONException when a key is missing. All
                                    // five keys are read before any setText, so one missing field
                                    // leaves every label unchanged. Values that are not strings
                                    // are turned into their text form.
                                    userid=jsonObject.getString("userid");
                                    cname=jsonObject.getString("cname");
                                    opdate=jsonObject.getString("opdate");
                                    tel=jsonObject.getString("tel");
                                    email=jsonObject.getString("email");
                                    username.setText(userid);
                                    username1.setText(cname);
                                    username2.setText(opdate);
                                    username3.setText(tel);
                                    username5.setText(email);

                                        // Read after the labels are set, so a missing list key
                                        // does not undo them. The array text has its brackets
                                        // removed and is split on commas: [3,4] gives "3" and "4",
                                        // and quoted items keep their quotes.
                                        String  list2=jsonObject.getString("list");
                                        String ff =list2.replace("[","");
                                        String   ff2 =ff.replace("]","");
                                        String []two_encrypt =ff2.split(",");
                                } catch (JSONException e) {
                                    // Parse errors are only printed; unlike a network failure, the
                                    // user sees no message.
                                    e.printStackTrace();
                                }

                            } });
            }


        });
    }







}
