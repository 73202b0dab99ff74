/*
 * Service that plays the raw music resource on a loop, keeping the player in a static field.
 */
package com.pelvebex.gold111;

import android.app.Service;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.IBinder;

public class MusicServer extends Service {
    public static MediaPlayer mediaPlayer;
    public static MediaPlayer hellowmediaPlayer;


    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onStart(Intent intent, int startId) {
        super.onStart(intent, startId);

        // The player is created once and reused on later starts; onDestroy releases it and nulls
        // the field, so the next start creates a new one.
        if (mediaPlayer == null) mediaPlayer = MediaPlayer.create(this, R.raw.music);
        mediaPlayer.setLooping(true);  //设置循环播放
        mediaPlayer.start();

    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        if (mediaPlayer != null) {
            mediaPlayer.stop();
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }
}
