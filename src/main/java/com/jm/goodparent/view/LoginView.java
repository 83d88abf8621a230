/*
 * Login screen sets up its views and receives PlatformInfos when login succeeds.
 */
package com.jm.goodparent.view;

import com.jm.goodparent.bean.PlatformInfos;

public interface LoginView {

    void initializeViews();

    void loginSuccess(PlatformInfos platformInfos);
}
