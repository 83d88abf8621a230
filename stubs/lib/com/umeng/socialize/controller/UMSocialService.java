/*
 * Stand-in for the Umeng social SDK (QQ and WeChat sign-in, outside services): authorization always
 * succeeds with this device's account on the platform ("standin_qq", "standin_weixin"), and the
 * profile carries the keys that each platform answers with.
 */
package com.umeng.socialize.controller;

import android.content.Context;
import android.os.Bundle;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.controller.listener.SocializeListeners;

import java.util.HashMap;
import java.util.Map;

public class UMSocialService {

    private static String accountOf(SHARE_MEDIA platform) {
        return "standin_" + platform.name().toLowerCase();
    }

    /**
     * Calls back before returning; the real SDK answers after the platform's sign-in screen.
     */
    public void doOauthVerify(Context context, SHARE_MEDIA platform, SocializeListeners.UMAuthListener listener) {
        listener.onStart(platform);
        Bundle value = new Bundle();
        value.putString("uid", accountOf(platform));
        listener.onComplete(value, platform);
    }

    public void getPlatformInfo(Context context, SHARE_MEDIA platform, SocializeListeners.UMDataListener listener) {
        listener.onStart();
        Map<String, Object> info = new HashMap<>();
        if (platform == SHARE_MEDIA.QQ) {
            info.put("screen_name", "QQ用户");
            info.put("profile_image_url", "");
        } else {
            info.put("nickname", "微信用户");
            info.put("headimgurl", "");
            info.put("openid", accountOf(platform));
        }
        listener.onComplete(200, info);
    }
}
