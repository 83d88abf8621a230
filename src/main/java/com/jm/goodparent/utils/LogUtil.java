/*
 * Writes messages at error, info and debug level under one shared tag; String.valueOf turns a null
 * message into the text "null" before it reaches Log.
 */
package com.jm.goodparent.utils;

import android.util.Log;

/**
 * 日志输出
 */
public class LogUtil {

    private static final String TAG = "GoodParent";

    public static void e(String msg) {
        Log.e(TAG, String.valueOf(msg));
    }

    public static void i(String msg) {
        Log.i(TAG, String.valueOf(msg));
    }

    public static void d(String msg) {
        Log.d(TAG, String.valueOf(msg));
    }
}
