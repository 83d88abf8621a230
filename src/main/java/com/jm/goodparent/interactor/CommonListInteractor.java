package com.jm.goodparent.interactor;

/**
 * Contract for a paged list load keyed by request tag, event tag and id, without a context.
 */
public interface CommonListInteractor {

	void getCommonListData(String requestTag, int event_tag, String cid, int loadingPg);
}
