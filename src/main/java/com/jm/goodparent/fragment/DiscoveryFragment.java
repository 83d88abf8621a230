/*
 * Shows a paged feed of posts in a pull-to-refresh list that fetches further pages at its end,
 * with a title-bar button that opens PublishActivity. onFirstUserVisible sets the title, creates
 * the DiscoverPresenter and starts the first load. onRefresh, onLoadMore, notifyRefreshing and the
 * error retry all request through that presenter. Results come back through the DiscoveryView
 * callbacks: refreshListData replaces the adapter's entries and addMoreListData appends them. The
 * static page counter names the page to request and is compared with the reported page count to
 * turn load-more on or off.
 */
package com.jm.goodparent.fragment;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.InjectView;

import com.github.obsessive.library.eventbus.EventCenter;
import com.github.obsessive.library.netstatus.NetUtils;
import com.github.obsessive.library.widgets.XSwipeRefreshLayout;
import com.jm.goodparent.R;
import com.jm.goodparent.activity.BaseFragment;
import com.jm.goodparent.activity.PublishActivity;
import com.jm.goodparent.adapter.DiscoveryAdapter;
import com.jm.goodparent.bean.PostEntity;
import com.jm.goodparent.presenter.DiscoverPresenter;
import com.jm.goodparent.presenter.impl.DiscoveryPresenterImpl;
import com.jm.goodparent.utils.CommonUtil;
import com.jm.goodparent.utils.LogUtil;
import com.jm.goodparent.view.DiscoveryView;
import com.jm.goodparent.widgets.PLALoadMoreListView;

import java.util.List;

/**
 * 发现
 */
