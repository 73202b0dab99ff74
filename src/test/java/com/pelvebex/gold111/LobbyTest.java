/*
 * Robolectric tests of the game lobbies opened from the home tabs. A test signs in and launches
 * MainActivity through home(), taps a tab, then open() takes the intent the home screen started
 * and builds that lobby from it, since Robolectric only records started activities. Game taps go
 * through assertGameStarted, which expects a webview intent for game.aspx and the whole 1000.00
 * moved from the main balance into that game's wallet. Failure branches come from setting the
 * shared static MainActivity.URL to DEAD, reading the busy message with closeMessage, then
 * restoring the site's base. The remaining helpers read the lobby table's game names and icons.
 */
package com.pelvebex.gold111;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.lang.reflect.Field;
import java.math.BigDecimal;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import sitestub.Site;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The game lobbies opened from the home tabs: list, icons, provider buttons, game launch, and their branches. */
public class LobbyTest extends AppTestBase {
    /**
     * A loopback address on port 1 that the tests expect every call to fail on; they use it to
     * reach each busy-message branch.
     */
    private static final String DEAD = "http://127.0.0.1:1/";
    /**
     * The home activity of the running test, set by home() or directly. open() reads the started
     * lobby intent from it.
     */
    private MainActivity home;

    @Test
    public void chessLobbyListsSwitchesProvidersLaunchesGameAndCloses() throws Exception {
        home();
        click(home.findViewById(R.id.mSetImgw));
        GameChess chess = open(GameChess.class, home.tab06.findViewById(R.id.img_kychess), "KYCHESS");
        // Advances the main looper's clock by one second so delayed posts of the lobby run before
        // settle().
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        settle();
        ViewPager pager = chess.findViewById(R.id.id_viewpagerchess);
        assertEquals(0, pager.getCurrentItem());
        assertEquals(List.of("抢庄牛牛", "德州扑克", "看三张抢庄牛牛", "二十一点"), names(chess.tab01));
        // Waits until the site has served two of the listed games' icon images.
        iconsServed("images/games/ky/930.png", "images/games/ky/600.png");

        // Each provider button turns the pager, and the second one shows page 2 with its own list.
        click(chess.findViewById(R.id.mjdbchessImg));
        assertEquals(2, pager.getCurrentItem());
        assertEquals(List.of("通比牛牛", "三公", "推筒子"), names(chess.tab03));
        assertGameStarted(chess, icon(chess.tab03, 0), "JDB", "18001");

        // failed calls: a game tap and a provider button, then the lobby loads again once the site answers
        MainActivity.URL = DEAD;
        click(icon(chess.tab03, 1));
        // A failed game tap and a failed provider switch show the same busy text here, and each
        // message must sit on the lobby's window.
        closeMessage("系统繁忙中 请稍后再试", chess);
        click(chess.findViewById(R.id.mlegchessImg));
        closeMessage("系统繁忙中 请稍后再试", chess);
        MainActivity.URL = server.base();
        // With the site back, a third provider loads normally and the pager moves to page 3.
        click(chess.findViewById(R.id.mbaisonchessImg));
        assertEquals(3, pager.getCurrentItem());
        assertEquals(List.of("百人牛牛", "炸金花", "抢庄牌九"), names(chess.tab04));

        click(chess.findViewById(R.id.chessback));
        assertTrue(finishing(chess));
    }

    @Test
    public void a1LobbyListsSwitchesProvidersLaunchesGameAndCloses() throws Exception {
        home();
        click(home.findViewById(R.id.mA1));
        GameA1 a1 = open(GameA1.class, home.tab11.findViewById(R.id.imgt6_01), "1");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        settle();
        assertEquals(List.of("Book of Ra", "Lucky Lady's Charm", "Sizzling Hot"), names(a1.tab01));
        iconsServed("images/games/a1/novomatic/book_of_ra.png", "images/games/a1/novomatic/sizzling_hot.png");

        // Unlike in the chess lobby, a provider button here refills the same tab01 table instead
        // of turning pages.
        click(a1.findViewById(R.id.netent));
        assertEquals(List.of("Starburst", "Gonzo's Quest"), names(a1.tab01));
        assertGameStarted(a1, icon(a1.tab01, 1), "A1", "gonzos_quest");

        MainActivity.URL = DEAD;
        click(icon(a1.tab01, 0));
        // In this lobby a failed game tap shows the app's system_busy string, while a failed
        // provider switch shows a fixed text.
        closeMessage(a1.getString(R.string.system_busy), a1);
        click(a1.findViewById(R.id.wazdan));
        closeMessage("系统繁忙 请稍后再试", a1);
        MainActivity.URL = server.base();
        // Tapping the same provider again after restoring URL loads its list.
        click(a1.findViewById(R.id.wazdan));
        assertEquals(List.of("Power of Gods", "Hot Slot"), names(a1.tab01));

        click(a1.findViewById(R.id.chessback));
        assertTrue(finishing(a1));
    }

