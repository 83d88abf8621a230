/*
 * Receives a list of BaseEntity images and sets up pager pages from them.
 */
package com.jm.goodparent.view;

import com.jm.goodparent.bean.BaseEntity;

import java.util.List;

public interface ImageContainerView {

    void initializePagerViews(List<BaseEntity> images);
}
