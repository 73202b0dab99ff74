/*
 * Shows a lobby of slot games for the game type passed in the "gamenamresult" extra, and launches
 * the game the user picks. onCreate makes the window fullscreen, prepares a non-cancelable loading
 * dialog and reads the sign-in flag and IP from the "data" preferences. It then calls GameLobby,
 * which posts a request and builds a table of game images and names from the reply. A tap on an
 * image calls slotgame, which posts a stage_balance request and either opens the returned URL in
 * webview or shows the reply as a message. Both requests are enqueued with OkHttp, so their
 * callbacks run on a background thread and reach the views and dialogs only through runOnUiThread.
 */
package com.pelvebex.gold111;

import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import com.gmail.samehadar.iosdialog.IOSDialog;
import com.squareup.picasso.Picasso;

import java.io.IOException;
import java.util.HashMap;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

//电子游艺大厅：gamenamresult = 平台代码（BBIN、CQ9、JDB、PT…）
public class GameSlot extends AppCompatActivity {
    /**
     * Loading dialog shown at the start of slotgame. Cancel and outside touch are off, so it
     * closes only through the dismiss() calls on each path of slotgame.
     */
    IOSDialog iosDialog2;
    private String IPV4;
    private SharedPreferences settings2;
    /**
     * "1" means signed in, as slotgame checks it. It is read from "singin" only in onCreate, with
     * "0" when the key is missing.
     */
    String signinu = "";
    public String gamenamresult = "";

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getWindow().getDecorView().setBackground(null);
        NavigationBarUtil.hideNavigationBar(getWindow());

        setContentView(R.layout.gameslot);

        iosDialog2 = new IOSDialog.Builder(this)
                .build();
        iosDialog2.setCancelable(false);
        iosDialog2.setCanceledOnTouchOutside(false);
        iosDialog2.setContentView(R.layout.gifview);
        gamenamresult = getIntent().getStringExtra("gamenamresult");

        // 使用SharedPreferences读取使用者資料
        settings2 = getSharedPreferences("data", MODE_PRIVATE);
        signinu = settings2.getString("singin", "0");
        // Sent as the "ip" field of stage_balance; the literal is only the fallback when no "IP"
        // key is stored.
        IPV4 = settings2.getString("IP", "123.123.123.123");

