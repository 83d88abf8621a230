/*
 * Shows one circle's posts in a paged list that loads lazily the first time the fragment becomes
 * visible. Requests go to CircleDetailPresenterImpl with a keyword of the form "groupId&type", and
 * results come back through refreshListData or addMoreListData. The host CircleDetailActivity2
 * owns the pull-to-refresh. It calls notifyRefreshing, and this fragment stops the spinner when
 * data or an error arrives. Subclasses change only getPostType; a page counter shared by all load
 * paths decides whether load-more stays on.
 */
package com.jm.goodparent.fragment;

import android.app.Activity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.github.obsessive.library.eventbus.EventCenter;
import com.jm.goodparent.R;
import com.jm.goodparent.activity.BaseFragment;
import com.jm.goodparent.activity.CircleDetailActivity2;
import com.jm.goodparent.adapter.DiscoveryAdapter;
import com.jm.goodparent.bean.PostEntity;
import com.jm.goodparent.presenter.CircleDetailPresenter;
import com.jm.goodparent.presenter.impl.CircleDetailPresenterImpl;
import com.jm.goodparent.view.CircleDetailView_;
import com.jm.goodparent.widgets.LoadMoreListView;

import java.util.List;

/**
 * 圈子详情 - 最新：圈子的帖子，按发布时间排序
 */
public class CircleDetailType0Fragment_ extends BaseFragment implements LoadMoreListView.OnLoadMoreListener, CircleDetailView_ {

    /**
     * Argument key for the circle id; without it group_id stays empty.
     */
    public static final String ARG_GROUP_ID = "ARG_GROUP_ID";

    /**
     * These fields are public and are assigned in initViewsAndEvents, so they are null before it
     * runs.
     */
    public LoadMoreListView listview;
    public LinearLayout ll_error;
    public TextView message_info;

    private CircleDetailPresenter presenter;
    private DiscoveryAdapter circleDetailAdapter = null;
    /**
     * One-based page of the last request; onLoadMore moves it forward and notifyRefreshing resets
     * it.
     */
    private int page = 1;
    private String group_id = "";

    /**
     * 帖子类型：0 最新，1 精华
     */
    protected String getPostType() {
        // This is the override point; a subclass returns another type to list different posts.
        return "0";
    }

    private String getKeywords() {
        // Example: group "42" with type "0" gives the keyword "42&0".
        return group_id + "&" + getPostType();
    }

    @Override
    protected void onFirstUserVisible() {
        // Runs only on the first time the fragment is shown, so hidden tabs make no request until
        // the user opens them.
        presenter.loadListData(TAG_LOG, 266, getKeywords(), page, false);
    }

    @Override
    protected void onUserVisible() {

    }

    @Override
    protected void onUserInvisible() {

    }

    @Override
    protected View getLoadingTargetView() {
        // No loading target: errors are shown in the fragment's own panel through the showError
        // override.
        return null;
    }

    @Override
    protected void initViewsAndEvents() {
        if (getArguments() != null) {
            group_id = getArguments().getString(ARG_GROUP_ID, "");
        }
        listview = ButterKnife.findById(getView(), R.id.id_stickynavlayout_innerscrollview);
        ll_error = ButterKnife.findById(getView(), R.id.ll_error);
        message_info = ButterKnife.findById(getView(), R.id.message_info);

        // The page is reset because the view may be rebuilt while the fragment object stays alive.
        page = 1;
        presenter = new CircleDetailPresenterImpl(getActivity(), this);
        circleDetailAdapter = new DiscoveryAdapter(getActivity());
        listview.setHeaderDividersEnabled(false);
        listview.setFooterDividersEnabled(false);
        listview.setOnLoadMoreListener(this);
        listview.setAdapter(circleDetailAdapter);
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.fragment_my_publish1;
    }

    @Override
    protected void onEventComming(EventCenter eventCenter) {

    }

    @Override
    protected boolean isBindEventBusHere() {
        return false;
    }

    /**
     * 下拉刷新：重新加载第一页
     */
    public void notifyRefreshing() {
        page = 1;
        // Page 1 is sent with 266, the same code the first load uses.
        presenter.loadListData(TAG_LOG, 266, getKeywords(), page, true);
    }

    @Override
    public void onLoadMore() {
        page++;
        // The page moves forward before the request and is not rolled back on failure. A retry
        // from showError therefore asks for the same page.
        presenter.loadListData(TAG_LOG, 276, getKeywords(), page, true);
    }

    /**
     * 停止圈子详情页的下拉刷新
     */
    private void stopRefreshing() {
        Activity activity = getActivity();
        // Only a CircleDetailActivity2 host owns the refresh spinner; under any other host this
        // does nothing.
        if (activity instanceof CircleDetailActivity2) {
            CircleDetailActivity2 circleActivity = (CircleDetailActivity2) activity;
            if (circleActivity.swiperefreshlayout != null) {
                circleActivity.swiperefreshlayout.setRefreshing(false);
            }
        }
    }

    @Override
    public void refreshListData(String page_count, List<PostEntity> list) {
        stopRefreshing();
        // A null list keeps the current rows and load-more state, and only the spinner stops.
        if (list != null) {
            if (circleDetailAdapter != null) {
                circleDetailAdapter.getDataList().clear();
                circleDetailAdapter.getDataList().addAll(list);
                circleDetailAdapter.notifyDataSetChanged();
            }
            if (listview != null) {
                // Example: with page_count "5", load-more stays on at page 1 and turns off at page
                // 5. page_count must be an integer string, or parseInt throws.
                listview.setCanLoadMore(Integer.parseInt(page_count) > page);
            }
        }
    }

    @Override
    public void addMoreListData(String page_count, List<PostEntity> list) {
        if (listview != null) {
            // The footer is reset before the null check, so a failed page still frees the list for
            // another request.
            listview.onLoadMoreComplete();
        }
        if (list != null) {
            if (circleDetailAdapter != null) {
                circleDetailAdapter.getDataList().addAll(list);
                circleDetailAdapter.notifyDataSetChanged();
            }
            if (listview != null) {
                listview.setCanLoadMore(Integer.parseInt(page_count) > page);
            }
        }
    }

    @Override
    public void showError(String msg) {
        stopRefreshing();
        // Load-more is ended and the list is swapped for the error panel. The listener is replaced
        // each time, so only one retry handler is active.
        listview.onLoadMoreComplete();
        ll_error.setVisibility(View.VISIBLE);
        listview.setVisibility(View.GONE);
        message_info.setText(msg);
        ll_error.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ll_error.setVisibility(View.GONE);
                listview.setVisibility(View.VISIBLE);
                // Retries the current page: 276 past page 1 and 266 on page 1, matching the codes
                // used by the original requests.
                presenter.loadListData(TAG_LOG, page > 1 ? 276 : 266, getKeywords(), page, false);
            }
        });
    }
}
