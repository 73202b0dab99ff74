/*
 * Debounces clicks: isFastDoubleClick returns true within one second of the last call that
 * returned false, leaving that time unchanged.
 */
package com.pelvebex.gold111;

public class Utils {

    private static long lastClickTime = 0;

    /**
     * 解决重复点击的问题
     */
    public static boolean isFastDoubleClick() {
        long time = System.currentTimeMillis();
        long timeD = time - lastClickTime;
        if (0 < timeD && timeD < 1000) {
            return true;
        }
        lastClickTime = time;
        return false;
    }
}
