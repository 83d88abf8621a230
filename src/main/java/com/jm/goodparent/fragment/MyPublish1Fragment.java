/*
 * Shows a paged list of MyCollections entries loaded through MyResponsePresenterImpl, which
 * answers through the MyPublishView methods here. The first visible moment and notifyRefreshing
 * request page 1, and reaching the list's end raises the page and requests the next one.
 * refreshListData replaces the adapter's rows, addMoreListData appends to them, and both switch
 * load-more on or off from page_count. On failure an error panel replaces the list until a tap
 * retries the current page. Tapping a row starts DetailActivity with that entry's pid.
 */
package com.jm.goodparent.fragment;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.InjectView;

import com.github.obsessive.library.eventbus.EventCenter;
import com.jm.goodparent.R;
import com.jm.goodparent.activity.BaseFragment;
import com.jm.goodparent.activity.MyTopicActivity2;
import com.jm.goodparent.activity.DetailActivity;
import com.jm.goodparent.adapter.MyPublishAdapter;
import com.jm.goodparent.bean.MyCollections;
import com.jm.goodparent.presenter.impl.MyResponsePresenterImpl;
import com.jm.goodparent.view.MyPublishView;
import com.jm.goodparent.widgets.LoadMoreListView;

import java.util.List;

public class MyPublish1Fragment extends BaseFragment implements LoadMoreListView.OnLoadMoreListener, MyPublishView {

    public static final String ARG_GROUP_ID = "ARG_GROUP_ID";
    public static final String ARG_PAGE_INDEX = "ARG_PAGE_INDEX";
    protected static String TAG_LOG = null;

    @InjectView(R.id.id_stickynavlayout_innerscrollview)
    public LoadMoreListView listview;
    @InjectView(R.id.ll_error)
    public  LinearLayout ll_error;
    @InjectView(R.id.message_info)
    public  TextView message_info;

    private  MyResponsePresenterImpl presenter;
    private MyPublishAdapter myPublishAdapter = null;
    private static int pageIndex = -1;
    /**
     * Being static, page is one counter shared by every instance of this class; initViewsAndEvents
     * and notifyRefreshing reset it to 1.
     */
    private static int page = 1;
    public static String group_id = "";
    public static String postType = "0";

    @Override
    protected void onFirstUserVisible() {
        // presenter is only created in initViewsAndEvents, so that method has to run before this
        // one.
        presenter.loadListData(266, page, false);
    }

    @Override
    protected void onUserVisible() {

    }

    @Override
    protected void onUserInvisible() {

    }

    @Override
    protected View getLoadingTargetView() {
        return null;
    }



    @Override
    protected void initViewsAndEvents() {
        // Resetting the shared counter here makes a recreated view start again from page 1.
        page = 1;
        presenter=new MyResponsePresenterImpl(getActivity(), this);
        myPublishAdapter = new MyPublishAdapter(getActivity());
        listview.setHeaderDividersEnabled(false);
        listview.setFooterDividersEnabled(false);
        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
                // The adapter's current list is read when the tap happens, so position maps to the
                // rows shown after the latest refresh or append.
                List<MyCollections.ListEntity> data = myPublishAdapter.getDataList();

                Intent intent = new Intent(mContext,
                        DetailActivity.class);
                intent.putExtra("pid", data.get(position).getPid());
                mContext.startActivity(intent);
            }
        });
        listview.setOnLoadMoreListener(this);
        listview.setAdapter(myPublishAdapter);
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

    public void notifyRefreshing() {
        // Public reload hook: page returns to 1 first, so the page_count comparison in the reply
        // is made against page 1.
        this.page=1;
        presenter.loadListData(266, page, false);
    }

    @Override
    public void onLoadMore() {
        // Incrementing first means the request names the next page; with page 1 shown, load-more
        // asks for page 2.
        this.page++;
        // Load-more uses code 276, while first load and refresh use 266.
        presenter.loadListData(276, page, false);
    }

    @Override
    public void refreshListData(MyCollections entities) {
        Activity activity=getActivity();
        // Only a MyTopicActivity2 host has the swipe layout to stop; other hosts are skipped.
        if(activity!=null&&activity instanceof MyTopicActivity2){
            MyTopicActivity2 topicActivity=(MyTopicActivity2) activity;
            if(topicActivity.swiperefreshlayout!=null){
                topicActivity.swiperefreshlayout.setRefreshing(false);
            }
        }
        if (entities != null) {
            if (myPublishAdapter != null) {
                // clear then addAll refills the adapter's own list object, which the item click
                // listener also reads.
                myPublishAdapter.getDataList().clear();
                myPublishAdapter.getDataList().addAll(entities.getList());
                myPublishAdapter.notifyDataSetChanged();
            }
            if (listview != null) {
                // A page_count that is not a decimal integer makes parseInt throw. Example:
                // page_count 2 at page 1 keeps load-more on; at page 2 it is switched off.
                int pageCount = Integer.parseInt(entities.getPage_count());
                if (pageCount > page) {
                    listview.setCanLoadMore(true);
                } else {
                    listview.setCanLoadMore(false);
                }
            }
        }
    }

    @Override
    public void addMoreListData(MyCollections entities) {
        if (listview != null) {
            // The footer is completed before the null check, so even a null reply ends the pending
            // load-more.
            listview.onLoadMoreComplete();
        }
        if (entities != null) {
            if (myPublishAdapter != null) {
                myPublishAdapter.getDataList().addAll(entities.getList());
                myPublishAdapter.notifyDataSetChanged();
            }
            if (listview != null) {
                int pageCount = Integer.parseInt(entities.getPage_count());
                if (pageCount > page) {
                    listview.setCanLoadMore(true);
                } else {
                    listview.setCanLoadMore(false);
                }
            }
        }
    }

    @Override
    public void showMyError(String error) {
        // These view calls are not null-checked, so this must only run while the injected views
        // are set.
        listview.onLoadMoreComplete();
        ll_error.setVisibility(View.VISIBLE);
        listview.setVisibility(View.GONE);
        message_info.setText(error);
        // A tap retries the current page and swaps the list back in: a later page is appended
        // (276), the first one replaces the list (266).
        ll_error.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ll_error.setVisibility(View.GONE);
                listview.setVisibility(View.VISIBLE);
                presenter.loadListData(page > 1 ? 276 : 266, page, false);
            }
        });
    }

}
