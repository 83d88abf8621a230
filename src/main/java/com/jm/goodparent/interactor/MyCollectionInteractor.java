package com.jm.goodparent.interactor;

import android.content.Context;

public interface MyCollectionInteractor {
	/**
	 * Has no request tag or id, only an event_tag and a page.
	 */
	void getCommonListData(Context context, int event_tag, int loadingPg);
}
