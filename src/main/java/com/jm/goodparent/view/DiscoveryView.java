package com.jm.goodparent.view;

import com.jm.goodparent.bean.PostEntity;

import java.util.List;

/**
 * Same signatures as CircleDetailView_, keyed by catalog_id with PostEntity lists.
 */
public interface DiscoveryView extends BaseView {

    void refreshListData(String catalog_id, List<PostEntity> list);

    void addMoreListData(String catalog_id, List<PostEntity> list);
}
