/*
 * Contract for setting up the login screen and starting OAuth for one platform through a
 * UMSocialService.
 */
package com.jm.goodparent.presenter;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.controller.UMSocialService;

public interface LoginPresenter {

	void initialized();
	
	void doOauthVerify(UMSocialService mController, SHARE_MEDIA platform);
}
