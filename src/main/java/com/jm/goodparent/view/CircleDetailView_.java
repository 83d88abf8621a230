package com.jm.goodparent.view;

import com.jm.goodparent.bean.PostEntity;

import java.util.List;

/**
 * Like CircleDetailView, but keyed by catalog_id and carrying PostEntity rows.
 */
public interface CircleDetailView_ extends BaseView {

    void refreshListData(String catalog_id, List<PostEntity> list);

    void addMoreListData(String catalog_id, List<PostEntity> list);
}
