/*
 * Binds the QQ and WeChat rows of LoginFragment by id through the finder in inject, and nulls both
 * fields in reset.
 */
package com.jm.goodparent.fragment;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.jm.goodparent.R;

public class LoginFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.jm.goodparent.fragment.LoginFragment target, Object source) {
    View view;
    // Both views are required: a missing id makes findRequiredView fail, and a view that is not a
    // LinearLayout makes the cast throw.
    view = finder.findRequiredView(source, R.id.ll_qq, "field 'll_qq'");
    target.ll_qq = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.ll_wechat, "field 'll_wechat'");
    target.ll_wechat = (LinearLayout) view;
  }

  public static void reset(com.jm.goodparent.fragment.LoginFragment target) {
    target.ll_qq = null;
    target.ll_wechat = null;
  }
}
