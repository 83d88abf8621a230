/*
 * Fetches one page of circle groups with a GET request and passes the parsed CircleListEntity
 * list, with the server's page_count, to the listener given at construction. The call only queues
 * the request on VolleyHelper's shared queue, and the result arrives later through onSuccess or
 * onException. Every failure ends in onException with the net_error string: a Volley error, an
 * empty body, a code other than 101, an empty list, or a JSON parse failure.
 */
package com.jm.goodparent.interactor.impl;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.jm.goodparent.R;
import com.jm.goodparent.bean.CircleListEntity;
import com.jm.goodparent.interactor.CommonListInteractor2;
import com.jm.goodparent.listeners.BaseMultiLoadedListener2;
import com.jm.goodparent.utils.LogUtil;
import com.jm.goodparent.utils.VolleyHelper;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CircleListInteractorImpl implements CommonListInteractor2 {

	/**
	 * Receives the outcome of each request; set only in the constructor.
	 */
	private BaseMultiLoadedListener2<List<CircleListEntity>> loadedListener = null;

	public CircleListInteractorImpl(final BaseMultiLoadedListener2<List<CircleListEntity>> loadedListener) {
		this.loadedListener = loadedListener;
	}

	@Override
	public void getCommonListData(final Context context, String requestTag, final int event_tag, String keywords,
			int page) {
		// Only the page number is sent, as p in the query string.
		String url = "http://app.example/apps.php?g=app&m=index&a=grouplist&p=" + page;
		LogUtil.i("提交的url：==" + url);
		StringRequest stringRequest = new StringRequest(Request.Method.GET, url, new Response.Listener<String>() {
			@Override
			public void onResponse(String response) {
				LogUtil.i("response：==" + response);
				try {
					if (!TextUtils.isEmpty(response)) {
						JSONObject jsonObject = JSON.parseObject(response);
						// page_count is taken as a raw string before the code check and handed to
						// onSuccess untouched.
						String page_count = jsonObject.getString("page_count");
						if (jsonObject != null && "101".equals(jsonObject.getString("code"))) {
							String jsonList = jsonObject.getString("list");
							if (!TextUtils.isEmpty(jsonList)) {
								// The inner catch reports a JSONException from the list parse, and
								// any other exception falls to the outer catch. Both report the
								// same message.
								try {
									List<CircleListEntity> circleListEntities = JSON.parseArray(jsonList,
											CircleListEntity.class);
									// The third argument is null because this call has no header
									// entity to deliver.
									loadedListener.onSuccess(event_tag, page_count, null, circleListEntities);
								} catch (JSONException e) {
									e.printStackTrace();
									loadedListener.onException(context.getString(R.string.net_error));
								}
							} else {
								loadedListener.onException(context.getString(R.string.net_error));
							}
						} else {
							loadedListener.onException(context.getString(R.string.net_error));
						}
					} else {
						loadedListener.onException(context.getString(R.string.net_error));
					}
				} catch (Exception e) {
					e.printStackTrace();
					loadedListener.onException(context.getString(R.string.net_error));
				}
			}
		}, new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError error) {
				loadedListener.onException(context.getString(R.string.net_error));
				// Prefixing an empty string turns a null message into the text null instead of
				// passing null to the logger.
				if (error != null)
					LogUtil.i("" + error.getMessage());
			}
		}) {
			@Override
			protected Map<String, String> getParams() throws AuthFailureError {
				Map<String, String> valueMap = new HashMap<String, String>();
				LogUtil.i("提交的参数：==" + valueMap);
				return valueMap;
			}
		};
		// These are the same request settings as the other interactors: no caching, a requestTag
		// for cancellation, and a 15 s timeout with two retries.
		stringRequest.setShouldCache(false);
		stringRequest.setTag(requestTag);
		stringRequest.setRetryPolicy(new DefaultRetryPolicy(15 * 1000, 2,
				DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
		VolleyHelper.getInstance().getRequestQueue().add(stringRequest);
	}
}
