/*
 * Checks the home screen's service features against the local site server: the commission web
 * page, customer service, the site QR code with saving and copying, and the version check. Each
 * test launches MainActivity, taps a view, and reads the result from Robolectric's shadows, such
 * as started intents, the latest alert or toast, the clipboard, the WebView's loaded URL or
 * requested permissions. FullGallery is registered as the media store provider to make saving an
 * image fail, and decodeQr reads the QR bitmap the app drew back into text. The version test
 * compares two launches, before and after the server's version changes.
 */
package com.pelvebex.gold111;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import okhttp3.OkHttpClient;
import okhttp3.Request;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The home screen's services: commission page, customer service, site QR code and address, version check. */
public class HomeServicesTest extends AppTestBase {

    /** Robolectric's MediaPlayer stand-in doubles its events each time a looping sound ends (the home music loops):
     *  sounds that last an hour keep the clock advances below from running away. */
    /** A gallery that takes no more pictures. */
    static class FullGallery extends ContentProvider {
        @Override public boolean onCreate() { return true; }
        @Override public Cursor query(Uri u, String[] p, String s, String[] a, String o) { return null; }
        @Override public String getType(Uri u) { return null; }
        /**
         * A null Uri from insert is what the app gets back when it tries to save an image into the
         * gallery.
         */
        @Override public Uri insert(Uri u, ContentValues v) { return null; }
        @Override public int delete(Uri u, String s, String[] a) { return 0; }
        @Override public int update(Uri u, ContentValues v, String s, String[] a) { return 0; }
    }

    /**
     * Copies the bitmap's ARGB pixels into an array and decodes them with ZXing's QR reader; if no
     * code is found the reader throws and the test fails.
     */
    static String decodeQr(ImageView view) throws Exception {
        Bitmap bm = ((BitmapDrawable) view.getDrawable()).getBitmap();
        int[] px = new int[bm.getWidth() * bm.getHeight()];
        bm.getPixels(px, 0, bm.getWidth(), 0, 0, bm.getWidth(), bm.getHeight());
        RGBLuminanceSource src = new RGBLuminanceSource(bm.getWidth(), bm.getHeight(), px);
        return new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(src))).getText();
    }

    @Test
    public void commissionOpensTheAgentPageOfTheSignedInMember() throws Exception {
        signIn("test01", "abc12345");
        MainActivity activity = launch();
        // The commission button shows commissionDialog, whose WebView loads the agent page for the
        // saved member id and never allows mixed content.
        click(activity.findViewById(R.id.commission));
        Dialog dialog = commissionDialog.mDialog;
        assertTrue(dialog.isShowing());
        WebView page = dialog.findViewById(R.id.webview);
        String url = shadowOf(page).getLastLoadedUrl();
        assertEquals(server.base() + "pyramid_daili00_app.aspx?userid=test01", url);
        assertEquals(WebSettings.MIXED_CONTENT_NEVER_ALLOW, page.getSettings().getMixedContentMode());
        // The same URL is fetched directly to confirm that the server's page names test01 as the
        // agent account.
        String body = new OkHttpClient().newCall(new Request.Builder().url(url).build()).execute().body().string();
        assertTrue(body, body.contains("代理帐号：test01"));
        // With the page and one followed link in history, the back button must return to the agent
        // page rather than close the dialog.
        shadowOf(page).pushEntryToHistory(url);   // the page as shown, then a link followed in it
        shadowOf(page).pushEntryToHistory(server.base() + "promotions_app.aspx");
        click(dialog.findViewById(R.id.dialog_backbtn));
        assertEquals(url, page.getUrl());
    }

    @Test
    public void customerServiceOpensTheServiceUrlAndAiText() {
        // Not signed in: the service button still opens the site's service URL in an ACTION_VIEW
        // intent.
        MainActivity activity = launch();
        click(activity.findViewById(R.id.cservice));
        Intent browser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals(server.base() + "service.aspx", browser.getDataString());
        click(activity.findViewById(R.id.btn_yourself));
        assertTrue(alertText().startsWith("贵宾好 我是你的AI智能客服"));
    }

    @Test
    public void noCustomerServiceSaysSo() {
        // An empty service URL from the server means no intent, only the app's no-service message.
        server.site().serviceUrl = "";
        MainActivity activity = launch();
        click(activity.findViewById(R.id.cservice));
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertEquals(activity.getString(R.string.msg_no_servicer), alertText());
    }

    @Test
    public void siteQrShowsAddressSavesAfterPermissionAndCopiesAddress() throws Exception {
        MainActivity activity = launch();
        assertEquals("https://" + activity.getString(R.string.AppURL), decodeQr(activity.findViewById(R.id.imgaad)));

        String[] perms = {"android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE"};
        // The first save tap only asks for the two storage permissions with request code 10; after
        // they are granted and the result is delivered with 0 (PERMISSION_GRANTED) for each, the
        // next tap saves.
        click(activity.findViewById(R.id.imgaad2));
        ShadowActivity.PermissionsRequest asked = shadowOf(activity).getLastRequestedPermission();
        assertEquals(10, asked.requestCode);
        assertArrayEquals(perms, asked.requestedPermissions);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(perms);
        activity.onRequestPermissionsResult(10, perms, new int[]{0, 0});
        click(activity.findViewById(R.id.imgaad2));
        assertEquals("保存图片成功", ShadowToast.getTextOfLatestToast());
        // With FullGallery registered under the media store authority, saving fails and the
        // failure toast is shown.
        ShadowContentResolver.registerProviderInternal(MediaStore.AUTHORITY, new FullGallery());
        click(activity.findViewById(R.id.imgaad2));
        assertEquals("保存图片失败，请稍后重试", ShadowToast.getTextOfLatestToast());

        click(activity.findViewById(R.id.copy));
        ClipboardManager cm = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(activity.getString(R.string.AppURL), cm.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("网址已复制!!", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void newerVersionOffersTheDownloadSameVersionDoesNot() {
        MainActivity same = launch();
        // Waits until the app has fetched version.json, then settles and advances the main
        // looper's clock by 3 seconds, so tasks posted for that time run before the dialog is
        // checked.
        waitFor(() -> server.calls().contains("GET /version.json"));
        settle();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
        // With the server's default version no upgrade dialog may be up; an older alert with
        // another title is allowed.
        assertTrue(d == null || !"版本升级".equals(String.valueOf(shadowOf(d).getTitle())));
        same.finish();

        // After setVersion the second launch's fetch, counted as the second version.json request,
        // must lead to the upgrade dialog.
        server.setVersion(23, "10.35");
        MainActivity activity = launch();
        waitFor(() -> server.calls().stream().filter("GET /version.json"::equals).count() == 2);
        settle();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        d = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("版本升级", String.valueOf(shadowOf(d).getTitle()));
        assertEquals("检测到有新版本", String.valueOf(shadowOf(d).getMessage()));
        d.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        Intent[] download = new Intent[1];
        waitFor(() -> {
            // Started intents are drained in a loop until an ACTION_VIEW one appears, since other
            // intents may be queued before the download.
            for (Intent i; (i = shadowOf(activity).getNextStartedActivity()) != null; )
                if (Intent.ACTION_VIEW.equals(i.getAction())) download[0] = i;
            return download[0] != null;
        });
        // The download link is the site base plus gold111.apk.
        assertEquals(server.base() + "gold111.apk", download[0].getDataString());
    }
}
