/*
 * Static shortcuts that show an Android Toast, long or short, built from a message string or a
 * string resource id, with either an Activity or any Context.
 */
package com.jm.goodparent.utils;

import android.app.Activity;
import android.content.Context;
import android.widget.Toast;

public class ShowMessage {

    public static void ShowToastLong(Activity ac, String msg) {
        Toast.makeText(ac, msg, Toast.LENGTH_LONG).show();
    }

    /**
     * The int overloads treat the argument as a string resource id, not as a number to display.
     */
    public static void ShowToastLong(Activity ac, int resid) {
        Toast.makeText(ac, resid, Toast.LENGTH_LONG).show();
    }

    public static void ShowToastLong(Context ac, String msg) {
        Toast.makeText(ac, msg, Toast.LENGTH_LONG).show();
    }
    
    public static void ShowToastShort(Activity ac, String msg) {
        Toast.makeText(ac, msg, Toast.LENGTH_SHORT).show();
    }
    
    public static void ShowToastShort(Activity ac, int resid) {
        Toast.makeText(ac, resid, Toast.LENGTH_SHORT).show();
    }

    public static void ShowToastShort(Context ac, String msg) {
        Toast.makeText(ac, msg, Toast.LENGTH_SHORT).show();
    }

    public static void ShowToastShort(Context ac, int resid) {
        Toast.makeText(ac, resid, Toast.LENGTH_SHORT).show();
    }

    /**
     * Shows a fixed short message and takes no text from the caller.
     */
    public static void showNetworkError(Context mContext) {
        Toast.makeText(mContext, "网络", Toast.LENGTH_SHORT).show();
    }
}
