/*
 * Shows the user's topics as a paged list with pull-to-refresh and load-more. A presenter created
 * in initViewsAndEvents requests pages and calls back either refreshListData to replace the list
 * or addMoreListData to append to it. mCurrentPage is shared state: onRefresh resets it to 1,
 * onLoadMore increments it before requesting, and both callbacks compare it with the returned page
 * count to turn further loading on or off. Item clicks are forwarded to the presenter together
 * with their entry, and navigateToImagesDetail opens the detail screen.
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
import com.jm.goodparent.presenter.impl.MyTopicPresenterImpl;
import com.jm.goodparent.view.MyCollectionView;
import com.jm.goodparent.widgets.PLALoadMoreListView;

/**
 * 我的话题 - 列表视图
 */
public class MyTopicActivity extends BaseSwipeBackActivity
        implements MyCollectionView,PLALoadMoreListView.OnLoadMoreListener,
        PLAAdapterView.OnItemClickListener,SwipeRefreshLayout.OnRefreshListener {

    @InjectView(R.id.fragment_discovery_swipe_layout)
    XSwipeRefreshLayout mSwipeRefreshLayout;
    @InjectView(R.id.fragment_discovery_list_view)
    PLALoadMoreListView mListView;

    private MyCollectionPresenter mPresenter;
    /**
     * One-based number of the most recently requested page. It starts at 1, so the first load asks
     * for the first page.
     */
    private int mCurrentPage = 1 ;
    /**
     * Created in initViewsAndEvents. Its data list is the only source for both the rows and
     * item-click lookups; refresh replaces it and load-more appends to it.
     */
    private ListViewDataAdapter<MyCollections.ListEntity> mListViewAdapter = null;


    @Override
    protected View getLoadingTargetView() {
        return mSwipeRefreshLayout;
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.fragment_my_collection;
    }

    @Override
    protected boolean toggleOverridePendingTransition() {
        return true;
    }

    @Override
    protected boolean isBindEventBusHere() {
        return false;
    }

    @Override
    protected BaseAppCompatActivity.TransitionMode getOverridePendingTransitionMode() {
        return BaseAppCompatActivity.TransitionMode.RIGHT;
    }

    @Override
    protected boolean isApplyStatusBarTranslucency() {
        return true;
    }

    @Override
    protected boolean isApplyKitKatTranslucency() {
        return true;
    }

    @Override
    protected void onNewIntent(Intent intent) {

    }

    @Override
    protected void getBundleExtras(Bundle extras) {

    }

    @Override
    protected void onEventComming(EventCenter eventCenter) {

    }

    @Override
    protected void onNetworkConnected(NetUtils.NetType type) {

    }

    @Override
    protected void onNetworkDisConnected() {

    }

    @Override
    protected void initViewsAndEvents() {
        // The presenter must exist before the delayed load or the retry listener below runs,
        // because both of them call it.
        mPresenter = new MyTopicPresenterImpl(mContext, this);
        // Each row holder inflates one item layout and keeps its four text views. On every bind it
        // fills them from the entry's title, group name, comments and creation time.
        mListViewAdapter = new ListViewDataAdapter<MyCollections.ListEntity>(new ViewHolderCreator<MyCollections.ListEntity>() {
            @Override
            public ViewHolderBase<MyCollections.ListEntity> createViewHolder(int position) {
                return new ViewHolderBase<MyCollections.ListEntity>() {
                    TextView tv_content;
                    TextView tv_from;
                    TextView tv_pinglun;
                    TextView tv_time;

                    @Override
                    public View createView(LayoutInflater layoutInflater) {
                        // Inflated with a null parent, so the list does not apply the item root's
                        // layout params from the XML.
                        View convertView = layoutInflater.inflate(R.layout.list_item_my_collection, null);
                        tv_content = ButterKnife.findById(convertView, R.id.tv_content);
                        tv_from = ButterKnife.findById(convertView, R.id.tv_from);
                        tv_pinglun = ButterKnife.findById(convertView, R.id.tv_pinglun);
                        tv_time = ButterKnife.findById(convertView, R.id.tv_time);
                        return convertView;
                    }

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
        // Clicks, load-more requests and the adapter are all wired before any data arrives, so the
        // first callback already has a list to fill.
        mListView.setOnItemClickListener(MyTopicActivity.this);
        mListView.setOnLoadMoreListener(MyTopicActivity.this);
        mListView.setAdapter(mListViewAdapter);
        mSwipeRefreshLayout.setColorSchemeColors(getResources().getColor(R.color.gplus_color_1),
                getResources().getColor(R.color.gplus_color_2),
                getResources().getColor(R.color.gplus_color_3),
                getResources().getColor(R.color.gplus_color_4));
        mSwipeRefreshLayout.setOnRefreshListener(this);
        // Only the network state at startup decides between loading now and showing the error
        // view. onNetworkConnected is empty, so it starts no load later.
        if (NetUtils.isNetworkConnected(mContext)) {
            if (mSwipeRefreshLayout != null) {
                // The first load is posted to run on the UI thread 200 ms later, after
                // initViewsAndEvents has returned. It asks for page 1 without the refresh flag.
                mSwipeRefreshLayout.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        mPresenter.loadListData(mCurrentPage, 346, false);
                    }
                }, 200);
            }
        } else {
            // When offline, a click on the error view retries the same first-page load, because
            // mCurrentPage is still 1 at this point.
            toggleNetworkError(true, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mPresenter.loadListData(mCurrentPage, 346, false);
                }
            });
        }
    }

    @Override
    public void refreshListData(final MyCollections myCollections) {
        // The refresh spinner is stopped first, so it also stops when the presenter delivers null.
        if (mSwipeRefreshLayout != null) {
            mSwipeRefreshLayout.setRefreshing(false);
        }
        if (myCollections != null) {
            if (mListViewAdapter != null) {
                // Clearing before adding makes this a full replace: refreshing to page 1 drops
                // every page that was appended earlier.
                mListViewAdapter.getDataList().clear();
                mListViewAdapter.getDataList().addAll(myCollections.getList());
                mListViewAdapter.notifyDataSetChanged();
            }
            if (mListView != null) {
                // Load-more stays enabled while the page count exceeds the page just shown. For
                // example, page_count "3" with mCurrentPage 1 enables it; after two load-mores
                // mCurrentPage is 3 and it turns off. A page count that is not a decimal integer
                // makes parseInt throw NumberFormatException.
                int total_page = Integer.parseInt(myCollections.getPage_count());
                if (total_page > mCurrentPage) {
                    mListView.setCanLoadMore(true);
                } else {
                    mListView.setCanLoadMore(false);
                }
            }
        }
    }

    @Override
    public void addMoreListData(MyCollections myCollections) {
        if (mListView!=null  ){
            // The footer's loading state ends before the result is checked, so a null result does
            // not leave it loading.
            mListView.onLoadMoreComplete();
        }
        if (myCollections!=null){
            if (mListViewAdapter!=null){
                // Appends without clearing, so rows accumulate across pages until the next
                // refresh.
                mListViewAdapter.getDataList().addAll(myCollections.getList());
                mListViewAdapter.notifyDataSetChanged();
            }
            if (mListView!=null){
                int total_page = Integer.parseInt(myCollections.getPage_count());
                if (total_page>mCurrentPage){
                    mListView.setCanLoadMore(true);
                }else {
                    mListView.setCanLoadMore(false);
                }
            }
        }
    }

    @Override
    public void navigateToImagesDetail(int position, MyCollections.ListEntity listEntity) {
        Intent intent = new Intent(MyTopicActivity.this, DetailActivity.class);
        intent.putExtra("pid",listEntity.getPid());
        intent.putExtra("uid",listEntity.getUid());
        startActivity(intent);
    }

    @Override
    public void onRefresh() {
        // Resetting the counter to 1 means the next load-more requests page 2 again.
        mCurrentPage = 1 ;
        mPresenter.loadListData(mCurrentPage,346, true);
    }

    @Override
    public void onLoadMore() {
        // The counter is incremented before the request, so it already names the page being
        // fetched when addMoreListData compares it with page_count.
        mCurrentPage++;
        mPresenter.loadListData(mCurrentPage,356, true);
    }

    @Override
    public void onItemClick(PLAAdapterView<?> parent, View view, int position, long id) {
        // Ignores positions outside the adapter's data list, meaning negative values or values at
        // or beyond its size, instead of indexing the list with them.
        if (mListViewAdapter!=null && position >=0 && mListViewAdapter.getDataList().size() > position){
            mPresenter.onItemClickListener(position,mListViewAdapter.getDataList().get(position));
        }
    }
}
