/*
 * Contract for requesting one page of list data by keywords, page and event tag.
 */
package com.jm.goodparent.presenter;

public interface CircleDetailPresenter {

	void loadListData(String requestTag, int event_tag, String keywords, int page, boolean isSwipeRefresh);

}
