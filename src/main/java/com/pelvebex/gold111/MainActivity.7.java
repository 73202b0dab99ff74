package com.pelvebex.gold111;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.AppCompatActivity;
import android.text.Html;
import android.view.View;
import android.webkit.ValueCallback;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;
import java.util.TimerTask;
import pub.devrel.easypermissions.EasyPermissions;

public class MainActivity extends AppCompatActivity implements View.OnClickListener, EasyPermissions.PermissionCallbacks {

    private Handler handler;
    private TimerTask task;


    public void jstest(View view) {
        // 用 WebView 实现
        WebView webView = (WebView) view.findViewById(R.id.jsRUN);
        final TextView T1 = (TextView) view.findViewById(R.id.T1);
        final TextView T2 = (TextView) view.findViewById(R.id.T2);
        final TextView T3 = (TextView) view.findViewById(R.id.T3);
        final TextView T4 = (TextView) view.findViewById(R.id.T4);
        final TextView T5 = (TextView) view.findViewById(R.id.T5);
        final TextView T6 = (TextView) view.findViewById(R.id.T6);
        final TextView T7 = (TextView) view.findViewById(R.id.T7);
        final TextView T8 = (TextView) view.findViewById(R.id.T8);
        final TextView T9 = (TextView) view.findViewById(R.id.T9);
        final TextView T10 = (TextView) view.findViewById(R.id.T10);
        final TextView T11 = (TextView) view.findViewById(R.id.T11);
        final TextView T12 = (TextView) view.findViewById(R.id.T12);
        final TextView T13 = (TextView) view.findViewById(R.id.T13);
        final TextView T14 = (TextView) view.findViewById(R.id.T14);
        final TextView T15 = (TextView) view.findViewById(R.id.T15);
        final TextView T16 = (TextView) view.findViewById(R.id.T16);
        final TextView T17 = (TextView) view.findViewById(R.id.T17);
        final TextView T18 = (TextView) view.findViewById(R.id.T18);
        final TextView T19 = (TextView) view.findViewById(R.id.T19);
        final TextView T20 = (TextView) view.findViewById(R.id.T20);
        final TextView T21 = (TextView) view.findViewById(R.id.T21);
        final TextView T22 = (TextView) view.findViewById(R.id.T22);
        final TextView T23 = (TextView) view.findViewById(R.id.T23);
        final TextView T24 = (TextView) view.findViewById(R.id.T24);
        final TextView T25 = (TextView) view.findViewById(R.id.T25);
        final TextView T26 = (TextView) view.findViewById(R.id.T26);
        final TextView T27 = (TextView) view.findViewById(R.id.T27);
        final TextView T28 = (TextView) view.findViewById(R.id.T28);
        final TextView T29 = (TextView) view.findViewById(R.id.T29);
        final TextView T30 = (TextView) view.findViewById(R.id.T30);
        final TextView T31 = (TextView) view.findViewById(R.id.T31);
        final TextView T32 = (TextView) view.findViewById(R.id.T32);
        final TextView T33 = (TextView) view.findViewById(R.id.T33);
        final TextView T34 = (TextView) view.findViewById(R.id.T34);
        final TextView T35 = (TextView) view.findViewById(R.id.T35);
        final TextView T36 = (TextView) view.findViewById(R.id.T36);
        final TextView T37 = (TextView) view.findViewById(R.id.T37);
        WebSettings settings = webView.getSettings();
        settings.setDefaultTextEncodingName("UTF-8");
        // 启用js功能
        settings.setJavaScriptEnabled(true);
        if (Build.VERSION.SDK_INT >= 21)// lollipop 5.0 系统
        {
            // 5.0以上按兼容模式加载http和https混合的页面
            settings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        // 执行网页加载
        webView.loadUrl("https://www.jackpot-source.example/new_jackpot.aspx");
        // 把所有的连接都在webview中执行
        webView.setWebViewClient(new WebViewClient() {
            // 页面加载完毕执行的方法
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // 后续执行的程序
                StartTimer();
            }
        });
        // 在 handle 中实现，收到 js 执行结果的回调函数中更新 TEXTVIEW
        handler = new Handler() {
            public void handleMessage(Message msg) {
                webView.evaluateJavascript("document.getElementById('t1').innerHTML", new ValueCallback<String>() {
                    @Override
                    public void onReceiveValue(String value) {
                        value = value.replace("\"", "");
                        T1.setText(Html.fromHtml("<font color=#ffffff>奖金巨人</font><br><font color=#FBBE65>"+value+"</font></br>",0));
                    }
                });
                webView.evaluateJavascript("document.getElementById('t2').innerHTML", new ValueCallback<String>() {
                    @Override
                    public void onReceiveValue(String value) {
                        value = value.replace("\"", "");
                        T2.setText(Html.fromHtml("<font color=#ffffff>海滨嘉年华</font><br><font color=#FBBE65>"+value+"</font></br>",0));                            }
                });
                webView.evaluateJavascript("document.getElementById('t3').innerHTML", new ValueCallback<String>() {
                    @Override
                    public void onReceiveValue(String value) {
                        value = value.replace("\"", "");
                        T3.setText(Html.fromHtml("<font color=#ffffff>古怪猴子积宝财池</font><br><font color=#FBBE65>"+value+"</font></br>",0));
                    }
                });
                webView.evaluateJavascript("document.getElementById('t5').innerHTML", new ValueCallback<String>() {
                    @Override
                    public void onReceiveValue(String value) {
                        value = value.replace("\"", "");
                        T5.setText(Html.fromHtml("<font color=#ffffff>泰国佛寺</font><br><font color=#FBBE65>"+value+"</font></br>",0));
                    }
                });
                webView.evaluateJavascript("document.getElementById('t7').innerHTML", new ValueCallback<String>() {
                    @Override
                    public void onReceiveValue(String value) {
                        value = value.replace("\"", "");
                        T7.setText(Html.fromHtml("<font color=#ffffff>众神时代：狂暴4</font><br><font color=#FBBE65>"+value+"</font></br>",0));
                    }
                });
                webView.evaluateJavascript("document.getElementById('t9').innerHTML", new ValueCallback<String>() {
                    @Override
                    public void onReceiveValue(String value) {
                        value = value.replace("\"", "");
                        T9.setText(Html.fromHtml("<font color=#ffffff>众神时代</font><br><font color=#FBBE65>"+value+"</font></br>",0));
                    }
                });
                webView.evaluateJavascript("document.getElementById('t11').innerHTML", new ValueCallback<String>() {
                    @Override
                    public void onReceiveValue(String value) {
                        value = value.replace("\"", "");
                        T11.setText(Html.fromHtml("<font color=#ffffff>宝箱满满</font><br><font color=#FBBE65>"+value+"</font></br>",0));
                    }
                });
                webView.evaluateJavascript("document.getElementById('t13').innerHTML", new ValueCallback<String>() {
                    @Override
                    public void onReceiveValue(String value) {
                        value = value.replace("\"", "");
                        T13.setText(Html.fromHtml("<font color=#ffffff>欢乐积宝彩池</font><br><font color=#FBBE65>"+value+"</font></br>",0));
                    }
                });
                webView.evaluateJavascript("document.getElementById('t15').innerHTML", new ValueCallback<String>() {
                    @Override
                    public void onReceiveValue(String value) {
                        value = value.replace("\"", "");
                        T15.setText(Html.fromHtml("<font color=#ffffff>梦游仙境豪华版</font><br><font color=#FBBE65>"+value+"</font></br>",0));
                    }
                });
                webView.evaluateJavascript("document.getElementById('t17').innerHTML", new ValueCallback<String>() {
                    @Override
                    public void onReceiveValue(String value) {
                        value = value.replace("\"", "");
                        T17.setText(Html.fromHtml("<font color=#ffffff>六福兽</font><br><font color=#FBBE65>"+value+"</font></br>",0));
                    }
                });
                webView.evaluateJavascript("document.getElementById('t19').innerHTML", new ValueCallback<String>() {
                    @Override
                    public void onReceiveValue(String value) {
                        value = value.replace("\"", "");
                        T19.setText(Html.fromHtml("<font color=#ffffff>水晶鞋</font><br><font color=#FBBE65>"+value+"</font></br>",0));
                    }
                });
                webView.evaluateJavascript("document.getElementById('t21').innerHTML", new ValueCallback<String>() {
                    @Override
                    public void onReceiveValue(String value) {
                        value = value.replace("\"", "");
                        T21.setText(Html.fromHtml("<font color=#ffffff>紫色狂热</font><br><font color=#FBBE65>"+value+"</font></br>",0));
                    }
                });
                webView.evaluateJavascript("document.getElementById('t23').innerHTML", new ValueCallback<String>() {
                    @Override
                    public void onReceiveValue(String value) {
                        value = value.replace("\"", "");
                        T23.setText(Html.fromHtml("<font color=#ffffff>湛蓝深海彩池</font><br><font color=#FBBE65>"+value+"</font></br>",0));
                    }
                });
                webView.evaluateJavascript("document.getElementById('t25').innerHTML", new ValueCallback<String>() {
                    @Override
                    public void onReceiveValue(String value) {
                        value = value.replace("\"", "");
                        T25.setText(Html.fromHtml("<font color=#ffffff>翡翠公主</font><br><font color=#FBBE65>"+value+"</font></br>",0));
                    }
                });
                webView.evaluateJavascript("document.getElementById('t27').innerHTML", new ValueCallback<String>() {
                    @Override
                    public void onReceiveValue(String value) {
                        value = value.replace("\"", "");
                        T27.setText(Html.fromHtml("<font color=#ffffff>年年有余</font><br><font color=#FBBE65>"+value+"</font></br>",0));
                    }
                });
                webView.evaluateJavascript("document.getElementById('t29').innerHTML", new ValueCallback<String>() {
                    @Override
                    public void onReceiveValue(String value) {
                        value = value.replace("\"", "");
                        T29.setText(Html.fromHtml("<font color=#ffffff>埃斯梅拉达</font><br><font color=#FBBE65>"+value+"</font></br>",0));
                    }
                });
                webView.evaluateJavascript("document.getElementById('t31').innerHTML", new ValueCallback<String>() {
                    @Override
                    public void onReceiveValue(String value) {
                        value = value.replace("\"", "");
                        T31.setText(Html.fromHtml("<font color=#ffffff>加勒比扑克</font><br><font color=#FBBE65>"+value+"</font></br>",0));
                    }
                });
                webView.evaluateJavascript("document.getElementById('t33').innerHTML", new ValueCallback<String>() {
                    @Override
                    public void onReceiveValue(String value) {
                        value = value.replace("\"", "");
                        T33.setText(Html.fromHtml("<font color=#ffffff>粉红豹</font><br><font color=#FBBE65>" + value + "</font></br>",0));
                    }
                });
                webView.evaluateJavascript("document.getElementById('t35').innerHTML", new ValueCallback<String>() {
                    @Override
                    public void onReceiveValue(String value) {
                        value = value.replace("\"", "");
                        T35.setText(Html.fromHtml("<font color=#ffffff>五路财神</font><br><font color=#FBBE65>"+value+"</font></br>",0));
                    }
                });
                webView.evaluateJavascript("document.getElementById('t37').innerHTML", new ValueCallback<String>() {
                    @Override
                    public void onReceiveValue(String value) {
                        value = value.replace("\"", "");
                        T37.setText(Html.fromHtml("<font color=#ffffff>五虎将</font><br><font color=#FBBE65>"+value+"</font></br>",0));
                    }
                });

                webView.evaluateJavascript("document.getElementById('t4').innerHTML", new ValueCallback<String>() {
                    @Override
                    public void onReceiveValue(String value) {
                        value = value.replace("\"", "");
                        T4.setText(Html.fromHtml("<font color=#ffffff>魔镜与公主</font><br><font color=#FBBE65>"+value+"</font></br>",0));
                    }
                });

                webView.evaluateJavascript("document.getElementById('t6').innerHTML", new ValueCallback<String>() {
                    @Override
                    public void onReceiveValue(String value) {
                        value = value.replace("\"", "");
                        T6.setText(Html.fromHtml("<font color=#ffffff>魔豆赏金</font><br><font color=#FBBE65>"+value+"</font></br>",0));
                    }
                });
                webView.evaluateJavascript("document.getElementById('t8').innerHTML", new ValueCallback<String>() {
                    @Override
                    public void onReceiveValue(String value) {
                        value = value.replace("\"", "");
                        T8.setText(Html.fromHtml("<font color=#ffffff>众神时代：风暴之神</font><br><font color=#FBBE65>"+value+"</font></br>",0));
                    }
                });
                webView.evaluateJavascript("document.getElementById('t10').innerHTML", new ValueCallback<String>() {
                    @Override
                    public void onReceiveValue(String value) {
                        value = value.replace("\"", "");
                        T10.setText(Html.fromHtml("<font color=#ffffff>众神时代：奥林匹斯之王</font><br><font color=#FBBE65>"+value+"</font></br>",0));
                    }
                });
                webView.evaluateJavascript("document.getElementById('t12').innerHTML", new ValueCallback<String>() {
                    @Override
                    public void onReceiveValue(String value) {
                        value = value.replace("\"", "");
                        T12.setText(Html.fromHtml("<font color=#ffffff>猫王战赌城</font><br><font color=#FBBE65>"+value+"</font></br>",0));
                    }
                });
                webView.evaluateJavascript("document.getElementById('t14').innerHTML", new ValueCallback<String>() {
                    @Override
                    public void onReceiveValue(String value) {
                        value = value.replace("\"", "");
                        T14.setText(Html.fromHtml("<font color=#ffffff>酷炫水果</font><br><font color=#FBBE65>"+value+"</font></br>",0));
                    }
                });
                webView.evaluateJavascript("document.getElementById('t16').innerHTML", new ValueCallback<String>() {
                    @Override
                    public void onReceiveValue(String value) {
                        value = value.replace("\"", "");
                        T16.setText(Html.fromHtml("<font color=#ffffff>日日生财</font><br><font color=#FBBE65>"+value+"</font></br>",0));
                    }
                });
                webView.evaluateJavascript("document.getElementById('t18').innerHTML", new ValueCallback<String>() {
                    @Override
                    public void onReceiveValue(String value) {
                        value = value.replace("\"", "");
                        T18.setText(Html.fromHtml("<font color=#ffffff>角斗士积宝</font><br><font color=#FBBE65>"+value+"</font></br>",0));
                    }
                });
                webView.evaluateJavascript("document.getElementById('t20').innerHTML", new ValueCallback<String>() {
                    @Override
                    public void onReceiveValue(String value) {
                        value = value.replace("\"", "");
                        T20.setText(Html.fromHtml("<font color=#ffffff>印加帝国头奖</font><br><font color=#FBBE65>"+value+"</font></br>",0));
                    }
                });
                webView.evaluateJavascript("document.getElementById('t22').innerHTML", new ValueCallback<String>() {
                    @Override
                    public void onReceiveValue(String value) {
                        value = value.replace("\"", "");
                        T22.setText(Html.fromHtml("<font color=#ffffff>甜蜜派对</font><br><font color=#FBBE65>"+value+"</font></br>",0));
                    }
                });
                webView.evaluateJavascript("document.getElementById('t24').innerHTML", new ValueCallback<String>() {
                    @Override
                    public void onReceiveValue(String value) {
                        value = value.replace("\"", "");
                        T24.setText(Html.fromHtml("<font color=#ffffff>水果狂热</font><br><font color=#FBBE65>"+value+"</font></br>",0));
                    }
                });
                webView.evaluateJavascript("document.getElementById('t26').innerHTML", new ValueCallback<String>() {
                    @Override
                    public void onReceiveValue(String value) {
                        value = value.replace("\"", "");
                        T26.setText(Html.fromHtml("<font color=#ffffff>巨龙累积奖金轮盘赌</font><br><font color=#FBBE65>"+value+"</font></br>",0));
                    }
                });
                webView.evaluateJavascript("document.getElementById('t28').innerHTML", new ValueCallback<String>() {
                    @Override
                    public void onReceiveValue(String value) {
                        value = value.replace("\"", "");
                        T28.setText(Html.fromHtml("<font color=#ffffff>招财进宝积宝财池</font><br><font color=#FBBE65>"+value+"</font></br>",0));
                    }
                });
                webView.evaluateJavascript("document.getElementById('t30').innerHTML", new ValueCallback<String>() {
                    @Override
                    public void onReceiveValue(String value) {
                        value = value.replace("\"", "");
                        T30.setText(Html.fromHtml("<font color=#ffffff>遍地黄金</font><br><font color=#FBBE65>"+value+"</font></br>",0));
                    }
                });
                webView.evaluateJavascript("document.getElementById('t32').innerHTML", new ValueCallback<String>() {
                    @Override
                    public void onReceiveValue(String value) {
                        value = value.replace("\"", "");
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                            T32.setText(Html.fromHtml("<font color=#ffffff>钱钱钱</font><br><font color=#FBBE65>"+value+"</font></br>",0));
                        }
                    }
                });
                webView.evaluateJavascript("document.getElementById('t34').innerHTML", new ValueCallback<String>() {
                    @Override
                    public void onReceiveValue(String value) {
                        value = value.replace("\"", "");
                        T34.setText(Html.fromHtml("<font color=#ffffff>幸运直击</font><br><font color=#FBBE65>"+value+"</font></br>",0));
                    }
                });
                webView.evaluateJavascript("document.getElementById('t36').innerHTML", new ValueCallback<String>() {
                    @Override
                    public void onReceiveValue(String value) {
                        value = value.replace("\"", "");
                        T36.setText(Html.fromHtml("<font color=#ffffff>五福海盗</font><br><font color=#FBBE65>"+value+"</font></br>",0));
                    }
                });

                super.handleMessage(msg);
            }
        };
        // 定时向 handler 发送消息，触发数据刷新
        task = new TimerTask() {
            @Override
            public void run() {
                Message message = new Message();
                message.what = 1;
                handler.sendMessage(message);
            }
        };
    }



}
