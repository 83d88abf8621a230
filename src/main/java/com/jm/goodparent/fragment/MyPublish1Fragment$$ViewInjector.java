/*
 * Binds the three views that MyPublish1Fragment uses: inject finds each one by id in source and
 * casts it into the matching target field, and reset nulls the same fields again.
 */
package com.jm.goodparent.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.jm.goodparent.R;
import com.jm.goodparent.widgets.LoadMoreListView;

public class MyPublish1Fragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final MyPublish1Fragment target, Object source) {
    View view;
    // ButterKnife throws, naming this field in its message, when the id cannot be found in source.
    view = finder.findRequiredView(source, R.id.id_stickynavlayout_innerscrollview, "field 'listview'");
    target.listview = (LoadMoreListView) view;
    view = finder.findRequiredView(source, R.id.ll_error, "field 'll_error'");
    target.ll_error = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.message_info, "field 'message_info'");
    target.message_info = (TextView) view;
  }

  public static void reset(MyPublish1Fragment target) {
    target.listview = null;
    target.ll_error = null;
    target.message_info = null;
  }
}
