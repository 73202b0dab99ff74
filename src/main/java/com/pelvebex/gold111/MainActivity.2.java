package com.pelvebex.gold111;
import android.support.v7.app.AppCompatActivity;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.ImageView;
import pub.devrel.easypermissions.EasyPermissions;

public class MainActivity extends AppCompatActivity implements View.OnClickListener, EasyPermissions.PermissionCallbacks{

    public static String signinu ="";

    View tab02, tab11;

    public void onxmlchess() {

        //取得螢幕的解析度
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        int screenWidth = dm.widthPixels;

        //KY棋牌
        ImageView imgv_01 = (ImageView) findViewById(R.id.img_kychess);
        imgv_01.requestLayout();
        imgv_01.getLayoutParams().height = screenWidth / 5 * 2;
        imgv_01.getLayoutParams().width = screenWidth / 5 + 20;
        imgv_01.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if(signinu.equals("1")) {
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

    public void onxmlgame02() {

        //取得螢幕的解析度
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        int screenWidth = dm.widthPixels;

        //BBIN電子遊藝
        ImageView imgv_01 = (ImageView) tab02.findViewById(R.id.imgt6_01);
        imgv_01.requestLayout();
        imgv_01.getLayoutParams().height = screenWidth / 7;
        imgv_01.getLayoutParams().width = screenWidth / 7 * 2;
        imgv_01.setScaleType(ImageView.ScaleType.FIT_XY);
        imgv_01.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if(signinu.equals("1")) {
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

    public void onxmlgamea1() {

        //取得螢幕的解析度
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        int screenWidth = dm.widthPixels;

        //GAMEA1一杆进洞
        ImageView imgv_01 = (ImageView) tab11.findViewById(R.id.imgt6_01);
        imgv_01.requestLayout();
        imgv_01.getLayoutParams().height = screenWidth / 7;
        imgv_01.getLayoutParams().width = screenWidth / 7 * 2;
        imgv_01.setScaleType(ImageView.ScaleType.FIT_XY);
        imgv_01.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if(signinu.equals("1")) {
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

}
