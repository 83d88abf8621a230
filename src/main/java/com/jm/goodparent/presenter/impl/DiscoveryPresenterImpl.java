/*
 * Connects a DiscoveryView to a DiscoveryInteractor for paged post lists. loadListData shows the
 * loading state unless isSwipeRefresh is set, then requests a page. Results return through the
 * BaseMultiLoadedListener2 callbacks, which hide the loading state and then replace or append the
 * list, or show an error.
 */
package com.jm.goodparent.presenter.impl;

import android.content.Context;

import com.jm.goodparent.R;
import com.jm.goodparent.bean.PostEntity;
import com.jm.goodparent.interactor.DiscoveryInteractor;
import com.jm.goodparent.interactor.impl.DiscoveryInteractorImpl;
import com.jm.goodparent.listeners.BaseMultiLoadedListener2;
import com.jm.goodparent.presenter.DiscoverPresenter;
import com.jm.goodparent.view.DiscoveryView;

import java.util.List;

public class DiscoveryPresenterImpl implements DiscoverPresenter, BaseMultiLoadedListener2<List<PostEntity>> {

	private Context mContext = null;
	private DiscoveryView discoveryView = null;
	private DiscoveryInteractor mCommonListInteractor = null;

	@SuppressWarnings("static-access")
	public DiscoveryPresenterImpl(Context context, DiscoveryView discoveryView) {
		this.mContext = context;
		this.discoveryView = discoveryView;
		// The interactor calls back into this presenter.
		this.mCommonListInteractor = new DiscoveryInteractorImpl(this);
	}

	@Override
	public void loadListData(String requestTag, int event_tag, String keywords, int page, boolean isSwipeRefresh) {
		discoveryView.hideLoading();
		if (!isSwipeRefresh) {
			discoveryView.showLoading(mContext.getString(R.string.common_loading_message));
		}
		mCommonListInteractor.getCommonListData(mContext, requestTag, event_tag, keywords, page);
	}

	@Override
	public void onSuccess(int event_tag, String page_count, PostEntity postEntity, List<PostEntity> data) {
		discoveryView.hideLoading();
		// This presenter uses tags 366 to replace and 376 to append; any other tag only hides the
		// loading state, and the PostEntity argument is ignored.
		if (event_tag == 366) {
			discoveryView.refreshListData(page_count, data);
		} else if (event_tag == 376) {
			discoveryView.addMoreListData(page_count, data);
		}

	}

	/**
	 * Errors and exceptions are handled alike: hide the loading state and show the message.
	 */
	@Override
	public void onError(String msg) {
		discoveryView.hideLoading();
		discoveryView.showError(msg);
	}

	@Override
	public void onException(String msg) {
		discoveryView.hideLoading();
		discoveryView.showError(msg);
	}

}
