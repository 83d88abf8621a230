package com.jm.goodparent.view;

import com.jm.goodparent.bean.PostEntity;

import java.util.List;

/**
 * Same signatures as CircleDetailView_, led by the page count, with PostEntity lists.
 */
public interface DiscoveryView extends BaseView {

    void refreshListData(String page_count, List<PostEntity> list);

    void addMoreListData(String page_count, List<PostEntity> list);
}
