/*
 * Builds the home screen in one step: the constructor fixes the view and creates a
 * MainInteractorImpl, and initialized() hands that interactor's pager fragments and navigation
 * list data, read with the stored context, to the view's initializeViews.
 */
package com.jm.goodparent.presenter.impl;

import android.content.Context;

import com.jm.goodparent.interactor.HomeInteractor;
import com.jm.goodparent.interactor.impl.MainInteractorImpl;
import com.jm.goodparent.presenter.Presenter;
import com.jm.goodparent.view.HomeView;

/**
 * 首页：把三个页面和导航交给 HomeView
 */
public class HomePresenterImpl implements Presenter {

	private Context mContext = null;
	private HomeView mHomeView = null;
	private HomeInteractor mHomeInteractor = null;

	public HomePresenterImpl(Context context, HomeView homeView) {
		// A null view is rejected at once because initialized() calls it without a check; the
		// context is stored without a check.
		if (null == homeView)
			throw new IllegalArgumentException("Constructor's parameters must not be Null");
		mContext = context;
		mHomeView = homeView;
		mHomeInteractor = new MainInteractorImpl();
	}

	@Override
	public void initialized() {
		mHomeView.initializeViews(mHomeInteractor.getPagerFragments(), mHomeInteractor.getNavigationListData(mContext));
	}
}
