/*
 * Forwards to CommonUtil.getString, so it reads the same preferences file and also gives an empty
 * string for a missing key.
 */
package com.jm.goodparent.utils;

import android.content.Context;

/**
 * SharedPreferences 读取
 */
public class SharedPrefsUtil {

    public static String getString(Context context, String key) {
        return CommonUtil.getString(context, key);
    }
}
