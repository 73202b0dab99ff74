/*
 * Checks the web-backed home screens: the game page activity, the agent QR screen and the
 * promotions dialog's page. gamePage builds the game activity straight from an mbernp extra, which
 * carries either a launch URL or a message. A message shows as a dialog, and the account-detected
 * text signs the member out. UiThreadWebView is a shadow one test installs to record the name of
 * any thread that sets a WebView's background off the main looper.
 */
package com.pelvebex.gold111;

import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Home-screen pages: the game page (webview), the agent QR screen (SMmoney) and the promotions dialog's page. */
public class WebPagesTest extends AppTestBase {

    private static webview gamePage(String mbernp) {
        // The activity reads mbernp; passing a message instead of a URL exercises its error
        // branches.
        Intent i = new Intent(RuntimeEnvironment.getApplication(), webview.class).putExtra("mbernp", mbernp);
        return Robolectric.buildActivity(webview.class, i).setup().get();
    }

    @Test
    public void gameIconOpensTheGamePageWithTheLaunchUrl() throws Exception {
        signIn("test01", "abc12345");
        MainActivity home = launch();
        click(home.findViewById(R.id.img_cf2sport));
        Intent started = shadowOf(home).getNextStartedActivity();
        assertEquals(webview.class.getName(), started.getComponent().getClassName());
        String url = started.getStringExtra("mbernp");
        // The launch URL is the server's game.aspx with a token query, and the page must load
        // exactly that URL.
        assertTrue(url, url.startsWith(server.base() + "game.aspx?token="));
        webview page = Robolectric.buildActivity(webview.class, started).setup().get();
        assertEquals(url, shadowOf((WebView) page.findViewById(R.id.webview)).getLastLoadedUrl());
        // The game page's WebView must refuse mixed content.
        assertEquals(WebSettings.MIXED_CONTENT_NEVER_ALLOW, ((WebView) page.findViewById(R.id.webview)).getSettings().getMixedContentMode());
    }

    /** A WebView as the platform has it: its methods belong to the UI thread (elsewhere they throw). */
    @Implements(WebView.class)
    public static class UiThreadWebView extends ShadowWebView {
        /**
         * Volatile because a background thread may write it while the test thread reads it.
         */
        static volatile String offThread;

        @Implementation
        protected void setBackgroundColor(int color) {
            // Only calls made away from the main looper are recorded; the call still goes on to
            // the normal shadow.
            if (Looper.myLooper() != Looper.getMainLooper()) offThread = Thread.currentThread().getName();
            super.setBackgroundColor(color);
        }
    }

    @Test
    @Config(shadows = UiThreadWebView.class)
    public void promotionsShownFirstWithNothingCachedTouchTheirPageOnTheUiThread() {
        // Reset because the static outlives each test.
        UiThreadWebView.offThread = null;
        launch();
        // Waits until the promotions page has been added to the dialog, so any background setting
        // has already happened before the check.
        waitFor(() -> ((ViewGroup) ActivityDialog.mDialog.findViewById(R.id.addview)).getChildCount() > 0);
        assertNull(UiThreadWebView.offThread);
    }

    @Test
    public void gamePageShowsErrorsOtherTextAndSignsOutWhenSignedInElsewhere() throws Exception {
        signIn("test01", "abc12345");
        MainActivity home = launch();

        // A message starting with "error:" is replaced by a fixed customer-service text, and
        // confirming it closes the page.
        webview page = gamePage("error: AWC 游戏维护中");
        assertEquals("游戏异常，请联系客服谢谢  !!", message());
        click(latestDialog().findViewById(android.R.id.button1));
        assertTrue(page.isFinishing());

        // Any other text is shown as it is, and no URL is loaded.
        page = gamePage("余额不足");
        assertEquals("余额不足", message());
        assertEquals(null, shadowOf((WebView) page.findViewById(R.id.webview)).getLastLoadedUrl());

        // The account-detected string signs out on confirm: singin becomes "0", the session id is
        // emptied, MainActivity starts again and the current home finishes.
        gamePage(home.getString(R.string.account_detected));
        assertTrue(message().startsWith("系统检测到您的账号已在其他设备登陆"));
        click(latestDialog().findViewById(android.R.id.button1));
        assertEquals("0", home.getSharedPreferences("data", 0).getString("singin", ""));
        assertEquals("", home.getSharedPreferences("data", 0).getString("sessionidField", "x"));
        assertEquals(MainActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        assertTrue(home.isFinishing());
    }

    @Test
    public void agentQrScreenShowsTheMembersAgentLinkAndSavesIt() throws Exception {
        signIn("test01", "abc12345");
        Intent i = new Intent(RuntimeEnvironment.getApplication(), SMmoney.class);
        ActivityController<SMmoney> c = Robolectric.buildActivity(SMmoney.class, i).setup();
        SMmoney screen = c.get();
        android.widget.ImageView qr = screen.findViewById(R.id.ivqrcode);
        // The QR image must encode the agent link with the member's account name.
        assertEquals("http://qr.example/?agent=test01", HomeServicesTest.decodeQr(qr));

        String[] perms = {"android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE"};
        click(qr);
        ShadowActivity.PermissionsRequest asked = shadowOf(screen).getLastRequestedPermission();
        assertArrayEquals(perms, asked.requestedPermissions);
        // Permissions are granted and the result is delivered by hand; 0 is
        // PackageManager.PERMISSION_GRANTED for both.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(perms);
        screen.onRequestPermissionsResult(asked.requestCode, perms, new int[]{0, 0});
        assertEquals("保存图片成功", ShadowToast.getTextOfLatestToast());
    }
}
