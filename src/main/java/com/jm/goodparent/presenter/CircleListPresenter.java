/*
 * Contract for loading a page of list data with a given Context, and for handling an item click
 * with its position and bounds.
 */
package com.jm.goodparent.presenter;

import android.content.Context;

import com.jm.goodparent.bean.CircleListEntity;

public interface CircleListPresenter {

	void loadListData(Context context, String requestTag, int event_tag, String keywords, int page, boolean isSwipeRefresh);

	void onItemClickListener(int position, CircleListEntity entity, int x, int y, int width, int height);

}
