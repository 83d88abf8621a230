/*
 * Stand-in for the Umeng social SDK: WeChat's sign-in handler, which the stand-in service needs no
 * setting up for.
 */
package com.umeng.socialize.weixin.controller;

import android.content.Context;

public class UMWXHandler {

    public UMWXHandler(Context context, String appId, String appSecret) {
    }

    public void addToSocialSDK() {
    }
}
