package com.pelvebex.gold111;

import android.app.AlertDialog;
import android.app.Notification;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TableLayout;
import android.widget.TextView;

import cn.jpush.android.api.BasicPushNotificationBuilder;
import cn.jpush.android.api.JPushInterface;

import com.apk.autoupdate.UpdateManager;
import com.gmail.samehadar.iosdialog.IOSDialog;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Response;
import org.json.JSONException;
import org.json.JSONObject;
import pub.devrel.easypermissions.EasyPermissions;

@SuppressWarnings("ALL")
public class MainActivity extends AppCompatActivity implements View.OnClickListener, EasyPermissions.PermissionCallbacks {
    private static final String TAG = "MainActivity";
    public static final int REQUEST_EXTERNAL_STORAGE = 1;
    private static String[] PERMISSIONS_STORAGE = {"android.permission.READ_EXTERNAL_STORAGE",
            "android.permission.WRITE_EXTERNAL_STORAGE"};
    private ImageButton mTongxunluImg;
    private ImageButton mWeixinImg;
    private ImageButton mFriendImg;
    private TextView msgsum;

    private ImageButton mSetImge;

    private ImageButton mSetImgw;
    private ImageButton mSetImgsport;

    private ImageButton mSetImglive;

    private ImageButton mA1;

    private ImageButton pt_bouns;
    private ImageButton hot_slot_game;
    private TableLayout guess_tableim;


    private ImageButton mlikeImg;


    private ViewPager mViewPager;
    private List<View> mViews = new ArrayList<View>();
    private pageAdapter mAdapter = new pageAdapter(mViews);
    private Context mContext;
    private static MainActivity instance = null;
    public static String station;
    public static String jsonurl;
    public static String apkurl;
    private SharedPreferences settings;
    public String IPV4;
    public static String user;
    public static String sesstionid;
    public static String uniqueID;
    public static String versionName;
    View tab01, tab02, tab03, tab04, tab05, tab06, tab07, tab08, tab09, tab10, tab11;
    private UpdateManager updateManager;
    private String downurl;
    private String versionCode2;
    public static String imgaeURL = "http://images.appserver.example/";
    public static String URL = "https://app.appserver.example/";
    public static String csURL2 = "https://messenger.providesupport.net/messenger/YOUR_ACCOUNT_ID.html";
    public static String mobiURL = "https://m.mobilesite.example/";
    Boolean Ageegame = true;
    public static AsyncImageLoader2 loader;
    public static String imgUrl;
    public static String headimgurl;
    private static final int REQUEST_CODE_SAVE_IMG = 10;
    public static int getWidth;
    public static int getHeight;
    Boolean closeVol;
    public static String serviecurl;
    ImageView imgaadbut;
    ImageView closead;
    public static String registrationID;
    private String mode;
    private String gamekind;
    private String device;
    private int num_guess;
    private String gametype;
    private String gameid;
    private int intValue;
    private float intValue2;
    private LinearLayout qr_bgad;
    public static MediaPlayer rechargemediaPlayer;
    public static MediaPlayer safedepositmediaPlayer;
    public static MediaPlayer cgpromotionemediaPlayer;
    public static MediaPlayer homemediaPlayer;
    public static MediaPlayer cacitivitymediaPlayer;
    public static MediaPlayer hellowmediaPlayer;
    public static boolean close_activity = false;
    public static String cnamee5;
    public static String cnamee8;
    public static String cnamee6;
    public static String cnameer2;
    public static String cnameer3;
    ImageView imgaad;
    public static String signinu = "";
    private SharedPreferences settings2;
    private SharedPreferences settingsu;
    private TextView btn_yourself;
    private Bitmap imagetest;
 public static IOSDialog iosDialog2; ///苹果等待框
    private Timer timer;
    private TimerTask task;
    private Handler handler;
    AlertDialog dialogDemo;
    int number;
    long rt;
    long rt2;
    private final OkHttpClient client = new OkHttpClient();
    private HashMap hashMap = new HashMap<>();
    Boolean checkTimer = false;

