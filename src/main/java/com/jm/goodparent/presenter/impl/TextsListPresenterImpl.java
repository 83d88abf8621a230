/*
 * Connects a TextsListView to an ImageTextListInteractor for paged lists filtered by catalog and
 * sort order. loadListData shows the loading state unless isSwipeRefresh is set, then requests a
 * page. The BaseMultiLoadedListener callbacks hide the loading state and then refresh, append or
 * show an error.
 */
package com.jm.goodparent.presenter.impl;

import android.content.Context;

import com.jm.goodparent.R;
import com.jm.goodparent.bean.ResponseImageTextCategoryEntity;
import com.jm.goodparent.interactor.ImageTextListInteractor;
import com.jm.goodparent.interactor.impl.TextsListInteractorImpl;
import com.jm.goodparent.listeners.BaseMultiLoadedListener;
import com.jm.goodparent.presenter.TextsListPresenter;
import com.jm.goodparent.view.TextsListView;

public class TextsListPresenterImpl implements TextsListPresenter,
		BaseMultiLoadedListener<ResponseImageTextCategoryEntity> {

	@SuppressWarnings("unused")
	private Context mContext = null;
	private TextsListView mTextsListView = null;
	private ImageTextListInteractor mCommonListInteractor = null;

	@SuppressWarnings("static-access")
	public TextsListPresenterImpl(Context context, TextsListView textsListView) {
		this.mContext = context;
		mTextsListView = textsListView;
		// The interactor reports back to this presenter.
		this.mCommonListInteractor = new TextsListInteractorImpl(this);
	}

	@Override
	public void onSuccess(int event_tag, ResponseImageTextCategoryEntity data) {
		mTextsListView.hideLoading();
		// This presenter uses 326 to replace and 336 to append; other tags only hide the loading
		// state.
		if (event_tag == 326) {
			mTextsListView.refreshListData(data);
		} else if (event_tag == 336) {
			mTextsListView.addMoreListData(data);
		}

	}

	@Override
	public void onError(String msg) {
		mTextsListView.hideLoading();
		mTextsListView.showError(msg);
	}

	@Override
	public void onException(String msg) {
		mTextsListView.hideLoading();
		mTextsListView.showError(msg);
	}

	@Override
	public void loadListData(String requestTag, int event_tag, String catalog_id, String sort, int page,
			boolean isSwipeRefresh) {
		mTextsListView.hideLoading();
		if (!isSwipeRefresh) {
			mTextsListView.showLoading(mContext.getString(R.string.common_loading_message));
		}
		// requestTag is not forwarded; only the event tag, catalog, sort and page reach the
		// interactor.
		mCommonListInteractor.getCommonListData(mContext, event_tag, catalog_id, sort, page);
	}

	@Override
	public void onItemClickListener(int position, ResponseImageTextCategoryEntity.ListEntity listEntity, int x,
			int y, int width, int height) {
	}


}
