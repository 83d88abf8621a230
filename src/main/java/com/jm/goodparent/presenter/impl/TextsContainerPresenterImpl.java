/*
 * Fills a CommonContainerView's pager from the category list that a TextsContainerInteractorImpl
 * returns.
 */
package com.jm.goodparent.presenter.impl;

import android.content.Context;

import com.jm.goodparent.interactor.CommonContainerInteractor;
import com.jm.goodparent.interactor.impl.TextsContainerInteractorImpl;
import com.jm.goodparent.presenter.Presenter;
import com.jm.goodparent.view.CommonContainerView;

public class TextsContainerPresenterImpl implements Presenter {

	private Context mContext;
	private CommonContainerView mCommonContainerView;
	private CommonContainerInteractor mCommonContainerInteractor;

	public TextsContainerPresenterImpl(Context context, CommonContainerView commonContainerView) {
		mContext = context;
		mCommonContainerView = commonContainerView;
		// The interactor takes no listener; its data is read synchronously in initialized.
		mCommonContainerInteractor = new TextsContainerInteractorImpl();
	}

	@Override
	public void initialized() {
		// The view receives whatever the interactor returns, with no null or empty check here.
		mCommonContainerView.initializePagerViews(mCommonContainerInteractor.getCommonCategoryList(mContext));
	}
}
