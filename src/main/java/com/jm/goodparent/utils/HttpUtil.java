/*
 * Fetches one page of image-text list entries with Volley: a POST with the page number in the
 * query and catalog_id as a form field goes onto VolleyHelper's shared request queue. The string
 * response is parsed by JsonUtil into ResponseImageTextCategoryEntity. Results reach the caller
 * only through the listener, as onSuccess with the event tag or as onException with a message.
 */
package com.jm.goodparent.utils;

import android.content.Context;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.jm.goodparent.R;
import com.jm.goodparent.bean.ResponseImageTextCategoryEntity;
import com.jm.goodparent.listeners.BaseMultiLoadedListener;

import java.util.HashMap;
import java.util.Map;

public class HttpUtil {

    /**
     * 获取图文列表
     */
    public static void getImageTextList(final Context context, final int event_tag, final String catalog_id, final int page, final BaseMultiLoadedListener<ResponseImageTextCategoryEntity> loadedListener) {
        String url = "http://tuwen.example/apps.php?g=app&m=home&a=getlist&p=" + page;

        StringRequest request = new StringRequest(Request.Method.POST, url, new Response.Listener<String>() {
            @Override
            public void onResponse(final String response) {
                LogUtil.e("=============page: " + page + "\n" + response);
                ResponseImageTextCategoryEntity entity = JsonUtil.parse(response, ResponseImageTextCategoryEntity.class);

                // JsonUtil.parse returns null for a blank or non-JSON body, and an empty list gets
                // the same decode-error message, so onSuccess here only ever receives at least one
                // row.
                if (entity == null || entity.getList().size() == 0)
                    loadedListener.onException(context.getString(R.string.tips_decode_null));
                else
                    loadedListener.onSuccess(event_tag, entity);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                loadedListener.onException(error.toString());
            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                HashMap<String, String> params = new HashMap<>();

                params.put("catalog_id", catalog_id);

                return params;
            }
        };
        VolleyHelper.getInstance().getRequestQueue().add(request);
    }
}
