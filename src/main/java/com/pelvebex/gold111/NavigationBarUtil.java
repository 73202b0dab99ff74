/*
 * Window helpers for dialogs: they hide the system bars, hide them again whenever they reappear,
 * and toggle the non-focusable flag around showing a window.
 */
package com.pelvebex.gold111;

import android.view.View;
import android.view.Window;
import android.view.WindowManager;

public class NavigationBarUtil {

    //隐藏虚拟导航栏和状态栏（沉浸式），系统栏被唤出后再次隐藏
    public static void hideNavigationBar(Window window) {
        final View decorView = window.getDecorView();
        final int uiOptions = View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_FULLSCREEN
                | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
        decorView.setSystemUiVisibility(uiOptions);
        // Each visibility change re-applies the same flags, so bars the user brings up are hidden
        // again.
        decorView.setOnSystemUiVisibilityChangeListener(new View.OnSystemUiVisibilityChangeListener() {
            @Override
            public void onSystemUiVisibilityChange(int visibility) {
                decorView.setSystemUiVisibility(uiOptions);
            }
        });
    }

    //dialog弹出时不获取焦点，保持当前页面焦点（否则系统栏会重新出现）
    public static void focusNotAle(Window window) {
        // Passing the flag as both the value and the mask sets only that bit and leaves the other
        // window flags as they were.
        window.setFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
    }

    //恢复焦点
    public static void clearFocusNotAle(Window window) {
        window.clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
    }
}
