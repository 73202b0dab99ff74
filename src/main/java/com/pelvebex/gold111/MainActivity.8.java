package com.pelvebex.gold111;

import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;
import pub.devrel.easypermissions.EasyPermissions;

public class MainActivity extends AppCompatActivity implements View.OnClickListener,EasyPermissions.PermissionCallbacks{
    private String gametype,gameid,mode,device,gamekind;
    public static int getWidth;

    //slot
    public void game_hot_slot(View v){
        initSlotGameImg(v,getWidth/8);
    }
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
    }

}
