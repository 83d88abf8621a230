/*
 * Connects a CircleListView to a CommonListInteractor2 for paged lists and item navigation.
 * loadListData shows the loading state unless isSwipeRefresh is set, then requests a page. Results
 * come back through the BaseMultiLoadedListener2 callbacks, which hide the loading state and then
 * refresh, append or show an error. Item clicks go straight to the view.
 */
package com.jm.goodparent.presenter.impl;

import android.content.Context;

import com.jm.goodparent.R;
import com.jm.goodparent.bean.CircleListEntity;
import com.jm.goodparent.bean.PostEntity;
import com.jm.goodparent.interactor.CommonListInteractor2;
import com.jm.goodparent.interactor.impl.CircleListInteractorImpl;
import com.jm.goodparent.listeners.BaseMultiLoadedListener2;
import com.jm.goodparent.presenter.CircleListPresenter;
import com.jm.goodparent.view.CircleListView;

import java.util.List;

public class CircleListPresenterImpl implements CircleListPresenter, BaseMultiLoadedListener2<List<CircleListEntity>> {

	private Context mContext = null;
	private CircleListView mCircleListView = null;
	private CommonListInteractor2 mCommonListInteractor = null;

	public CircleListPresenterImpl(Context context, CircleListView circleListView) {
		this.mContext = context;
		mCircleListView = circleListView;
		// The interactor gets this presenter as its listener, so its results return to the
		// callbacks below.
		this.mCommonListInteractor = new CircleListInteractorImpl(this);
	}

	@Override
	public void onSuccess(int event_tag, String page_count, PostEntity postEntity, List<CircleListEntity> data) {
		mCircleListView.hideLoading();
		// 266 replaces the list and 276 appends; other tags only hide the loading state, and the
		// PostEntity argument is ignored.
		if (event_tag == 266) {
			mCircleListView.refreshListData(page_count, data);
		} else if (event_tag == 276) {
			mCircleListView.addMoreListData(page_count, data);
		}

	}

	@Override
	public void onError(String msg) {
		mCircleListView.hideLoading();
		mCircleListView.showError(msg);
	}

	@Override
	public void onException(String msg) {
		mCircleListView.hideLoading();
		mCircleListView.showError(msg);
	}

	@Override
	public void loadListData(Context context, String requestTag, int event_tag, String keywords, int page,
			boolean isSwipeRefresh) {
		mCircleListView.hideLoading();
		if (!isSwipeRefresh) {
			mCircleListView.showLoading(mContext.getString(R.string.common_loading_message));
		}
		// The request uses the context passed in, whereas the loading text above came from the
		// stored mContext.
		mCommonListInteractor.getCommonListData(context, requestTag, event_tag, keywords, page);
	}


	@Override
	public void onItemClickListener(int position, CircleListEntity entity, int x, int y, int width, int height) {
		// Position and on-screen bounds are passed through unchanged.
		mCircleListView.navigateToImagesDetail(position, entity, x, y, width, height);
	}
}
