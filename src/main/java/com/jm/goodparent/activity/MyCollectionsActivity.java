/*
 * Shows a paged list of collection entries with pull-to-refresh and load-more. initViewsAndEvents
 * builds the row adapter and listeners, then requests page 1 through MyCollectionPresenter, or
 * shows a network error view whose click retries the request. Results come back through
 * refreshListData, which replaces the rows, and addMoreListData, which appends them. Both
 * callbacks compare mCurrentPage with the reply's page count to decide whether more can load. Row
 * clicks are passed to the presenter, and navigateToImagesDetail opens DetailActivity for an
 * entry.
 */
package com.jm.goodparent.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.github.obsessive.library.adapter.ListViewDataAdapter;
import com.github.obsessive.library.adapter.ViewHolderBase;
import com.github.obsessive.library.adapter.ViewHolderCreator;
import com.github.obsessive.library.base.BaseAppCompatActivity;
import com.github.obsessive.library.eventbus.EventCenter;
import com.github.obsessive.library.netstatus.NetUtils;
import com.github.obsessive.library.pla.PLAAdapterView;
import com.github.obsessive.library.widgets.XSwipeRefreshLayout;
import com.jm.goodparent.R;
import com.jm.goodparent.bean.MyCollections;
import com.jm.goodparent.presenter.MyCollectionPresenter;
import com.jm.goodparent.presenter.impl.MyCollectionPresenterImpl;
import com.jm.goodparent.view.MyCollectionView;
import com.jm.goodparent.widgets.PLALoadMoreListView;

