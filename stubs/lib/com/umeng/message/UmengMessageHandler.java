/*
 * Stand-in for the Umeng push SDK: hears a delivered custom message.
 */
package com.umeng.message;

import android.content.Context;

import com.umeng.message.entity.UMessage;

public class UmengMessageHandler {

    /** The SDK calls this when a message arrives. */
    public void handleMessage(Context context, UMessage msg) {
        dealWithCustomMessage(context, msg);
    }

    public void dealWithCustomMessage(Context context, UMessage msg) {
    }
}
