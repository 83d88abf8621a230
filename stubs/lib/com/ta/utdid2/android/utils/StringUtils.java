/*
 * Stand-in for the string helper of a device-id SDK that the app borrows: only isEmpty is called.
 */
package com.ta.utdid2.android.utils;

public class StringUtils {

    public static boolean isEmpty(String str) {
        return str == null || str.length() == 0;
    }
}
