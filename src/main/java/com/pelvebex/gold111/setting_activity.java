/*
 * Binds the two volume sliders of the settings dialog to the app's media players and stores their
 * positions. setting_dialog.show() sets the dialog's layout and then calls soundseekActice and
 * soundseekActice1 in that order. Each method restores its slider from the shared "data"
 * preferences and installs a listener that saves every change. For user drags, the listener also
 * turns the 0–100 position into a 0–1 player volume. The computed levels are kept in the static
 * log1 and log2, which setting_dialog reads to reapply volumes when it is shown again.
 */
package com.pelvebex.gold111;

import android.content.Context;
import android.content.SharedPreferences;
import android.media.AudioManager;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.widget.SeekBar;

public class setting_activity extends AppCompatActivity {
    private int volume = 0;
    public static SharedPreferences settings;
    private static AudioManager audiomanage;
    private static int currentVolume = 0;
    private static int maxVolume = 0;
    private static String type = "0";
    /**
     * Player volume from the first slider, applied to homemediaPlayer. It stays 0 until a drag or
     * setting_dialog.show() sets it; show() recomputes both levels from preferences when either
     * one is 0.
     */
    public static float log1;
    private static AudioManager audiomanage2;
    private static int currentVolume2 = 0;
    private static String type2 = "0";
    /**
     * Player volume from the second slider, applied to the seven other players updated in
     * soundseekActice1.
     */
    public static float log2;

    //滑杆的音量(0~100)换成播放器的音量(0~1)：与滑杆同一曲线，5 以下静音
    public static float logVolume(float volume) {
        // This is a log scale over 100. A position of 50 gives ln50/ln100 ≈ 0.85, 100 gives 1.0,
        // and 5 gives about 0.35, so the level jumps from 0 to 0.35 at the cutoff instead of
        // rising from zero.
        return volume >= 5 ? (float) (Math.log(volume) / Math.log(100)) : 0;
    }


    /**
     * Only runs the superclass setup. The static methods below take their context as a parameter
     * and find their views through setting_dialog.mDialog, so they do not rely on this activity
     * being created.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    /* 音量管理方法 */
    public static void soundseekActice(final Context mContext) { //初始化

        // setting_dialog.mDialog must already hold the settings layout, or findViewById returns
        // null; show() calls setContentView before calling this method.
        final SeekBar soundBar = (SeekBar) setting_dialog.mDialog.findViewById(R.id.sound);
        audiomanage = (AudioManager) mContext.getSystemService(Context.AUDIO_SERVICE);

        //获取最大音量
        maxVolume = 100;
        //获取当前音量
        int savedVolume = MainActivity.getInstance().getSharedPreferences("data", 0).getInt("volune", 50);//取值音量
        // The listener is attached only after this, so restoring the stored position (default 50)
        // neither saves it nor changes a player volume.
        if(type.equals("0")) {
            Log.d("type123","type: "+type);
            soundBar.setProgress(savedVolume);
        }else{
            soundBar.setProgress(savedVolume);
        }
        //滑动事件
        soundBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
                //根据当前进度改变音量
                currentVolume = i;
                soundBar.setProgress(currentVolume);
                // Every change, from a drag or from code, is written with commit(), which writes
                // synchronously on the UI thread.
                settings = MainActivity.getInstance().getSharedPreferences("data", 0);
                settings.edit().putInt("volune", i).commit() ;
                type = "1";
                // b is true only for user drags; changes made from code only store the position.
                if (b) {
                    if(i>=5) {
                        // This is the same curve as logVolume, because maxVolume was set to 100
                        // above.
                        log1 =  (float) (Math.log (i) / Math.log (maxVolume));
                        // Moving the slider to 5 or more also unmutes: it switches the mute button
                        // image and persists close=false. stop_music is assigned by show() right
                        // after this method returns, which is before the user can drag.
                        setting_dialog.stop_music.setBackgroundResource(R.drawable.dialog_full);
                        setting_dialog.close_music=false;

                        settings = MainActivity.getInstance().getSharedPreferences("data", 0);
                        settings.edit().putBoolean("close", setting_dialog.close_music).commit() ;

                    }else{
                        // Below 5 the player is silenced, but the mute button and the stored
                        // "close" flag are left unchanged.
                        log1 =0;
                    }
                    MainActivity.homemediaPlayer.setVolume(log1, log1);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });

    }


    /* 音量管理方法 */
    public static void soundseekActice1(Context mcContext) { //初始化

        final SeekBar soundBar1 = (SeekBar) setting_dialog.mDialog.findViewById(R.id.sound1);

        audiomanage2 = (AudioManager) mcContext.getSystemService(Context.AUDIO_SERVICE);



        // The second slider uses its own "volune2" key, which also defaults to 50.
        int savedVolume2 = MainActivity.getInstance().getSharedPreferences("data", 0).getInt("volune2", 50);//取值音量
        Log.d("currentVolume2","currentVolume2"+currentVolume2);
        if(type2.equals("0")) {
            soundBar1.setProgress(savedVolume2);
        }else{
            soundBar1.setProgress(savedVolume2);
        }
        //滑动事件
        soundBar1.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
                //根据当前进度改变音量
                currentVolume2 = i;
                soundBar1.setProgress(currentVolume2);
                settings = MainActivity.getInstance().getSharedPreferences("data", 0);
                settings.edit().putInt("volune2", i).commit() ;
                type2 = "1";
                if (b) {
                    if(i>=5) {
                        // Divides by ln(maxVolume), which soundseekActice sets to 100. show()
                        // calls that method first, so this curve matches logVolume.
                        log2 =  (float) (Math.log (i) / Math.log (maxVolume));
                        setting_dialog.stop_music.setBackgroundResource(R.drawable.dialog_full);
                        setting_dialog.close_music=false;

                        settings = MainActivity.getInstance().getSharedPreferences("data", 0);
                        settings.edit().putBoolean("close", setting_dialog.close_music).commit() ;
                    }else{
                        log2 =0;
                    }
                    // The second level covers every player except homemediaPlayer. Each of these
                    // static players must be non-null when the user drags.
                    MainActivity.hellowmediaPlayer.setVolume(log2, log2);
                    webview.sevicemediaPlayer .setVolume(log2, log2);

                    webview.mgamemediaPlayer .setVolume(log2, log2);
                    MainActivity.cgpromotionemediaPlayer .setVolume(log2, log2);
                    MainActivity.safedepositmediaPlayer .setVolume(log2, log2);
                    SletterDialog.messagemediaPlayer .setVolume(log2, log2);
                    MainActivity.rechargemediaPlayer .setVolume(log2, log2);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });

    }

}
