/*
 * Drives a paged list screen. loadListData shows a loading message unless the call comes from a
 * swipe refresh, then asks the interactor for one page. The interactor answers through this
 * object's BaseMultiLoadedListener callbacks, and each callback first hides the loading state.
 * onSuccess routes the data by the event tag it was requested with, so the tag passed to
 * loadListData decides whether the list is replaced or extended. The interactor field is protected
 * so that a subclass can swap the data source.
 */
package com.jm.goodparent.presenter.impl;

import android.content.Context;

import com.jm.goodparent.R;
import com.jm.goodparent.bean.MyCollections;
import com.jm.goodparent.interactor.MyCollectionInteractor;
import com.jm.goodparent.interactor.impl.MyCollectionInteractorImpl;
import com.jm.goodparent.listeners.BaseMultiLoadedListener;
import com.jm.goodparent.presenter.MyCollectionPresenter;
import com.jm.goodparent.view.MyCollectionView;

/**
 * 我的收藏：346 加载第一页，356 加载更多
 */
public class MyCollectionPresenterImpl implements MyCollectionPresenter, BaseMultiLoadedListener<MyCollections> {

	private Context mContext = null;
	private MyCollectionView mMyCollectionView = null;
	protected MyCollectionInteractor mCommonListInteractor = null;

	public MyCollectionPresenterImpl(Context context, MyCollectionView myCollectionView) {
		this.mContext = context;
		mMyCollectionView = myCollectionView;
		// The interactor gets this presenter as its listener, so results return through onSuccess,
		// onError or onException.
		this.mCommonListInteractor = new MyCollectionInteractorImpl(this);
	}

	@Override
	public void loadListData(int page, int event_tag, boolean isSwipeRefresh) {
		// Any earlier loading state is cleared first; a swipe refresh gets no message dialog.
		mMyCollectionView.hideLoading();
		if (!isSwipeRefresh) {
			mMyCollectionView.showLoading(mContext.getString(R.string.common_loading_message));
		}
		mCommonListInteractor.getCommonListData(mContext, event_tag, page);
	}

	@Override
	public void onItemClickListener(int position, MyCollections.ListEntity listEntity) {
		mMyCollectionView.navigateToImagesDetail(position, listEntity);
	}

	@Override
	public void onSuccess(int event_tag, MyCollections data) {
		mMyCollectionView.hideLoading();
		// Tag 346 replaces the list and 356 appends to it; with any other tag the data is dropped
		// once loading is hidden.
		if (event_tag == 346) {
			mMyCollectionView.refreshListData(data);
		} else if (event_tag == 356) {
			mMyCollectionView.addMoreListData(data);
		}
	}

	@Override
	public void onError(String msg) {
		mMyCollectionView.hideLoading();
		mMyCollectionView.showError(msg);
	}

	@Override
	public void onException(String msg) {
		mMyCollectionView.hideLoading();
		mMyCollectionView.showError(msg);
	}
}
