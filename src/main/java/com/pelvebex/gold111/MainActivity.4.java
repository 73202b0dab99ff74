package com.pelvebex.gold111;
import android.support.v7.app.AppCompatActivity;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.ImageView;
import pub.devrel.easypermissions.EasyPermissions;

public class MainActivity extends AppCompatActivity implements View.OnClickListener, EasyPermissions.PermissionCallbacks {

    View tab07;

     private String gametype, gameid, mode, device, gamekind;
    public void onlivegame() {
        // 获取手机屏幕分辨率
        DisplayMetrics metric = new DisplayMetrics();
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
                gametype = "SBO"; gameid = "Casino"; mode = "casino"; device = ""; gamekind = "casino";
                game_api(gametype, gameid, mode, device, gamekind);
            }
        });


    }

    View tab04;
    public void onsportgame() {
        ImageView imgView = (ImageView)tab04.findViewById(R.id.img_cf2sport);
        imgView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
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


}
