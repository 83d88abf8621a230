/*
 * A ListView that acts as its own scroll listener and calls OnLoadMoreListener once when the last
 * row comes into view. Loading must first be enabled with setCanLoadMore(true), and the owner must
 * call onLoadMoreComplete after each load, or no further request fires.
 */
package com.jm.goodparent.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.AbsListView;
import android.widget.ListView;

/**
 * 加载更多的ListView：最后一行显示时，在可以加载更多且没有正在加载时请求下一页
 */
public class LoadMoreListView extends ListView implements AbsListView.OnScrollListener {

    public interface OnLoadMoreListener {
        void onLoadMore();
    }

    private OnLoadMoreListener mOnLoadMoreListener;
    private boolean mCanLoadMore = false;
    private boolean mIsLoadingMore = false;

    public LoadMoreListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // ListView keeps a single scroll listener, so a later setOnScrollListener call would
        // replace this one and end load-more.
        setOnScrollListener(this);
    }

    public void setOnLoadMoreListener(OnLoadMoreListener onLoadMoreListener) {
        mOnLoadMoreListener = onLoadMoreListener;
    }

    public void setCanLoadMore(boolean canLoadMore) {
        mCanLoadMore = canLoadMore;
    }

    public void onLoadMoreComplete() {
        mIsLoadingMore = false;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        if (mCanLoadMore && !mIsLoadingMore && mOnLoadMoreListener != null
                && totalItemCount > 0 && firstVisibleItem + visibleItemCount >= totalItemCount) {
            mIsLoadingMore = true;
            mOnLoadMoreListener.onLoadMore();
        }
    }
}
