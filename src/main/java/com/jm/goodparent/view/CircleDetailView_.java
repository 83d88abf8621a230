package com.jm.goodparent.view;

import com.jm.goodparent.bean.PostEntity;

import java.util.List;

/**
 * Like CircleDetailView, but led by the page count and carrying PostEntity rows.
 */
public interface CircleDetailView_ extends BaseView {

    void refreshListData(String page_count, List<PostEntity> list);

    void addMoreListData(String page_count, List<PostEntity> list);
}
