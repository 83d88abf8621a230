/*
 * Same single call as ImageContainerView: pager pages built from BaseEntity images.
 */
package com.jm.goodparent.view;

import com.jm.goodparent.bean.BaseEntity;

import java.util.List;

public interface ImageContainerView2 {

    void initializePagerViews(List<BaseEntity> images);
}
