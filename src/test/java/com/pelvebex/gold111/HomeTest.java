/*
 * Robolectric tests that drive MainActivity and its dialogs against the test site held in server.
 * They check shown texts, the calls the site recorded, saved preferences and static fields. Each
 * test first shapes the site's state through server.site() (members, wallets, letters, notices,
 * promotions), signs in or not, launches, then taps views and asserts. Static fields of
 * MainActivity and of the dialog classes (URL, jsonurl, mDialog, the media players) are shared
 * between app and test, so tests assign them before launching and read them afterwards. The
 * private helpers at the end count recorded calls, read view texts, find a showing alert by its
 * message and collect the texts of a view tree.
 */
package com.pelvebex.gold111;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.MediaPlayer;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.math.BigDecimal;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.List;

import sitestub.Site;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The home screen: launch, recall of all wallets, unread count and letters, promotions; its sound. */
public class HomeTest extends AppTestBase {

    /**
     * The activity is built step by step instead of through launch(), so jsonurl can point at the
     * site's version.json after create() and before start(). The second half checks what a pause
     * and resume fetch again and what they leave alone.
     */
    @Test
    public void signedInLaunchShowsNoticeNameBalanceAndUnreadAndKeepsTheSiteSettings() throws Exception {
        signIn("test01", "abc12345");
        ActivityController<MainActivity> c = Robolectric.buildActivity(MainActivity.class).create();
        MainActivity.jsonurl = MainActivity.URL + "version.json";
        c.start().resume().visible();
        settle();
        MainActivity a = c.get();
        assertEquals(server.site().notice, text(a, R.id.messagece));
        assertTrue(a.findViewById(R.id.Cname).isShown());
        assertEquals("test01", text(a, R.id.Cname));
        assertEquals("1000.00", text(a, R.id.money));
        assertEquals("2", text(a, R.id.msgsum));
        SharedPreferences prefs = a.getSharedPreferences("data", 0);
        // The service address is built from the site base and kept in a static field. It is
        // mirrored into the "data" preferences along with the API base.
        assertEquals(server.base() + "service.aspx", MainActivity.serviecurl);
        assertEquals(MainActivity.serviecurl, prefs.getString("serviceURL", ""));
        assertEquals(server.base(), prefs.getString("apiURL", ""));
        // The device is registered with the site as "and" followed by uniqueID.
        assertTrue(server.site().devices.contains("and" + MainActivity.uniqueID));
        assertEquals("test01/王小明", MainActivity.memberUserid + "/" + MainActivity.memberCname);
        Dialog promo = ActivityDialog.mDialog;
        assertTrue(promo.isShowing());
        assertEquals(1, count("Login2"));

        Site.Member m = server.site().member("test01");            // back from a game: its wallet comes home
        // The changes are made while holding the site's lock, so they show up together to code
        // that synchronizes on it. Worked sum: 600.00 left in the main balance plus 400.00 in the
        // wallet marked as last played gives the 1000.00 expected after returning.
        synchronized (server.site()) { m.balance = new BigDecimal("600.00"); m.wallets.put("PT", new BigDecimal("400.00")); m.lastGame = "PT"; }
        c.pause().stop().start().resume();
        settle();
        assertEquals("1000.00", text(a, R.id.money));
        // By now there are two game_to_LOBBY calls in all, and the resume has brought the
        // last-played wallet home.
        assertEquals(2, count("game_to_LOBBY"));
        assertEquals(1, count("Login2"));                          // not again within 600 s
        assertSame(promo, ActivityDialog.mDialog);                 // the promotions open once per run
    }

