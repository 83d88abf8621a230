/*
 * Binds the two list-screen views of MyTopicActivity by id. inject looks each one up as a required
 * view through the ButterKnife finder and casts it into the activity's field, and reset clears
 * both fields.
 */
package com.jm.goodparent.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.github.obsessive.library.widgets.XSwipeRefreshLayout;
import com.jm.goodparent.R;
import com.jm.goodparent.widgets.PLALoadMoreListView;

public class MyTopicActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.jm.goodparent.activity.MyTopicActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.fragment_discovery_swipe_layout, "field 'mSwipeRefreshLayout'");
    target.mSwipeRefreshLayout = (XSwipeRefreshLayout) view;
    view = finder.findRequiredView(source, R.id.fragment_discovery_list_view, "field 'mListView'");
    target.mListView = (PLALoadMoreListView) view;
  }

  /**
   * Drops both references set by inject, leaving the fields null until inject runs again.
   */
  public static void reset(com.jm.goodparent.activity.MyTopicActivity target) {
    target.mSwipeRefreshLayout = null;
    target.mListView = null;
  }
}
