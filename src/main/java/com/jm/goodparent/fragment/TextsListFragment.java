/*
 * Shows a pull-to-refresh, load-more list of text entries from ResponseImageTextCategoryEntity,
 * fetched through TextsListPresenter for one category and sort. onCreate reads the screen size and
 * the first text category from MyApplication. onFirstUserVisible creates the presenter and
 * requests page 1 with code 326, and pull-to-refresh and load-more reuse that presenter with codes
 * 326 and 336. The presenter answers through refreshListData, which replaces the rows, or through
 * addMoreListData, which appends them, and both use page_count to switch load-more on or off.
 * onPageSelected only records a category and sort for the next request.
 */
package com.jm.goodparent.fragment;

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
import com.github.obsessive.library.eventbus.EventCenter;
import com.github.obsessive.library.netstatus.NetUtils;
import com.github.obsessive.library.pla.PLAAdapterView;
import com.github.obsessive.library.widgets.XSwipeRefreshLayout;
import com.jm.goodparent.MyApplication;
import com.jm.goodparent.R;
import com.jm.goodparent.activity.BaseFragment;
import com.jm.goodparent.activity.ImagesDetailActivity;
import com.jm.goodparent.bean.ResponseImageTextCategoryEntity;
import com.jm.goodparent.common.OnCommonPageSelectedListener;
import com.jm.goodparent.presenter.TextsListPresenter;
import com.jm.goodparent.presenter.impl.TextsListPresenterImpl;
import com.jm.goodparent.utils.LogUtil;
import com.jm.goodparent.view.TextsListView;
import com.jm.goodparent.widgets.PLALoadMoreListView;

