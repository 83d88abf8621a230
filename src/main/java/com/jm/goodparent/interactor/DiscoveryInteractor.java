package com.jm.goodparent.interactor;

import android.content.Context;

public interface DiscoveryInteractor {

	/**
	 * Loads one page of posts; results come back through a listener.
	 */
	void getCommonListData(Context context, String requestTag, int event_tag, String keywords, int loadingPg);
}
