/*
 * Extends BaseView with calls that replace or append a page of CircleListEntity rows.
 */
package com.jm.goodparent.view;

import com.jm.goodparent.bean.CircleListEntity;

import java.util.List;

public interface CircleDetailView extends BaseView {

    void refreshListData(List<CircleListEntity> entities);

    void addMoreListData(List<CircleListEntity> entities);
}
