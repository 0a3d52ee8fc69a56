/*
 * Thin wrappers over android.util.Log that tag every message with one fixed tag and a level
 * prefix, and log only when a single static switch is on.
 */
package com.lannevel.app.util;

import android.util.Log;

/**
 * 功能：日志输出
 */

public class LogUtil {
    private static final String TAG = "test";
    /**
     * Private with no setter, so while it stays false every method here does nothing; set it to
     * true to see output.
     */
    private static boolean isOpenLog = false; // 控制日志显示变量

    public static void d(String info) {
        if (isOpenLog)
            Log.d(TAG, "debug----->: " + info);
    }

    public static void i(String info) {
        if (isOpenLog)
            Log.i(TAG, "info----->: " + info);

    }

    public static void w(String info) {
        if (isOpenLog)
            Log.w(TAG, "warn----->: " + info);

    }

    public static void e(String info) {
        if (isOpenLog)
            Log.e(TAG, "error----->: " + info);

    }

}
