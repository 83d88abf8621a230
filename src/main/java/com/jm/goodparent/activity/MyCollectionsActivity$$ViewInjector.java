/*
 * Binds MyCollectionsActivity's swipe-refresh layout and load-more list view to their ids in the
 * given source, casting each to its field's type; reset nulls both fields. A missing id makes
 * findRequiredView fail with an error naming the quoted field.
 */
package com.jm.goodparent.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.github.obsessive.library.widgets.XSwipeRefreshLayout;
import com.jm.goodparent.R;
import com.jm.goodparent.widgets.PLALoadMoreListView;

public class MyCollectionsActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final MyCollectionsActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.fragment_discovery_swipe_layout, "field 'mSwipeRefreshLayout'");
    target.mSwipeRefreshLayout = (XSwipeRefreshLayout) view;
    view = finder.findRequiredView(source, R.id.fragment_discovery_list_view, "field 'mListView'");
    target.mListView = (PLALoadMoreListView) view;
  }

  public static void reset(MyCollectionsActivity target) {
    target.mSwipeRefreshLayout = null;
    target.mListView = null;
  }
}
