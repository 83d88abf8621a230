/*
 * Binds the three views that MyPublish0Fragment uses: inject looks each one up by id in source and
 * casts it into the matching target field, and reset sets the same fields back to null.
 */
package com.jm.goodparent.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.jm.goodparent.R;
import com.jm.goodparent.widgets.LoadMoreListView;

public class MyPublish0Fragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final MyPublish0Fragment target, Object source) {
    View view;
    // ButterKnife throws, naming this field in its message, when the id is absent from source.
    view = finder.findRequiredView(source, R.id.id_stickynavlayout_innerscrollview, "field 'listview'");
    target.listview = (LoadMoreListView) view;
    view = finder.findRequiredView(source, R.id.ll_error, "field 'll_error'");
    target.ll_error = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.message_info, "field 'message_info'");
    target.message_info = (TextView) view;
  }

  public static void reset(MyPublish0Fragment target) {
    target.listview = null;
    target.ll_error = null;
    target.message_info = null;
  }
}
