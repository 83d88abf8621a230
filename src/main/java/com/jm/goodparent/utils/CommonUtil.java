/*
 * Static helpers around the app's private SharedPreferences file and the display metrics. Login
 * state comes from the stored uid: getString returns an empty string for a missing key, and
 * isLogin tests for exactly that.
 */
package com.jm.goodparent.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import java.util.regex.Pattern;

/**
 * 通用工具：用户信息、屏幕尺寸
 */
public class CommonUtil {

    /**
     * Inside the brackets every symbol is literal, so any single one of these characters makes
     * verifySpecialChar true.
     */
    private static final Pattern SPECIAL_CHAR = Pattern.compile("[~!?@#$%^&*<.>=():;,/|]");

    public static SharedPreferences getSharedPreferences(Context context) {
        return context.getSharedPreferences("JM_GOOD_PARENT", Context.MODE_PRIVATE);
    }

    /**
     * 读取保存的值，没有时返回""
     */
    public static String getString(Context context, String key) {
        return getSharedPreferences(context).getString(key, "");
    }

    public static boolean isLogin(Context context) {
        return !TextUtils.isEmpty(getString(context, "uid"));
    }

    public static int getStatusBarHeight(Context context) {
        int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        // When the system dimen is absent, the height is reported as 0.
        return resourceId > 0 ? context.getResources().getDimensionPixelSize(resourceId) : 0;
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int dip2px(Context context, float dpValue) {
        // Adding 0.5 before the int cast rounds to the nearest value: 3 dp at density 1.5 is 4.5 +
        // 0.5 = 5.0, which becomes 5.
        return (int) (dpValue * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    /**
     * 是否含有特殊字符
     */
    public static boolean verifySpecialChar(String text) {
        // find() accepts a match anywhere, so "a.b" gives true and "abc" gives false; a null text
        // throws.
        return SPECIAL_CHAR.matcher(text).find();
    }
}
