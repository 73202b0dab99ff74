package com.pelvebex.gold111;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.support.v4.app.ActivityCompat;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;
import com.gmail.samehadar.iosdialog.IOSDialog;
import java.io.IOException;
import java.lang.reflect.Field;
import java.util.HashMap;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import pub.devrel.easypermissions.EasyPermissions;

public class MainActivity extends AppCompatActivity implements View.OnClickListener, EasyPermissions.PermissionCallbacks {
    public static int getWidth;
    public static String imgUrl;
    public static String imgaeURL = "http://images.example/";
    public static IOSDialog iosDialog2;
    public static AsyncImageLoader2 loader;
    public static String serviecurl;
    public static String versionName;
    private int num_guess;
    View tab10;
    private final OkHttpClient client = new OkHttpClient();
    private HashMap hashMap = new HashMap<>();
    Boolean Ageegame = true;
    private ImageButton mlikeImg;//猜你喜欢按钮
    public static String user ;  //登录名  变量
    private TableLayout guess_tableim;
    private String gametype;
    private String gameid;
    private String mode;
    private String gamekind;
    private String device;

    private String downurl;
    private int intValue;

    private float intValue2;
    private String versionCode2;
    private  static  String[] PERMISSIONS_STORAGE = {
            "android.permission.READ_EXTERNAL_STORAGE",
            "android.permission.WRITE_EXTERNAL_STORAGE"};//读写存储权限

