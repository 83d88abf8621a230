/*
 * Provides the personal page: a fixed menu built from resources and an asynchronous fetch of the
 * signed-in user's profile. getMyListData is synchronous and returns the menu directly.
 * getUserInfosData posts uid and secret from preferences and delivers the parsed UserInfos through
 * a single-result listener that takes no event tag. Only a reply whose code is the string "101" is
 * passed to onSuccess.
 */
package com.jm.goodparent.interactor.impl;

import android.content.Context;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.jm.goodparent.R;
import com.jm.goodparent.bean.NavigationEntity;
import com.jm.goodparent.bean.UserInfos;
import com.jm.goodparent.interactor.MyInteractor;
import com.jm.goodparent.listeners.BaseSingleLoadedListener;
import com.jm.goodparent.utils.CommonUtil;
import com.jm.goodparent.utils.JsonUtil;
import com.jm.goodparent.utils.LogUtil;
import com.jm.goodparent.utils.VolleyHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MyInteractorImpl implements MyInteractor {
    /**
     * Single-result listener; onSuccess takes only the data, so each reply arrives without a tag
     * identifying the request.
     */
    private BaseSingleLoadedListener<UserInfos> loadedListener;

    public MyInteractorImpl(BaseSingleLoadedListener<UserInfos> loadedListener) {
        this.loadedListener = loadedListener;
    }

    @Override
    public List<NavigationEntity> getMyListData(Context context) {

        // 构建导航需要的数据
        List<NavigationEntity> navigationEntities = new ArrayList<NavigationEntity>();
        // The personal_list array must have at least five entries. Its first five are paired by
        // position with the my_topics, my_collections, my_settings, my_feedback and login_out
        // drawables, and a shorter array throws ArrayIndexOutOfBoundsException.
        String[] navigationArrays = context.getResources().getStringArray(R.array.personal_list);
        navigationEntities.add(new NavigationEntity("", navigationArrays[0], R.drawable.my_topics));
        navigationEntities.add(new NavigationEntity("", navigationArrays[1], R.drawable.my_collections));
        navigationEntities.add(new NavigationEntity("", navigationArrays[2], R.drawable.my_settings));
        navigationEntities.add(new NavigationEntity("", navigationArrays[3], R.drawable.my_feedback));
        navigationEntities.add(new NavigationEntity("", navigationArrays[4], R.drawable.login_out));
        return navigationEntities;
    }

    /**
     * Queues the profile request and returns at once; the result arrives later through
     * loadedListener.
     */
    @Override
    public void getUserInfosData(final Context context) {
        StringRequest request = new StringRequest(Request.Method.POST, "http://portal.example/apps.php?g=home&m=user&a=index"
                , new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                LogUtil.e("===============用户信息\n" + response);
                try {
                    UserInfos userInfos = JsonUtil.parse(response, UserInfos.class);
                    // A null parse, a different code and a parse exception all map to net_error,
                    // so the listener cannot tell them apart; only transport failures carry
                    // Volley's own error text.
                    if (userInfos != null && "101".equals(userInfos.getCode())) {
                        loadedListener.onSuccess(userInfos);
                    } else {
                        loadedListener.onException(context.getString(R.string.net_error));
                    }
                } catch (Exception e) {
                    LogUtil.e(e.getMessage());
                    loadedListener.onException(context.getString(R.string.net_error));
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                loadedListener.onException(error.toString());
            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> map = new HashMap<String, String>();
                map.put("uid", CommonUtil.getString(context, "uid"));
                map.put("secret", CommonUtil.getString(context, "secret"));
                return map;
            }
        };

        // No cache, 15 second first timeout, up to 2 retries with the default backoff multiplier.
        request.setShouldCache(false);
        //设置超时等待时间以及重试次数
        request.setRetryPolicy(
                new DefaultRetryPolicy(
                        15000,
                        2, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        VolleyHelper.getInstance().getRequestQueue().add(request);
    }
}
