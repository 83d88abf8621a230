/*
 * Binds the views of CircleDetailActivity2's layout into its public fields, and clears them again.
 * inject finds each required view by resource id through the finder and casts it to the field's
 * type. reset nulls the same eleven fields that inject fills, so the activity stops holding its
 * views.
 */
package com.jm.goodparent.activity;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.jm.goodparent.R;
import com.jm.goodparent.view.MySwipeRefreshLayout;
import com.jm.goodparent.view.SimpleViewPagerIndicator;
import com.jm.goodparent.view.StickyNavLayout;

public class CircleDetailActivity2$$ViewInjector {
  /**
   * Each lookup pairs a resource id with a quoted field name, which the finder uses to say which
   * field failed if the view is absent. Each cast must match the field's declared type.
   */
  public static void inject(ButterKnife.Finder finder, final com.jm.goodparent.activity.CircleDetailActivity2 target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_pic, "field 'ivPic'");
    target.ivPic = (ImageView) view;
    view = finder.findRequiredView(source, R.id.tv_count1, "field 'tvCount1'");
    target.tvCount1 = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_count2, "field 'tvCount2'");
    target.tvCount2 = (TextView) view;
    view = finder.findRequiredView(source, R.id.titlebar_iv_left, "field 'titlebar_iv_left'");
    target.titlebar_iv_left = (ImageView) view;
    view = finder.findRequiredView(source, R.id.titlebar_tv, "field 'titlebar_tv'");
    target.titlebar_tv = (TextView) view;
    view = finder.findRequiredView(source, R.id.titlebar_iv_right, "field 'titlebar_iv_right'");
    target.titlebar_iv_right = (ImageView) view;
    view = finder.findRequiredView(source, R.id.swiperefreshlayout, "field 'swiperefreshlayout'");
    target.swiperefreshlayout = (MySwipeRefreshLayout) view;
    view = finder.findRequiredView(source, R.id.stickyNavLayout, "field 'stickyNavLayout'");
    target.stickyNavLayout = (StickyNavLayout) view;
    // The indicator id is bound to the field named tab_layout, so the message names the field, not
    // the id.
    view = finder.findRequiredView(source, R.id.id_stickynavlayout_indicator, "field 'tab_layout'");
    target.tab_layout = (SimpleViewPagerIndicator) view;
    view = finder.findRequiredView(source, R.id.id_stickynavlayout_viewpager, "field 'viewpager'");
    target.viewpager = (ViewPager) view;
    view = finder.findRequiredView(source, R.id.statusbar_view, "field 'statusbar_view'");
    // No cast is needed here because the field is a plain View.
    target.statusbar_view = view;
  }

  /**
   * Sets every field that inject assigns back to null, in the same order.
   */
  public static void reset(com.jm.goodparent.activity.CircleDetailActivity2 target) {
    target.ivPic = null;
    target.tvCount1 = null;
    target.tvCount2 = null;
    target.titlebar_iv_left = null;
    target.titlebar_tv = null;
    target.titlebar_iv_right = null;
    target.swiperefreshlayout = null;
    target.stickyNavLayout = null;
    target.tab_layout = null;
    target.viewpager = null;
    target.statusbar_view = null;
  }
}