    @Test
    public void slotLobbyListsProviderGamesLaunchesGameAndCloses() throws Exception {
        home();
        click(home.findViewById(R.id.mWeixinImg));
        GameSlot slot = open(GameSlot.class, home.tab02.findViewById(R.id.imgt6_03), "JDB");
        settle();
        // The slot lobby has a single table, so the window's whole view tree is searched.
        View page = slot.getWindow().getDecorView();
        assertEquals(List.of("变脸", "飞鸟派对", "金鸡报喜", "芝麻开门"), names(page));
        iconsServed("images/games/jdb/8001.png", "images/games/jdb/8020.png");
        // The third icon launches game 8004 of that provider.
        assertGameStarted(slot, icon(page, 2), "JDB", "8004");

        MainActivity.URL = DEAD;
        click(icon(page, 0));
        closeMessage(slot.getString(R.string.system_busy), slot);
        // A second slot lobby opened while the site is dead shows the busy message on its own
        // window as soon as it starts.
        GameSlot bbin = open(GameSlot.class, home.tab02.findViewById(R.id.imgt6_01), "BBIN");
        settle();
        closeMessage("系统繁忙中 请稍后再试", bbin);

        click(slot.findViewById(R.id.chessback));
        assertTrue(slot.isFinishing());
    }

    @Test
    public void lotteryBbinAndIgPagesLaunchTheirGames() throws Exception {
        home();
        click(home.findViewById(R.id.mSetImge));
        GameLottery bbin = open(GameLottery.class, home.tab05.findViewById(R.id.img_bbinlottery), "BBINLOTTERY");
        ViewPager pager = bbin.findViewById(R.id.id_viewpagerlottery);
        assertEquals(0, pager.getCurrentItem());
        // The BBIN page passes an empty game id, so the URL must end with "&gameid=". The intent
        // also carries "GameLottery" as gametype.
        Intent web = assertGameStarted(bbin, bbin.findViewById(R.id.img8_bbin3), "BBIN", "");
        assertEquals("GameLottery", web.getStringExtra("gametype"));

        GameLottery ig = open(GameLottery.class, home.tab05.findViewById(R.id.img_iglottery), "IGLOTTERY");
        // The IG name opens the lottery lobby on page 1 instead of 0.
        assertEquals(1, ((ViewPager) ig.findViewById(R.id.id_viewpagerlottery)).getCurrentItem());
        // The second launch in this test again expects nothing in the main balance and 1000.00 in
        // the new game's wallet, so the whole sum follows each launch.
        web = assertGameStarted(ig, ig.findViewById(R.id.imgig_13), "IG", "2");
        String url = web.getStringExtra("mbernp");
        // The token is cut from the URL between "token=" and the first '&'. For
        // "game.aspx?token=abc&gametype=IG&gameid=2" that is "abc", the key of the launch the site
        // recorded.
        assertEquals("LOTTO", server.site().launches.get(url.substring(url.indexOf("token=") + 6, url.indexOf('&'))).mode);

        MainActivity.URL = DEAD;
        click(ig.findViewById(R.id.imgig_02));
        closeMessage(ig.getString(R.string.system_busy), ig);

        click(ig.findViewById(R.id.chessback));
        assertTrue(ig.isFinishing());
    }

    @Test
    public void lotteryTileLaunchesItsOwnLotteryGameAfterAnotherPage() throws Exception {
        home();
        click(home.findViewById(R.id.mSetImge));
        GameLottery lottery = open(GameLottery.class, home.tab05.findViewById(R.id.img_bbinlottery), "BBINLOTTERY");
        // The IG tab is chosen inside a lobby opened for BBIN, and afterwards the pager is set
        // back to page 0 for a BBIN game.
        click(lottery.findViewById(R.id.miglotteryImg));
        assertGameStarted(lottery, lottery.findViewById(R.id.imgig_02), "IG", "1");
        ((ViewPager) lottery.findViewById(R.id.id_viewpagerlottery)).setCurrentItem(0);
        assertGameStarted(lottery, lottery.findViewById(R.id.img8_bbin1), "BBIN", "");
        // Every launch the site recorded in this test must be of the lottery kind.
        for (Site.Launch l : server.site().launches.values()) assertEquals("lottery", l.gamekind);
    }

    @Test
    public void lotteryOpenedWithAnotherGameNameStarts() {
        // A game name other than the two used above, with no sign-in, still builds the lobby,
        // which falls back to page 0.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GameLottery.class).putExtra("gamenamresult", "168LOTTERY");
        GameLottery lottery = Robolectric.buildActivity(GameLottery.class, intent).setup().get();
        assertEquals(0, ((ViewPager) lottery.findViewById(R.id.id_viewpagerlottery)).getCurrentItem());
    }

