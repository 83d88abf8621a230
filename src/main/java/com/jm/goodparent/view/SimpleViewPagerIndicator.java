/*
 * Draws a row of equally weighted title TextViews with a colored bar under the current tab. The
 * pager's scroll callback feeds scroll(), which stores position plus offset, and dispatchDraw
 * turns that value into the bar's left edge after the children are drawn. Clicking a title moves
 * the attached ViewPager to that index, so clicks do nothing until setViewPager has been given a
 * pager.
 */
package com.jm.goodparent.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 简单的 ViewPager 指示器：一排等宽标题，底部下划线跟随页面滑动，点击标题切换页面。
 */
public class SimpleViewPagerIndicator extends LinearLayout {
    private static final int INDICATOR_HEIGHT_DP = 3;

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int mIndicatorHeight;
    /**
     * This array is never null, and when it is empty there are no tabs and no bar.
     */
    private String[] mTitles = new String[0];
    /**
     * Measured in tabs: 1.5 means halfway between the second and the third tab.
     */
    private float mScrollPosition = 0.0F;   // position + offset
    private ViewPager mViewPager;

    public SimpleViewPagerIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        mIndicatorHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                INDICATOR_HEIGHT_DP, getResources().getDisplayMetrics());
        mPaint.setColor(Color.BLUE);
    }

    public void setTitles(String[] titles) {
        // A null array is stored as an empty one, so dispatchDraw needs no null check.
        mTitles = titles != null ? titles : new String[0];
        // Old title views are removed so that repeated calls do not stack duplicates.
        removeAllViews();
        for (int i = 0; i < mTitles.length; i++) {
            TextView tv = new TextView(getContext());
            // Width 0 with weight 1 gives every title the same share of the row.
            tv.setLayoutParams(new LayoutParams(0, LayoutParams.MATCH_PARENT, 1.0F));
            tv.setGravity(Gravity.CENTER);
            tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            tv.setTextColor(Color.BLACK);
            tv.setText(mTitles[i]);
            // The loop index is copied into a final local so the listener can capture it.
            final int index = i;
            tv.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mViewPager != null) {
                        mViewPager.setCurrentItem(index);
                    }
                }
            });
            addView(tv);
        }
        invalidate();
    }

    public void setIndicatorColor(int color) {
        mPaint.setColor(color);
        invalidate();
    }

    /**
     * 由 ViewPager 的 onPageScrolled 调用，下划线左边 x = (position + offset) * tabWidth。
     */
    public void scroll(int position, float offset) {
        mScrollPosition = position + offset;
        invalidate();
    }

    public void setViewPager(ViewPager viewPager) {
        mViewPager = viewPager;
        if (viewPager != null) {
            // Puts the bar on the pager's current page at once instead of waiting for a scroll.
            scroll(viewPager.getCurrentItem(), 0.0F);
        }
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        // Drawing after the children keeps the bar on top of the title views.
        super.dispatchDraw(canvas);
        if (mTitles.length == 0) {
            return;
        }
        // Example: with a width of 900 and 3 titles each tab is 300 px, so a position of 1.5 draws
        // the bar from 450 to 750 along the bottom mIndicatorHeight pixels.
        float tabWidth = (float) getWidth() / mTitles.length;
        float left = mScrollPosition * tabWidth;
        canvas.drawRect(left, getHeight() - mIndicatorHeight, left + tabWidth, getHeight(), mPaint);
    }
}
