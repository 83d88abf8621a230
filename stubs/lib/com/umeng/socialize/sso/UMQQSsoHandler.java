/*
 * Stand-in for the Umeng social SDK: QQ's sign-in handler, which the stand-in service needs no
 * setting up for.
 */
package com.umeng.socialize.sso;

import android.app.Activity;

public class UMQQSsoHandler {

    public UMQQSsoHandler(Activity activity, String appId, String appKey) {
    }

    public void addToSocialSDK() {
    }
}
