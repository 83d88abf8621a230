/*
 * Backs a MyView with a MyInteractor and the Umeng update agent. initialized fills the view
 * synchronously from the interactor's list data. getUserInfos starts a request whose result
 * arrives in onSuccess and refreshes the shown user info. checkUpdate runs a forced update check
 * and reports the outcome by dialog or toast, and failures show a short toast.
 */
package com.jm.goodparent.presenter.impl;

import android.content.Context;
import android.widget.Toast;

import com.jm.goodparent.bean.UserInfos;
import com.jm.goodparent.interactor.MyInteractor;
import com.jm.goodparent.interactor.impl.MyInteractorImpl;
import com.jm.goodparent.listeners.BaseSingleLoadedListener;
import com.jm.goodparent.presenter.MyPresenter;
import com.jm.goodparent.view.MyView;
import com.umeng.update.UmengUpdateAgent;
import com.umeng.update.UmengUpdateListener;
import com.umeng.update.UpdateResponse;

public class MyPresenterImpl implements MyPresenter, BaseSingleLoadedListener<UserInfos> {

	private Context mContext = null;
	private MyView mMyView = null;
	private MyInteractor mMyInteractor = null;

	public MyPresenterImpl(Context context, MyView myView) {
		if (null == myView)
			throw new IllegalArgumentException("Constructor's parameters must not be Null");
		this.mContext = context;
		this.mMyView = myView;
		// Registers this presenter as the interactor's listener, so getUserInfos results come back
		// to onSuccess.
		this.mMyInteractor = new MyInteractorImpl(this);
	}

	@Override
	public void initialized() {
		// The list data is returned directly by the interactor, not through a callback.
		mMyView.initializeViews(mMyInteractor.getMyListData(mContext));
	}

	@Override
	public void getUserInfos() {
		mMyInteractor.getUserInfosData(mContext);
	}

	@Override
	public void onSuccess(UserInfos data) {
		mMyView.refreshUserInfos(data);
	}

	@Override
	public void onError(String msg) {
		Toast.makeText(mContext, msg, Toast.LENGTH_SHORT).show();
	}

	@Override
	public void onException(String msg) {
		Toast.makeText(mContext, msg, Toast.LENGTH_SHORT).show();
	}

	@Override
	public void checkUpdate() {
		// The listener is set before forceUpdate so the result of this check reaches it; statuses
		// outside 0 to 3 give no feedback.
		UmengUpdateAgent.setUpdateListener(new UmengUpdateListener() {
			@Override
			public void onUpdateReturned(int updateStatus, UpdateResponse updateInfo) {
				switch (updateStatus) {
					case 0: // has update
						UmengUpdateAgent.showUpdateDialog(mContext, updateInfo);
						break;
					case 1: // has no update
						Toast.makeText(mContext, "已是最新版本", Toast.LENGTH_SHORT).show();
						break;
					case 2: // none wifi
						Toast.makeText(mContext, "没有wifi连接， 只在wifi下更新", Toast.LENGTH_SHORT).show();
						break;
					case 3: // time out
						Toast.makeText(mContext, "超时", Toast.LENGTH_SHORT).show();
						break;
				}
			}
		});
		UmengUpdateAgent.forceUpdate(mContext);
	}

}
