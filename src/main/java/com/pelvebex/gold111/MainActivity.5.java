package com.pelvebex.gold111;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;
import pub.devrel.easypermissions.EasyPermissions;

public class MainActivity extends AppCompatActivity implements OnClickListener, EasyPermissions.PermissionCallbacks {
    public static int getWidth;
    private String device;
    private String gameid;
    private String gamekind;
    private String gametype;
    private String mode;
    View tab01;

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
}
