package com.jm.goodparent.view;

import com.jm.goodparent.bean.ImagesListEntity;
import com.jm.goodparent.bean.ResponseImagesListEntity;

public interface ImagesListView extends BaseView {

    void refreshListData(ResponseImagesListEntity entity);

    void addMoreListData(ResponseImagesListEntity entity);

    /**
     * Takes the tapped row plus its view size and the screen size, width before height.
     */
    void navigateToImagesDetail(int position, ImagesListEntity rows, int width, int height, int screenWidth, int screenHeight);
}
