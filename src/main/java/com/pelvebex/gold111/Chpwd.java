/*
 * Runs a password change from the dialog held in SafetyDialog.mDialog. safety reads the old
 * password, the new one and its confirmation from three edit texts, and stops with an alert when
 * any of them is empty or the two new entries differ. Otherwise it posts a ChangePassword XML
 * request with the stored user id. The call is asynchronous, so both OkHttp callbacks hop back to
 * MainActivity's UI thread to show an alert, and the reply alert's button also dismisses
 * SafetyDialog.mDialog. safety dereferences that dialog and MainActivity.getInstance() directly,
 * so both must be non-null when it runs.
 */
package com.pelvebex.gold111;

import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Button;
import android.widget.EditText;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class Chpwd extends AppCompatActivity {
    private static Button submbtn;
    /**
     * Static so that the mismatch alert's click listener can still clear pwd2 and pwd3 after
     * safety has returned.
     */
    private static EditText pwd,pwd2,pwd3;
    /**
     * Old password text, sent as the 'password' property.
     */
    private static String TEXToldpasswd="";
    /**
     * New password, sent as 'password2'.
     */
    private static String TEXTnewpasswd="";
    /**
     * Confirmation entry, which is only compared against TEXTnewpasswd and is never sent.
     */
    private static String TEXTpasswd="";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
    /**
     * Reads the three fields fresh on every call, so the latest typed values are used. It returns
     * as soon as the request is enqueued, before any reply arrives.
     */
    public static void safety() {
        //提交修改密码，新密码两次输入须一致
        pwd=(EditText)SafetyDialog.mDialog.findViewById(R.id.edittextaccoun);
        TEXToldpasswd=pwd.getText().toString();
        Log.d("fg12234", "onClick: ");
        pwd2=(EditText)SafetyDialog.mDialog.findViewById(R.id.edittextacco);
        TEXTnewpasswd=pwd2.getText().toString();
        pwd3=(EditText)SafetyDialog.mDialog.findViewById(R.id.edittextaccou);
        TEXTpasswd=pwd3.getText().toString();
        // Only exact empty strings are rejected, so a field holding just spaces counts as filled
        // and reaches the server.
        if(TEXToldpasswd.equals("")||TEXTnewpasswd.equals("")||TEXTpasswd.equals("")){
            new AlertDialog.Builder(MainActivity.getInstance()).setMessage("請填寫所有欄位").setPositiveButton("確定", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            }).show();
        }else {
            // The match is exact and case-sensitive. On a mismatch, confirming the alert clears
            // both new-password fields but keeps the old password.
            if(!TEXTpasswd.equals(TEXTnewpasswd)){
                new AlertDialog.Builder(MainActivity.getInstance()).setMessage("密碼不一致，請重新輸入").setPositiveButton("確定", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        pwd2.getText().clear();
                        pwd3.getText().clear();
                    }
                }).show();
            }else {
                // A new client is built on each submission, with 30-second connect, read and write
                // timeouts; a server slower than that ends in onFailure.
                OkHttpClient.Builder builder = new OkHttpClient().newBuilder();

                OkHttpClient client = builder
                        .connectTimeout(30, TimeUnit.SECONDS)
                        .readTimeout(30, TimeUnit.SECONDS)
                        .writeTimeout(30, TimeUnit.SECONDS)
                        .build();
                MainActivity activity = MainActivity.getInstance();
                SharedPreferences sharedPref = activity.getSharedPreferences("data", Context.MODE_PRIVATE);
                // If idField was never stored, the literal "no value" becomes the uid in the
                // request.
                String stringValue = sharedPref.getString("idField", "no value");

                Log.d("abbc", stringValue);
                final String url = MainActivity.URL+"APP_api/ChangePassword_APP_api.aspx";
                MediaType mediaType = MediaType.parse("text/xml; charset=utf-8");
                String id = stringValue;
                // Both passwords go through TextUtils.htmlEncode, so characters such as < or &
                // cannot break the XML; id and MainActivity.station are inserted as they are.
                // password2 and station share the third element.
                String Implement = "<?xml version='1.0' encoding='UTF-8'?>"
                        + "<request action='ChangePassword'><element>" +
                        "<properties name='uid'>" + id +
                        "</properties></element>" +
                        "<element>" +
                        "<properties name='password'>" + TextUtils.htmlEncode(TEXToldpasswd) +
                        "</properties></element>" +
                        "<element>" +
                        "<properties name='password2'>" + TextUtils.htmlEncode(TEXTnewpasswd) +
                        "</properties>" +
                        "<properties name='station'>" + MainActivity.station +
                        "</properties></element></request>";
                RequestBody requestBody = RequestBody.create(mediaType, Implement);
                Log.d("Response2rebchpwd", "onClick: "+url);
                final Request request = new Request.Builder()
                        .url(url)
                        .post(requestBody)
                        .build();
                // enqueue runs the callbacks on an OkHttp worker thread, which is why each one
                // posts its dialog work through runOnUiThread.
                client.newCall(request).enqueue(new okhttp3.Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {
                        // Reached on connection errors and timeouts. It shows a generic busy
                        // message and leaves SafetyDialog.mDialog open, so the user can submit
                        // again.
                        Log.e("HttpPo1234", "testHttpPost ... onFailure() e=" + e);
                        MainActivity.getInstance().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                        android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(MainActivity.getInstance());
                        builder.setMessage("系统繁忙 请稍后再试");
                        builder.setCancelable(false);
                        builder.setPositiveButton(
                                "确认",
                                new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int id) {
                                        dialog.dismiss();
                                    }
                                });
                        android.app.AlertDialog alert = builder.create();
                        alert.show();
                            }
                        });
                    }

                    @Override
                    public void onResponse(Call call, final Response response) throws IOException {
                        // The body is read here on the worker thread, because string() does
                        // blocking I/O and the body can be consumed only once.
                        final String bodystring = response.body().string();
                        MainActivity.getInstance().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                        Log.d("123", "code: ");
                        // Only the text before the first '<' is shown. A body like Done<br/>
                        // yields Done, while a body that starts with '<' yields an empty first
                        // element and so an empty message.
                        String[] as=bodystring.split("<");
                        Log.d("dbackw",bodystring);
                        Log.d("dbackw23", as[0]);
                        android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(MainActivity.getInstance());
                        builder.setMessage(as[0]);
                        builder.setCancelable(false);
                        builder.setPositiveButton(
                                "确认",
                                new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int id) {
                                        dialog.dismiss();
                                        // Closes the password dialog after any server reply,
                                        // whatever its text says.
                                        SafetyDialog.mDialog.dismiss();
                                    }
                                });
                        android.app.AlertDialog alertDialog = builder.create();
                        alertDialog.show();

                            }
                        });}
                });

            }
        }
    }
}
