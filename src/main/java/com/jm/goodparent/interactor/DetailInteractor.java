package com.jm.goodparent.interactor;

import android.content.Context;

public interface DetailInteractor {

	/**
	 * Loads one page of comments for the post with the given pid.
	 */
	void getCommonListData(Context context, String requestTag, int event_tag, String pid, int loadingPg);
}
