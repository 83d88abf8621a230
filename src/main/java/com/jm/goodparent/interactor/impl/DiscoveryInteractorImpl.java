/*
 * Posts a request for one page of posts with the fixed form field type=1, then delivers the parsed
 * PostEntity list and page_count to the listener from the constructor. The list is parsed only
 * when the code is 101 and the list text is bracketed as a JSON array. Anything else ends in
 * onException with the net_error string, as do an empty body, a Volley error and a parse
 * exception. The request is queued on VolleyHelper's shared queue, so the method returns before
 * any result arrives.
 */
package com.jm.goodparent.interactor.impl;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.jm.goodparent.R;
import com.jm.goodparent.bean.PostEntity;
import com.jm.goodparent.interactor.DiscoveryInteractor;
import com.jm.goodparent.listeners.BaseMultiLoadedListener2;
import com.jm.goodparent.utils.LogUtil;
import com.jm.goodparent.utils.VolleyHelper;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DiscoveryInteractorImpl implements DiscoveryInteractor {

	/**
	 * Set once by the constructor; receives each request's result.
	 */
	private BaseMultiLoadedListener2<List<PostEntity>> loadedListener = null;

	public DiscoveryInteractorImpl(final BaseMultiLoadedListener2<List<PostEntity>> loadedListener) {
		this.loadedListener = loadedListener;
	}

	@Override
	public void getCommonListData(final Context context, String requestTag, final int event_tag, final String keywords,
			int page) {
		String url = "http://app.example/apps.php?g=app&m=index&a=postList&p=" + page;
		// Final copy of page so the anonymous listener can log which page answered.
		final int temp = page;
		StringRequest stringRequest = new StringRequest(Request.Method.POST, url, new Response.Listener<String>() {

			@Override
			public void onResponse(String response) {
				LogUtil.e("================page=" + temp + "  发现response:\n" + response);
				try {
					if (!TextUtils.isEmpty(response)) {
						JSONObject jsonObject = JSON.parseObject(response);
						String page_count = jsonObject.getString("page_count");
						// Only a code of 101 leads to parsing the list; page_count was already
						// read before this check.
						if ("101".equals(jsonObject.getString("code"))) {
							String jsonList = jsonObject.getString("list");
							// The bracket test keeps non-array values out of parseArray: a list
							// sent as an object such as {} goes to onException instead of being
							// parsed.
							if (!TextUtils.isEmpty(jsonList) && jsonList.startsWith("[") && jsonList.endsWith("]")) {
								List<PostEntity> postEntities = JSON.parseArray(jsonList, PostEntity.class);
								// The third argument is null because no header entity comes with
								// this page.
								loadedListener.onSuccess(event_tag, page_count, null, postEntities);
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
				if (error != null) {
					// Errors here are logged at error level, unlike the info-level logging in the
					// circle interactors.
					LogUtil.e(error.getMessage());
				}
			}
		}) {
			@Override
			protected Map<String, String> getParams() throws AuthFailureError {
				Map<String, String> map = new HashMap<String, String>();
				// type is fixed at 1 for every page, and no user fields or search fields are sent.
				map.put("type", "1");
				return map;
			}
		};
		// No caching, a requestTag for cancellation, and a 15 s timeout with two retries, so up to
		// three attempts.
		stringRequest.setShouldCache(false);
		stringRequest.setTag(requestTag);
		stringRequest.setRetryPolicy(new DefaultRetryPolicy(15 * 1000, 2,
				DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
		VolleyHelper.getInstance().getRequestQueue().add(stringRequest);
	}

}
