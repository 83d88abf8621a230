package com.jm.goodparent.view;

import com.jm.goodparent.bean.CircleListEntity;

import java.util.List;

public interface CircleListView extends BaseView {

    void refreshListData(String keywords, List<CircleListEntity> list);

    void addMoreListData(String keywords, List<CircleListEntity> list);

    /**
     * Takes the tapped item plus its view size and the screen size, width before height.
     */
    void navigateToImagesDetail(int position, CircleListEntity rows, int width, int height, int screenWidth, int screenHeight);
}
