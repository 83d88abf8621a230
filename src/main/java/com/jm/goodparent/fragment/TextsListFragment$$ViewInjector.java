/*
 * Binds TextsListFragment's swipe layout and load-more list by id: inject finds each required view
 * in source and casts it to the field's type, and reset nulls both fields.
 */
package com.jm.goodparent.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.github.obsessive.library.widgets.XSwipeRefreshLayout;
import com.jm.goodparent.R;
import com.jm.goodparent.widgets.PLALoadMoreListView;

public class TextsListFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final TextsListFragment target, Object source) {
    View view;
    // A missing id fails in findRequiredView; a view of another type fails at the cast below.
    view = finder.findRequiredView(source, R.id.fragment_discovery_swipe_layout, "field 'mSwipeRefreshLayout'");
    target.mSwipeRefreshLayout = (XSwipeRefreshLayout) view;
    view = finder.findRequiredView(source, R.id.fragment_discovery_list_view, "field 'mListView'");
    target.mListView = (PLALoadMoreListView) view;
  }

  public static void reset(TextsListFragment target) {
    target.mSwipeRefreshLayout = null;
    target.mListView = null;
  }
}
