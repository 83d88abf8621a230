/*
 * Contract for loading a page of collection entries and handling a click on one entry.
 */
package com.jm.goodparent.presenter;

import com.jm.goodparent.bean.MyCollections;

public interface MyCollectionPresenter {

	void loadListData(int page, int event_tag, boolean isSwipeRefresh);

	void onItemClickListener(int position, MyCollections.ListEntity listEntity);

}
