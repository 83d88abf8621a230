/*
 * Takes the category entries from which a pager's pages are built.
 */
package com.jm.goodparent.view;

import com.jm.goodparent.bean.ImageTextCategoryEntity;

import java.util.List;

public interface CommonContainerView {

    void initializePagerViews(List<ImageTextCategoryEntity.ListEntity> entities);
}
