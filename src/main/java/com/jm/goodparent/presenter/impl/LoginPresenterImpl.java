/*
 * Drives a two-step login. doOauthVerify asks the LoginInteractor to run platform OAuth tagged
 * 306, and a 306 success triggers a user info request tagged 316 with the returned PlatformInfos.
 * A 316 success hands the PlatformInfos to the LoginView. Failures at either step only show a
 * short toast, leaving the view unchanged.
 */
package com.jm.goodparent.presenter.impl;

import android.content.Context;

import com.jm.goodparent.bean.PlatformInfos;
import com.jm.goodparent.interactor.LoginInteractor;
import com.jm.goodparent.interactor.impl.LoginInteractorImpl;
import com.jm.goodparent.listeners.BaseMultiLoadedListener;
import com.jm.goodparent.presenter.LoginPresenter;
import com.jm.goodparent.utils.ShowMessage;
import com.jm.goodparent.view.LoginView;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.controller.UMSocialService;

public class LoginPresenterImpl implements LoginPresenter, BaseMultiLoadedListener<PlatformInfos> {

	private Context mContext;
	private LoginView mLoginView;
	private LoginInteractor loginInteractor;

	public LoginPresenterImpl(Context context, LoginView loginView) {
		// Only the view is checked; a null context is accepted.
		if (null == loginView)
			throw new IllegalArgumentException("Constructor's parameters must not be Null");
		mContext = context;
		this.mLoginView = loginView;
		loginInteractor = new LoginInteractorImpl(this);
	}

	@Override
	public void initialized() {
		mLoginView.initializeViews();
	}

	@Override
	public void doOauthVerify(UMSocialService mController, SHARE_MEDIA platform) {
		loginInteractor.doPlatformOauth(mContext, mController, 306, platform);
	}

	@Override
	public void onSuccess(int event_tag, PlatformInfos data) {
		// A tag 306 result feeds the next request, and tag 316 ends the chain; other tags are
		// ignored.
		if (event_tag == 306) {
			loginInteractor.getUserInfos(mContext, 316, data);
		} else if (event_tag == 316) {
			mLoginView.loginSuccess(data);
		}
	}

	@Override
	public void onError(String msg) {
		ShowMessage.ShowToastShort(mContext, msg);
	}

	@Override
	public void onException(String msg) {
		ShowMessage.ShowToastShort(mContext, msg);
	}

}
