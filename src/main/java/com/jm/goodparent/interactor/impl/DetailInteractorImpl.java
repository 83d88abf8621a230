/*
 * Loads one page of comments for a post identified by pid, and also picks up the post itself when
 * the response carries it. Unlike the list interactors, it calls onSuccess for any non-empty body
 * that parses, passing a PostEntity and a CommentEntity list, either of which may be null.
 * onException with the net_error string is used only for a Volley error, an empty body, or an
 * exception while parsing.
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
import com.jm.goodparent.bean.CommentEntity;
import com.jm.goodparent.bean.PostEntity;
import com.jm.goodparent.interactor.DetailInteractor;
import com.jm.goodparent.listeners.BaseMultiLoadedListener2;
import com.jm.goodparent.utils.LogUtil;
import com.jm.goodparent.utils.VolleyHelper;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DetailInteractorImpl implements DetailInteractor {

	/**
	 * Receives both the post and the comment list in one onSuccess call; set in the constructor.
	 */
	private BaseMultiLoadedListener2<List<CommentEntity>> loadedListener = null;

	public DetailInteractorImpl(final BaseMultiLoadedListener2<List<CommentEntity>> loadedListener) {
		this.loadedListener = loadedListener;
	}

	@Override
	public void getCommonListData(final Context context, String requestTag, final int event_tag, final String pid,
			int page) {
		// The page number goes in the query string, and pid goes as a POST form field from
		// getParams.
		String url = "http://app.example/apps.php?g=app&m=index&a=commentList&p=" + page;
		LogUtil.i("提交的url==" + url);
		StringRequest stringRequest = new StringRequest(Request.Method.POST, url, new Response.Listener<String>() {

			@Override
			public void onResponse(String response) {
				LogUtil.i("=============评论列表 response:==\n" + response);
				// Both start null and stay null when their JSON fields are missing, so the
				// listener must accept null for either.
				List<CommentEntity> commentEntities = null;
				PostEntity postEntity = null;
				try {
					if (!TextUtils.isEmpty(response)) {
						JSONObject jsonObject = JSON.parseObject(response);
						// post_info is parsed before the code check, so a post can be delivered
						// even when the code is not 101.
						String post_info = jsonObject.getString("post_info");
						if (!TextUtils.isEmpty(post_info)) {
							postEntity = JSON.parseObject(post_info, PostEntity.class);
						}
						String page_count = jsonObject.getString("page_count");
						// Only a 101 code lets comment_list be parsed. With any other code the
						// list stays null but onSuccess still fires, so a body with post_info and
						// a different code yields the post with a null list.
						if (jsonObject != null && "101".equals(jsonObject.getString("code"))) {
							String jsonList = jsonObject.getString("comment_list");
							if (!TextUtils.isEmpty(jsonList)) {
								commentEntities = JSON.parseArray(jsonList, CommentEntity.class);
							}
						}
						// Called for every non-empty, parsable response, whatever the code value.
						loadedListener.onSuccess(event_tag, page_count, postEntity, commentEntities);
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
					LogUtil.i(error.getMessage());
				}
			}
		}) {
			@Override
			protected Map<String, String> getParams() throws AuthFailureError {
				Map<String, String> map = new HashMap<String, String>();
				// pid is the only form field sent.
				map.put("pid", pid);
				LogUtil.i("提交的参数为：==" + map.toString());
				return map;
			}
		};
		// No caching, a requestTag for cancellation, and a 15 s timeout with two retries, matching
		// the other interactors.
		stringRequest.setShouldCache(false);
		stringRequest.setTag(requestTag);
		stringRequest.setRetryPolicy(new DefaultRetryPolicy(15 * 1000, 2,
				DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
		VolleyHelper.getInstance().getRequestQueue().add(stringRequest);
	}

}
