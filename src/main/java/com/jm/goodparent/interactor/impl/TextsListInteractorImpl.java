/*
 * Fetches one page of text articles from a separate articles host, filtered by optional catalog
 * and sort values, and reports it to a multi-result listener. Unlike the user-list classes, it
 * sets no retry policy or cache flag, so Volley's defaults apply, and it sends no uid or secret.
 * Success is judged by a non-empty list rather than a response code.
 */
package com.jm.goodparent.interactor.impl;

import android.content.Context;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.jm.goodparent.R;
import com.jm.goodparent.bean.ResponseImageTextCategoryEntity;
import com.jm.goodparent.interactor.ImageTextListInteractor;
import com.jm.goodparent.listeners.BaseMultiLoadedListener;
import com.jm.goodparent.utils.JsonUtil;
import com.jm.goodparent.utils.LogUtil;
import com.jm.goodparent.utils.VolleyHelper;
import com.ta.utdid2.android.utils.StringUtils;

import java.util.HashMap;
import java.util.Map;

public class TextsListInteractorImpl implements ImageTextListInteractor {
    private BaseMultiLoadedListener<ResponseImageTextCategoryEntity> loadedListener = null;

    public TextsListInteractorImpl(BaseMultiLoadedListener<ResponseImageTextCategoryEntity> loadedListener) {
        this.loadedListener = loadedListener;
    }

    @Override
    public void getCommonListData(final Context context, final int event_tag, final String catalog_id, final String sort, int page) {
        // Copy of page, used only in the response log line.
        final int temp = page;
        String url = "http://articles.example/apps.php?g=app&m=home&a=getlist&p=" + page;
        StringRequest request = new StringRequest(Request.Method.POST, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                LogUtil.e("=============page: " + temp + "\n" + response);

                ResponseImageTextCategoryEntity imageTextCategoryEntity = JsonUtil.parse(response, ResponseImageTextCategoryEntity.class);
                // A null parse result and a list with zero items both report tips_decode_null, so
                // a page with no articles arrives as onException rather than as an empty success.
                if (imageTextCategoryEntity != null && imageTextCategoryEntity.getList().size() != 0) {
                    loadedListener.onSuccess(event_tag, imageTextCategoryEntity);
                } else {
                    loadedListener.onException(context.getString(R.string.tips_decode_null));
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Volley's error text is passed on unchanged.
                loadedListener.onException(error.toString());
            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> map = new HashMap<String, String>();
                // An empty catalog_id or sort is left out of the body entirely rather than sent as
                // "", while type is always "0".
                if (!StringUtils.isEmpty(catalog_id)) map.put("catalog_id", catalog_id);
                if (!StringUtils.isEmpty(sort)) map.put("sort", sort);
                map.put("type", "0");
                return map;
            }
        };

        // Queued directly with Volley's default retry and cache settings.
        VolleyHelper.getInstance().getRequestQueue().add(request);
    }
}
