/*
 * Binds DiscoveryFragment's swipe layout, list, title text, left and right title icons and
 * status-bar spacer. inject finds each view by id in source, casts it to the field's type and
 * assigns it. reset clears all six fields to null.
 */
package com.jm.goodparent.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.github.obsessive.library.widgets.XSwipeRefreshLayout;
import com.jm.goodparent.R;
import com.jm.goodparent.widgets.PLALoadMoreListView;

public class DiscoveryFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.jm.goodparent.fragment.DiscoveryFragment target, Object source) {
    View view;
    // Each lookup is required and fails if the id is missing, with the string naming the field in
    // that error. A view of another type makes the cast throw ClassCastException.
    view = finder.findRequiredView(source, R.id.fragment_discovery_swipe_layout, "field 'discoverySwipeRefreshLayout'");
    target.discoverySwipeRefreshLayout = (XSwipeRefreshLayout) view;
    view = finder.findRequiredView(source, R.id.fragment_discovery_list_view, "field 'discoveryListview'");
    target.discoveryListview = (PLALoadMoreListView) view;
    view = finder.findRequiredView(source, R.id.titlebar_tv, "field 'titlebar_tv'");
    target.titlebar_tv = (TextView) view;
    view = finder.findRequiredView(source, R.id.titlebar_iv_left, "field 'titlebar_iv_left'");
    target.titlebar_iv_left = (ImageView) view;
    view = finder.findRequiredView(source, R.id.titlebar_iv_right, "field 'titlebar_iv_right'");
    target.titlebar_iv_right = (ImageView) view;
    // statusbar_view is a plain View field, so the found view is assigned without a cast.
    view = finder.findRequiredView(source, R.id.statusbar_view, "field 'statusbar_view'");
    target.statusbar_view = view;
  }

  public static void reset(com.jm.goodparent.fragment.DiscoveryFragment target) {
    target.discoverySwipeRefreshLayout = null;
    target.discoveryListview = null;
    target.titlebar_tv = null;
    target.titlebar_iv_left = null;
    target.titlebar_iv_right = null;
    target.statusbar_view = null;
  }
}
