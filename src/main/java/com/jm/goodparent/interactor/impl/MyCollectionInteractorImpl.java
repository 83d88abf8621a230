/*
 * Loads one page of the signed-in user's collected items from the server and reports it to a
 * listener as a MyCollections. The page number goes in the URL's p parameter, while uid and
 * secret, read from preferences, go in the POST body. Only a parsed reply whose code is the string
 * "101" counts as success; every other outcome reaches onException with a message.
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
import com.jm.goodparent.bean.MyCollections;
import com.jm.goodparent.interactor.MyCollectionInteractor;
import com.jm.goodparent.listeners.BaseMultiLoadedListener;
import com.jm.goodparent.utils.CommonUtil;
import com.jm.goodparent.utils.JsonUtil;
import com.jm.goodparent.utils.LogUtil;
import com.jm.goodparent.utils.VolleyHelper;

import java.util.HashMap;
import java.util.Map;

public class MyCollectionInteractorImpl implements MyCollectionInteractor {
    private BaseMultiLoadedListener<MyCollections> loadedListener = null;

    public MyCollectionInteractorImpl(BaseMultiLoadedListener<MyCollections> loadedListener) {
        this.loadedListener = loadedListener;
    }

    @Override
    public void getCommonListData(final Context context, final int event_tag, final int page) {

        // Copy of page, used only in the log line of the response callback.
        final int temp = page;
        String url = "http://portal.example/apps.php?g=app&m=user&a=myCollect&p=" + page;
        StringRequest request = new StringRequest(Request.Method.POST, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                LogUtil.e("=============page: " + temp + "\n" + response);

                try {
                    MyCollections myCollections = JsonUtil.parse(response, MyCollections.class);
                    // A null parse result or any other code gives text_no_data, while an exception
                    // thrown during parsing gives text_my_response_error instead.
                    if (myCollections != null && "101".equals(myCollections.getCode())) {
                        loadedListener.onSuccess(event_tag, myCollections);
                    } else {
                        loadedListener.onException(context.getString(R.string.text_no_data));
                    }
                } catch (Exception e) {
                    LogUtil.e(e.getMessage());
                    loadedListener.onException(context.getString(R.string.text_my_response_error));
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Transport and HTTP failures forward Volley's error text rather than a string
                // resource.
                loadedListener.onException(error.toString());
                if (error != null) LogUtil.e(error.getMessage());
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

        // No cache; 15 second initial timeout with up to 2 retries and the default backoff
        // multiplier.
        request.setShouldCache(false);
        request.setRetryPolicy(new DefaultRetryPolicy(15000, 2, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        VolleyHelper.getInstance().getRequestQueue().add(request);
    }
}
