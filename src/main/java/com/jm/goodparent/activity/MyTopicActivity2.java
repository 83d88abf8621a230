/*
 * Shows the user's topics as two swipeable tabs, each backed by a fragment, under a sticky header
 * with a custom title bar and pull-to-refresh. initViewsAndEvents sizes the status-bar spacer,
 * sets up the title bar, links the indicator, view pager and refresh layout, and fills
 * fragmentList in tab order. The page listener keeps pageIndex in step with the selected tab, and
 * onRefresh uses it to choose which fragment's notifyRefreshing runs.
 */
package com.jm.goodparent.activity;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.InjectView;

import com.github.obsessive.library.base.BaseAppCompatActivity;
import com.github.obsessive.library.base.BaseLazyFragment;
import com.github.obsessive.library.eventbus.EventCenter;
import com.github.obsessive.library.netstatus.NetUtils;
import com.jm.goodparent.R;
import com.jm.goodparent.adapter.VPFragmentAdapter;
import com.jm.goodparent.fragment.MyPublish0Fragment;
import com.jm.goodparent.fragment.MyPublish1Fragment;
import com.jm.goodparent.utils.CommonUtil;
import com.jm.goodparent.view.MySwipeRefreshLayout;
import com.jm.goodparent.view.SimpleViewPagerIndicator;
import com.jm.goodparent.view.StickyNavLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的话题 - 发布与回复两个分页
 */
public class MyTopicActivity2 extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener {

    @InjectView(R.id.iv_pic)
    public ImageView ivPic;
    @InjectView(R.id.tv_count1)
    public TextView tvCount1;
    @InjectView(R.id.tv_count2)
    public TextView tvCount2;
    @InjectView(R.id.id_stickynavlayout_indicator)
    public SimpleViewPagerIndicator tab_layout;          // TabLayout
    @InjectView(R.id.id_stickynavlayout_viewpager)
    public ViewPager viewpager;                          // 列表视图 ViewPager

    @InjectView(R.id.swiperefreshlayout)
    public MySwipeRefreshLayout swiperefreshlayout;      // 下拉刷新
    @InjectView(R.id.stickyNavLayout)
    public StickyNavLayout stickyNavLayout;              // 吸顶导航布局

    @InjectView(R.id.titlebar_iv_left)
    public ImageView titlebar_iv_left;
    @InjectView(R.id.titlebar_tv)
    public TextView titlebar_tv;
    @InjectView(R.id.titlebar_iv_right)
    public ImageView titlebar_iv_right;
    @InjectView(R.id.statusbar_view)
    public View statusbar_view;

    private VPFragmentAdapter vPAdapter = null;
    /**
     * Tab titles, in the same order as the fragments added to fragmentList.
     */
    private String[] titles = {"发布", "回复"};
    private List<BaseLazyFragment> fragmentList = null;
    /**
     * The selected tab index; onRefresh reads it to choose which fragment refreshes.
     */
    private int pageIndex = 0;
    public static final String ARG_ENTITY_FROM_CIRCLE_FRAGMENT = "ARG_ENTITY_FROM_CIRCLE_FRAGMENT";
    private String group_id;


    @Override
    protected View getLoadingTargetView() {
        return swiperefreshlayout;
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_my_topic2;
    }

    @Override
    protected boolean isBindEventBusHere() {
        return false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Starts the refresh indicator right after the base onCreate, but only if the field is
        // already set by then.
        if (swiperefreshlayout != null) {
            swiperefreshlayout.setRefreshing(true);
        }
    }

    @Override
    protected void onEventComming(EventCenter eventCenter) {

    }

    @Override
    protected void getBundleExtras(Bundle extras) {

    }

    @Override
    protected void onNetworkConnected(NetUtils.NetType type) {

    }

    @Override
    protected void onNetworkDisConnected() {

    }

    private void initHeaderContent() {
    }

    @Override
    protected void initViewsAndEvents() {
        // Gives the spacer view the system status bar's height, so the title bar sits below the
        // status bar, which isApplyStatusBarTranslucency makes translucent here.
        ViewGroup.LayoutParams ll = statusbar_view.getLayoutParams();
        ll.height = CommonUtil.getStatusBarHeight(this);
        statusbar_view.setLayoutParams(ll);

        titlebar_iv_left.setVisibility(View.VISIBLE);
        titlebar_iv_left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        titlebar_tv.setText("我的话题");
        // The right button is hidden but still gets its icon and a click handler that opens
        // PublishActivity with group_id in a Bundle.
        titlebar_iv_right.setVisibility(View.GONE);
        titlebar_iv_right.setImageResource(R.drawable.publish);
        titlebar_iv_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Bundle b = new Bundle();
                b.putString("group_id",group_id);
                readyGo(PublishActivity.class,b);
            }
        });

        initHeaderContent();

        tab_layout.setTitles(titles);
        tab_layout.setIndicatorColor(getResources().getColor(R.color.title_bar_bg));
        // The refresh layout receives the sticky layout, and the activity becomes its listener, so
        // every pull is routed through onRefresh.
        swiperefreshlayout.setStickyNavLayout(stickyNavLayout);
        swiperefreshlayout.setOnRefreshListener(this);

        viewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // Passes each scroll position and fraction to the indicator while the pager moves.
                tab_layout.scroll(position, positionOffset);
            }

            @Override
            public void onPageSelected(int position) {
                // This is the only place pageIndex changes after its initial 0.
                pageIndex = position;
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        if (fragmentList == null) {
            fragmentList = new ArrayList<BaseLazyFragment>();
        }

        // Order matters: index 0 must be MyPublish0Fragment and index 1 MyPublish1Fragment,
        // because onRefresh casts the entries by these indices.
        MyPublish0Fragment tf = new MyPublish0Fragment();
        fragmentList.add(tf);

        MyPublish1Fragment tf2 = new MyPublish1Fragment();
        fragmentList.add(tf2);

        vPAdapter = new VPFragmentAdapter(getSupportFragmentManager(), fragmentList);
        viewpager.setAdapter(vPAdapter);
        // The adapter is set on the pager before the indicator is linked to it.
        tab_layout.setViewPager(viewpager);
        viewpager.setCurrentItem(0);
    }

    @Override
    public void onRefresh() {
        // Any other pageIndex does nothing, and with two tabs only 0 and 1 occur.
        if (pageIndex == 0) {               //发布
            MyPublish0Fragment fragment = (MyPublish0Fragment) fragmentList.get(0);
            fragment.notifyRefreshing();
        } else if (pageIndex == 1) {        //回复
            MyPublish1Fragment fragment = (MyPublish1Fragment) fragmentList.get(1);
            fragment.notifyRefreshing();
        }
    }

    @Override
    protected BaseAppCompatActivity.TransitionMode getOverridePendingTransitionMode() {
        // Returns no transition mode; toggleOverridePendingTransition returns false in this
        // activity.
        return null;
    }

    @Override
    protected boolean toggleOverridePendingTransition() {
        return false;
    }

    @Override
    protected boolean isApplyStatusBarTranslucency() {
        return true;
    }

    @Override
    protected boolean isApplyKitKatTranslucency() {
        return false;
    }
}