    @Override//基礎
    protected void onCreate(Bundle savedInstanceState) {
//////隱藏標題欄
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        View decorView = getWindow().getDecorView();
        decorView.setBackground(null);
        NavigationBarUtil.hideNavigationBar(getWindow());
        setContentView(R.layout.home_main);
////////拿服务器配置·(开发环境修改 station)
        mContext = this;
        instance = this;
        station = getString(R.string.station);
        jsonurl = getString(R.string.jsonurl);
        apkurl = getString(R.string.apkurl);
//////拿IP和ID
        settings = getSharedPreferences("data", 0);
        IPV4 = settings.getString("IP", "123.123.123.123");
        user = settings.getString("idField", "no value");
        sesstionid = settings.getString("sessionidField", "no value");
        serviecurl = settings.getString("serviceURL", "");
        uniqueID =  getIMEI(this);
        onxmlmessage();
////初始化功能
        initView();
        initEvents();
        onip();
        API_URL();
////////////////////////////////推送
//        后台更新
        updateManager = new UpdateManager();
        meber();
        //  jpush
        BasicPushNotificationBuilder builder = new BasicPushNotificationBuilder(this);
        builder.statusBarDrawable = R.drawable.jpush_notification_icon;
        builder.notificationFlags = Notification.FLAG_AUTO_CANCEL | Notification.FLAG_SHOW_LIGHTS;  //设置为点击后自动消失，并显示指示灯
        builder.notificationDefaults = Notification.DEFAULT_ALL;  //使用默认的铃声、震动和指示灯
        JPushInterface.setPushNotificationBuilder(1, builder);
        //初始化极光推送相关信息
        JPushInterface.setDebugMode(false);
        JPushInterface.init(this);
        registrationID = JPushInterface.getRegistrationID(this);
//////////////////////////广告圖
        qr_bgad = (LinearLayout) findViewById(R.id.qr_bgad);
        closead = (ImageView) findViewById(R.id.closead);
        closead.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                qr_bgad.setVisibility(View.GONE);
            }
        });
        iosDialog2 = new IOSDialog.Builder(this).build();
        iosDialog2.setCancelable(false);
        iosDialog2.setCanceledOnTouchOutside(false);
        iosDialog2.setContentView(R.layout.gifview);

