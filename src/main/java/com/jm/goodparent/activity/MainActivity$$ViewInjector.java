/*
 * Looks up each view that MainActivity marks with @InjectView by its id in the given source, casts
 * it to the field's type and stores it in the matching field; reset clears the same ten fields.
 * The fields are package-private, so this class has to share MainActivity's package.
 */
package com.jm.goodparent.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.github.obsessive.library.widgets.XViewPager;
import com.jm.goodparent.R;

public class MainActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final MainActivity target, Object source) {
    View view;
    // findRequiredView fails with an error naming the quoted field when the id is absent from
    // source, so the layout must contain every one of these ids.
    view = finder.findRequiredView(source, R.id.ll_tab1, "field 'll_tab1'");
    target.ll_tab1 = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.ll_tab2, "field 'll_tab2'");
    target.ll_tab2 = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.ll_tab3, "field 'll_tab3'");
    target.ll_tab3 = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.iv_tab1, "field 'iv_tab1'");
    target.iv_tab1 = (ImageView) view;
    view = finder.findRequiredView(source, R.id.iv_tab2, "field 'iv_tab2'");
    target.iv_tab2 = (ImageView) view;
    view = finder.findRequiredView(source, R.id.iv_tab3, "field 'iv_tab3'");
    target.iv_tab3 = (ImageView) view;
    view = finder.findRequiredView(source, R.id.tv_tab1, "field 'tv_tab1'");
    target.tv_tab1 = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_tab2, "field 'tv_tab2'");
    target.tv_tab2 = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_tab3, "field 'tv_tab3'");
    target.tv_tab3 = (TextView) view;
    // The pager field is bound to the home_container id, the same view MainActivity returns as its
    // loading target.
    view = finder.findRequiredView(source, R.id.home_container, "field 'mViewPager'");
    target.mViewPager = (XViewPager) view;
  }

  /**
   * Dropping every reference lets the views be released once the activity no longer needs them.
   */
  public static void reset(MainActivity target) {
    target.ll_tab1 = null;
    target.ll_tab2 = null;
    target.ll_tab3 = null;
    target.iv_tab1 = null;
    target.iv_tab2 = null;
    target.iv_tab3 = null;
    target.tv_tab1 = null;
    target.tv_tab2 = null;
    target.tv_tab3 = null;
    target.mViewPager = null;
  }
}