public class MyCollectionsActivity extends BaseSwipeBackActivity implements MyCollectionView,
        PLALoadMoreListView.OnLoadMoreListener, PLAAdapterView.OnItemClickListener,
        SwipeRefreshLayout.OnRefreshListener {

    @InjectView(R.id.fragment_discovery_swipe_layout)
    XSwipeRefreshLayout mSwipeRefreshLayout;

    @InjectView(R.id.fragment_discovery_list_view)
    PLALoadMoreListView mListView;

    private MyCollectionPresenter mPresenter;

    /**
     * Page last requested, starting at 1; onRefresh resets it and onLoadMore advances it before
     * asking for the next page.
     */
    private int mCurrentPage = 1;

    /**
     * Holds the rows shown by mListView; the refresh and load-more callbacks rewrite its data
     * list.
     */
    private ListViewDataAdapter<MyCollections.ListEntity> mListViewAdapter = null;

    @Override
    protected void onNewIntent(Intent intent) {

    }

    @Override
    protected boolean isApplyKitKatTranslucency() {
        return true;
    }

    @Override
    protected void getBundleExtras(Bundle extras) {

    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.fragment_my_collection;
    }

    @Override
    protected void onEventComming(EventCenter eventCenter) {

    }

    @Override
    protected View getLoadingTargetView() {
        return mSwipeRefreshLayout;
    }

    @Override
    protected void initViewsAndEvents() {

        mPresenter = new MyCollectionPresenterImpl(mContext, this);

        mListViewAdapter = new ListViewDataAdapter<>(new ViewHolderCreator<MyCollections.ListEntity>() {
            @Override
            public ViewHolderBase<MyCollections.ListEntity> createViewHolder(int position) {
                // The four text view fields are set in createView and read in showData, so
                // createView must run first for each holder.
                return new ViewHolderBase<MyCollections.ListEntity>() {
                    @Override
                    public View createView(LayoutInflater layoutInflater) {

                        // Inflating with a null parent means the item root's own layout parameters
                        // from XML are not applied.
                        View convertView = layoutInflater.inflate(R.layout.list_item_my_collection,null);

                        tv_content = ButterKnife.findById(convertView, R.id.tv_content);
                        tv_from = ButterKnife.findById(convertView, R.id.tv_from);
                        tv_pinglun = ButterKnife.findById(convertView, R.id.tv_pinglun);
                        tv_time = ButterKnife.findById(convertView, R.id.tv_time);

                        return convertView;
                    }

                    TextView tv_content;
                    TextView tv_from;
                    TextView tv_pinglun;
                    TextView tv_time;

                    @Override
                    public void showData(int position, MyCollections.ListEntity itemData) {

                        tv_content.setText(itemData.getTitle());
                        tv_from.setText(itemData.getGroup_name());
                        tv_pinglun.setText(itemData.getComments());
                        tv_time.setText(itemData.getCreate_time());

                    }
                };
            }
        });

        mListView.setOnItemClickListener(this);
        mListView.setOnLoadMoreListener(this);
        mListView.setAdapter(mListViewAdapter);

        mSwipeRefreshLayout.setColorSchemeColors(getResources().getColor(R.color.gplus_color_1),
                getResources().getColor(R.color.gplus_color_2), getResources().getColor(R.color.gplus_color_3),
                getResources().getColor(R.color.gplus_color_4));
        mSwipeRefreshLayout.setOnRefreshListener(this);

        if (NetUtils.isNetworkConnected(mContext)) {
            if (mSwipeRefreshLayout != null) {
                // The first page is requested 200 ms later rather than at once, posted through the
                // refresh layout.
                mSwipeRefreshLayout.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // The initial load passes false as its last argument, while refresh and
                        // load-more pass true.
                        mPresenter.loadListData(mCurrentPage, 346, false);
                    }
                }, 200);
            }
        } else {
            // Without a connection the error view is shown, and tapping it retries the first-page
            // request with the same arguments.
            toggleNetworkError(true, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mPresenter.loadListData(mCurrentPage, 346, false);
                }
            });
        }
    }

    @Override
    protected void onNetworkConnected(NetUtils.NetType type) {

    }

    @Override
    protected void onNetworkDisConnected() {

    }

    @Override
    protected boolean isApplyStatusBarTranslucency() {
        return true;
    }

    @Override
    protected boolean isBindEventBusHere() {
        return false;
    }

    @Override
    protected boolean toggleOverridePendingTransition() {
        return true;
    }

    @Override
    protected BaseAppCompatActivity.TransitionMode getOverridePendingTransitionMode() {
        return BaseAppCompatActivity.TransitionMode.RIGHT;
    }

    @Override
    public void refreshListData(MyCollections myCollections) {
        if (mSwipeRefreshLayout != null) {
            // The refresh spinner is stopped before the null check, so it stops even when no data
            // came back.
            mSwipeRefreshLayout.setRefreshing(false);
        }
        if (myCollections != null) {

            if (mListViewAdapter != null) {
                // Clearing before adding replaces the old rows, so a refresh never leaves rows
                // from earlier pages.
                mListViewAdapter.getDataList().clear();
                mListViewAdapter.getDataList().addAll(myCollections.getList());
                mListViewAdapter.notifyDataSetChanged();
            }

            if (mListView != null) {
                // page_count must be numeric text, or parseInt throws NumberFormatException.
                // Example: a count of 3 at page 1 enables load-more, while at page 3 the check 3 >
                // 3 fails and load-more is switched off.
                int pageCount = Integer.parseInt(myCollections.getPage_count());
                if (pageCount > mCurrentPage) {
                    mListView.setCanLoadMore(true);
                } else {
                    mListView.setCanLoadMore(false);
                }
            }
        }
    }

    @Override
    public void addMoreListData(MyCollections myCollections) {

        if (mListView != null) {
            // Ends the list's loading state first, even when the reply is null.
            mListView.onLoadMoreComplete();
        }

        if (myCollections != null) {

            if (mListViewAdapter != null) {
                // Appends without clearing so the new page follows the rows already shown.
                mListViewAdapter.getDataList().addAll(myCollections.getList());
                mListViewAdapter.notifyDataSetChanged();
            }

            if (mListView != null) {
                int pageCount = Integer.parseInt(myCollections.getPage_count());
                if (pageCount > mCurrentPage) {
                    mListView.setCanLoadMore(true);
                } else {
                    mListView.setCanLoadMore(false);
                }
            }
        }
    }

    @Override
    public void navigateToImagesDetail(int position, MyCollections.ListEntity entity) {

        // The pid and uid of the clicked entry travel as extras under those keys, which the detail
        // screen must read by the same names.
        Intent intent = new Intent(this, DetailActivity.class);
        intent.putExtra("pid", entity.getPid());
        intent.putExtra("uid", entity.getUid());
        startActivity(intent);
    }

    @Override
    public void onItemClick(PLAAdapterView<?> parent, View view, int position, long id) {
        // Ignores positions outside the adapter's data list, so get never goes out of range.
        if (mListViewAdapter != null && position >= 0 && mListViewAdapter.getDataList().size() > position) {
            mPresenter.onItemClickListener(position, mListViewAdapter.getDataList().get(position));
        }
    }

    @Override
    public void onRefresh() {
        // Pull-to-refresh restarts paging from page 1 with the same second argument as the initial
        // load.
        mCurrentPage = 1;
        mPresenter.loadListData(mCurrentPage, 346, true);
    }

    @Override
    public void onLoadMore() {
        // The page number goes up before the request, so the page-count check in the callbacks
        // compares against the page just asked for.
        mCurrentPage++;
        mPresenter.loadListData(mCurrentPage, 356, true);
    }
}