////廣告連接圖
        final DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
        int qrWHmax = (int) (metrics.widthPixels * 0.26); //metrics.widthPixels获取手机屏幕的宽度, 二维码边长是屏幕宽度的26%.
        getWidth = metrics.widthPixels;
        getHeight = metrics.heightPixels;
        String urlss = "https://" + getString(R.string.AppURL);
        createQRCodeBitmap(urlss, qrWHmax, qrWHmax, "UTF-8",
                "H", "1", Color.BLACK, Color.WHITE);
        settingsu = getSharedPreferences("data", 0);
        signinu = settingsu.getString("singin", "0");
        btn_yourself = (TextView) findViewById(R.id.btn_yourself);
        btn_yourself.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Soap.Message("贵宾好 我是你的AI智能客服\n每一则消息存款提款 各式优惠 \n只要彩金入您的钱包 我将自动提醒您查收", MainActivity.this);
            }
        });

        LinearLayout enic = (LinearLayout) findViewById(R.id.servicead);
        enic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (Utils.isFastDoubleClick()) {
                    return;
                }

            }
        });

        msgsum = (TextView) findViewById(R.id.msgsum);
        msgsum.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (signinu.equals("1")) {
                    if (Utils.isFastDoubleClick()) {
                        return;
                    }
                    SletterDialog sletterDialog = new SletterDialog(MainActivity.this);
                    sletterDialog.show();
                } else {
                    LoginDialog loginDialog = new LoginDialog(MainActivity.this);
                    loginDialog.show();
                }

            }
        });


        if (signinu.equals("1")) {

            TextView cnamee = (TextView) findViewById(R.id.Cname);
            TextView money = (TextView) findViewById(R.id.money);
            Button mbut5 = (Button) findViewById(R.id.mid2);
            Button m = (Button) findViewById(R.id.textbut);
            m.setBackground(getResources().getDrawable(R.drawable.member));
            ViewGroup.LayoutParams layoutParams3 = m.getLayoutParams();
            m.requestLayout();
            layoutParams3.height = getHeight / 15 - 6;
            layoutParams3.width = getWidth / 11 - 6;
            cnamee.setVisibility(View.VISIBLE);
            msgsum();
            guess_like_game();
            mbut5.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!Ageegame) {
                        return;
                    }
                    Ageegame = false;
                    money.setText("获取中...");

                    hashMap.put("uid", user);
                    hashMap.put("session_code", sesstionid);
                    Soap.XmlRequest("APP_api/allgame_to_LOBBY_APP_api.aspx", "allgame_to_LOBBY", hashMap);
                    Soap.Client.newCall(Soap.requestPost).enqueue(new Callback() {
                        @Override
                        public void onFailure(Call call, final IOException e) {
                            MainActivity.getInstance().runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    // 请求失败则在UI中做一些相应操作，如弹出错误提示  请求失败log
                                    iosDialog2.dismiss();
                                    Ageegame = true;
                                    Soap.Message("系统繁忙 请稍后再试", MainActivity.this);
                                    balance();
                                }
                            });
                        }

                        @Override
                        public void onResponse(Call call, final Response response) throws IOException {
                            final String bodystring = response.body().string();
                            MainActivity.getInstance().runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    iosDialog2.dismiss();
                                    Ageegame = true;
                                    String outcome = bodystring;

                                    String[] ss = outcome.split("<");
                                    Log.d("1111111", "run: " + ss[0]);
                                    if (!ss[0].equals(null) && !ss[0].equals("")) {
                                        //判断需不需要更新后续api
                                        if (ss[0].equals(getString(R.string.account_detected))) {
                                            //在别的地方登入了
                                            Soap.isLoginOtherDevice(ss[0]);
                                        } else {
                                            JSONObject jsonArray;
                                            try {
                                                jsonArray = new JSONObject(ss[0]);
                                                Soap.Message(jsonArray.getString("balance"), MainActivity.this);
                                                balance();
                                            } catch (JSONException e) {
                                                e.printStackTrace();
                                            }
                                        }
                                    }
                                }
                            });

                        }
                    });

                }
            });
            cnamee.setText(user);
        } else {
            Button m = (Button) findViewById(R.id.textbut);
            m.setBackground(getResources().getDrawable(R.drawable.login));
            ViewGroup.LayoutParams layoutParams2 = m.getLayoutParams();
            m.requestLayout();
            layoutParams2.height = getHeight / 10;
            layoutParams2.width = getWidth / 15 * 2;
            mlikeImg.setVisibility(View.GONE);
        }

    }

    @Override//繼續執行
    protected void onResume() {
        super.onResume();

        settingsu = getSharedPreferences("data", 0);
        signinu = settingsu.getString("singin", "0");
        if (close_activity == false) {
            ActivityDialog activityDialog = new ActivityDialog(this);
            activityDialog.show();
            close_activity = true;
            Alert();
        }
        openmusic();
        if (signinu.equals("1")) {
            game_to_LOBBY();
            rt = System.currentTimeMillis() / 1000;
            if (signinu.equals("1")) {
                if (rt - rt2 > 600 || rt - rt2 < 0) {
                    rt2 = rt;
                    calliplogin();
                }
            }

        }

    }

    public static MainActivity getInstance() {
        return instance;
    }

    private void initView() {
        mViewPager = (ViewPager) findViewById(R.id.id_viewpager);
        mWeixinImg = findViewById(R.id.mWeixinImg);
        mFriendImg = findViewById(R.id.mFriendImg);
        mTongxunluImg = findViewById(R.id.mTongxunluImg);
        mSetImgsport = findViewById(R.id.mSetImgsport);
        mSetImge = findViewById(R.id.mSetImge);
        mSetImgw = findViewById(R.id.mSetImgw);
        mSetImglive = findViewById(R.id.mSetImglive);
        pt_bouns = findViewById(R.id.pt_bouns);
        hot_slot_game = findViewById(R.id.hot_slot_game);
        mlikeImg = findViewById(R.id.mlikeImg);
        mlikeImg = findViewById(R.id.mlikeImg);
        mA1 = findViewById(R.id.mA1);
        LayoutInflater inflater = LayoutInflater.from(this);
        tab01 = inflater.inflate(R.layout.tab01, null);
        tab02 = inflater.inflate(R.layout.tab02, null);
        tab03 = inflater.inflate(R.layout.tab03, null);
        tab04 = inflater.inflate(R.layout.tab04, null);
        tab05 = inflater.inflate(R.layout.tab05, null);
        tab06 = inflater.inflate(R.layout.tab06, null);
        tab07 = inflater.inflate(R.layout.tab07, null);
        tab08 = inflater.inflate(R.layout.jstest, null);
        tab09 = inflater.inflate(R.layout.hot_slot, null);
        tab10 = inflater.inflate(R.layout.guess_like, null);    //猜你喜欢
        tab11 = inflater.inflate(R.layout.tab08, null);//A1
        mViews.add(tab08);      //體驗金
        mViews.add(tab01);      //热门游戏
        mViews.add(tab09);      //热门老虎机
        mViews.add(tab10);//猜你喜欢
        mViews.add(tab06);    //棋牌
        mViews.add(tab05);    //彩票
        mViews.add(tab02);    //老虎机
        mViews.add(tab03);    //捕魚
        mViews.add(tab04);    //体育
        mViews.add(tab07);   //真人视讯
        mViews.add(tab11);   //A1
        mViewPager.setAdapter(mAdapter);
        resetImg();
        mViewPager.setCurrentItem(8);
        mSetImgsport.setImageResource(R.drawable.app_sport_hover);
        onsportgame();

//  首頁優惠
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            public void run() {
                bouns_game(tab08);
                if (Build.VERSION.SDK_INT >= 21) {
                    jstest(tab08);
                }

            }
        }, 1000);


        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) mViewPager.getLayoutParams();
        layoutParams.height = 2000;
        this.mViewPager.setLayoutParams(layoutParams);
    }


    private void resetImg() {
//底部icon
        mWeixinImg.setImageResource(R.drawable.app_solt);
        mFriendImg.setImageResource(R.drawable.app_hot);
        mTongxunluImg.setImageResource(R.drawable.app_fish);
        mSetImgsport.setImageResource(R.drawable.app_sport);
        mSetImge.setImageResource(R.drawable.app_lottery);
        mSetImgw.setImageResource(R.drawable.app_chess);
        mSetImglive.setImageResource(R.drawable.app_live);
        pt_bouns.setImageResource(R.drawable.jackpot);
        //热门游戏
        hot_slot_game.setImageResource(R.drawable.hot_slot);
        //猜你喜欢
        mlikeImg.setImageResource(R.drawable.recent);
        ////a1
        mA1.setImageResource(R.drawable.a1_off);
    }

    private void initEvents() {
//底部icon
        mWeixinImg.setOnClickListener(this);
        mFriendImg.setOnClickListener(this);
        mTongxunluImg.setOnClickListener(this);
        mSetImgsport.setOnClickListener(this);
        mSetImge.setOnClickListener(this);
        mSetImgw.setOnClickListener(this);
        mSetImglive.setOnClickListener(this);
        pt_bouns.setOnClickListener(this);
        hot_slot_game.setOnClickListener(this);
        mlikeImg.setOnClickListener(this);
        mA1.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        resetImg();
        switch (v.getId()) {

            case R.id.mWeixinImg:  //老虎机
                mViewPager.setCurrentItem(6);
                mWeixinImg.setImageResource(R.drawable.app_solt_hover);
                onxmlgame02();
                StopTimer();
                break;
            case R.id.mFriendImg:   //热门游戏
                mViewPager.setCurrentItem(1);
                mFriendImg.setImageResource(R.drawable.app_hot_hover);
                onxmlgame01();
                StopTimer();
                break;
            case R.id.mTongxunluImg://钓鱼游戏
                mViewPager.setCurrentItem(7);
                mTongxunluImg.setImageResource(R.drawable.app_fish_hover);
                onxmlgame3();
                StopTimer();
                break;
            case R.id.mSetImgsport:   //体育游戏
                mViewPager.setCurrentItem(8);
                mSetImgsport.setImageResource(R.drawable.app_sport_hover);
                onsportgame();
                StopTimer();
                break;
            case R.id.mSetImge:    //彩票游戏
                mViewPager.setCurrentItem(5);
                mSetImge.setImageResource(R.drawable.app_lottery_hover);
                onxmlgame05();
                StopTimer();
                break;
            case R.id.mSetImgw:    //棋牌游戏
                mViewPager.setCurrentItem(4);
                mSetImgw.setImageResource(R.drawable.app_chess_hover);
                onxmlchess();
                StopTimer();
                break;
            case R.id.mSetImglive:   // 真人视讯游戏
                mViewPager.setCurrentItem(9);
                mSetImglive.setImageResource(R.drawable.app_live_hover);
                onlivegame();
                StopTimer();
                break;
            case R.id.pt_bouns:   // 里程碑
                mViewPager.setCurrentItem(0);
                pt_bouns.setImageResource(R.drawable.jackpot_hover);
                bouns_game(tab08);
                if (Build.VERSION.SDK_INT >= 21) {
                    jstest(tab08);
                }
                break;
            case R.id.hot_slot_game:   // 热门游戏
                mViewPager.setCurrentItem(2);
                hot_slot_game.setImageResource(R.drawable.hot_slot_hover);
                game_hot_slot(tab09);
                StopTimer();
                break;
            case R.id.mlikeImg:   // 猜你喜欢
                mViewPager.setCurrentItem(3);
                mlikeImg.setImageResource(R.drawable.recent_hover);
                StopTimer();
                guess_like_game();
                break;
            case R.id.mA1:    // A1
                mViewPager.setCurrentItem(10);
                mA1.setImageResource(R.drawable.a1_on);
                StopTimer();
                onxmlgamea1();
                break;
            default:
                break;
        }

    }

}
