/*
 * Shows a full-screen lottery lobby where tapping a game image asks the server for a launch link
 * and opens it in a web view. onCreate reads the sign-in flag and IP from shared preferences, then
 * initView builds a two-page ViewPager and wires up the provider section named in the launching
 * Intent. Each setup method binds game images to listeners that pass a provider code, game id,
 * mode, device and kind to lotterygame. Those five values live in shared fields that both the
 * setup methods and the listeners write. lotterygame allows one request in flight through a
 * boolean guard, posts the parameters through Soap and, on the UI thread, opens a web view, shows
 * the server's message, or reports that the system is busy.
 */
package com.pelvebex.gold111;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.ImageView;

import com.gmail.samehadar.iosdialog.IOSDialog;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

/**
 * The activity is itself the click listener for the provider buttons along the top; each game
 * image gets its own anonymous listener instead.
 */
public class GameLottery extends AppCompatActivity implements View.OnClickListener {
    /**
     * Holds the provider pages: tab02 at index 0 and tab04 at index 1, in the order initView adds
     * them.
     */
    private ViewPager mViewPager;
    /**
     * Cleared when a launch request starts and set back to true on network failure, on any
     * response, or on the signed-out path, so taps during a request are ignored silently.
     */
    private Boolean Ageegame=true;    //防連點
    private ImageButton m168lotteryImg;
    private ImageButton mbbinlotteryImg;
    private ImageButton mvrlotterychessImg;
    private ImageButton miglotteryImg;
    private ImageButton m500lotterychessImg;
    /**
     * Modal loading dialog shared by every launch; it cannot be cancelled by back or outside
     * touches, so only the request callbacks close it.
     */
    private IOSDialog iosDialog2;
    AsyncImageLoader2 loader;
    /**
     * signinu holds the stored sign-in flag, and lotterygame treats only the exact string "1" as
     * signed in.
     */
    String signinu="",signin="";
    private SharedPreferences settings2;
    /**
     * Scratch request parameters shared by the setup methods and the game listeners; whichever
     * code wrote them last decides what a listener that reads them sends.
     */
    private String device,gameid,mode,gametype,gamekind,IPV4;
    private ImageView imgvr_01,imgvr_02,imgvr_03,imgvr_04,imgvr_05,imgvr_06,imgvr_07,imgvr_08,imgvr_09,imgvr_10,imgvr_11,imgvr_12,imgvr_13,imgvr_14,imgvr_15;
    private ImageView imgig_01,imgig_02,imgig_03,imgig_04,imgig_05,imgig_06,imgig_07,imgig_08,imgig_09,imgig_10,imgig_11,imgig_12,imgig_13,imgig_14,imgig_15;//iglottery
    /**
     * BBIN game images bound in onbbinlottery; their listeners pass literal arguments, so they do
     * not depend on the shared fields.
     */
    private ImageView img8_bbin1,img8_bbin2,img8_bbin3,img8_bbin4,img8_bbin5,img8_bbin6,img8_bbin7,img8_bbin8,img8_bbin9,img8_bbin10,img8_bbin11,img8_bbin12,img8_bbin13,img8_bbin14,img8_bbin15;//bbinlottery
    /**
     * Page views for the ViewPager, filled in initView before the adapter is attached to the
     * pager.
     */
    private List<View> mViews = new ArrayList<View>();
    private pageAdapter mAdapter = new pageAdapter(mViews);
    /**
     * tab01 is the window's decor view rather than an inflated page, and tab03 is only read by
     * onvrlottery.
     */
    View tab01, tab02,tab03,tab04,tab05;
    /**
     * Comes from the launching Intent; initView calls contains on it, so the extra needs to be
     * present for that call to work.
     */
    public String gamenamresult="";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window flags and decor changes are applied before setContentView so the layout is first
        // drawn full screen with the navigation bar hidden.
        getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN
        );
        this.getWindow().getDecorView().setBackground(null);  //取掉背景
        NavigationBarUtil.hideNavigationBar(getWindow());   //隱藏虛擬導航
        setContentView(R.layout.gamelottery);

        // The dialog is built once here and reused by every lotterygame call, so its content view
        // stays the GIF layout for the activity's whole life.
        iosDialog2 = new IOSDialog.Builder(this).build();
        iosDialog2.setCancelable(false);
        iosDialog2.setCanceledOnTouchOutside(false);
        iosDialog2.setContentView(R.layout.gifview);

        // Preferences are read once per creation, so a sign-in that happens while this activity is
        // alive is not seen until it is recreated.
        settings2 = getSharedPreferences("data", MODE_PRIVATE);
        signinu=settings2.getString("singin", "0");//是否登入
        // This IP is sent as the "ip" request parameter; the fallback is used whenever nothing has
        // been stored under "IP".
        IPV4= settings2.getString("IP","123.123.123.123");
        gamenamresult=getIntent().getStringExtra("gamenamresult");
        // initView must run first: it finds the five provider buttons that initEvents attaches
        // listeners to.
        initView();
        initEvents();
    }
    /**
     * Sizes the six images that sit in the activity's own layout and points them all at the
     * WYNNCAI provider through the shared fields.
     */
    public void on168lottery() {
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        // Each image becomes a square one sixth of the screen width, so a 1080 px wide display
        // gives 180 x 180 px tiles; integer division drops any remainder.
        int width = dm.widthPixels/6;

         // Listeners below read these fields when tapped, not now, so they send whatever values
         // are stored in the fields at that moment.
         gametype = "WYNNCAI";
         gameid="";
         mode="";
         device="";
         gamekind="";

        // tab01 is the decor view, so this search covers the whole window layout, not a single
        // pager page.
        ImageView imgw5_01=(ImageView)tab01.findViewById(R.id.imgw5_01);
        // Changing the LayoutParams fields in place triggers no layout on its own; the pass
        // scheduled here runs later on the UI thread and measures the size set just below.
        imgw5_01.requestLayout();
        imgw5_01.getLayoutParams().height=width;
        imgw5_01.getLayoutParams().width=width;
        imgw5_01.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // All six WYNNCAI images launch the same request, since none of them sets a game
                // id.
                lotterygame(gametype,gameid,mode,device,gamekind);
            }
        });

        ImageView imgw5_02=(ImageView)tab01.findViewById(R.id.imgw5_02);
        imgw5_02.requestLayout();
        imgw5_02.getLayoutParams().height=width;
        imgw5_02.getLayoutParams().width=width;
        imgw5_02.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                lotterygame(gametype,gameid,mode,device,gamekind);

            }
        });

        ImageView imgw5_03=(ImageView)tab01.findViewById(R.id.imgw5_03);
        imgw5_03.requestLayout();
        imgw5_03.getLayoutParams().height=width;
        imgw5_03.getLayoutParams().width=width;
        imgw5_03.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                lotterygame(gametype,gameid,mode,device,gamekind);

            }
        });

        ImageView imgw5_04=(ImageView)tab01.findViewById(R.id.imgw5_04);
        imgw5_04.requestLayout();
        imgw5_04.getLayoutParams().height=width;
        imgw5_04.getLayoutParams().width=width;
        imgw5_04.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                lotterygame(gametype,gameid,mode,device,gamekind);

            }
        });

        ImageView imgw5_05=(ImageView)tab01.findViewById(R.id.imgw5_05);
        imgw5_05.requestLayout();
        imgw5_05.getLayoutParams().height=width;
        imgw5_05.getLayoutParams().width=width;
        imgw5_05.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                lotterygame(gametype,gameid,mode,device,gamekind);

            }
        });

        ImageView imgw5_06=(ImageView)tab01.findViewById(R.id.imgw5_06);
        imgw5_06.requestLayout();
        imgw5_06.getLayoutParams().height=width;
        imgw5_06.getLayoutParams().width=width;
        imgw5_06.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                lotterygame(gametype,gameid,mode,device,gamekind);

            }
        });
    }
    /**
     * Binds all fifteen BBIN images on page 0; calling it again just finds the same views and
     * replaces their listeners, so listeners do not pile up.
     */
    public void onbbinlottery() {
        // These fields are set for the shared state, but the BBIN listeners below ignore them and
        // pass the same values as literals.
        gametype="BBIN";
        gameid="";
        mode="lottery";
        device="";
        gamekind="lottery";
        // tab02 is the inflated BBIN page, so these ids are looked up only inside that page's view
        // tree.
        img8_bbin1=(ImageView)tab02.findViewById(R.id.img8_bbin1);
        img8_bbin1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Every BBIN image sends an empty game id and device with mode and kind "lottery",
                // so all fifteen make identical requests.
                lotterygame("BBIN","","lottery","","lottery");//bbinlottery
            }
        });

        img8_bbin2=(ImageView)tab02.findViewById(R.id.img8_bbin2);
        img8_bbin2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                lotterygame("BBIN","","lottery","","lottery");//bbinlottery

            }
        });
        img8_bbin3=(ImageView)tab02.findViewById(R.id.img8_bbin3);
        img8_bbin3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                lotterygame("BBIN","","lottery","","lottery");//bbinlottery

            }
        });
        img8_bbin4=(ImageView)tab02.findViewById(R.id.img8_bbin4);
        img8_bbin4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                lotterygame("BBIN","","lottery","","lottery");//bbinlottery

            }
        });
        img8_bbin5=(ImageView)tab02.findViewById(R.id.img8_bbin5);
        img8_bbin5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                lotterygame("BBIN","","lottery","","lottery");//bbinlottery

            }
        });
        img8_bbin6=(ImageView)tab02.findViewById(R.id.img8_bbin6);
        img8_bbin6.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                lotterygame("BBIN","","lottery","","lottery");//bbinlottery

            }
        });
        img8_bbin7=(ImageView)tab02.findViewById(R.id.img8_bbin7);
        img8_bbin7.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                lotterygame("BBIN","","lottery","","lottery");//bbinlottery
            }
        });
        img8_bbin8=(ImageView)tab02.findViewById(R.id.img8_bbin8);
        img8_bbin8.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                lotterygame("BBIN","","lottery","","lottery");//bbinlottery

            }
        });
        img8_bbin9=(ImageView)tab02.findViewById(R.id.img8_bbin9);
        img8_bbin9.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                lotterygame("BBIN","","lottery","","lottery");//bbinlottery

            }
        });
        img8_bbin10=(ImageView)tab02.findViewById(R.id.img8_bbin10);
        img8_bbin10.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                lotterygame("BBIN","","lottery","","lottery");//bbinlottery

            }
        });
        img8_bbin11=(ImageView)tab02.findViewById(R.id.img8_bbin11);
        img8_bbin11.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                lotterygame("BBIN","","lottery","","lottery");//bbinlottery

            }
        });
        img8_bbin12=(ImageView)tab02.findViewById(R.id.img8_bbin12);
        img8_bbin12.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                lotterygame("BBIN","","lottery","","lottery");//bbinlottery

            }
        });
        img8_bbin13=(ImageView)tab02.findViewById(R.id.img8_bbin13);
        img8_bbin13.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                lotterygame("BBIN","","lottery","","lottery");//bbinlottery
            }
        });

        img8_bbin14=(ImageView)tab02.findViewById(R.id.img8_bbin14);
        img8_bbin14.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                lotterygame("BBIN","","lottery","","lottery");//bbinlottery
            }
        });
        img8_bbin15=(ImageView)tab02.findViewById(R.id.img8_bbin15);
        img8_bbin15.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                lotterygame("BBIN","","lottery","","lottery");//bbinlottery

            }
        });

    }
    /**
     * Runs on every start, so the back image's listener is set again each time the activity
     * becomes visible; setOnClickListener replaces, so it stays a single listener.
     */
    @Override
    public void onStart() {
        super.onStart();
        // Looked up in the activity layout, not in a pager page; tapping it only finishes this
        // activity.
        ImageView chessback = (ImageView) findViewById(R.id.chessback);
        chessback.setOnClickListener(new View.OnClickListener() {  //關閉
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
    /*****************VR******************/
    public void onvrlottery() {
        // Each VR image writes all five shared fields inside its own listener before calling
        // lotterygame, so the request does not depend on what an earlier setup stored; game ids
        // are not in image order (image 3 sends "11", image 12 sends "8").
        imgvr_01=(ImageView)tab03.findViewById(R.id.imgvr_01);
        imgvr_01.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Fields are overwritten on every tap, which also changes what any listener that
                // reads the fields will send afterwards.
                gametype="VR";
                gameid="1";
                mode="";
                device="";
                gamekind="lottery";
                lotterygame(gametype,gameid,mode,device,gamekind);//vr
            }
        });

        imgvr_02=(ImageView)tab03.findViewById(R.id.imgvr_02);
        imgvr_02.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                gametype="VR";
                gameid="2";
                mode="";
                device="";
                gamekind="lottery";
                lotterygame(gametype,gameid,mode,device,gamekind);//vr

            }
        });
        imgvr_03=(ImageView)tab03.findViewById(R.id.imgvr_03);
        imgvr_03.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                gametype="VR";
                gameid="11";
                mode="";
                device="";
                gamekind="lottery";
                lotterygame(gametype,gameid,mode,device,gamekind);//vr

            }
        });
        imgvr_04=(ImageView)tab03.findViewById(R.id.imgvr_04);
        imgvr_04.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                gametype="VR";
                gameid="13";
                mode="";
                device="";
                gamekind="lottery";
                lotterygame(gametype,gameid,mode,device,gamekind);//vr

            }
        });

        imgvr_05=(ImageView)tab03.findViewById(R.id.imgvr_05);
        imgvr_05.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                gametype="VR";
                gameid="34";
                mode="";
                device="";
                gamekind="lottery";
                lotterygame(gametype,gameid,mode,device,gamekind);//vr
            }
        });
        imgvr_06=(ImageView)tab03.findViewById(R.id.imgvr_06);
        imgvr_06.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                gametype="VR";
                gameid="35";
                mode="";
                device="";
                gamekind="lottery";
                lotterygame(gametype,gameid,mode,device,gamekind);//vr
            }
        });

        imgvr_07=(ImageView)tab03.findViewById(R.id.imgvr_07);
        imgvr_07.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                gametype="VR";
                gameid="36";
                mode="";
                device="";
                gamekind="lottery";
                lotterygame(gametype,gameid,mode,device,gamekind);//vr

            }
        });

        imgvr_08=(ImageView)tab03.findViewById(R.id.imgvr_08);
        imgvr_08.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                gametype="VR";
                gameid="37";
                mode="";
                device="";
                gamekind="lottery";
                lotterygame(gametype,gameid,mode,device,gamekind);//vr

            }
        });

        imgvr_09=(ImageView)tab03.findViewById(R.id.imgvr_09);
        imgvr_09.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                gametype="VR";
                gameid="15";
                mode="";
                device="";
                gamekind="lottery";
                lotterygame(gametype,gameid,mode,device,gamekind);//vr

            }
        });

        imgvr_10=(ImageView)tab03.findViewById(R.id.imgvr_10);
        imgvr_10.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                gametype="VR";
                gameid="14";
                mode="";
                device="";
                gamekind="lottery";
                lotterygame(gametype,gameid,mode,device,gamekind);//vr

            }
        });

        imgvr_11=(ImageView)tab03.findViewById(R.id.imgvr_11);
        imgvr_11.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                gametype="VR";
                gameid="38";
                mode="";
                device="";
                gamekind="lottery";
                lotterygame(gametype,gameid,mode,device,gamekind);//vr

            }
        });

        imgvr_12=(ImageView)tab03.findViewById(R.id.imgvr_12);
        imgvr_12.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                gametype="VR";
                gameid="8";
                mode="";
                device="";
                gamekind="lottery";
                lotterygame(gametype,gameid,mode,device,gamekind);//vr

            }
        });

        imgvr_13=(ImageView)tab03.findViewById(R.id.imgvr_13);
        imgvr_13.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                gametype="VR";
                gameid="3";
                mode="";
                device="";
                gamekind="lottery";
                lotterygame(gametype,gameid,mode,device,gamekind);//vr

            }
        });

        imgvr_14=(ImageView)tab03.findViewById(R.id.imgvr_14);
        imgvr_14.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                gametype="VR";
                gameid="6";
                mode="";
                device="";
                gamekind="lottery";
                lotterygame(gametype,gameid,mode,device,gamekind);//vr

            }
        });

        imgvr_15=(ImageView)tab03.findViewById(R.id.imgvr_15);
        imgvr_15.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                gametype="VR";
                gameid="9";
                mode="";
                device="";
                gamekind="lottery";
                lotterygame(gametype,gameid,mode,device,gamekind);//vr

            }
        });
    }
    /*****************IG******************/
    public void oniglottery() {

        // Binds IG images 02–04 and 06–14 on page 1; images 01, 05 and 15 get no listener here, so
        // tapping them does nothing.
        imgig_02=(ImageView)tab04.findViewById(R.id.imgig_02);
        imgig_02.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // IG requests always use device "web" and kind "lottery"; only the game id and,
                // for one image, the mode differ.
                gametype="IG";
                gameid="1";
                mode="LOTTERY";
                device="web";
                gamekind="lottery";
                lotterygame(gametype,gameid,mode,device,gamekind);

            }
        });
        imgig_03=(ImageView)tab04.findViewById(R.id.imgig_03);
        imgig_03.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                gametype="IG";
                gameid="2";
                mode="LOTTERY";
                device="web";
                gamekind="lottery";
                lotterygame(gametype,gameid,mode,device,gamekind);

            }
        });
        imgig_04=(ImageView)tab04.findViewById(R.id.imgig_04);
        imgig_04.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                gametype="IG";
                gameid="16";
                mode="LOTTERY";
                device="web";
                gamekind="lottery";
                lotterygame(gametype,gameid,mode,device,gamekind);

            }
        });
        imgig_06=(ImageView)tab04.findViewById(R.id.imgig_06);
        imgig_06.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                gametype="IG";
                gameid="19";
                mode="LOTTERY";
                device="web";
                gamekind="lottery";
                lotterygame(gametype,gameid,mode,device,gamekind);

            }
        });
        imgig_07=(ImageView)tab04.findViewById(R.id.imgig_07);
        imgig_07.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                gametype="IG";
                gameid="20";
                mode="LOTTERY";
                device="web";
                gamekind="lottery";
                lotterygame(gametype,gameid,mode,device,gamekind);

            }
        });
        imgig_08=(ImageView)tab04.findViewById(R.id.imgig_08);
        imgig_08.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                gametype="IG";
                gameid="35";
                mode="LOTTERY";
                device="web";
                gamekind="lottery";
                lotterygame(gametype,gameid,mode,device,gamekind);

            }
        });
        imgig_09=(ImageView)tab04.findViewById(R.id.imgig_09);
        imgig_09.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                gametype="IG";
                // This image sends game id "0", which is still a non-empty string and is passed
                // through unchanged.
                gameid="0";
                mode="LOTTERY";
                device="web";
                gamekind="lottery";
                lotterygame(gametype,gameid,mode,device,gamekind);

            }
        });
        imgig_10=(ImageView)tab04.findViewById(R.id.imgig_10);
        imgig_10.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                gametype="IG";
                gameid="12";
                mode="LOTTERY";
                device="web";
                gamekind="lottery";
                lotterygame(gametype,gameid,mode,device,gamekind);

            }
        });
        imgig_11=(ImageView)tab04.findViewById(R.id.imgig_11);
        imgig_11.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                gametype="IG";
                gameid="4";
                mode="LOTTERY";
                device="web";
                gamekind="lottery";
                lotterygame(gametype,gameid,mode,device,gamekind);

            }
        });
        imgig_12=(ImageView)tab04.findViewById(R.id.imgig_12);
        imgig_12.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                gametype="IG";
                gameid="26";
                mode="LOTTERY";
                device="web";
                gamekind="lottery";
                lotterygame(gametype,gameid,mode,device,gamekind);

            }
        });
        // Uses the same game id "2" as imgig_03 but mode "LOTTO" instead of "LOTTERY", so the two
        // images differ only by mode.
        imgig_13=(ImageView)tab04.findViewById(R.id.imgig_13);
        imgig_13.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                gametype="IG";
                gameid="2";
                mode="LOTTO";
                device="web";
                gamekind="lottery";
                lotterygame(gametype,gameid,mode,device,gamekind);

            }
        });
        imgig_14=(ImageView)tab04.findViewById(R.id.imgig_14);
        imgig_14.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                gametype="IG";
                gameid="38";
                mode="LOTTERY";
                device="web";
                gamekind="lottery";
                lotterygame(gametype,gameid,mode,device,gamekind);
            }
        });
    }
    /*****************500******************/
    public void on500lottery() {

        // Same sizing as on168lottery: square tiles one sixth of the screen width, such as 180 px
        // on a 1080 px display.
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        int width = dm.widthPixels/6;
        // Shared fields set for the QJC provider; the listeners below read them at tap time, so a
        // later write by another setup or listener changes what these send.
        gametype="QJC";
        gameid="";
        mode="";
        device="";
        gamekind="";

        // These ids are searched inside tab04, the IG page, so the 500 images are only found if
        // that page's layout contains them.
        ImageView im500_01=(ImageView)tab04.findViewById(R.id.im500_01);
        im500_01.requestLayout();
        im500_01.getLayoutParams().height=width;
        im500_01.getLayoutParams().width=width;
        im500_01.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                lotterygame(gametype,gameid,mode,device,gamekind);
            }
        });
        ImageView im500_02=(ImageView)tab04.findViewById(R.id.im500_02);
        im500_02.requestLayout();
        im500_02.getLayoutParams().height=width;
        im500_02.getLayoutParams().width=width;
        im500_02.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                lotterygame(gametype,gameid,mode,device,gamekind);

            }
        });

        ImageView im500_03=(ImageView)tab04.findViewById(R.id.im500_03);
        im500_03.requestLayout();
        im500_03.getLayoutParams().height=width;
        im500_03.getLayoutParams().width=width;
        im500_03.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                lotterygame(gametype,gameid,mode,device,gamekind);

            }
        });

        ImageView im500_04=(ImageView)tab04.findViewById(R.id.im500_04);
        im500_04.requestLayout();
        im500_04.getLayoutParams().height=width;
        im500_04.getLayoutParams().width=width;
        im500_04.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                lotterygame(gametype,gameid,mode,device,gamekind);

            }
        });

        ImageView im500_05=(ImageView)tab04.findViewById(R.id.im500_05);
        im500_05.requestLayout();
        im500_05.getLayoutParams().height=width;
        im500_05.getLayoutParams().width=width;
        im500_05.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                lotterygame(gametype,gameid,mode,device,gamekind);

            }
        });

        ImageView im500_06=(ImageView)tab04.findViewById(R.id.im500_06);
        im500_06.requestLayout();
        im500_06.getLayoutParams().height=width;
        im500_06.getLayoutParams().width=width;
        im500_06.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                lotterygame(gametype,gameid,mode,device,gamekind);

            }
        });

        ImageView im500_07=(ImageView)tab04.findViewById(R.id.im500_07);
        im500_07.requestLayout();
        im500_07.getLayoutParams().height=width;
        im500_07.getLayoutParams().width=width;
        im500_07.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                lotterygame(gametype,gameid,mode,device,gamekind);
            }
        });

        ImageView im500_08=(ImageView)tab04.findViewById(R.id.im500_08);
        im500_08.requestLayout();
        im500_08.getLayoutParams().height=width;
        im500_08.getLayoutParams().width=width;
        im500_08.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                lotterygame(gametype,gameid,mode,device,gamekind);

            }
        });
        ImageView im500_09=(ImageView)tab04.findViewById(R.id.im500_09);
        im500_09.requestLayout();
        im500_09.getLayoutParams().height=width;
        im500_09.getLayoutParams().width=width;
        im500_09.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                lotterygame(gametype,gameid,mode,device,gamekind);

            }
        });

        ImageView im500_10=(ImageView)tab04.findViewById(R.id.im500_10);
        im500_10.requestLayout();
        im500_10.getLayoutParams().height=width;
        im500_10.getLayoutParams().width=width;
        im500_10.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                lotterygame(gametype,gameid,mode,device,gamekind);

            }
        });
        ImageView im500_11=(ImageView)tab04.findViewById(R.id.im500_11);
        im500_11.requestLayout();
        im500_11.getLayoutParams().height=width;
        im500_11.getLayoutParams().width=width;
        im500_11.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                lotterygame(gametype,gameid,mode,device,gamekind);

            }
        });
        ImageView im500_12=(ImageView)tab04.findViewById(R.id.im500_12);
        im500_12.requestLayout();
        im500_12.getLayoutParams().height=width;
        im500_12.getLayoutParams().width=width;
        im500_12.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                lotterygame(gametype,gameid,mode,device,gamekind);

            }
        });
        ImageView im500_13=(ImageView)tab04.findViewById(R.id.im500_13);
        im500_13.requestLayout();
        im500_13.getLayoutParams().height=width;
        im500_13.getLayoutParams().width=width;
        im500_13.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                lotterygame(gametype,gameid,mode,device,gamekind);
            }
        });

        ImageView im500_14=(ImageView)tab04.findViewById(R.id.im500_14);
        im500_14.requestLayout();
        im500_14.getLayoutParams().height=width;
        im500_14.getLayoutParams().width=width;
        im500_14.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                lotterygame(gametype,gameid,mode,device,gamekind);

            }
        });
        ImageView im500_15=(ImageView)tab04.findViewById(R.id.im500_15);
        im500_15.requestLayout();
        im500_15.getLayoutParams().height=width;
        im500_15.getLayoutParams().width=width;
        im500_15.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                lotterygame(gametype,gameid,mode,device,gamekind);

            }
        });

    }
    /**
     * Finds the provider buttons, builds the pager pages, then picks the starting provider from
     * gamenamresult and runs its setup method.
     */
    private void initView() {
        mViewPager =(ViewPager) findViewById(R.id.id_viewpagerlottery);
        m168lotteryImg = (ImageButton) findViewById(R.id.m168lotteryImg);
        mbbinlotteryImg = (ImageButton) findViewById(R.id.mbbinlotteryImg);
        mvrlotterychessImg = (ImageButton) findViewById(R.id.mvrlotterychessImg);
        miglotteryImg = (ImageButton) findViewById(R.id.miglotteryImg);
        m500lotterychessImg = (ImageButton) findViewById(R.id.m500lotterychessImg);
        LayoutInflater mLi = LayoutInflater.from(this);
        // Inflated with no parent; the ViewPager adapter adds the page to the pager itself when it
        // is shown.
        tab02 = mLi.inflate(R.layout.gbbinlottery, null);
         tab04 = mLi.inflate(R.layout.lottery_ig, null);
        // The WYNNCAI images live in the activity's own layout, so the decor view stands in as
        // their root instead of a pager page.
        tab01 = getWindow().getDecorView();   //168彩票的图在本页的版面里

        // Order sets the pager indices: BBIN at 0 and IG at 1, matching the setCurrentItem calls
        // below and in onClick.
        mViews.add(tab02);
        mViews.add(tab04);

        // Every button is set to its unselected image first, so exactly one is highlighted by the
        // branch below.
        resetImg();
        mViewPager .setAdapter(mAdapter);
        // BBINLOTTERY is checked before IGLOTTERY, so a value containing both opens BBIN; any
        // other value, such as "ABC", falls through to the WYNNCAI section.
        if(gamenamresult.contains("BBINLOTTERY")) {
            mViewPager.setCurrentItem(0);
            mbbinlotteryImg.setImageResource(R.drawable.bbinlottery_02);
            onbbinlottery();
        }
        else if(gamenamresult.contains("IGLOTTERY")){
            // The IG page is index 1 because tab04 was added second.
            mViewPager.setCurrentItem(1);
            miglotteryImg .setImageResource(R.drawable.iglottery_02);
            oniglottery();
        }
        else {
            // The WYNNCAI images are outside the pager, so the pager is left on page 0 while the
            // WYNNCAI button is highlighted.
            mViewPager.setCurrentItem(0);
            m168lotteryImg.setImageResource(R.drawable.lottery168_02);
            on168lottery();
        }
    }

    /**
     * 重置图片
     */
    private void resetImg() {

        // Each provider has an unselected image, and the 500 button's image is the one used here
        // in every case, since no other line changes it.
        m168lotteryImg.setImageResource(R.drawable.lottery168_01);
        mbbinlotteryImg.setImageResource(R.drawable.bbinlottery_01);
        mvrlotterychessImg .setImageResource(R.drawable.vrlottery_01);
        miglotteryImg.setImageResource(R.drawable.iglottery_01);
        m500lotterychessImg .setImageResource(R.drawable.lottery_500);
    }
    /**
     * 初始化事件
     */
    private void initEvents() {
        // Only the BBIN and IG ids are handled in onClick; the other three buttons still reach it
        // and only reset the highlights.
        m168lotteryImg.setOnClickListener(this);
        mbbinlotteryImg.setOnClickListener(this);
        mvrlotterychessImg.setOnClickListener(this);
        miglotteryImg.setOnClickListener(this);
        m500lotterychessImg.setOnClickListener(this);
    }
    @Override
    public void onClick(View v) {
        // Clears every highlight before the switch, so tapping WYNNCAI, VR or 500 leaves all five
        // buttons unselected.
        resetImg();
        switch (v.getId()) {
            case R.id.mbbinlotteryImg:  //Bbinlottery
                // Re-running onbbinlottery also rewrites the shared fields to BBIN values, which
                // affects listeners that read them.
                mViewPager.setCurrentItem(0);
                mbbinlotteryImg.setImageResource(R.drawable.bbinlottery_02);
                onbbinlottery();
                break;
            case R.id.miglotteryImg:  //IG
               // ViewPager clamps an index past the adapter's count to its last page, so with the
               // two pages added in initView this shows the IG page at index 1.
               mViewPager.setCurrentItem(3);
               miglotteryImg .setImageResource(R.drawable.iglottery_02);
               oniglottery();
               break;
        }
    }
    /**
     * Runs on the UI thread from a listener; the arguments are sent as given, and the shared
     * fields of the same names are not read here.
     */
    public void lotterygame(String gametype,String gameid,String mode,String device,String gamekind){
        // A new builder is made on every call and is captured by the response callback to show the
        // server's text.
        AlertDialog.Builder MyAlertDialoga = new AlertDialog.Builder(GameLottery.this);
        // Any stored value other than "1", including the default "0", takes the signed-out branch
        // below.
        if(signinu.equals("1"))
        {
            // A second tap while a request is in flight finds the guard false and does nothing,
            // without any message.
            if(Ageegame){
                Ageegame=false;
                // The utility calls are ordered around show(): one before it, the navigation bar
                // is hidden on the dialog's window once it exists, then the last call after.
                NavigationBarUtil.focusNotAle(iosDialog2.getWindow());
                iosDialog2.show();
                NavigationBarUtil.hideNavigationBar(iosDialog2.getWindow());
                NavigationBarUtil.clearFocusNotAle(iosDialog2.getWindow());
                // Relative path; the host it is joined to comes from Soap, not from this activity.
                String  Url = "APP_api/stage_balance_APP_api.aspx",action="stage_balance";
                // Every key is always sent, with empty strings for parameters a provider does not
                // use; uid and session_code come from MainActivity's static user and session
                // fields.
                HashMap<String, String> hashMap = new HashMap<String, String>();
                hashMap.put("uid", MainActivity.user);
                hashMap.put("session_code", MainActivity.sesstionid);
                hashMap.put("ip", IPV4);
                hashMap.put("gametype",gametype);
                hashMap.put("gameid",gameid);
                hashMap.put("mode",mode);
                hashMap.put("device", device);
                hashMap.put("gamekind",gamekind);
                // Builds the request from these parameters; the next line sends Soap.requestPost,
                // a shared static, so the two calls must stay together in this order.
                Soap.XmlRequest(Url,action,hashMap);
                // enqueue runs the request on OkHttp's worker thread, so both callbacks must hop
                // back to the UI thread before touching views.
                Soap.Client.newCall(Soap.requestPost)
                        .enqueue(new okhttp3.Callback() {
                            @Override
                            public void onFailure(Call call, IOException e) {
                                // On a network failure the dialog is closed and the guard reset,
                                // so the user can tap again after the busy message.
                                MainActivity.getInstance().runOnUiThread(new Runnable() {
                                    public void run() {
                                        iosDialog2.dismiss();
                                        Ageegame=true;
                                        Soap.Message(getString(R.string.system_busy), GameLottery.this);    //系統繁忙
                                    }
                                });
                            }
                            //回復
                            public void onResponse(Call call, Response response) throws IOException {
                                // The body is read here on the worker thread, since reading it can
                                // block; only the resulting string reaches the UI thread.
                                final String bodystring = response.body().string();
                                // Runs on the UI thread through MainActivity's instance, so the
                                // dialog and alerts are handled there, not on OkHttp's thread.
                                MainActivity.getInstance().runOnUiThread(new Runnable() {
                                    public void run() {
                                        String[] token = bodystring.split("<!");
                                        // The guard is reset before the branches below, so any
                                        // response, including an error text, allows the next
                                        // launch.
                                        Ageegame=true;
                                        // An empty body or one that starts with "<!" leaves
                                        // token[0] as "", which takes the busy-message branch.
                                        if (token[0] != null && token[0].length() != 0) {
                                            // Any first token containing "http" is handed to the
                                            // web view as the game address, with "GameLottery" as
                                            // its gametype extra.
                                            if (token[0].contains("http")) {
                                                Intent intent = new Intent();
                                                intent.putExtra("mbernp", token[0]);  //充值網址
                                                intent.putExtra("gametype", "GameLottery");
                                                intent.setClass(GameLottery.this, webview.class);
                                                startActivity(intent);
                                            }
                                            else if (bodystring.contains(MainActivity.getInstance().getString(R.string.account_detected))) {
                                                // The whole body, not just the first token, is
                                                // checked for the app's account_detected text before
                                                // the token is passed on.
                                                Soap.isLoginOtherDevice(token[0]);
                                            }
                                            else {
                                                // Any other non-empty first token is shown to the
                                                // user as-is in a plain alert.
                                                MyAlertDialoga.setMessage(token[0]);
                                                MyAlertDialoga.setPositiveButton("关闭", new DialogInterface.OnClickListener() {
                                                    public void onClick(DialogInterface dialoginput, int i) {
                                                        dialoginput.dismiss();
                                                    }
                                                }).show();
                                            }
                                            // The dialog is closed after the branch, so it stays
                                            // up while the web view activity is starting.
                                            iosDialog2.dismiss();
                                        } else {
                                            // An empty first token means no usable reply, so the
                                            // user gets the generic busy message.
                                            iosDialog2.dismiss();
                                            Soap.Message(getString(R.string.system_busy), GameLottery.this);   //系統繁忙
                                        }
                                    }
                                });
                            }
                        });
            }
        }
        else
        { //弹出对话框表示还没登入
            // Dismissing is harmless here because this path never shows the dialog; resetting the
            // guard keeps later taps working.
            iosDialog2.dismiss();
            Ageegame=true;
            // No request is sent while signed out; the user only sees this alert with a close
            // button.
            MyAlertDialoga.setMessage("请先登入后才能进行游戏 !!");
            MyAlertDialoga.setPositiveButton("关闭", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialoginput, int i) {
                    dialoginput.dismiss();
                }
            }).show();
        }
    }
}
