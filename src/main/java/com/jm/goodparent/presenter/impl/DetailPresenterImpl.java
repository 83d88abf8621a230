/*
 * Connects a DetailView to a DetailInteractor for a post and its paged comments. loadListData
 * shows the loading state unless isSwipeRefresh is set, then requests a page. The interactor
 * reports back through the BaseMultiLoadedListener2 callbacks here. These hide the loading state
 * and then refresh, append or show an error.
 */
package com.jm.goodparent.presenter.impl;

import android.content.Context;

import com.jm.goodparent.R;
import com.jm.goodparent.bean.CommentEntity;
import com.jm.goodparent.bean.PostEntity;
import com.jm.goodparent.interactor.DetailInteractor;
import com.jm.goodparent.interactor.impl.DetailInteractorImpl;
import com.jm.goodparent.listeners.BaseMultiLoadedListener2;
import com.jm.goodparent.presenter.DetailPresenter;
import com.jm.goodparent.view.DetailView;

import java.util.List;

public class DetailPresenterImpl implements DetailPresenter, BaseMultiLoadedListener2<List<CommentEntity>> {

	private Context mContext = null;
	private DetailView mDetailView = null;
	private DetailInteractor mCommonListInteractor = null;

	@SuppressWarnings("static-access")
	public DetailPresenterImpl(Context context, DetailView detailView) {
		this.mContext = context;
		mDetailView = detailView;
		// Registers this presenter as the interactor's listener.
		this.mCommonListInteractor = new DetailInteractorImpl(this);
	}

	@Override
	public void loadListData(String requestTag, int event_tag, String keywords, int page, boolean isSwipeRefresh) {
		mDetailView.hideLoading();
		if (!isSwipeRefresh) {
			mDetailView.showLoading(mContext.getString(R.string.common_loading_message));
		}
		mCommonListInteractor.getCommonListData(mContext, requestTag, event_tag, keywords, page);
	}

	@Override
	public void onSuccess(int event_tag, String page_count, PostEntity entity, List<CommentEntity> data) {
		mDetailView.hideLoading();
		// Only a refresh (tag 266) hands the PostEntity to the view; an append (276) passes just
		// the page count and comments, and other tags only hide the loading state.
		if (event_tag == 266) {
			mDetailView.refreshListData(page_count, entity, data);
		} else if (event_tag == 276) {
			mDetailView.addMoreListData(page_count, data);
		}

	}

	@Override
	public void onError(String msg) {
		mDetailView.hideLoading();
		mDetailView.showError(msg);
	}

	@Override
	public void onException(String msg) {
		mDetailView.hideLoading();
		mDetailView.showError(msg);
	}

}
