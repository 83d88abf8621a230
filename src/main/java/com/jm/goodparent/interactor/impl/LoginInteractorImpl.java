/*
 * Runs a third-party social login in chained steps and reports each outcome to one listener.
 * doPlatformOauth starts the platform's OAuth flow through the Umeng social controller. When that
 * flow yields a non-empty uid, it calls getPlatformInfo, which turns the platform's profile map
 * into a PlatformInfos. getUserInfos, called separately with a PlatformInfos, posts it to the app
 * server, stores the returned account in shared preferences and hands it to the listener. The
 * event_tag given at the start is passed through unchanged so the listener can tell which request
 * finished.
 */
package com.jm.goodparent.interactor.impl;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Toast;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.jm.goodparent.R;
import com.jm.goodparent.bean.PlatformInfos;
import com.jm.goodparent.interactor.LoginInteractor;
import com.jm.goodparent.listeners.BaseMultiLoadedListener;
import com.jm.goodparent.utils.CommonUtil;
import com.jm.goodparent.utils.LogUtil;
import com.jm.goodparent.utils.VolleyHelper;
import com.ta.utdid2.android.utils.StringUtils;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.controller.UMSocialService;
import com.umeng.socialize.controller.listener.SocializeListeners;
import com.umeng.socialize.exception.SocializeException;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class LoginInteractorImpl implements LoginInteractor {
    /**
     * Receives every result this class reports; onSuccess carries the caller's event_tag with the
     * data, while onError and onException carry only a message string.
     */
    private BaseMultiLoadedListener<PlatformInfos> loadedListener;

    public LoginInteractorImpl(BaseMultiLoadedListener<PlatformInfos> loadedListener) {
        this.loadedListener = loadedListener;
    }

    /**
     * Only onError and a non-empty uid in onComplete reach the listener; cancellation and an empty
     * uid just show a toast, so the caller gets no callback in those cases.
     */
    @Override
    public void doPlatformOauth(final Context mContext, final UMSocialService mController, final int event_tag, final SHARE_MEDIA platform) {
        //参数1为当前Activity， 参数2为开启Oauth的平台, 参数3为Oauth监听器
        mController.doOauthVerify(mContext, platform, new SocializeListeners.UMAuthListener() {
            @Override
            public void onStart(SHARE_MEDIA platform) {
                Toast.makeText(mContext, "开始授权..." , Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onError(SocializeException e, SHARE_MEDIA platform) {
                loadedListener.onError("授权失败...");
            }

            /**
             * 此处执行获取用户信息数据
             *
             * @param value
             * @param platform
             */
            @Override
            public void onComplete(Bundle value, SHARE_MEDIA platform) {
                // For QQ, getPlatformInfo later stores this uid as qq_keyid; an empty or missing
                // uid ends the flow here without a listener call.
                String uid = value.getString("uid");
                if (!TextUtils.isEmpty(uid)) {
                    Toast.makeText(mContext, "授权成功..." , Toast.LENGTH_SHORT).show();
                    // The same controller, platform and event_tag are forwarded, so the profile
                    // result reaches the listener under the tag the caller chose.
                    getPlatformInfo(mContext, event_tag, mController, platform, uid);
                } else {
                    Toast.makeText(mContext, "授权失败..." , Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onCancel(SHARE_MEDIA platform) {
                Toast.makeText(mContext, "取消授权", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Fetches the profile for an already authorized platform and maps it onto PlatformInfos; a
     * status other than 200 or a null map becomes onError with get_info_failure.
     */
    @Override
    public void getPlatformInfo(final Context mContext, final int event_tag, UMSocialService mController, final SHARE_MEDIA platform, final String uid) {
        mController.getPlatformInfo(mContext, platform, new SocializeListeners.UMDataListener() {
            @Override
            public void onStart() {
            }

            @Override
            public void onComplete(int status, Map<String, Object> info) {
                if (status == 200 && info != null) {
                    PlatformInfos data = new PlatformInfos();
                    // Only QQ records the OAuth uid as a key id; on other platforms the only id
                    // taken is openid as wx_keyid, if present, and sina_keyid is never set here.
                    if (platform == SHARE_MEDIA.QQ) data.setQq_keyid(uid);
                    // Keys are checked in a fixed order and later ones overwrite earlier ones: a
                    // map holding both screen_name "A" and nickname "B" yields username "B", and
                    // headimgurl likewise wins over profile_image_url.
                    if (info.containsKey("profile_image_url")) {
                        data.setAvatar((String) info.get("profile_image_url"));
                    }
                    if (info.containsKey("screen_name")) {
                        data.setUsername((String) info.get("screen_name"));
                    }
                    if (info.containsKey("headimgurl")) {
                        data.setAvatar((String) info.get("headimgurl"));
                    }
                    if (info.containsKey("nickname")) {
                        data.setUsername((String) info.get("nickname"));
                    }
                    if (info.containsKey("openid")) {
                        data.setWx_keyid((String) info.get("openid"));
                    }
                    loadedListener.onSuccess(event_tag, data);
                } else {
                    loadedListener.onError(mContext.getString(R.string.get_info_failure));
                }
            }
        });
    }


    /**
     * Posts the profile to the login endpoint. Only a JSON reply whose code is the string "101" is
     * stored and reported as success. Anything else becomes onException with tips_decode_null,
     * including a reply missing uid, username, secret or avatar, because getString then throws.
     */
    @Override
    public void getUserInfos(final Context context, final int event_tag, final PlatformInfos data) {
        StringRequest request = new StringRequest(Request.Method.POST, "http://portal.example/apps.php?g=app&m=public&a=login", new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                LogUtil.e("=================");

                try {
                    JSONObject jsonObject = new JSONObject(response);
                    if ("101".equals(jsonObject.getString("code"))) {

                        PlatformInfos userInfos = new PlatformInfos();
                        userInfos.setUid(jsonObject.getString("uid"));
                        userInfos.setUsername(jsonObject.getString("username"));
                        userInfos.setSecret(jsonObject.getString("secret"));
                        userInfos.setAvatar(jsonObject.getString("avatar"));
                        // Preferences are written before onSuccess so anything the listener does
                        // next can already read uid and secret from them.
                        saveUserInfos(context, userInfos);
                        loadedListener.onSuccess(event_tag, userInfos);
                    } else {
                        loadedListener.onException(context.getString(R.string.tips_decode_null));
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                    loadedListener.onException(context.getString(R.string.tips_decode_null));
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Network or HTTP failures pass Volley's error text straight to the listener,
                // unlike the other paths, which use string resources.
                loadedListener.onException(error.toString());
                LogUtil.e("*************error:" + error.toString());
            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> map = new HashMap<String, String>();
                map.put("sina_keyid", StringUtils.isEmpty(data.getSina_keyid()) ? "" : data.getSina_keyid());
                map.put("qq_keyid", StringUtils.isEmpty(data.getQq_keyid()) ? "" : data.getQq_keyid());
                map.put("wx_keyid", StringUtils.isEmpty(data.getWx_keyid()) ? "" : data.getWx_keyid());
                map.put("avatar", StringUtils.isEmpty(data.getAvatar()) ? "" : data.getAvatar());
                map.put("username", StringUtils.isEmpty(data.getUsername()) ? "" : data.getUsername());
                map.put("type", "");

                return map;
            }
        };
        // Caching is off for this request; the retry policy starts with a 15 second timeout and
        // allows 2 retries, so at most three attempts, each timeout grown by the default backoff
        // multiplier.
        request.setShouldCache(false);
        //设置超时等待时间以及重试次数
        request.setRetryPolicy(
                new DefaultRetryPolicy(
                        15000,
                        2, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        VolleyHelper.getInstance().getRequestQueue().add(request);
    }

    /**
     * 保存用户信息
     * @param context
     * @param userInfos
     */
    private void saveUserInfos(Context context, PlatformInfos userInfos) {
        // Overwrites the four account keys; the request classes in this package read uid and
        // secret back through CommonUtil.getString under these same key names.
        SharedPreferences sharedPreferences = CommonUtil.getSharedPreferences(context);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString("uid", userInfos.getUid());
        editor.putString("username", userInfos.getUsername());
        editor.putString("secret", userInfos.getSecret());
        editor.putString("avatar", userInfos.getAvatar());
        // apply updates the in-memory values at once and writes to disk in the background, so this
        // call does not block.
        editor.apply();
    }


}