public class DiscoveryFragment extends BaseFragment implements
        DiscoveryView, PLALoadMoreListView.OnLoadMoreListener, SwipeRefreshLayout.OnRefreshListener {

    /**
     * These fields are assigned by DiscoveryFragment$$ViewInjector from outside the class, so none
     * of them may be private.
     */
    @InjectView(R.id.fragment_discovery_swipe_layout)
    XSwipeRefreshLayout discoverySwipeRefreshLayout;

    @InjectView(R.id.fragment_discovery_list_view)
    PLALoadMoreListView discoveryListview;

    @InjectView(R.id.titlebar_tv)
    TextView titlebar_tv;

    @InjectView(R.id.titlebar_iv_left)
    public ImageView titlebar_iv_left;

    @InjectView(R.id.titlebar_iv_right)
    public ImageView titlebar_iv_right;

    @InjectView(R.id.statusbar_view)
    public View statusbar_view;


    private DiscoveryAdapter discoveryAdapter = null;
    private DiscoverPresenter presenter;
    /**
     * This field is static and set in onCreate, so one value is shared by every instance and it is
     * null until the first onCreate.
     */
    protected static String	TAG_LOG	= null;

    /**
     * Static, so one counter is shared by every DiscoveryFragment. It starts at 1 and only the
     * request paths here change it.
     */
    private static int page = 1;



    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // getClass() returns the runtime class, so a subclass instance stores its own simple name.
        TAG_LOG = getClass().getSimpleName();
    }
    @Override
    protected void onFirstUserVisible() {
        titlebar_tv.setText("发现");

        page = 1;
        presenter = new DiscoveryPresenterImpl(mContext, this);

        // No refresh spinner is started for this first request. It runs 200 ms later, posted to
        // the swipe layout's message queue.
        if (NetUtils.isNetworkConnected(mContext)) {
            if (discoverySwipeRefreshLayout != null) {
                discoverySwipeRefreshLayout.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        presenter.loadListData(TAG_LOG, 366, "", page, false);
                    }
                }, 200);
            }
        } else {
            // Retrying from the network-error view asks for page 1 again, since page was just
            // reset.
            toggleNetworkError(true, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    presenter.loadListData(TAG_LOG, 366, "", page, false);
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
        return discoverySwipeRefreshLayout;
    }

    @Override
    protected void initViewsAndEvents() {

        ViewGroup.LayoutParams layoutParams;
        layoutParams = statusbar_view.getLayoutParams();
        layoutParams.height = CommonUtil.getStatusBarHeight(getActivity());
        statusbar_view.setLayoutParams(layoutParams);
        // INVISIBLE, unlike GONE, keeps the left icon's space in the title bar.
        titlebar_iv_left.setVisibility(View.INVISIBLE);
        titlebar_iv_right.setVisibility(View.VISIBLE);
        titlebar_iv_right.setImageResource(R.drawable.publish);
        titlebar_iv_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putString("group_id","3");//发现的group_id为3
                readyGo(PublishActivity.class,bundle);
            }
        });

        discoveryAdapter = new DiscoveryAdapter(getActivity());
        discoveryListview.setHeaderDividersEnabled(false);
        discoveryListview.setFooterDividersEnabled(false);
        // Load-more arrives through PLALoadMoreListView's own listener, and this list registers no
        // item-click handler.
        discoveryListview.setOnLoadMoreListener(this);
        discoveryListview.setAdapter(discoveryAdapter);

        discoverySwipeRefreshLayout.setColorSchemeColors(
                getResources().getColor(R.color.gplus_color_1),
                getResources().getColor(R.color.gplus_color_2),
                getResources().getColor(R.color.gplus_color_3),
                getResources().getColor(R.color.gplus_color_4));
        discoverySwipeRefreshLayout.setOnRefreshListener(this);

    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.fragment_discovery;
    }

    @Override
    protected void onEventComming(EventCenter eventCenter) {

    }

    @Override
    protected boolean isBindEventBusHere() {
        return false;
    }

    /**
     * 通知刷新
     */
    public void notifyRefreshing() {
        LogUtil.i("通知了，h呵呵"+TAG_LOG);
        // Reloads from page 1 without starting the spinner. It uses presenter, which exists only
        // after onFirstUserVisible has run.
        page = 1;
		presenter.loadListData(TAG_LOG, 366, "", page, false);
    }

    @Override
    public void refreshListData(String page_count, final List<PostEntity> postList) {
        if (discoverySwipeRefreshLayout != null) {
            discoverySwipeRefreshLayout.setRefreshing(false);
        }

        if (postList != null) {
            if (discoveryAdapter != null) {
                // A first page replaces every entry, so a refresh does not duplicate posts.
                discoveryAdapter.getDataList().clear();
                discoveryAdapter.getDataList().addAll(postList);
                discoveryAdapter.notifyDataSetChanged();
            }

            if (discoveryListview != null) {
                // With page_count "4", pages 1 to 3 leave load-more on and page 4 turns it off. A
                // page_count that does not parse as an int makes Integer.parseInt throw
                // NumberFormatException.
                if (Integer.parseInt(page_count) > page) {
                    discoveryListview.setCanLoadMore(true);
                } else {
                    discoveryListview.setCanLoadMore(false);
                }
            }
        }

    }

    @Override
    public void addMoreListData(String page_count, final List<PostEntity> postList) {
        if (discoveryListview != null) {
            // Load-more is completed before the null check, so a null list still ends the loading
            // state.
            discoveryListview.onLoadMoreComplete();
        }

        if (postList != null) {
            if (discoveryAdapter != null) {
                discoveryAdapter.getDataList().addAll(postList);
                discoveryAdapter.notifyDataSetChanged();
            }

            if (discoveryListview != null) {
                if (Integer.parseInt(page_count) > page) {
                    discoveryListview.setCanLoadMore(true);
                } else {
                    discoveryListview.setCanLoadMore(false);
                }
            }
        }
    }

    @Override
    public void onRefresh() {
        // Pull-to-refresh always restarts from page 1, so the later page_count comparison counts
        // from there.
        page = 1;
        presenter.loadListData(TAG_LOG, 366, "", page, true);
    }

    @Override
    public void onLoadMore() {
        // The counter rises before the request and is not lowered on failure, so the retry in
        // showError asks for this same page.
        page ++;
        presenter.loadListData(TAG_LOG, 376, "", page, true);
    }

    @Override
    public void showError(String msg) {
        // BaseFragment's error handling runs first, and then the network-error view with a retry
        // listener is toggled on for every kind of error.
        super.showError(msg);
        // Any error, network or not, shows the network-error view; its retry reloads the current
        // page, appending a later page (376) and replacing the list with the first (366).
        toggleNetworkError(true, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.loadListData(TAG_LOG, page > 1 ? 376 : 366, "", page, false);
            }
        });
    }
}
