package com.pelvebex.gold111;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import java.util.Random;

//图片验证码
public class IdentifyingCode {
    private static final String CHARS = "23456789ABCDEFGHJKLMNPQRSTUVWXYZ";
    private static IdentifyingCode instance;
    private Random random = new Random();
    private String code;

    public static IdentifyingCode getInstance() {
        if (instance == null) {
            instance = new IdentifyingCode();
        }
        return instance;
    }

    public Bitmap createBitmap() {
        Bitmap bitmap = Bitmap.createBitmap(200, 70, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.WHITE);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setTextSize(48);
        paint.setFakeBoldText(true);
        code = "";
        for (int i = 0; i < 4; i++) {
            paint.setColor(Color.rgb(random.nextInt(180), random.nextInt(180), random.nextInt(180)));
            code += CHARS.charAt(random.nextInt(CHARS.length()));
            // Characters are drawn at x = 20, 65, 110 and 155, with baselines from 45 to 59. Text
            // colours use channel values 0 to 179, while the lines below may use the full range.
            canvas.drawText(String.valueOf(code.charAt(i)), 20 + i * 45, 45 + random.nextInt(15), paint);
        }
        //干扰线
        for (int i = 0; i < 4; i++) {
            paint.setColor(Color.rgb(random.nextInt(256), random.nextInt(256), random.nextInt(256)));
            canvas.drawLine(random.nextInt(200), random.nextInt(70), random.nextInt(200), random.nextInt(70), paint);
        }
        return bitmap;
    }

    //最近一次画出的验证码
    public String getCode() {
        return code;
    }
}