    @Test
    public void signedOutLobbyIconsAskToSignInFirst() throws Exception {
        home = launch();
        // Icons are looked up before their tabs are tapped, so they must already exist in the home
        // layout.
        Object[][] icons = {{R.id.mSetImgw, home.tab06.findViewById(R.id.img_kychess)}, {R.id.mA1, home.tab11.findViewById(R.id.imgt6_05)},
                {R.id.mWeixinImg, home.tab02.findViewById(R.id.imgt6_02)}, {R.id.mSetImge, home.tab05.findViewById(R.id.img_iglottery)}};
        for (Object[] tabIcon : icons) {
            click(home.findViewById((Integer) tabIcon[0]));
            click((View) tabIcon[1]);
            // Signed out, no lobby starts and the login-first message shows on the home window.
            assertNull(shadowOf(home).getNextStartedActivity());
            closeMessage("请先登入后才能进行游戏 !!", home);
        }
    }

    // ---------------------------------------------------------------- helpers

    private MainActivity home() throws Exception {
        signIn("test01", "abc12345");
        return home = launch();
    }

    /** taps the home tab's lobby icon, checks the extra and builds the started lobby with it. */
    private <T extends Activity> T open(Class<T> cls, View icon, String extra) {
        click(icon);
        // Pops the home screen's next started intent, so each call consumes the one its tap
        // produced.
        Intent started = shadowOf(home).getNextStartedActivity();
        assertEquals(cls.getName(), started.getComponent().getClassName());
        assertEquals(extra, started.getStringExtra("gamenamresult"));
        // setup() runs the lobby through create, start, resume and visible with that intent.
        return Robolectric.buildActivity(cls, started).setup().get();
    }

    /** taps a game: stage_balance moves the main wallet into the game's and the game page opens in webview. */
    private Intent assertGameStarted(Activity lobby, View game, String gametype, String gameid) {
        click(game);
        Intent web = shadowOf(lobby).getNextStartedActivity();
        assertEquals(webview.class.getName(), web.getComponent().getClassName());
        String url = web.getStringExtra("mbernp");
        // The URL doubles as the failure message.
        assertTrue(url, url.startsWith(server.base() + "game.aspx?token=") && url.endsWith("&gametype=" + gametype + "&gameid=" + gameid));
        Site.Member m = server.site().member("test01");
        // signum checks for zero whatever the scale. BigDecimal.equals on the next line also
        // compares scale, so the wallet must hold exactly 1000.00 with two decimals.
        assertEquals(0, m.balance.signum());
        assertEquals(new BigDecimal("1000.00"), m.wallets.get(gametype));
        return web;
    }

    private void iconsServed(String... images) {
        waitFor(() -> {
            List<String> calls = server.calls();
            // The check passes once every image has a recorded "GET /" call for its path.
            for (String image : images) if (!calls.contains("GET /" + image)) return false;
            return true;
        });
    }

    /** game names as listed in the lobby page's table, in order. */
    private static List<String> names(View page) {
        List<String> out = new ArrayList<>();
        TableLayout table = page.findViewById(R.id.tablelayout6);
        for (int r = 0; r < table.getChildCount(); r++) {
            TableRow row = (TableRow) table.getChildAt(r);
            for (int i = 0; i < row.getChildCount(); i++)
                if (row.getChildAt(i) instanceof TextView) out.add(((TextView) row.getChildAt(i)).getText().toString());
        }
        return out;
    }

    /** the n-th game icon of the lobby page's table. */
    private static View icon(View page, int n) {
        TableLayout table = page.findViewById(R.id.tablelayout6);
        for (int r = 0; r < table.getChildCount(); r++) {
            ViewGroup row = (ViewGroup) table.getChildAt(r);
            for (int i = 0; i < row.getChildCount(); i++)
                if (row.getChildAt(i) instanceof ImageView && n-- == 0) return row.getChildAt(i);
        }
        throw new AssertionError("no icon");
    }

    /** the latest message shows this text on this activity's window; its button closes it. */
    private static void closeMessage(String text, Activity on) {
        assertEquals(text, alertText());
        AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
        Context c = d.getContext();
        while (!(c instanceof Activity) && c instanceof ContextWrapper) c = ((ContextWrapper) c).getBaseContext();
        assertSame(on, c);
        d.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Runs the main looper so the dismissal from the button has taken effect before the check.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(d.isShowing());
    }

    /** Activity's own finishing flag (GameChess and GameA1 override isFinishing with a stop flag). */
    private static boolean finishing(Activity a) throws Exception {
        Field f = Activity.class.getDeclaredField("mFinished");
        f.setAccessible(true);
        return f.getBoolean(a);
    }
}
