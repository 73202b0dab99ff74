/*
 * Runs the app's lobby screen. onCreate reads the saved login state from the "data" preferences,
 * inflates eleven category pages into a ViewPager and starts several background POST requests.
 * Each request's callback moves back onto the UI thread to fill in the balance, the notice bar,
 * the service link or the member fields. Tapping a bottom icon goes to onClick, which switches the
 * page and binds that page's tiles; a tile tap either starts a game Activity or calls game_api to
 * fetch a launch URL for webview. Session values, the IP and the media players live in static
 * fields that other screens read, and most requests share the hashMap field. While the jackpot
 * page is in use, a Timer wakes a Handler every 300 ms to copy jackpot figures out of a WebView
 * page.
 */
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
import android.view.View.OnClickListener;
import android.os.Message;
import android.text.Html;
import android.webkit.ValueCallback;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.support.v4.app.ActivityCompat;
import android.view.Gravity;
import android.widget.TableRow;
import java.lang.reflect.Field;
import okhttp3.Request;
import org.json.JSONArray;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.text.TextUtils;
import android.widget.Toast;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import java.util.Hashtable;
import java.util.concurrent.TimeUnit;
import pub.devrel.easypermissions.AppSettingsDialog;
import android.bluetooth.BluetoothAdapter;
import java.io.BufferedReader;
import java.io.FileReader;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * Every warning is suppressed for the whole class, so the build will not flag unchecked raw
 * HashMap use or deprecated calls such as Html.fromHtml without flags.
 */
@SuppressWarnings("ALL")
public class MainActivity extends AppCompatActivity implements View.OnClickListener, EasyPermissions.PermissionCallbacks {
    /**
     * Tag for the Log.d calls in onCreate's balance handler and in API_URL.
     */
    private static final String TAG = "MainActivity";
    /**
     * Request code handed to ActivityCompat.requestPermissions in requestReadExternalPermission;
     * it is separate from REQUEST_CODE_SAVE_IMG, which EasyPermissions uses.
     */
    public static final int REQUEST_EXTERNAL_STORAGE = 1;
    /**
     * Read and write external storage, requested together before an update is offered;
     * requestPermission builds its own copy of the same pair for saving the QR image.
     */
    private static String[] PERMISSIONS_STORAGE = {"android.permission.READ_EXTERNAL_STORAGE",
            "android.permission.WRITE_EXTERNAL_STORAGE"};
    /**
     * Bottom category icons: resetImg puts every one back to its plain drawable, and onClick then
     * gives only the tapped one its hover drawable.
     */
    private ImageButton mTongxunluImg;
    private ImageButton mWeixinImg;
    private ImageButton mFriendImg;
    /**
     * Unread-message counter; msgsum() writes the count into it, capped as "99+", and tapping it
     * opens the letter dialog when logged in or the login dialog otherwise.
     */
    private TextView msgsum;

    private ImageButton mSetImge;

    private ImageButton mSetImgw;
    private ImageButton mSetImgsport;

    private ImageButton mSetImglive;

    private ImageButton mA1;

    private ImageButton pt_bouns;
    private ImageButton hot_slot_game;
    /**
     * Table on the guess-you-like page; guess_like_game clears and refills it on every successful
     * reply.
     */
    private TableLayout guess_tableim;


    /**
     * Guess-you-like icon: hidden when logged out, and shown or hidden again by guess_like_game
     * depending on whether the server list is empty.
     */
    private ImageButton mlikeImg;


    private ViewPager mViewPager;
    /**
     * Pages of the ViewPager in display order; the order initView adds views in fixes the page
     * indices that onClick passes to setCurrentItem.
     */
    private List<View> mViews = new ArrayList<View>();
    /**
     * The adapter is built around mViews when the field is initialised, before initView has filled
     * the list.
     */
    private pageAdapter mAdapter = new pageAdapter(mViews);
    private Context mContext;
    /**
     * Set at the start of onCreate; every network callback reaches the UI thread through
     * getInstance(), so callbacks that arrive before onCreate has run would see null.
     */
    private static MainActivity instance = null;
    /**
     * station, jsonurl and apkurl come from string resources in onCreate; jsonurl is the version
     * file that run() fetches in onStart.
     */
    public static String station;
    public static String jsonurl;
    public static String apkurl;
    private SharedPreferences settings;
    public String IPV4;
    /**
     * Login identity read from preferences in onCreate; both default to "no value" when nothing is
     * saved, and almost every request sends them as uid and session_code.
     */
    public static String user;
    public static String sesstionid;
    /**
     * Upper-case MD5 hex device fingerprint from getIMEI; calliplogin sends it as "and" plus this
     * value.
     */
    public static String uniqueID;
    public static String versionName;
    /**
     * tab08 holds the jstest layout and tab11 holds the tab08 layout, so these field names do not
     * match the layout files they were inflated from.
     */
    View tab01, tab02, tab03, tab04, tab05, tab06, tab07, tab08, tab09, tab10, tab11;
    private UpdateManager updateManager;
    private String downurl;
    private String versionCode2;
    /**
     * Base address for guess-list images: guess_like_game appends each item's "image" name to it.
     */
    public static String imgaeURL = "http://images.appserver.example/";
    public static String URL = "https://app.appserver.example/";
    public static String csURL2 = "https://messenger.providesupport.net/messenger/YOUR_ACCOUNT_ID.html";
    public static String mobiURL = "https://m.mobilesite.example/";
    /**
     * Busy gate for requests that open or settle games: game_api and the balance button return at
     * once while it is false, and each callback sets it back to true.
     */
    Boolean Ageegame = true;
    /**
     * Static so the guess list can keep a loader reference; guess_like_game replaces it for every
     * item it draws.
     */
    public static AsyncImageLoader2 loader;
    public static String imgUrl;
    public static String headimgurl;
    /**
     * Request code given to EasyPermissions when asking for storage access to save the QR image.
     */
    private static final int REQUEST_CODE_SAVE_IMG = 10;
    /**
     * Screen size in pixels, captured in onCreate right after the QR step and read by the
     * tile-sizing methods; both stay 0 until onCreate sets them.
     */
    public static int getWidth;
    public static int getHeight;
    /**
     * Mute flag from the "close" preference, default true; when true every player gets volume 0.
     */
    Boolean closeVol;
    /**
     * Customer service URL, loaded from the "serviceURL" preference and replaced by onxmlservice
     * when the server returns a link.
     */
    public static String serviecurl;
    ImageView imgaadbut;
    ImageView closead;
    /**
     * Push registration id from JPush, read once in onCreate and sent as "token" by calliplogin.
     */
    public static String registrationID;
    /**
     * Game launch parameters that tile click handlers fill in before passing them straight to
     * game_api; they only carry the values of the most recent tap.
     */
    private String mode;
    private String gamekind;
    private String device;
    /**
     * Running index into the guess-list JSON array while the two table passes are filled; reset to
     * 0 before each rebuild.
     */
    private int num_guess;
    private String gametype;
    private String gameid;
    /**
     * Newest version announced by the server, written on an OkHttp thread by run(); both stay 0 if
     * the reply has not arrived or fails to parse.
     */
    private int latestVersionCode;
    private float latestVersionName;
    private LinearLayout qr_bgad;
    /**
     * Sound-effect players kept static so other screens can start them; onStart creates each one
     * only once, while it is still null.
     */
    public static MediaPlayer rechargemediaPlayer;
    public static MediaPlayer safedepositmediaPlayer;
    public static MediaPlayer cgpromotionemediaPlayer;
    public static MediaPlayer homemediaPlayer;
    public static MediaPlayer cacitivitymediaPlayer;
    public static MediaPlayer hellowmediaPlayer;
    /**
     * Static, so the activity dialog and the alert request in onResume happen once per process
     * rather than on every resume.
     */
    public static boolean close_activity = false;
    /**
     * Member profile fields filled by meber() from the Member reply, for other screens to read.
     */
    public static String memberTel;
    public static String memberOpdate;
    public static String memberEmail;
    public static String memberCname;
    public static String memberUserid;
    ImageView imgaad;
    /**
     * Login flag read from the "singin" preference: only the exact string "1" counts as logged in,
     * and any other value, including the defaults "0" and "no value", counts as logged out.
     */
    public static String signinu = "";
    private SharedPreferences settings2;
    private SharedPreferences settingsu;
    private TextView btn_yourself;
    /**
     * The last QR bitmap built by createQRCodeBitmap; saveImage writes this object to the gallery.
     */
    private Bitmap imagetest;
 /**
  * Shared non-cancelable wait dialog with a GIF layout; request callbacks dismiss it whether they
  * succeed or fail.
  */
 public static IOSDialog iosDialog2; ///苹果等待框
    /**
     * Timer, task and handler form the jackpot refresh loop: the task posts a message every 300 ms
     * and the handler reads new figures from the WebView.
     */
    private Timer timer;
    private TimerTask task;
    private Handler handler;
    /**
     * Notice dialog built in onxmlmessage; keepDialogOpen uses it so that pressing the service
     * button leaves it on screen.
     */
    AlertDialog dialogDemo;
    /**
     * Failure count for onip retries; it is never reset, so at most five retries happen per
     * activity instance.
     */
    int number;
    /**
     * Seconds since the epoch: rt is the time of the current resume and rt2 the time calliplogin
     * last ran, which limits that call to once per ten minutes.
     */
    long rt;
    long rt2;
    /**
     * Client used only by run() for the plain GET of the version file; the other requests go
     * through Soap.Client.
     */
    private final OkHttpClient client = new OkHttpClient();
    /**
     * Request parameters shared by many methods. Some replace it with a new map and others only
     * put keys into it, so keys left by an earlier call also go out with a later request.
     */
    private HashMap hashMap = new HashMap<>();
    /**
     * True while the jackpot task is scheduled, so StartTimer does not schedule it a second time.
     */
    Boolean checkTimer = false;

