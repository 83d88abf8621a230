/*
 * Takes a snapshot of the screen size in pixels from the context's display metrics. It is only
 * built through getPhoneInformation.
 */
package com.jm.goodparent.bean;

import android.content.Context;
import android.util.DisplayMetrics;

/**
 * 手机信息：屏幕宽度，高度
 */
public class PhoneInformation {

    private int phoneWidth;
    private int phoneHeight;

    public static PhoneInformation getPhoneInformation(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        PhoneInformation information = new PhoneInformation();
        // The values are read once and are not updated later, for example after the screen
        // rotates.
        information.phoneWidth = metrics.widthPixels;
        information.phoneHeight = metrics.heightPixels;
        return information;
    }

    public int getPhoneWidth() {
        return phoneWidth;
    }

    public int getPhoneHeight() {
        return phoneHeight;
    }

    @Override
    public String toString() {
        return "PhoneInformation{phoneWidth=" + phoneWidth + ", phoneHeight=" + phoneHeight + "}";
    }
}
