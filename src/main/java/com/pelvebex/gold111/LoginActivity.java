/*
 * Drives the login flow shown inside LoginDialog. Loginpage wires the dialog's account, password
 * and forgot-password controls. Loginsing posts the credentials plus a freshly generated session
 * code through Soap and handles the JSON reply on the UI thread. State is shared through static
 * fields and the "data" SharedPreferences, where a successful login stores "singin" as "1" along
 * with "idField" and "sessionidField". onResume sends the user straight to MainActivity whenever
 * the stored flag is anything other than "0".
 */
package com.pelvebex.gold111;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.apk.autoupdate.UpdateManager;
import com.gmail.samehadar.iosdialog.IOSDialog;
import com.tencent.mm.sdk.openapi.IWXAPI;

import java.io.IOException;
import java.security.SecureRandom;
import java.util.HashMap;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class LoginActivity extends AppCompatActivity {

    public static final OkHttpClient client = new OkHttpClient();
    public static EditText userId;
    public static EditText userPw;
    public static Button signbtn;
    public static Button textbut;
    public static SharedPreferences settings;
    /**
     * Last session code made by Loginsing; the success handler reads this field, not a local copy,
     * when it saves "sessionidField".
     */
    public static String Random;
    public static String Random2;
    public static String IPV4;
    /**
     * Login flag mirrored into preferences: "0" means signed out and "1" is set after a successful
     * login.
     */
    public static String singin = "0";
    private static IWXAPI WXapi;
    private static String downurl;
    private static UpdateManager updateManager;
    public static TextView forgetpwdbutn;
    private static String WX_APP_ID = "YOUR_WX_APP_ID";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        updateManager = new UpdateManager();
    }

    /**
     * Call only after LoginDialog.mDialog has its layout set, because every view here is looked up
     * in that dialog. It seeds "singin" to "0" only when the key is absent, reads the server IP
     * with a fixed fallback, and pre-fills the account box with the last saved id.
     */
    public static void Loginpage() {
        SharedPreferences.Editor editor = MainActivity.getInstance().getSharedPreferences("data", 0).edit();
        String test = MainActivity.getInstance().getSharedPreferences("data", 0).getString("singin", null);
        if (test == null) {
            editor.putString("singin", "0");
            editor.commit();
        }
        IPV4 = MainActivity.getInstance().getSharedPreferences("data", 0).getString("IP",
                "203.0.113.123");

        userId = (EditText) LoginDialog.mDialog.findViewById(R.id.edittextaccount);
        userPw = (EditText) LoginDialog.mDialog.findViewById(R.id.edittextpw);

        String lastUserId = MainActivity.getInstance().getSharedPreferences("data", 0).getString("idField", "");
        userId.setText(lastUserId);

        signbtn = (Button) LoginDialog.mDialog.findViewById(R.id.signbtn);
        signbtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String Ids = userId.getText().toString();
                String pws = userPw.getText().toString();
                // The empty check uses the raw text, while the values sent in Loginsing are
                // trimmed.
                if (Ids.length() == 0 || pws.length() == 0) {
                    Soap.Message("請輸入帳號和密碼 !!", MainActivity.getInstance());
                    return;
                }
                // 禁止快速点击
                if (Utils.isFastDoubleClick()) {
                    return;
                }

                Loginsing();
            }
        });

        forgetpwdbutn = (TextView) LoginDialog.mDialog.findViewById(R.id.forgetpwdbutn);
        forgetpwdbutn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the service URL only when one is set, and closes the login dialog only on
                // that path; otherwise the dialog stays up behind the message.
                if (MainActivity.serviecurl != null && !MainActivity.serviecurl.equals("")) {
                    Soap.open_URL(MainActivity.serviecurl, MainActivity.getInstance());
                    LoginDialog.mDialog.dismiss();
                } else {
                    Soap.Message(MainActivity.getInstance().getString(R.string.msg_no_servicer), MainActivity.getInstance());
                }
            }
        });

    }

    /**
     * Shows a non-cancelable loading dialog, builds the request and sends it asynchronously. Both
     * callbacks dismiss that dialog on the UI thread before reporting the result.
     */
    public static void Loginsing() {
        final IOSDialog iosDialog = new IOSDialog.Builder(MainActivity.getInstance()).build();
        iosDialog.setCancelable(false);
        iosDialog.setCanceledOnTouchOutside(false);
        iosDialog.setContentView(R.layout.gifview);
        NavigationBarUtil.focusNotAle(iosDialog.getWindow());

        iosDialog.show();
        NavigationBarUtil.hideNavigationBar(iosDialog.getWindow());
        //恢复焦点
        NavigationBarUtil.clearFocusNotAle(iosDialog.getWindow())
        ;
        // Session code made of ten picks from a 36-symbol alphabet, where nextInt returns 0..35;
        // for example, picks 1, 10 and 35 add "1", "a" and "z".
        StringBuffer sb = new StringBuffer();
        String str = "0123456789abcdefghijklmnopqrstuvwxyz";
        SecureRandom r = new SecureRandom();
        for (int i = 0; i < 10; i++) {
            int num = r.nextInt(str.length());
            sb.append(str.charAt(num));
        }
        Random = sb.toString();
        String session_code = Random;
        String ip = IPV4;
        HashMap<String, String> params = new HashMap<>();
        params.put("uid", userId.getText().toString().trim());
        params.put("session_code", session_code);
        params.put("ip", ip);
        params.put("device", "and" + MainActivity.uniqueID);
        params.put("token", MainActivity.registrationID);
        params.put("pwd", userPw.getText().toString().trim());


        // XmlRequest is handed the page, method and params before Soap.requestPost is sent, so
        // keep these two steps in this order.
        Soap.XmlRequest("app1.aspx", "Login", params);
        Soap.Client.newCall(Soap.requestPost).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // Failures arrive on a background thread, so the UI work is posted to
                // MainActivity's thread.
                MainActivity.getInstance().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        iosDialog.dismiss();
                        Soap.Message(MainActivity.getInstance().getString(R.string.system_busy), MainActivity.getInstance());
                    }
                });

            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The body is read here, off the UI thread, because string() performs I/O; only
                // the text is passed into the Runnable.
                final String bodystring = response.body().string();

                MainActivity.getInstance().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            iosDialog.dismiss();
                            JSONObject json = new JSONObject(bodystring);
                            String status = json.getString("status");
                            // Only the exact status "sucess" counts as success. A "fail" status
                            // shows the server's msg, and any other status shows a busy dialog.
                            if (status.equals("sucess")) {
                                settings = MainActivity.getInstance().getSharedPreferences("data", 0);

                                String idField = userId.getText().toString();
                                // When the typed id differs from the saved one, or none is saved
                                // and the default "no value" is returned, the withdraw and bank
                                // entries are reset before the new id is stored.
                                if (!settings.getString("idField", "no value").equals(idField)) {
                                    settings.edit().putString("withdrawNEW", "0").apply();
                                    settings.edit().putString("bankdata", "").apply();
                                }

                                settings.edit().putString("idField", userId.getText().toString()).apply();
                                settings.edit().putString("sessionidField", Random).apply();
                                singin = "1";
                                settings.edit().putString("singin", singin).apply();
                                Soap.starActivity("", "", MainActivity.getInstance(), MainActivity.class);
                                MainActivity.getInstance().finish();


                            } else if (status.equals("fail")) {
                                String msg = json.getString("msg");
                                Soap.Message(msg, MainActivity.getInstance());

                            } else {
                                AlertDialog dlg = new AlertDialog.Builder(MainActivity.getInstance()).setMessage(MainActivity.getInstance().getString(R.string.system_busy))
                                        .setPositiveButton(MainActivity.getInstance().getString(R.string.dialog_confirm), new DialogInterface.OnClickListener() {
                                            public void onClick(DialogInterface dialog, int whichButton) {
                                                dialog.dismiss();
                                            }
                                        }).show();
                            }
                        } catch (JSONException e) {
                            // A body that is not JSON, or that lacks "status" (or "msg" on fail),
                            // ends here with the busy message; the loading dialog was already
                            // dismissed at the top of the try.
                            e.printStackTrace();
                            Soap.Message(MainActivity.getInstance().getString(R.string.system_busy), MainActivity.getInstance());
                        }
                    }
                });
            }
        });
    }


    @Override
    public void onResume() {
        SharedPreferences settings = getSharedPreferences("data", 0);
        settings.edit();
        // A missing key yields "", which also differs from "0", so only an explicit "0" keeps the
        // user on this screen.
        if (!settings.getString("singin", "").equals("0")) {

            startActivity(new Intent(LoginActivity.this, MainActivity.class));
            finish();

        }


        super.onResume();
    }
}
