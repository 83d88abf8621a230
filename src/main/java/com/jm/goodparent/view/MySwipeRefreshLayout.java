/*
 * A SwipeRefreshLayout that starts pull-to-refresh only on mostly vertical drags. Once
 * setStickyNavLayout has been called, it also starts only while that StickyNavLayout is scrolled
 * to zero. In every other case the decision falls to the parent class.
 */
package com.jm.goodparent.view;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class MySwipeRefreshLayout extends SwipeRefreshLayout {
    private StickyNavLayout stickyNavLayout;
    private float mLastY = 0.0F;
    private float mLastX = 0.0F;

    public MySwipeRefreshLayout(Context context) {
        this(context, null);
    }

    public MySwipeRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        float delX;
        float delY;

        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mLastX = ev.getX();
                mLastY = ev.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                // The deltas are measured from the down point, not from the previous move. For
                // example, a down at (100,100) and a move to (130,110) give |10| <= |30|, so that
                // move is not intercepted.
                delY = ev.getY() - mLastY;
                delX = ev.getX() - mLastX;
                // 水平方向的位移不小于竖直方向的位移时不拦截此事件
                if (Math.abs(delY) <= Math.abs(delX)) {
                    return false;
                }
                break;
        }

        // 只有 stickyNavLayout 未滚动时才交给下拉刷新处理
        if (stickyNavLayout != null && stickyNavLayout.getScrollY() != 0) {
            return false;
        } else {
            return super.onInterceptTouchEvent(ev);
        }
    }

    public void setStickyNavLayout(StickyNavLayout stickyNavLayout) {
        this.stickyNavLayout = stickyNavLayout;
    }
}
