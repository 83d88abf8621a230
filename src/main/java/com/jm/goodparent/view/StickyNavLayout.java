/*
 * A vertical layout that scrolls its own content to slide the header away and then keeps the
 * indicator at the top. The three children are looked up by id once after inflation, and onMeasure
 * makes the pager as tall as the layout minus the indicator. onInterceptTouchEvent takes over
 * vertical drags when the header should move, and onTouchEvent moves it with scrollBy. Once the
 * header is fully hidden, the gesture goes back to the inner list, and scrollTo holds the scroll
 * between 0 and the header height.
 */
package com.jm.goodparent.view;

import android.content.Context;
import android.support.v4.view.ViewCompat;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;

import com.jm.goodparent.R;

/**
 * 吸顶导航布局：头部 + 指示器 + ViewPager。上滑先把头部滚走，指示器吸顶；
 * 头部隐藏且当前页列表在顶部时，下滑把头部拉回。getScrollY() 即头部已滚动的距离。
 */
public class StickyNavLayout extends LinearLayout {
    private View mTop;
    private View mNav;
    private ViewPager mViewPager;
    private final int mTouchSlop;
    private float mLastY;
    private float mLastX;
    /**
     * Shared by both touch methods: set while this layout owns the vertical drag, and cleared on
     * DOWN in interception, on UP or CANCEL, and at the hand-off.
     */
    private boolean mDragging;

    public StickyNavLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        mTop = findViewById(R.id.id_stickynavlayout_topview);
        mNav = findViewById(R.id.id_stickynavlayout_indicator);
        mViewPager = (ViewPager) findViewById(R.id.id_stickynavlayout_viewpager);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (mViewPager == null || mNav == null) {
            return;
        }
        // 头部滚走后，指示器在顶部，ViewPager 占满剩余高度
        int pagerHeight = Math.max(0, getMeasuredHeight() - mNav.getMeasuredHeight());
        mViewPager.measure(MeasureSpec.makeMeasureSpec(mViewPager.getMeasuredWidth(), MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(pagerHeight, MeasureSpec.EXACTLY));
    }

    private int getTopHeight() {
        // A header that is gone or missing has height 0, which locks the scroll at 0.
        return (mTop == null || mTop.getVisibility() == GONE) ? 0 : mTop.getMeasuredHeight();
    }

    private boolean isTopHidden() {
        return getScrollY() >= getTopHeight();
    }

    /** 当前页：left 等于 ViewPager scrollX 的那个子 View 中的列表 */
    private View getInnerScrollView() {
        if (mViewPager == null) {
            return null;
        }
        // The page whose left edge equals the pager's scroll offset fills the viewport; during a
        // page swipe no child matches, so null is returned.
        int scrollX = mViewPager.getScrollX();
        for (int i = 0; i < mViewPager.getChildCount(); i++) {
            View page = mViewPager.getChildAt(i);
            if (page.getLeft() == scrollX) {
                return page.findViewById(R.id.id_stickynavlayout_innerscrollview);
            }
        }
        return null;
    }

    private boolean canInnerScrollUp() {
        View inner = getInnerScrollView();
        // Direction -1 asks whether the list can still scroll toward its start; a missing list
        // counts as being at its top.
        return inner != null && ViewCompat.canScrollVertically(inner, -1);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        float y = ev.getY();
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mLastY = y;
                mLastX = ev.getX();
                mDragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = y - mLastY;
                float dx = ev.getX() - mLastX;
                // Only a mostly vertical move past the slop is considered, so horizontal swipes
                // stay with the ViewPager.
                if (Math.abs(dy) > mTouchSlop && Math.abs(dy) > Math.abs(dx)) {
                    // 上滑且头部未隐藏；或下滑、头部已滚动且列表在顶部
                    if ((dy < 0 && !isTopHidden()) || (dy > 0 && getScrollY() > 0 && !canInnerScrollUp())) {
                        mDragging = true;
                        // Resetting mLastY here makes onTouchEvent's first step start at the
                        // interception point instead of jumping by the slop.
                        mLastY = y;
                        return true;
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mDragging = false;
                break;
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        float y = ev.getY();
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mLastY = y;
                // Returning true for DOWN keeps the rest of the gesture coming here when no child
                // took it.
                return true;
            case MotionEvent.ACTION_MOVE:
                float dy = y - mLastY;
                if (!mDragging && Math.abs(dy) > mTouchSlop) {
                    mDragging = true;
                    mLastY = y;
                    // A drag that starts here without interception uses up the slop first, and dy
                    // is zeroed so the header does not jump by that distance.
                    dy = 0;
                }
                if (mDragging) {
                    // Moving the finger up gives a negative dy, which scrolls the content up and
                    // hides more header; scrollTo clamps the result.
                    scrollBy(0, (int) -dy);
                    mLastY = y;
                    // Example: header 400, scroll 390, dy -30: scrollBy asks for 420, which is
                    // clamped to 400, so the header is hidden and the hand-off runs.
                    if (dy < 0 && isTopHidden()) {
                        // 头部已隐藏，把剩下的手势交给列表：重新派发一个 DOWN
                        mDragging = false;
                        // The copy keeps the finger's position; dispatching it through this layout
                        // also runs the DOWN branch of onInterceptTouchEvent, which resets mLastY
                        // and mDragging.
                        MotionEvent down = MotionEvent.obtain(ev);
                        down.setAction(MotionEvent.ACTION_DOWN);
                        dispatchTouchEvent(down);
                        down.recycle();
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mDragging = false;
                break;
        }
        return true;
    }

    /** 滚动范围限制在 0..头部高度 */
    @Override
    public void scrollTo(int x, int y) {
        // scrollBy also passes through here: with a 400 px header, a request for -50 becomes 0 and
        // 450 becomes 400.
        y = Math.max(0, Math.min(y, getTopHeight()));
        // Only a changed y is applied, so a call that changes only x is ignored as well.
        if (y != getScrollY()) {
            super.scrollTo(x, y);
        }
    }
}
