/*
 * Shows a two-tab activity dialog. The first tab lists promotion buttons built from a JSON list
 * that is fetched from the "ptt" endpoint and cached in SharedPreferences under "pttdata". The
 * second tab loads a promotions page in a WebView. show builds the dialog and a loading overlay
 * (iosDialog2), starts htmlptt and wires the tab buttons to onClick, which swaps the visible
 * container. htmlptt draws cached data at once through pttview and refreshes the cache from the
 * network, while htmlView loads the web page. mDialog, iosDialog2 and Btn are static, so each show
 * replaces what earlier instances used.
 */
package com.pelvebex.gold111;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.net.http.SslError;
import android.os.Build;
import android.support.v7.app.AppCompatActivity;
import android.util.DisplayMetrics;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.LinearLayout;

import com.gmail.samehadar.iosdialog.IOSDialog;

import java.io.IOException;
import java.util.HashMap;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ActivityDialog extends AppCompatActivity implements DialogInterface.OnCancelListener, View.OnClickListener {
    /**
     * Set to true once a page in webview2 finishes loading; after that, htmlView stops showing the
     * loading overlay on later visits to the second tab.
     */
    Boolean loading = false;
    private Context mContext;
    private Button bg_activity1, bg_activity2; //活动
    private LinearLayout wonderful, weblinlayout, weblinlayout2;
    public static Dialog mDialog;
    private WebView webview2;
    /**
     * Loading overlay shared by the network callback and the WebView client, both of which dismiss
     * it.
     */
    private static IOSDialog iosDialog2;
    public static boolean close_bg;
    /**
     * Holds one button per entry of the last parsed "data" array, indexed by position, and is
     * replaced on each pttview render.
     */
    public static Button[] Btn;
    private HashMap hashMap = new HashMap();

    public ActivityDialog(Context context) {
        this.mContext = context;
    }

    public ActivityDialog show() {
        mDialog = new Dialog(mContext, R.style.MyDialog);
        mDialog.setContentView(R.layout.dialog_activity);
        // The overlay is built here but shown only by htmlView.
        iosDialog2 = new IOSDialog.Builder(mContext)
                .build();
        iosDialog2.setCancelable(true);
        iosDialog2.setCanceledOnTouchOutside(true);
        iosDialog2.setContentView(R.layout.gifview);

        weblinlayout = (LinearLayout) mDialog.findViewById(R.id.weblinlayout);
        weblinlayout2 = (LinearLayout) mDialog.findViewById(R.id.weblinlayout2);
        mDialog.setCancelable(true);
        mDialog.setCanceledOnTouchOutside(true);

        // weblinlayout must already be found before this call, because pttview can run at once and
        // sets weblinlayout's height.
        htmlptt(); //活动內容

        Button dialog_btn = (Button) mDialog.findViewById(R.id.dialog_btn);
        dialog_btn.setOnClickListener(this);

        bg_activity1 = (Button) mDialog.findViewById(R.id.bg_activity1);
        bg_activity1.setOnClickListener(this);//活动內容
        bg_activity2 = (Button) mDialog.findViewById(R.id.bg_activity2);
        bg_activity2.setOnClickListener(this);
        wonderful = (LinearLayout) mDialog.findViewById(R.id.bg_wonderful);
        mDialog.setOnCancelListener(this);

        NavigationBarUtil.focusNotAle(mDialog.getWindow());
        mDialog.show();
        NavigationBarUtil.hideNavigationBar(mDialog.getWindow());
        NavigationBarUtil.clearFocusNotAle(mDialog.getWindow());

        return this;
    }



    @Override
    public void onCancel(DialogInterface dialog) {
        mDialog.dismiss();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.dialog_btn:
                mDialog.dismiss();
                break;
            case R.id.bg_activity1:
                // On the first tab, its own button is disabled so repeat taps do nothing, the
                // other button is re-enabled, and the list container takes the place of the web
                // container.
                wonderful.setBackgroundResource(R.drawable.wonderful_activity_unselected);
                bg_activity1.setEnabled(false);
                bg_activity2.setEnabled(true);
                weblinlayout2.setVisibility(View.GONE);
                weblinlayout.setVisibility(View.VISIBLE);
                break;
            case R.id.bg_activity2:
                bg_activity1.setEnabled(true);
                bg_activity2.setEnabled(false);
                // Runs on every switch to the second tab, so webview2 is set up again and the page
                // reloads each time; only the overlay is skipped after the first finished load.
                htmlView();
                wonderful.setBackgroundResource(R.drawable.wonderful_activity_selected);
                weblinlayout.setVisibility(View.GONE);
                weblinlayout2.setVisibility(View.VISIBLE);
                break;
            default:
                break;
        }
    }

    /**
     * Draws from the cache right away (the last line) and fetches fresh data in the background.
     * When the cache was empty, the response is stored and pttview is posted to the UI thread;
     * otherwise the new data is only stored and appears at the next render.
     */
    public void htmlptt() {
        final SharedPreferences settings = MainActivity.getInstance().getSharedPreferences("data", 0);
        // Soap.XmlRequest is called before the enqueue, which sends Soap.requestPost; the
        // parameter map passed here is empty.
        Soap.XmlRequest("APP_api/ptt_APP_api.aspx","ptt", hashMap);
        Soap.Client.newCall(Soap.requestPost).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // A network failure leaves both the cache and the screen unchanged.
                if (MainActivity.getInstance() == null) return;
                MainActivity.getInstance().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                    }
                });
            }

            @Override
            public void onResponse(Call call, final Response response) throws IOException {
                // The overlay is dismissed on any response, before the body is read.
                iosDialog2.dismiss();
                String responseString = response.body().string();
                // An empty body is ignored, so it never overwrites a cached list.
                if (!"".equals(responseString)) {
                    // Render immediately only when nothing was cached before
                    if ("".equals(settings.getString("pttdata", ""))) {
                        settings.edit().putString("pttdata", responseString).commit();
                        MainActivity.getInstance().runOnUiThread(() -> pttview());
                    }
                    // This runs in both branches, so on a first run the same value is written
                    // twice.
                    settings.edit().putString("pttdata", responseString).commit();
                }
            }
        });
        // Runs before the response arrives; with an empty cache, new JSONObject("") throws a
        // JSONException that pttview catches, so nothing is drawn until the callback posts
        // pttview.
        pttview();
    }

    public void htmlView() {
        if (!loading) {
            NavigationBarUtil.focusNotAle(iosDialog2.getWindow());
            iosDialog2.show();
            NavigationBarUtil.hideNavigationBar(iosDialog2.getWindow());
            NavigationBarUtil.clearFocusNotAle(iosDialog2.getWindow());
        }
        webview2 = (WebView) mDialog.findViewById(R.id.webview2);
        // setMixedContentMode exists only from API 21; there, mixed content is never allowed.
        if (Build.VERSION.SDK_INT >= 21) {
            webview2.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
        }
        WebSettings webSettings = webview2.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setSupportZoom(true);//设置缩放工具是适用
        webSettings.setBuiltInZoomControls(true);
        webSettings.setDisplayZoomControls(false);
        webview2.setDownloadListener(new MyWebViewDownLoadListener());
        webview2.setWebChromeClient(new WebChromeClient());
        webview2.setLayerType(View.LAYER_TYPE_HARDWARE, null);
        webview2.setBackgroundColor(0xffffffff);
        webview2.getSettings().setUseWideViewPort(true);
        webview2.getSettings().setLoadWithOverviewMode(true);
        webview2.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        webview2.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                return super.shouldOverrideUrlLoading(view, url);
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // Any SSL error cancels the load and hides the overlay.
                handler.cancel();
                iosDialog2.dismiss();
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                iosDialog2.dismiss();
                webview2.setVisibility(View.VISIBLE);
                webview2.setLayerType(View.LAYER_TYPE_HARDWARE, null);
                super.onPageFinished(view, url);
                // From here on, htmlView skips the overlay.
                loading = true;
            }
        });
        // The page URL is MainActivity.mobiURL followed by "promotions_app.aspx".
        webview2.loadUrl(MainActivity.mobiURL + "promotions_app.aspx");
    }

    /**
     * Builds one button per entry of the cached "data" array inside addview, each labelled with
     * "pname" and linked to its "detail" HTML. The first entry starts selected and its HTML loads
     * into the webview at once. Tapping a button resets every button to unselected styling,
     * highlights that one and loads its HTML. A missing key or malformed JSON ends the loop at
     * that entry through the catch, and buttons already added stay.
     */
    public void pttview() {
        final WebView view = (WebView) mDialog.findViewById(R.id.webview);
        view.setBackgroundColor(0x00000000);
        final SharedPreferences settings = MainActivity.getInstance().getSharedPreferences("data", 0);
        final String pttData = settings.getString("pttdata", "");
        MainActivity.getInstance().runOnUiThread(() -> {
            JSONObject jsonObject1 = null;
            try {
                jsonObject1 = new JSONObject(pttData);
                JSONArray jsonArray = jsonObject1.getJSONArray("data");
                ((LinearLayout) mDialog.findViewById(R.id.addview)).removeAllViews(); //首次回覆与缓存可能都会画一次，只留一份
                // Sized to the array so that indexes 0 to length-1 line up with the loop.
                Btn = new Button[jsonArray.length()];
                if (jsonArray.length() != 0) {
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject jsonObject = jsonArray.getJSONObject(i);
                        String pname = jsonObject.getString("pname");
                        final String detail = jsonObject.getString("detail");
                        final LinearLayout layout = (LinearLayout) mDialog.findViewById(R.id.addview);
                        Btn[i] = new Button(MainActivity.getInstance());
                        Btn[i].setId(i);
                        Btn[i].setText(pname);
                        Btn[i].setTextColor(Color.rgb(0,0,0));
                        Btn[i].setTag(i);
                        Btn[i].setBackgroundResource(R.drawable.bg_button_unselected);
                        if (i == 0) {
                            // The detail HTML gets a viewport meta tag and an img max-width rule
                            // in front, so it fits the view width.
                            String str = "<header><meta name='viewport' content='width=device-width, initial-scale=1.0, maximum-scale=1.0, minimum-scale=1.0, user-scalable=no'>" +
                                    "<style>img{max-width:100%}</style></header>" + detail;
                            Btn[0].setBackgroundResource(R.drawable.bg_button_selected);
                            Btn[0].setTextColor(Color.rgb(255,255,255));
                            view.loadDataWithBaseURL(null, str, "text/html", "UTF-8", null);
                            view.setBackgroundColor(0x00000000);
                        }
                        // 获取屏幕分辨率
                        DisplayMetrics dm = new DisplayMetrics();
                        MainActivity.getInstance().getWindowManager().getDefaultDisplay().getMetrics(dm);
                        int width = dm.widthPixels;
                        int height = dm.heightPixels;
                        weblinlayout.requestLayout();
                        // Sizes come from integer division of the screen size. On a 1080x1920
                        // screen, weblinlayout is 1920/6*4 = 1280 px tall and each button is
                        // 1080/11*2 = 196 px wide by 1920/13*2 = 294 px high. The same height is
                        // set on every iteration.
                        weblinlayout.getLayoutParams().height = (height / 6) * 4;
                        layout.addView(Btn[i], width / 11 * 2, height / 13 * 2);
                        // An effectively-final copy of i for the click lambda, which also captures
                        // its own detail string.
                        int finalI = i;
                        Btn[i].setOnClickListener(v -> {
                            String html= "<header><meta name='viewport' content='width=device-width, initial-scale=1.0, maximum-scale=1.0, minimum-scale=1.0, user-scalable=no'>" +
                                    "<style>img{max-width:100%}</style></header>" + detail;
                            // Bounded by this render's jsonArray length, which matches the size of
                            // Btn.
                            for (int j = 0; j < jsonArray.length(); j++) {
                                Btn[j].setBackgroundResource(R.drawable.bg_button_unselected);
                                Btn[j].setTextColor(Color.rgb(0,0,0));
                            }
                            Btn[finalI].setBackgroundResource(R.drawable.bg_button_selected);
                            Btn[finalI].setTextColor(Color.rgb(255,255,255));
                            view.loadDataWithBaseURL(null,html,"text/html","UTF-8",null);
                            view.setBackgroundColor(0x00000000);
                        });
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        });
    }
}
