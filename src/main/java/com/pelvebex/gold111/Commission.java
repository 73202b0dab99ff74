/*
 * Shows a server page for the stored user id inside the WebView of commissionDialog.mDialog.
 * commiss opens a non-cancelable loading dialog, wires the back button to the WebView's history,
 * configures the WebView, and loads a URL that carries the user id. The loading dialog is closed
 * from the WebViewClient's onPageFinished, which is why the two share the static iosDialog2.
 */
package com.pelvebex.gold111;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;

import com.gmail.samehadar.iosdialog.IOSDialog;

public class Commission extends AppCompatActivity {
    /**
     * Static so that the anonymous WebViewClient can dismiss the instance created by the latest
     * commiss call.
     */
    private static IOSDialog iosDialog2;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    public static void commiss() {
        iosDialog2 =new IOSDialog.Builder(MainActivity.getInstance()).build();
        iosDialog2.setCancelable(false);
        iosDialog2.setCanceledOnTouchOutside(false);
        iosDialog2.setContentView(R.layout.gifview);
        iosDialog2.show();

        final WebView webView = (WebView) commissionDialog.mDialog.findViewById(R.id.webview);

        final Button btback = (Button)commissionDialog.mDialog.findViewById(R.id.dialog_backbtn);
        btback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Steps back in the WebView's history; it does nothing when there is no earlier
                // page.
                webView.goBack();
            }
        });

        // setMixedContentMode exists only from API 21, hence the version guard.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // 5.0以上禁止加载http和https混合的页面(5.0以下默认允许，5.0+默认禁止)
            webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
        }
        WebSettings webSettings = webView.getSettings();
        // JavaScript and DOM storage are enabled for the loaded page, and wide viewport with
        // overview mode fits the page to the screen width.
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setSupportZoom(true);
        webSettings.setBuiltInZoomControls(true);
        webView.setWebChromeClient(new WebChromeClient());
        webView.setLayerType(View.LAYER_TYPE_HARDWARE, null);
        webView.setBackgroundColor(Color.WHITE);
        webView.getSettings().setUseWideViewPort(true);
        webView.getSettings().setLoadWithOverviewMode(true); // Scale the Web page to match the phone's large screen
        webView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        webView.setWebViewClient(new WebViewClient(){
            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // cancel stops the load instead of going on past the certificate error.
                handler.cancel(); // Reject pages with certificate errors
            }
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Deferring to the default handling lets links open inside this same WebView.
                return super.shouldOverrideUrlLoading(view, url);
            }



            @Override
            public void onPageFinished(WebView view, String url) {
                // Runs for every finished page, including pages reached with the back button, so
                // the loading dialog closes after each load.
                iosDialog2.dismiss();
                webView.setLayerType(View.LAYER_TYPE_HARDWARE, null);
                super.onPageFinished(view, url);
            }
        });
        MainActivity activity = MainActivity.getInstance();
        SharedPreferences sharedPref = activity.getSharedPreferences("data", Context.MODE_PRIVATE);
        // When idField is missing, "no value" goes into the query string, and the id is appended
        // unencoded in either case.
        String userId = sharedPref.getString("idField", "no value");
        Log.d("abbc254",userId);


        webView.loadUrl(MainActivity.URL+"pyramid_daili00_app.aspx?userid="+ userId);
    }
}
