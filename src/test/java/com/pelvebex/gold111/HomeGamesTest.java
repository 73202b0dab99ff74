/*
 * Checks the home screen's game area against the local site server: tab switching, a game launch
 * from an icon, the lobby activities, launch replies that fail, and the guess-you-like table.
 * Tests sign in, launch MainActivity and reach each tab's page through its public tab fields. They
 * then read the server's records, such as launches, wallets and the image requests logged by
 * calls, to confirm what the app asked for. Server data is changed between taps, through
 * maintenance, members, session and guess, to steer the next reply.
 */
package com.pelvebex.gold111;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import org.junit.Test;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import sitestub.Site;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The home screen's games: the tabs, a game launch from an icon, the lobby entries, guess you like. */
public class HomeGamesTest extends AppTestBase {

    @Test
    public void tabsShowTheirPagesAndASignedInGameTapOpensTheGamePage() throws Exception {
        signIn("test01", "abc12345");
        MainActivity a = launch();
        ViewPager pager = a.findViewById(R.id.id_viewpager);
        // Each entry holds the tab button, the pager index it must select, the page view field,
        // and a view on that page; table views filled from a reply must have rows, and any other
        // view must have a click listener.
        Object[][] tabs = {{R.id.mWeixinImg, 6, a.tab02, R.id.imgt6_01}, {R.id.mFriendImg, 1, a.tab01, R.id.hot_01},
                {R.id.mTongxunluImg, 7, a.tab03, R.id.bbinfish01}, {R.id.mSetImgsport, 8, a.tab04, R.id.img_bbsport},
                {R.id.mSetImge, 5, a.tab05, R.id.img_bbinlottery}, {R.id.mSetImgw, 4, a.tab06, R.id.img_kychess},
                {R.id.mSetImglive, 9, a.tab07, R.id.img_bbinlive}, {R.id.pt_bouns, 0, a.tab08, R.id.hot_jackpot_01},
                {R.id.hot_slot_game, 2, a.tab09, R.id.hot_slot_01}, {R.id.mlikeImg, 3, a.tab10, R.id.view_guessGame},
                {R.id.mA1, 10, a.tab11, R.id.imgt6_01}};
        for (Object[] t : tabs) {
            click(a.findViewById((int) t[0]));
            assertEquals(t[1], pager.getCurrentItem());
            View page = (View) t[2];
            // The page must be a direct child of the pager, not only built.
            assertTrue(page.getParent() == pager);
            View icon = page.findViewById((int) t[3]);
            assertTrue(icon instanceof TableLayout ? ((TableLayout) icon).getChildCount() > 0 : icon.hasOnClickListeners());
        }

        click(a.findViewById(R.id.mFriendImg));
        click(a.tab01.findViewById(R.id.hot_01));             // LEG 740
        Intent game = shadowOf(a).getNextStartedActivity();
        assertEquals(webview.class.getName(), game.getComponent().getClassName());
        // Only one launch has happened so far, so the first value in the server's launch map is
        // this one.
        Site.Launch l = server.site().launches.values().iterator().next();
        assertEquals("LEG/740", l.gametype + "/" + l.gameid);
        // The game page address is the site base plus game.aspx with the launch token, game type
        // and game id, passed in the "mbernp" extra.
        assertEquals(server.base() + "game.aspx?token=" + l.token + "&gametype=LEG&gameid=740", game.getStringExtra("mbernp"));
        // After the launch the test expects the LEG wallet to hold 1000.00 and the member's main
        // balance to be zero.
        assertEquals(new BigDecimal("1000.00"), server.site().member("test01").wallets.get("LEG"));
        assertEquals(0, server.site().balance("test01").signum());

        // Each entry holds the tab, page, icon, expected lobby activity class, and the
        // "gamenamresult" extra that names the lobby.
        Object[][] lobbies = {{R.id.mWeixinImg, a.tab02, R.id.imgt6_01, GameSlot.class, "BBIN"},
                {R.id.mSetImgw, a.tab06, R.id.img_kychess, GameChess.class, "KYCHESS"},
                {R.id.mSetImge, a.tab05, R.id.img_bbinlottery, GameLottery.class, "BBINLOTTERY"},
                {R.id.mA1, a.tab11, R.id.imgt6_01, GameA1.class, "1"}};
        for (Object[] t : lobbies) {
            click(a.findViewById((int) t[0]));
            click(((View) t[1]).findViewById((int) t[2]));
            Intent lobby = shadowOf(a).getNextStartedActivity();
            assertEquals(((Class<?>) t[3]).getName(), lobby.getComponent().getClassName());
            assertEquals(t[4], lobby.getStringExtra("gamenamresult"));
        }
    }

