/*
 * Builds the XML bodies the app posts to its server and keeps one shared OkHttp client for sending
 * them. It also offers small UI helpers for alert dialogs, starting activities and opening links.
 * A caller first calls XmlRequest, which stores the built request in the static requestPost, and
 * then passes that field to Client right away, since the next XmlRequest call replaces it. The
 * isLoginOtherDevice dialog resets the saved sign-in values in the "data" preferences before it
 * restarts MainActivity.
 */
package com.pelvebex.gold111;

import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.util.Log;

import java.util.HashMap;
import java.util.concurrent.TimeUnit;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

public class Soap {
    /**
     * One client with 30-second connect, read and write timeouts, used by callers through
     * Soap.Client.
     */
    static OkHttpClient Client = new OkHttpClient().newBuilder().connectTimeout(30, TimeUnit.SECONDS).readTimeout(30, TimeUnit.SECONDS).writeTimeout(30, TimeUnit.SECONDS).build();
    public static Request requestPost;
    public static SharedPreferences settings;

    /**
     * Builds <request action='...'><element>, then one properties element per map entry, then the
     * station entry last. For example, action record with uid=a&b gives ...<properties
     * name='uid'>a&amp;b</properties>.... Entry order follows HashMap iteration, not insertion
     * order, and each value must be non-null because toString is called on it.
     */
    public static void XmlRequest(String Apimethod, String Action, final HashMap Parameters) {
        String url = MainActivity.URL + Apimethod;
        MediaType mediaType = MediaType.parse("text/xml; charset=utf-8");
        String Content = "<?xml version='1.0' encoding='UTF-8'?>";
        Content += "<request action='" + escapeXml(Action) + "'><element>";
        for (Object name : Parameters.keySet()) {
            Content += "<properties name='" + escapeXml(name) + "'>" + escapeXml(Parameters.get(name).toString()) + "</properties>";
        }
        Content += "<properties name='station'>" + escapeXml(MainActivity.station) + "</properties></element></request>";
        Log.d("Soap", "XmlRequest: " + Action + "\n" + url);
        RequestBody body = RequestBody.create(mediaType, Content);
        requestPost = new Request.Builder().url(url).post(body).build();
    }

    // 轉義XML特殊字元
    private static String escapeXml(Object value) {
        // The ampersand is replaced first so the entities added by later replacements are not
        // escaped a second time: a<b becomes a&lt;b, whereas replacing & last would give
        // a&amp;lt;b. A null value becomes the text null through String.valueOf.
        return String.valueOf(value)
                .replace("&", "&amp;")
                .replace("<", "&lt;")
                .replace(">", "&gt;")
                .replace("'", "&apos;")
                .replace("\"", "&quot;");
    }

    public static void Message(String msg, Context instance) {
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(instance);
        dialogBuilder.setMessage(msg);
        dialogBuilder.setCancelable(false);
        dialogBuilder.setPositiveButton(MainActivity.getInstance().getString(R.string.dialog_confirm), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                dialog.dismiss();
            }
        }).show();
    }

    public static Intent intent;

    public static void starActivity(String key, String name, Context instance, Class activity) {
        intent = new Intent();
        intent.putExtra(key, name);
        intent.setClass(instance, activity);
        instance.startActivity(intent);
    }

    /**
     * The dialog can't be cancelled. Its only button stores singin as 0 and an empty
     * sessionidField, then starts a new MainActivity and finishes the current MainActivity
     * instance.
     */
    public static void isLoginOtherDevice(String msg) {
        android.support.v7.app.AlertDialog.Builder dialogBuilder = new android.support.v7.app.AlertDialog.Builder(MainActivity.getInstance());
        dialogBuilder.setMessage(msg);
        dialogBuilder.setCancelable(false);
        dialogBuilder.setPositiveButton(MainActivity.getInstance().getString(R.string.Close), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                dialog.dismiss();
                Soap.settings = MainActivity.getInstance().getSharedPreferences("data", Context.MODE_PRIVATE);
                Soap.settings.edit().putString("singin", "0").apply();
                Soap.settings.edit().putString("sessionidField", "").apply();

                Intent loginotherintent = new Intent(MainActivity.getInstance(), MainActivity.class);
                MainActivity.getInstance().startActivity(loginotherintent);
                MainActivity.getInstance().finish();
            }
        }).show();
    }
    public static void open_URL(String url_type,Context instance ) {

        Intent n = new Intent(Intent.ACTION_VIEW, Uri.parse(url_type));
        n.addCategory(Intent.CATEGORY_BROWSABLE);
        n.addCategory(Intent.CATEGORY_DEFAULT);
        n.setData(Uri.parse(url_type));
        // If no installed app can open the link, the exception is caught and the call does
        // nothing.
        try {
            instance.startActivity(n);
        } catch (ActivityNotFoundException ane) {

        }
    }
}
