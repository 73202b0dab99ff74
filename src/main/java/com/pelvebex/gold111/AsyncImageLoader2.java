/*
 * Fetches an image over HTTP on a new background thread through the shared Soap.Client, decodes it
 * into a Bitmap and hands it back on the main thread through ImageCallback.
 */
package com.pelvebex.gold111;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;

import okhttp3.Request;
import okhttp3.Response;

public class AsyncImageLoader2 {
    /**
     * Bound to the main looper, so callbacks run on the UI thread whatever thread posts them.
     */
    private Handler handler = new Handler(Looper.getMainLooper());

    public AsyncImageLoader2(Context context) {
    }

    public interface ImageCallback {
        void onImageLoaded(Bitmap bitmap, String imageUrl);
    }

    //在子线程下载图片，回到主线程回调；失败时回调 null（所有调用都传 cache2File=false，不写文件缓存）
    public void downloadImage(final String url, boolean cache2File, final ImageCallback callback) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                Bitmap bitmap = null;
                try {
                    Response response = Soap.Client.newCall(new Request.Builder().url(url).build()).execute();
                    // A failed request, a missing body or an undecodable stream leaves bitmap
                    // null, and the callback still fires with null.
                    bitmap = BitmapFactory.decodeStream(response.body().byteStream());
                    response.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                final Bitmap result = bitmap;
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        callback.onImageLoaded(result, url);
                    }
                });
            }
        }).start();
    }
}
