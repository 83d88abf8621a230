/*
 * Stand-in for the base library the app was built on: the loading, error and network-error views
 * that a screen lays over its loading target, built in code. With no target it shows nothing.
 */
package com.github.obsessive.library.base;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

class LoadingViews {

    static final String NETWORK_ERROR = "网络不可用，点击重试";

    private final View mTarget;
    private View mShown;

    LoadingViews(View target) {
        mTarget = target;
    }

    /** Shows msg in place of the target (a click runs onClickListener), or puts the target back. */
    void toggle(boolean toggle, String msg, View.OnClickListener onClickListener) {
        if (mTarget == null) {
            return;
        }
        if (mShown != null) {
            ((ViewGroup) mShown.getParent()).removeView(mShown);
            mShown = null;
            mTarget.setVisibility(View.VISIBLE);
        }
        if (toggle) {
            TextView text = new TextView(mTarget.getContext());
            text.setGravity(Gravity.CENTER);
            text.setText(msg);
            text.setOnClickListener(onClickListener);
            ViewGroup parent = (ViewGroup) mTarget.getParent();
            parent.addView(text, parent.indexOfChild(mTarget), mTarget.getLayoutParams());
            mTarget.setVisibility(View.GONE);
            mShown = text;
        }
    }
}
