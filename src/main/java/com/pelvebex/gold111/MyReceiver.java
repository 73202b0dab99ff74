/*
 * Receives JPush broadcasts and branches on the intent action. Most actions are only logged. A
 * custom message becomes a local notification through processCustomMessage, and an opened
 * notification launches MainActivity with the push extras.
 */
package com.pelvebex.gold111;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.NotificationCompat;
import android.text.TextUtils;
import android.util.Log;

import org.json.JSONException;
import org.json.JSONObject;

public class MyReceiver extends BroadcastReceiver {
    private static final String TAG = "JPush";

    @Override
    public void onReceive(Context context, Intent intent) {
        // Extras are read once and shared by every branch; the string keys below are the JPush
        // extra names.
        Bundle bundle = intent.getExtras();
        if ("cn.jpush.android.intent.REGISTRATION".equals(intent.getAction())) {
            String regId = bundle.getString("cn.jpush.android.REGISTRATION_ID");
            Log.d(TAG, "[MyReceiver] 接收Registration Id : " + regId);

        } else if ("cn.jpush.android.intent.MESSAGE_RECEIVED".equals(intent.getAction())) {
            Log.d(TAG, "[MyReceiver] 接收到推送下来的自定义消息: " + bundle.getString("cn.jpush.android.MESSAGE"));
            processCustomMessage(context, bundle);

        } else if ("cn.jpush.android.intent.NOTIFICATION_RECEIVED".equals(intent.getAction())) {
            Log.d(TAG, "[MyReceiver] 接收到推送下来的通知");
            int notifactionId = bundle.getInt("cn.jpush.android.NOTIFICATION_ID");
            Log.d(TAG, "[MyReceiver] 接收到推送下来的通知的ID: " + notifactionId);

        } else if ("cn.jpush.android.intent.NOTIFICATION_OPENED".equals(intent.getAction())) {
            Log.d(TAG, "[MyReceiver] 用户点击打开了通知");
            // A receiver context is not an activity, so FLAG_ACTIVITY_NEW_TASK is needed to start
            // one. CLEAR_TOP reuses an existing MainActivity in the task by clearing the
            // activities above it.
            Intent i = new Intent(context, MainActivity.class);
            i.putExtras(bundle);
           i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            context.startActivity(i);

        } else if ("cn.jpush.android.intent.ACTION_RICHPUSH_CALLBACK".equals(intent.getAction())) {
            Log.d(TAG, "[MyReceiver] 用户收到到RICH PUSH CALLBACK: " + bundle.getString("cn.jpush.android.EXTRA"));

        } else if("cn.jpush.android.intent.CONNECTION".equals(intent.getAction())) {
            // Defaults to false when the extra is absent.
            boolean connected = intent.getBooleanExtra("cn.jpush.android.CONNECTION_CHANGE", false);
            Log.w(TAG, "[MyReceiver]" + intent.getAction() +" connected state change to "+connected);
        } else {
            Log.d(TAG, "[MyReceiver] Unhandled intent - " + intent.getAction());
        }
    }

    /**
     * Posts a notification with a fixed title and text for every custom message; the extras decide
     * only the sound.
     */
    private void processCustomMessage(Context context, Bundle bundle) {
        final NotificationManager mNotificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

        NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(context);
        notificationBuilder.setAutoCancel(true)
                .setContentText("自定义推送声音")
                .setContentTitle("极光测试")
                .setSmallIcon(R.drawable.gold);

        //获取自定义消息内容
        bundle.getString("cn.jpush.android.MESSAGE");

        //获取自定义key-value
        String extra = bundle.getString("cn.jpush.android.EXTRA");
        // A custom sound is set only when the extra JSON has "sound" equal to "test.mp3". A
        // missing "sound" key throws JSONException, which is ignored, so the notification still
        // goes out without the custom sound.
        if(!TextUtils.isEmpty(extra)) {
            try {
                JSONObject jsonObject = new JSONObject(extra);
                if (null != jsonObject && jsonObject.length() > 0) {
                    String sound = jsonObject.getString("sound");
                    //设置推送声音
                    if ("test.mp3".equals(sound)) {
                        notificationBuilder.setSound(Uri.parse("android.resource://" + context.getPackageName() + "/" + R.raw.hellow));
                    }
                }
            } catch (JSONException e) {
            }
        }

        Intent notificationIntent = new Intent(context, MainActivity.class);
        notificationIntent.putExtras(bundle);
        // With request code 0 and FLAG_UPDATE_CURRENT, the pending intent is shared, and its
        // extras are replaced by the newest bundle.
        notificationBuilder.setContentIntent(PendingIntent.getActivity(context, 0, notificationIntent, PendingIntent.FLAG_UPDATE_CURRENT));
        // The id is fixed at 2, so each new custom message replaces the previous notification
        // instead of adding another.
        mNotificationManager.notify(2, notificationBuilder.build());
    }

}
