package com.pelvebex.gold111;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.gmail.samehadar.iosdialog.IOSDialog;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.HashMap;
import java.util.function.BooleanSupplier;

import sitestub.SiteServer;

import static org.robolectric.Shadows.shadowOf;

/** Starts the site's server stand-in for each test and the app against it, as the launcher does. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
    protected SiteServer server;

    @Before
    public void startServer() throws Exception {
        // Port 0 lets the server take a free port, so every test gets its own server and base
        // address.
        server = SiteServer.start(0);
        pointAt(server.base());
        // the host knows the raw sounds; long ones, so that looping music never floods the looper
        ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo(3_600_000, 0));
        resetStatics();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /** The setting that points the app at a server: the site, mobile site and image addresses. */
    static void pointAt(String base) {
        MainActivity.URL = base;
        MainActivity.mobiURL = base;
        MainActivity.imgaeURL = base;
    }

    /** The site answers each call with its error page (no JSON), as a broken server does. */
    protected void serverAnswersErrorPage() {
        pointAt(server.base() + "broken/");
    }

    /** The site can't be reached: each call fails (connection refused). */
    protected static void serverUnreachable() {
        pointAt("http://127.0.0.1:1/");
    }

    /** Static state the app keeps for a process's life; a test begins as a fresh start would. */
    static void resetStatics() throws Exception {
        MainActivity.close_activity = false;
        // Static MediaPlayer fields outlive a test in the same JVM. Every such field is found by
        // type, whatever its name, and is nulled.
        for (Class<?> c : new Class<?>[]{MainActivity.class, webview.class, SletterDialog.class}) {
            for (Field f : c.getDeclaredFields()) {
                if (Modifier.isStatic(f.getModifiers()) && f.getType() == MediaPlayer.class) {
                    f.setAccessible(true);
                    f.set(null, null);
                }
            }
        }
        clearClickGuard();
    }

    static void clearClickGuard() throws Exception {
        // Zero puts the last click far in the past, so the next tap always passes the app's
        // double-click guard.
        Field last = Utils.class.getDeclaredField("lastClickTime");
        last.setAccessible(true);
        last.setLong(null, 0);
    }

    /** MainActivity through create, start, resume and visible, with the version file on this server. */
    protected MainActivity launch() {
        return launch(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
    }

    protected MainActivity launch(Intent intent) {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class, intent).create();
        // This is derived from URL when the call is made, so pointAt must run before launch. It is
        // set after create and before start and resume run.
        MainActivity.jsonurl = MainActivity.URL + "version.json";
        controller.start().resume().visible();
        settle();
        return controller.get();
    }

    /** Logs in as the app does (Login with a fresh session code) and saves what LoginActivity saves. */
    protected void signIn(String uid, String pwd) throws Exception {
        // nanoTime gives each sign-in a session code unlike any earlier one.
        String session = "t" + System.nanoTime();
        HashMap<String, String> params = new HashMap<>();
        params.put("uid", uid);
        params.put("pwd", pwd);
        params.put("session_code", session);
        // XmlRequest fills Soap.requestPost, which the next line sends synchronously on this
        // thread, so the order of these two lines matters.
        Soap.XmlRequest("app1.aspx", "Login", params);
        String reply = Soap.Client.newCall(Soap.requestPost).execute().body().string();
        // Any reply without this word fails the sign-in, with the whole reply as the message.
        if (!reply.contains("sucess")) throw new AssertionError(reply);
        // commit rather than apply, so the values are stored before launch reads them.
        RuntimeEnvironment.getApplication().getSharedPreferences("data", 0).edit()
                .putString("idField", uid).putString("sessionidField", session).putString("singin", "1").commit();
    }

    /** Runs the main looper until the app's network replies have been handled and nothing new arrives. */
    protected void settle() {
        // Replies are posted from network threads, so this returns only after 400 ms with nothing
        // new, or after 8 s in all. For example, work found at 300 ms moves the end to 700 ms at
        // the earliest.
        long end = System.currentTimeMillis() + 8000, quiet = System.currentTimeMillis() + 400;
        while (System.currentTimeMillis() < end && System.currentTimeMillis() < quiet) {
            if (!shadowOf(Looper.getMainLooper()).isIdle()) {
                shadowOf(Looper.getMainLooper()).idle();
                quiet = System.currentTimeMillis() + 400;
            }
            sleep(20);
        }
    }

    protected void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 8000;
        // A condition that is already true returns at once without running the looper. After 8 s
        // the wait fails with "timed out".
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out");
            shadowOf(Looper.getMainLooper()).idle();
            sleep(20);
        }
    }

    /** A tap as a person makes it, then the server's replies handled. */
    protected void click(View v) {
        tap(v);
        settle();
    }

    /** A tap answered on the spot (no server call): never within the app's double-click guard. */
    protected static void tap(View v) {
        try {
            // The reflective reset throws checked exceptions; wrapping them keeps tap free of a
            // throws clause.
            clearClickGuard();
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
        v.performClick();
        // This runs only what is already due on the main looper. Server replies are not awaited,
        // so taps that call the server use click.
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected static String alertText() {
        AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
        // Null when no alert was shown or the latest one has been dismissed.
        return d == null || !d.isShowing() ? null : String.valueOf(shadowOf(d).getMessage());
    }

    /** Message of the latest shown dialog (android.app or support AlertDialog). */
    protected static String message() {
        Dialog d = latestDialog();
        if (d == null || !d.isShowing()) return null;
        TextView t = d.findViewById(android.R.id.message);
        return t == null ? null : t.getText().toString();
    }

    /** Whether a loading spinner (IOSDialog) is still up. */
    protected static boolean spinnerShowing() {
        // Any shown IOSDialog counts, not only the latest dialog.
        return ShadowDialog.getShownDialogs().stream().anyMatch(d -> d instanceof IOSDialog && d.isShowing());
    }

    protected static Dialog latestDialog() {
        return ShadowDialog.getLatestDialog();
    }

    private static void sleep(long ms) {
        try {
            Thread.sleep(ms);
        } catch (InterruptedException e) {
            throw new RuntimeException(e);
        }
    }
}
