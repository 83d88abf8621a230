/*
 * Binds CircleDetailActivity's public view fields to views found by id in source, and clears them
 * again in reset.
 */
package com.jm.goodparent.activity;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.jm.goodparent.R;

/**
 * Generated code from Butter Knife. Do not modify!
 */
public class CircleDetailActivity$$ViewInjector {
  /**
   * Each lookup uses findRequiredView, which throws with a message naming the field when the id is
   * absent, so the layout must contain all six ids.
   */
  public static void inject(ButterKnife.Finder finder, final CircleDetailActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tool_bar, "field 'tool_bar'");
    target.tool_bar = (Toolbar) view;
    view = finder.findRequiredView(source, R.id.iv_pic, "field 'ivPic'");
    target.ivPic = (ImageView) view;
    view = finder.findRequiredView(source, R.id.tv_count1, "field 'tvCount1'");
    target.tvCount1 = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_count2, "field 'tvCount2'");
    target.tvCount2 = (TextView) view;
    view = finder.findRequiredView(source, R.id.tab_layout, "field 'tab_layout'");
    target.tab_layout = (TabLayout) view;
    view = finder.findRequiredView(source, R.id.viewpager, "field 'viewpager'");
    target.viewpager = (ViewPager) view;
  }

  /**
   * Nulls every field inject set, so the activity stops holding references to those views.
   */
  public static void reset(CircleDetailActivity target) {
    target.tool_bar = null;
    target.ivPic = null;
    target.tvCount1 = null;
    target.tvCount2 = null;
    target.tab_layout = null;
    target.viewpager = null;
  }
}
