/*
 * Shows a QR code built from the stored id and lets the user save it, composited onto a bundled
 * share image, to the gallery. onCreate sizes the code from the screen width and calls
 * createQRCodeBitmap, which encodes it, places it in the image view and attaches a click handler.
 * A click calls requestPermission. That reaches saveImage directly, through the EasyPermissions
 * granted callback, or on return from the app settings screen. Every path to saveImage reads the
 * bitmap that createQRCodeBitmap stored in imagetest.
 */
package com.pelvebex.gold111;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Toast;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import java.util.Hashtable;
import java.util.List;

import pub.devrel.easypermissions.AppSettingsDialog;
import pub.devrel.easypermissions.EasyPermissions;

/**
 * Implements EasyPermissions.PermissionCallbacks so the library can route storage-permission
 * results back to onPermissionsGranted and onPermissionsDenied.
 */
public class SMmoney extends AppCompatActivity implements EasyPermissions.PermissionCallbacks{
    /**
     * The last QR bitmap built by createQRCodeBitmap; saveImage draws it onto the share image, so
     * it must be set before any save runs.
     */
    private Bitmap imagetest;
    private static final String TAG = "SMmoney";
    private Context mContext;
    /**
     * Passed to EasyPermissions.requestPermissions; the library hands it back as requestCode in
     * the granted and denied callbacks.
     */
    private static final int REQUEST_CODE_SAVE_IMG = 10;//保存二维码图片请求码

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.smmoney);
        // Stops the player shared through MainActivity's static field; the null check covers the
        // case where it was never created.
        if(MainActivity.hellowmediaPlayer!=null){
            MainActivity.hellowmediaPlayer.stop();
        }
        //密度測試
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        Log.d("density", "onCreate: "+dm.density);

        // The QR side is 26% of the screen width in pixels, cut to an int, e.g. 1080 * 0.26 =
        // 280.8, giving a 280 x 280 code.
        int qrSize=(int)(dm.widthPixels * 0.26);
        SharedPreferences settings;
        settings = getSharedPreferences("data", 0);
        String idtxt;
        // If "idField" was never stored, the literal "no value" is appended to the URL and
        // encoded.
        idtxt = settings.getString("idField", "no value");
        Log.d(TAG,idtxt);
        // Besides returning the bitmap, this call stores it in imagetest, puts it in the ivqrcode
        // view and sets that view's click handler, so it has to run after setContentView.
        Bitmap bm=createQRCodeBitmap("http://qr.example/?agent="+idtxt,qrSize,qrSize,
                "UTF-8","H","1",Color.BLACK,Color.WHITE);


        // mContext is assigned after the QR setup; that works because it is read only later, when
        // the click handler and permission callbacks run.
        mContext=this;
    }

    /**
     * 生成二维码 要转换的地址或字符串,可以是中文
     */
    public Bitmap createQRCodeBitmap(String url, int width, int height,
                                     String character_set, String error_correction, String margin,
                                     int color_black, int color_white) {
        // 字符串内容判空
        if (TextUtils.isEmpty(url)) {
            return null;
        }
        // 宽和高>=0
        if (width < 0 || height < 0) {
            return null;
        }
        // The method returns null on an empty url, a negative width or height, or a
        // WriterException from the encoder; otherwise it returns the encoded bitmap.
        try {
            /** 1.设置二维码相关配置,生成BitMatrix(位矩阵)对象 */
            Hashtable<EncodeHintType, String> hints = new Hashtable<>();
            // 字符转码格式设置
            if (!TextUtils.isEmpty(character_set)) {
                hints.put(EncodeHintType.CHARACTER_SET, character_set);
            }
            // 容错率设置
            if (!TextUtils.isEmpty(error_correction)) {
                hints.put(EncodeHintType.ERROR_CORRECTION, error_correction);
            }
            // 空白边距设置
            if (!TextUtils.isEmpty(margin)) {
                hints.put(EncodeHintType.MARGIN, margin);
            }
            /** 2.将配置参数传入到QRCodeWriter的encode方法生成BitMatrix(位矩阵)对象 */
            BitMatrix bitMatrix = new QRCodeWriter().encode(url,
                    BarcodeFormat.QR_CODE, width, height, hints);
            /** 3.创建像素数组,并根据BitMatrix(位矩阵)对象为数组元素赋颜色值 */
            int[] pixels = new int[width * height];
            // Rows are walked top to bottom and columns left to right, filling a flat array at
            // index y * width + x; for width 280, the cell x = 5, y = 2 lands at 2 * 280 + 5 =
            // 565.
            for (int y = 0; y < height; y++) {
                for (int x = 0; x < width; x++) {
                    if (bitMatrix.get(x, y)) {
                        // 该位置用黑色填充
                        pixels[y * width + x] = color_black;
                    } else {
                        // 该位置用白色填充
                        pixels[y * width + x] = color_white;
                    }
                }
            }
            /** 4.创建Bitmap对象,根据像素数组设置Bitmap每个像素点的颜色值,之后返回Bitmap对象 */
            Bitmap bitmap = Bitmap.createBitmap(width, height,Bitmap.Config.ARGB_8888);
            // setPixels uses stride width, matching the y * width + x layout of the array filled
            // above.
            bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
            //保存二维码图片
            imagetest=bitmap;


            // The view is looked up inside this method, so a null return skips all of the view
            // setup, including the click handler.
            ImageView viewById = (ImageView) findViewById(R.id.ivqrcode);
            DisplayMetrics dm = new DisplayMetrics();
            getWindowManager().getDefaultDisplay().getMetrics(dm);
            int w = dm.widthPixels;//获得宽度
            //密度測試
            DisplayMetrics dm2 = new DisplayMetrics();
            getWindowManager().getDefaultDisplay().getMetrics(dm2);
            Log.d("density", "onCreate: "+dm2.density);
            // Screens with density 3.0 or more get a top margin of 450 px and the rest get 400 px;
            // the other margins (10 left, 120 right) and center gravity are the same in both
            // branches.
            if(dm2.density >=3.0){
                FrameLayout.LayoutParams params=new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT);

                params.gravity= Gravity.CENTER;
                params.setMargins(10,450,120,0);
                viewById.setLayoutParams(params);
                viewById.setImageBitmap(bitmap);
            }else {
                FrameLayout.LayoutParams params=new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT);

                params.gravity= Gravity.CENTER;
                params.setMargins(10,400,120,0);
                viewById.setLayoutParams(params);
                viewById.setImageBitmap(bitmap);
            }

