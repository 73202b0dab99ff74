/*
 * Robolectric tests of push handling. A launch fills MainActivity.registrationID, and a later
 * login sends it to the test site as the member's token. Push broadcasts go through push(), and
 * their effects are read from the notification shadow, the started intents and the log. A custom
 * message posts notification 2, whose tap opens MainActivity; an opened notification starts
 * MainActivity directly; the other actions only log.
 */
package com.pelvebex.gold111;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.widget.EditText;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowNotificationManager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class PushTest extends AppTestBase {

    @Test
    public void startKeepsRegistrationIdThatLoginSendsAsToken() throws Exception {
        // Cleared first, so a non-empty value afterwards can only come from the launch.
        MainActivity.registrationID = null;
        MainActivity activity = launch();
        assertNotNull(MainActivity.registrationID);
        assertFalse(MainActivity.registrationID.isEmpty());
        click(activity.findViewById(R.id.textbut));
        ((EditText) LoginDialog.mDialog.findViewById(R.id.edittextaccount)).setText("test01");
        ((EditText) LoginDialog.mDialog.findViewById(R.id.edittextpw)).setText("abc12345");
        click(LoginDialog.mDialog.findViewById(R.id.signbtn));
        // The login finishes in the background, so the test waits until the "singin" preference
        // reads "1".
        waitFor(() -> "1".equals(activity.getSharedPreferences("data", 0).getString("singin", "")));
        assertEquals(MainActivity.registrationID, server.site().member("test01").token);
    }

    @Test
    public void pushBroadcastsPostNotificationOrOpenMainActivity() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ShadowApplication shadowApp = shadowOf(app);
        ShadowNotificationManager notes = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE));

        push("MESSAGE_RECEIVED", "cn.jpush.android.MESSAGE", "hi", "cn.jpush.android.EXTRA", "{\"sound\":\"test.mp3\"}");
        // A message whose extra names a sound gets notification id 2, with the app's hellow raw
        // resource as its sound.
        Notification n = notes.getNotification(2);
        assertNotNull(n);
        assertEquals(Uri.parse("android.resource://" + app.getPackageName() + "/" + R.raw.hellow), n.sound);
        // Sending the content intent and running the looper starts MainActivity with the message
        // extra.
        n.contentIntent.send();
        shadowOf(Looper.getMainLooper()).idle();
        Intent tap = shadowApp.getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), tap.getComponent().getClassName());
        assertEquals("hi", tap.getStringExtra("cn.jpush.android.MESSAGE"));

        // A message without extras replaces notification 2 with one that has no sound, so the
        // count stays at one.
        push("MESSAGE_RECEIVED", "cn.jpush.android.MESSAGE", "plain");
        assertNull(notes.getNotification(2).sound);
        assertEquals(1, notes.size());

        push("NOTIFICATION_OPENED", "cn.jpush.android.NOTIFICATION_ID", "7", "cn.jpush.android.EXTRA", "{\"k\":\"v\"}");
        Intent opened = shadowApp.getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("{\"k\":\"v\"}", opened.getStringExtra("cn.jpush.android.EXTRA"));
        // An activity started from outside an activity needs the new-task flag.
        assertTrue((opened.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);

        // The log is cleared so that only the next four broadcasts count. They must leave five
        // lines under the push tag, none marked unhandled, start nothing and add no notification.
        ShadowLog.clear();
        push("REGISTRATION", "cn.jpush.android.REGISTRATION_ID", "reg1");
        push("NOTIFICATION_RECEIVED", "cn.jpush.android.NOTIFICATION_ID", "7");
        push("ACTION_RICHPUSH_CALLBACK", "cn.jpush.android.EXTRA", "{}");
        push("CONNECTION", "x", "y");
        assertEquals(5, ShadowLog.getLogsForTag("JPush").size());
        assertFalse(ShadowLog.getLogsForTag("JPush").stream().anyMatch(l -> l.msg.contains("Unhandled")));
        assertNull(shadowApp.getNextStartedActivity());
        assertEquals(1, notes.size());
    }

    /** A broadcast as the push SDK sends it: its action, the package's category and the push extras. */
    private static void push(String action, String... extras) {
        // Action names share the push SDK's intent prefix, and the category is the app's package
        // name.
        Intent i = new Intent("cn.jpush.android.intent." + action).addCategory(RuntimeEnvironment.getApplication().getPackageName());
        for (int k = 0; k < extras.length; k += 2) {
            // Ids other than the registration id are sent as ints: "7" becomes 7 for
            // NOTIFICATION_ID, while REGISTRATION_ID stays the string "reg1".
            if (extras[k].endsWith("_ID") && !extras[k].contains("REGISTRATION")) i.putExtra(extras[k], Integer.parseInt(extras[k + 1]));
            else i.putExtra(extras[k], extras[k + 1]);
        }
        RuntimeEnvironment.getApplication().sendBroadcast(i);
        // Runs the main looper so the receiver has handled the broadcast before the caller
        // asserts.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
