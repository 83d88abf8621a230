/*
 * Published-items screen that takes MyCollections pages and has its own showMyError alongside
 * BaseView's error calls.
 */
package com.jm.goodparent.view;

import com.jm.goodparent.bean.MyCollections;

public interface MyPublishView extends BaseView {

    void refreshListData(MyCollections collections);

    void addMoreListData(MyCollections collections);

    void showMyError(String msg);
}
