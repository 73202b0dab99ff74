package com.pelvebex.gold111;

import android.app.AlertDialog;
import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.TextView;
import com.gmail.samehadar.iosdialog.IOSDialog;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.HashMap;
import java.util.Timer;
import java.util.TimerTask;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;
import org.json.JSONException;
import org.json.JSONObject;
import pub.devrel.easypermissions.EasyPermissions;

public class MainActivity extends AppCompatActivity implements View.OnClickListener,EasyPermissions.PermissionCallbacks {

    public static String user ;
    public static String sesstionid ;
    public static String signinu = "";
    public String IPV4;
    Boolean  closeVol;
    private Timer timer;
    private Handler handler;
    private TimerTask task;
    private SharedPreferences settings,settingsu;
    private HashMap hashMap = new HashMap<>();
    public static IOSDialog iosDialog2;
    public static MediaPlayer homemediaPlayer;
    public static MediaPlayer hellowmediaPlayer;
    Boolean  checkTimer = false;
    Boolean Ageegame = true;
    private Context mContext;
    private TextView msgsum;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        //自定义权限的请求回调
        if (requestCode==16061){
            Log.i("MainActivity","onPermissionsDenied:"+"------>自定义设置授权后返回APP");
        }
    }



    //以MAC地址和蓝牙地址的MD5作为设备标识
    public String getIMEI(Context context) {
        byte[] param = null;
        String imei = getMacAddr() + BluetoothAdapter.getDefaultAdapter().getAddress();
        Log.d("MACaddres", "getIMEI: "+imei);
        MessageDigest locmd = null;
        try {
            locmd = MessageDigest.getInstance("MD5");
        } catch (NoSuchAlgorithmException e)

        {
            e.printStackTrace();
        }
        param = imei.getBytes();
        locmd.update(param, 0, imei.length());
        byte[] md = locmd.digest();
        StringBuilder md5 = new StringBuilder(new String());
        for (int i = 0; i < md.length; i++) {
            int temp = md[i] & 0xFF;
            if (temp <= 0xF) {
                md5.append("0");
            }
            md5.append(Integer.toHexString(temp));
        }
        StringBuilder deviceId = new StringBuilder(md5.toString().toUpperCase());
        return deviceId.toString();
    }

    public static String getMacAddr() {
        String value="";
        String macSerial = null;
        try {
            macSerial = loadFileAsString("/sys/class/net/wlan0/address")
                    .toUpperCase().substring(0, 17);
            value=macSerial;
        } catch (IOException e) {
            e.printStackTrace();
        }
        return value;
    }

    private static String loadFileAsString(String fileName) throws IOException {
        StringBuffer text = new StringBuffer(1000);
        BufferedReader reader = new BufferedReader(new FileReader(fileName));
        char[] buffer = new char[1024];
        int readLength;
        while ((readLength = reader.read(buffer)) != -1) {
            text.append(String.valueOf(buffer, 0, readLength));
        }
        reader.close();
        return text.toString();
    }

    public void openmusic() {
        int  volune;
        volune=settingsu.getInt("volune",50);
        if(homemediaPlayer==null){
            homemediaPlayer=MediaPlayer.create(getInstance(),R.raw.music);//背景音樂
            homemediaPlayer.setLooping(true);
        }
        settingsu = getSharedPreferences("data", 0);
        closeVol = settingsu.getBoolean("close", true);
        if(closeVol){
            //关
            homemediaPlayer.setVolume(0,0);
        }else{
            //开
            homemediaPlayer.setVolume(volune,volune);
        }
        homemediaPlayer.start();
    }

    public static void stopmusic(){
        if(homemediaPlayer!=null){
            homemediaPlayer.pause();
        }
        if(hellowmediaPlayer!=null){
            hellowmediaPlayer.stop(); }
    }

    @Override
    public void onStop() {
        super.onStop();
        stopmusic();
        if(LoginDialog.mDialog == null){

        }else {

        }

    }

    @Override
    public void onDestroy(){
        super.onDestroy();
        stopmusic();
        if(LoginDialog.mDialog != null) {
            LoginDialog.mDialog.dismiss();
        }

    }

    public void game_api(String gametype,final String gameid,String mode,String deivce,String gamekind){
        String ip = IPV4;
        if(signinu.equals("1")){
            AlertDialog.Builder builder = new AlertDialog.Builder(MainActivity.this);

            if(!Ageegame){
                return;
            }
            Ageegame=false;
            NavigationBarUtil.focusNotAle(iosDialog2.getWindow());
            iosDialog2.show();
            NavigationBarUtil.hideNavigationBar(iosDialog2.getWindow());
            NavigationBarUtil.clearFocusNotAle(iosDialog2.getWindow());

            hashMap = new HashMap<>();
            hashMap.put("uid", user);
            hashMap.put("session_code", sesstionid);
            hashMap.put("ip",ip);
            hashMap.put("gametype",gametype);
            hashMap.put("gameid",gameid);
            hashMap.put("mode",mode);
            hashMap.put("device",deivce);
            hashMap.put("gamekind",gamekind);
            Soap.XmlRequest("APP_api/stage_balance_APP_api.aspx","stage_balance",hashMap);
            Soap.Client.newCall(Soap.requestPost).
                    enqueue(new Callback() {
                        @Override
                        public void onFailure(Call call, final IOException e) {
                            getInstance().runOnUiThread(new Runnable() {

                                @Override
                                public void run() {
                                    iosDialog2.dismiss();
                                    Log.e("HttpPo1234", "testHttpPost ... onFailure() e=" + String.valueOf(e));
                                    Soap.Message(getString(R.string.system_busy), MainActivity.this);
                                    Ageegame = true;
                                }
                            });
                        }
                        @Override
                        public void onResponse(Call call, final Response response) throws IOException {

                            final String bodystring = response.body().string();
                            getInstance().runOnUiThread(new Runnable() {

                                @Override
                                public void run() {
                                    String[] Split_URL1 = bodystring.split("<!");
                                    if (Split_URL1[0].contains("http")) {
                                        starActivity("mbernp",Split_URL1[0],MainActivity.this,payweb.class);
                                    }else if (Split_URL1[0].contains(getString(R.string.account_detected))) {
                                        Soap.isLoginOtherDevice(Split_URL1[0]);
                                    } else if(Split_URL1[0].contains("error")){
                                        Soap.Message("游戏异常，请联系客服谢谢 !!", MainActivity.this);
                                    } else {
                                        Soap.Message(Split_URL1[0], MainActivity.this);
                                    }
                                    iosDialog2.dismiss();
                                    Ageegame = true;
                                }
                            });

                        }

                    });
        }else{
            iosDialog2.dismiss();
            Ageegame = true;
            login_check();
        }
    }

    public void API_URL() {
        hashMap = new HashMap<>();
        hashMap.put("type", "0");
        Soap.XmlRequest("APP_api/get_url_APP_api.aspx", "get_url",hashMap);
        Soap.Client.newCall(Soap.requestPost).
                enqueue(new Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {
                    }

                    @Override
                    public void onResponse(Call call, Response response) throws IOException {
                        final String bodystring = response.body().string();
                        final String[] Split_URL = bodystring.split("\r\n\r\n");
                        Log.d("111111111", "onResponse: "+bodystring);
                        if (Split_URL[0].contains("http")) {
                            settings.edit().putString("apiURL", Split_URL[0]).apply();
                        }

                    }
                });
    }

    public void login_check() {
        AlertDialog.Builder builder = new AlertDialog.Builder(MainActivity.this);
        builder.setMessage("请先登入后才能进行游戏 !!");
        //弹出打开登入Dialog
        builder.setPositiveButton(getString(R.string.Confirm), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                LoginDialog DG = new LoginDialog(MainActivity.this);
                DG.show();
            }
        }).show();
    }

    private void starActivity(String key,String value,Context context,Class aClass) {
        Intent intent;
        intent = new Intent();
        intent.putExtra(key, value);
        intent.setClass(context, aClass);
        startActivity(intent);
    }

    public void StartTimer()
    {
        if(timer == null)
            timer = new Timer();
        if(task == null)
        {task = new TimerTask()
        {
            @Override
            public void run()
            {
                Message message = new Message();
                message.what = 1;
                handler.sendMessage(message);
            }
        };}
        if(checkTimer != true)
            if(timer != null && task != null) {
                checkTimer = true;
                timer.schedule(task, 0, 300); //立即执行，每300ms执行一次
            }
    }

    public void StopTimer(){

        checkTimer= false;
        if(timer != null) {
            timer.cancel();
            // 置空，下次启动时重新创建
            timer = null;
        }
        if(task != null) {
            task.cancel();
            task = null;
        }
    }


    public void msgsum() {

        hashMap = new HashMap<>();
        hashMap.put("uid", user);
        hashMap.put("session_code", sesstionid);
        Soap.XmlRequest("APP_api/message1_APP_api.aspx", "message2", hashMap);
        Soap.Client.newCall(Soap.requestPost).
                enqueue(new Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {
                        getInstance().runOnUiThread(new Runnable() {

                            @Override
                            public void run() {
                                iosDialog2.dismiss();
                                Soap.Message(mContext.getString(R.string.system_busy), mContext);
                            }
                        });

                    }
                    @Override
                    public void onResponse(Call call, final Response response) throws IOException {

                        final String bodystring = response.body().string();
                        getInstance().runOnUiThread(new Runnable() {

                            @Override
                            public void run() {
                                iosDialog2.dismiss();
                                String[] Split_URL = bodystring.split("<");

                                JSONObject jsonObject = null;
                                try {
                                    if (Split_URL[0].contains(MainActivity.getInstance().getString(R.string.account_detected))) {
                                        Soap.isLoginOtherDevice(Split_URL[0]);
                                    } else {
                                        jsonObject = new JSONObject(bodystring);
                                        if("success".equals(jsonObject.getString("status"))) {
                                          String sum = jsonObject.getString("data");
                                          double sums = Double.parseDouble(sum);
                                          if(sums>=99) {
                                              msgsum.setText("99+");
                                          }else{
                                              msgsum.setText(sum);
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
