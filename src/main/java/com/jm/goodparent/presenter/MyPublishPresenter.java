/*
 * Contract for loading one page of list data by event tag.
 */
package com.jm.goodparent.presenter;

public interface MyPublishPresenter {

	void loadListData(int event_tag, int page, boolean isSwipeRefresh);
	
}
