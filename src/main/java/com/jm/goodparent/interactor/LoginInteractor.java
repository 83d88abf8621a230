package com.jm.goodparent.interactor;

import android.content.Context;

import com.jm.goodparent.bean.PlatformInfos;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.controller.UMSocialService;

public interface LoginInteractor {

	void doPlatformOauth(Context context, UMSocialService mController,
			int event_tag, SHARE_MEDIA share_media);

	/**
	 * Needs the platform uid. getUserInfos takes the PlatformInfos bean, and every call carries an
	 * event_tag.
	 */
	void getPlatformInfo(Context context, int event_tag, UMSocialService mController,
			SHARE_MEDIA share_media, String uid);

	void getUserInfos(Context context, int event_tag, PlatformInfos platformInfos);

}
