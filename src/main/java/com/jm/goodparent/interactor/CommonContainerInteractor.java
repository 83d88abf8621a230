package com.jm.goodparent.interactor;

import android.content.Context;

import com.jm.goodparent.bean.ImageTextCategoryEntity;

import java.util.List;

public interface CommonContainerInteractor {

	/**
	 * Returns the category list directly instead of reporting it through a listener.
	 */
	List<ImageTextCategoryEntity.ListEntity> getCommonCategoryList(Context context);
}
