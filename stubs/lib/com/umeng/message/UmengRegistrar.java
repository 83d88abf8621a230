/*
 * Stand-in for the Umeng push SDK: this device has no push registration, so its token is empty.
 */
package com.umeng.message;

import android.content.Context;

public class UmengRegistrar {

    public static String getRegistrationId(Context context) {
        return "";
    }
}