public class TextsListFragment extends BaseFragment implements TextsListView, OnCommonPageSelectedListener,
        PLALoadMoreListView.OnLoadMoreListener, PLAAdapterView.OnItemClickListener,
        SwipeRefreshLayout.OnRefreshListener {

    @InjectView(R.id.fragment_discovery_swipe_layout)
    XSwipeRefreshLayout mSwipeRefreshLayout;
    @InjectView(R.id.fragment_discovery_list_view)
    PLALoadMoreListView mListView;

    /**
     * Per instance, mCurrentPage names the page of the latest request; it is raised before a
     * load-more and reset to 1 before the first load and before a refresh.
     */
    private int mCurrentPage = 1;
    /**
     * Created in onFirstUserVisible rather than initViewsAndEvents, so onRefresh, onLoadMore and
     * the retry listeners need that method to have run first.
     */
    private TextsListPresenter mTextsListPresenter = null;
    private ListViewDataAdapter<ResponseImageTextCategoryEntity.ListEntity> mListViewAdapter = null;
    /**
     * This fragment's category and sort.
     */
    private String mCurrentCategory = null;
    /**
     * Stays null until onPageSelected supplies a sort, and is passed as is to the presenter.
     */
    private String mSort = null;
    private int phoneWidth; // 屏幕宽度
    private int phoneHeight; // 屏幕高度


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Casts the application context, so the app's Application class must be MyApplication.
        MyApplication myApplication = (MyApplication) this.getActivity().getApplicationContext();
        phoneWidth = myApplication.getPhoneWidth();
        phoneHeight = myApplication.getPhoneHeight();
        // The text category list must hold at least one entry; its first id is the starting
        // category until onPageSelected changes it.
        mCurrentCategory = myApplication.getTextCategoryList().get(0).getId();
    }

    @Override
    protected void onFirstUserVisible() {
        this.mCurrentPage = 1;
        mTextsListPresenter = new TextsListPresenterImpl(mContext, this);
        if (NetUtils.isNetworkConnected(mContext)) {
            if (mSwipeRefreshLayout != null) {
                // The request is posted on the swipe layout and runs on the main thread after 200
                // ms; if the swipe layout is null, nothing is requested.
                mSwipeRefreshLayout.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        mTextsListPresenter.loadListData(TAG_LOG, 326, mCurrentCategory, mSort, mCurrentPage, false);
                    }
                }, 200);
            }
        } else {
            // Offline, nothing loads until the user taps the network error view, which then
            // requests the current page with the same arguments.
            toggleNetworkError(true, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mTextsListPresenter.loadListData(TAG_LOG, 326, mCurrentCategory, mSort, mCurrentPage, false);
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
        // Each row is a list_item_texts_list view whose TextView shows the entry's content; the
        // holder keeps that TextView so showData does no lookup.
        this.mListViewAdapter = new ListViewDataAdapter<ResponseImageTextCategoryEntity.ListEntity>(new ViewHolderCreator<ResponseImageTextCategoryEntity.ListEntity>() {
            @Override
            public ViewHolderBase<ResponseImageTextCategoryEntity.ListEntity> createViewHolder(int position) {
                return new ViewHolderBase<ResponseImageTextCategoryEntity.ListEntity>() {

                    TextView mItemText;
                    @Override
                    public View createView(LayoutInflater layoutInflater) {
                        View convertView = layoutInflater.inflate(R.layout.list_item_texts_list, null);
                        mItemText = ButterKnife.findById(convertView, R.id.list_item_texts_list_text);
                        return convertView;
                    }

                    @Override
                    public void showData(int position, ResponseImageTextCategoryEntity.ListEntity itemData) {
                        mItemText.setText(itemData.getContent());
                    }
                };
            }
        });
        mListView.setOnItemClickListener(this);
        mListView.setOnLoadMoreListener(this);
        mListView.setAdapter(mListViewAdapter);
        // Four color resources make up the refresh spinner's color cycle.
        mSwipeRefreshLayout.setColorSchemeColors(getResources().getColor(R.color.gplus_color_1),
                getResources().getColor(R.color.gplus_color_2),
                getResources().getColor(R.color.gplus_color_3),
                getResources().getColor(R.color.gplus_color_4));
        mSwipeRefreshLayout.setOnRefreshListener(this);

    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.fragment_texts_list;
    }

    @Override
    protected void onEventComming(EventCenter eventCenter) {

    }

    @Override
    protected boolean isBindEventBusHere() {
        return false;
    }

    @Override
    public void refreshListData(ResponseImageTextCategoryEntity responseEntity) {
        if (mSwipeRefreshLayout != null) {
            // Stops the spinner before the reply is checked, so a null reply still ends the
            // refresh.
            mSwipeRefreshLayout.setRefreshing(false);
        }
        if (responseEntity != null) {
            if (mListViewAdapter != null) {
                // Clearing and refilling the adapter's own list keeps the same list object that
                // the item click handler reads.
                mListViewAdapter.getDataList().clear();
                mListViewAdapter.getDataList().addAll(responseEntity.getList());
                mListViewAdapter.notifyDataSetChanged();
            }
            if (mListView != null) {
                // Example: page_count 4 after page 1 enables load-more, and once mCurrentPage
                // reaches 4 it is disabled. A page_count that is not numeric makes parseInt throw.
                int pageCount = Integer.parseInt(responseEntity.getPage_count());
                if (pageCount > mCurrentPage) {
                    mListView.setCanLoadMore(true);
                } else {
                    mListView.setCanLoadMore(false);
                }
            }
        }
    }

    @Override
    public void addMoreListData(ResponseImageTextCategoryEntity responseEntity) {
        if (mListView != null) {
            // Ends the load-more footer first, whatever the reply holds.
            mListView.onLoadMoreComplete();
        }
        if (responseEntity != null) {
            if (mListViewAdapter != null) {
                mListViewAdapter.getDataList().addAll(responseEntity.getList());
                mListViewAdapter.notifyDataSetChanged();
            }
            if (mListView != null) {
                int pageCount = Integer.parseInt(responseEntity.getPage_count());
                if (pageCount > mCurrentPage) {
                    mListView.setCanLoadMore(true);
                } else {
                    mListView.setCanLoadMore(false);
                }
            }
        }
    }

    @Override
    public void navigateToImagesDetail(int position, ResponseImageTextCategoryEntity.ListEntity entity,
                                       int x, int y, int w, int h) {
        // Passes the image URL and its on-screen rectangle (x, y, width, height) to
        // ImagesDetailActivity under these string keys.
        Bundle bundle = new Bundle();
        bundle.putString("INTENT_IMAGE_URL_TAG", entity.getImage());
        bundle.putInt("INTENT_IMAGE_X_TAG", x);
        bundle.putInt("INTENT_IMAGE_Y_TAG", y);
        bundle.putInt("INTENT_IMAGE_W_TAG", w);
        bundle.putInt("INTENT_IMAGE_H_TAG", h);
        readyGo(ImagesDetailActivity.class, bundle);
        // Zero enter and exit animations replace the default activity transition.
        getActivity().overridePendingTransition(0, 0);
    }

    @Override
    public void onPageSelected(int position, String catalog_id, String sort) {
        // Only stores the values; the list is not reloaded here, so they take effect on the next
        // refresh, load-more or retry.
        this.mCurrentCategory = catalog_id;
        this.mSort = sort;
    }

    @Override
    public void onRefresh() {
        this.mCurrentPage = 1;
        // Unlike the first load, refresh and load-more pass true as the last argument.
        mTextsListPresenter.loadListData(TAG_LOG, 326, mCurrentCategory, mSort, mCurrentPage, true);
    }

    @Override
    public void onLoadMore() {
        this.mCurrentPage++;
        mTextsListPresenter.loadListData(TAG_LOG, 336, mCurrentCategory, mSort, mCurrentPage, true);
    }

    @Override
    public void showError(String msg) {
        // Ends any refresh spinner before toggleShowError shows the message and its retry
        // listener.
        if (mSwipeRefreshLayout != null) {
            mSwipeRefreshLayout.setRefreshing(false);
        }
        toggleShowError(true, msg, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Retry repeats the current page: a later page is appended (336), the first one
                // replaces the list (326).
                mTextsListPresenter.loadListData(TAG_LOG, mCurrentPage > 1 ? 336 : 326, mCurrentCategory, mSort, mCurrentPage, false);
            }
        });
    }

    /**
     * A tap reads the entry at position and logs the position; it opens no screen.
     */
    @Override
    public void onItemClick(PLAAdapterView<?> parent, View view, int position, long id) {
        String content = mListViewAdapter.getDataList().get(position).getContent();
        LogUtil.e("============position:" + position);

    }


}
