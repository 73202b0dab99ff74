package com.pelvebex.gold111;
import android.content.SharedPreferences;
import android.support.v7.app.AppCompatActivity;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.ImageView;
import pub.devrel.easypermissions.EasyPermissions;

public class MainActivity extends AppCompatActivity implements View.OnClickListener, EasyPermissions.PermissionCallbacks {

    public static String signinu = "";

    private String device;
    private String mode;
    private String gameid;
    private String gametype;
    private String gamekind;


    private android.content.SharedPreferences settingsu;


    View tab03;
    public void onxmlgame3() {
        //存放用户资料sp档案
        settingsu = getSharedPreferences("data", 0);
        signinu = settingsu.getString("singin", "no value");
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        int widthPixels = dm.widthPixels;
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
}
