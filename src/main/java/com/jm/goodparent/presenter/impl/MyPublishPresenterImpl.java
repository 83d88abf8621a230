/*
 * Connects a MyPublishView to a MyTopicInteractorImpl for paged MyCollections data. loadListData
 * shows the loading state unless isSwipeRefresh is set, then requests a page by event tag. Results
 * arrive through the BaseMultiLoadedListener callbacks, which hide the loading state and then
 * refresh, append or report an error through showMyError.
 */
package com.jm.goodparent.presenter.impl;

import android.content.Context;

import com.jm.goodparent.R;
import com.jm.goodparent.bean.MyCollections;
import com.jm.goodparent.interactor.impl.MyTopicInteractorImpl;
import com.jm.goodparent.listeners.BaseMultiLoadedListener;
import com.jm.goodparent.presenter.MyPublishPresenter;
import com.jm.goodparent.view.MyPublishView;

public class MyPublishPresenterImpl implements MyPublishPresenter, BaseMultiLoadedListener<MyCollections> {

	@SuppressWarnings("unused")
	private Context mContext = null;
	private MyPublishView mMyPublishView = null;
	private MyTopicInteractorImpl mCommonListInteractor = null;

	public MyPublishPresenterImpl(Context context, MyPublishView myPublishView) {
		this.mContext = context;
		mMyPublishView = myPublishView;
		// The interactor reports back to this presenter.
		this.mCommonListInteractor = new MyTopicInteractorImpl(this);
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
		// 266 replaces the data and 276 appends it; any other tag only hides the loading state.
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
