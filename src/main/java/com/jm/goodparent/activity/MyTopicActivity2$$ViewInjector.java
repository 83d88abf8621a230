/*
 * Binds the eleven views of MyTopicActivity2 by id. inject looks each one up as a required view
 * through the ButterKnife finder and casts it into the activity's public field, and reset sets
 * every one of those fields back to null.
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

public class MyTopicActivity2$$ViewInjector {
  /**
   * Each lookup passes a description naming its target field, which ButterKnife uses in its error
   * when the id is missing. Each cast requires the layout's view to have exactly that type,
   * otherwise a ClassCastException is thrown.
   */
  public static void inject(ButterKnife.Finder finder, final com.jm.goodparent.activity.MyTopicActivity2 target, Object source) {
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
    // The indicator found under this id is stored in the field tab_layout.
    view = finder.findRequiredView(source, R.id.id_stickynavlayout_indicator, "field 'tab_layout'");
    target.tab_layout = (SimpleViewPagerIndicator) view;
    view = finder.findRequiredView(source, R.id.id_stickynavlayout_viewpager, "field 'viewpager'");
    target.viewpager = (ViewPager) view;
    view = finder.findRequiredView(source, R.id.statusbar_view, "field 'statusbar_view'");
    // No cast is needed here because the field is a plain View.
    target.statusbar_view = view;
  }

  /**
   * Clears all eleven references so the activity no longer holds its views.
   */
  public static void reset(com.jm.goodparent.activity.MyTopicActivity2 target) {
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
