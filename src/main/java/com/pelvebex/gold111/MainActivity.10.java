package com.pelvebex.gold111;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.media.MediaPlayer;
import android.os.Build;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;
import com.gmail.samehadar.iosdialog.IOSDialog;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import java.io.IOException;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import org.json.JSONException;
import org.json.JSONObject;

import pub.devrel.easypermissions.AppSettingsDialog;
import pub.devrel.easypermissions.EasyPermissions;


public class MainActivity extends  AppCompatActivity implements View.OnClickListener, EasyPermissions.PermissionCallbacks {

    public static String user;
    public static String sesstionid;
    public static String cnameer2;
    public static String cnameer3;
    public static String cnamee5;
    public static String cnamee6;
    public static String cnamee8;
    public static String signinu = "";
    public static String serviecurl;
    public static String registrationID;
    public static String jsonurl;
    public static IOSDialog iosDialog2;
    private SharedPreferences settings;
    private SharedPreferences settings2;
    private SharedPreferences settingsu;
    public static MediaPlayer hellowmediaPlayer;
    public static MediaPlayer cgpromotionemediaPlayer;
    public static MediaPlayer safedepositmediaPlayer;
    public static MediaPlayer rechargemediaPlayer;
    public String IPV4;
    public static String  uniqueID;
    int number;
    Boolean closeVol;
    private Bitmap imagetest;
    ImageView imgaad;
    ImageView imgaadbut;
    private Context mContext;
    View tab05;
    private HashMap hashMap = new HashMap<>();

