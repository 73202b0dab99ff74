/*
 * Inserts a bitmap into the MediaStore image library under a title made from the current time in
 * milliseconds.
 */
package com.pelvebex.gold111;

import android.content.Context;
import android.graphics.Bitmap;
import android.provider.MediaStore;

public class ImgUtils {

    //保存图片到系统相册（MediaStore 图片库，Pictures），返回是否成功
    public static boolean saveImageToGallery(Context context, Bitmap bmp) {
        if (bmp == null) {
            return false;
        }
        // insertImage returns null when the insert fails.
        String url = MediaStore.Images.Media.insertImage(context.getContentResolver(), bmp, "gold111_" + System.currentTimeMillis(), null);
        return url != null;
    }
}