    @Test
    public void noticeWithMsgAndAlertShowDialogsAndAFailedNoticeWelcomes() throws Exception {
        server.site().popupNotice = "系统维护中，请联系客服";
        server.site().alert = "今日存款加送 5%";
        MainActivity a = launch();
        assertEquals("系统维护中，请联系客服", text(a, R.id.messagece));
        // With a popup notice, the promotions dialog exists but is not shown.
        assertFalse(ActivityDialog.mDialog.isShowing());
        // Both the notice and the alert must be showing at once; shownAlert throws when either is
        // absent.
        AlertDialog notice = shownAlert("系统维护中，请联系客服");
        shownAlert("今日存款加送 5%");
        Button contact = notice.getButton(AlertDialog.BUTTON_POSITIVE);
        assertEquals("联系客服", contact.getText().toString());
        // The positive button opens the service page in a browser through an ACTION_VIEW intent.
        // It does not close the notice.
        click(contact);
        Intent browser = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals(server.base() + "service.aspx", browser.getDataString());
        assertTrue(notice.isShowing());

        MainActivity.URL = "http://127.0.0.1:1/";                  // the site cannot be reached
        MainActivity b = launch();
        // With the site unreachable, the notice request fails and the notice view falls back to
        // the fixed welcome text.
        assertEquals("欢迎光临~", text(b, R.id.messagece));
    }

    @Test
    public void recallAllWalletsShowsItsMessageThenTheNewBalance() throws Exception {
        // Worked sum: 700.00 in the main balance plus 300.00 in one game wallet. The recall button
        // mid2 moves the 300.00 back, the alert reports the amount moved and the 1000.00 total,
        // the shown balance updates and the wallet map ends empty.
        Site.Member m = server.site().member("test01");
        m.balance = new BigDecimal("700.00");
        m.wallets.put("BBIN", new BigDecimal("300.00"));
        signIn("test01", "abc12345");
        MainActivity a = launch();
        assertEquals("700.00", text(a, R.id.money));
        click(a.findViewById(R.id.mid2));
        assertEquals("已将 300.00 元转回主帐户，主帐户余额 1000.00 元", alertText());
        assertEquals("1000.00", text(a, R.id.money));
        assertTrue(m.wallets.isEmpty());
    }

    @Test
    public void unreadCountShowsNinetyNinePlusAndLettersListByPeriod() throws Exception {
        LocalDateTime now = LocalDateTime.now();
        server.site().addLetter("test01", "生日礼金已派发", "88 元生日礼金已到帐。", now.minusDays(20));
        // One letter 20 days old and 96 letters 40 days old join the site's own letters. Together
        // they push the unread count to the capped display.
        for (int i = 0; i < 96; i++) server.site().addLetter("test01", "旧通知" + i, "…", now.minusDays(40));
        signIn("test01", "abc12345");
        MainActivity a = launch();
        assertEquals("99+", text(a, R.id.msgsum));

        click(a.findViewById(R.id.sletter));
        Dialog d = SletterDialog.mDialog;
        assertTrue(d.isShowing());
        ViewGroup table = d.findViewById(R.id.tablelayout6);
        List<String> today = texts(table);
        assertEquals(1, table.getChildCount());
        assertTrue(today.contains("系统维护通知"));
        assertTrue(today.contains(LocalDate.now().toString()));
        assertTrue(today.contains("本站将于每周二 03:00-05:00 进行例行维护，届时暂停游戏。"));
        // Each pair is a period tab and its expected row count. Going yesterday 2, week 2, month 3
        // and then back to today 1 shows that each tap rebuilds the table instead of adding to it.
        // It also shows that no period lists the 40-day-old letters.
        int[][] periods = {{R.id.yest, 2}, {R.id.weeks, 2}, {R.id.moth, 3}, {R.id.today, 1}};
        for (int[] p : periods) {
            click(d.findViewById(p[0]));
            assertEquals(p[1], table.getChildCount());
        }
        click(d.findViewById(R.id.moth));
        assertTrue(texts(table).contains("存款到帐通知"));
        assertTrue(texts(table).contains(LocalDate.now().minusDays(20).toString()));
        d.dismiss();

        // After the dismissal, tapping the unread count opens a fresh letters dialog instead of
        // reshowing the old one.
        click(a.findViewById(R.id.msgsum));
        assertNotSame(d, SletterDialog.mDialog);
        assertTrue(SletterDialog.mDialog.isShowing());
    }

