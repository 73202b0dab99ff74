/*
 * Shows a full-screen, four-page game lobby in a ViewPager, with one image button per page along
 * the bottom. Opening a page, either one second after start or by tapping its button, posts a
 * GameLobby request for that page's game type. The page's table is then filled with two rows of
 * game icons and names taken from the returned JSON list. Tapping an icon calls chessgame, which,
 * for a signed-in user, posts a stage_balance request with the stored id, session code and IP,
 * then either opens the returned address in the webview activity or shows the reply as a message.
 */
package com.pelvebex.gold111;

import android.app.AlertDialog;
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
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GameChess extends AppCompatActivity implements View.OnClickListener {
    /**
     * Acts as a guard for GameLobby: it is false while a lobby request is in flight, so a tab tap
     * during that time is ignored rather than starting a second request that would share hashMap
     * and the same table.
     */
    Boolean Ageegame=true;

    /**
     * Per-tab cursor into the server's game list, indexed 0 to 3 like the ViewPager pages. It is
     * only ever incremented, so each list entry is placed on its tab at most once for the life of
     * this activity.
     */
    private int[] number = new int[4];
    private ViewPager mViewPager;

    // 底部菜单
    private ImageButton mkychessImg,mlegchessImg,mjdbchessImg,mbaisonchessImg;

    private String imgUrl;
    AsyncImageLoader2 loader;
    IOSDialog iosDialog2;
    /**
     * Client IP read from preferences at creation, falling back to the fixed default when no "IP"
     * entry exists; chessgame sends it as the "ip" parameter.
     */
    private String IPV4;

    private SharedPreferences settings2;
    String signinu="";

    /**
     * 装载ViewPager里的各个子view
     */
    private List<View> mViews = new ArrayList<View>();
    /**
     * ViewPager 的适配器
     */
    private pageAdapter mAdapter = new pageAdapter(mViews);


    View tab01, tab02, tab03, tab04;
    /**
     * Request parameter map shared by GameLobby and chessgame; each clears it before filling it,
     * so parameters from one request never leak into the other.
     */
    private HashMap hashMap=new HashMap();
    public String gamenamresult="";
    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getWindow().getDecorView().setBackground(null);
        NavigationBarUtil.hideNavigationBar(getWindow());

        setContentView(R.layout.gamechess);

        iosDialog2 = new IOSDialog.Builder(this)
                .build();
        iosDialog2.setCancelable(false);
        iosDialog2.setCanceledOnTouchOutside(false);
        iosDialog2.setContentView(R.layout.gifview);
        // Picks which tab opens first; initView matches it against the game-type keywords below.
        gamenamresult=getIntent().getStringExtra("gamenamresult");

        // 使用SharedPreferences读取使用者資料
        settings2 = getSharedPreferences("data", MODE_PRIVATE);
        // Sign-in state is read once here, so chessgame only sees a login made before this
        // activity was created.
        signinu = settings2.getString("singin", "0");
        IPV4 = settings2.getString("IP","123.123.123.123");

        initView();
        initEvents();
    }


    public  void onkychess() {
        GameLobby(tab01, 0, "KY","");
    }

    public  void onxmlLEG() {

        GameLobby(tab02, 1, "LEG","");
    }

    public  void onxmljdbgame() {
        GameLobby(tab03, 2, "JDB","Card");
    }

    public  void onxmlbaisongame() {
        GameLobby(tab04, 3, "BAISON","");
    }

    @Override
    public void onStart() {
        super.onStart();
        // mFinished backs the isFinishing override below, so it has to be cleared again when the
        // activity becomes visible.
        mFinished = false;
        ImageView chessback = (ImageView) findViewById(R.id.chessback);
        chessback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public void onStop() {
        super.onStop();
        // From here on isFinishing reports true, which suppresses the error dialogs that network
        // callbacks would otherwise show over a stopped screen.
        mFinished = true;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mFinished = true;
    }

    Boolean mFinished=false;

    /**
     * Reports the visibility-based flag instead of the framework's finishing state; the network
     * callbacks check it before showing a message.
     */
    @Override
    public boolean isFinishing() {
        return mFinished;
    }

    /**
     * 初始化所有控件
     *
     */
    private void initView() {

        mViewPager = (ViewPager) findViewById(R.id.id_viewpagerchess);


        mkychessImg = (ImageButton) findViewById(R.id.mkychessImg);
        mlegchessImg = (ImageButton) findViewById(R.id.mlegchessImg);
        mjdbchessImg = (ImageButton) findViewById(R.id.mjdbchessImg);
        mbaisonchessImg = (ImageButton) findViewById(R.id.mbaisonchessImg);


        LayoutInflater mInflater = LayoutInflater.from(this);
        /*
         * 初始化四个子的View
         */
        tab01 = mInflater.inflate(R.layout.gkychess, null);
        tab02 = mInflater.inflate(R.layout.glegchess, null);
        tab03 = mInflater.inflate(R.layout.gjdbchess, null);
        tab04 = mInflater.inflate(R.layout.gbaisonchess, null);


        mViews.add(tab01);
        mViews.add(tab02);
        mViews.add(tab03);
        mViews.add(tab04);

        mViewPager.setAdapter(mAdapter);
        resetImg();

        // Only the first keyword needs an exact match; the others match anywhere in the extra.
        // Anything unmatched falls through to the first tab, just like the first keyword.
        if(gamenamresult.equals("KYCHESS"))
        {
            mViewPager.setCurrentItem(0);
            mkychessImg.setImageResource(R.drawable.ky_02);

            // The first lobby load waits one second after layout setup. Because GameLobby is
            // guarded by Ageegame, a tab tap during that second starts its own request and this
            // delayed one is then skipped.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    onkychess();
                }
            }, 1000);

        }
        else if(gamenamresult.contains("LEGCHESS"))
        {
            mViewPager.setCurrentItem(1);
            mlegchessImg.setImageResource(R.drawable.leg_02);

            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    onxmlLEG();
                }
            }, 1000);

        }
        else if(gamenamresult.contains("JDBCHESS"))
        {
            mViewPager.setCurrentItem(2);
            mjdbchessImg.setImageResource(R.drawable.jdbchess_02);

            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    onxmljdbgame();
                }
            }, 1000);
        }
        else if(gamenamresult.contains("BAISONCHESS"))
        {
            mViewPager.setCurrentItem(3);
            mbaisonchessImg.setImageResource(R.drawable.bs_card_02);

            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    onxmlbaisongame();
                }
            }, 1000);
        }
        else {
            mViewPager.setCurrentItem(0);
            mkychessImg.setImageResource(R.drawable.ky_02);

            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    onkychess();
                }
            }, 1000);

        }
    }

    /**
     * Puts all four bottom buttons back to their unselected images; callers then set the selected
     * one, so exactly one button shows as active.
     */
    private void resetImg() {
        mkychessImg.setImageResource(R.drawable.ky_01);
        mlegchessImg.setImageResource(R.drawable.leg_01);
        mjdbchessImg.setImageResource(R.drawable.jdbchess_01);
        mbaisonchessImg.setImageResource(R.drawable.bs_card_01);
    }

    /**
     * 初始化底部标签的单击事件
     */
    private void initEvents() {

        mkychessImg.setOnClickListener(this);
        mlegchessImg.setOnClickListener(this);
        mjdbchessImg.setOnClickListener(this);
        mbaisonchessImg.setOnClickListener(this);
    }


    @Override
    public void onClick(View v) {
        // Clearing first and then highlighting one case keeps a single button selected. An id
        // outside the four cases leaves none highlighted and the page unchanged.
        resetImg();
        switch (v.getId()) {
            case R.id.mkychessImg:
                mViewPager.setCurrentItem(0);
                mkychessImg.setImageResource(R.drawable.ky_02);
                onkychess();
                break;
            case R.id.mlegchessImg:
                mViewPager.setCurrentItem(1);
                mlegchessImg.setImageResource(R.drawable.leg_02);
                onxmlLEG();
                break;

            case R.id.mjdbchessImg:

                mViewPager.setCurrentItem(2);
                mjdbchessImg.setImageResource(R.drawable.jdbchess_02);
                onxmljdbgame();
                break;

            case R.id.mbaisonchessImg:
                mViewPager.setCurrentItem(3);
                mbaisonchessImg.setImageResource(R.drawable.bs_card_02);
                onxmlbaisongame();
                break;
        }
    }


    //讀取API
    public void  GameLobby(final View tab, final int index, final String gametype, String type)
    {
        // Returns silently when a request is already pending, so rapid taps do not queue up lobby
        // requests.
        if(!Ageegame)
        {
            return;
        }
        Ageegame=false;

        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        int  w_screen = dm.widthPixels;
        // Icons are square and one seventh of the screen width; on a 1080-pixel-wide screen each
        // is 154 by 154 pixels.
        final int  wm= w_screen/7;

        // The type value is empty for most tabs; only the third tab sends "Card".
        hashMap.clear();
        hashMap.put("gametype",gametype);
        hashMap.put("type",type);
        Soap.XmlRequest("APP_api/GameLobby_APP_api.aspx","GameLobby",hashMap);
        Soap.Client.newCall(Soap.requestPost).enqueue(new okhttp3.Callback(){
         @Override
         public void onFailure(Call call, final IOException e)
         {
            //失败
             runOnUiThread(new Runnable() {
              @Override
              public void run() {
               Ageegame=true;
               iosDialog2.dismiss();
               if(!isFinishing())
               {
                   Soap.Message("系统繁忙中 请稍后再试", GameChess.this);
               }
              }
            });
          }

         @Override
         public void onResponse(Call call, Response response) throws IOException
         {
            //得到服务器返回的具体内容
            String string = response.body().string();
            // Only the text before the first "<!" is parsed as JSON; if there is no such sequence,
            // parts[0] is the whole body.
            final String[] parts = string.split("<!");
            //成功
            MainActivity.getInstance().runOnUiThread(new Runnable() {
              @Override
              public void run() {
              // The guard is released before parsing, so a JSON error still lets the next tab tap
              // load.
              Ageegame=true;
               int datalength=0;

                try
                {
                  JSONObject GameLobby = new JSONObject(parts[0]);
                  JSONArray datalist = GameLobby.getJSONArray("list");
                  //每排最大索引
                  int leng=datalist.length();
                  // datalength is the last column index per row, so each row holds datalength+1
                  // items. Examples: 5 games give 2, so three per row and six slots for five
                  // games; 4 games give 1, so two per row.
                  if (leng % 2 == 1)
                  {
                   datalength = leng / 2;
                  } else
                  {
                   datalength = (leng / 2) - 1;
                  }
                  // An empty list would give -1 here. Setting it to 1 keeps the loops valid, and
                  // the cursor check below then adds nothing, so only two empty rows are appended.
                  if(leng==0)
                  {
                   datalength=1;
                  }

                   TableLayout tablelayout= (TableLayout) tab.findViewById(R.id.tablelayout6);


                   //2排
                   for (int j = 0; j < 2; j++)

                   {
                   TableRow tableRow = new TableRow(GameChess.this);//圖片
                   TableRow tableRow2 = new TableRow(GameChess.this);//文字


                   // Two rows of datalength+1 columns always cover the whole list, because the
                   // column count is at least half the list length, rounded up.
                   for (int i = 0; i <= datalength; i++)

                       {
                        //防止索引超出
                        if(number[index] <  datalist.length())
                        {
                            JSONObject data = datalist.getJSONObject(number[index]);
                            // Advancing the shared cursor here is what makes the second row
                            // continue where the first stopped.
                            number[index]++;

                            final String device=data.getString("device");
                            final String mode=data.getString("mode");
                            final String gameid = data.getString("gameid");
                            final String gametype = data.getString("gametype");
                            String image = data.getString("image");
                            String gamename = data.getString("gamename");
                            //文字
                            TextView textView=new TextView(GameChess.this);
                            textView.setTextColor(Color.parseColor("#ffffff"));
                            textView.setPadding(8,0,8,4);
                            textView.setGravity(Gravity.CENTER);
                            textView.setTypeface(Typeface.DEFAULT_BOLD);
                            textView.setText(gamename);
                            //圖片
                            imgUrl=MainActivity.URL +image;

                            loader = new AsyncImageLoader2(GameChess.this);

                            ImageView imgview = new ImageView(GameChess.this);
                            imgview.setPadding(8,2,8,0);


                             //加載图片
                             Picasso.with(getApplicationContext())
                                     .load(imgUrl)
                                     .placeholder(R.drawable.preset)
                                     .error(R.drawable.preset)
                                     .resize(wm , wm)
                                     .into(imgview);

                            imgview.setOnClickListener(new View.OnClickListener()
                            {
                             @Override
                             public void onClick(View v)
                             {
                                // Captures this entry's own gametype, gameid, mode and device,
                                // which shadow the outer parameter, so each icon launches its own
                                // game.
                                chessgame(gametype,gameid,mode,device);
                             }
                            });


                            tableRow.addView(imgview);
                            tableRow2.addView(textView);



                        }
                    }
                    // Rows are appended, not replaced, so repeated loads of the same tab add rows
                    // after any already present.
                    tablelayout.addView(tableRow, new TableLayout.LayoutParams(TableLayout.LayoutParams.WRAP_CONTENT, TableLayout.LayoutParams.WRAP_CONTENT));
                    tablelayout.addView(tableRow2, new TableLayout.LayoutParams(TableLayout.LayoutParams.WRAP_CONTENT, TableLayout.LayoutParams.WRAP_CONTENT));


                }


                }
                catch (JSONException e)
                {
                 e.printStackTrace();
                 // Parse failures are logged, then reported only while the screen is still
                 // visible.
                 if(!isFinishing())
                 {
                     Soap.Message("系统繁忙中 请稍后再试", GameChess.this);
                 }
                }

               }
            });

          }//END   Response
        });

    }

    public void chessgame(String gamenam,String gameid,String mode,String device)
    {

        // The loading dialog is shown at once, before the sign-in check; every path that follows
        // dismisses it, including the not-signed-in branch.
        NavigationBarUtil.focusNotAle(iosDialog2.getWindow());
        iosDialog2.show();
        NavigationBarUtil.hideNavigationBar(iosDialog2.getWindow());
        NavigationBarUtil.clearFocusNotAle(iosDialog2.getWindow());

        final String ip = IPV4;
        AlertDialog.Builder builder = new AlertDialog.Builder(this);

        //记忆参数
        SharedPreferences pre = getSharedPreferences("data", MODE_PRIVATE);
        // Missing login data falls back to the literal "no value", which is then sent to the
        // server as is.
        final String uid = pre.getString("idField", "no value");
        final String session_code = pre.getString("sessionidField" , "no value");


            // Only the exact value "1" counts as signed in; the default "0" and any other value go
            // to the sign-in prompt.
            if(signinu.equals("1"))
            {

            hashMap.clear();
            hashMap.put("uid",uid);
            hashMap.put("session_code",session_code);
            hashMap.put("ip",ip);
            hashMap.put("gametype",gamenam);
            hashMap.put("gameid",gameid);
            hashMap.put("mode",mode);
            hashMap.put("device",device);
            // Every launch from this screen sends the fixed game kind "slot", whatever tab the
            // game came from.
            hashMap.put("gamekind", "slot");


            Soap.XmlRequest("APP_api/stage_balance_APP_api.aspx","stage_balance",hashMap);
            Soap.Client.newCall(Soap.requestPost).enqueue(new okhttp3.Callback(){
             @Override
             public void onFailure(Call call, final IOException e)
             {
                //失败
                MainActivity.getInstance().runOnUiThread(new Runnable() {
                 @Override
                 public void run() {
                  iosDialog2.dismiss();
                  Log. e("HttpPo1234","testHttpPost ... onFailure() e=" + e );
                  Soap.Message("系统繁忙中 请稍后再试", GameChess.this);
                 }
                });
              }

             @Override
             public void onResponse(Call call, Response response) throws IOException
             {
                //得到服务器返回的具体内容
                String string = response.body().string();
                final String[] parts = string.split("<!");
                //成功
                MainActivity.getInstance().runOnUiThread(new Runnable() {
                 @Override
                 public void run() {
                  iosDialog2.dismiss();
                  // The checks run in order, so a reply containing both "http" and "error" opens
                  // the webview. The account-detected text is searched for in the whole body, not
                  // just the part before "<!".
                  if (parts[0].contains("http"))
                  {
                   Intent intent = new Intent();
                   intent.putExtra("mbernp", parts[0]);
                   intent.setClass(GameChess.this, webview.class);
                   startActivity(intent);

                  } else if (parts[0].contains("error"))
                  {
                   Soap.Message("游戏异常，请联系客服谢谢  !!", GameChess.this);
                  } else if (string.contains(MainActivity.getInstance().getString(R.string.account_detected))) {
                      //其他機器登入
                      Soap.isLoginOtherDevice(parts[0]);
                  }else
                  {

                   // Any other reply is shown to the user as plain message text.
                   Soap.Message(parts[0], GameChess.this);
                  }

                 }
                });

              }//END   Response
            });
        }else
            {
             // Without sign-in no request is sent; the dialog shown at the top of this method is
             // closed and a prompt appears instead.
             iosDialog2.dismiss();
             Soap.Message("请先登入后才能进行游戏 !!", this);
            }

    }



}
