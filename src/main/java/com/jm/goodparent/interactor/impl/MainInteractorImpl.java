/*
 * Supplies the home screen's tabs as two lists built in the same fixed order, circle, discover,
 * my: one holds each tab's title and icon, the other a new fragment per tab. Index i of the
 * navigation list describes the fragment at index i, so a tab must be added, removed or moved in
 * both methods together.
 */
package com.jm.goodparent.interactor.impl;

import android.content.Context;

import com.github.obsessive.library.base.BaseLazyFragment;
import com.jm.goodparent.R;
import com.jm.goodparent.bean.NavigationEntity;
import com.jm.goodparent.fragment.CircleFragment;
import com.jm.goodparent.fragment.DiscoveryFragment;
import com.jm.goodparent.fragment.MyFragment;
import com.jm.goodparent.interactor.HomeInteractor;
import com.jm.goodparent.interactor.MainInteractor;

import java.util.ArrayList;
import java.util.List;

public class MainInteractorImpl implements MainInteractor, HomeInteractor {

	@Override
	public List<NavigationEntity> getNavigationListData(Context context) {
		List<NavigationEntity> navigationEntities = new ArrayList<NavigationEntity>();
		navigationEntities.add(new NavigationEntity("", context.getString(R.string.tab_circle), R.mipmap.tab_circle_normal));
		navigationEntities.add(new NavigationEntity("", context.getString(R.string.tab_discover), R.mipmap.tab_discover_normal));
		navigationEntities.add(new NavigationEntity("", context.getString(R.string.tab_my), R.mipmap.tab_my_normal));
		return navigationEntities;
	}

	@Override
	public List<BaseLazyFragment> getPagerFragments() {
		// Each call creates fresh fragment instances; nothing is kept between calls.
		List<BaseLazyFragment> fragments = new ArrayList<BaseLazyFragment>();
		fragments.add(new CircleFragment());
		fragments.add(new DiscoveryFragment());
		fragments.add(new MyFragment());
		return fragments;
	}
}