    @Test
    public void gameLaunchRepliesErrorOtherTextAndSignedInElsewhere() throws Exception {
        signIn("test01", "abc12345");
        MainActivity a = launch();
        View icon = a.tab04.findViewById(R.id.img_bbsport);  // BBIN sport, bound at start

        // Putting BBIN under maintenance makes the launch reply an error, so the app shows its
        // generic game error.
        server.site().maintenance.add("BBIN");
        click(icon);
        assertEquals("游戏异常，请联系客服谢谢 !!", alertText());

        // Without the member, the server's reply text itself is what the alert shows.
        Site.Member m = server.site().members.remove("test01");
        click(icon);
        assertEquals("会员不存在", alertText());

        server.site().members.put("test01", m);
        // A session that differs from the one signIn saved makes the server report a sign-in
        // elsewhere; confirming it resets "singin" to "0", restarts MainActivity and finishes this
        // one.
        m.session = "another device";
        click(icon);
        assertEquals(Site.ACCOUNT_DETECTED, ((TextView) latestDialog().findViewById(android.R.id.message)).getText().toString());
        click(latestDialog().findViewById(android.R.id.button1));
        assertEquals("0", a.getSharedPreferences("data", 0).getString("singin", ""));
        assertEquals(MainActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        assertTrue(a.isFinishing());
        // None of the three failed taps recorded a launch.
        assertTrue(server.site().launches.isEmpty());
    }

    @Test
    public void guessYouLikeListsTheRepliesGamesWithLocalIconsWhenImagesFailAndATapLaunchesOne() throws Exception {
        // guess is the server's live list, so renaming its first game changes the next reply.
        List<Site.Game> guess = server.site().guess;
        guess.get(0).name = "PT娱乐";
        signIn("test01", "abc12345");
        MainActivity a = launch();
        ImageButton like = a.findViewById(R.id.mlikeImg);
        assertEquals(View.VISIBLE, like.getVisibility());
        TableLayout table = a.tab10.findViewById(R.id.view_guessGame);
        // Icons load asynchronously, so the test waits until all six are present and each has a
        // click listener.
        waitFor(() -> icons(table).size() == 6 && icons(table).stream().allMatch(View::hasOnClickListeners));
        assertEquals("PT娱乐", names(table).get(0));
        assertEquals("糖果派对2", names(table).get(1));
        assertTrue(server.calls().contains("GET /images/games/pt/drgro.png"));

        // The second reply drops the second game and appends KY 620, while pointing imgaeURL at
        // port 1 makes every image fetch fail.
        guess.remove(1);                                         // the next reply differs
        guess.add(server.site().game("KY", "620"));
        MainActivity.imgaeURL = "http://127.0.0.1:1/";           // and no image can load
        click(like);
        assertEquals(3, ((ViewPager) a.findViewById(R.id.id_viewpager)).getCurrentItem());
        waitFor(() -> icons(table).stream().allMatch(View::hasOnClickListeners));
        assertEquals(List.of("PT娱乐", "钻石水果王", "抢庄牛牛", "二八杠", "变脸", "德州扑克"), names(table));
        assertEquals(6, icons(table).size());
        // With the images failing, each icon falls back to a local drawable: ptlive for the
        // renamed first game and preset for the appended last one.
        assertEquals(R.drawable.ptlive, localIcon(icons(table).get(0)));
        assertEquals(R.drawable.preset, localIcon(icons(table).get(5)));

        // The last icon is KY 620, so its launch is the one the server records.
        click(icons(table).get(5));
        Intent game = shadowOf(a).getNextStartedActivity();
        assertEquals(webview.class.getName(), game.getComponent().getClassName());
        Site.Launch l = server.site().launches.values().iterator().next();
        assertEquals("KY/620", l.gametype + "/" + l.gameid);
        assertTrue(game.getStringExtra("mbernp").contains(l.token));
    }

    /** the drawable a scaled local icon was made from. */
    private static int localIcon(ImageView v) {
        // The shown bitmap is a scaled copy of a bitmap decoded from a resource, and Robolectric's
        // shadows record both steps, so two hops back give the resource id.
        Bitmap scaled = ((BitmapDrawable) v.getDrawable()).getBitmap();
        return shadowOf(shadowOf(scaled).getCreatedFromBitmap()).getCreatedFromResId();
    }

    private static List<ImageView> icons(TableLayout table) {
        List<ImageView> r = new ArrayList<>();
        for (int i = 0; i < table.getChildCount(); i++) {
            TableRow row = (TableRow) table.getChildAt(i);
            // Rows are walked in order and only ImageViews are kept, so index 0 is the first icon
            // in the table.
            for (int j = 0; j < row.getChildCount(); j++) if (row.getChildAt(j) instanceof ImageView) r.add((ImageView) row.getChildAt(j));
        }
        return r;
    }

    private static List<String> names(TableLayout table) {
        List<String> r = new ArrayList<>();
        for (int i = 0; i < table.getChildCount(); i++) {
            TableRow row = (TableRow) table.getChildAt(i);
            // TextViews are collected in the same row order as icons, so names and icons line up
            // by index.
            for (int j = 0; j < row.getChildCount(); j++)
                if (row.getChildAt(j) instanceof TextView) r.add(((TextView) row.getChildAt(j)).getText().toString());
        }
        return r;
    }
}
