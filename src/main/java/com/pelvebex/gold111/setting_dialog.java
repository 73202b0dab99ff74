/*
 * Shows the settings dialog and wires its volume sliders and its mute, logout, password-change and
 * close buttons. It keeps the app's media players in step with the stored mute state. show() must
 * run first: it creates the static mDialog that setting_activity's slider code searches and
 * assigns the static button fields. It then applies either the muted look or the stored volumes.
 * Mute state lives in the static close_music and in the "close" preference, and the slider
 * listeners in setting_activity update both.
 */
package com.pelvebex.gold111;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

public class setting_dialog implements DialogInterface.OnCancelListener, View.OnClickListener{
    private Context mContext;
    private int mResId;
    /**
     * Static so setting_activity can find the slider views in it; each call to show() replaces it
     * with a new dialog.
     */
    public static Dialog mDialog;

    public static Button dialog_btn;
    /**
     * Static so the slider listeners can switch its image back to the unmuted drawable.
     */
    public static Button stop_music;
    public static Button logout;
    public static Button change_password;
    public static SharedPreferences settings;
    private SharedPreferences settingsu;
    public setting_dialog(Context mContext) {
        this.mContext = mContext;
    }

    /**
     * true means the players are muted. show() reloads it from the "close" preference (default
     * true), and the mute button and slider listeners change it and persist it.
     */
    public static boolean close_music = false;
    /**
     * Stores a resource id and returns this, so the call can be chained before show().
     */
    public setting_dialog imageRes(int resId) {
        this.mResId = resId;
        return this;
    }

    String signinu="";
    String signin="";
    public setting_dialog show() {
        // The content view must be set before the two slider setup calls below, because they look
        // up R.id.sound and R.id.sound1 in this dialog.
        mDialog = new Dialog(mContext, R.style.MyDialog);
        mDialog.setContentView(R.layout.setting);
        setting_activity.soundseekActice(mContext);
        setting_activity.soundseekActice1(mContext);
        //点击返回键不会消失
        mDialog.setCancelable(false);
        //点击外部区域不会消失
        mDialog.setCanceledOnTouchOutside(false);
        Log.d("close_music","close_music:"+close_music);


        dialog_btn = (Button) mDialog.findViewById(R.id.dialog_btn);
        dialog_btn.setOnClickListener(this);

        stop_music = (Button) mDialog.findViewById(R.id.stop_music);
        stop_music.setOnClickListener(this);


        logout = (Button) mDialog.findViewById(R.id.logout);
        logout.setOnClickListener(this);

        change_password = (Button) mDialog.findViewById(R.id.change_password);
        change_password.setOnClickListener(this);

        TextView mversionName = (TextView) mDialog.findViewById(R.id.mversionNames);
        // When MainActivity.versionName is null, the label keeps its layout text; otherwise it
        // shows the name with a V prefix.
        if (MainActivity.versionName != null) {
            mversionName.setText("V" + MainActivity.versionName);
        }

        mDialog.setOnCancelListener(this);


        NavigationBarUtil.focusNotAle(mDialog.getWindow());
        mDialog.show();
        NavigationBarUtil.hideNavigationBar(mDialog.getWindow());
        NavigationBarUtil.clearFocusNotAle(mDialog.getWindow());


        // Read after the dialog is shown. With no stored value the dialog opens muted, but that
        // branch only changes the button image and sets no player volume.
        close_music = MainActivity.getInstance().getSharedPreferences("data", 0).getBoolean("close", true);
        if(close_music) {
            stop_music.setBackgroundResource(R.drawable.xz);

        }else{
            Log.d("log1","log1:"+setting_activity.log1);
            // Nonzero log1 and log2 mean both levels were computed earlier in this process, so
            // they are reused. If either is 0 (never computed, or a slider below 5), both are
            // recomputed from the stored 0–100 positions.
            if(setting_activity.log1 != 0 &&setting_activity.log2 != 0) {
                MainActivity.homemediaPlayer.setVolume(setting_activity.log1, setting_activity.log1);

                MainActivity.cgpromotionemediaPlayer .setVolume(setting_activity.log2, setting_activity.log2);
                MainActivity.safedepositmediaPlayer .setVolume(setting_activity.log2, setting_activity.log2);
                webview.sevicemediaPlayer .setVolume(setting_activity.log2, setting_activity.log2);
                webview.mgamemediaPlayer .setVolume(setting_activity.log2, setting_activity.log2);
                SletterDialog.messagemediaPlayer .setVolume(setting_activity.log2, setting_activity.log2);
                MainActivity.hellowmediaPlayer .setVolume(setting_activity.log2, setting_activity.log2);
                MainActivity.rechargemediaPlayer .setVolume(setting_activity.log2, setting_activity.log2);

                    stop_music.setBackgroundResource(R.drawable.dialog_full);

            }else{
                // With nothing stored, both positions default to 50, which gives a level of about
                // 0.85 for every player.
                setting_activity.log1 = setting_activity.logVolume(MainActivity.getInstance().getSharedPreferences("data", 0).getInt("volune", 50));//取值音量
                setting_activity.log2 = setting_activity.logVolume(MainActivity.getInstance().getSharedPreferences("data", 0).getInt("volune2", 50));//取值音量
                MainActivity.homemediaPlayer.setVolume(setting_activity.log1, setting_activity.log1);

                MainActivity.cgpromotionemediaPlayer .setVolume(setting_activity.log2, setting_activity.log2);
                MainActivity.safedepositmediaPlayer .setVolume(setting_activity.log2, setting_activity.log2);
                webview.sevicemediaPlayer .setVolume(setting_activity.log2, setting_activity.log2);
                webview.mgamemediaPlayer .setVolume(setting_activity.log2, setting_activity.log2);
                SletterDialog.messagemediaPlayer .setVolume(setting_activity.log2, setting_activity.log2);
                MainActivity.hellowmediaPlayer .setVolume(setting_activity.log2, setting_activity.log2);
                MainActivity.rechargemediaPlayer .setVolume(setting_activity.log2, setting_activity.log2);

                stop_music.setBackgroundResource(R.drawable.dialog_full);
            }

        }


        return this;
    }


