package com.jm.goodparent.view;

import com.jm.goodparent.bean.ResponseImageTextCategoryEntity;

public interface TextsListView extends BaseView {

    void refreshListData(ResponseImageTextCategoryEntity entity);

    void addMoreListData(ResponseImageTextCategoryEntity entity);

    /**
     * Passes one ListEntity row with its view size and the screen size.
     */
    void navigateToImagesDetail(int position, ResponseImageTextCategoryEntity.ListEntity rows, int width, int height, int screenWidth, int screenHeight);
}
