package com.jm.goodparent.view;

import com.jm.goodparent.bean.ResponseImageTextCategoryEntity;

public interface TextsListView extends BaseView {

    void refreshListData(ResponseImageTextCategoryEntity entity);

    void addMoreListData(ResponseImageTextCategoryEntity entity);

    /**
     * Passes one ListEntity row with its view's place on the screen and its size.
     */
    void navigateToImagesDetail(int position, ResponseImageTextCategoryEntity.ListEntity entity, int x, int y, int width, int height);
}
