/*
 * Reuses the collection presenter's loading and callback flow unchanged and replaces only its data
 * source.
 */
package com.jm.goodparent.presenter.impl;

import android.content.Context;

import com.jm.goodparent.interactor.impl.MyTopicInteractorImpl;
import com.jm.goodparent.view.MyCollectionView;

/**
 * 我的话题：与我的收藏相同，数据来自我发布的帖子
 */
public class MyTopicPresenterImpl extends MyCollectionPresenterImpl {

	public MyTopicPresenterImpl(Context context, MyCollectionView myCollectionView) {
		super(context, myCollectionView);
		// Runs after super() and overwrites the interactor the parent built, so later loadListData
		// calls go to MyTopicInteractorImpl, which also reports back to this presenter.
		this.mCommonListInteractor = new MyTopicInteractorImpl(this);
	}
}
