/*
 * Shows a one-page lobby of game icons for the provider button the user selects, loads the list
 * from a server, and opens a chosen game. The launch intent's "gamenamresult" value picks a
 * provider to highlight, and that provider's lobby loads after 1000 ms. After that, each provider
 * tap resets every button to its off image, highlights one and calls GameLobby. GameLobby posts a
 * request with OkHttp, parses the JSON list and rebuilds a two-row icon grid on the pager's only
 * page, and each icon calls slotgame. slotgame posts a second request and then either opens a web
 * view with a returned URL or shows a message; the Ageegame flag, the shared hashMap and the
 * lifecycle-driven mFinished flag are the state these calls share.
 */
package com.pelvebex.gold111;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import com.gmail.samehadar.iosdialog.IOSDialog;
import com.squareup.picasso.Picasso;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GameA1 extends AppCompatActivity implements View.OnClickListener{
    /**
     * True while no lobby request is in flight. GameLobby sets it to false before sending and both
     * of its callbacks set it back to true, so a tap made while a request is pending is dropped
     * rather than queued.
     */
    Boolean Ageegame=true;
    /**
     * Copied in onCreate from the "singin" preference, which defaults to "0"; slotgame contacts
     * the server only when this equals "1".
     */
    String signinu="";
    /**
     * Read from the "IP" preference in onCreate and sent as the "ip" parameter by slotgame.
     */
    private String IPV4;
    private SharedPreferences settings2;
    private ViewPager mViewPager;
    /**
     * initView adds exactly one page here, so the pager always has a single item and every
     * setCurrentItem(0) call targets it.
     */
    private List<View> mViews = new ArrayList<View>();
    private pageAdapter mAdapter = new pageAdapter(mViews);
    /**
     * Set from the intent before initView runs, because initView's switch reads it to choose the
     * initial provider.
     */
    public String gamenamresult = "";
    /**
     * The single inflated page; GameLobby looks up tablelayout6 inside it and rebuilds the icon
     * grid there.
     */
    View tab01;

    private ImageButton novomatic, amatic, ainsworth, apex, apollo, aristocrat, egt, gclub, igrosoft, igt, micro, netent, pp, quickspin, sg, vegas, wazdan;
    private String imgUrl;
    AsyncImageLoader2 loader;
    /**
     * One parameter map shared by GameLobby and slotgame. Each method clears it before filling it,
     * so it only ever holds the parameters of the request built most recently.
     */
    private HashMap hashMap = new HashMap();
    /**
     * Loading dialog that slotgame shows while its request is pending and dismisses on every
     * outcome.
     */
    IOSDialog iosDialog2;
    /**
     * Backs the isFinishing override: false from onStart until onStop or onDestroy.
     */
    Boolean mFinished=false;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Full-screen flags, a null window background and a hidden navigation bar are applied
        // before the layout is set.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getWindow().getDecorView().setBackground(null);

        NavigationBarUtil.hideNavigationBar(getWindow());

        setContentView(R.layout.gamea1);

        // Built once and made non-cancelable, so back presses and outside touches cannot close it;
        // only slotgame's dismiss calls do.
        iosDialog2 = new IOSDialog.Builder(this).build();
        iosDialog2.setCancelable(false);
        iosDialog2.setCanceledOnTouchOutside(false);
        iosDialog2.setContentView(R.layout.gifview);



        Intent getresult = getIntent();
        String gameresult = getresult.getStringExtra("gamenamresult");
        // Preferences are read once per creation, so sign-in or IP changes made later are not seen
        // until the activity is recreated.
        settings2 =this.getSharedPreferences("data", Context.MODE_PRIVATE);
        signinu = settings2.getString("singin","0");
        IPV4 = settings2.getString("IP","123.123.123.123");

        gamenamresult=gameresult;




        // initView must run before initEvents because the listeners are attached to buttons that
        // initView looks up.
        initView();
        initEvents();

    }
    @Override
    public void onStart() {
        super.onStart();
        // Cleared on every start so that callbacks arriving after the activity returns to the
        // foreground can show messages again.
        mFinished = false;



        ImageView imageView = (ImageView)findViewById(R.id.chessback);
        // The back image closes this activity; the listener is re-set on every start.
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    @Override
    public void onStop() {
        mFinished = true;
        super.onStop();
    }

    @Override
    public void onDestroy() {
        mFinished = true;
        super.onDestroy();
    }

    @Override
    public boolean isFinishing() {
        return mFinished;
    }

    private void initView() {
        mViewPager = (ViewPager) findViewById(R.id.id_viewpagerg);
        novomatic = (ImageButton) findViewById(R.id.novomatic);
        amatic = (ImageButton) findViewById(R.id.amatic);
        ainsworth = (ImageButton) findViewById(R.id.ainsworth);
        apex = (ImageButton) findViewById(R.id.apex);
        apollo = (ImageButton) findViewById(R.id.apollo);
        aristocrat = (ImageButton) findViewById(R.id.aristocrat);
        egt = (ImageButton) findViewById(R.id.egt);
        gclub = (ImageButton) findViewById(R.id.gclub);
        igrosoft = (ImageButton) findViewById(R.id.igrosoft);
        igt = (ImageButton) findViewById(R.id.igt);
        micro = (ImageButton) findViewById(R.id.micro);
        netent = (ImageButton) findViewById(R.id.netent);
        pp = (ImageButton) findViewById(R.id.pp);
        quickspin = (ImageButton) findViewById(R.id.quickspin);
        sg = (ImageButton) findViewById(R.id.sg);
        vegas = (ImageButton) findViewById(R.id.vegas);
        wazdan = (ImageButton) findViewById(R.id.wazdan);
        LayoutInflater mInflater = LayoutInflater.from(this);
        // Inflated without a parent; the pager adapter attaches it as the only page.
        tab01 = mInflater.inflate(R.layout.gbbinslot, null);
        mViews.add(tab01);

        mViewPager.setAdapter(mAdapter);
        Handler handler = new Handler();

        // All buttons go to their off images before the switch highlights at most one of them.
        resetImg();

        mViewPager.setCurrentItem(0);
        // Values "1" to "17" each highlight one button and schedule that provider's lobby. Any
        // other value leaves every button off and loads nothing.
        switch (gamenamresult) {
            case "1":
                novomatic.setImageResource(R.drawable.novo_on);
                // The delayed runnable runs on the main thread after 1000 ms and passes through
                // GameLobby's Ageegame gate exactly as a tap would.
                handler.postDelayed(new Runnable() {
                    public void run() {
                        GameLobby(tab01, "A1", "novomatic");
                    }
                }, 1000);
                break;
            case "2":
                amatic.setImageResource(R.drawable.amat_on);
                handler.postDelayed(new Runnable() {
                    public void run() {
                        GameLobby(tab01, "A1", "amatic");
                    }
                }, 1000);
                break;
            case "3":
                ainsworth.setImageResource(R.drawable.ains_on);
                handler.postDelayed(new Runnable() {
                    public void run() {
                        GameLobby(tab01, "A1", "ainsworth");
                    }
                }, 1000);
                break;
            case "4":
                apex.setImageResource(R.drawable.apex_on);
                handler.postDelayed(new Runnable() {
                    public void run() {
                        GameLobby(tab01, "A1", "apex");
                    }
                }, 1000);
                break;
            case "5":
                apollo.setImageResource(R.drawable.apollo_on);
                handler.postDelayed(new Runnable() {
                    public void run() {
                        GameLobby(tab01, "A1", "apollo");
                    }
                }, 1000);
                break;
            case "6":
                aristocrat.setImageResource(R.drawable.aris_on);
                handler.postDelayed(new Runnable() {
                    public void run() {
                        GameLobby(tab01, "A1", "aristocrat");
                    }
                }, 1000);
                break;
            case "7":
                egt.setImageResource(R.drawable.egt_on);
                handler.postDelayed(new Runnable() {
                    public void run() {
                        GameLobby(tab01, "A1", "egt");
                    }
                }, 1000);
                break;
            case "8":
                gclub.setImageResource(R.drawable.gclub_on);
                handler.postDelayed(new Runnable() {
                    public void run() {
                        GameLobby(tab01, "A1", "gclub");
                    }
                }, 1000);
                break;
            case "9":
                igrosoft.setImageResource(R.drawable.igro_on);
                handler.postDelayed(new Runnable() {
                    public void run() {
                        GameLobby(tab01, "A1", "igrosoft");
                    }
                }, 1000);
                break;
            case "10":
                igt.setImageResource(R.drawable.igt_on);
                handler.postDelayed(new Runnable() {
                    public void run() {
                        GameLobby(tab01, "A1", "igt");
                    }
                }, 1000);
                break;
            case "11":
                micro.setImageResource(R.drawable.micr_on);
                handler.postDelayed(new Runnable() {
                    public void run() {
                        GameLobby(tab01, "A1", "microgaming");
                    }
                }, 1000);
                break;
            case "12":
                netent.setImageResource(R.drawable.nete_on);
                handler.postDelayed(new Runnable() {
                    public void run() {
                        GameLobby(tab01, "A1", "netent");
                    }
                }, 1000);
                break;
            case "13":
                pp.setImageResource(R.drawable.pragmatic_on);
                handler.postDelayed(new Runnable() {
                    public void run() {
                        GameLobby(tab01, "A1", "pragmatic");
                    }
                }, 1000);
                break;
            case "14":
                quickspin.setImageResource(R.drawable.quick_on);
                handler.postDelayed(new Runnable() {
                    public void run() {
                        GameLobby(tab01, "A1", "quickspin");
                    }
                }, 1000);
                break;
            case "15":
                sg.setImageResource(R.drawable.sci_on);
                handler.postDelayed(new Runnable() {
                    public void run() {
                        GameLobby(tab01, "A1", "scientific_games");
                    }
                }, 1000);
                break;
            case "16":
                vegas.setImageResource(R.drawable.vegas_on);
                handler.postDelayed(new Runnable() {
                    public void run() {
                        GameLobby(tab01, "A1", "vegas");
                    }
                }, 1000);
                break;
            case "17":
                wazdan.setImageResource(R.drawable.waz_on);
                handler.postDelayed(new Runnable() {
                    public void run() {
                        GameLobby(tab01, "A1", "wazdan");
                    }
                }, 1000);
                break;
        }
    }

    private void resetImg() {
        novomatic.setImageResource(R.drawable.novo_off);
        amatic.setImageResource(R.drawable.amat_off);
        ainsworth.setImageResource(R.drawable.ains_off);
        apex.setImageResource(R.drawable.apex_off);
        apollo.setImageResource(R.drawable.apollo_off);
        aristocrat.setImageResource(R.drawable.aris_off);
        egt.setImageResource(R.drawable.egt_off);
        gclub.setImageResource(R.drawable.gclub_off);
        igrosoft.setImageResource(R.drawable.igro_off);
        igt.setImageResource(R.drawable.igt_off);
        micro.setImageResource(R.drawable.micr_off);
        netent.setImageResource(R.drawable.nete_off);
        pp.setImageResource(R.drawable.pragmatic_off);
        quickspin.setImageResource(R.drawable.quick_off);
        sg.setImageResource(R.drawable.sci_off);
        vegas.setImageResource(R.drawable.vegas_off);
        wazdan.setImageResource(R.drawable.waz_off);

    }

    private void initEvents() {
        novomatic.setOnClickListener(this);
        amatic.setOnClickListener(this);
        ainsworth.setOnClickListener(this);
        apex.setOnClickListener(this);
        apollo.setOnClickListener(this);
        aristocrat.setOnClickListener(this);
        egt.setOnClickListener(this);
        gclub.setOnClickListener(this);
        igrosoft.setOnClickListener(this);
        igt.setOnClickListener(this);
        micro.setOnClickListener(this);
        netent.setOnClickListener(this);
        pp.setOnClickListener(this);
        quickspin.setOnClickListener(this);
        sg.setOnClickListener(this);
        vegas.setOnClickListener(this);
        wazdan.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {


        // Every tap first turns all buttons off, so only the tapped one ends up highlighted. The
        // highlight moves even if GameLobby then ignores the call because a request is still
        // pending.
        resetImg();
        Handler handler = new Handler();
        mViewPager.setCurrentItem(0);
        // A tap highlights and loads immediately, with no delay. The default branch covers ids
        // that are not provider buttons.
        switch (view.getId()) {
            case R.id.novomatic:

                novomatic.setImageResource(R.drawable.novo_on);
                GameLobby(tab01, "A1", "novomatic");
                break;
            case R.id.amatic:
                amatic.setImageResource(R.drawable.amat_on);
                GameLobby(tab01, "A1", "amatic");
                break;
            case R.id.ainsworth:
                ainsworth.setImageResource(R.drawable.ains_on);
                GameLobby(tab01, "A1", "ainsworth");
                break;
            case R.id.apex:
                apex.setImageResource(R.drawable.apex_on);
                GameLobby(tab01, "A1", "apex");
                break;
            case R.id.apollo:
                apollo.setImageResource(R.drawable.apollo_on);
                GameLobby(tab01, "A1", "apollo");
                break;
            case R.id.aristocrat:
                aristocrat.setImageResource(R.drawable.aris_on);
                GameLobby(tab01, "A1", "aristocrat");
                break;
            case R.id.egt:
                egt.setImageResource(R.drawable.egt_on);
                GameLobby(tab01, "A1", "egt");
                break;
            case R.id.gclub:
                gclub.setImageResource(R.drawable.gclub_on);
                GameLobby(tab01, "A1", "gclub");
                break;
            case R.id.igrosoft:
                igrosoft.setImageResource(R.drawable.igro_on);
                GameLobby(tab01, "A1", "igrosoft");
                break;
            case R.id.igt:
                igt.setImageResource(R.drawable.igt_on);
                GameLobby(tab01, "A1", "igt");
                break;
            case R.id.micro:
                micro.setImageResource(R.drawable.micr_on);
                GameLobby(tab01, "A1", "microgaming");
                break;
            case R.id.netent:
                netent.setImageResource(R.drawable.nete_on);
                GameLobby(tab01, "A1", "netent");
                break;
            case R.id.pp:
                pp.setImageResource(R.drawable.pragmatic_on);
                GameLobby(tab01, "A1", "pragmatic");
                break;
            case R.id.quickspin:
                quickspin.setImageResource(R.drawable.quick_on);
                GameLobby(tab01, "A1", "quickspin");
                break;
            case R.id.sg:
                sg.setImageResource(R.drawable.sci_on);
                GameLobby(tab01, "A1", "scientific_games");
                break;
            case R.id.vegas:
                vegas.setImageResource(R.drawable.vegas_on);
                GameLobby(tab01, "A1", "vegas");
                break;
            case R.id.wazdan:
                wazdan.setImageResource(R.drawable.waz_on);
                GameLobby(tab01, "A1", "wazdan");
                break;
            default:
                break;
        }
    }



        public void GameLobby(View vb, String gametype, String type){


            // Only one lobby request runs at a time: the flag is cleared here and restored in both
            // onFailure and the response runnable.
            if (!Ageegame){
                return;
            }else
                Ageegame=false;
            DisplayMetrics dm = new DisplayMetrics();
            getWindowManager().getDefaultDisplay().getMetrics(dm);
            // Icons are square with a side of one seventh of the screen width; a 1080-pixel-wide
            // display gives 1080/7 = 154 px.
            int gamewidth = dm.widthPixels/7;
            hashMap.clear();
            hashMap.put("gametype", gametype);
            hashMap.put("type", type);
            // XmlRequest is called with the endpoint path, a method name and the freshly filled
            // map before Soap.requestPost is read and enqueued.
            Soap.XmlRequest("APP_api/GameLobby_APP_api.aspx", "GameLobby", hashMap);
            // OkHttp invokes these callbacks on a background thread, so every view change and flag
            // reset below is posted to the UI thread.
            Soap.Client.newCall(Soap.requestPost).enqueue(new Callback() {
                @Override
                public void onFailure(Call call, final IOException e) {
                    GameA1.this.runOnUiThread(new Runnable() {
                        public void run() {
                            Ageegame=true;
                            // Messages are skipped while the activity is stopped (see
                            // isFinishing), but the flag is still reset so later taps work.
                            if (!isFinishing()) {
                                Soap.Message("系统繁忙 请稍后再试", GameA1.this);
                            }


                        }

                    });
                }
                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    // The body is read on the callback thread, before any UI work is posted.
                    String responseData = response.body().string();
                    // Only the text before the first "<!" is treated as JSON; without that marker,
                    // parts[0] is the whole body.
                    final String[] parts = responseData.split("<!");


                    // Posted through MainActivity's instance rather than this activity, so
                    // MainActivity.getInstance() must return an activity; the runnable still runs
                    // on the main thread.
                    MainActivity.getInstance().runOnUiThread(new Runnable() {
                        public void run() {
                            //显示图片
                            Ageegame=true;

                            try {
                                // A missing "list" key or any missing per-game key throws
                                // JSONException, which the catch below handles.
                                JSONObject mJsonObj = new JSONObject(parts[0]);
                                JSONArray slotg = mJsonObj.getJSONArray("list");
                                // idx counts grid slots, not games: it advances on every column
                                // even when no game fills the slot.
                                int idx = 0;
                                int gameCount = slotg.length();
                                int lastColumn;
                                // Each row gets ceil(count/2) columns (lastColumn is the last
                                // index). For 5 games lastColumn is 2, so two rows of 3 slots hold
                                // 5 icons and leave one empty slot; for 6 games it is also 2 and
                                // all 6 slots are filled.
                                if (gameCount % 2 == 1) {
                                    lastColumn = gameCount / 2;
                                } else {
                                    lastColumn = gameCount / 2 - 1;
                                }
                                // With no games, lastColumn becomes 1; both rows loop over two
                                // empty slots, so two empty icon rows and two empty name rows are
                                // added.
                                if (gameCount == 0) {
                                    lastColumn = 1;
                                }

                               TableLayout hsv6 = (TableLayout) vb.findViewById(R.id.tablelayout6);



                                // The old grid is cleared before any parsing of game entries, so a
                                // failure part-way leaves only the row pairs completed so far.
                                hsv6.removeAllViews();

                                // two rows of icons, each followed by a row of game names
                                for (int sn = 0; sn < 2; sn++) {
                                    TableRow dataRow = new TableRow(GameA1.this);
                                    TableRow dataRow2 = new TableRow(GameA1.this);
                                    // The first row pair takes games 0 to lastColumn and the
                                    // second takes the rest, because idx keeps running across both
                                    // passes.
                                    for (int n = 0; n <= lastColumn; n++) {


                                        if (idx < gameCount) {


                                            JSONObject mJsonObj2 = slotg.getJSONObject(idx);

                                            String device =mJsonObj2.getString("device") ;
                                            String mode =mJsonObj2.getString("mode") ;
                                            // These values are final or effectively final so the
                                            // icon's click listener can capture them for slotgame.
                                            final String gameid =mJsonObj2.getString("gameid") ;
                                            final String gametype = mJsonObj2.getString("gametype") ;
                                            String image = mJsonObj2.getString("image") ;
                                            String gamename = mJsonObj2.getString("gamename") ;



                                            TextView hsvid = new TextView(GameA1.this);
                                            hsvid.setTextColor(Color.parseColor("#ffffff"));
                                            hsvid.setPadding(8, 0, 14, 4);
                                            hsvid.setGravity(Gravity.CENTER);
                                            hsvid.setTypeface(Typeface.DEFAULT_BOLD);
                                            hsvid.setText(gamename);

                                            // Image paths from the response are relative and are
                                            // prefixed with MainActivity.URL.
                                            imgUrl = MainActivity.URL+image;
                                            loader = new AsyncImageLoader2(GameA1.this);
                                            ImageView imgView = new ImageView(GameA1.this);
                                            imgView.setPadding(8, 2, 14, 0);

                                            // Picasso loads each icon asynchronously, scaled to
                                            // gamewidth square, and shows the preset drawable both
                                            // while loading and on error.
                                            Picasso.with(getApplicationContext())
                                                    .load(imgUrl)
                                                    .placeholder(R.drawable.preset)
                                                    .error(R.drawable.preset)
                                                    .resize(gamewidth, gamewidth)
                                                    .into(imgView);


                                            // Each icon launches its own game through slotgame
                                            // with the captured gametype, gameid, mode and device.
                                            imgView.setOnClickListener(new View.OnClickListener() {
                                                @Override
                                                public void onClick(View v) {

                                                    slotgame(gametype,gameid,mode,device);
                                                }

                                            });

                                            // The icon and its name go into parallel rows at the
                                            // same column, so each name sits under its image.
                                            dataRow.addView(imgView);
                                            dataRow2.addView(hsvid);


                                        } idx++;
                                    }
                                    // Rows are added only after their inner loop finishes, icon
                                    // row first and then name row.
                                    hsv6.addView(dataRow, new TableLayout.LayoutParams(
                                            ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                                    hsv6.addView(dataRow2, new TableLayout.LayoutParams(
                                            ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));

                                }
                            } catch (JSONException e) {
                                // Parse errors are logged and shown as a message unless the
                                // activity is stopped; rows already added stay visible.
                                e.printStackTrace();
                                if (!isFinishing()) {
                                    Soap.Message("系统繁忙 请稍后再试", GameA1.this);
                                }
                            }
                        }


                    });
                }
            });
        }


    public void slotgame(String gametype,String gameid,String mode,String device) {
        // The dialog is shown between these NavigationBarUtil calls in this order: set, show, hide
        // the navigation bar, then clear.
        NavigationBarUtil.focusNotAle(iosDialog2.getWindow());
        iosDialog2.show();
        NavigationBarUtil.hideNavigationBar(iosDialog2.getWindow());
        NavigationBarUtil.clearFocusNotAle(iosDialog2.getWindow());

        String ip =IPV4;

        AlertDialog.Builder builder2 = new AlertDialog.Builder(this);
        // Only the "1" value stored under "singin" sends a request. Any other value, including the
        // default "0", dismisses the dialog and shows a sign-in message.
        if (signinu.equals("1")) {
            hashMap.clear();
            // Identity comes from static fields on MainActivity, and the game fields come from the
            // JSON entry captured by the icon.
            hashMap.put("uid", MainActivity.user);
            hashMap.put("session_code", MainActivity.sesstionid);
            hashMap.put("ip", ip);
            hashMap.put("gametype", gametype);
            hashMap.put("gameid", gameid);
            hashMap.put("mode", mode);
            hashMap.put("device", device);
            hashMap.put("gamekind", "slot");
            Soap.XmlRequest("APP_api/stage_balance_APP_api.aspx", "stage_balance", hashMap);
            Soap.Client.newCall(Soap.requestPost).enqueue(new Callback() {
                @Override
                public void onFailure(Call call, final IOException e) {
                    // The failure path logs the exception and shows the system_busy string; it
                    // does not check isFinishing.
                    MainActivity.getInstance().runOnUiThread(new Runnable() {
                        public void run() {
                            iosDialog2.dismiss();
                            Log.e("HttpPo1234", "testHttpPost ... onFailure() e=" + e);
                            Soap.Message(getString(R.string.system_busy), GameA1.this);

                        }

                    });


                }

                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    // The whole body is kept as well as its first "<!"-delimited part, because one
                    // branch below searches the full text.
                    final String responseData = response.body().string();
                    final String[] parts = responseData.split("<!");
                    // Dismissed on the OkHttp callback thread, before the result is handled on the
                    // UI thread.
                    iosDialog2.dismiss();

                    MainActivity.getInstance().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // Branch order matters: a response containing "http" opens the web
                            // view activity even if it also contains "error" or the
                            // account_detected text.
                            if (parts[0].contains("http")) {
                                Soap.starActivity("mbernp", parts[0], GameA1.this, webview.class);
                            } else if (parts[0].contains(getString(R.string.account_detected))) {
                                Soap.Message(parts[0], GameA1.this);
                            } else if (parts[0].contains("error")) {
                                Soap.Message("游戏异常，请联系客服谢谢  !!", GameA1.this);
                            }else if (responseData.contains(MainActivity.getInstance().getString(R.string.account_detected))) {
                                Soap.isLoginOtherDevice(parts[0]);
                            } else
                                Soap.Message(parts[0], GameA1.this);
                        }
                    });


                }



            });
        } else{
                // No request is made when not signed in; the dialog shown above is closed right
                // away and a fixed sign-in message is displayed.
                iosDialog2.dismiss();
                Soap.Message("请先登入后才能进行游戏 !!", GameA1.this);
            }

    }






}
