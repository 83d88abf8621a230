/*
 * Binds the four views of CircleFragment. inject looks up each view by id in source through the
 * ButterKnife finder, casts it and stores it in the fragment's field. reset sets the same four
 * fields back to null, so the fragment no longer holds the views.
 */
package com.jm.goodparent.fragment;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.jm.goodparent.R;
import com.jm.goodparent.widgets.LoadMoreListView;

public class CircleFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.jm.goodparent.fragment.CircleFragment target, Object source) {
    View view;
    // findRequiredView fails when the id is absent from source, and the quoted field name goes
    // into that failure message. A view of another type makes the cast throw ClassCastException.
    view = finder.findRequiredView(source, R.id.fragment_discovery_swipe_layout, "field 'mSwipeRefreshLayout'");
    target.mSwipeRefreshLayout = (SwipeRefreshLayout) view;
    view = finder.findRequiredView(source, R.id.fragment_discovery_list_view, "field 'mListView'");
    target.mListView = (LoadMoreListView) view;
    view = finder.findRequiredView(source, R.id.statusbar_view, "field 'statusbar_view'");
    target.statusbar_view = view;
    view = finder.findRequiredView(source, R.id.titlebar_tv, "field 'titlebar_tv'");
    target.titlebar_tv = (TextView) view;
  }

  public static void reset(com.jm.goodparent.fragment.CircleFragment target) {
    target.mSwipeRefreshLayout = null;
    target.mListView = null;
    target.statusbar_view = null;
    target.titlebar_tv = null;
  }
}
