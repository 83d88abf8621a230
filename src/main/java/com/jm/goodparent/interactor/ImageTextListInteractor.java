package com.jm.goodparent.interactor;

import android.content.Context;

public interface ImageTextListInteractor {

	/**
	 * Takes a catalog_id and a sort value besides the page number.
	 */
	void getCommonListData(Context context, final int event_tag, final String catalog_id, final String sort, final int loadingPg);
}
