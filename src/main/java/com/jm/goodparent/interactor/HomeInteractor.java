package com.jm.goodparent.interactor;

import android.content.Context;

import com.github.obsessive.library.base.BaseLazyFragment;
import com.jm.goodparent.bean.NavigationEntity;

import java.util.List;

public interface HomeInteractor {

	/**
	 * Both lists are returned directly, so callers get them without waiting.
	 */
	List<NavigationEntity> getNavigationListData(Context context);
	
	List<BaseLazyFragment> getPagerFragments();
}
