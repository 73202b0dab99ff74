/*
 * Robolectric tests that walk the account flows from the home screen against the test server of
 * AppTestBase. They cover login, register, logout, password change, member info, a login from
 * another device and the sound settings. Each test checks both the stored "data" preferences and
 * the views. A successful sign-in or sign-out finishes MainActivity and starts a new one:
 * restart() checks this and returns the started intent, and restarted() launches that intent so
 * its views can be inspected.
 */
package com.pelvebex.gold111;

import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.MediaPlayer;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.HashMap;

import sitestub.Site;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/** The account screens, each from the home screen as a person uses it. */
public class AccountTest extends AppTestBase {

    /**
     * The same "data" preferences the app reads; mode 0 is MODE_PRIVATE.
     */
    static SharedPreferences prefs() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("data", 0);
    }

    /** Taps the positive button of the latest shown dialog. */
    void confirm() {
        click(latestDialog().findViewById(android.R.id.button1));
    }

    /**
     * Sets the text directly, with no key events. It is static so that AccountChecksTest can
     * import it.
     */
    static void type(Dialog d, int id, String text) {
        ((EditText) d.findViewById(id)).setText(text);
    }

    /** The home screen the app started (after finishing this one), brought up as the system does. */
    MainActivity restarted(MainActivity old) {
        return launch(restart(old));
    }

    /**
     * Fails unless the old home screen is finishing and its next started activity is MainActivity.
     * The intent is returned without being launched.
     */
    static Intent restart(MainActivity old) {
        assertTrue(old.isFinishing());
        Intent next = shadowOf(old).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        return next;
    }

    /**
     * A signed-in home shows the name field with the uid and the expected balance text, and the
     * login button uses the member drawable.
     */
    static void assertSignedInHome(MainActivity home, String uid, String money) {
        TextView cname = home.findViewById(R.id.Cname);
        assertEquals(View.VISIBLE, cname.getVisibility());
        assertEquals(uid, cname.getText().toString());
        assertEquals(money, ((TextView) home.findViewById(R.id.money)).getText().toString());
        assertEquals(R.drawable.member, shadowOf(home.findViewById(R.id.textbut).getBackground()).getCreatedFromResId());
    }

    /**
     * The signed-out state is read from both the preferences (flag "0", empty session) and the
     * views.
     */
    static void assertSignedOutHome(MainActivity home) {
        assertEquals("0", prefs().getString("singin", null));
        assertEquals("", prefs().getString("sessionidField", null));
        assertEquals(View.GONE, home.findViewById(R.id.Cname).getVisibility());
        assertEquals(R.drawable.login, shadowOf(home.findViewById(R.id.textbut).getBackground()).getCreatedFromResId());
    }

    @Test
    public void logInFromHomeButtonRestartsHomeSignedIn() {
        MainActivity home = launch();
        click(home.findViewById(R.id.textbut));
        Dialog login = LoginDialog.mDialog;
        assertTrue(login.isShowing());
        type(login, R.id.edittextaccount, "test01");
        type(login, R.id.edittextpw, "abc12345");
        click(login.findViewById(R.id.signbtn));

        // The session the server issued for this login must be the one stored. "1000.00" is the
        // balance shown on the relaunched home screen.
        String session = server.site().member("test01").session;
        assertNotNull(session);
        assertEquals(session, prefs().getString("sessionidField", null));
        assertEquals("test01", prefs().getString("idField", null));
        assertEquals("1", prefs().getString("singin", null));
        assertSignedInHome(restarted(home), "test01", "1000.00");
    }

    @Test
    public void registerFromLoginDialogCreatesMemberAndSignsIn() {
        MainActivity home = launch();
        click(home.findViewById(R.id.textbut));
        click(LoginDialog.mDialog.findViewById(R.id.dialog_regse));
        Dialog reg = RegisterDialog.mDialog;
        assertTrue(reg.isShowing());
        assertFalse(LoginDialog.mDialog.isShowing());
        // The code image already has a drawable when the dialog opens. With the default field
        // settings, the name and phone rows show and the birthday row is hidden.
        ImageView code = reg.findViewById(R.id.identifyingcode_image);
        assertNotNull(code.getDrawable());
        assertEquals(View.VISIBLE, reg.findViewById(R.id.bankcname2).getVisibility());
        assertEquals(View.VISIBLE, reg.findViewById(R.id.cphone2).getVisibility());
        assertEquals(View.GONE, reg.findViewById(R.id.birthday2).getVisibility());

        type(reg, R.id.customNo, "newbie1");
        type(reg, R.id.cpasswd, "pass1234");
        type(reg, R.id.ckpasswd, "pass1234");
        type(reg, R.id.bankcname, "李四");
        type(reg, R.id.cphone, "13912345678");
        click(reg.findViewById(R.id.signbtn));
        assertEquals("恭喜註冊成功", message());
        Site.Member m = server.site().member("newbie1");
        assertEquals("pass1234", m.password);
        assertEquals("李四", m.name);
        assertEquals("13912345678", m.phone);

        // The preferences are checked only after the success message is confirmed, and the restart
        // intent carries the real name as "customername".
        confirm();
        assertEquals(m.session, prefs().getString("sessionidField", null));
        assertEquals("newbie1", prefs().getString("idField", null));
        assertEquals("1", prefs().getString("singin", null));
        assertEquals("李四", restart(home).getStringExtra("customername"));
    }

    @Test
    public void logOutFromSettingsRestartsHomeSignedOut() throws Exception {
        signIn("test01", "abc12345");
        MainActivity home = launch();
        click(home.findViewById(R.id.setting));
        click(setting_dialog.mDialog.findViewById(R.id.logout));
        // Logout asks for confirmation first. Once the user is signed out, the same button only
        // shows the not-signed-in notice.
        assertEquals("您确定要登出吗？", message());
        confirm();
        assertFalse(setting_dialog.mDialog.isShowing());
        MainActivity out = restarted(home);
        assertSignedOutHome(out);

        click(out.findViewById(R.id.setting));
        click(setting_dialog.mDialog.findViewById(R.id.logout));
        assertEquals("您尚未登录", message());
    }

    @Test
    public void changePasswordFromSettings() throws Exception {
        signIn("test01", "abc12345");
        MainActivity home = launch();
        click(home.findViewById(R.id.setting));
        click(setting_dialog.mDialog.findViewById(R.id.change_password));
        Dialog safety = SafetyDialog.mDialog;
        type(safety, R.id.edittextaccoun, "abc12345");
        type(safety, R.id.edittextacco, "newpass99");
        type(safety, R.id.edittextaccou, "newpass99");
        click(safety.findViewById(R.id.signbtn));
        assertEquals("密码修改成功", alertText());
        confirm();
        assertFalse(safety.isShowing());

        // signIn with the new password must pass. With the old one it is expected to throw an
        // AssertionError carrying the server's wrong-password text.
        signIn("test01", "newpass99");
        try {
            signIn("test01", "abc12345");
            fail("the old password still logs in");
        } catch (AssertionError expected) {
            assertTrue(expected.getMessage().contains("密码错误"));
        }
    }

    @Test
    public void memberCentreShowsMemberInfo() throws Exception {
        signIn("test01", "abc12345");
        MainActivity home = launch();
        click(home.findViewById(R.id.textbut));
        click(MyDialog.mDialog.findViewById(R.id.dialog_image));
        Dialog info = AccountDialog.mDialog;
        assertTrue(info.isShowing());
        // The sign-up time is compared as its ISO local date, yyyy-MM-dd.
        String signup = server.site().member("test01").signup.toLocalDate().toString();
        String[] shown = {"test01", "王小明", signup, "13812345678", "test01@example.com"};
        // The two arrays are parallel, so views[i] must show shown[i].
        int[] views = {R.id.username, R.id.username1, R.id.username2, R.id.username3, R.id.username5};
        for (int i = 0; i < views.length; i++)
            assertEquals(shown[i], ((TextView) info.findViewById(views[i])).getText().toString());
    }

    @Test
    public void signedInElsewhereShowsNoticeAndCloseSignsOut() throws Exception {
        signIn("test01", "abc12345");
        MainActivity home = launch();
        HashMap<String, String> other = new HashMap<>();
        other.put("uid", "test01");
        other.put("pwd", "abc12345");
        other.put("session_code", "otherphone");
        // A second Login for the same account with another session_code is sent synchronously and
        // closed. This replaces the session on the server.
        Soap.XmlRequest("app1.aspx", "Login", other);
        Soap.Client.newCall(Soap.requestPost).execute().close();

        // The next server-backed tap from the old session gets the account_detected notice;
        // confirming it restarts the home screen signed out.
        click(home.findViewById(R.id.mid2));
        assertEquals(home.getString(R.string.account_detected), message());
        confirm();
        restart(home);
        assertEquals("0", prefs().getString("singin", null));
        assertEquals("", prefs().getString("sessionidField", null));
    }

    @Test
    public void soundSlidersAndMuteSetPlayerVolumes() {
        MainActivity home = launch();
        click(home.findViewById(R.id.setting));
        Dialog d = setting_dialog.mDialog;
        View mute = d.findViewById(R.id.stop_music);
        assertEquals(R.drawable.xz, shadowOf(mute.getBackground()).getCreatedFromResId());
        MediaPlayer[] effects = {MainActivity.hellowmediaPlayer, webview.sevicemediaPlayer, webview.mgamemediaPlayer,
                MainActivity.cgpromotionemediaPlayer, MainActivity.safedepositmediaPlayer,
                SletterDialog.messagemediaPlayer, MainActivity.rechargemediaPlayer};

        // The "sound" slider drives the home player and is stored as "volune". The "sound1" slider
        // drives the effect players and is stored as "volune2". "close" is the mute flag, and
        // moving a slider clears it.
        drag(d.findViewById(R.id.sound), 80);
        assertEquals(80, prefs().getInt("volune", 0));
        assertFalse(prefs().getBoolean("close", true));
        assertEquals(R.drawable.dialog_full, shadowOf(mute.getBackground()).getCreatedFromResId());
        // Volume is log(progress)/log(100): 80 gives about 0.9515 and 60 about 0.8891.
        assertVolume(Math.log(80) / Math.log(100), MainActivity.homemediaPlayer);
        drag(d.findViewById(R.id.sound1), 3);
        // A progress of 3 sets the effects to 0, not to log(3)/log(100), which is about 0.24.
        assertVolume(0, effects);
        drag(d.findViewById(R.id.sound1), 60);
        assertEquals(60, prefs().getInt("volune2", 0));
        assertVolume(Math.log(60) / Math.log(100), effects);

        // Mute zeroes every player and shows the xz icon. Unmuting restores the stored slider
        // levels, not full volume.
        click(mute);
        assertTrue(prefs().getBoolean("close", false));
        assertEquals(R.drawable.xz, shadowOf(mute.getBackground()).getCreatedFromResId());
        assertVolume(0, MainActivity.homemediaPlayer);
        assertVolume(0, effects);

        click(mute);
        assertFalse(prefs().getBoolean("close", true));
        assertVolume(Math.log(80) / Math.log(100), MainActivity.homemediaPlayer);
        assertVolume(Math.log(60) / Math.log(100), effects);
    }

    /** A finger put down on the bar at the place of that progress and lifted. */
    static void drag(SeekBar bar, int progress) {
        assertTrue(bar.getWidth() > 0);
        float x = bar.getPaddingLeft() + (bar.getWidth() - bar.getPaddingLeft() - bar.getPaddingRight()) * progress / (float) bar.getMax();
        float y = bar.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        bar.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        bar.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
        assertEquals(progress, bar.getProgress());
    }

    static void assertVolume(double expected, MediaPlayer... players) {
        for (MediaPlayer p : players) {
            // Both channels are checked with a 1e-4 tolerance, which is enough for the rounded log
            // values.
            assertEquals(expected, shadowOf(p).getLeftVolume(), 1e-4);
            assertEquals(expected, shadowOf(p).getRightVolume(), 1e-4);
        }
    }
}