    @Override
    public void onCancel(DialogInterface dialog) {
        mDialog.dismiss();

    }

    @Override
    public void onClick(View v) {
        Log.d("setting_dialog","onClick: "+v);

        // Dispatches on the clicked view's id; only the four buttons wired in show() use this
        // listener.
        switch (v.getId()) {
            case R.id.dialog_btn:
                mDialog.dismiss();

                break;
            // Toggles mute. Both levels are computed from the stored slider positions before the
            // branch; for example, stored values of 30 and 80 give about 0.74 and 0.95.
            case R.id.stop_music:

                settings = MainActivity.getInstance().getSharedPreferences("data", 0);
                 float     m_volume = settings.getInt("volune", 50);//取值音量
                float    i_volume = settings.getInt("volune2", 50);//取值音量

                float log1 = setting_activity.logVolume(m_volume);
                float log2 = setting_activity.logVolume(i_volume);
                // Muting sets all eight players to 0 and stores close=true, so the next show()
                // keeps the muted image.
                if(!close_music){
                    MainActivity.homemediaPlayer.setVolume(0f, 0f);

                    MainActivity.cgpromotionemediaPlayer .setVolume(0f, 0f);
                    MainActivity.safedepositmediaPlayer .setVolume(0f, 0f);

                    webview.sevicemediaPlayer .setVolume(0f, 0f);
                    webview.mgamemediaPlayer .setVolume(0f, 0f);
                    SletterDialog.messagemediaPlayer .setVolume(0f, 0f);
                    MainActivity.hellowmediaPlayer .setVolume(0f, 0f);
                    MainActivity.rechargemediaPlayer .setVolume(0f, 0f);

                    stop_music.setBackgroundResource(R.drawable.xz);
                    close_music=true;
                    settings = MainActivity.getInstance().getSharedPreferences("data", 0);
                    settings.edit().putBoolean("close", close_music).commit() ;
                }
                else{
                    // Unmuting restores the levels from preferences rather than from log1 and
                    // log2, so a slider stored below 5 stays silent.
                    MainActivity.homemediaPlayer.setVolume(log1, log1);
                    MainActivity.cgpromotionemediaPlayer .setVolume(log2, log2);
                    MainActivity.safedepositmediaPlayer .setVolume(log2, log2);
                    webview.sevicemediaPlayer .setVolume(log2, log2);
                    webview.mgamemediaPlayer .setVolume(log2, log2);
                    SletterDialog.messagemediaPlayer .setVolume(log2, log2);
                    MainActivity.hellowmediaPlayer .setVolume(log2, log2);
                    MainActivity.rechargemediaPlayer .setVolume(log2, log2);
                    stop_music.setBackgroundResource(R.drawable.dialog_full);
                    close_music=false;
                    settings = MainActivity.getInstance().getSharedPreferences("data", 0);
                    settings.edit().putBoolean("close", close_music).commit() ;
                }



                break;
            case R.id.logout:

                // Only the stored string "1" counts as signed in. A missing key reads as "no
                // value" and gets the not-signed-in message.
                settingsu = MainActivity.getInstance().getSharedPreferences("data", 0);
                signinu= settingsu.getString("singin", "no value");
                if( signinu .equals("1")) {
                    AlertDialog.Builder inform = new AlertDialog.Builder(mContext);//新建对话框实例
                    inform.setTitle("提示");
                    inform.setMessage("您确定要登出吗？");
                    inform.setPositiveButton("确认", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {

                            // Clears the singin flag, the session id and headimgurl with three
                            // separate commits. It then closes the settings dialog and calls
                            // MainActivity.ActivityClose().
                            settingsu = mContext.getSharedPreferences("data",0);
                            settingsu .edit().putString("singin", "0").commit() ;
                            settingsu .edit().putString("sessionidField", "").commit() ;
                            settingsu .edit().putString("headimgurl", "").commit() ;

                            Log.d("signin123", "onCreate123: "+signinu);
                            mDialog.dismiss();
                            MainActivity.ActivityClose();

                        }
                    });
                    //设置取消按钮
                    inform.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();

                        }
                    }).show();
                    break;
                }else{
                    AlertDialog.Builder inform = new AlertDialog.Builder(mContext);//新建对话框实例
                    inform.setMessage("您尚未登录");
                    inform.setPositiveButton("确认", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();

                        }
                    }).show();
                }
                break;
            case R.id.change_password:

                // Opens a SafetyDialog with the same context; the settings dialog is not
                // dismissed.
                new SafetyDialog(mContext).show();

                break;





        }
    }
}
