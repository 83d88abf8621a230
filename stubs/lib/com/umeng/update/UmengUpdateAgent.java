/*
 * Stand-in for the Umeng update SDK (an outside update service): every check answers "no update"
 * (status 1) to the listener set.
 */
package com.umeng.update;

import android.content.Context;

public class UmengUpdateAgent {

    private static final int STATUS_NO_UPDATE = 1;

    private static UmengUpdateListener sListener;

    public static void setUpdateListener(UmengUpdateListener listener) {
        sListener = listener;
    }

    /** The silent check at start-up. */
    public static void update(Context context) {
    }

    public static void forceUpdate(Context context) {
        if (sListener != null) {
            sListener.onUpdateReturned(STATUS_NO_UPDATE, null);
        }
    }

    public static void showUpdateDialog(Context context, UpdateResponse updateInfo) {
    }
}
