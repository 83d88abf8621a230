package com.jm.goodparent.view;

import com.jm.goodparent.bean.ImagesListEntity;
import com.jm.goodparent.bean.ResponseImagesListEntity;

public interface ImagesListView extends BaseView {

    void refreshListData(ResponseImagesListEntity entity);

    void addMoreListData(ResponseImagesListEntity entity);

    /**
     * Takes the tapped row plus its view's place on the screen and its size.
     */
    void navigateToImagesDetail(int position, ImagesListEntity entity, int x, int y, int width, int height);
}
