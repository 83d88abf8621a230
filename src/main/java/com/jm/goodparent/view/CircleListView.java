package com.jm.goodparent.view;

import com.jm.goodparent.bean.CircleListEntity;

import java.util.List;

public interface CircleListView extends BaseView {

    void refreshListData(String page_count, List<CircleListEntity> list);

    void addMoreListData(String page_count, List<CircleListEntity> list);

    /**
     * Takes the tapped item plus its view's place on the screen and its size.
     */
    void navigateToImagesDetail(int position, CircleListEntity entity, int x, int y, int width, int height);
}