    /**
     * 猜你喜欢
     *           mode 游戏二级目录 编码
     *           image 游戏图标图片路径
     *           gameid 游戏id编码
     *           gamename 游戏名字
     *           gametype 游戏类别
     *           device 登入方式
     */
    public void guess_like_game(){
        final View view_guess = tab10.findViewById(R.id.view_guess);
        view_guess.requestLayout();
        view_guess.getLayoutParams().height = getWidth/8;
        view_guess.getLayoutParams().width = getWidth/6;
        /*猜你喜欢*/
        hashMap.put("appuid",user);
        Soap.XmlRequest("APP_api/guess_APP_api.aspx", "guess", hashMap);
        Soap.Client.newCall(Soap.requestPost).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                MainActivity.getInstance().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Log.e("HttpPo1234", "testHttpPost ... onFailure() e=" + String.valueOf(e));
                        Ageegame = true;
                        mlikeImg.setVisibility(View.GONE);
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                final String[] parts = response.body().string().split("<!");
                MainActivity.getInstance().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Ageegame = true;
                        try {
                            JSONArray jsonArray = new JSONObject(parts[0]).getJSONArray("data");
                            if (jsonArray.length() == 0||jsonArray.equals("")) {
                                mlikeImg.setVisibility(View.GONE);
                                return;
                            }else {
                                mlikeImg.setVisibility(View.VISIBLE);
                            }
                            int length;
                            length = jsonArray.length();
                            int rowlength = 1;
                            if (length % 2 == 1) {
                                rowlength = length / 2;
                            } else {
                                rowlength = (length / 2) - 1;
                            }
                            if (length == 0) {
                                view_guess.setVisibility(View.VISIBLE);
                                rowlength = 1;
                            }
                            guess_tableim = (TableLayout) tab10.findViewById(R.id.view_guessGame);
                            for (int i = 0; i < 2; i++) {
                                TableRow tableone = new TableRow(MainActivity.this);
                                TableRow tabletow = new TableRow(MainActivity.this);
                                for (int j = 0; j <= rowlength; j++) {
                                    if (num_guess < jsonArray.length()) {
                                        JSONObject jsonObject = jsonArray.getJSONObject(num_guess);
                                        ++num_guess;
                                        final String device = jsonObject.getString("device");
                                        final String mode = jsonObject.getString("mode");
                                        final String gameid = jsonObject.getString("gameid");                  //gameid游戏编号
                                        final String gametype = jsonObject.getString("gametype");
                                        final String gamekind = jsonObject.getString("gamekind");
                                        final String imageName = jsonObject.getString("image");   //游戏图片
                                        final  String gamename = jsonObject.getString("gamename");  //游戏名字
                                        final TextView im2 = new TextView(MainActivity.this);
                                        im2.setTextColor(Color.parseColor("#ffffff"));
                                        im2.setPadding(20, 0, 20, 4);
                                        im2.setGravity(Gravity.CENTER);
                                        im2.setTextSize(10);
                                        im2.setText(gamename);
                                        im2.setWidth(getWidth / 8);
                                        imgUrl = imgaeURL+imageName;
                                        loader = new AsyncImageLoader2(MainActivity.this);
                                        final ImageView im = new ImageView(MainActivity.this);
                                        im.setPadding(20, 2, 20, 0);
                                        AsyncImageLoader2 loader2 = new AsyncImageLoader2(getApplicationContext());
                                        final String imgUrl = MainActivity.imgUrl;
                                        AsyncImageLoader2.ImageCallback callback;
                                        callback = new AsyncImageLoader2.ImageCallback() {
                                            @Override
                                           public void onImageLoaded(Bitmap bmImg, String imageUrl) {
                                                if (bmImg != null) {
                                                    iosDialog2.dismiss();
                                                    int width = getWidth / 8;
                                                    int hight = getWidth / 8;
                                                    Bitmap bmpCompressed = Bitmap.createScaledBitmap(bmImg, width, hight, true);
                                                    im.setImageBitmap(bmpCompressed);
                                                    im2.setText(gamename);
                                                    im.setOnClickListener(new View.OnClickListener() {
                                                        @Override
                                                        public void onClick(View v) {
                                                            game_api(gametype, gameid, mode, device, gamekind);
                                                        }
                                                    });
                                                } else {
                                                    iosDialog2.dismiss();
                                                    // 图片加载失败时按游戏名使用本地图标
                                                    Bitmap bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.preset);
                                                    Bitmap bmpCompressed;
                                                    if (gamename.equals("PT娱乐")) {
                                                        bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.ptlive);
                                                    } else if (gamename.equals("HG娱乐")) {
                                                        bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.hglive);
                                                    } else if (gamename.equals("GD娱乐")) {
                                                        bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.gdlive);
                                                    } else if (gamename.equals("SA娱乐")) {
                                                        bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.salive);
                                                    } else if (gamename.equals("OG娱乐")) {
                                                        bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.oglive);
                                                    }else if (gamename.equals("EBET娱乐")) {
                                                        bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.ebetlive);
                                                    }else if (gamename.equals("BBIN娱乐")||gamename.equals("BBIN彩票")) {
                                                        bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.bbin_logo);
                                                    }else if (gamename.equals("500彩票")) {
                                                        bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.g500_logo);
                                                    } else if (gamename.equals("168彩票")) {
                                                        bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.wynn_logo);
                                                    }else if (gamename.equals("BBIN体育")) {
                                                        bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.bbin_sport1);
                                                    }else if (gamename.equals("SB体育")) {
                                                        bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.saba_sport);
                                                    }else if (gamename.equals("SING体育")) {
                                                        bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.crown_sport);
                                                    }else if (gamename.equals("捕鱼天下")) {
                                                        bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.fish_10);
                                                    }else if (gamename.equals("CF体育")) {
                                                        bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.cf_sport);
                                                    }else if (gamename.equals("AWCLIVE")) {
                                                        bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.cf2_sport);
                                                    }
                                                    bmpCompressed = Bitmap.createScaledBitmap(bitmap, getWidth / 8, getWidth / 8, true);//图片显示比例大小宽高
                                                    im.setImageBitmap(bmpCompressed);
                                                    im2.setText(gamename);
                                                    im.setOnClickListener(new View.OnClickListener() {
                                                        @Override
                                                        public void onClick(View v) {
                                                            game_api(gametype, gameid, mode, device, gamekind);
                                                        }
                                                    });
                                                }
                                            }
                                        };
                                        loader2.downloadImage(imgUrl, false, callback);
                                        tableone.addView(im);
                                        tableone.setPadding(0, 0, 120, 0);
                                        tabletow.addView(im2);
                                    }
                                }
                                guess_tableim.addView(tableone, new TableLayout.LayoutParams(-2, -2));
                                guess_tableim.addView(tabletow, new TableLayout.LayoutParams(-2, -2));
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
     * 登入手机设备类型id
     * @description 数据请求
     */
    public void region() {
        String dom = "and"+getIMEI(this);
        hashMap.put("device",dom);
        Soap.XmlRequest("APP_api/appphoneid_APP_api.aspx", "appphoneid", hashMap);
        Soap.Client.newCall(Soap.requestPost).enqueue(new Callback() {         //异步回调
            @Override
            public void onFailure(Call call, IOException e) {
                if (MainActivity.getInstance() == null) {
                    return;
                }
                Log.e("HttpPo1234", "testHttpPost ... onFailure() e=" + e);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {

            }
            });
    }

    /**
     * 系统通知
     * msg 系统通知内容
     */
    public void onxmlmessage(){
        final TextView tv = (TextView) findViewById(R.id.messagece);
        tv.setSelected(true);
        Soap.XmlRequest("APP_api/message_APP_api.aspx", "message", hashMap);
        Soap.Client.newCall(Soap.requestPost).enqueue(new Callback() {         //异步回调
            @Override
            public void onFailure(Call call, IOException e) {
                if (MainActivity.getInstance() == null) {
                    return;
                }
                MainActivity.getInstance().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        iosDialog2.dismiss();
                        Log.e("HttpPo1234", "testHttpPost ... onFailure() e=" + String.valueOf(e));
                        tv.setText("欢迎光临~");
                    }
                });
            }
            @Override
            public void onResponse(Call call, Response response) throws IOException {
                final String bodystring = response.body().string();
                MainActivity.getInstance().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        String[] valuesApp = bodystring.split("<");
                        //广告条
                        if("".equals(valuesApp[0])){
                            return;
                        }
                        if (valuesApp[0].contains("msg")) {
                            try {
                                if(ActivityDialog.mDialog!=null){
                                    ActivityDialog.mDialog.dismiss();
                                }
                                JSONObject json = new JSONObject(valuesApp[0]);
                                String msg = json.getString("msg");
                                tv.setText(msg);

                                AlertDialog.Builder builder = new AlertDialog.Builder(MainActivity.this);
                                builder.setMessage(msg)
                                        .setPositiveButton("联系客服", new DialogInterface.OnClickListener() {
                                            public void onClick(DialogInterface dialog, int id) {
                                                keepDialogOpen(dialogDemo);
                                                Soap.open_URL(MainActivity.serviecurl, MainActivity.this);
                                            }
                                        })
                                        .setCancelable(false);
                                dialogDemo = builder.create();
                                dialogDemo.show();
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        } else {
                            tv.setText(valuesApp[0]);
                        }
                    }
                });
            }
        });
    }

    AlertDialog dialogDemo;
    private void keepDialogOpen(AlertDialog Dialog){
        try {
            Field mAlert= Dialog.getClass().getSuperclass().getDeclaredField("mShowing");
            mAlert.setAccessible(true);
            mAlert.set(Dialog,false);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * 余额
     */
    public static String sesstionid ;//标识防止第二个客户端登陆
    public void balance() {
        final TextView umoney = (TextView) findViewById(R.id.money);
        hashMap.put("uid", user);
        hashMap.put("session_code",sesstionid);
        Soap.XmlRequest("APP_api/balance_APP_api.aspx", "balance", hashMap);
        Soap.Client.newCall(Soap.requestPost).enqueue(new Callback() {         //异步回调
            @Override
            public void onFailure(Call call, IOException e) {
                MainActivity.getInstance().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        iosDialog2.dismiss();
                        umoney.setText("0.0");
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
                        String[] valuesApp = bodystring.split("<");
                        if (valuesApp[0] != null && valuesApp[0].length() > 4) {
                            try {
                                if (valuesApp[0].contains("balance")) {
                                    JSONObject json = new JSONObject(valuesApp[0]);
                                    String balance = json.getString("balance");
                                    if (balance.length() == 0 || balance.equals("")) {
                                        umoney.setText("0.0");
                                    } else {
                                        umoney.setText(balance);
                                    }
                                } else if(valuesApp[0].contains(getString(R.string.account_detected))){ //Account detected other devices logged in
                                    Soap.isLoginOtherDevice(valuesApp[0]);
                                }else{
                                    umoney.setText("0.0");
                                    Soap.Message(valuesApp[0],MainActivity.this);
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                                iosDialog2.dismiss();
                            }
                        }
                    }
                });

            }
        });
    }

    /**
     * 游戏页面返回到大厅
     */
    public void game_to_LOBBY() {
        final HashMap hashMap = new HashMap();
        hashMap.put("uid", user);
        hashMap.put("session_code", sesstionid);
        Soap.XmlRequest("APP_api/game_to_LOBBY_APP_api.aspx", "game_to_LOBBY", hashMap);
        Soap.Client.newCall(Soap.requestPost).enqueue(new Callback() {         //异步回调
            @Override
            public void onFailure(Call call, IOException e) {
                Log.e("HttpPo1234", "testHttpPost ... onFailure() e=" + e);
                balance();
            }
            @Override
            public void onResponse(Call call, Response response) throws IOException {
                balance();
            }
        });
    }


    public void run(String url) {
        Request request = new Request.Builder()
                .url(url)
                .get()
                .build();

        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                e.printStackTrace();
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (!response.isSuccessful()){
                    throw new IOException("Unexpected code " + response);
                }else {
                    try {
                        String abc = response.body().string();
                        JSONObject jsonObject = new JSONObject(abc);
                        versionCode2 = jsonObject.getString("versionCode");
                        downurl = jsonObject.getString("downurl");
                        intValue = Integer.valueOf(versionCode2);
                        intValue2 = Float.parseFloat(jsonObject.getString("versionName"));
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        });

        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                getVersion(intValue,intValue2);
            }
        },3000);
    }

    public boolean requestReadExternalPermission(){
        //如果Android版本小于23，可以不用检测权限
        if(Build.VERSION.SDK_INT< 23){
            return true;
        }
        //先检测写存储权限,如果不可用
        if(ActivityCompat.checkSelfPermission(MainActivity.getInstance(),"android.permission.WRITE_EXTERNAL_STORAGE")
                != PackageManager.PERMISSION_GRANTED){
            //申请权限
            ActivityCompat.requestPermissions(MainActivity.getInstance(),PERMISSIONS_STORAGE,1);
            return false;
        }
        return true;
    }

    public int getVersion(int intValue,float intValue2){
        try {
            PackageManager manager = this.getPackageManager();
            PackageInfo info = manager.getPackageInfo(this.getPackageName(), 0);
            int versionCode = info.versionCode;
            versionName = info.versionName;
            float a = Float.parseFloat(versionName);

            requestReadExternalPermission();

            if (versionCode < intValue || a < intValue2) {
                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                builder.setTitle("版本升级");
                builder.setMessage("检测到有新版本");
                builder.setPositiveButton(getString(R.string.dialog_confirm), (dialog, which) -> {
                    downLoadApk();
                });
                builder.create().show();

            }
            return versionCode;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }

    protected void downLoadApk() {
        Thread td = new Thread(){
            @Override
            public void run() {
                try {
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(downurl));
                    startActivity(intent);
                } catch (Exception e) {
                }
            }
        };
        td.start();
    }
}
