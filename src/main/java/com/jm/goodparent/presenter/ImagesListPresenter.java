/*
 * Contract for loading a page of list data and handling an item click with its position and
 * bounds.
 */
package com.jm.goodparent.presenter;

import com.jm.goodparent.bean.ImagesListEntity;

public interface ImagesListPresenter {

	void loadListData(String requestTag, int event_tag, String keywords, int page, boolean isSwipeRefresh);

	void onItemClickListener(int position, ImagesListEntity entity, int x, int y, int width, int height);

}
