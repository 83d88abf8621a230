package com.jm.goodparent.interactor;

import android.content.Context;

import com.jm.goodparent.bean.BaseEntity;

import java.util.List;

public interface ImageContainerInteractor {

	/**
	 * Returns its items as generic BaseEntity, like CommonContainerInteractor2.
	 */
	List<BaseEntity> getCommonCategoryList(Context context);
}
