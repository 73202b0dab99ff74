/*
 * Forwards each WebView download URL to Soap.open_URL with the MainActivity instance and ignores
 * the other download details.
 */
package com.pelvebex.gold111;

import android.webkit.DownloadListener;

//网页发起的下载交给系统处理
public class MyWebViewDownLoadListener implements DownloadListener {
    @Override
    public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
        Soap.open_URL(url, MainActivity.getInstance());
    }
}
