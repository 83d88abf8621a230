/*
 * Home screen receives lazy-load fragments and navigation entries and builds its views from them.
 */
package com.jm.goodparent.view;

import com.github.obsessive.library.base.BaseLazyFragment;
import com.jm.goodparent.bean.NavigationEntity;

import java.util.List;

public interface HomeView {

    void initializeViews(List<BaseLazyFragment> fragment, List<NavigationEntity> entity);
}