        GameLobby(gamenamresult);
    }

    @Override
    public void onStart() {
        super.onStart();
        ImageView chessback = (ImageView) findViewById(R.id.chessback);
        chessback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    //讀取API
    public void GameLobby(String gametype) {
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        // Side of each square game image, one seventh of the screen width with integer division.
        // For example, 1080 px gives 154 px.
        final int wm = dm.widthPixels / 7;

        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("gametype", gametype);
        hashMap.put("type", "");
        // Soap.XmlRequest comes first and Soap.requestPost is read right after it for the call,
        // the same pairing slotgame and the tests use.
        Soap.XmlRequest("APP_api/GameLobby_APP_api.aspx", "GameLobby", hashMap);
        Soap.Client.newCall(Soap.requestPost).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, final IOException e) {
                //失败
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // A reply can arrive after the back image has called finish(); this check
                        // skips the message in that case.
                        if (!isFinishing()) {
                            Soap.Message("系统繁忙中 请稍后再试", GameSlot.this);
                        }
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                //得到服务器返回的具体内容
                final String[] parts = response.body().string().split("<!");
                //成功
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            // Expects an object with a "list" array whose items each hold device,
                            // mode, gameid, gametype, gamename and image. A missing key throws
                            // JSONException, which ends the build and shows the busy message; rows
                            // already added stay.
                            JSONArray datalist = new JSONObject(parts[0]).getJSONArray("list");
                            TableLayout tablelayout = (TableLayout) findViewById(R.id.tablelayout6);
                            // Clears earlier rows so that a repeated call replaces the lobby
                            // instead of appending to it.
                            tablelayout.removeAllViews();
                            //2排，每排一行圖片一行文字
                            int perRow = (datalist.length() + 1) / 2;
                            for (int j = 0; j < 2; j++) {
                                TableRow tableRow = new TableRow(GameSlot.this);//圖片
                                TableRow tableRow2 = new TableRow(GameSlot.this);//文字
                                // Math.min keeps the second pass inside the list when the count is
                                // odd; with 7 games it stops at index 6 instead of 7.
                                for (int i = j * perRow; i < Math.min((j + 1) * perRow, datalist.length()); i++) {
                                    JSONObject data = datalist.getJSONObject(i);
                                    final String device = data.getString("device");
                                    final String mode = data.getString("mode");
                                    final String gameid = data.getString("gameid");
                                    // This gametype hides the method parameter, so each click
                                    // sends the item's own value. All four values are final so the
                                    // click listener can capture them.
                                    final String gametype = data.getString("gametype");
                                    //文字
                                    TextView textView = new TextView(GameSlot.this);
                                    textView.setTextColor(Color.parseColor("#ffffff"));
                                    textView.setPadding(8, 0, 8, 4);
                                    textView.setGravity(Gravity.CENTER);
                                    textView.setTypeface(Typeface.DEFAULT_BOLD);
                                    textView.setText(data.getString("gamename"));
                                    //圖片
                                    ImageView imgview = new ImageView(GameSlot.this);
                                    imgview.setPadding(8, 2, 8, 0);
                                    // Loads MainActivity.URL plus the item's image path, resized
                                    // to wm by wm. The preset drawable shows while loading and on
                                    // error.
                                    Picasso.with(getApplicationContext())
                                            .load(MainActivity.URL + data.getString("image"))
                                            .placeholder(R.drawable.preset)
                                            .error(R.drawable.preset)
                                            .resize(wm, wm)
                                            .into(imgview);
                                    imgview.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            slotgame(gametype, gameid, mode, device);
                                        }
                                    });
                                    tableRow.addView(imgview);
                                    tableRow2.addView(textView);
                                }
                                // Each pass adds its image row first and then its name row, so the
                                // table reads images, names, images, names.
                                tablelayout.addView(tableRow, new TableLayout.LayoutParams(TableLayout.LayoutParams.WRAP_CONTENT, TableLayout.LayoutParams.WRAP_CONTENT));
                                tablelayout.addView(tableRow2, new TableLayout.LayoutParams(TableLayout.LayoutParams.WRAP_CONTENT, TableLayout.LayoutParams.WRAP_CONTENT));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            if (!isFinishing()) {
                                Soap.Message("系统繁忙中 请稍后再试", GameSlot.this);
                            }
                        }
                    }
                });
            }
        });
    }

    /**
     * The loading dialog is shown before the sign-in check, and every path dismisses it: the
     * failure callback, the response callback and the not-signed-in branch.
     */
    public void slotgame(String gametype, String gameid, String mode, String device) {
        NavigationBarUtil.focusNotAle(iosDialog2.getWindow());
        iosDialog2.show();
        NavigationBarUtil.hideNavigationBar(iosDialog2.getWindow());
        NavigationBarUtil.clearFocusNotAle(iosDialog2.getWindow());

        if (signinu.equals("1")) {
            HashMap<String, String> hashMap = new HashMap<>();
            hashMap.put("uid", MainActivity.user);
            hashMap.put("session_code", MainActivity.sesstionid);
            hashMap.put("ip", IPV4);
            hashMap.put("gametype", gametype);
            hashMap.put("gameid", gameid);
            hashMap.put("mode", mode);
            hashMap.put("device", device);
            hashMap.put("gamekind", "slot");
            Soap.XmlRequest("APP_api/stage_balance_APP_api.aspx", "stage_balance", hashMap);
            Soap.Client.newCall(Soap.requestPost).enqueue(new okhttp3.Callback() {
                @Override
                public void onFailure(Call call, final IOException e) {
                    //失败
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            iosDialog2.dismiss();
                            Log.e("HttpPo1234", "testHttpPost ... onFailure() e=" + e);
                            Soap.Message(getString(R.string.system_busy), GameSlot.this);
                        }
                    });
                }

                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    //得到服务器返回的具体内容
                    final String string = response.body().string();
                    final String[] parts = string.split("<!");
                    //成功
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            iosDialog2.dismiss();
                            // The checks run in this order. Any "http" in parts[0] is taken as the
                            // game URL, even if parts[0] also contains "error". The
                            // account_detected text is searched for in the whole reply, including
                            // what follows "<!", while isLoginOtherDevice and the fallback message
                            // get only parts[0].
                            if (parts[0].contains("http")) {
                                // Hands the URL to Soap.starActivity under the key "mbernp", with
                                // webview as the target.
                                Soap.starActivity("mbernp", parts[0], GameSlot.this, webview.class);
                            } else if (parts[0].contains("error")) {
                                Soap.Message("游戏异常，请联系客服谢谢  !!", GameSlot.this);
                            } else if (string.contains(getString(R.string.account_detected))) {
                                //其他機器登入
                                Soap.isLoginOtherDevice(parts[0]);
                            } else {
                                Soap.Message(parts[0], GameSlot.this);
                            }
                        }
                    });
                }
            });
        } else {
            iosDialog2.dismiss();
            Soap.Message("请先登入后才能进行游戏 !!", this);
        }
    }
}
