/*
 * Profile screen builds its views from navigation entries and refreshes the UserInfos it shows.
 */
package com.jm.goodparent.view;

import com.jm.goodparent.bean.NavigationEntity;
import com.jm.goodparent.bean.UserInfos;

import java.util.List;

public interface MyView {

    void initializeViews(List<NavigationEntity> entity);

    void refreshUserInfos(UserInfos userInfos);
}
