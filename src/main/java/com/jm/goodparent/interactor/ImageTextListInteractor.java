package com.jm.goodparent.interactor;

import android.content.Context;

public interface ImageTextListInteractor {

	void getCommonListData(Context context, final int event_tag, final String tableNmae, final String keywords, final int loadingPg);
}
