/*
 * Connects a MyPublishView to a MyResponseInteractorImpl for paged MyCollections data, using the
 * MyPublishPresenter contract. loadListData shows the loading state unless isSwipeRefresh is set,
 * then requests a page. The BaseMultiLoadedListener callbacks hide the loading state and then
 * refresh, append or report the error through showMyError.
 */
package com.jm.goodparent.presenter.impl;

import android.content.Context;

import com.jm.goodparent.R;
import com.jm.goodparent.bean.MyCollections;
import com.jm.goodparent.interactor.impl.MyResponseInteractorImpl;
import com.jm.goodparent.listeners.BaseMultiLoadedListener;
import com.jm.goodparent.presenter.MyPublishPresenter;
import com.jm.goodparent.view.MyPublishView;

public class MyResponsePresenterImpl implements MyPublishPresenter, BaseMultiLoadedListener<MyCollections> {

	@SuppressWarnings("unused")
	private Context mContext = null;
	private MyPublishView mMyPublishView = null;
	private MyResponseInteractorImpl mCommonListInteractor = null;

	public MyResponsePresenterImpl(Context context, MyPublishView myPublishView) {
		this.mContext = context;
		mMyPublishView = myPublishView;
		// Registers this presenter as the interactor's listener.
		this.mCommonListInteractor = new MyResponseInteractorImpl(this);
	}

	@Override
	public void loadListData(int event_tag, int page, boolean isSwipeRefresh) {
		mMyPublishView.hideLoading();
		if (!isSwipeRefresh) {
			mMyPublishView.showLoading(mContext.getString(R.string.common_loading_message));
		}
		mCommonListInteractor.getCommonListData(mContext, event_tag, page);
	}

	@Override
	public void onSuccess(int event_tag, MyCollections data) {
		mMyPublishView.hideLoading();
		// 266 replaces the data and 276 appends it; other tags only hide the loading state.
		if (event_tag == 266) {
			mMyPublishView.refreshListData(data);
		} else if (event_tag == 276) {
			mMyPublishView.addMoreListData(data);
		}

	}

	@Override
	public void onError(String msg) {
		mMyPublishView.hideLoading();
		mMyPublishView.showMyError(msg);
	}

	@Override
	public void onException(String msg) {
		mMyPublishView.hideLoading();
		mMyPublishView.showMyError(msg);
	}

}
