package com.pelvebex.gold111;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;
import pub.devrel.easypermissions.EasyPermissions;

public class MainActivity extends AppCompatActivity implements View.OnClickListener, EasyPermissions.PermissionCallbacks {
    public static int getWidth;
    private String gametype,gameid,mode,device,gamekind;

    // Sizes the hot jackpot icons and binds each one to launch its PT slot game
    public void bouns_game(View view) {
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

}