//点击保存
            viewById.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Each click restarts the permission check, so a user who denied access can
                    // try again.
                    requestPermission();
                }
            });
            return bitmap;
        } catch (WriterException e) {
            e.printStackTrace();
        }
        // Reached only after a WriterException, whose stack trace has been printed.
        return null;
    }
    //请求权限
    private void requestPermission(){
        // Runtime permissions exist only from API 23 (M); on older versions storage access is
        // granted at install time, so saveImage runs right away.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // 检查该权限是否已经获取
            String[] perms = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
            // Both read and write access must be held; if either is missing, both are requested
            // together under REQUEST_CODE_SAVE_IMG.
            if (EasyPermissions.hasPermissions(mContext, perms)) {
                //如果已经获取到了权限，则执行保存图片的操作
                saveImage();
            } else {
                // 没有权限，则申请权限
                EasyPermissions.requestPermissions(this, "保存图片需要读取sd卡的权限", REQUEST_CODE_SAVE_IMG, perms);
            }
        }else {
            //版本小于 Android 6.0
            saveImage();
        }

    }

    /**
     * Builds the saved image by copying the share_activity drawable, drawing the QR bitmap from
     * imagetest onto it, and passing the result to ImgUtils.
     */
    private void saveImage(){
        //以下通过将图片抽象成bitmap，然后进行相关操作
        Bitmap bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.share_activity);

        // A mutable copy of the same size and config is needed because Canvas cannot draw into the
        // immutable bitmap that decodeResource returns.
        Bitmap bitmap2 = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), bitmap.getConfig());

        Canvas canvas = new Canvas(bitmap2);

        canvas.drawBitmap(bitmap, new Matrix(), null);

        //密度測試
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        Log.d("density", "onCreate: "+dm.density);
        // The QR's top-left corner on the share image depends on density: (250, 1250) when density
        // is 3.0 or more, otherwise (200, 1060).
        if(dm.density >=3.0){
            //x軸:250,y軸:1250
            canvas.drawBitmap(imagetest,250, 1250, null);
        }else {
            //x軸:200,y軸:1060
            canvas.drawBitmap(imagetest,200, 1060, null);
        }


        // A toast reports success or failure based on the boolean that ImgUtils.saveImageToGallery
        // returns.
        boolean result= ImgUtils.saveImageToGallery(mContext,bitmap2);
        if (result){
            Toast.makeText(mContext,"保存图片成功",Toast.LENGTH_SHORT).show();
        }else {
            Toast.makeText(mContext,"保存图片失败，请稍后重试",Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Hands the system result to EasyPermissions, which then calls onPermissionsGranted or
        // onPermissionsDenied on this activity.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);

    }

    @Override
    public void onPermissionsGranted(int requestCode,List<String> perms) {
        Log.i(TAG, "onPermissionsGranted:" + requestCode + ":" + perms.size());

        // The requestCode is only logged, so any granted request triggers a save.
        saveImage();
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        Log.i(TAG, "onPermissionsDenied:" + requestCode + ":" + perms.size());

        // If the user chose never to be asked again, only the app settings screen can grant
        // access, so that dialog is shown; otherwise nothing else happens.
        if (EasyPermissions.somePermissionPermanentlyDenied(this, perms)){
            new AppSettingsDialog.Builder(this).build().show();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data){
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode){
            case AppSettingsDialog.DEFAULT_SETTINGS_REQ_CODE: // 从应用权限设置界面 回来
                Log.i(TAG, "onPermissionsDenied:------>自定义设置授权后返回APP");
                // Returning from the settings dialog opened in onPermissionsDenied leads straight
                // to saveImage, without checking the permissions again.
                saveImage();
                break;
            default:
                break;
        }
    }

}