    @Test
    public void signedOutTapsOnAGameLettersOrTheCountAskToLogIn() {
        MainActivity a = launch();
        // Signed out, a game icon gets the login-first alert. Its positive button replaces
        // LoginDialog.mDialog with a new dialog that is showing.
        click(a.tab04.findViewById(R.id.img_bbsport));
        assertEquals("请先登入后才能进行游戏 !!", alertText());
        Dialog before = LoginDialog.mDialog;
        click(ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE));
        assertNotSame(before, LoginDialog.mDialog);
        assertTrue(LoginDialog.mDialog.isShowing());
        // The letters button and the unread count behave the same way: each tap after a dismissal
        // makes a new login dialog.
        for (int id : new int[]{R.id.sletter, R.id.msgsum}) {
            before = LoginDialog.mDialog;
            before.dismiss();
            click(a.findViewById(id));
            assertNotSame(before, LoginDialog.mDialog);
            assertTrue(LoginDialog.mDialog.isShowing());
        }
        // None of these signed-out taps may reach the site, so the transfer and letter calls stay
        // unrecorded.
        assertFalse(server.calls().contains("stage_balance"));
        assertFalse(server.calls().contains("message1"));
    }

    @Test
    public void promotionsListPttAsButtonsWithTheirDetailAndTheSecondTabLoadsThePage() {
        MainActivity a = launch();
        Dialog popup = ActivityDialog.mDialog;                     // opened by the launch
        // The popup from the launch already lists three promotions before any tap.
        assertEquals(3, ((LinearLayout) popup.findViewById(R.id.addview)).getChildCount());
        popup.dismiss();

        click(a.findViewById(R.id.activitytw));
        Dialog d = ActivityDialog.mDialog;
        assertNotSame(popup, d);
        assertTrue(d.isShowing());
        LinearLayout buttons = d.findViewById(R.id.addview);
        List<Site.Promo> promos = server.site().promos;
        assertEquals(promos.size(), buttons.getChildCount());
        WebView detail = d.findViewById(R.id.webview);
        // Buttons are checked from last to first. Each click must replace the detail web view's
        // data with HTML that ends in that promotion's detail text.
        for (int i = promos.size() - 1; i >= 0; i--) {
            Button b = (Button) buttons.getChildAt(i);
            assertEquals(promos.get(i).pname, b.getText().toString());
            click(b);
            assertTrue(shadowOf(detail).getLastLoadDataWithBaseURL().data.endsWith(promos.get(i).detail));
        }
        // The second tab loads promotions_app.aspx into a separate web view and swaps which of the
        // two layouts is visible.
        click(d.findViewById(R.id.bg_activity2));
        WebView page = d.findViewById(R.id.webview2);
        assertEquals(server.base() + "promotions_app.aspx", shadowOf(page).getLastLoadedUrl());
        // a download the page starts goes to the system
        shadowOf(page).getDownloadListener().onDownloadStart(server.base() + "gold111.apk", "", "", "application/vnd.android.package-archive", 1);
        Intent download = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, download.getAction());
        assertEquals(server.base() + "gold111.apk", download.getDataString());
        assertEquals(View.VISIBLE, d.findViewById(R.id.weblinlayout2).getVisibility());
        assertEquals(View.GONE, d.findViewById(R.id.weblinlayout).getVisibility());
    }

    @Test
    public void comingBackPlaysTheGreetingAgainAndLeavingStopsTheJackpotTimer() throws Exception {
        ActivityController<MainActivity> c = Robolectric.buildActivity(MainActivity.class).create();
        MainActivity.jsonurl = MainActivity.URL + "version.json";
        c.start().resume().visible();
        settle();
        // EMULATE makes the shadow player react to calls made in the wrong state as a device
        // would, instead of ignoring them. So isPlaying below only holds if the replay after
        // resume uses the player in a valid order.
        shadowOf(MainActivity.hellowmediaPlayer).setInvalidStateBehavior(ShadowMediaPlayer.InvalidStateBehavior.EMULATE);
        c.pause().stop().start().resume();                         // back from another app
        assertTrue(MainActivity.hellowmediaPlayer.isPlaying());

        MainActivity a = c.get();
        click(a.findViewById(R.id.pt_bouns));
        WebView jackpot = a.tab08.findViewById(R.id.jsRUN);        // its page loads and the timer runs
        // The shadow web view loads nothing itself, so the page is reported as finished by hand;
        // this is what starts the timer.
        shadowOf(jackpot).getWebViewClient().onPageFinished(jackpot, shadowOf(jackpot).getLastLoadedUrl());
        c.pause().stop().destroy();
        // After destroy, pending main-looper work is run and then 700 ms of real time pass. A
        // timer still alive would have posted again in that time, so the looper must still be
        // idle.
        shadowOf(Looper.getMainLooper()).idle();
        Thread.sleep(700);
        assertTrue(shadowOf(Looper.getMainLooper()).isIdle());     // no timer posts any more
    }

    @Test
    public void settingsOpenedAfterARestartKeepTheSavedVolumes() {
        RuntimeEnvironment.getApplication().getSharedPreferences("data", 0).edit()
                .putBoolean("close", false).putInt("volune", 80).putInt("volune2", 60).commit();
        setting_activity.log1 = setting_activity.log2 = 0;           // no slider dragged in this run
        click(launch().findViewById(R.id.setting));
        // Worked numbers: with no slider moved, each player gets log(v)/log(100) of its saved
        // value. So 80 gives about 0.9515 for the home player and 60 gives about 0.8891 for the
        // greeting player.
        assertEquals(Math.log(80) / Math.log(100), shadowOf(MainActivity.homemediaPlayer).getLeftVolume(), 1e-4);
        assertEquals(Math.log(60) / Math.log(100), shadowOf(MainActivity.hellowmediaPlayer).getLeftVolume(), 1e-4);
    }

    @Test
    public void musicServiceStartedAgainKeepsItsOnePlayer() {
        // A second startCommand must not build another player: the static one stays the same
        // object and keeps playing.
        ServiceController<MusicServer> s = Robolectric.buildService(MusicServer.class).create().startCommand(0, 1);
        MediaPlayer first = MusicServer.mediaPlayer;
        s.startCommand(0, 2);
        assertSame(first, MusicServer.mediaPlayer);
        assertTrue(first.isPlaying());
        s.destroy();
    }

    /**
     * Counts exact matches of a call name among all calls the site has recorded so far.
     */
    private int count(String call) {
        return (int) server.calls().stream().filter(call::equals).count();
    }

    private static String text(MainActivity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /**
     * Searches every dialog shown in this test for an AlertDialog that is still showing and whose
     * message equals the text. String.valueOf turns a null message into "null", so it never
     * matches a real text. Throws AssertionError naming the message when nothing fits.
     */
    private static AlertDialog shownAlert(String message) {
        for (Dialog d : ShadowDialog.getShownDialogs())
            if (d instanceof AlertDialog && d.isShowing() && message.equals(String.valueOf(shadowOf((AlertDialog) d).getMessage())))
                return (AlertDialog) d;
        throw new AssertionError("no dialog: " + message);
    }

    /**
     * Depth-first walk that collects the view's own text and then each child's; buttons count too,
     * being TextViews.
     */
    private static List<String> texts(View v) {
        List<String> r = new ArrayList<>();
        if (v instanceof TextView) r.add(((TextView) v).getText().toString());
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) r.addAll(texts(((ViewGroup) v).getChildAt(i)));
        return r;
    }
}
