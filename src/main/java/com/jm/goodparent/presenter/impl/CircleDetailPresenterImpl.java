/*
 * Connects a CircleDetailView_ to a CircleDetailInteractor for paged post lists. loadListData
 * shows the loading state and asks the interactor for a page. The interactor reports back through
 * the BaseMultiLoadedListener2 methods here. Those methods hide the loading state and then replace
 * or append list data by event tag, or show an error.
 */
package com.jm.goodparent.presenter.impl;

import android.content.Context;

import com.jm.goodparent.R;
import com.jm.goodparent.bean.PostEntity;
import com.jm.goodparent.interactor.CircleDetailInteractor;
import com.jm.goodparent.interactor.impl.CircleDetailInteractorImpl;
import com.jm.goodparent.listeners.BaseMultiLoadedListener2;
import com.jm.goodparent.presenter.CircleDetailPresenter;
import com.jm.goodparent.view.CircleDetailView_;

import java.util.List;

public class CircleDetailPresenterImpl implements CircleDetailPresenter, BaseMultiLoadedListener2<List<PostEntity>> {

	private Context mContext = null;
	private CircleDetailView_ mCircleDetailView_ = null;
	private CircleDetailInteractor mCommonListInteractor = null;

	@SuppressWarnings("static-access")
	public CircleDetailPresenterImpl(Context context, CircleDetailView_ circleDetailView) {
		this.mContext = context;
		mCircleDetailView_ = circleDetailView;
		// Passes itself as the listener, so the interactor's results arrive in onSuccess, onError
		// and onException below.
		this.mCommonListInteractor = new CircleDetailInteractorImpl(this);
	}

	@Override
	public void loadListData(String requestTag, int event_tag, String keywords, int page, boolean isSwipeRefresh) {
		// Hidden first so an indicator from an earlier request does not remain; a swipe refresh
		// then shows no loading message.
		mCircleDetailView_.hideLoading();
		if (!isSwipeRefresh) {
			mCircleDetailView_.showLoading(mContext.getString(R.string.common_loading_message));
		}
		mCommonListInteractor.getCommonListData(mContext, requestTag, event_tag, keywords, page);
	}

	@Override
	public void onSuccess(int event_tag, String page_count, PostEntity postEntity, List<PostEntity> data) {
		mCircleDetailView_.hideLoading();
		// Tag 266 replaces the list and 276 appends to it; any other tag only hides the loading
		// state, and the PostEntity argument is not used.
		if (event_tag == 266) {
			mCircleDetailView_.refreshListData(page_count, data);
		} else if (event_tag == 276) {
			mCircleDetailView_.addMoreListData(page_count, data);
		}

	}

	@Override
	public void onError(String msg) {
		// Errors and exceptions are handled alike: hide the loading state and show the message, so
		// the view cannot tell them apart.
		mCircleDetailView_.hideLoading();
		mCircleDetailView_.showError(msg);
	}

	@Override
	public void onException(String msg) {
		mCircleDetailView_.hideLoading();
		mCircleDetailView_.showError(msg);
	}

}
