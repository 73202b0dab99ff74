/*
 * Shows a web page or an error dialog depending on the string passed in the intent extra mbernp.
 * onCreate first shows a non-cancelable loading dialog and then configures the WebView. It
 * installs a client that routes navigation, handles load and certificate errors and dismisses the
 * loading dialog when a page finishes, plus a chrome client that turns JavaScript alerts and
 * confirms into native dialogs. Only after this setup is the extra inspected, then loaded as HTML,
 * loaded as a URL or shown as a message. The account-elsewhere branch also resets stored login
 * values in MainActivity's preferences and restarts that activity.
 */
package com.pelvebex.gold111;

import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.webkit.JsPromptResult;
import android.webkit.JsResult;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.gmail.samehadar.iosdialog.IOSDialog;

public class webview extends AppCompatActivity {
    /**
     * Loading dialog shown at the start of onCreate and dismissed only in onPageFinished; it is
     * non-cancelable, so back presses and outside taps cannot remove it.
     */
    IOSDialog iosDialog2;
    public static MediaPlayer mgamemediaPlayer, sevicemediaPlayer;

    private SharedPreferences settings2;
    String signin = "";
    String u = "";
    private static final String APP_CACHE_DIRNAME = "/webcache"; // web缓存目录
    @SuppressLint("SetJavaScriptEnabled")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_item2);
        iosDialog2 = new IOSDialog.Builder(webview.this)
                .build();
        iosDialog2.setCancelable(false);
        iosDialog2.setCanceledOnTouchOutside(false);
        iosDialog2.setContentView(com.pelvebex.gold111.R.layout.gifview);
        iosDialog2.show();
        WebView webView = findViewById(R.id.webview);
        if (Build.VERSION.SDK_INT >= 21) {
            // Pages served over https may not load http subresources; the API check is needed
            // because setMixedContentMode exists only from API 21.
            webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
        }
        webView.setWebViewClient(new WebViewClient() {


            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                // 加载失败
                Log.d("errorCode12", "onReceivedError: "+errorCode);
                // Only host lookup, connect and timeout failures raise the dialog; any other error
                // code is just logged and the WebView keeps its own handling.
                if (errorCode == WebViewClient.ERROR_HOST_LOOKUP || errorCode == ERROR_CONNECT
                        || errorCode == ERROR_TIMEOUT) {
                    view.loadUrl("about:blank"); // 避免出现默认的错误界面
                    AlertDialog.Builder builder2 = new
                            AlertDialog.Builder(com.pelvebex.gold111.webview.this);
                    builder2.setMessage("網頁異常請稍後再試，謝謝 !!");
                    builder2.setPositiveButton("关闭", new
                            DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                    // Closing the dialog also closes this activity, since a failed
                                    // page leaves nothing to show.
                                    finish();
                                }
                            }).show();
                }


            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                    // Cancelling makes the WebView abandon the request that has the certificate
                    // problem instead of proceeding with it.
                    handler.cancel();//拒绝无效证书
            }




            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                Log.d("urlpt", "shouldOverrideUrlLoading: "+url);
                SharedPreferences settings1 = getSharedPreferences("data", MODE_PRIVATE);
                String idField = settings1.getString("idField", "no value");
                // Any URL containing gwinpt is opened through an ACTION_VIEW intent before the
                // other rules are applied, and returning true keeps the WebView from loading it.
                if (url.contains("gwinpt")){
                    Intent intent = new
                            Intent(Intent.ACTION_VIEW, Uri.parse(url));
                    startActivity(intent);
                    return true;
                }
                if (url == null) return false;
                try {
                    if ((url.startsWith("http://") || url.startsWith("https://")) && !url.contains(".apk")
                            && !url.contains("weixin://") && !url.contains("alipays://") && !url.contains("bbin.mobile.bbvegas://")) {
                        return super.shouldOverrideUrlLoading(view, url);//跳转线上地址
                    } else {
                        // 跳转到本地APP去处理
                        // 及时做一下判断，防止因为没安装而崩溃
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                        startActivity(intent);
                        return true;
                    }
                } catch (Exception e) {
                    // Returning true here also keeps the WebView from trying to load a scheme it
                    // cannot handle itself.
                    return true;//没有安装该app时，自动处理，不让Activity崩溃
                }
            }

            @Override
            public void onPageFinished(WebView view, String url) {//页面加载完成

                // Runs after every finished page, but only the first finish matters for the
                // loading dialog; dismissing a dialog that is no longer showing does nothing.
                iosDialog2.dismiss();

                webView.setLayerType(View.LAYER_TYPE_HARDWARE, null);
                super.onPageFinished(view, url);
            }

        });
        // The calls below repeat many options, and each later call overrides an earlier one. As a
        // result, the layout algorithm ends as NARROW_COLUMNS (the SINGLE_COLUMN set first is
        // replaced), while JavaScript, DOM storage, zoom and wide viewport all end up enabled.
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDomStorageEnabled(true);//DOM  Storage
        webSettings.setUseWideViewPort(true); //将图片调整到适合webview的大小
        webSettings.setLoadWithOverviewMode(true); // 缩放至屏幕的大小
        webSettings.setSupportZoom(true); //支持缩放，默认为true。是下面那个的前提。
        webSettings.setBuiltInZoomControls(true); //设置内置的缩放控件。
        webView.setLayerType(View.LAYER_TYPE_HARDWARE, null);
        webView.setBackgroundColor(Color.WHITE);

        // Reassigned to getSettings of the same WebView several times, so this variable and
        // webSettings configure that one view.
        WebSettings webSettings5;

        webView.getSettings().setUseWideViewPort(true);
        webView.getSettings().setLoadWithOverviewMode(true);
        webView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        webSettings5 = webView.getSettings();
        webSettings5.setJavaScriptCanOpenWindowsAutomatically(true);
        webView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        webView.getSettings().setUseWideViewPort(true);
        webView.getSettings().setLoadWithOverviewMode(true);
        webView.getSettings().setSaveFormData(true);
        webSettings5.setJavaScriptEnabled(true);
        // The value is read from webSettings, which belongs to the same WebView, so the user agent
        // string stays unchanged.
        webSettings5.setUserAgentString(webSettings.getUserAgentString());
        webSettings5.setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);


        webSettings5.setRenderPriority(WebSettings.RenderPriority.HIGH);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setPluginState(WebSettings.PluginState.ON);

        webView.getSettings().setUseWideViewPort(true);
        webSettings5 = webView.getSettings();
        webSettings5.setDomStorageEnabled(true);
        webSettings5.setDatabaseEnabled(true);
        webView.getSettings().setUseWideViewPort(true);
        webView.getSettings().setLoadWithOverviewMode(true);
        webView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        webView.getSettings().setBuiltInZoomControls(true);
        webSettings5 = webView.getSettings();
        webSettings5.setJavaScriptCanOpenWindowsAutomatically(true);
        webView.getSettings().setBuiltInZoomControls(true);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setGeolocationEnabled(true);
        webSettings5 = webView.getSettings();
        webSettings5.setJavaScriptEnabled(true);
        webSettings5.setCacheMode(WebSettings.LOAD_DEFAULT);

        webSettings5.setRenderPriority(WebSettings.RenderPriority.HIGH);
        webSettings5.setUseWideViewPort(true);

        webSettings5.setAllowContentAccess(true); // 是否可访问Content Provider的资源，默认值 true
        webSettings5.setBuiltInZoomControls(true);
        webSettings5.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings5.setDomStorageEnabled(true);
        webSettings5.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        webSettings5.setUseWideViewPort(true);
        webSettings5.setLoadWithOverviewMode(true);
        webSettings5.setSaveFormData(true);
        webSettings5.setJavaScriptEnabled(true);
        webSettings5.setJavaScriptCanOpenWindowsAutomatically(true); //支持通过JS打开新窗口
        webSettings5.setSupportZoom(true); //支持缩放，默认为true。
            webSettings5 = webView.getSettings();
        webSettings5.setDomStorageEnabled(true);
        webSettings5.setDatabaseEnabled(true);
        webView.getSettings().setUseWideViewPort(true);
        webView.getSettings().setLoadWithOverviewMode(true);
        webView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        webView.getSettings().setBuiltInZoomControls(true);

        // The cache path is the app's private files directory plus the suffix, for example
        // <filesDir>/webcache.
        String cacheDirPath = getFilesDir().getAbsolutePath() + APP_CACHE_DIRNAME;
        Log.i("cachePath", cacheDirPath);
        webSettings5.setAppCachePath(cacheDirPath); // 设置 Application Caches 缓存目录
        webSettings5.setAppCacheEnabled(true); // 开启 Application Caches 功能

        Log.i("databasepath", webSettings5.getDatabasePath()); //获得设置数据库路径

        String userAgent5 = webSettings5.getUserAgentString();
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public boolean onJsAlert(WebView webView, String url, String message, JsResult jsResult) {
                // The page's message becomes the dialog title; because the dialog is
                // non-cancelable, the close button, which confirms the result, is the only way to
                // release the script waiting on the alert.
                new android.app.AlertDialog.Builder(com.pelvebex.gold111.webview.this)
                        .setTitle(message)
                        .setPositiveButton("关闭", new
                                DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        jsResult.confirm();
                                    }
                                })
                        .setCancelable(false)
                        .show();
                // Returning true tells the WebView that the alert was handled here, so it shows no
                // dialog of its own.
                return true;
            }

            @Override
            public boolean onJsConfirm(WebView webView, String url, String message, final JsResult jsResult) {
                // Appends a question to the page's message; the positive button confirms and the
                // negative button cancels, which the page's confirm call receives as true or
                // false.
                new android.app.AlertDialog.Builder(webview.this)
                        .setTitle("温馨提示")
                        .setMessage(message + " , 确定吗？")
                        .setPositiveButton("确定访问", new
                                DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        jsResult.confirm();
                                    }
                                }).setNegativeButton("取消访问", new
                        DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                jsResult.cancel();
                            }
                        })
                        .setCancelable(false).show();
                return true;
            }

            @Override
            public boolean onJsPrompt(WebView view, String url, String message, String defaultValue,
                                      JsPromptResult result) {
                System.out.println(result);
                // Returning false leaves prompt dialogs to the WebView's default handling; the
                // result object is only printed.
                return false;
            }
        });
        Log.i("TAG5", "User Agent:" + userAgent5);

        // The extra must be present: getStringExtra returns null for a missing key, and contains
        // is called on the result directly.
        String urlweburle = getIntent().getStringExtra("mbernp");
        Log.d("VOLLEYmn", "onResponse: "+ urlweburle);
        // Branch order matters because the first matching substring wins. A string containing both
        // SAPlatform and http is rendered as HTML, not loaded as a URL.
        if (urlweburle.contains("SAPlatform")) {
            // With a null base URL, the string itself is rendered as an HTML document.
            webView.loadDataWithBaseURL(null,urlweburle,"text/html","UTF-8",null);
        } else if (urlweburle.contains("error")) {
            AlertDialog.Builder builder = new AlertDialog.Builder(com.pelvebex.gold111.webview.this);
            builder.setMessage("游戏异常，请联系客服谢谢  !!");
            builder.setPositiveButton("关闭", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                    finish();
                }
            }).show();
        } else if (urlweburle.contains("您的账号已在其他设备登陆")) {
            AlertDialog.Builder builder = new AlertDialog.Builder(com.pelvebex.gold111.webview.this);
            builder.setMessage("系统检测到您的账号已在其他设备登陆，若不是本人操作请您及时修改密码 !!");
            builder.setPositiveButton("关闭", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                    settings2 = MainActivity.getInstance().getSharedPreferences("data", MODE_PRIVATE);
                    // commit writes synchronously, so both values are stored before MainActivity
                    // is restarted below.
                    settings2.edit().putString("singin", "0").commit();

                    settings2 = MainActivity.getInstance().getSharedPreferences("data", MODE_PRIVATE);
                    settings2.edit().putString("sessionidField", "").commit();
                    u = settings2.getString("singin", "0");
                    Log.d("signin123", "onCreate123: " + signin);
                     // Starts a new MainActivity from the stored instance and finishes that
                     // instance; this activity is not finished in this branch.
                     Intent intent = new Intent(MainActivity.getInstance(), MainActivity.class);
                     MainActivity.getInstance().startActivity(intent);
                     MainActivity.getInstance().finish();
                    ((TextView) MainActivity.getInstance().findViewById(R.id.money)).clearComposingText();
                }
            }).show();
        } else if (urlweburle.contains("http")) {
            // Reached only by strings containing http that matched none of the earlier checks;
            // later link clicks and redirects pass through shouldOverrideUrlLoading.
            webView.loadUrl(urlweburle);

        } else {

            AlertDialog.Builder builder = new AlertDialog.Builder(com.pelvebex.gold111.webview.this);
            // Any other string is shown as-is in the dialog, and closing the dialog finishes this
            // activity.
            builder.setMessage(urlweburle);
            builder.setPositiveButton("关闭", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                    finish();
                }
            }).show();
        }


    }
}
