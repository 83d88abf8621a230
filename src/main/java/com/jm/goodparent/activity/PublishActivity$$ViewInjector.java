/*
 * Generated view binding for PublishActivity: inject looks up the four title-bar views by id and
 * assigns them to its public fields, and reset nulls those fields again.
 */
package com.jm.goodparent.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.jm.goodparent.R;

public class PublishActivity$$ViewInjector {
  /**
   * Each lookup goes through findRequiredView, so a layout missing any of these ids fails here,
   * and the quoted field name describes the missing view.
   */
  public static void inject(ButterKnife.Finder finder, final com.jm.goodparent.activity.PublishActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.titlebar_iv_left, "field 'titlebar_iv_left'");
    target.titlebar_iv_left = (ImageView) view;
    view = finder.findRequiredView(source, R.id.statusbar_view, "field 'statusbar_view'");
    target.statusbar_view = view;
    target.titlebar_tv = (TextView) finder.findRequiredView(source, R.id.titlebar_tv, "field 'titlebar_tv'");
    view = finder.findRequiredView(source, R.id.titlebar_tv_right, "field 'titlebar_tv_right'");
    target.titlebar_tv_right = (TextView) view;
  }

  /**
   * Drops the references that inject set, so the activity no longer holds those views after
   * unbinding.
   */
  public static void reset(com.jm.goodparent.activity.PublishActivity target) {
    target.titlebar_iv_left = null;
    target.statusbar_view = null;
    target.titlebar_tv = null;
    target.titlebar_tv_right = null;
  }
}
