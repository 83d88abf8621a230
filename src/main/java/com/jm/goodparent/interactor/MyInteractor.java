package com.jm.goodparent.interactor;

import android.content.Context;

import com.jm.goodparent.bean.NavigationEntity;

import java.util.List;

public interface MyInteractor {

	List<NavigationEntity> getMyListData(Context context);
	
	/**
	 * Returns nothing, unlike getMyListData, which returns its list directly.
	 */
	void getUserInfosData(Context context);
	
}
