/*
 * Binds the three title-bar views of CommentActivity by resource id and clears them again. inject
 * looks each view up as required and casts it into the target's matching public field; reset sets
 * the same three fields back to null.
 */
package com.jm.goodparent.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.jm.goodparent.R;

public class CommentActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.jm.goodparent.activity.CommentActivity target, Object source) {
    View view;
    // Each lookup names its field in the message, so a missing id reports which field failed; each
    // cast must match the field's declared type.
    view = finder.findRequiredView(source, R.id.titlebar_iv_left, "field 'titlebar_iv_left'");
    target.titlebar_iv_left = (ImageView) view;
    view = finder.findRequiredView(source, R.id.titlebar_tv, "field 'titlebar_tv'");
    target.titlebar_tv = (TextView) view;
    view = finder.findRequiredView(source, R.id.titlebar_tv_right, "field 'titlebar_tv_right'");
    target.titlebar_tv_right = (TextView) view;
  }

  public static void reset(com.jm.goodparent.activity.CommentActivity target) {
    target.titlebar_iv_left = null;
    target.titlebar_tv = null;
    target.titlebar_tv_right = null;
  }
}
