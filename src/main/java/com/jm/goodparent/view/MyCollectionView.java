/*
 * Collections screen: pages of MyCollections are replaced or appended, and a tapped ListEntity
 * opens its detail by position.
 */
package com.jm.goodparent.view;

import com.jm.goodparent.bean.MyCollections;

public interface MyCollectionView extends BaseView {

    void refreshListData(MyCollections collections);

    void addMoreListData(MyCollections collections);

    void navigateToImagesDetail(int position, MyCollections.ListEntity entity);
}
