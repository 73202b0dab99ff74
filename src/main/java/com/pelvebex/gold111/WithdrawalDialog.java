/*
 * Runs the deposit-account confirmation dialog: the user confirms a chosen receiving account, the
 * choice is posted as an XML request and the server's answer is shown. Data arrives before
 * submission through two static setters, withdrawal_data for the payment button and choose_data
 * for the picked account, and choose_data also builds the confirmation text. show builds the
 * non-cancelable dialog plus a static loading dialog, then asks WithdrawalActivity to fill one of
 * two account views. bankchoose sends the request with OkHttp and, on the success text, chains
 * checkfinalDeposit, which reads a payid from a JSON reply; both hop to the UI thread before
 * touching views.
 */
package com.pelvebex.gold111;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.gmail.samehadar.iosdialog.IOSDialog;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class WithdrawalDialog implements
        DialogInterface.OnCancelListener, View.OnClickListener {
    private Context mContext = null;
    private int mResId;
    private Button dialog_btn;
    private Button bank_submit;
    private LinearLayout linedown_choose;
    /**
     * Static and replaced by each show; the response handlers dismiss the dialog through this
     * field.
     */
    public static Dialog mDialog;
    String signin = "";
    /**
     * Built by choose_data and shown as the message of bank_submit's confirmation dialog.
     */
    private static String bank_submit_msg;
    //Button Data
    private static String get_payway;
    private static String get_channel;
    private static String get_payment;
    //choose Data
    private static String get_bankname;
    private static String get_cname;
    private static String get_place;
    private static String get_bankno;
    private ScrollView choose_view;
    private ImageView guid_qr;


    /**
     * Loading dialog shown by bankchoose and dismissed in each callback path of both requests;
     * static, so the instance from the latest show is the one used.
     */
    private static IOSDialog iosDialog2;

    WithdrawalDialog(Context context) {
        mContext = context;
    }

    public WithdrawalDialog imageRes(int resId) {
        mResId = resId;
        return this;
    }

    public WithdrawalDialog show() {
// 創建一個Dialog
        mDialog = new Dialog(mContext, R.style.MyDialog);
        iosDialog2 = new IOSDialog.Builder(mContext)
                .build();
        // Not cancelable, so the user cannot close the spinner while a request is running.
        iosDialog2.setCancelable(false);
        iosDialog2.setCanceledOnTouchOutside(false);
        iosDialog2.setContentView(R.layout.gifview);
// 為Dialog設置視圖顯示
        mDialog.setContentView(R.layout.withdrawal_dialog);
// 點擊屏幕和返回按鍵時Dialog不消失
        mDialog.setCancelable(false);
        mDialog.setCanceledOnTouchOutside(false);

        dialog_btn = (Button) mDialog.findViewById(R.id.dialog_btn);
        dialog_btn.setOnClickListener(this);
        bank_submit = (Button) mDialog.findViewById(R.id.bank_submit);
        bank_submit.setOnClickListener(this);
        choose_view = (ScrollView) mDialog.findViewById(R.id.choose_view);
        linedown_choose = (LinearLayout) mDialog.findViewById(R.id.linedown_choose);

        mDialog.setOnCancelListener(this);
// 顯示Dialog
        mDialog.show();
        // Looked up after show; a long press saves WithdrawalActivity.guid_image through saveImage
        // and returns true to consume the event.
        guid_qr = (ImageView)mDialog.findViewById(R.id.guid_qr);
        guid_qr.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                saveImage();
                return true;
            }
        });
        // bankway picks the layout: false shows the scrolling account list and calls bankInfo,
        // true shows linedown_choose and calls bankInfo2; choose_data formats its message on the
        // same flag.
        if (!WithdrawalActivity.bankway) {
            choose_view.setVisibility(View.VISIBLE);
            linedown_choose.setVisibility(View.GONE);
            WithdrawalActivity.bankInfo();
        } else {
            choose_view.setVisibility(View.GONE);
            linedown_choose.setVisibility(View.VISIBLE);
            WithdrawalActivity.bankInfo2();
        }
        return this;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        mDialog.dismiss();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.dialog_btn:
                mDialog.dismiss();
                // Clearing check_choose on close means the next dialog starts with no account
                // marked as chosen.
                WithdrawalActivity.check_choose = false;
                break;

            case R.id.bank_submit:
                // check_choose must be true before submitting; otherwise only a prompt to pick an
                // account is shown.
                if (WithdrawalActivity.check_choose == false) {
                    AlertDialog.Builder dialog = new AlertDialog.Builder(mContext);
                    dialog.setMessage("请点选所要存款帐户");
                    dialog.setCancelable(false);
                    dialog.setPositiveButton("确认", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    }).show();
                } else {
                    AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
                    builder.setTitle("确认存款帐户");
                    builder.setMessage(bank_submit_msg);
                    // The positive slot carries the 取消 label and only closes the prompt; the
                    // negative slot carries 确认, sends the request with the account stored by
                    // choose_data, then clears check_choose.
                    builder.setPositiveButton("取消", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dilog, int id) {
                            dilog.dismiss();

                        }
                    });
                    builder.setNegativeButton("确认", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            bankchoose(get_bankname, get_cname, get_bankno);
                            WithdrawalActivity.check_choose = false;
                        }
                    });
                    builder.show();

                }
                break;
        }

    }

    /**
     * Keeps the payment button's values for the next bankchoose request; they stay until the next
     * call overwrites them.
     */
    public static void withdrawal_data(String payway, String channel, String payment) {
        get_payway = payway;
        get_channel = channel;
        get_payment = payment;

    }

    public static void choose_data(String bankname, String cname, String place, String bankno) {
        get_bankname = bankname;
        get_cname = cname;
        get_place = place;
        get_bankno = bankno;
        String inputs = WithdrawalActivity.input_money.getText().toString();
        // The typed amount is parsed and printed again, so leading zeros drop: for 0050 the
        // message shows 50. An empty, non-numeric or out-of-int-range entry throws
        // NumberFormatException here, before any message is built.
        String ensure_money = String.valueOf(Integer.parseInt(inputs));
        // Same bankway flag as show: the list case gives bank, payee, branch and account number,
        // the other case only the bank, each followed by the amount.
        if (!WithdrawalActivity.bankway) {
            bank_submit_msg = "银行: " + get_bankname + "\n收款人: " + get_cname + "\n开户行网点: " + get_place + "\n帐号: " + get_bankno + "\n存款金額: " + ensure_money;
        } else {
            bank_submit_msg = "银行: " + get_bankname + "\n存款金額: " + ensure_money;
        }
    }

    // 转义用户输入的文字，避免破坏XML请求
    private static String escapeXml(String text) {
        // Null passes through unchanged, and the string concatenation in bankchoose then writes
        // the text null into the element.
        if (text == null) {
            return null;
        }
        // & is replaced first so the & of the entities added afterwards is not escaped a second
        // time; for example a&b<c becomes a&amp;b&lt;c.
        return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;")
                .replace("'", "&apos;").replace("\"", "&quot;");
    }


    public void bankchoose(String vbankname, String vcname, String vbankno) {
        // The spinner is shown before any other work, so each path of the request must dismiss it;
        // both callbacks do.
        iosDialog2.show();
        final SharedPreferences idData;
        idData = MainActivity.getInstance().getSharedPreferences("data", Context.MODE_PRIVATE);
        // A missing idField or sessionidField is sent as the default text no value.
        String id = idData.getString("idField", "no value");
        String sessionid = MainActivity.getInstance().getSharedPreferences("data", Context.MODE_PRIVATE).getString("sessionidField", "no value");
        // A new client per call, with 30-second limits on connect, read and write.
        OkHttpClient client = new OkHttpClient()
                .newBuilder()
                .connectTimeout(30, TimeUnit.SECONDS)
                .readTimeout(30, TimeUnit.SECONDS)
                .writeTimeout(30, TimeUnit.SECONDS)
                .build();

        String url = MainActivity.URL + "APP_api/bankchoose_APP_api.aspx";
        MediaType mediaType = MediaType.parse("text/xml; charset=utf-8");
        // The request carries the payment button data, the deposit mode, the typed branch and
        // payee, the selected spinner item and the chosen account, each as a properties element
        // named for the server.
        String xml =
                "<?xml version='1.0' encoding='UTF-8'?>" +
                        "<request action='bankchoose'>" +
                        "<element>" +
                        "<properties name='uid'>" + id + "</properties>" +
                        "<properties name='payway'>" + escapeXml(get_payway) + "</properties>" + //WithdrawalDialog get
                        "<properties name='channel'>" + escapeXml(get_channel) + "</properties>" +
                        "<properties name='payment'>" + escapeXml(get_payment) + "</properties>" +
                        "<properties name='tmode'>" + WithdrawalActivity.dp_mode + "</properties>" +
                        "<properties name='session_code'>" + sessionid + "</properties>" +
                        "<properties name='txtsplace'>" + escapeXml(WithdrawalActivity.bank_place.getText().toString()) + "</properties>" + //WithdrawalActivity
                        "<properties name='txtName'>" + escapeXml(WithdrawalActivity.payee_name.getText().toString()) + "</properties>" +
                        "<properties name='bank1'>" + escapeXml(String.valueOf(WithdrawalActivity.bank_choose.getSelectedItem())) + "</properties>" +
                        "<properties name='Lastrbank'>" + escapeXml(vbankname) + "</properties>" + //choose get
                        "<properties name='Lastrcname'>" + escapeXml(vcname) + "</properties>" +
                        "<properties name='Lastrcode'>" + escapeXml(vbankno) + "</properties>" +
                        "<properties name='station'>" + MainActivity.station + "</properties>" +
                        "</element>" +
                        "</request>";

        final RequestBody body = RequestBody.create(mediaType, xml);
        final Request request = new Request.Builder().url(url).post(body).build();

        // enqueue runs the call on OkHttp's worker threads, so both callbacks post their view work
        // to MainActivity's UI thread.
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, final IOException e) {
                MainActivity.getInstance().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        iosDialog2.dismiss();
                        Log.e("HttpPo1234", "testHttpPost ... onFailure() e=" + String.valueOf(e));
                        AlertDialog.Builder dialog = new AlertDialog.Builder(MainActivity.getInstance());
                        dialog.setMessage("系统繁忙 请稍后再试");
                        dialog.setCancelable(false);
                        dialog.setPositiveButton("确认", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        }).show();
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // Read on the worker thread; string() consumes the body, so it is read once and
                // the text is captured for the Runnable.
                final String bodystring = response.body().string();

                MainActivity.getInstance().runOnUiThread(new Runnable() {

                    @Override
                    public void run() {
                        // Only the text before the first < is used as the message: for
                        // 银行转帐提交成功<br/> the shown text is 银行转帐提交成功, and a body starting with <
                        // leaves an empty message that falls to the last branch.
                        String[] xmlArr = bodystring.split("<");
                        if (xmlArr[0] == null) {
                            return;
                        }
                        Log.d("deposit", "onResponse: " + xmlArr[0]);
                        // On the success text, closing the notice dismisses the dialog, clears the
                        // amount and branch fields, then asks checkfinalDeposit for the payid.
                        if (xmlArr[0].contains("银行转帐提交成功")) {
                            android.support.v7.app.AlertDialog.Builder builder = new android.support.v7.app.AlertDialog.Builder(mContext);
                            builder.setMessage(xmlArr[0]);
                            builder.setPositiveButton("关闭", new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dilog, int id) {
                                    dilog.dismiss();
                                    mDialog.dismiss();
                                    WithdrawalActivity.input_money.setText("");
                                    WithdrawalActivity.bank_place.setText("");
                                    checkfinalDeposit();
                                }
                            }).show();
                        } else if (xmlArr[0].contains("设备")) {
                            // A message mentioning the device signs the user out: singin is set to
                            // 0 and the session id is cleared, each committed synchronously, then
                            // MainActivity is restarted and the current instance finished.
                            android.support.v7.app.AlertDialog.Builder builder = new android.support.v7.app.AlertDialog.Builder(mContext);
                            builder.setMessage(xmlArr[0]);
                            builder.setPositiveButton("关闭", new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dilog, int id) {
                                    dilog.dismiss();
                                    SharedPreferences settings = MainActivity.getInstance().getSharedPreferences("data", 0);
                                    settings.edit().putString("singin", "0").commit();
                                    settings.edit().putString("sessionidField", "").commit();
                                    MainActivity.signinu = settings.getString("singin", "0");

                                    Intent intent = new Intent(MainActivity.getInstance(), com.pelvebex.gold111.MainActivity.class);
                                    MainActivity.getInstance().startActivity(intent);
                                    MainActivity.getInstance().finish();
                                    TextView money = (TextView) MainActivity.getInstance().findViewById(R.id.money);
                                    money.clearComposingText();
                                }
                            }).show();
                        } else {
                            // Any other message is shown, and closing it dismisses the dialog and
                            // clears the fields without the payid lookup.
                            android.support.v7.app.AlertDialog.Builder builder = new android.support.v7.app.AlertDialog.Builder(mContext);
                            builder.setMessage(xmlArr[0]);
                            builder.setPositiveButton("关闭", new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dilog, int id) {
                                    dilog.dismiss();
                                    mDialog.dismiss();
                                    WithdrawalActivity.input_money.setText("");
                                    WithdrawalActivity.bank_place.setText("");
                                }
                            }).show();
                        }
                        // Runs right after the notice is shown in all three branches, not when the
                        // notice is closed.
                        iosDialog2.dismiss();
                    }

                });
            }
        });

    }

    /**
     * Posts uid, session and station; if the reply's text before the first < is JSON with payid,
     * stores that value in WithdrawalActivity.payid and shows payid_view.
     */
    public void checkfinalDeposit() {
        String id = MainActivity.getInstance().getSharedPreferences("data",
                Context.MODE_PRIVATE).getString("idField", "no value");
        String sessionid = MainActivity.getInstance().getSharedPreferences("data", Context.MODE_PRIVATE).getString("sessionidField", "no value");

        OkHttpClient client = new OkHttpClient()
                .newBuilder()
                .connectTimeout(30, TimeUnit.SECONDS)
                .readTimeout(30, TimeUnit.SECONDS)
                .writeTimeout(30, TimeUnit.SECONDS)
                .build();
        String url = MainActivity.URL + "APP_api/checkfinalDeposit_APP_api.aspx";
        MediaType mediaType = MediaType.parse("text/xml; charset=utf-8");
        String xml =
                "<?xml version='1.0' encoding='UTF-8'?>" +
                        "<request action='checkfinalDeposit'>" +
                        "<element>" +
                        "<properties name='uid'>" + id + "</properties>" +
                        "<properties name='session_code'>" + sessionid + "</properties>" +
                        "<properties name='station'>" + MainActivity.station + "</properties>" +
                        "</element>" +
                        "</request>";

        RequestBody body = RequestBody.create(mediaType, xml);
        final Request request = new Request.Builder().url(url).post(body).build();
        Log.d("checkfinalDeposit", "onClick: " + url);
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                MainActivity.getInstance().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Only hides the spinner; no message is shown when this lookup fails.
                        iosDialog2.dismiss();
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                final String bodystring = response.body().string();
                MainActivity.getInstance().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        iosDialog2.dismiss();
                        String[] xmlArr = bodystring.split("<");
                        try {
                            JSONObject jsonObject = new JSONObject();
                            // A reply {"payid":"A1"}<...> gives xmlArr[0] {"payid":"A1"} and payid
                            // A1; non-JSON text or a missing payid key throws JSONException and
                            // returns before payid_view is made visible.
                            jsonObject = new JSONObject(xmlArr[0]);
                            WithdrawalActivity.payid = jsonObject.getString("payid");
                        } catch (JSONException e) {
                            e.printStackTrace();
                            return;
                        }
                        WithdrawalActivity.payid_view.setVisibility(View.VISIBLE);
                    }
                });
            }
        });
    }
    /**
     * Saves the bitmap held in WithdrawalActivity.guid_image and reports the boolean result of
     * ImgUtils.saveImageToGallery as a short toast.
     */
    private void saveImage() {
        Bitmap bitmap = WithdrawalActivity.guid_image;
        if (ImgUtils.saveImageToGallery(mContext, bitmap)) {
            Toast.makeText(mContext, "保存图片成功", Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(mContext, "保存图片失败，请稍后重试", Toast.LENGTH_SHORT).show();
        }
    }

}