    @Override
    public void onStart(){
        super.onStart();

        onxmlservice();
        region();


        settings2 = this.getSharedPreferences("data", Context.MODE_PRIVATE);
        signinu = settings2.getString("singin","no value");
        if (hellowmediaPlayer==null){
            hellowmediaPlayer =MediaPlayer.create(getInstance(),R.raw.musichollew);
            hellowmediaPlayer.setLooping(false);
        }

        if (cgpromotionemediaPlayer==null){
            cgpromotionemediaPlayer=MediaPlayer.create(getInstance(),R.raw.musiccgpromotion);
            cgpromotionemediaPlayer.setLooping(false);
        }

        if (csvweb.sevicemediaPlayer==null){
            csvweb.sevicemediaPlayer=MediaPlayer.create(getInstance(),R.raw.musiccustomerservice);
            csvweb.sevicemediaPlayer.setLooping(false);
        }
        if (payweb.mgamemediaPlayer==null){
            payweb.mgamemediaPlayer = MediaPlayer.create(getInstance(),R.raw.musicwebview);
            payweb.mgamemediaPlayer.setLooping(false);
        }
        if (safedepositmediaPlayer==null){
            safedepositmediaPlayer=MediaPlayer.create(getInstance(),R.raw.musicsafedepositbox);
            safedepositmediaPlayer.setLooping(false);
        }
        if (rechargemediaPlayer==null){
            rechargemediaPlayer=MediaPlayer.create(getInstance(),R.raw.musicrecharge);
            rechargemediaPlayer.setLooping(false);
        }
        if (SletterDialog.messagemediaPlayer==null){
            SletterDialog.messagemediaPlayer =MediaPlayer.create(getInstance(),R.raw.musicmessage);
            SletterDialog.messagemediaPlayer.setLooping(false);
        }
        settingsu = this.getSharedPreferences("data",Context.MODE_PRIVATE);
        closeVol = settingsu.getBoolean("close",true);
        int a = settingsu.getInt("volune2",50);
        if (closeVol){
            cgpromotionemediaPlayer.setVolume(0,0);
            safedepositmediaPlayer.setVolume(0,0);
            csvweb.sevicemediaPlayer.setVolume(0,0);
            payweb.mgamemediaPlayer.setVolume(0,0);
            SletterDialog.messagemediaPlayer.setVolume(0,0);
            hellowmediaPlayer.setVolume(0,0);
            rechargemediaPlayer.setVolume(0,0);

        }else {
            cgpromotionemediaPlayer.setVolume(a,a);
            safedepositmediaPlayer.setVolume(a,a);
            csvweb.sevicemediaPlayer.setVolume(a,a);
            payweb.mgamemediaPlayer.setVolume(a,a);
            SletterDialog.messagemediaPlayer.setVolume(a,a);
            hellowmediaPlayer.setVolume(a,a);
            rechargemediaPlayer.setVolume(a,a);

        }

        hellowmediaPlayer.start();

        try {
            run(jsonurl);
        }
        catch (Exception e){
            e.printStackTrace();
        }

        ImageView bintnCG = (ImageView) findViewById( R.id.commission );
        bintnCG.setOnClickListener( new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (signinu.equals( "1" )) {
                    if (Utils.isFastDoubleClick()) {
                        return;
                    }
                    cgpromotionemediaPlayer.start();
                    new commissionDialog(MainActivity.this).show();
                }else {
                    new LoginDialog(MainActivity.this).show();
                }
            }
        } );

        ImageView btntLetter = (ImageView) findViewById( R.id.sletter );
        btntLetter.setOnClickListener( new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (signinu.equals( "1" )) {
                    if (Utils.isFastDoubleClick()) {
                        return;
                    }
                    new SletterDialog(MainActivity.this).show();
                }else {
                    new LoginDialog(MainActivity.this).show();
                }
            }
        } );

        ImageView btntm = (ImageView) findViewById( R.id.activitytw );
        btntm.setOnClickListener( new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (Utils.isFastDoubleClick()) {
                    return;
                }
                new ActivityDialog(MainActivity.this).show();
            }
        } );
        ImageView bintnS = (ImageView) findViewById( R.id.setting );
        bintnS.setOnClickListener( new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (Utils.isFastDoubleClick()) {
                    return;
                }
                new setting_dialog(MainActivity.this).show();
            }
        } );
        Button btnc = (Button) findViewById(R.id.copy);
        btnc.setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TextView url = (TextView) findViewById( R.id.texturl );
                ClipboardManager cmb = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
                cmb.setPrimaryClip(ClipData.newPlainText("text", url.getText().toString()));
                Toast.makeText( mContext,"网址已复制!!", Toast.LENGTH_SHORT).show();

            }
        } );

        ImageView bintnoffice = (ImageView) findViewById(R.id.Shuffle);
        bintnoffice.setOnClickListener( new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (signinu.equals( "1" )) {
                    if (Utils.isFastDoubleClick()) {
                        return;
                    }
                    new GamebaketwoDialog(mContext).show();
                }else {
                    new LoginDialog(MainActivity.this).show();
                }

            }
        } );





        ImageView bintnCserver = (ImageView) findViewById(R.id.cservice);
        bintnCserver.setOnClickListener( new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (serviecurl.length() != 0 && !serviecurl.equals( "" )){
                    Soap.open_URL( serviecurl,MainActivity.this );
                }else {
                    Soap.Message( getString(R.string.msg_no_servicer ),MainActivity.this );
                }
            }
        } );

        ImageView bintnatm = (ImageView) findViewById(R.id.ATMImage);
        bintnatm.setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (signinu.equals( "1" )) {
                    if (Utils.isFastDoubleClick()) {
                        return;
                    }
                    new TatmDialog(MainActivity.this).show();
                    safedepositmediaPlayer.start();
                    NavigationBarUtil.focusNotAle(iosDialog2.getWindow());
                    iosDialog2.show();
                    NavigationBarUtil.hideNavigationBar(iosDialog2.getWindow());
                    NavigationBarUtil.clearFocusNotAle(iosDialog2.getWindow());

                }else {
                    new LoginDialog(MainActivity.this).show();
                }
            }
        } );
        ImageView bintnwil = (ImageView) findViewById(R.id.Withdrawal);
        bintnwil.setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (signinu.equals( "1" )) {
                    Intent intent = new Intent();
                    if (Utils.isFastDoubleClick()) {
                        return;
                    }
                    rechargemediaPlayer.start();
                    intent.setClass(MainActivity.this,WithdrawalActivity.class);
                    startActivity(intent);
                }else {
                    new LoginDialog(MainActivity.this).show();
                }
            }
        } );
        Button btnupdate = (Button) findViewById(R.id.textbut);
        btnupdate.setOnClickListener( new View.OnClickListener() {
                                          @Override
                                          public void onClick(View v) {
                                              if (signinu.equals( "1" )) {
                                                  if (Utils.isFastDoubleClick()) {
                                                      return;
                                                  }
                                                  new MyDialog(MainActivity.this)
                                                          .imageRes(R.drawable.member_icon01)
                                                          .show();
                                              }else {
                                                  new LoginDialog(MainActivity.this).show();
                                              }
                                          }
                                      }
        );

    }

    public void calliplogin(){
        hashMap = new HashMap<>();
        hashMap.put( "uid",user );
        hashMap.put( "ip",IPV4 );
        hashMap.put( "device", "and"+uniqueID );
        hashMap.put( "token",registrationID );
        Soap.XmlRequest( "app1.aspx","Login2",hashMap );
        Soap.Client.newCall( Soap.requestPost ).enqueue( new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Log.e( "HttpPo1234", "testHttpPost ... onFailurecalliplogin() e=" + e );
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                final String bodystring = response.body().string();
                getInstance().runOnUiThread( new Runnable() {
                    public void run() {
                        String a = bodystring.split( "<" )[0];

                    }
                } );
            }
        } );
    }

    public void onip(){
        OkHttpClient client = new OkHttpClient().newBuilder()
                .connectTimeout(30, TimeUnit.SECONDS)
                .readTimeout(30, TimeUnit.SECONDS)
                .writeTimeout(30, TimeUnit.SECONDS)
                .build();
        if (getInstance()==null){
            return;
        }else {

            Request request = new Request.Builder().url("http://www.ipservice.example/getip.aspx").get().build();
            client.newCall(request).enqueue(new okhttp3.Callback() {
                @Override
                public void onFailure(Call call, IOException e) {

                    getInstance().runOnUiThread( new Runnable() {
                        @Override
                        public void run() {

                            if (number >= 5 ){
                                IPV4 = "NO IP";
                            }else {
                                number++;
                                onip();
                            }
                        }
                    } );
                }

                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    final String bodystring = response.body().string();
                    getInstance().runOnUiThread( new Runnable() {
                        @Override
                        public void run() {
                            String a = bodystring.split( "<" )[0];
                            IPV4 = bodystring;
                            settings = MainActivity.this.getSharedPreferences("data",Context.MODE_PRIVATE);
                            settings.edit().putString("IP",IPV4).apply();
                        }
                    } );
                }
            });
        }
    }

    public static void ActivityClose(){
        Intent intent = new Intent(getInstance(),MainActivity.class);
        getInstance().startActivity( intent);
        getInstance().finish();
        ((TextView)getInstance().findViewById(R.id.money)).clearComposingText();
    }



   public void meber(){
        hashMap.put( "uid",user );
        hashMap.put( "session_code",MainActivity.sesstionid );
        Soap.XmlRequest( "APP_api/Member_APP_api.aspx","Member",hashMap );
        Soap.Client.newCall( Soap.requestPost ).enqueue( new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Log.e("HttpPo1234", "testHttpPost ... onFailure() e=" + e);
                getInstance().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Soap.Message( getString(R.string.system_busy),MainActivity.this );
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {

                final String bodystring = response.body().string();
                getInstance().runOnUiThread( new Runnable() {
                    @Override
                    public void run() {
                        String abc[] = bodystring.split( "<" );
                        JSONObject jsonObject;
                        try {
                            jsonObject = new JSONObject(abc[0]);
                            cnameer3 = jsonObject.getString("userid");
                            cnameer2 = jsonObject.getString("cname");
                            cnamee8 = jsonObject.getString("opdate").split( " " )[0];
                            cnamee5 = jsonObject.getString("tel");
                            cnamee6 = jsonObject.getString("email");
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                } );
            }
        } );
   }

    public void onxmlgame05(){
        DisplayMetrics outMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(outMetrics);
        int imw = outMetrics.widthPixels/6;
        //BBINLOTTERY
        ImageView bbinlottery = (ImageView)tab05.findViewById(R.id.img_bbinlottery);
        bbinlottery.requestLayout();
        bbinlottery.getLayoutParams().height = imw*2;
        bbinlottery.getLayoutParams().width = imw;
        bbinlottery.setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (signinu.equals( "1" )){
                    starActivity( "gamenamresult", "BBINLOTTERY",MainActivity.this,GameLottery.class );
                }else{
                    login_check();
                }
            }
        } );
        //IGLOTTERY
        ImageView iglottery = (ImageView)tab05.findViewById(R.id.img_iglottery);
        iglottery.requestLayout();
        iglottery.getLayoutParams().height = imw*2;
        iglottery.getLayoutParams().width = imw;
        iglottery.setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (signinu.equals( "1" )){
               starActivity( "gamenamresult", "IGLOTTERY",MainActivity.this,GameLottery.class );
                }else{
                login_check();
                 }
            }
        } );

    }

    public void onxmlservice(){
        Soap.XmlRequest("APP_api/service_APP_api.aspx", "service", hashMap);
        Soap.Client.newCall(Soap.requestPost).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Log.e("HttpPo1234", "testHttpPost ... onFailure() e=" + e);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                final String bodystring = response.body().string();
                getInstance().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        String abc[] = bodystring.split( "<" );
                        if (abc[0].contains( "http" )){
                            serviecurl = abc[0];
                            settings.edit().putString( "serviceURL",abc[0] ).apply();
                        }
                    }
                });
            }
        });
    }

    private void Alert() {
        hashMap = new HashMap<String, String>();
        Soap.XmlRequest("APP_api/message_APP_api.aspx", "alert", hashMap);
        Soap.Client.newCall(Soap.requestPost).enqueue(new okhttp3.Callback() {
            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String a = response.body().string();
                String abc[] = a.split("\r\n\r\n");
                getInstance().runOnUiThread(() -> {
                    if( abc[0]!=null && !abc[0].equals("") ){
                        Soap.Message(abc[0], MainActivity.this);
                    }
                });
            }
            @Override
            public void onFailure(Call call, IOException e) {

            }
        });
    }

    // 生成二维码Bitmap
    public   Bitmap createQRCodeBitmap(String content, int width, int height,
                                       String character_set, String error_correction, String margin,
                                       int color_black, int color_white) {
        // 字符串内容判空
        if (TextUtils.isEmpty(content)) {
            return null;
        }
        // 宽和高>=0
        if (width < 0 || height < 0) {
            return null;
        }
        try {
            /** 1.设置二维码相关配置 */
            Hashtable<EncodeHintType, String> hints = new Hashtable<>();
            // 字符转码格式设置
            if (!TextUtils.isEmpty(character_set)) {
                hints.put(EncodeHintType.CHARACTER_SET, character_set);
            }
            // 容错率设置
            if (!TextUtils.isEmpty(error_correction)) {
                hints.put(EncodeHintType.ERROR_CORRECTION, error_correction);
            }
            // 空白边距设置
            if(!TextUtils.isEmpty(margin)){
                hints.put(EncodeHintType.MARGIN, margin);
            }
            /** 2.将配置参数传入到QRCodeWriter的encode方法生成BitMatrix(位矩阵)对象 */
            BitMatrix bitMatrix = new QRCodeWriter().encode(content, BarcodeFormat.QR_CODE, width, height, hints);
            /** 3.创建像素数组,并根据BitMatrix(位矩阵)对象为数组元素赋颜色值 */
            int[] pixels = new int[width*height];
            for (int y=0;y<height;y++){
                for (int x=0;x<width;x++){
                    if (bitMatrix.get(x, y)){
                        pixels[y*width+x] = color_black;//黑块
                    } else {
                        pixels[y*width+x] = color_white;//白块
                    }
                }
            }
            /** 4.创建Bitmap对象,根据像素数组设置Bitmap每个像素点的颜色值,之后返回Bitmap对象 */
            Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
            imagetest = bitmap;
            imgaad = (ImageView) findViewById(R.id.imgaad);
            imgaadbut = (ImageView) findViewById(R.id.imgaad2);
            DisplayMetrics metric = new DisplayMetrics();
            getWindowManager().getDefaultDisplay().getMetrics(metric);
            int width2 = metric.widthPixels;

            DisplayMetrics dm = new DisplayMetrics();
            getWindowManager().getDefaultDisplay().getMetrics(dm);
            float density  = dm.density;
            Log.d("density","onCreate: "+ density);


            imgaad.setImageBitmap(bitmap);
            //Code for save
            imgaadbut.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    requestPermission();

                }
            });

            return bitmap;
        } catch (WriterException e) {
            e.printStackTrace();
        }
        return null;
    }

    private void requestPermission() {

        if (Build.VERSION.SDK_INT >= 23){
            String[] perms = {"android.permission.READ_EXTERNAL_STORAGE",
                    "android.permission.WRITE_EXTERNAL_STORAGE"};
            if (EasyPermissions.hasPermissions(mContext, perms)) {
                //有权限，进行具体的操作
                saveImage();
            } else {
                //没有权限，现在去申请
                /**
                 *@param host Context对象
                 *@param rationale  权限弹窗上的提示语。
                 *@param requestCode 请求权限的唯一标识码
                 *@param perms 权限列表
                 *
                 */
                EasyPermissions.requestPermissions(this, "保存图片需要读取sd卡的权限", 10, perms);
            }
        }else {
            saveImage();
        }
    }

    /*保存二维码图片到相册*/
    private void saveImage() {
        if (ImgUtils.saveImageToGallery(mContext, imagetest)){
            Toast.makeText(mContext, "保存图片成功", Toast.LENGTH_SHORT).show();
        }else {
            Toast.makeText(mContext, "保存图片失败，请稍后重试", Toast.LENGTH_SHORT).show();
        }
    }

    /*接收授权的回调函数*/
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);

    }

    //当有授权被同意的时候回调
    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        Log.i("MainActivity", "onPermissionsGranted:" + requestCode + ":" + perms.size());
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        Log.i("MainActivity", "onPermissionsDenied:" + requestCode + ":" + perms.size());
    /*用户点击了拒绝并且勾选了不在提示的时候，帮助用户跳转到设置页面进行授权*/
        if (EasyPermissions.somePermissionPermanentlyDenied(this,perms)){
            new AppSettingsDialog
                    .Builder(this)
                    .build()
                    .show();
        }
    }
}
