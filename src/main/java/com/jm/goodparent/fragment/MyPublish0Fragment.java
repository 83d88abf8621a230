/*
 * Shows a paged list of MyCollections entries that are loaded through MyPublishPresenterImpl, and
 * implements the MyPublishView callbacks that this presenter calls back into. Becoming visible for
 * the first time, or a call to notifyRefreshing, requests page 1 with code 266, while reaching the
 * end of the list raises the page and requests code 276. refreshListData replaces the adapter's
 * rows and addMoreListData appends to them, and both use page_count to decide whether load-more
 * stays on. A failure hides the list behind an error panel, and tapping that panel retries the
 * current page. Tapping a row opens DetailActivity for that entry's pid.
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
import com.jm.goodparent.presenter.impl.MyPublishPresenterImpl;
import com.jm.goodparent.view.MyPublishView;
import com.jm.goodparent.widgets.LoadMoreListView;

import java.util.List;

public class MyPublish0Fragment extends BaseFragment implements LoadMoreListView.OnLoadMoreListener, MyPublishView {

    public static final String ARG_GROUP_ID = "ARG_GROUP_ID";
    public static final String ARG_PAGE_INDEX = "ARG_PAGE_INDEX";
    protected static String TAG_LOG = null;

    @InjectView(R.id.id_stickynavlayout_innerscrollview)
    public LoadMoreListView listview;
    @InjectView(R.id.ll_error)
    public  LinearLayout ll_error;
    @InjectView(R.id.message_info)
    public  TextView message_info;

    private  MyPublishPresenterImpl presenter;
    private MyPublishAdapter myPublishAdapter = null;
    private static int pageIndex = -1;
    /**
     * page is static, so every instance of this fragment reads and writes one shared counter;
     * initViewsAndEvents and notifyRefreshing set it back to 1.
     */
    private static int page = 1;
    public static String group_id = "";
    public static String postType = "0";

    @Override
    protected void onFirstUserVisible() {
        // Needs presenter, which initViewsAndEvents creates, so that method must have run before
        // this one.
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
        page = 1;
        presenter=new MyPublishPresenterImpl(getActivity(), this);
        myPublishAdapter = new MyPublishAdapter(getActivity());
        listview.setHeaderDividersEnabled(false);
        listview.setFooterDividersEnabled(false);
        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
                // Reads the adapter's live list at tap time, so the pid matches whatever the list
                // holds after the last refresh or append.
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
        // Public entry for a reload driven by the host; page goes back to 1 before the request, so
        // the later page_count check compares against page 1.
        this.page=1;
        presenter.loadListData(266, page, false);
    }

    @Override
    public void onLoadMore() {
        // page is raised before the request, so with page_count 3 and page 1 shown, the first
        // load-more asks for page 2.
        this.page++;
        presenter.loadListData(276, page, false);
    }

    @Override
    public void refreshListData(MyCollections entities) {
        Activity activity=getActivity();
        // The swipe spinner belongs to the host activity, so it is stopped only when the host is a
        // MyTopicActivity2.
        if(activity!=null&&activity instanceof MyTopicActivity2){
            MyTopicActivity2 topicActivity=(MyTopicActivity2) activity;
            if(topicActivity.swiperefreshlayout!=null){
                topicActivity.swiperefreshlayout.setRefreshing(false);
            }
        }
        if (entities != null) {
            if (myPublishAdapter != null) {
                // clear followed by addAll swaps the rows in place, keeping the same list object
                // that the adapter and the click listener read.
                myPublishAdapter.getDataList().clear();
                myPublishAdapter.getDataList().addAll(entities.getList());
                myPublishAdapter.notifyDataSetChanged();
            }
            if (listview != null) {
                // parseInt throws NumberFormatException if page_count is not a decimal integer.
                // Example: page_count 3 with page 1 or 2 keeps load-more on; at page 3 it turns
                // off.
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
            // The load-more footer is finished before entities is checked, so a null reply still
            // ends the pending load-more.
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
        // Unlike the success paths, these view calls have no null checks, so this must run while
        // the injected views are still set.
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
