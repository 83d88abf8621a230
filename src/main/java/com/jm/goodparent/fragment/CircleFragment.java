/*
 * Shows a paged list of circle entries in a pull-to-refresh list that loads further pages at its
 * end, and opens a detail screen for a tapped entry. initViewsAndEvents wires the adapter and
 * listeners, and onFirstUserVisible creates the CircleListPresenter and starts the first load.
 * Refresh, load-more and error retries all go back through that presenter. Results come back
 * through the CircleListView callbacks: refreshListData replaces the adapter's list and
 * addMoreListData appends to it. mCurrentPage is their shared state, both the page to request and
 * the bound for enabling load-more.
 */
package com.jm.goodparent.fragment;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import butterknife.InjectView;

import com.github.obsessive.library.eventbus.EventCenter;
import com.github.obsessive.library.netstatus.NetUtils;
import com.jm.goodparent.R;
import com.jm.goodparent.activity.BaseFragment;
import com.jm.goodparent.activity.CircleDetailActivity2;
import com.jm.goodparent.adapter.CircleListAdapter;
import com.jm.goodparent.bean.CircleListEntity;
import com.jm.goodparent.presenter.CircleListPresenter;
import com.jm.goodparent.presenter.impl.CircleListPresenterImpl;
import com.jm.goodparent.utils.CommonUtil;
import com.jm.goodparent.view.CircleListView;
import com.jm.goodparent.widgets.LoadMoreListView;

import java.util.List;

/**
 * 圈子的Fragment
 */
