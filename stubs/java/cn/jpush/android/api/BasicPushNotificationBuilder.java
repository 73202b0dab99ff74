/*
 * Stand-in for the JPush SDK's BasicPushNotificationBuilder (cn.jpush.android.api).
 * The real SDK registers with Jiguang's servers under an AppKey the code does not carry,
 * and those servers cannot be reached from here; the push service is not rebuilt.
 * The app only creates one with (Context), sets the three public fields below and hands
 * it to JPushInterface.setPushNotificationBuilder, which keeps it.
 */
package cn.jpush.android.api;

import android.app.Notification;
import android.content.Context;

public class BasicPushNotificationBuilder {
    /** Small icon shown in the status bar; the app's own icon until the caller sets one. */
    public int statusBarDrawable;
    /** Notification.flags, e.g. FLAG_AUTO_CANCEL. */
    public int notificationFlags = Notification.FLAG_AUTO_CANCEL;
    /** Notification.defaults, e.g. DEFAULT_ALL. */
    public int notificationDefaults = Notification.DEFAULT_ALL;

    public BasicPushNotificationBuilder(Context context) {
        statusBarDrawable = context.getApplicationInfo().icon;
    }
}
