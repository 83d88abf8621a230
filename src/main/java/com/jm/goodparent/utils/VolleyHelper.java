package com.jm.goodparent.utils;

import android.content.Context;
import android.text.TextUtils;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.HurlStack;
import com.android.volley.toolbox.Volley;

/**
 * Volley 请求队列。The system property goodparent.server (e.g. http://127.0.0.1:8080) names the
 * server that every request goes to, keeping path and query; without it the URLs go out as written.
 */
public class VolleyHelper {

    public static final String SERVER_PROPERTY = "goodparent.server";

    /**
     * Created eagerly; init must still run before getRequestQueue returns anything other than
     * null.
     */
    private static final VolleyHelper INSTANCE = new VolleyHelper();

    private RequestQueue mRequestQueue;

    public static VolleyHelper getInstance() {
        return INSTANCE;
    }

    public void init(Context context) {
        // The rewriter runs for every request, so the property is read when a request is sent, not
        // when init runs.
        mRequestQueue = Volley.newRequestQueue(context, new HurlStack(new HurlStack.UrlRewriter() {
            @Override
            public String rewriteUrl(String originalUrl) {
                return toServer(originalUrl);
            }
        }));
    }

    public RequestQueue getRequestQueue() {
        return mRequestQueue;
    }

    static String toServer(String url) {
        String server = System.getProperty(SERVER_PROPERTY);
        if (TextUtils.isEmpty(server)) {
            return url;
        }
        int pathStart = url.indexOf('/', url.indexOf("://") + 3);
        // A URL with no path after the host maps to the server alone.
        return pathStart < 0 ? server : server + url.substring(pathStart);
    }
}