public class CircleFragment extends BaseFragment implements CircleListView,
        SwipeRefreshLayout.OnRefreshListener, LoadMoreListView.OnLoadMoreListener,
        AdapterView.OnItemClickListener {

    /**
     * These four fields are assigned by CircleFragment$$ViewInjector from outside the class, so
     * they cannot be private.
     */
    @InjectView(R.id.fragment_discovery_swipe_layout)SwipeRefreshLayout mSwipeRefreshLayout;
    @InjectView(R.id.fragment_discovery_list_view)LoadMoreListView mListView;

    @InjectView(R.id.statusbar_view)
    public View statusbar_view;

    @InjectView(R.id.titlebar_tv)
    public 	TextView titlebar_tv;

    /**
     * Page last requested, starting at 1. A refresh resets it to 1, and load-more raises it before
     * asking.
     */
    private int mCurrentPage = 1;
    /**
     * Private static and never assigned in this class, so every load sends null as the category.
     */
    private static String mCurrentCategory = null;

    /**
     * Created only in onFirstUserVisible. onRefresh, onLoadMore, the showError retry and
     * onItemClick all call it, so they depend on that first visible call having happened.
     */
    private CircleListPresenter mCircleListPresenter = null;
    private CircleListAdapter mCircleListAdapter = null;

    /**
     * 设置第一次获取数据
     */
    @Override
    protected void onFirstUserVisible() {

        mCurrentPage = 1;
        mCircleListPresenter = new CircleListPresenterImpl(mContext,this);


        // The spinner is shown right away. refreshListData turns it off on success, and without a
        // network it is turned off again below.
        mSwipeRefreshLayout.setRefreshing(true);

        if (NetUtils.isNetworkConnected(mContext)) {
            if (mSwipeRefreshLayout != null) {
                // The first request runs 200 ms later, posted to the swipe layout's message queue
                // instead of running inside this callback.
                mSwipeRefreshLayout.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        mCircleListPresenter.loadListData(getActivity(), TAG_LOG, 266, mCurrentCategory, mCurrentPage, false);
                    }
                }, 200);
            }
        } else {
            mSwipeRefreshLayout.setRefreshing(false);
            // Tapping the network-error view retries page 1, since mCurrentPage was just reset,
            // with the same arguments as the delayed request.
            toggleNetworkError(true, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mCircleListPresenter.loadListData(getActivity(), TAG_LOG, 266, mCurrentCategory, mCurrentPage, false);
                }
            });
        }
    }

    @Override
    protected void onUserVisible() {

    }

    @Override
    protected void onUserInvisible() {

    }

    @Override
    protected View getLoadingTargetView() {
        return mSwipeRefreshLayout;
    }

    @Override
    protected void initViewsAndEvents() {

        //状态栏
        titlebar_tv.setText("圈子");
        ViewGroup.LayoutParams layoutParams;
        layoutParams = statusbar_view.getLayoutParams();
        layoutParams.height = CommonUtil.getStatusBarHeight(getActivity());
        statusbar_view.setLayoutParams(layoutParams);

        // The adapter is created once here and shared by the refresh and load-more callbacks,
        // which edit its data list directly.
        mCircleListAdapter = new CircleListAdapter(getActivity());

        mListView.setOnLoadMoreListener(this);
        mListView.setOnItemClickListener(this);
        mListView.setAdapter(mCircleListAdapter);

        // The four colors are cycled by the refresh spinner's progress animation.
        mSwipeRefreshLayout.setColorSchemeColors(
                getResources().getColor(R.color.gplus_color_1),
                getResources().getColor(R.color.gplus_color_2),
                getResources().getColor(R.color.gplus_color_3),
                getResources().getColor(R.color.gplus_color_4));
        mSwipeRefreshLayout.setOnRefreshListener(this);

    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.fragment_circle_list;
    }

    @Override
    protected void onEventComming(EventCenter eventCenter) {
    }

    @Override
    protected boolean isBindEventBusHere() {
        return false;
    }

    @Override
    public void refreshListData(String page_count, List<CircleListEntity> circleList) {

        // These null checks cover a callback that arrives after CircleFragment$$ViewInjector.reset
        // has nulled the view fields.
        if (mSwipeRefreshLayout != null) {
            mSwipeRefreshLayout.setRefreshing(false);
        }
        // A null list leaves the entries and the load-more state as they were; only the spinner is
        // stopped.
        if (circleList != null) {
            if (mCircleListAdapter != null) {
                // The list is replaced, not appended to, so a refresh or first load drops every
                // earlier entry instead of duplicating it.
                mCircleListAdapter.getDataList().clear();
                mCircleListAdapter.getDataList().addAll(circleList);
                mCircleListAdapter.notifyDataSetChanged();
            }

            if (mListView != null) {
                // Load-more stays enabled while the reported page count exceeds the page just
                // loaded. With page_count "3", pages 1 and 2 enable it and page 3 turns it off. A
                // page_count that is not a decimal integer makes Integer.parseInt throw
                // NumberFormatException.
                if (Integer.parseInt(page_count) > mCurrentPage) {
                    mListView.setCanLoadMore(true);
                } else {
                    mListView.setCanLoadMore(false);
                }
            }
        }
    }

    @Override
    public void addMoreListData(String page_count, List<CircleListEntity> circleList) {

        if (mListView != null) {
            // Load-more is marked complete before the null check, so a null list still ends the
            // loading state.
            mListView.onLoadMoreComplete();
        }
        if (circleList != null) {
            if (mCircleListAdapter != null) {
                mCircleListAdapter.getDataList().addAll(circleList);
                mCircleListAdapter.notifyDataSetChanged();
            }

            if (mListView != null) {
                // This is the same rule as in refreshListData, now with the raised mCurrentPage:
                // after page 2 of "2" arrives, load-more is turned off.
                if (Integer.parseInt(page_count) > mCurrentPage) {
                    mListView.setCanLoadMore(true);
                } else {
                    mListView.setCanLoadMore(false);
                }
            }
        }

    }

    @Override
    public void navigateToImagesDetail(int itemPosition, CircleListEntity circleListEntity, int locationX, int locationY, int width, int height) {

        // Only the entity is passed on, under the key ARG_ENTITY_FROM_CIRCLE_FRAGMENT; the
        // position, screen location and size are not used.
        Bundle extras = new Bundle();
        extras.putSerializable("ARG_ENTITY_FROM_CIRCLE_FRAGMENT", circleListEntity);
        readyGo(CircleDetailActivity2.class, extras);
    }

    @Override
    public void onRefresh() {
        // Resetting to 1 makes the next page_count comparison count from the first page again.
        mCurrentPage = 1;
        mCircleListPresenter.loadListData(getActivity(), TAG_LOG, 266, mCurrentCategory, mCurrentPage, true);
    }

    @Override
    public void onLoadMore() {
        // The page is raised before the request; if the request fails it stays raised, so a retry
        // from showError asks for the same later page and appends it.
        mCurrentPage += 1;
        mCircleListPresenter.loadListData(getActivity(), TAG_LOG, 276, mCurrentCategory, mCurrentPage, true);
    }

    @Override
    public void showError(String msg) {

        if (mSwipeRefreshLayout != null) {
            mSwipeRefreshLayout.setRefreshing(false);
        }
        // The retry asks for the page that failed: a later page is appended (276), the first one
        // replaces the list (266).
        toggleShowError(true, msg, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mCircleListPresenter.loadListData(getActivity(), TAG_LOG, mCurrentPage > 1 ? 276 : 266, mCurrentCategory, mCurrentPage, false);
            }
        });
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {

        int[] locationOnScreen = new int[2];

        // locationOnScreen receives the row's x and y on screen. Together with the row's width and
        // height, these go to the presenter with the entry.
        view.getLocationOnScreen(locationOnScreen); // 点击图的坐标

        int width = view.getWidth();
        int height = view.getHeight();
        // The bounds check keeps the index inside the adapter's list, so a position outside it,
        // such as a row not backed by data, is ignored.
        if (mCircleListAdapter != null && position >= 0 && mCircleListAdapter.getDataList().size() > position) {

            mCircleListPresenter.onItemClickListener(position, mCircleListAdapter.getDataList().get(position), locationOnScreen[0], locationOnScreen[1], width, height);
        }
    }
}
