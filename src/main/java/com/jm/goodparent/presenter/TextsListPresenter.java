/*
 * Contract for loading a page of list data by catalog and sort order, and for handling an item
 * click with its bounds.
 */
package com.jm.goodparent.presenter;

import com.jm.goodparent.bean.ResponseImageTextCategoryEntity;

public interface TextsListPresenter {

	void loadListData(String requestTag, int event_tag, String catalog_id, String sort, int page, boolean isSwipeRefresh);

	void onItemClickListener(int position, ResponseImageTextCategoryEntity.ListEntity listEntity, int x, int y, int width, int height);

}