    /**
     * Builds the screen, loads saved session values and starts the first requests; the steps are
     * ordered so that views exist before anything looks them up.
     */
    @Override//基礎
    protected void onCreate(Bundle savedInstanceState) {
//////隱藏標題欄
        super.onCreate(savedInstanceState);
        // Full-screen mode and hiding the navigation bar are applied before setContentView, so the
        // first layout already uses the full display.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        View decorView = getWindow().getDecorView();
        decorView.setBackground(null);
        NavigationBarUtil.hideNavigationBar(getWindow());
        // Every findViewById below depends on this layout already being set.
        setContentView(R.layout.home_main);
////////拿服务器配置·(开发环境修改 station)
        mContext = this;
        // instance is assigned before any request is started, because every callback reaches back
        // through getInstance().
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
        // Builds the device fingerprint from the Wi-Fi MAC and Bluetooth address; see getIMEI.
        uniqueID =  getIMEI(this);
        // The notice request is sent first; it needs only the messagece view from the layout that
        // was just set.
        onxmlmessage();
////初始化功能
        initView();
        initEvents();
        // onip looks up the public IP in the background; until it answers, requests carry the
        // saved or default IPV4.
        onip();
        // Fetches an API base URL and saves it as "apiURL"; nothing in this activity reads that
        // preference back.
        API_URL();
////////////////////////////////推送
//        后台更新
        updateManager = new UpdateManager();
        // Loads member profile fields with the saved uid and session, whether or not the user is
        // logged in.
        meber();
        //  jpush
        BasicPushNotificationBuilder builder = new BasicPushNotificationBuilder(this);
        builder.statusBarDrawable = R.drawable.jpush_notification_icon;
        builder.notificationFlags = Notification.FLAG_AUTO_CANCEL | Notification.FLAG_SHOW_LIGHTS;  //设置为点击后自动消失，并显示指示灯
        builder.notificationDefaults = Notification.DEFAULT_ALL;  //使用默认的铃声、震动和指示灯
        JPushInterface.setPushNotificationBuilder(1, builder);
        //初始化极光推送相关信息
        JPushInterface.setDebugMode(false);
        // The SDK is initialised before its registration id is read on the next line.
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
        // The wait dialog cannot be dismissed by back or by touching outside; only code closes it.
        iosDialog2 = new IOSDialog.Builder(this).build();
        iosDialog2.setCancelable(false);
        iosDialog2.setCanceledOnTouchOutside(false);
        iosDialog2.setContentView(R.layout.gifview);

////廣告連接圖
        final DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
        // The QR side is 26% of the screen width, cut to a whole number: on a 1080 px wide screen
        // this gives (int) 280.8 = 280 px.
        int qrWHmax = (int) (metrics.widthPixels * 0.26); //metrics.widthPixels获取手机屏幕的宽度, 二维码边长是屏幕宽度的26%.
        getWidth = metrics.widthPixels;
        getHeight = metrics.heightPixels;
        String urlss = "https://" + getString(R.string.AppURL);
        // Encodes the app URL as a QR image using UTF-8, error-correction level H and a margin of
        // 1 module; the method also shows the image and binds its save button.
        createQRCodeBitmap(urlss, qrWHmax, qrWHmax, "UTF-8",
                "H", "1", Color.BLACK, Color.WHITE);
        settingsu = getSharedPreferences("data", 0);
        // Default "0" means a fresh install counts as logged out.
        signinu = settingsu.getString("singin", "0");
        btn_yourself = (TextView) findViewById(R.id.btn_yourself);
        // The AI assistant label only shows a fixed greeting text through Soap.Message.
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
        // Signed-in users open the letter dialog, guarded against fast double taps; anyone else
        // gets the login dialog instead.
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


        // Logged-in layout: member button, name, balance and the two per-user requests; the else
        // branch shows the login button and hides the guess-you-like icon.
        if (signinu.equals("1")) {

            TextView cnamee = (TextView) findViewById(R.id.Cname);
            TextView money = (TextView) findViewById(R.id.money);
            Button mbut5 = (Button) findViewById(R.id.mid2);
            Button m = (Button) findViewById(R.id.textbut);
            // requestLayout is asked for before the size fields change; this still works because
            // the new size is only read in the next layout pass, which runs later on the UI
            // thread.
            m.setBackground(getResources().getDrawable(R.drawable.member));
            ViewGroup.LayoutParams layoutParams3 = m.getLayoutParams();
            m.requestLayout();
            // Member button size from the screen: on 1080x1920 this is 1920/15-6 = 122 px high and
            // 1080/11-6 = 92 px wide.
            layoutParams3.height = getHeight / 15 - 6;
            layoutParams3.width = getWidth / 11 - 6;
            cnamee.setVisibility(View.VISIBLE);
            // Unread count and guess list are fetched only for a logged-in user, because both send
            // the user id.
            msgsum();
            guess_like_game();
            // This button asks the server to move all game balances back to the lobby wallet, then
            // shows the result and refreshes the balance.
            mbut5.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The same busy flag as game_api, so this button cannot overlap a game launch
                    // or another transfer.
                    if (!Ageegame) {
                        return;
                    }
                    Ageegame = false;
                    money.setText("获取中...");

                    // Puts into the shared map, so any keys an earlier request left there go along
                    // with this one.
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
                            // The body is read here on the network thread, because string()
                            // performs I/O and must not run on the UI thread.
                            final String bodystring = response.body().string();
                            MainActivity.getInstance().runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    iosDialog2.dismiss();
                                    Ageegame = true;

                                    // The reply is cut at the first '<' so any markup appended
                                    // after the payload is dropped. split never returns null, so
                                    // an empty leading part is the only case this check skips.
                                    String[] ss = bodystring.split("<");
                                    Log.d(TAG, "run: " + ss[0]);
                                    if (!ss[0].equals(null) && !ss[0].equals("")) {
                                        //判断需不需要更新后续api
                                        if (ss[0].equals(getString(R.string.account_detected))) {
                                            //在别的地方登入了
                                            Soap.isLoginOtherDevice(ss[0]);
                                        } else {
                                            JSONObject json;
                                            try {
                                                json = new JSONObject(ss[0]);
                                                // Shows the returned balance as a message and then
                                                // fetches it again into the money field; a reply
                                                // without a "balance" key is logged and ignored.
                                                Soap.Message(json.getString("balance"), MainActivity.this);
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
            // Login button size when logged out: on 1080x1920 this is 1920/10 = 192 px high, and
            // 1080/15 = 72 doubled = 144 px wide.
            layoutParams2.height = getHeight / 10;
            layoutParams2.width = getWidth / 15 * 2;
            // Guess-you-like needs a user id, so its icon is hidden for guests.
            mlikeImg.setVisibility(View.GONE);
        }

    }

    /**
     * Re-checks login on each return to the screen, shows the one-time promotion and alert,
     * resumes music, and for signed-in users brings money back to the lobby and reports the IP
     * login.
     */
    @Override//繼續執行
    protected void onResume() {
        super.onResume();

        // The login flag is read again because it may have changed while another screen was in
        // front.
        settingsu = getSharedPreferences("data", 0);
        signinu = settingsu.getString("singin", "0");
        // close_activity is static, so this block runs only on the first resume in the process.
        if (close_activity == false) {
            ActivityDialog activityDialog = new ActivityDialog(this);
            activityDialog.show();
            close_activity = true;
            Alert();
        }
        openmusic();
        if (signinu.equals("1")) {
            // Settles any game wallet back to the lobby; its callbacks then refresh the balance.
            game_to_LOBBY();
            // rt2 starts at 0, so the first resume always calls calliplogin. Example: rt=10000 and
            // rt2=9300 gives 700 > 600, so it sends again and sets rt2=10000. The check for a
            // negative difference also resends if the clock moved backwards.
            rt = System.currentTimeMillis() / 1000;
            if (signinu.equals("1")) {
                if (rt - rt2 > 600 || rt - rt2 < 0) {
                    rt2 = rt;
                    calliplogin();
                }
            }

        }

    }

    /**
     * Returns the activity most recently set in onCreate; nothing shown ever clears it.
     */
    public static MainActivity getInstance() {
        return instance;
    }

    /**
     * Looks up the bottom icons, inflates each page, fixes the page order, opens the sport page
     * and schedules the jackpot page setup.
     */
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
        // Pages are inflated without a parent; the ViewPager adapter attaches them later.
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
        // Page indices used by onClick follow this order: 0 jackpot, 1 hot, 2 hot slots, 3 guess,
        // 4 chess, 5 lottery, 6 slots, 7 fishing, 8 sport, 9 live, 10 A1.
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
        // Opens on page 8 with the sport icon highlighted, so onsportgame binds that page's tiles
        // straight away.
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


        // The pager is given a fixed height of 2000 px no matter how large the screen is.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) mViewPager.getLayoutParams();
        layoutParams.height = 2000;
        this.mViewPager.setLayoutParams(layoutParams);
    }


    /**
     * Sets every icon back to its plain drawable; onClick calls this first so that only one icon
     * ever shows its hover state.
     */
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

    /**
     * All eleven icons share this activity's onClick, which tells them apart by view id.
     */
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

    /**
     * For each icon: show its page, highlight it, bind that page's tiles and stop the jackpot
     * timer. The jackpot icon instead reloads the jackpot page, and that restarts the timer once
     * the page has loaded.
     */
    @Override
    public void onClick(View v) {
        // Called before the switch, so an id that matches no case still leaves every icon plain.
        resetImg();
        switch (v.getId()) {

            case R.id.mWeixinImg:  //老虎机
                mViewPager.setCurrentItem(6);
                mWeixinImg.setImageResource(R.drawable.app_solt_hover);
                // Tiles are bound again on every visit; setOnClickListener replaces the old
                // listener, so taps do not pile up.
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
                // Rebinds jackpot tiles and reloads the jackpot page; its onPageFinished restarts
                // the timer, which is why this case does not stop it.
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
                // The timer is stopped first, then the guess list is requested again so it
                // reflects the latest server data.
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


    /**
     * Sizes the chess tiles and opens GameChess with a code naming the chosen chess product;
     * logged-out users get the login prompt. These tiles are found through the activity's view
     * tree, not through tab06.
     */
    public void onxmlchess() {

        //取得螢幕的解析度
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        int screenWidth = dm.widthPixels;

        //KY棋牌
        ImageView imgv_01 = (ImageView) findViewById(R.id.img_kychess);
        imgv_01.requestLayout();
        // Tall tiles: on a 1080 px screen this is 1080/5*2 = 432 px high and 1080/5+20 = 236 px
        // wide.
        imgv_01.getLayoutParams().height = screenWidth / 5 * 2;
        imgv_01.getLayoutParams().width = screenWidth / 5 + 20;
        imgv_01.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if(signinu.equals("1")) {
                    // The code is passed under the "gamenamresult" extra, which GameChess reads to
                    // pick its content.
                    starActivity("gamenamresult", "KYCHESS", MainActivity.this, GameChess.class);
                }
                else {
                    login_check();
                }
            }
        });

        //逍遙棋牌
        ImageView imgv_02 = (ImageView) findViewById(R.id.img_legchess);
        imgv_02.requestLayout();
        imgv_02.getLayoutParams().height = screenWidth / 5 * 2;
        imgv_02.getLayoutParams().width = screenWidth / 5 + 20;
        imgv_02.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if(signinu.equals("1")) {
                    starActivity("gamenamresult", "LEGCHESS", MainActivity.this, GameChess.class);
                }
                else {
                    login_check();
                }
            }
        });

        //JDB棋牌
        ImageView imgv_03 = (ImageView) findViewById(R.id.img_jdbchess);
        imgv_03.requestLayout();
        imgv_03.getLayoutParams().height = screenWidth / 5 * 2;
        imgv_03.getLayoutParams().width = screenWidth / 5 + 20;
        imgv_03.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if(signinu.equals("1")) {
                    starActivity("gamenamresult", "JDBCHESS", MainActivity.this, GameChess.class);
                }
                else {
                    login_check();
                }
            }
        });

        //BAISON棋牌
        ImageView imgv_04 = (ImageView) findViewById(R.id.img_baisonchess);
        imgv_04.requestLayout();
        imgv_04.getLayoutParams().height = screenWidth / 5 * 2;
        imgv_04.getLayoutParams().width = screenWidth / 5 + 20;
        imgv_04.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if(signinu.equals("1")) {
                    starActivity("gamenamresult", "BAISONCHESS", MainActivity.this, GameChess.class);
                }
                else {
                    login_check();
                }
            }
        });
    }

    /**
     * Sizes the slot provider tiles on tab02 and opens GameSlot with the provider code, or asks
     * for login first.
     */
    public void onxmlgame02() {

        //取得螢幕的解析度
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        int screenWidth = dm.widthPixels;

        //BBIN電子遊藝
        ImageView imgv_01 = (ImageView) tab02.findViewById(R.id.imgt6_01);
        imgv_01.requestLayout();
        // Tiles are screenWidth/7 high; most are twice that wide. On 1080 px: 154 px high and 308
        // px wide, while tiles 02 and 04 are square at 154x154.
        imgv_01.getLayoutParams().height = screenWidth / 7;
        imgv_01.getLayoutParams().width = screenWidth / 7 * 2;
        // FIT_XY stretches the artwork to the forced size, so its aspect ratio is not kept.
        imgv_01.setScaleType(ImageView.ScaleType.FIT_XY);
        imgv_01.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if(signinu.equals("1")) {
                    // GameSlot receives the provider code as "gamenamresult".
                    starActivity("gamenamresult", "BBIN", MainActivity.this, GameSlot.class);
                }
                else {
                    login_check();
                }
            }
        });

        //CQ9電子
        ImageView imgv_02 = (ImageView) tab02.findViewById(R.id.imgt6_02);
        imgv_02.requestLayout();
        imgv_02.getLayoutParams().height = screenWidth / 7;
        imgv_02.getLayoutParams().width = screenWidth / 7;
        imgv_02.setScaleType(ImageView.ScaleType.FIT_XY);
        imgv_02.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if(signinu.equals("1")) {
                    starActivity("gamenamresult", "CQ9", MainActivity.this, GameSlot.class);
                }
                else {
                    login_check();
                }
            }
        });

        //JDB電子
        ImageView imgv_03 = (ImageView) tab02.findViewById(R.id.imgt6_03);
        imgv_03.requestLayout();
        imgv_03.getLayoutParams().height = screenWidth / 7;
        imgv_03.getLayoutParams().width = screenWidth / 7 * 2;
        imgv_03.setScaleType(ImageView.ScaleType.FIT_XY);
        imgv_03.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if(signinu.equals("1")) {
                    starActivity("gamenamresult", "JDB", MainActivity.this, GameSlot.class);
                }
                else {
                    login_check();
                }
            }
        });

        //PT電子
        ImageView imgv_04 = (ImageView) tab02.findViewById(R.id.imgt6_04);
        imgv_04.requestLayout();
        imgv_04.getLayoutParams().height = screenWidth / 7;
        imgv_04.getLayoutParams().width = screenWidth / 7;
        imgv_04.setScaleType(ImageView.ScaleType.FIT_XY);
        imgv_04.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if(signinu.equals("1")) {
                    starActivity("gamenamresult", "PT", MainActivity.this, GameSlot.class);
                }
                else {
                    login_check();
                }
            }
        });

        //SPG電子
        ImageView imgv_05 = (ImageView) tab02.findViewById(R.id.imgt6_05);
        imgv_05.requestLayout();
        imgv_05.getLayoutParams().height = screenWidth / 7;
        imgv_05.getLayoutParams().width = screenWidth / 7 * 2;
        imgv_05.setScaleType(ImageView.ScaleType.FIT_XY);
        imgv_05.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if(signinu.equals("1")) {
                    starActivity("gamenamresult", "SPG", MainActivity.this, GameSlot.class);
                }
                else {
                    login_check();
                }
            }
        });

        //YBS電子遊藝
        ImageView imgv_06 = (ImageView) tab02.findViewById(R.id.imgt6_06);
        imgv_06.requestLayout();
        imgv_06.getLayoutParams().height = screenWidth / 7;
        imgv_06.getLayoutParams().width = screenWidth / 7 * 2;
        imgv_06.setScaleType(ImageView.ScaleType.FIT_XY);
        imgv_06.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if(signinu.equals("1")) {
                    starActivity("gamenamresult", "YBS", MainActivity.this, GameSlot.class);
                }
                else {
                    login_check();
                }
            }
        });

        //KA電子遊藝
        ImageView imgv_07 = (ImageView) tab02.findViewById(R.id.imgt6_07);
        imgv_07.requestLayout();
        imgv_07.getLayoutParams().height = screenWidth / 7;
        imgv_07.getLayoutParams().width = screenWidth / 7 * 2;
        imgv_07.setScaleType(ImageView.ScaleType.FIT_XY);
        imgv_07.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if(signinu.equals("1")) {
                    starActivity("gamenamresult", "KA", MainActivity.this, GameSlot.class);
                }
                else {
                    login_check();
                }
            }
        });

        //FUNTA電子遊藝
        ImageView imgv_08 = (ImageView) tab02.findViewById(R.id.imgt6_08);
        imgv_08.requestLayout();
        imgv_08.getLayoutParams().height = screenWidth / 7;
        imgv_08.getLayoutParams().width = screenWidth / 7 * 2;
        imgv_08.setScaleType(ImageView.ScaleType.FIT_XY);
        imgv_08.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if(signinu.equals("1")) {
                    starActivity("gamenamresult", "FUNTA", MainActivity.this, GameSlot.class);
                }
                else {
                    login_check();
                }
            }
        });

        //BG電子遊藝
        ImageView imgv_09 = (ImageView) tab02.findViewById(R.id.imgt6_09);
        imgv_09.requestLayout();
        imgv_09.getLayoutParams().height = screenWidth / 7;
        imgv_09.getLayoutParams().width = screenWidth / 7 * 2;
        imgv_09.setScaleType(ImageView.ScaleType.FIT_XY);
        imgv_09.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if(signinu.equals("1")) {
                    starActivity("gamenamresult", "BG", MainActivity.this, GameSlot.class);
                }
                else {
                    login_check();
                }
            }
        });

        //PP電子
        ImageView imgv_10 = (ImageView) tab02.findViewById(R.id.imgt6_10);
        imgv_10.requestLayout();
        imgv_10.getLayoutParams().height = screenWidth / 7;
        imgv_10.getLayoutParams().width = screenWidth / 7 * 2;
        imgv_10.setScaleType(ImageView.ScaleType.FIT_XY);
        imgv_10.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if(signinu.equals("1")) {
                    starActivity("gamenamresult", "PP", MainActivity.this, GameSlot.class);
                }
                else {
                    login_check();
                }
            }
        });

        //MW電子遊藝
        ImageView imgv_11 = (ImageView) tab02.findViewById(R.id.imgt6_11);
        imgv_11.requestLayout();
        imgv_11.getLayoutParams().height = screenWidth / 7;
        imgv_11.getLayoutParams().width = screenWidth / 7 * 2;
        imgv_11.setScaleType(ImageView.ScaleType.FIT_XY);
        imgv_11.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if(signinu.equals("1")) {
                    starActivity("gamenamresult", "MW", MainActivity.this, GameSlot.class);
                }
                else {
                    login_check();
                }
            }
        });
    }

    /**
     * Sizes the A1 tiles on tab11 (inflated from the tab08 layout) and opens GameA1 with the
     * tile's number "1" to "17" as "gamenamresult".
     */
    public void onxmlgamea1() {

        //取得螢幕的解析度
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        int screenWidth = dm.widthPixels;

        //GAMEA1一杆进洞
        ImageView imgv_01 = (ImageView) tab11.findViewById(R.id.imgt6_01);
        imgv_01.requestLayout();
        // Same layout as the slot page: 154x308 px on a 1080 px screen, with tiles 02 and 04
        // square.
        imgv_01.getLayoutParams().height = screenWidth / 7;
        imgv_01.getLayoutParams().width = screenWidth / 7 * 2;
        imgv_01.setScaleType(ImageView.ScaleType.FIT_XY);
        imgv_01.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if(signinu.equals("1")) {
                    // The extra is the tile's position as a string, not a server game id; GameA1
                    // decides what each number opens.
                    starActivity("gamenamresult", "1", MainActivity.this, GameA1.class);
                }
                else {
                    login_check();
                }
            }
        });

        //GAMEA1神秘魔盒
        ImageView imgv_02 = (ImageView) tab11.findViewById(R.id.imgt6_02);
        imgv_02.requestLayout();
        imgv_02.getLayoutParams().height = screenWidth / 7;
        imgv_02.getLayoutParams().width = screenWidth / 7;
        imgv_02.setScaleType(ImageView.ScaleType.FIT_XY);
        imgv_02.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if(signinu.equals("1")) {
                    starActivity("gamenamresult", "2", MainActivity.this, GameA1.class);
                }
                else {
                    login_check();
                }
            }
        });

        //GAMEA1自动减价
        ImageView imgv_03 = (ImageView) tab11.findViewById(R.id.imgt6_03);
        imgv_03.requestLayout();
        imgv_03.getLayoutParams().height = screenWidth / 7;
        imgv_03.getLayoutParams().width = screenWidth / 7 * 2;
        imgv_03.setScaleType(ImageView.ScaleType.FIT_XY);
        imgv_03.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if(signinu.equals("1")) {
                    starActivity("gamenamresult", "3", MainActivity.this, GameA1.class);
                }
                else {
                    login_check();
                }
            }
        });

        //GAMEA1幸运星
        ImageView imgv_04 = (ImageView) tab11.findViewById(R.id.imgt6_04);
        imgv_04.requestLayout();
        imgv_04.getLayoutParams().height = screenWidth / 7;
        imgv_04.getLayoutParams().width = screenWidth / 7;
        imgv_04.setScaleType(ImageView.ScaleType.FIT_XY);
        imgv_04.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if(signinu.equals("1")) {
                    starActivity("gamenamresult", "4", MainActivity.this, GameA1.class);
                }
                else {
                    login_check();
                }
            }
        });

        //GAMEA1阿拉丁神灯
        ImageView imgv_05 = (ImageView) tab11.findViewById(R.id.imgt6_05);
        imgv_05.requestLayout();
        imgv_05.getLayoutParams().height = screenWidth / 7;
        imgv_05.getLayoutParams().width = screenWidth / 7 * 2;
        imgv_05.setScaleType(ImageView.ScaleType.FIT_XY);
        imgv_05.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if(signinu.equals("1")) {
                    starActivity("gamenamresult", "5", MainActivity.this, GameA1.class);
                }
                else {
                    login_check();
                }
            }
        });

        //GAMEA1越刮越有
        ImageView imgv_06 = (ImageView) tab11.findViewById(R.id.imgt6_06);
        imgv_06.requestLayout();
        imgv_06.getLayoutParams().height = screenWidth / 7;
        imgv_06.getLayoutParams().width = screenWidth / 7 * 2;
        imgv_06.setScaleType(ImageView.ScaleType.FIT_XY);
        imgv_06.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if(signinu.equals("1")) {
                    starActivity("gamenamresult", "6", MainActivity.this, GameA1.class);
                }
                else {
                    login_check();
                }
            }
        });

        //GAMEA1BINGO
        ImageView imgv_07 = (ImageView) tab11.findViewById(R.id.imgt6_07);
        imgv_07.requestLayout();
        imgv_07.getLayoutParams().height = screenWidth / 7;
        imgv_07.getLayoutParams().width = screenWidth / 7 * 2;
        imgv_07.setScaleType(ImageView.ScaleType.FIT_XY);
        imgv_07.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if(signinu.equals("1")) {
                    starActivity("gamenamresult", "7", MainActivity.this, GameA1.class);
                }
                else {
                    login_check();
                }
            }
        });

        //GAMEA1一笼包
        ImageView imgv_08 = (ImageView) tab11.findViewById(R.id.imgt6_08);
        imgv_08.requestLayout();
        imgv_08.getLayoutParams().height = screenWidth / 7;
        imgv_08.getLayoutParams().width = screenWidth / 7 * 2;
        imgv_08.setScaleType(ImageView.ScaleType.FIT_XY);
        imgv_08.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if(signinu.equals("1")) {
                    starActivity("gamenamresult", "8", MainActivity.this, GameA1.class);
                }
                else {
                    login_check();
                }
            }
        });

        //GAMEA1沙瓦依风云
        ImageView imgv_09 = (ImageView) tab11.findViewById(R.id.imgt6_09);
        imgv_09.requestLayout();
        imgv_09.getLayoutParams().height = screenWidth / 7;
        imgv_09.getLayoutParams().width = screenWidth / 7 * 2;
        imgv_09.setScaleType(ImageView.ScaleType.FIT_XY);
        imgv_09.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if(signinu.equals("1")) {
                    starActivity("gamenamresult", "9", MainActivity.this, GameA1.class);
                }
                else {
                    login_check();
                }
            }
        });

        //GAMEA1炮打金蟾
        ImageView imgv_10 = (ImageView) tab11.findViewById(R.id.imgt6_10);
        imgv_10.requestLayout();
        imgv_10.getLayoutParams().height = screenWidth / 7;
        imgv_10.getLayoutParams().width = screenWidth / 7 * 2;
        imgv_10.setScaleType(ImageView.ScaleType.FIT_XY);
        imgv_10.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if(signinu.equals("1")) {
                    starActivity("gamenamresult", "10", MainActivity.this, GameA1.class);
                }
                else {
                    login_check();
                }
            }
        });

        //GAMEA1武圣刮刮
        ImageView imgv_11 = (ImageView) tab11.findViewById(R.id.imgt6_11);
        imgv_11.requestLayout();
        imgv_11.getLayoutParams().height = screenWidth / 7;
        imgv_11.getLayoutParams().width = screenWidth / 7 * 2;
        imgv_11.setScaleType(ImageView.ScaleType.FIT_XY);
        imgv_11.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if(signinu.equals("1")) {
                    starActivity("gamenamresult", "11", MainActivity.this, GameA1.class);
                }
                else {
                    login_check();
                }
            }
        });

        //GAMEA1开心泡泡堂
        ImageView imgv_12 = (ImageView) tab11.findViewById(R.id.imgt6_12);
        imgv_12.requestLayout();
        imgv_12.getLayoutParams().height = screenWidth / 7;
        imgv_12.getLayoutParams().width = screenWidth / 7 * 2;
        imgv_12.setScaleType(ImageView.ScaleType.FIT_XY);
        imgv_12.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if(signinu.equals("1")) {
                    starActivity("gamenamresult", "12", MainActivity.this, GameA1.class);
                }
                else {
                    login_check();
                }
            }
        });

        //GAMEA1大圣猜拳
        ImageView imgv_13 = (ImageView) tab11.findViewById(R.id.imgt6_13);
        imgv_13.requestLayout();
        imgv_13.getLayoutParams().height = screenWidth / 7;
        imgv_13.getLayoutParams().width = screenWidth / 7 * 2;
        imgv_13.setScaleType(ImageView.ScaleType.FIT_XY);
        imgv_13.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if(signinu.equals("1")) {
                    starActivity("gamenamresult", "13", MainActivity.this, GameA1.class);
                }
                else {
                    login_check();
                }
            }
        });

        //GAMEA1嗨翻夏威夷
        ImageView imgv_14 = (ImageView) tab11.findViewById(R.id.imgt6_14);
        imgv_14.requestLayout();
        imgv_14.getLayoutParams().height = screenWidth / 7;
        imgv_14.getLayoutParams().width = screenWidth / 7 * 2;
        imgv_14.setScaleType(ImageView.ScaleType.FIT_XY);
        imgv_14.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if(signinu.equals("1")) {
                    starActivity("gamenamresult", "14", MainActivity.this, GameA1.class);
                }
                else {
                    login_check();
                }
            }
        });

        //GAMEA1年年繁荣广
        ImageView imgv_15 = (ImageView) tab11.findViewById(R.id.imgt6_15);
        imgv_15.requestLayout();
        imgv_15.getLayoutParams().height = screenWidth / 7;
        imgv_15.getLayoutParams().width = screenWidth / 7 * 2;
        imgv_15.setScaleType(ImageView.ScaleType.FIT_XY);
        imgv_15.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if(signinu.equals("1")) {
                    starActivity("gamenamresult", "15", MainActivity.this, GameA1.class);
                }
                else {
                    login_check();
                }
            }
        });

        //GAMEA1幻影神偷
        ImageView imgv_16 = (ImageView) tab11.findViewById(R.id.imgt6_16);
        imgv_16.requestLayout();
        imgv_16.getLayoutParams().height = screenWidth / 7;
        imgv_16.getLayoutParams().width = screenWidth / 7 * 2;
        imgv_16.setScaleType(ImageView.ScaleType.FIT_XY);
        imgv_16.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if(signinu.equals("1")) {
                    starActivity("gamenamresult", "16", MainActivity.this, GameA1.class);
                }
                else {
                    login_check();
                }
            }
        });

        //GAMEA1喜从天降
        ImageView imgv_17 = (ImageView) tab11.findViewById(R.id.imgt6_17);
        imgv_17.requestLayout();
        imgv_17.getLayoutParams().height = screenWidth / 7;
        imgv_17.getLayoutParams().width = screenWidth / 7 * 2;
        imgv_17.setScaleType(ImageView.ScaleType.FIT_XY);
        imgv_17.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if(signinu.equals("1")) {
                    starActivity("gamenamresult", "17", MainActivity.this, GameA1.class);
                }
                else {
                    login_check();
                }
            }
        });
    }
    /**
     * Sizes and binds the fishing tiles on tab03; each tap stores five launch parameters and hands
     * them to game_api, which handles the login check itself.
     */
    public void onxmlgame3() {
        //存放用户资料sp档案
        settingsu = getSharedPreferences("data", 0);
        // Re-read here with default "no value"; any value other than "1" still counts as logged
        // out in game_api.
        signinu = settingsu.getString("singin", "no value");
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        int widthPixels = dm.widthPixels;
        // All fishing icons are square at an eighth of the width: 1080/8 = 135 px.
        final int with88 = widthPixels / 8;
        //游戏图标
        ImageView bbinfish01 = tab03.findViewById(R.id.bbinfish01);

        bbinfish01.requestLayout();
        bbinfish01.getLayoutParams().height = with88;
        bbinfish01.getLayoutParams().width = with88;
        bbinfish01.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                gametype = "BBIN";
                // Same parameters as the hot page's hot_13 tile, so both open the same game.
                gameid = "38001";
                mode = "slot";
                device = "";
                gamekind = "slot";
                game_api(gametype, gameid, mode, device, gamekind);
            }
        });


        ImageView bbinfish02 = tab03.findViewById(R.id.bbinfish02);
        bbinfish02.requestLayout();
        bbinfish02.getLayoutParams().height = with88;
        bbinfish02.getLayoutParams().width = with88;
        bbinfish02.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                gametype = "BBIN";
                gameid = "30599";
                mode = "slot";
                device = "";
                gamekind = "slot";
                game_api(gametype, gameid, mode, device, gamekind);

            }
        });

        ImageView bbinfish03 = tab03.findViewById(R.id.bbinfish03);
        bbinfish03.requestLayout();
        bbinfish03.getLayoutParams().height = with88;
        bbinfish03.getLayoutParams().width = with88;
        bbinfish03.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                gametype = "BBIN";
                gameid = "30598";
                mode = "slot";
                device = "";
                gamekind = "slot";
                game_api(gametype, gameid, mode, device, gamekind);

            }
        });

        ImageView jdbfish01 = tab03.findViewById(R.id.jdbfish01);
        jdbfish01.requestLayout();
        jdbfish01.getLayoutParams().height = with88;
        jdbfish01.getLayoutParams().width = with88;
        jdbfish01.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                gametype = "JDB";
                // These four tiles send mode "7" where most tiles send "slot"; the 7003 and 7004
                // ids match hot_14 and hot_15 on the hot page.
                gameid = "7003";
                mode = "7";
                device = "";
                gamekind = "slot";
                game_api(gametype, gameid, mode, device, gamekind);

            }
        });


        ImageView jdbfish02 = tab03.findViewById(R.id.jdbfish02);
        jdbfish02.requestLayout();
        jdbfish02.getLayoutParams().height = with88;
        jdbfish02.getLayoutParams().width = with88;
        jdbfish02.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                gametype = "JDB";
                gameid = "7004";
                mode = "7";
                device = "";
                gamekind = "slot";
                game_api(gametype, gameid, mode, device, gamekind);

            }
        });

        ImageView jdbfish03 = tab03.findViewById(R.id.jdbfish03);
        jdbfish03.requestLayout();
        jdbfish03.getLayoutParams().height = with88;
        jdbfish03.getLayoutParams().width = with88;
        jdbfish03.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                gametype = "JDB";
                gameid = "7001";
                mode = "7";
                device = "";
                gamekind = "slot";
                game_api(gametype, gameid, mode, device, gamekind);

            }
        });

        ImageView jdbfish04 = tab03.findViewById(R.id.jdbfish04);
        jdbfish04.requestLayout();
        jdbfish04.getLayoutParams().height = with88;
        jdbfish04.getLayoutParams().width = with88;

        jdbfish04.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                gametype = "JDB";
                gameid = "7002";
                mode = "7";
                device = "";
                gamekind = "slot";
                game_api(gametype, gameid, mode, device, gamekind);

            }
        });

        ImageView mwfish = tab03.findViewById(R.id.mwfish);
        mwfish.requestLayout();
        mwfish.getLayoutParams().height = with88;
        mwfish.getLayoutParams().width = with88;

        mwfish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                gametype = "MW";
                gameid = "1051";
                // Sent with an empty mode; game_api passes empty strings through unchanged.
                mode = "";
                device = "";
                gamekind = "slot";
                game_api(gametype, gameid, mode, device, gamekind);

            }
        });


        ImageView cq9fish01 = tab03.findViewById(R.id.cq9fish01);
        cq9fish01.requestLayout();
        cq9fish01.getLayoutParams().height = with88;
        cq9fish01.getLayoutParams().width = with88;
        cq9fish01.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                gametype = "CQ9";
                gameid = "AT01";
                mode = "slot";
                // This tile and the next send device "mobile", which the server receives as the
                // "device" parameter.
                device = "mobile";
                gamekind = "slot";
                game_api(gametype, gameid, mode, device, gamekind);

            }
        });

        ImageView cq9fish02 = tab03.findViewById(R.id.cq9fish02);
        cq9fish02.requestLayout();
        cq9fish02.getLayoutParams().height = with88;
        cq9fish02.getLayoutParams().width = with88;
        cq9fish02.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                gametype = "CQ9";
                gameid = "AB3";
                mode = "slot";
                device = "mobile";
                gamekind = "slot";
                game_api(gametype, gameid, mode, device, gamekind);

            }
        });

        ImageView legfish = tab03.findViewById(R.id.legfish);
        legfish.requestLayout();
        legfish.getLayoutParams().height = with88;
        legfish.getLayoutParams().width = with88;
        legfish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                gametype = "LEG";
                gameid = "510";
                // Sends mode "real" instead of "slot".
                mode = "real";
                device = "";
                gamekind = "slot";
                game_api(gametype, gameid, mode, device, gamekind);

            }
        });

        ImageView spgfish = tab03.findViewById(R.id.spgfish);
        spgfish.requestLayout();
        spgfish.getLayoutParams().height = with88;
        spgfish.getLayoutParams().width = with88;
        spgfish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                gametype = "SG";
                gameid = "F-SF01";
                mode = "real";
                device = "";
                gamekind = "slot";
                game_api(gametype, gameid, mode, device, gamekind);
            }
        });

        //AC游戏图标
        ImageView fish_04 = tab03.findViewById(R.id.fish_04);
        fish_04.requestLayout();
        fish_04.getLayoutParams().height = with88;
        fish_04.getLayoutParams().width = with88;
        fish_04.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The four icons in this block share a provider code and differ only in game id;
                // their view ids are not in numeric order along the code.
                gametype = "ACEWIN";
                gameid = "3721";
                mode = "slot";
                device = "";
                gamekind = "slot";
                game_api(gametype, gameid, mode, device, gamekind);

            }
        });

        ImageView fish_06 = tab03.findViewById(R.id.fish_06);
        fish_06.requestLayout();
        fish_06.getLayoutParams().height = with88;
        fish_06.getLayoutParams().width = with88;
        fish_06.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                gametype = "ACEWIN";
                gameid = "7706";
                mode = "slot";
                device = "";
                gamekind = "slot";
                game_api(gametype, gameid, mode, device, gamekind);

            }
        });

        ImageView fish_05 = tab03.findViewById(R.id.fish_05);
        fish_05.requestLayout();
        fish_05.getLayoutParams().height = with88;
        fish_05.getLayoutParams().width = with88;
        fish_05.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                gametype = "ACEWIN";
                gameid = "3727";
                mode = "slot";
                device = "";
                gamekind = "slot";
                game_api(gametype, gameid, mode, device, gamekind);


            }
        });

        ImageView fish_07 = tab03.findViewById(R.id.fish_07);
        fish_07.requestLayout();
        fish_07.getLayoutParams().height = with88;
        fish_07.getLayoutParams().width = with88;
        fish_07.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                gametype = "ACEWIN";
                gameid = "7705";
                mode = "slot";
                device = "";
                gamekind = "slot";
                game_api(gametype, gameid, mode, device, gamekind);


            }
        });

        ImageView bgfish1 = tab03.findViewById(R.id.bgfish1);
        bgfish1.requestLayout();
        bgfish1.getLayoutParams().height = with88;
        bgfish1.getLayoutParams().width = with88;
        bgfish1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                gametype = "BG";
                gameid = "105";
                mode = "slot";
                // These three tiles also send device "mobile".
                device = "mobile";
                gamekind = "slot";
                game_api(gametype, gameid, mode, device, gamekind);

            }
        });

        ImageView bgfish2 = tab03.findViewById(R.id.bgfish2);
        bgfish2.requestLayout();
        bgfish2.getLayoutParams().height = with88;
        bgfish2.getLayoutParams().width = with88;
        bgfish2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                gametype = "BG";
                gameid = "411";
                mode = "slot";
                device = "mobile";
                gamekind = "slot";
                game_api(gametype, gameid, mode, device, gamekind);
            }
        });

        ImageView bgfish3 = tab03.findViewById(R.id.bgfish3);
        bgfish3.requestLayout();
        bgfish3.getLayoutParams().height = with88;
        bgfish3.getLayoutParams().width = with88;
        bgfish3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                gametype = "BG";
                gameid = "484";
                mode = "slot";
                device = "mobile";
                gamekind = "slot";
                game_api(gametype, gameid, mode, device, gamekind);

            }
        });

    }
    /**
     * Binds the live-casino tiles on tab07 at their layout size; each sends gamekind "casino" with
     * a provider code, and most leave gameid empty.
     */
    public void onlivegame() {
        // 获取手机屏幕分辨率
        DisplayMetrics metric = new DisplayMetrics();
        // The metrics are measured but no tile on this page is resized.
        getWindowManager().getDefaultDisplay().getMetrics(metric);

        ImageView imgView = (ImageView)tab07.findViewById(R.id.img_bbinlive);
        imgView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                gametype = "BBIN"; gameid = ""; mode = "casino"; device = ""; gamekind = "casino";
                game_api(gametype, gameid, mode, device, gamekind);
            }
        });

        ImageView imgView02 = (ImageView)tab07.findViewById(R.id.img_sunlive);
        imgView02.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                gametype = "TGP"; gameid = ""; mode = "casino"; device = ""; gamekind = "casino";
                game_api(gametype, gameid, mode, device, gamekind);
            }
        });

        ImageView imgView02_1 = (ImageView)tab07.findViewById(R.id.gdlive);
        imgView02_1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                gametype = "GD"; gameid = ""; mode = "casino"; device = ""; gamekind = "casino";
                game_api(gametype, gameid, mode, device, gamekind);
            }
        });

        ImageView imgView03 = (ImageView)tab07.findViewById(R.id.img_salive);
        imgView03.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                gametype = "SA"; gameid = ""; mode = "casino"; device = ""; gamekind = "casino";
                game_api(gametype, gameid, mode, device, gamekind);
            }
        });

        ImageView imgView04 = (ImageView)tab07.findViewById(R.id.oglive);
        imgView04.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                gametype = "OG"; gameid = ""; mode = "casino"; device = ""; gamekind = "casino";
                game_api(gametype, gameid, mode, device, gamekind);
            }
        });

        ImageView imgView05 = (ImageView)tab07.findViewById(R.id.img_ebetlive);
        imgView05.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Unlike most live tiles, this one sends mode "real" rather than "casino".
                gametype = "EBET"; gameid = ""; mode = "real"; device = ""; gamekind = "casino";
                game_api(gametype, gameid, mode, device, gamekind);
            }
        });

        ImageView imgView06 = (ImageView)tab07.findViewById(R.id.img_hglive);
        imgView06.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                gametype = "HG"; gameid = ""; mode = "casino"; device = ""; gamekind = "casino";
                game_api(gametype, gameid, mode, device, gamekind);
            }
        });

        ImageView imgView07 = (ImageView)tab07.findViewById(R.id.img_ptlive);
        imgView07.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Sends mode "live" rather than "casino".
                gametype = "PT"; gameid = ""; mode = "live"; device = ""; gamekind = "casino";
                game_api(gametype, gameid, mode, device, gamekind);
            }
        });

        ImageView imgView08 = (ImageView)tab07.findViewById(R.id.img_eulive);
        imgView08.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                gametype = "VIVO"; gameid = ""; mode = "casino"; device = ""; gamekind = "casino";
                game_api(gametype, gameid, mode, device, gamekind);
            }
        });

        ImageView imgView09 = (ImageView)tab07.findViewById(R.id.img_xglive);
        imgView09.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // One of the few live tiles with a fixed game id and device "mobile".
                gametype = "XG"; gameid = "xg006"; mode = "casino"; device = "mobile"; gamekind = "casino";
                game_api(gametype, gameid, mode, device, gamekind);
            }
        });

        ImageView imgView10 = (ImageView)tab07.findViewById(R.id.img_evolive);
        imgView10.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                gametype = "EVO"; gameid = ""; mode = "casino"; device = "mobile"; gamekind = "casino";
                game_api(gametype, gameid, mode, device, gamekind);
            }
        });

        ImageView imgView12 = (ImageView)tab07.findViewById(R.id.img_sbolive);
        imgView12.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Sends gameid "Casino"; the sport tile with the same provider code sends
                // "SportsBook" instead.
                gametype = "SBO"; gameid = "Casino"; mode = "casino"; device = ""; gamekind = "casino";
                game_api(gametype, gameid, mode, device, gamekind);
            }
        });


    }
    /**
     * Binds sport tiles on tab04 without resizing them; all send gamekind "sports" except the
     * first, which sends "sport".
     */
    public void onsportgame() {
        ImageView imgView = (ImageView)tab04.findViewById(R.id.img_cf2sport);
        imgView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The only tile here with a fixed id, mode "LIVE", the string "true" as its device
                // value and gamekind "sport".
                gametype = "AWC"; gameid = "SV-LIVE-001"; mode = "LIVE"; device = "true"; gamekind = "sport";
                game_api(gametype, gameid, mode, device, gamekind);
            }
        });

        ImageView imgView02 = (ImageView)tab04.findViewById(R.id.img_bbsport);
        imgView02.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                gametype = "BBIN"; gameid = ""; mode = "sport"; device = ""; gamekind = "sports";
                game_api(gametype, gameid, mode, device, gamekind);
            }
        });

        ImageView imgView03 = (ImageView)tab04.findViewById(R.id.img_sbsport);
        imgView03.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                gametype = "SB"; gameid = ""; mode = ""; device = ""; gamekind = "sports";
                game_api(gametype, gameid, mode, device, gamekind);
            }
        });

        ImageView imgView04 = (ImageView)tab04.findViewById(R.id.img_eusport);
        imgView04.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                gametype = "DGT"; gameid = ""; mode = ""; device = ""; gamekind = "sports";
                game_api(gametype, gameid, mode, device, gamekind);
            }
        });

        ImageView imgView05= (ImageView)tab04.findViewById(R.id.img_sbosport);
        imgView05.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                gametype = "SBO"; gameid = "SportsBook"; mode = ""; device = ""; gamekind = "sports";
                game_api(gametype, gameid, mode, device, gamekind);
            }
        });

        ImageView imgView06= (ImageView)tab04.findViewById(R.id.img_asiasport);
        imgView06.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                gametype = "ASIA"; gameid = ""; mode = ""; device = ""; gamekind = "sports";
                game_api(gametype, gameid, mode, device, gamekind);
            }
        });

        ImageView imgView07 = (ImageView)tab04.findViewById(R.id.img_crowsport);
        imgView07.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                gametype = "SING"; gameid = ""; mode = ""; device = ""; gamekind = "sports";
                game_api(gametype, gameid, mode, device, gamekind);
            }
        });

    }

    /**
     * Sizes the hot-game tiles on tab01 to an eighth of the screen width and binds each to
     * game_api with its own parameters.
     */
    public void onxmlgame01()
    {
        //圖片大小
        int imgSize = getWidth / 8;
        //設定圖片大小
        ImageView img_hot_01 = (ImageView) tab01.findViewById(R.id.hot_01);
        img_hot_01.requestLayout();
        img_hot_01.getLayoutParams().height = imgSize;
        img_hot_01.getLayoutParams().width = imgSize;
        //點擊事件
        img_hot_01.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                gametype="LEG";
                gameid="740";
                mode="real";
                device="";
                gamekind="slot";
                game_api(gametype,gameid,mode,device,gamekind);
            }
        });

        //設定圖片大小
        ImageView img_hot_02 = (ImageView) tab01.findViewById(R.id.hot_02);
        img_hot_02.requestLayout();
        img_hot_02.getLayoutParams().height = imgSize;
        img_hot_02.getLayoutParams().width = imgSize;
        //點擊事件
        img_hot_02.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                gametype="LEG";
                gameid="8130";
                mode="real";
                device="";
                gamekind="slot";
                game_api(gametype,gameid,mode,device,gamekind);
            }
        });

        //設定圖片大小
        ImageView img_hot_03 = (ImageView) tab01.findViewById(R.id.hot_03);
        img_hot_03.requestLayout();
        img_hot_03.getLayoutParams().height = imgSize;
        img_hot_03.getLayoutParams().width = imgSize;
        //點擊事件
        img_hot_03.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                gametype="LEG";
                gameid="610";
                mode="real";
                device="";
                gamekind="slot";
                game_api(gametype,gameid,mode,device,gamekind);
            }
        });

        //設定圖片大小
        ImageView img_hot_04 = (ImageView) tab01.findViewById(R.id.hot_04);
        img_hot_04.requestLayout();
        img_hot_04.getLayoutParams().height = imgSize;
        img_hot_04.getLayoutParams().width = imgSize;
        //點擊事件
        img_hot_04.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {

                gametype="LEG";
                gameid="830";
                mode="real";
                device="";
                gamekind="slot";
                game_api(gametype,gameid,mode,device,gamekind);
            }
        });

        //設定圖片大小
        ImageView img_hot_05 = (ImageView) tab01.findViewById(R.id.hot_05);
        img_hot_05.requestLayout();
        img_hot_05.getLayoutParams().height = imgSize;
        img_hot_05.getLayoutParams().width = imgSize;
        //點擊事件
        img_hot_05.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {

                gametype="LEG";
                gameid="890";
                mode="real";
                device="";
                gamekind="slot";
                game_api(gametype,gameid,mode,device,gamekind);
            }
        });

        //設定圖片大小
        ImageView img_hot_06 = (ImageView) tab01.findViewById(R.id.hot_06);
        img_hot_06.requestLayout();
        img_hot_06.getLayoutParams().height = imgSize;
        img_hot_06.getLayoutParams().width = imgSize;
        //點擊事件
        img_hot_06.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // hot_06 to hot_08 use a different provider code from hot_01 to hot_05 and reuse
                // two of their ids; the same id does not mean the same game across providers.
                gametype="KY";
                gameid="930";
                mode="real";
                device="";
                gamekind="slot";
                game_api(gametype,gameid,mode,device,gamekind);
            }
        });

        //設定圖片大小
        ImageView img_hot_07 = (ImageView) tab01.findViewById(R.id.hot_07);
        img_hot_07.requestLayout();
        img_hot_07.getLayoutParams().height = imgSize;
        img_hot_07.getLayoutParams().width = imgSize;
        //點擊事件
        img_hot_07.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                gametype="KY";
                gameid="620";
                mode="real";
                device="";
                gamekind="slot";
                game_api(gametype,gameid,mode,device,gamekind);
            }
        });

        //設定圖片大小
        ImageView img_hot_08 = (ImageView) tab01.findViewById(R.id.hot_08);
        img_hot_08.requestLayout();
        img_hot_08.getLayoutParams().height = imgSize;
        img_hot_08.getLayoutParams().width = imgSize;
        //點擊事件
        img_hot_08.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                gametype="KY";
                gameid="890";
                mode="real";
                device="";
                gamekind="slot";
                game_api(gametype,gameid,mode,device,gamekind);
            }
        });

        //設定圖片大小
        ImageView img_hot_10 = (ImageView) tab01.findViewById(R.id.hot_10);
        img_hot_10.requestLayout();
        img_hot_10.getLayoutParams().height = imgSize;
        img_hot_10.getLayoutParams().width = imgSize;
        //點擊事件
        img_hot_10.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // hot_10 and hot_11 send identical parameters, so both open the same lottery
                // lobby.
                gametype="WYNNCAI";
                gameid="";
                mode="";
                device="";
                gamekind="lottery";
                game_api(gametype,gameid,mode,device,gamekind);
            }
        });

        //設定圖片大小
        ImageView img_hot_11 = (ImageView) tab01.findViewById(R.id.hot_11);
        img_hot_11.requestLayout();
        img_hot_11.getLayoutParams().height = imgSize;
        img_hot_11.getLayoutParams().width = imgSize;
        //點擊事件
        img_hot_11.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                gametype="WYNNCAI";
                gameid="";
                mode="";
                device="";
                gamekind="lottery";
                game_api(gametype,gameid,mode,device,gamekind);
            }
        });

        //設定圖片大小
        ImageView img_hot_12 = (ImageView) tab01.findViewById(R.id.hot_12);
        img_hot_12.requestLayout();
        img_hot_12.getLayoutParams().height = imgSize;
        img_hot_12.getLayoutParams().width = imgSize;
        //點擊事件
        img_hot_12.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                gametype="BBIN";
                // Same parameters as hot_slot_12.
                gameid="5908";
                mode="slot";
                device="";
                gamekind="slot";
                game_api(gametype,gameid,mode,device,gamekind);
            }
        });

        ImageView img_hot_13 = (ImageView) tab01.findViewById(R.id.hot_13);
        img_hot_13.requestLayout();
        img_hot_13.getLayoutParams().height = imgSize;
        img_hot_13.getLayoutParams().width = imgSize;
        //點擊事件
        img_hot_13.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                gametype="BBIN";
                gameid="38001";
                mode="slot";
                device="";
                gamekind="slot";
                game_api(gametype,gameid,mode,device,gamekind);
            }
        });
        ImageView img_hot_14 = (ImageView) tab01.findViewById(R.id.hot_14);
        //設定圖片大小
        img_hot_14.requestLayout();
        img_hot_14.getLayoutParams().height = imgSize;
        img_hot_14.getLayoutParams().width = imgSize;
        //點擊事件
        img_hot_14.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view)
            {
                gametype="JDB";
                gameid="7003";
                mode="7";
                device="";
                gamekind="slot";
                game_api(gametype,gameid,mode,device,gamekind);
            }
        });

        ImageView img_hot_15 = (ImageView) tab01.findViewById(R.id.hot_15);
        //設定圖片大小
        img_hot_15.requestLayout();
        img_hot_15.getLayoutParams().height = imgSize;
        img_hot_15.getLayoutParams().width = imgSize;
        //點擊事件
        img_hot_15.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                gametype="JDB";
                gameid="7004";
                mode="7";
                device="";
                gamekind="slot";
                game_api(gametype,gameid,mode,device,gamekind);
            }
        });
        ImageView img_hot_17 = (ImageView) tab01.findViewById(R.id.hot_17);
        img_hot_17.requestLayout();
        img_hot_17.getLayoutParams().height = imgSize;
        img_hot_17.getLayoutParams().width = imgSize;
        //點擊事件
        img_hot_17.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                gametype="PT";
                // Same game as jackpot tile 26; hot_18 to hot_20 add device "web", which this tile
                // leaves empty.
                gameid="drgro";
                mode="slot";
                device="";
                gamekind="slot";
                game_api(gametype,gameid,mode,device,gamekind);
            }
        });

        ImageView img_hot_18 = (ImageView) tab01.findViewById(R.id.hot_18);
        img_hot_18.requestLayout();
        img_hot_18.getLayoutParams().height = imgSize;
        img_hot_18.getLayoutParams().width = imgSize;
        //點擊事件
        img_hot_18.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                gametype="PT";
                gameid="aogro";
                mode="slot";
                device="web";
                gamekind="slot";
                game_api(gametype,gameid,mode,device,gamekind);
            }
        });

        ImageView img_hot_19 = (ImageView) tab01.findViewById(R.id.hot_19);
        img_hot_19.requestLayout();
        img_hot_19.getLayoutParams().height = imgSize;
        img_hot_19.getLayoutParams().width = imgSize;
        //點擊事件
        img_hot_19.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                gametype="PT";
                gameid="rodz_g";
                mode="slot";
                device="web";
                gamekind="slot";
                game_api(gametype,gameid,mode,device,gamekind);
            }
        });

        ImageView img_hot_20 = (ImageView) tab01.findViewById(R.id.hot_20);
        img_hot_20.requestLayout();
        img_hot_20.getLayoutParams().height = imgSize;
        img_hot_20.getLayoutParams().width = imgSize;
        //點擊事件
        img_hot_20.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                gametype="PT";
                gameid="huh";
                mode="slot";
                device="web";
                gamekind="slot";
                game_api(gametype,gameid,mode,device,gamekind);
            }
        });
        ImageView img_hot_21 = (ImageView) tab01.findViewById(R.id.hot_21);
        img_hot_21.requestLayout();
        img_hot_21.getLayoutParams().height = imgSize;
        img_hot_21.getLayoutParams().width = imgSize;
        //點擊事件
        img_hot_21.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                gametype="BBIN";
                // hot_21 to hot_24 repeat the parameters of hot_slot_09, 10, 13's neighbour 12 and
                // 14 respectively only where the ids match; check both pages when changing one.
                gameid="5837";
                mode="slot";
                device="";
                gamekind="slot";
                game_api(gametype,gameid,mode,device,gamekind);
            }
        });

        ImageView img_hot_22 = (ImageView) tab01.findViewById(R.id.hot_22);
        img_hot_22.requestLayout();
        img_hot_22.getLayoutParams().height = imgSize;
        img_hot_22.getLayoutParams().width = imgSize;
        //點擊事件
        img_hot_22.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                gametype="BBIN";
                gameid="5912";
                mode="slot";
                device="";
                gamekind="slot";
                game_api(gametype,gameid,mode,device,gamekind);
            }
        });

        ImageView img_hot_23 = (ImageView) tab01.findViewById(R.id.hot_23);
        img_hot_23.requestLayout();
        img_hot_23.getLayoutParams().height = imgSize;
        img_hot_23.getLayoutParams().width = imgSize;
        //點擊事件
        img_hot_23.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                gametype="BBIN";
                gameid="5108";
                mode="slot";
                device="";
                gamekind="slot";
                game_api(gametype,gameid,mode,device,gamekind);
            }
        });

        ImageView img_hot_24 = (ImageView) tab01.findViewById(R.id.hot_24);
        img_hot_24.requestLayout();
        img_hot_24.getLayoutParams().height = imgSize;
        img_hot_24.getLayoutParams().width = imgSize;
        //點擊事件
        img_hot_24.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                gametype="BBIN";
                gameid="5601";
                mode="slot";
                device="";
                gamekind="slot";
                game_api(gametype,gameid,mode,device,gamekind);
            }
        });

        ImageView img_hot_25 = (ImageView) tab01.findViewById(R.id.hot_25);
        img_hot_25.requestLayout();
        img_hot_25.getLayoutParams().height = imgSize;
        img_hot_25.getLayoutParams().width = imgSize;
        //點擊事件
        img_hot_25.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                gametype="PT";
                gameid="arc";
                mode="slot";
                device="";
                gamekind="slot";
                game_api(gametype,gameid,mode,device,gamekind);
            }
        });

        ImageView img_hot_26 = (ImageView) tab01.findViewById(R.id.hot_26);
        img_hot_26.requestLayout();
        img_hot_26.getLayoutParams().height = imgSize;
        img_hot_26.getLayoutParams().width = imgSize;
        //點擊事件
        img_hot_26.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                gametype="PT";
                // Same parameters as hot_slot_02; hot_27 likewise matches hot_slot_03.
                gameid="bob";
                mode="slot";
                device="";
                gamekind="slot";
                game_api(gametype,gameid,mode,device,gamekind);
            }
        });

        ImageView img_hot_27 = (ImageView) tab01.findViewById(R.id.hot_27);
        img_hot_27.requestLayout();
        img_hot_27.getLayoutParams().height = imgSize;
        img_hot_27.getLayoutParams().width = imgSize;
        //點擊事件
        img_hot_27.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                gametype="PT";
                gameid="ct";
                mode="slot";
                device="";
                gamekind="slot";
                game_api(gametype,gameid,mode,device,gamekind);
            }
        });

        ImageView img_hot_28 = (ImageView) tab01.findViewById(R.id.hot_28);
        img_hot_28.requestLayout();
        img_hot_28.getLayoutParams().height = imgSize;
        img_hot_28.getLayoutParams().width = imgSize;
        //點擊事件
        img_hot_28.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                gametype="PT";
                gameid="dnr";
                mode="slot";
                device="";
                gamekind="slot";
                game_api(gametype,gameid,mode,device,gamekind);
            }
        });

        ImageView img_hot_29 = (ImageView) tab01.findViewById(R.id.hot_29);
        img_hot_29.requestLayout();
        img_hot_29.getLayoutParams().height = imgSize;
        img_hot_29.getLayoutParams().width = imgSize;
        //點擊事件
        img_hot_29.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                gametype="CQ9";
                // hot_29 to hot_32 all send device "mobile".
                gameid="205";
                mode="slot";
                device="mobile";
                gamekind="slot";
                game_api(gametype,gameid,mode,device,gamekind);
            }
        });

        ImageView img_hot_30 = (ImageView) tab01.findViewById(R.id.hot_30);
        img_hot_30.requestLayout();
        img_hot_30.getLayoutParams().height = imgSize;
        img_hot_30.getLayoutParams().width = imgSize;
        //點擊事件
        img_hot_30.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                gametype="CQ9";
                gameid="7";
                mode="slot";
                device="mobile";
                gamekind="slot";
                game_api(gametype,gameid,mode,device,gamekind);
            }
        });

        ImageView img_hot_31 = (ImageView) tab01.findViewById(R.id.hot_31);
        img_hot_31.requestLayout();
        img_hot_31.getLayoutParams().height = imgSize;
        img_hot_31.getLayoutParams().width = imgSize;
        //點擊事件
        img_hot_31.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                gametype="CQ9";
                gameid="10";
                mode="slot";
                device="mobile";
                gamekind="slot";
                game_api(gametype,gameid,mode,device,gamekind);
            }
        });

        ImageView img_hot_32 = (ImageView) tab01.findViewById(R.id.hot_32);
        img_hot_32.requestLayout();
        img_hot_32.getLayoutParams().height = imgSize;
        img_hot_32.getLayoutParams().width = imgSize;
        //點擊事件
        img_hot_32.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                gametype="CQ9";
                gameid="15";
                mode="slot";
                device="mobile";
                gamekind="slot";
                game_api(gametype,gameid,mode,device,gamekind);
            }
        });
    }

    // Sizes the hot jackpot icons and binds each one to launch its PT slot game
    public void bouns_game(View view) {
        // Jackpot icon side is two seventeenths of the screen width with integer division first:
        // 1080/17 = 63, then 63*2 = 126 px.
        int wid_g=MainActivity.getWidth;
        wid_g/=17;
        wid_g*=2;
        ImageView jpgt_v=(ImageView) view.findViewById(R.id.hot_jackpot_01);
        jpgt_v.requestLayout();
        jpgt_v.getLayoutParams().height=wid_g;
        jpgt_v.getLayoutParams().width=wid_g;

        jpgt_v.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                gametype="PT";
                gameid="jpgt";
                mode="slot";
                device="";
                gamekind="slot";
                game_api(gametype,gameid,mode,device,gamekind);

            }
        });


        // Tiles 02 to 37 repeat the same sizing and binding, each with its own game id.
        ImageView multi_star=(ImageView) view.findViewById(R.id.hot_jackpot_02);
        multi_star.requestLayout();
        multi_star.getLayoutParams().height=wid_g;
        multi_star.getLayoutParams().width=wid_g;

        multi_star.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                gametype="PT";
                gameid="bl";
                mode="slot";
                device="";
                gamekind="slot";
                game_api(gametype,gameid,mode,device,gamekind);

            }
        });

        ImageView fc=(ImageView) view.findViewById(R.id.hot_jackpot_03);
        fc.requestLayout();
        fc.getLayoutParams().height=wid_g;
        fc.getLayoutParams().width=wid_g;

        fc.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                gametype="PT";
                gameid="fmjp";
                mode="slot";
                device="";
                gamekind="slot";
                game_api(gametype,gameid,mode,device,gamekind);

            }
        });

        ImageView pandoras=(ImageView) view.findViewById(R.id.hot_jackpot_04);
        pandoras.requestLayout();
        pandoras.getLayoutParams().height=wid_g;
        pandoras.getLayoutParams().width=wid_g;
        pandoras.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                gametype="PT";
                gameid="ashfta";
                mode="slot";
                device="";
                gamekind="slot";
                game_api(gametype,gameid,mode,device,gamekind);

            }
        });

        ImageView ttt=(ImageView) view.findViewById(R.id.hot_jackpot_05);
        ttt.requestLayout();
        ttt.getLayoutParams().height=wid_g;
        ttt.getLayoutParams().width=wid_g;

        ttt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                gametype="PT";
                gameid="tht";
                mode="slot";
                device="";
                gamekind="slot";
                game_api(gametype,gameid,mode,device,gamekind);

            }
        });

        ImageView jobs=(ImageView) view.findViewById(R.id.hot_jackpot_06);
        jobs.requestLayout();
        jobs.getLayoutParams().height=wid_g;
        jobs.getLayoutParams().width=wid_g;
        jobs.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                gametype="PT";
                gameid="ashbob";
                mode="slot";
                device="";
                gamekind="slot";
                game_api(gametype,gameid,mode,device,gamekind);

            }
        });

        ImageView fortune_f=(ImageView) view.findViewById(R.id.hot_jackpot_07);
        fortune_f.requestLayout();
        fortune_f.getLayoutParams().height=wid_g;
        fortune_f.getLayoutParams().width=wid_g;
        fortune_f.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                gametype="PT";
                gameid="furf";
                mode="slot";
                device="";
                gamekind="slot";
                game_api(gametype,gameid,mode,device,gamekind);

            }
        });

        ImageView myt=(ImageView) view.findViewById(R.id.hot_jackpot_08);
        myt.requestLayout();
        myt.getLayoutParams().height=wid_g;
        myt.getLayoutParams().width=wid_g;
        myt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                gametype="PT";
                gameid="aeolus";
                mode="slot";
                device="";
                gamekind="slot";
                game_api(gametype,gameid,mode,device,gamekind);
            }
        });

        ImageView foran=(ImageView) view.findViewById(R.id.hot_jackpot_09);
        foran.requestLayout();
        foran.getLayoutParams().height=wid_g;
        foran.getLayoutParams().width=wid_g;
        foran.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                gametype="PT";
                gameid="aogs";
                mode="slot";
                device="";
                gamekind="slot";
                game_api(gametype,gameid,mode,device,gamekind);
            }
        });

        ImageView force=(ImageView) view.findViewById(R.id.hot_jackpot_10);
        force.requestLayout();
        force.getLayoutParams().height=wid_g;
        force.getLayoutParams().width=wid_g;
        force.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                gametype="PT";
                gameid="zeus";
                mode="slot";
                device="";
                gamekind="slot";
                game_api(gametype,gameid,mode,device,gamekind);
            }
        });

        ImageView cp=(ImageView) view.findViewById(R.id.hot_jackpot_11);
        cp.requestLayout();
        cp.getLayoutParams().height=wid_g;
        cp.getLayoutParams().width=wid_g;
        cp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                gametype="PT";
                gameid="ashcpl";
                mode="slot";
                device="";
                gamekind="slot";
                game_api(gametype,gameid,mode,device,gamekind);
            }
        });

        ImageView vince=(ImageView) view.findViewById(R.id.hot_jackpot_12);
        vince.requestLayout();
        vince.getLayoutParams().height=wid_g;
        vince.getLayoutParams().width=wid_g;
        vince.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                gametype="PT";
                gameid="ctiv";
                mode="slot";
                device="";
                gamekind="slot";
                game_api(gametype,gameid,mode,device,gamekind);
            }
        });

        ImageView vinjj=(ImageView) view.findViewById(R.id.hot_jackpot_13);
        vinjj.requestLayout();
        vinjj.getLayoutParams().height=wid_g;
        vinjj.getLayoutParams().width=wid_g;
        vinjj.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                gametype="PT";
                gameid="evj";
                mode="slot";
                device="";
                gamekind="slot";
                game_api(gametype,gameid,mode,device,gamekind);
            }
        });

        ImageView fruit=(ImageView) view.findViewById(R.id.hot_jackpot_14);
        fruit.requestLayout();
        fruit.getLayoutParams().height=wid_g;
        fruit.getLayoutParams().width=wid_g;
        fruit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                gametype="PT";
                gameid="fnfrj";
                mode="slot";
                device="";
                gamekind="slot";
                game_api(gametype,gameid,mode,device,gamekind);
            }
        });

        ImageView vin_adv=(ImageView) view.findViewById(R.id.hot_jackpot_15);
        vin_adv.requestLayout();
        vin_adv.getLayoutParams().height=wid_g;
        vin_adv.getLayoutParams().width=wid_g;
        vin_adv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                gametype="PT";
                gameid="ashadv";
                mode="slot";
                device="";
                gamekind="slot";
                game_api(gametype,gameid,mode,device,gamekind);
            }
        });

        ImageView rj=(ImageView) view.findViewById(R.id.hot_jackpot_16);
        rj.requestLayout();
        rj.getLayoutParams().height=wid_g;
        rj.getLayoutParams().width=wid_g;
        rj.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                gametype="PT";
                gameid="ririshc";
                mode="slot";
                device="";
                gamekind="slot";
                game_api(gametype,gameid,mode,device,gamekind);
            }
        });

        ImageView gt=(ImageView) view.findViewById(R.id.hot_jackpot_17);
        gt.requestLayout();
        gt.getLayoutParams().height=wid_g;
        gt.getLayoutParams().width=wid_g;
        gt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                gametype="PT";
                gameid="kfp";
                mode="slot";
                device="";
                gamekind="slot";
                game_api(gametype,gameid,mode,device,gamekind);
            }
        });

        ImageView glasses=(ImageView) view.findViewById(R.id.hot_jackpot_18);
        glasses.requestLayout();
        glasses.getLayoutParams().height=wid_g;
        glasses.getLayoutParams().width=wid_g;
        glasses.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                gametype="PT";
                gameid="glrj";
                mode="slot";
                device="";
                gamekind="slot";
                game_api(gametype,gameid,mode,device,gamekind);
            }
        });

        ImageView pountain=(ImageView) view.findViewById(R.id.hot_jackpot_19);
        pountain.requestLayout();
        pountain.getLayoutParams().height=wid_g;
        pountain.getLayoutParams().width=wid_g;
        pountain.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                gametype="PT";
                gameid="ashglss";
                mode="slot";
                device="";
                gamekind="slot";
                game_api(gametype,gameid,mode,device,gamekind);
            }
        });

        ImageView azt=(ImageView) view.findViewById(R.id.hot_jackpot_20);
        azt.requestLayout();
        azt.getLayoutParams().height=wid_g;
        azt.getLayoutParams().width=wid_g;
        azt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                gametype="PT";
                gameid="aztec";
                mode="slot";
                device="";
                gamekind="slot";
                game_api(gametype,gameid,mode,device,gamekind);
            }
        });

        ImageView photoshop=(ImageView) view.findViewById(R.id.hot_jackpot_21);
        photoshop.requestLayout();
        photoshop.getLayoutParams().height=wid_g;
        photoshop.getLayoutParams().width=wid_g;
        photoshop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                gametype="PT";
                gameid="phot";
                mode="slot";
                device="";
                gamekind="slot";
                game_api(gametype,gameid,mode,device,gamekind);
            }
        });

        ImageView cn=(ImageView) view.findViewById(R.id.hot_jackpot_22);
        cn.requestLayout();
        cn.getLayoutParams().height=wid_g;
        cn.getLayoutParams().width=wid_g;
        cn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                gametype="PT";
                gameid="cnpr";
                mode="slot";
                device="";
                gamekind="slot";
                game_api(gametype,gameid,mode,device,gamekind);
            }
        });

        ImageView allies=(ImageView) view.findViewById(R.id.hot_jackpot_23);
        allies.requestLayout();
        allies.getLayoutParams().height=wid_g;
        allies.getLayoutParams().width=wid_g;
        allies.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                gametype="PT";
                gameid="grbjp";
                mode="slot";
                device="";
                gamekind="slot";
                game_api(gametype,gameid,mode,device,gamekind);
            }
        });

        ImageView king=(ImageView) view.findViewById(R.id.hot_jackpot_24);
        king.requestLayout();
        king.getLayoutParams().height=wid_g;
        king.getLayoutParams().width=wid_g;
        king.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                gametype="PT";
                gameid="fmn";
                mode="slot";
                device="";
                gamekind="slot";
                game_api(gametype,gameid,mode,device,gamekind);
            }
        });

        ImageView f=(ImageView) view.findViewById(R.id.hot_jackpot_25);
        f.requestLayout();
        f.getLayoutParams().height=wid_g;
        f.getLayoutParams().width=wid_g;
        f.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                gametype="PT";
                gameid="fcgz";
                mode="slot";
                device="";
                gamekind="slot";
                game_api(gametype,gameid,mode,device,gamekind);
            }
        });

        ImageView dg=(ImageView) view.findViewById(R.id.hot_jackpot_26);
        dg.requestLayout();
        dg.getLayoutParams().height=wid_g;
        dg.getLayoutParams().width=wid_g;
        dg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                gametype="PT";
                // Same id as the hot page's hot_17 tile.
                gameid="drgro";
                mode="slot";
                device="";
                gamekind="slot";
                game_api(gametype,gameid,mode,device,gamekind);
            }
        });

        ImageView nn=(ImageView) view.findViewById(R.id.hot_jackpot_27);
        nn.requestLayout();
        nn.getLayoutParams().height=wid_g;
        nn.getLayoutParams().width=wid_g;
        nn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                gametype="PT";
                // Same id as hot_slot_08.
                gameid="nian";
                mode="slot";
                device="";
                gamekind="slot";
                game_api(gametype,gameid,mode,device,gamekind);
            }
        });

        ImageView jp=(ImageView) view.findViewById(R.id.hot_jackpot_28);
        jp.requestLayout();
        jp.getLayoutParams().height=wid_g;
        jp.getLayoutParams().width=wid_g;
        jp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                gametype="PT";
                gameid="zcjbjp";
                mode="slot";
                device="";
                gamekind="slot";
                game_api(gametype,gameid,mode,device,gamekind);
            }
        });

        ImageView esm=(ImageView) view.findViewById(R.id.hot_jackpot_29);
        esm.requestLayout();
        esm.getLayoutParams().height=wid_g;
        esm.getLayoutParams().width=wid_g;
        esm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                gametype="PT";
                gameid="esm";
                mode="slot";
                device="";
                gamekind="slot";
                game_api(gametype,gameid,mode,device,gamekind);
            }
        });

        ImageView medusa=(ImageView) view.findViewById(R.id.hot_jackpot_30);
        medusa.requestLayout();
        medusa.getLayoutParams().height=wid_g;
        medusa.getLayoutParams().width=wid_g;
        medusa.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                gametype="PT";
                gameid="lndg";
                mode="slot";
                device="";
                gamekind="slot";
                game_api(gametype,gameid,mode,device,gamekind);
            }
        });

        ImageView car_jj= (ImageView) view.findViewById(R.id.hot_jackpot_31);
        car_jj.requestLayout();
        car_jj.getLayoutParams().height=wid_g;
        car_jj.getLayoutParams().width=wid_g;
        car_jj.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                gametype="PT";
                gameid="car";
                mode="slot";
                device="";
                gamekind="slot";
                game_api(gametype,gameid,mode,device,gamekind);
            }
        });

        ImageView trcks=(ImageView) view.findViewById(R.id.hot_jackpot_32);
        trcks.requestLayout();
        trcks.getLayoutParams().height=wid_g;
        trcks.getLayoutParams().width=wid_g;
        trcks.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                gametype="PT";
                gameid="ccccny";
                mode="slot";
                device="";
                gamekind="slot";
                game_api(gametype,gameid,mode,device,gamekind);
            }
        });

        ImageView sjbsjh=(ImageView) view.findViewById(R.id.hot_jackpot_33);
        sjbsjh.requestLayout();
        sjbsjh.getLayoutParams().height=wid_g;
        sjbsjh.getLayoutParams().width=wid_g;
        sjbsjh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                gametype="PT";
                gameid="pnp";
                mode="slot";
                device="";
                gamekind="slot";
                game_api(gametype,gameid,mode,device,gamekind);
            }
        });

        ImageView sol=(ImageView) view.findViewById(R.id.hot_jackpot_34);
        sol.requestLayout();
        sol.getLayoutParams().height=wid_g;
        sol.getLayoutParams().width=wid_g;
        sol.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                gametype="PT";
                gameid="sol";
                mode="slot";
                device="";
                gamekind="slot";
                game_api(gametype,gameid,mode,device,gamekind);
            }
        });

        ImageView wt=(ImageView) view.findViewById(R.id.hot_jackpot_35);
        wt.requestLayout();
        wt.getLayoutParams().height=wid_g;
        wt.getLayoutParams().width=wid_g;
        wt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                gametype="PT";
                gameid="wlcsh";
                mode="slot";
                device="";
                gamekind="slot";
                game_api(gametype,gameid,mode,device,gamekind);
            }
        });

        ImageView g_y=(ImageView) view.findViewById(R.id.hot_jackpot_36);
        g_y.requestLayout();
        g_y.getLayoutParams().height=wid_g;
        g_y.getLayoutParams().width=wid_g;
        g_y.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                gametype="PT";
                gameid="frtf";
                mode="slot";
                device="";
                gamekind="slot";
                game_api(gametype,gameid,mode,device,gamekind);
            }
        });

        ImageView cj=(ImageView) view.findViewById(R.id.hot_jackpot_37);
        cj.requestLayout();
        cj.getLayoutParams().height=wid_g;
        cj.getLayoutParams().width=wid_g;
        cj.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                gametype="PT";
                gameid="ftg";
                mode="slot";
                device="";
                gamekind="slot";
                game_api(gametype,gameid,mode,device,gamekind);
            }
        });
    }


    /**
     * Loads the jackpot page into the WebView on this tab and prepares a Handler that, each time
     * it gets a message, reads elements t1 to t37 from the page and writes their text into the
     * matching TextViews.
     */
    public void jstest(View view) {
        // 用 WebView 实现
        WebView webView = (WebView) view.findViewById(R.id.jsRUN);
        final TextView T1 = (TextView) view.findViewById(R.id.T1);
        final TextView T2 = (TextView) view.findViewById(R.id.T2);
        final TextView T3 = (TextView) view.findViewById(R.id.T3);
        final TextView T4 = (TextView) view.findViewById(R.id.T4);
        final TextView T5 = (TextView) view.findViewById(R.id.T5);
        final TextView T6 = (TextView) view.findViewById(R.id.T6);
        final TextView T7 = (TextView) view.findViewById(R.id.T7);
        final TextView T8 = (TextView) view.findViewById(R.id.T8);
        final TextView T9 = (TextView) view.findViewById(R.id.T9);
        final TextView T10 = (TextView) view.findViewById(R.id.T10);
        final TextView T11 = (TextView) view.findViewById(R.id.T11);
        final TextView T12 = (TextView) view.findViewById(R.id.T12);
        final TextView T13 = (TextView) view.findViewById(R.id.T13);
        final TextView T14 = (TextView) view.findViewById(R.id.T14);
        final TextView T15 = (TextView) view.findViewById(R.id.T15);
        final TextView T16 = (TextView) view.findViewById(R.id.T16);
        final TextView T17 = (TextView) view.findViewById(R.id.T17);
        final TextView T18 = (TextView) view.findViewById(R.id.T18);
        final TextView T19 = (TextView) view.findViewById(R.id.T19);
        final TextView T20 = (TextView) view.findViewById(R.id.T20);
        final TextView T21 = (TextView) view.findViewById(R.id.T21);
        final TextView T22 = (TextView) view.findViewById(R.id.T22);
        final TextView T23 = (TextView) view.findViewById(R.id.T23);
        final TextView T24 = (TextView) view.findViewById(R.id.T24);
        final TextView T25 = (TextView) view.findViewById(R.id.T25);
        final TextView T26 = (TextView) view.findViewById(R.id.T26);
        final TextView T27 = (TextView) view.findViewById(R.id.T27);
        final TextView T28 = (TextView) view.findViewById(R.id.T28);
        final TextView T29 = (TextView) view.findViewById(R.id.T29);
        final TextView T30 = (TextView) view.findViewById(R.id.T30);
        final TextView T31 = (TextView) view.findViewById(R.id.T31);
        final TextView T32 = (TextView) view.findViewById(R.id.T32);
        final TextView T33 = (TextView) view.findViewById(R.id.T33);
        final TextView T34 = (TextView) view.findViewById(R.id.T34);
        final TextView T35 = (TextView) view.findViewById(R.id.T35);
        final TextView T36 = (TextView) view.findViewById(R.id.T36);
        final TextView T37 = (TextView) view.findViewById(R.id.T37);
        WebSettings settings = webView.getSettings();
        settings.setDefaultTextEncodingName("UTF-8");
        // 启用js功能
        settings.setJavaScriptEnabled(true);
        if (Build.VERSION.SDK_INT >= 21)// lollipop 5.0 系统
        {
            // 5.0以上按兼容模式加载http和https混合的页面
            settings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        // 执行网页加载
        webView.loadUrl("https://www.jackpot-source.example/new_jackpot.aspx");
        // 把所有的连接都在webview中执行
        webView.setWebViewClient(new WebViewClient() {
            // 页面加载完毕执行的方法
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // 后续执行的程序
                StartTimer();
            }
        });
        // 在 handle 中实现，收到 js 执行结果的回调函数中更新 TEXTVIEW
        handler = new Handler() {
            public void handleMessage(Message msg) {
                // evaluateJavascript gives back a JSON-encoded string, so the surrounding quotes
                // are removed before use; a missing element comes back as the text null.
                webView.evaluateJavascript("document.getElementById('t1').innerHTML", new ValueCallback<String>() {
                    @Override
                    public void onReceiveValue(String value) {
                        value = value.replace("\"", "");
                        // Each label shows a fixed white title above the value in gold. The reads
                        // are fired one after another and their results come back in the page's
                        // own order.
                        T1.setText(Html.fromHtml("<font color=#ffffff>奖金巨人</font><br><font color=#FBBE65>"+value+"</font></br>"));
                    }
                });
                webView.evaluateJavascript("document.getElementById('t2').innerHTML", new ValueCallback<String>() {
                    @Override
                    public void onReceiveValue(String value) {
                        value = value.replace("\"", "");
                        T2.setText(Html.fromHtml("<font color=#ffffff>海滨嘉年华</font><br><font color=#FBBE65>"+value+"</font></br>"));                            }
                });
                webView.evaluateJavascript("document.getElementById('t3').innerHTML", new ValueCallback<String>() {
                    @Override
                    public void onReceiveValue(String value) {
                        value = value.replace("\"", "");
                        T3.setText(Html.fromHtml("<font color=#ffffff>古怪猴子积宝财池</font><br><font color=#FBBE65>"+value+"</font></br>"));
                    }
                });
                webView.evaluateJavascript("document.getElementById('t5').innerHTML", new ValueCallback<String>() {
                    @Override
                    public void onReceiveValue(String value) {
                        value = value.replace("\"", "");
                        T5.setText(Html.fromHtml("<font color=#ffffff>泰国佛寺</font><br><font color=#FBBE65>"+value+"</font></br>"));
                    }
                });
                webView.evaluateJavascript("document.getElementById('t7').innerHTML", new ValueCallback<String>() {
                    @Override
                    public void onReceiveValue(String value) {
                        value = value.replace("\"", "");
                        T7.setText(Html.fromHtml("<font color=#ffffff>众神时代：狂暴4</font><br><font color=#FBBE65>"+value+"</font></br>"));
                    }
                });
                webView.evaluateJavascript("document.getElementById('t9').innerHTML", new ValueCallback<String>() {
                    @Override
                    public void onReceiveValue(String value) {
                        value = value.replace("\"", "");
                        T9.setText(Html.fromHtml("<font color=#ffffff>众神时代</font><br><font color=#FBBE65>"+value+"</font></br>"));
                    }
                });
                webView.evaluateJavascript("document.getElementById('t11').innerHTML", new ValueCallback<String>() {
                    @Override
                    public void onReceiveValue(String value) {
                        value = value.replace("\"", "");
                        T11.setText(Html.fromHtml("<font color=#ffffff>宝箱满满</font><br><font color=#FBBE65>"+value+"</font></br>"));
                    }
                });
                webView.evaluateJavascript("document.getElementById('t13').innerHTML", new ValueCallback<String>() {
                    @Override
                    public void onReceiveValue(String value) {
                        value = value.replace("\"", "");
                        T13.setText(Html.fromHtml("<font color=#ffffff>欢乐积宝彩池</font><br><font color=#FBBE65>"+value+"</font></br>"));
                    }
                });
                webView.evaluateJavascript("document.getElementById('t15').innerHTML", new ValueCallback<String>() {
                    @Override
                    public void onReceiveValue(String value) {
                        value = value.replace("\"", "");
                        T15.setText(Html.fromHtml("<font color=#ffffff>梦游仙境豪华版</font><br><font color=#FBBE65>"+value+"</font></br>"));
                    }
                });
                webView.evaluateJavascript("document.getElementById('t17').innerHTML", new ValueCallback<String>() {
                    @Override
                    public void onReceiveValue(String value) {
                        value = value.replace("\"", "");
                        T17.setText(Html.fromHtml("<font color=#ffffff>六福兽</font><br><font color=#FBBE65>"+value+"</font></br>"));
                    }
                });
                webView.evaluateJavascript("document.getElementById('t19').innerHTML", new ValueCallback<String>() {
                    @Override
                    public void onReceiveValue(String value) {
                        value = value.replace("\"", "");
                        T19.setText(Html.fromHtml("<font color=#ffffff>水晶鞋</font><br><font color=#FBBE65>"+value+"</font></br>"));
                    }
                });
                webView.evaluateJavascript("document.getElementById('t21').innerHTML", new ValueCallback<String>() {
                    @Override
                    public void onReceiveValue(String value) {
                        value = value.replace("\"", "");
                        T21.setText(Html.fromHtml("<font color=#ffffff>紫色狂热</font><br><font color=#FBBE65>"+value+"</font></br>"));
                    }
                });
                webView.evaluateJavascript("document.getElementById('t23').innerHTML", new ValueCallback<String>() {
                    @Override
                    public void onReceiveValue(String value) {
                        value = value.replace("\"", "");
                        T23.setText(Html.fromHtml("<font color=#ffffff>湛蓝深海彩池</font><br><font color=#FBBE65>"+value+"</font></br>"));
                    }
                });
                webView.evaluateJavascript("document.getElementById('t25').innerHTML", new ValueCallback<String>() {
                    @Override
                    public void onReceiveValue(String value) {
                        value = value.replace("\"", "");
                        T25.setText(Html.fromHtml("<font color=#ffffff>翡翠公主</font><br><font color=#FBBE65>"+value+"</font></br>"));
                    }
                });
                webView.evaluateJavascript("document.getElementById('t27').innerHTML", new ValueCallback<String>() {
                    @Override
                    public void onReceiveValue(String value) {
                        value = value.replace("\"", "");
                        T27.setText(Html.fromHtml("<font color=#ffffff>年年有余</font><br><font color=#FBBE65>"+value+"</font></br>"));
                    }
                });
                webView.evaluateJavascript("document.getElementById('t29').innerHTML", new ValueCallback<String>() {
                    @Override
                    public void onReceiveValue(String value) {
                        value = value.replace("\"", "");
                        T29.setText(Html.fromHtml("<font color=#ffffff>埃斯梅拉达</font><br><font color=#FBBE65>"+value+"</font></br>"));
                    }
                });
                webView.evaluateJavascript("document.getElementById('t31').innerHTML", new ValueCallback<String>() {
                    @Override
                    public void onReceiveValue(String value) {
                        value = value.replace("\"", "");
                        T31.setText(Html.fromHtml("<font color=#ffffff>加勒比扑克</font><br><font color=#FBBE65>"+value+"</font></br>"));
                    }
                });
                webView.evaluateJavascript("document.getElementById('t33').innerHTML", new ValueCallback<String>() {
                    @Override
                    public void onReceiveValue(String value) {
                        value = value.replace("\"", "");
                        T33.setText(Html.fromHtml("<font color=#ffffff>粉红豹</font><br><font color=#FBBE65>" + value + "</font></br>"));
                    }
                });
                webView.evaluateJavascript("document.getElementById('t35').innerHTML", new ValueCallback<String>() {
                    @Override
                    public void onReceiveValue(String value) {
                        value = value.replace("\"", "");
                        T35.setText(Html.fromHtml("<font color=#ffffff>五路财神</font><br><font color=#FBBE65>"+value+"</font></br>"));
                    }
                });
                webView.evaluateJavascript("document.getElementById('t37').innerHTML", new ValueCallback<String>() {
                    @Override
                    public void onReceiveValue(String value) {
                        value = value.replace("\"", "");
                        T37.setText(Html.fromHtml("<font color=#ffffff>五虎将</font><br><font color=#FBBE65>"+value+"</font></br>"));
                    }
                });

                // The even-numbered ids are read after the odd ones; each read is independent, so
                // this order does not matter.
                webView.evaluateJavascript("document.getElementById('t4').innerHTML", new ValueCallback<String>() {
                    @Override
                    public void onReceiveValue(String value) {
                        value = value.replace("\"", "");
                        T4.setText(Html.fromHtml("<font color=#ffffff>魔镜与公主</font><br><font color=#FBBE65>"+value+"</font></br>"));
                    }
                });

                webView.evaluateJavascript("document.getElementById('t6').innerHTML", new ValueCallback<String>() {
                    @Override
                    public void onReceiveValue(String value) {
                        value = value.replace("\"", "");
                        T6.setText(Html.fromHtml("<font color=#ffffff>魔豆赏金</font><br><font color=#FBBE65>"+value+"</font></br>"));
                    }
                });
                webView.evaluateJavascript("document.getElementById('t8').innerHTML", new ValueCallback<String>() {
                    @Override
                    public void onReceiveValue(String value) {
                        value = value.replace("\"", "");
                        T8.setText(Html.fromHtml("<font color=#ffffff>众神时代：风暴之神</font><br><font color=#FBBE65>"+value+"</font></br>"));
                    }
                });
                webView.evaluateJavascript("document.getElementById('t10').innerHTML", new ValueCallback<String>() {
                    @Override
                    public void onReceiveValue(String value) {
                        value = value.replace("\"", "");
                        T10.setText(Html.fromHtml("<font color=#ffffff>众神时代：奥林匹斯之王</font><br><font color=#FBBE65>"+value+"</font></br>"));
                    }
                });
                webView.evaluateJavascript("document.getElementById('t12').innerHTML", new ValueCallback<String>() {
                    @Override
                    public void onReceiveValue(String value) {
                        value = value.replace("\"", "");
                        T12.setText(Html.fromHtml("<font color=#ffffff>猫王战赌城</font><br><font color=#FBBE65>"+value+"</font></br>"));
                    }
                });
                webView.evaluateJavascript("document.getElementById('t14').innerHTML", new ValueCallback<String>() {
                    @Override
                    public void onReceiveValue(String value) {
                        value = value.replace("\"", "");
                        T14.setText(Html.fromHtml("<font color=#ffffff>酷炫水果</font><br><font color=#FBBE65>"+value+"</font></br>"));
                    }
                });
                webView.evaluateJavascript("document.getElementById('t16').innerHTML", new ValueCallback<String>() {
                    @Override
                    public void onReceiveValue(String value) {
                        value = value.replace("\"", "");
                        T16.setText(Html.fromHtml("<font color=#ffffff>日日生财</font><br><font color=#FBBE65>"+value+"</font></br>"));
                    }
                });
                webView.evaluateJavascript("document.getElementById('t18').innerHTML", new ValueCallback<String>() {
                    @Override
                    public void onReceiveValue(String value) {
                        value = value.replace("\"", "");
                        T18.setText(Html.fromHtml("<font color=#ffffff>角斗士积宝</font><br><font color=#FBBE65>"+value+"</font></br>"));
                    }
                });
                webView.evaluateJavascript("document.getElementById('t20').innerHTML", new ValueCallback<String>() {
                    @Override
                    public void onReceiveValue(String value) {
                        value = value.replace("\"", "");
                        T20.setText(Html.fromHtml("<font color=#ffffff>印加帝国头奖</font><br><font color=#FBBE65>"+value+"</font></br>"));
                    }
                });
                webView.evaluateJavascript("document.getElementById('t22').innerHTML", new ValueCallback<String>() {
                    @Override
                    public void onReceiveValue(String value) {
                        value = value.replace("\"", "");
                        T22.setText(Html.fromHtml("<font color=#ffffff>甜蜜派对</font><br><font color=#FBBE65>"+value+"</font></br>"));
                    }
                });
                webView.evaluateJavascript("document.getElementById('t24').innerHTML", new ValueCallback<String>() {
                    @Override
                    public void onReceiveValue(String value) {
                        value = value.replace("\"", "");
                        T24.setText(Html.fromHtml("<font color=#ffffff>水果狂热</font><br><font color=#FBBE65>"+value+"</font></br>"));
                    }
                });
                webView.evaluateJavascript("document.getElementById('t26').innerHTML", new ValueCallback<String>() {
                    @Override
                    public void onReceiveValue(String value) {
                        value = value.replace("\"", "");
                        T26.setText(Html.fromHtml("<font color=#ffffff>巨龙累积奖金轮盘赌</font><br><font color=#FBBE65>"+value+"</font></br>"));
                    }
                });
                webView.evaluateJavascript("document.getElementById('t28').innerHTML", new ValueCallback<String>() {
                    @Override
                    public void onReceiveValue(String value) {
                        value = value.replace("\"", "");
                        T28.setText(Html.fromHtml("<font color=#ffffff>招财进宝积宝财池</font><br><font color=#FBBE65>"+value+"</font></br>"));
                    }
                });
                webView.evaluateJavascript("document.getElementById('t30').innerHTML", new ValueCallback<String>() {
                    @Override
                    public void onReceiveValue(String value) {
                        value = value.replace("\"", "");
                        T30.setText(Html.fromHtml("<font color=#ffffff>遍地黄金</font><br><font color=#FBBE65>"+value+"</font></br>"));
                    }
                });
                webView.evaluateJavascript("document.getElementById('t32').innerHTML", new ValueCallback<String>() {
                    @Override
                    public void onReceiveValue(String value) {
                        value = value.replace("\"", "");
                        // This label is updated only on API 24 or later, using the fromHtml
                        // overload with flags 0; on older devices it keeps its layout text.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                            T32.setText(Html.fromHtml("<font color=#ffffff>钱钱钱</font><br><font color=#FBBE65>"+value+"</font></br>",0));
                        }
                    }
                });
                webView.evaluateJavascript("document.getElementById('t34').innerHTML", new ValueCallback<String>() {
                    @Override
                    public void onReceiveValue(String value) {
                        value = value.replace("\"", "");
                        T34.setText(Html.fromHtml("<font color=#ffffff>幸运直击</font><br><font color=#FBBE65>"+value+"</font></br>"));
                    }
                });
                webView.evaluateJavascript("document.getElementById('t36').innerHTML", new ValueCallback<String>() {
                    @Override
                    public void onReceiveValue(String value) {
                        value = value.replace("\"", "");
                        T36.setText(Html.fromHtml("<font color=#ffffff>五福海盗</font><br><font color=#FBBE65>"+value+"</font></br>"));
                    }
                });

                // Message.what is never checked, so any message to this handler triggers a full
                // refresh.
                super.handleMessage(msg);
            }
        };
        // 定时向 handler 发送消息，触发数据刷新
        task = new TimerTask() {
            @Override
            public void run() {
                Message message = new Message();
                message.what = 1;
                handler.sendMessage(message);
            }
        };
    }

    //slot
    public void game_hot_slot(View v){
        // Hot slot icons are an eighth of the screen width, as on the hot page.
        initSlotGameImg(v,getWidth/8);
    }
    /**
     * Sizes every hot slot tile in v to the given width and binds each to game_api with its own
     * parameters.
     */
    private void initSlotGameImg(View v,int slotimgwidth){
        ImageView setImageGameSmall01 = (ImageView) v.findViewById(R.id.hot_slot_01);
        setImageGameSmall01.requestLayout();
        setImageGameSmall01.getLayoutParams().height=slotimgwidth;
        setImageGameSmall01.getLayoutParams().width=slotimgwidth;
        setImageGameSmall01.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                gametype = "PT";
                gameid = "src";
                mode = "slot";
                device = "";
                gamekind = "slot";
                game_api(gametype,gameid,mode,device,gamekind);
            }
        });
        ImageView setImageGameSmall02 = (ImageView) v.findViewById(R.id.hot_slot_02);
        setImageGameSmall02.requestLayout();
        setImageGameSmall02.getLayoutParams().height=slotimgwidth;
        setImageGameSmall02.getLayoutParams().width=slotimgwidth;
        setImageGameSmall02.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                gametype = "PT";
                gameid = "bob";
                mode = "slot";
                device = "";
                gamekind = "slot";
                game_api(gametype,gameid,mode,device,gamekind);
            }
        });
        ImageView setImageGameSmall03 = (ImageView) v.findViewById(R.id.hot_slot_03);
        setImageGameSmall03.requestLayout();
        setImageGameSmall03.getLayoutParams().height=slotimgwidth;
        setImageGameSmall03.getLayoutParams().width=slotimgwidth;
        setImageGameSmall03.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                gametype = "PT";
                gameid = "ct";
                mode = "slot";
                device = "";
                gamekind = "slot";
                game_api(gametype,gameid,mode,device,gamekind);
            }
        });
        ImageView setImageGameSmall04 = (ImageView) v.findViewById(R.id.hot_slot_04);
        setImageGameSmall04.requestLayout();
        setImageGameSmall04.getLayoutParams().height=slotimgwidth;
        setImageGameSmall04.getLayoutParams().width=slotimgwidth;
        setImageGameSmall04.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                gametype = "PT";
                gameid = "sfh";
                mode = "slot";
                device = "";
                gamekind = "slot";
                game_api(gametype,gameid,mode,device,gamekind);
            }
        });
        ImageView setImageGameSmall05 = (ImageView) v.findViewById(R.id.hot_slot_05);
        setImageGameSmall05.requestLayout();
        setImageGameSmall05.getLayoutParams().height=slotimgwidth;
        setImageGameSmall05.getLayoutParams().width=slotimgwidth;
        setImageGameSmall05.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                gametype = "PT";
                gameid = "gtsflzt";
                mode = "slot";
                device = "";
                gamekind = "slot";
                game_api(gametype,gameid,mode,device,gamekind);
            }
        });
        ImageView setImageGameSmall06 = (ImageView) v.findViewById(R.id.hot_slot_06);
        setImageGameSmall06.requestLayout();
        setImageGameSmall06.getLayoutParams().height=slotimgwidth;
        setImageGameSmall06.getLayoutParams().width=slotimgwidth;
        setImageGameSmall06.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                gametype = "PT";
                gameid = "pmn";
                mode = "slot";
                device = "";
                gamekind = "slot";
                game_api(gametype,gameid,mode,device,gamekind);
            }
        });
        ImageView setImageGameSmall07 = (ImageView) v.findViewById(R.id.hot_slot_07);
        setImageGameSmall07.requestLayout();
        setImageGameSmall07.getLayoutParams().height=slotimgwidth;
        setImageGameSmall07.getLayoutParams().width=slotimgwidth;
        setImageGameSmall07.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                gametype = "PT";
                gameid = "art";
                mode = "slot";
                device = "";
                gamekind = "slot";
                game_api(gametype,gameid,mode,device,gamekind);
            }
        });
        ImageView setImageGameSmall08 = (ImageView) v.findViewById(R.id.hot_slot_08);
        setImageGameSmall08.requestLayout();
        setImageGameSmall08.getLayoutParams().height=slotimgwidth;
        setImageGameSmall08.getLayoutParams().width=slotimgwidth;
        setImageGameSmall08.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                gametype = "PT";
                gameid = "nian";
                mode = "slot";
                device = "";
                gamekind = "slot";
                game_api(gametype,gameid,mode,device,gamekind);
            }
        });
        ImageView setImageGameSmall09 = (ImageView) v.findViewById(R.id.hot_slot_09);
        setImageGameSmall09.requestLayout();
        setImageGameSmall09.getLayoutParams().height=slotimgwidth;
        setImageGameSmall09.getLayoutParams().width=slotimgwidth;
        setImageGameSmall09.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                gametype = "BBIN";
                gameid = "5837";
                mode = "slot";
                device = "";
                gamekind = "slot";
                game_api(gametype,gameid,mode,device,gamekind);
            }
        });
        ImageView setImageGameSmall10 = (ImageView) v.findViewById(R.id.hot_slot_10);
        setImageGameSmall10.requestLayout();
        setImageGameSmall10.getLayoutParams().height=slotimgwidth;
        setImageGameSmall10.getLayoutParams().width=slotimgwidth;
        setImageGameSmall10.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                gametype = "BBIN";
                gameid = "5912";
                mode = "slot";
                device = "";
                gamekind = "slot";
                game_api(gametype,gameid,mode,device,gamekind);
            }
        });
        ImageView setImageGameSmall11 = (ImageView) v.findViewById(R.id.hot_slot_11);
        setImageGameSmall11.requestLayout();
        setImageGameSmall11.getLayoutParams().height=slotimgwidth;
        setImageGameSmall11.getLayoutParams().width=slotimgwidth;
        setImageGameSmall11.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                gametype = "BBIN";
                gameid = "5902";
                mode = "slot";
                device = "";
                gamekind = "slot";
                game_api(gametype,gameid,mode,device,gamekind);
            }
        });
        ImageView setImageGameSmall12 = (ImageView) v.findViewById(R.id.hot_slot_12);
        setImageGameSmall12.requestLayout();
        setImageGameSmall12.getLayoutParams().height=slotimgwidth;
        setImageGameSmall12.getLayoutParams().width=slotimgwidth;
        setImageGameSmall12.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                gametype = "BBIN";
                gameid = "5908";
                mode = "slot";
                device = "";
                gamekind = "slot";
                game_api(gametype,gameid,mode,device,gamekind);
            }
        });
        ImageView setImageGameSmall13 = (ImageView) v.findViewById(R.id.hot_slot_13);
        setImageGameSmall13.requestLayout();
        setImageGameSmall13.getLayoutParams().height=slotimgwidth;
        setImageGameSmall13.getLayoutParams().width=slotimgwidth;
        setImageGameSmall13.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                gametype = "BBIN";
                gameid = "5901";
                mode = "slot";
                device = "";
                gamekind = "slot";
                game_api(gametype,gameid,mode,device,gamekind);
            }
        });
        ImageView setImageGameSmall14 = (ImageView) v.findViewById(R.id.hot_slot_14);
        setImageGameSmall14.requestLayout();
        setImageGameSmall14.getLayoutParams().height=slotimgwidth;
        setImageGameSmall14.getLayoutParams().width=slotimgwidth;
        setImageGameSmall14.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                gametype = "BBIN";
                gameid = "5601";
                mode = "slot";
                device = "";
                gamekind = "slot";
                game_api(gametype,gameid,mode,device,gamekind);
            }
        });
        ImageView setImageGameSmall15 = (ImageView) v.findViewById(R.id.hot_slot_15);
        setImageGameSmall15.requestLayout();
        setImageGameSmall15.getLayoutParams().height=slotimgwidth;
        setImageGameSmall15.getLayoutParams().width=slotimgwidth;
        setImageGameSmall15.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                gametype = "BBIN";
                gameid = "5903";
                mode = "slot";
                device = "";
                gamekind = "slot";
                game_api(gametype,gameid,mode,device,gamekind);
            }
        });
        ImageView setImageGameSmall16 = (ImageView) v.findViewById(R.id.hot_slot_16);
        setImageGameSmall16.requestLayout();
        setImageGameSmall16.getLayoutParams().height=slotimgwidth;
        setImageGameSmall16.getLayoutParams().width=slotimgwidth;
        setImageGameSmall16.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                gametype = "BBIN";
                gameid = "5835";
                mode = "slot";
                device = "";
                gamekind = "slot";
                game_api(gametype,gameid,mode,device,gamekind);
            }
        });
        ImageView setImageGameSmall17 = (ImageView) v.findViewById(R.id.hot_slot_17);
        setImageGameSmall17.requestLayout();
        setImageGameSmall17.getLayoutParams().height=slotimgwidth;
        setImageGameSmall17.getLayoutParams().width=slotimgwidth;
        setImageGameSmall17.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                gametype = "CQ9";
                gameid = "47";
                mode = "slot";
                // hot_slot_17 to 24 send device "mobile"; the earlier tiles leave it empty.
                device = "mobile";
                gamekind = "slot";
                game_api(gametype,gameid,mode,device,gamekind);
            }
        });
        ImageView setImageGameSmall18 = (ImageView) v.findViewById(R.id.hot_slot_18);
        setImageGameSmall18.requestLayout();
        setImageGameSmall18.getLayoutParams().height=slotimgwidth;
        setImageGameSmall18.getLayoutParams().width=slotimgwidth;
        setImageGameSmall18.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                gametype = "CQ9";
                gameid = "128";
                mode = "slot";
                device = "mobile";
                gamekind = "slot";
                game_api(gametype,gameid,mode,device,gamekind);
            }
        });
        ImageView setImageGameSmall19 = (ImageView) v.findViewById(R.id.hot_slot_19);
        setImageGameSmall19.requestLayout();
        setImageGameSmall19.getLayoutParams().height=slotimgwidth;
        setImageGameSmall19.getLayoutParams().width=slotimgwidth;
        setImageGameSmall19.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                gametype = "CQ9";
                gameid = "16";
                mode = "slot";
                device = "mobile";
                gamekind = "slot";
                game_api(gametype,gameid,mode,device,gamekind);
            }
        });
        ImageView setImageGameSmall20 = (ImageView) v.findViewById(R.id.hot_slot_20);
        setImageGameSmall20.requestLayout();
        setImageGameSmall20.getLayoutParams().height=slotimgwidth;
        setImageGameSmall20.getLayoutParams().width=slotimgwidth;
        setImageGameSmall20.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                gametype = "CQ9";
                gameid = "1";
                mode = "slot";
                device = "mobile";
                gamekind = "slot";
                game_api(gametype,gameid,mode,device,gamekind);
            }
        });
        ImageView setImageGameSmall21 = (ImageView) v.findViewById(R.id.hot_slot_21);
        setImageGameSmall21.requestLayout();
        setImageGameSmall21.getLayoutParams().height=slotimgwidth;
        setImageGameSmall21.getLayoutParams().width=slotimgwidth;
        setImageGameSmall21.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                gametype = "CQ9";
                gameid = "83";
                mode = "slot";
                device = "mobile";
                gamekind = "slot";
                game_api(gametype,gameid,mode,device,gamekind);
            }
        });
        ImageView setImageGameSmall22 = (ImageView) v.findViewById(R.id.hot_slot_22);
        setImageGameSmall22.requestLayout();
        setImageGameSmall22.getLayoutParams().height=slotimgwidth;
        setImageGameSmall22.getLayoutParams().width=slotimgwidth;
        setImageGameSmall22.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                gametype = "CQ9";
                gameid = "23";
                mode = "slot";
                device = "mobile";
                gamekind = "slot";
                game_api(gametype,gameid,mode,device,gamekind);
            }
        });
        ImageView setImageGameSmall23 = (ImageView) v.findViewById(R.id.hot_slot_23);
        setImageGameSmall23.requestLayout();
        setImageGameSmall23.getLayoutParams().height=slotimgwidth;
        setImageGameSmall23.getLayoutParams().width=slotimgwidth;
        setImageGameSmall23.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                gametype = "CQ9";
                gameid = "20";
                mode = "slot";
                device = "mobile";
                gamekind = "slot";
                game_api(gametype,gameid,mode,device,gamekind);
            }
        });
        ImageView setImageGameSmall24 = (ImageView) v.findViewById(R.id.hot_slot_24);
        setImageGameSmall24.requestLayout();
        setImageGameSmall24.getLayoutParams().height=slotimgwidth;
        setImageGameSmall24.getLayoutParams().width=slotimgwidth;
        setImageGameSmall24.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                gametype = "CQ9";
                gameid = "32";
                mode = "slot";
                device = "mobile";
                gamekind = "slot";
                game_api(gametype,gameid,mode,device,gamekind);
            }
        });
    }//读写存储权限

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
        // Fixed size for the guess-list container: 1080/8 = 135 px high and 1080/6 = 180 px wide
        // on a 1080 px screen.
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
                // On failure the icon is hidden, so the user is not sent to an empty page.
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
                // Only the text before the first "<!" is parsed, which drops any page markup that
                // follows the JSON.
                final String[] parts = response.body().string().split("<!");
                MainActivity.getInstance().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Ageegame = true;
                        try {
                            JSONArray jsonArray = new JSONObject(parts[0]).getJSONArray("data");
                            // Any empty list hides the icon and leaves the old table untouched.
                            if (jsonArray.length() == 0||jsonArray.equals("")) {
                                mlikeImg.setVisibility(View.GONE);
                                return;
                            }else {
                                mlikeImg.setVisibility(View.VISIBLE);
                            }
                            int length;
                            length = jsonArray.length();
                            // rowlength is the last column index of each pass. Example: 7 items is
                            // odd, so 7/2 = 3, giving columns 0..3 (4 items) in pass one and 3 in
                            // pass two; 6 items is even, so 6/2-1 = 2, giving 3 and 3.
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
                            guess_tableim.removeAllViews(); num_guess = 0;   // each reply replaces the list
                            // Two passes; each adds an image row and a text row beneath it, and a
                            // pass adds nothing once num_guess reaches the array length.
                            for (int i = 0; i < 2; i++) {
                                TableRow tableone = new TableRow(MainActivity.this);
                                TableRow tabletow = new TableRow(MainActivity.this);
                                for (int j = 0; j <= rowlength; j++) {
                                    if (num_guess < jsonArray.length()) {
                                        JSONObject jsonObject = jsonArray.getJSONObject(num_guess);
                                        ++num_guess;
                                        // Per-item finals hide the fields of the same names, so
                                        // each icon's click keeps its own game and not the last
                                        // one tapped.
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
                                        // The image URL is built from the static base and the item
                                        // name, then copied into a final so each callback keeps
                                        // its own URL.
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
                                                // With a downloaded image, the icon is scaled to an
                                                // eighth of the width, given its name and bound to
                                                // game_api.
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
                                                    // The local icon is scaled to the same eighth of the
                                                    // width as a downloaded one.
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
                                        // The image is added to the row now and filled in later by
                                        // the callback, so the table's layout does not wait for
                                        // downloads.
                                        loader2.downloadImage(imgUrl, false, callback);
                                        tableone.addView(im);
                                        // Right padding of 120 px on each image row keeps the rows
                                        // clear of the right edge.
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
        // Reports the device as "and" plus the MD5 fingerprint; the reply body is closed unread.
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
                response.close();
            }
            });
    }

    /**
     * 系统通知
     * msg 系统通知内容
     */
    public void onxmlmessage(){
        // Notice marquee: selecting the TextView lets a marquee-style line scroll.
        final TextView tv = (TextView) findViewById(R.id.messagece);
        tv.setSelected(true);
        // Sent with whatever the shared map holds at this point, which during onCreate has not yet
        // been filled by any other request.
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
                        // An empty leading part leaves the marquee as it is in the layout; text
                        // without "msg" is shown as a plain notice.
                        String[] valuesApp = bodystring.split("<");
                        //广告条
                        if("".equals(valuesApp[0])){
                            return;
                        }
                        if (valuesApp[0].contains("msg")) {
                            try {
                                // A server message takes priority: the promotion dialog is closed
                                // before a modal notice is shown.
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
    /**
     * Sets the Dialog superclass's mShowing field to false through reflection, so the dismiss that
     * normally follows a button press returns early and the dialog stays on screen. On any
     * reflection error the stack trace is printed and the dialog closes as usual.
     */
    private void keepDialogOpen(AlertDialog Dialog){
        try {
            Field mAlert= Dialog.getClass().getSuperclass().getDeclaredField("mShowing");
            mAlert.setAccessible(true);
            mAlert.set(Dialog,false);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }//标识防止第二个客户端登陆
    /**
     * Fetches the wallet balance into the money field; it is called after transfers and after
     * returning from a game.
     */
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
                        // Replies of four characters or fewer are ignored, leaving the money field
                        // as it was.
                        if (valuesApp[0] != null && valuesApp[0].length() > 4) {
                            try {
                                if (valuesApp[0].contains("balance")) {
                                    JSONObject json = new JSONObject(valuesApp[0]);
                                    String balance = json.getString("balance");
                                    // A reply such as {"balance":"12.5"} shows 12.5; an empty
                                    // balance shows 0.0.
                                    if (balance.length() == 0 || balance.equals("")) {
                                        umoney.setText("0.0");
                                    } else {
                                        umoney.setText(balance);
                                    }
                                } else if(valuesApp[0].contains(getString(R.string.account_detected))){ //Account detected other devices logged in
                                    Soap.isLoginOtherDevice(valuesApp[0]);
                                }else{
                                    // Any other text is shown to the user as a message while the
                                    // balance resets to 0.0.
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
        // Uses a local map, so this request neither reads nor changes the shared hashMap.
        final HashMap hashMap = new HashMap();
        hashMap.put("uid", user);
        hashMap.put("session_code", sesstionid);
        Soap.XmlRequest("APP_api/game_to_LOBBY_APP_api.aspx", "game_to_LOBBY", hashMap);
        Soap.Client.newCall(Soap.requestPost).enqueue(new Callback() {         //异步回调
            @Override
            public void onFailure(Call call, IOException e) {
                Log.e("HttpPo1234", "testHttpPost ... onFailure() e=" + e);
                // The balance is refreshed after a failure as well as after a success.
                balance();
            }
            @Override
            public void onResponse(Call call, Response response) throws IOException {
                response.close();
                balance();
            }
        });
    }


    /**
     * Fetches the version JSON and, three seconds later, compares it with the installed version.
     */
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
                    // A non-2xx status is thrown on the OkHttp thread, so the version fields keep
                    // their old values.
                    throw new IOException("Unexpected code " + response);
                }else {
                    try {
                        JSONObject jsonObject = new JSONObject(response.body().string());
                        versionCode2 = jsonObject.getString("versionCode");
                        downurl = jsonObject.getString("downurl");
                        latestVersionCode = Integer.valueOf(versionCode2);
                        // versionName must be numeric, such as "1.3", or parseFloat throws a
                        // NumberFormatException that this catch does not handle.
                        latestVersionName = Float.parseFloat(jsonObject.getString("versionName"));
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        });

        // The check runs after a fixed 3000 ms whether or not the reply has arrived; if it has
        // not, the latest values are still 0 and no update is offered.
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                getVersion(latestVersionCode,latestVersionName);
            }
        },3000);
    }

    /**
     * Below API 23 permissions are granted at install. Otherwise write access is checked, and if
     * it is missing both storage permissions are requested and false is returned while the user
     * decides.
     */
    public boolean requestReadExternalPermission(){
        //如果Android版本小于23，可以不用检测权限
        if(Build.VERSION.SDK_INT< 23){
            return true;
        }
        //先检测写存储权限,如果不可用
        if(ActivityCompat.checkSelfPermission(MainActivity.getInstance(),"android.permission.WRITE_EXTERNAL_STORAGE")
                != PackageManager.PERMISSION_GRANTED){
            //申请权限
            ActivityCompat.requestPermissions(MainActivity.getInstance(),PERMISSIONS_STORAGE,REQUEST_EXTERNAL_STORAGE);
            return false;
        }
        return true;
    }

    /**
     * Compares the installed versionCode and numeric versionName with the server's values and
     * offers a download if either is lower. Example: installed 1.2 and latest 1.3 shows the
     * dialog. Returns the installed code, or 0 on any exception.
     */
    public int getVersion(int latestVersionCode,float latestVersionName){
        try {
            PackageManager manager = this.getPackageManager();
            PackageInfo info = manager.getPackageInfo(this.getPackageName(), 0);
            int versionCode = info.versionCode;
            versionName = info.versionName;
            // The installed versionName must also parse as a float, or the catch below returns 0
            // without a prompt.
            float a = Float.parseFloat(versionName);

            requestReadExternalPermission();

            if (versionCode < latestVersionCode || a < latestVersionName) {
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

    /**
     * Hands downurl to the system as a VIEW intent, normally a browser download; any failure to
     * start it is silently ignored.
     */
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

    /**
     * Requests the service URL and sends the device report, creates any missing sound players,
     * applies volume settings, starts the version check and rebinds the top and side buttons.
     */
    @Override
    public void onStart(){
        super.onStart();

        onxmlservice();
        region();


        settings2 = this.getSharedPreferences("data", Context.MODE_PRIVATE);
        signinu = settings2.getString("singin","no value");
        // Each player is created only when still null, so they survive repeated onStart calls and
        // are shared with other screens.
        if (hellowmediaPlayer==null){
            hellowmediaPlayer =MediaPlayer.create(getInstance(),R.raw.musichollew);
            hellowmediaPlayer.setLooping(false);
        }

        if (cgpromotionemediaPlayer==null){
            cgpromotionemediaPlayer=MediaPlayer.create(getInstance(),R.raw.musiccgpromotion);
            cgpromotionemediaPlayer.setLooping(false);
        }

        if (webview.sevicemediaPlayer==null){
            webview.sevicemediaPlayer=MediaPlayer.create(getInstance(),R.raw.musiccustomerservice);
            webview.sevicemediaPlayer.setLooping(false);
        }
        if (webview.mgamemediaPlayer==null){
            webview.mgamemediaPlayer = MediaPlayer.create(getInstance(),R.raw.musicwebview);
            webview.mgamemediaPlayer.setLooping(false);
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
        // Effect volume comes from "volune2", default 50, converted by setting_activity.logVolume;
        // background music uses "volune" in openmusic.
        float a = setting_activity.logVolume(settingsu.getInt("volune2",50));
        // Mute wins: with "close" true, every effect player is set to 0 whatever the volume
        // setting says.
        if (closeVol){
            cgpromotionemediaPlayer.setVolume(0,0);
            safedepositmediaPlayer.setVolume(0,0);
            webview.sevicemediaPlayer.setVolume(0,0);
            webview.mgamemediaPlayer.setVolume(0,0);
            SletterDialog.messagemediaPlayer.setVolume(0,0);
            hellowmediaPlayer.setVolume(0,0);
            rechargemediaPlayer.setVolume(0,0);

        }else {
            cgpromotionemediaPlayer.setVolume(a,a);
            safedepositmediaPlayer.setVolume(a,a);
            webview.sevicemediaPlayer.setVolume(a,a);
            webview.mgamemediaPlayer.setVolume(a,a);
            SletterDialog.messagemediaPlayer.setVolume(a,a);
            hellowmediaPlayer.setVolume(a,a);
            rechargemediaPlayer.setVolume(a,a);

        }

        // The greeting sound plays on every start; stopmusic stops it and prepares it again so it
        // can play next time.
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
                // This and the other guarded buttons read signinu as it was at the last onStart or
                // onResume.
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
        // Copies the text shown in texturl to the clipboard as plain text.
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
                // The service button needs a non-empty URL from preferences or onxmlservice;
                // otherwise a no-service message is shown.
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
                    // Opening the ATM dialog also shows the wait dialog, which is expected to be
                    // closed by the ATM dialog's own request.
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
                // The Intent is created before the double-tap check, so a blocked tap just
                // discards it.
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
        // Member button: its size was set in onCreate and its click opens the member dialog when
        // logged in.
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

    /**
     * Sends user, IP, device fingerprint and push token to the Login2 endpoint in a new map; the
     * reply is read and cut at '<' but not used further.
     */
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

    /**
     * Finds the public IP with a 30-second timeout client and saves it. On failure it retries up
     * to five times, then sets "NO IP" when a sixth attempt fails.
     */
    public void onip(){
        OkHttpClient client = new OkHttpClient().newBuilder()
                .connectTimeout(30, TimeUnit.SECONDS)
                .readTimeout(30, TimeUnit.SECONDS)
                .writeTimeout(30, TimeUnit.SECONDS)
                .build();
        if (getInstance()==null){
            return;
        }else {

            // Plain HTTP GET; the reply is cut at '<' and its first part is taken as the address.
            Request request = new Request.Builder().url("http://www.ipservice.example/getip.aspx").get().build();
            client.newCall(request).enqueue(new okhttp3.Callback() {
                @Override
                public void onFailure(Call call, IOException e) {

                    getInstance().runOnUiThread( new Runnable() {
                        @Override
                        public void run() {

                            // number counts retries: five failures raise it to 5, and a sixth sets
                            // IPV4 to "NO IP" without starting another request.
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
                            IPV4 = bodystring.split( "<" )[0];
                            settings = MainActivity.this.getSharedPreferences("data",Context.MODE_PRIVATE);
                            // The IP is saved so the next launch starts with it instead of the
                            // default.
                            settings.edit().putString("IP",IPV4).apply();
                        }
                    } );
                }
            });
        }
    }

    /**
     * Restarts the lobby by starting a new MainActivity and finishing the current one; static so
     * other screens can call it.
     */
    public static void ActivityClose(){
        Intent intent = new Intent(getInstance(),MainActivity.class);
        getInstance().startActivity( intent);
        getInstance().finish();
        ((TextView)getInstance().findViewById(R.id.money)).clearComposingText();
    }



   /**
    * Fetches member profile fields into the static member fields; failures show the system busy
    * message.
    */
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
                            memberUserid = jsonObject.getString("userid");
                            memberCname = jsonObject.getString("cname");
                            // Only the text before the first space is kept, dropping anything
                            // after the date part.
                            memberOpdate = jsonObject.getString("opdate").split( " " )[0];
                            memberTel = jsonObject.getString("tel");
                            memberEmail = jsonObject.getString("email");
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                } );
            }
        } );
   }

    /**
     * Sizes the two lottery tiles and opens GameLottery with a lottery code, or asks for login.
     */
    public void onxmlgame05(){
        DisplayMetrics outMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(outMetrics);
        // Tiles are a sixth of the width and twice that high: 180 by 360 px on a 1080 px screen.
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

    /**
     * Fetches the support link and, if the reply contains "http", keeps it in memory and in
     * preferences for the service buttons.
     */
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
                            // settings was set in onCreate, which always runs before onStart calls
                            // this.
                            settings.edit().putString( "serviceURL",abc[0] ).apply();
                        }
                    }
                });
            }
        });
    }

    /**
     * Requests the alert text with a new empty map and shows the first block of the reply, ending
     * at the first blank line, if it is not empty; failures are ignored.
     */
    private void Alert() {
        hashMap = new HashMap<String, String>();
        Soap.XmlRequest("APP_api/message_APP_api.aspx", "alert", hashMap);
        Soap.Client.newCall(Soap.requestPost).enqueue(new okhttp3.Callback() {
            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String abc[] = response.body().string().split("\r\n\r\n");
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
            // Empty content or a negative size returns null before any encoding is attempted.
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
            // Fills pixels row by row: index y*width+x, so on a 280 px image the module at x=3,
            // y=2 is at 2*280+3 = 563.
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
            // The bitmap is kept for saveImage and shown in imgaad; the save button requests
            // storage access first.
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

            // WriterException from the encoder is logged and null is returned instead.
            return bitmap;
        } catch (WriterException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * On API 23 and later the image is saved only when both storage permissions are already held;
     * otherwise they are requested and the user taps save again after granting.
     */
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
                EasyPermissions.requestPermissions(this, "保存图片需要读取sd卡的权限", REQUEST_CODE_SAVE_IMG, perms);
            }
        }else {
            saveImage();
        }
    }

    /*保存二维码图片到相册*/
    private void saveImage() {
        // Saves imagetest, the last QR bitmap, through ImgUtils and reports the result in a toast.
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

        // Passes the result to EasyPermissions, which calls back onPermissionsGranted or
        // onPermissionsDenied on this activity.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);

    }

    //当有授权被同意的时候回调
    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        // Granting only logs the result; nothing is saved until the next tap.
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

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        //自定义权限的请求回调
        if (requestCode==AppSettingsDialog.DEFAULT_SETTINGS_REQ_CODE){
            Log.i("MainActivity","onPermissionsDenied:"+"------>自定义设置授权后返回APP");
        }
    }



    //以MAC地址和蓝牙地址的MD5作为设备标识
    public String getIMEI(Context context) {
        byte[] param = null;
        // Joins the Wi-Fi MAC text and the Bluetooth address, the latter empty when there is no
        // adapter.
        String imei = getMacAddr() + (BluetoothAdapter.getDefaultAdapter() != null ? BluetoothAdapter.getDefaultAdapter().getAddress() : "");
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
            // Each byte is masked to 0..255 and padded to two hex digits: byte -1 becomes ff and
            // byte 10 becomes 0a, so 16 bytes give 32 characters, upper-cased at the end.
            int temp = md[i] & 0xFF;
            if (temp <= 0xF) {
                md5.append("0");
            }
            md5.append(Integer.toHexString(temp));
        }
        StringBuilder deviceId = new StringBuilder(md5.toString().toUpperCase());
        return deviceId.toString();
    }

    /**
     * Reads the wlan0 MAC from sysfs and keeps the first 17 characters, the six pairs and five
     * colons; any IOException gives an empty string.
     */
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

    /**
     * Reads the whole file in 1024-character chunks and returns it as one string.
     */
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

    /**
     * Starts the looping background track, created once, at the "volune" level, or at volume 0
     * when muted.
     */
    public void openmusic() {
        int  volune;
        // settingsu is already set by onStart or onResume when this runs.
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
            float log1 = setting_activity.logVolume(volune);
            homemediaPlayer.setVolume(log1,log1);
        }
        homemediaPlayer.start();
    }

    /**
     * Static so other screens can silence the lobby: background music is paused so start() can
     * resume it, and the greeting is stopped.
     */
    public static void stopmusic(){
        if(homemediaPlayer!=null){
            homemediaPlayer.pause();
        }
        if(hellowmediaPlayer!=null){
            hellowmediaPlayer.stop();
            try {
                hellowmediaPlayer.prepare(); //停止后须重新准备，下次 start() 才能播放
            } catch (IOException e) {
                e.printStackTrace();
            } }
    }

    /**
     * Leaving the screen silences the lobby sounds.
     */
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
        // Stops the jackpot timer so its thread and tasks end with the activity.
        StopTimer();
        if(LoginDialog.mDialog != null) {
            LoginDialog.mDialog.dismiss();
        }

    }

    /**
     * Launches a game for a logged-in user: it asks the server for a stage URL and opens it in
     * webview, or shows the server's message. The busy flag lets only one launch run at a time.
     */
    public void game_api(String gametype,final String gameid,String mode,String deivce,String gamekind){
        String ip = IPV4;
        if(signinu.equals("1")){
            AlertDialog.Builder builder = new AlertDialog.Builder(MainActivity.this);

            // A second tap while a launch is pending returns here and does nothing.
            if(!Ageegame){
                return;
            }
            Ageegame=false;
            // The wait dialog is shown between NavigationBarUtil calls, in the same order as on
            // the ATM button.
            NavigationBarUtil.focusNotAle(iosDialog2.getWindow());
            iosDialog2.show();
            NavigationBarUtil.hideNavigationBar(iosDialog2.getWindow());
            NavigationBarUtil.clearFocusNotAle(iosDialog2.getWindow());

            // A new map is used, so only these launch parameters and the session are sent.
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
                                    // Any reply containing "http" counts as a launch URL and is
                                    // passed to webview under the "mbernp" extra.
                                    if (Split_URL1[0].contains("http")) {
                                        starActivity("mbernp",Split_URL1[0],MainActivity.this,webview.class);
                                    }else if (Split_URL1[0].contains(getString(R.string.account_detected))) {
                                        Soap.isLoginOtherDevice(Split_URL1[0]);
                                    } else if(Split_URL1[0].contains("error")){
                                        Soap.Message("游戏异常，请联系客服谢谢 !!", MainActivity.this);
                                    } else {
                                        Soap.Message(Split_URL1[0], MainActivity.this);
                                    }
                                    // Dismiss and releasing the gate come after every branch, so
                                    // the next tap is accepted.
                                    iosDialog2.dismiss();
                                    Ageegame = true;
                                }
                            });

                        }

                    });
        }else{
            // The logged-out path also releases the gate and prompts for login.
            iosDialog2.dismiss();
            Ageegame = true;
            login_check();
        }
    }

    /**
     * Asks for the API URL with type "0" and, if the first block contains "http", saves it as
     * "apiURL"; this runs on the OkHttp thread and failures are ignored.
     */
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
                        Log.d(TAG, "onResponse: "+bodystring);
                        if (Split_URL[0].contains("http")) {
                            settings.edit().putString("apiURL", Split_URL[0]).apply();
                        }

                    }
                });
    }

    /**
     * Prompt shown when a game needs login; confirming opens the login dialog.
     */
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

    /**
     * Starts aClass with one string extra under key; context only names the package for the
     * Intent, and this activity starts it.
     */
    private void starActivity(String key,String value,Context context,Class aClass) {
        Intent intent;
        intent = new Intent();
        intent.putExtra(key, value);
        intent.setClass(context, aClass);
        startActivity(intent);
    }

    /**
     * Schedules the jackpot task every 300 ms, starting at once. A task builds its own message for
     * the current handler if none exists, and checkTimer stops a second schedule while one is
     * running.
     */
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
        // A TimerTask can be scheduled only once, so StopTimer clears both fields and a fresh pair
        // is created on the next start.
        if(checkTimer != true)
            if(timer != null && task != null) {
                checkTimer = true;
                timer.schedule(task, 0, 300); //立即执行，每300ms执行一次
            }
    }

    /**
     * Cancels and clears the timer and task so a later StartTimer builds fresh ones; calling it
     * when nothing runs is harmless.
     */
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


    /**
     * Fetches the unread message count with a new map and shows it on msgsum, capped at "99+".
     */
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
                                        // Unlike the other handlers, this parses the whole body,
                                        // not the part before '<'.
                                        jsonObject = new JSONObject(bodystring);
                                        if("success".equals(jsonObject.getString("status"))) {
                                          String sum = jsonObject.getString("data");
                                          double sums = Double.parseDouble(sum);
                                          // The count is parsed as a number: "120" shows "99+" and
                                          // "5" shows 5.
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
