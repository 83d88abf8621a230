/*
 * Shows one circle's detail screen: a title bar with the circle's name and back and publish
 * buttons, and a two-tab pager of post lists inside a pull-to-refresh layout. getBundleExtras
 * stores the circle entity and its group id from the launch extras. initViewsAndEvents reads both
 * to fill the title bar and to build two fragments that share one argument bundle. A page-change
 * listener keeps pageIndex equal to the selected tab, and onRefresh hands each pull-down to the
 * fragment at that index.
 */
package com.jm.goodparent.activity;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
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
import com.jm.goodparent.bean.CircleListEntity;
import com.jm.goodparent.fragment.CircleDetailType0Fragment_;
import com.jm.goodparent.fragment.CircleDetailType1Fragment_;
import com.jm.goodparent.utils.CommonUtil;
import com.jm.goodparent.view.MySwipeRefreshLayout;
import com.jm.goodparent.view.SimpleViewPagerIndicator;
import com.jm.goodparent.view.StickyNavLayout;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class CircleDetailActivity2 extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener{

    /**
     * Extras key under which the launching code must put a Serializable CircleListEntity.
     */
    public static final String ARG_ENTITY_FROM_CIRCLE_FRAGMENT = "ARG_ENTITY_FROM_CIRCLE_FRAGMENT";

    @InjectView(R.id.iv_pic)
    public ImageView ivPic;

    @InjectView(R.id.tv_count1)
    public TextView tvCount1;

    @InjectView(R.id.tv_count2)
    public TextView tvCount2;

    @InjectView(R.id.titlebar_iv_left)
    public ImageView titlebar_iv_left;

    @InjectView(R.id.titlebar_tv)
    public TextView titlebar_tv;

    @InjectView(R.id.titlebar_iv_right)
    public ImageView titlebar_iv_right;

    @InjectView(R.id.swiperefreshlayout)
    public MySwipeRefreshLayout swiperefreshlayout;

    @InjectView(R.id.stickyNavLayout)
    public StickyNavLayout stickyNavLayout;

    @InjectView(R.id.id_stickynavlayout_indicator)
    public SimpleViewPagerIndicator tab_layout;
    @InjectView(R.id.id_stickynavlayout_viewpager)
    public ViewPager viewpager;

    @InjectView(R.id.statusbar_view)
    public View statusbar_view;

    private VPFragmentAdapter vPAdapter = null;
    /**
     * Tab titles in pager order: index 0 labels the Type0 fragment and index 1 the Type1 fragment
     * added in initViewsAndEvents.
     */
    private String[] titles = new String[]{"最新", "精华"};
    /**
     * Stays null unless getBundleExtras finds an entity under ARG_ENTITY_FROM_CIRCLE_FRAGMENT.
     * initViewsAndEvents reads its group_name and group_id.
     */
    private CircleListEntity recvCircleListEntity = null;
    private String group_id;
    /**
     * The tab shown, which onRefresh refreshes; initViewsAndEvents opens on tab 0.
     */
    private int pageIndex = 0;
    /**
     * Holds the Type0 fragment at index 0 and the Type1 fragment at index 1. onRefresh's casts
     * depend on this order.
     */
    private List<BaseLazyFragment> fragmentList = null;

    @Override
    protected void getBundleExtras(Bundle extras) {
        // If the extras or the key are missing, recvCircleListEntity and group_id both stay null.
        if(extras != null){
            Serializable serializable = extras.getSerializable(ARG_ENTITY_FROM_CIRCLE_FRAGMENT);
            if(serializable != null){
                // A different Serializable type stored under this key would make this cast throw
                // ClassCastException.
                recvCircleListEntity = (CircleListEntity) serializable;
                group_id = recvCircleListEntity.group_id;
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Starts the refresh spinner on entry. The check skips this call when the field is not
        // bound after super.onCreate.
        if(swiperefreshlayout != null){
            swiperefreshlayout.setRefreshing(true);
        }
    }

    private void initHeaderContent(){

    }

    @Override
    protected void initViewsAndEvents() {

        // Sizes the placeholder view to the status bar height. Because
        // isApplyStatusBarTranslucency returns true, the title bar then starts below the status
        // bar instead of under it.
        ViewGroup.LayoutParams layoutParams = statusbar_view.getLayoutParams();
        layoutParams.height = CommonUtil.getStatusBarHeight(this);
        statusbar_view.setLayoutParams(layoutParams);

        titlebar_iv_left.setVisibility(View.VISIBLE);
        titlebar_iv_left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        titlebar_tv.setText(recvCircleListEntity.group_name);

        titlebar_iv_right.setVisibility(View.VISIBLE);
        titlebar_iv_right.setImageResource(R.drawable.publish);
        titlebar_iv_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                // PublishActivity gets the circle's group id under "group_id". The value is null
                // when no entity arrived.
                bundle.putString("group_id",group_id);
                readyGo(PublishActivity.class,bundle);
            }
        });

        initHeaderContent();

        tab_layout.setTitles(titles);
        tab_layout.setIndicatorColor(getResources().getColor(R.color.title_bar_bg));
        swiperefreshlayout.setStickyNavLayout(stickyNavLayout);
        swiperefreshlayout.setOnRefreshListener(this);
        viewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // Moves the indicator with the swipe. For example, halfway from tab 0 to tab 1
                // gives position 0 and offset 0.5.
                tab_layout.scroll(position, positionOffset);
            }

            @Override
            public void onPageSelected(int position) {
                // Records the selected tab so that onRefresh knows which fragment to refresh.
                pageIndex = position;
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        if (fragmentList == null){
            fragmentList = new ArrayList<BaseLazyFragment>();
        }

        CircleDetailType0Fragment_ ctf = new CircleDetailType0Fragment_();
        Bundle bundle = new Bundle();
        // The group id goes in only when it is non-empty. Otherwise both fragments receive an
        // empty bundle.
        if (!TextUtils.isEmpty(recvCircleListEntity.group_id)){
            bundle.putString("ARG_GROUP_ID", recvCircleListEntity.group_id);
        }

        ctf.setArguments(bundle);
        fragmentList.add(ctf);

        CircleDetailType1Fragment_ ctf1 = new CircleDetailType1Fragment_();
        // Reuses the bundle built for the first fragment, so both tabs see the same ARG_GROUP_ID.
        ctf1.setArguments(bundle);
        fragmentList.add(ctf1);

        vPAdapter = new VPFragmentAdapter(getSupportFragmentManager(),fragmentList);
        viewpager.setAdapter(vPAdapter);
        tab_layout.setViewPager(viewpager);
        // Opens on tab 0, which matches pageIndex's starting value.
        viewpager.setCurrentItem(0);
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_circle_detail2;
    }

    @Override
    protected boolean isApplyKitKatTranslucency() {
        return false;
    }

    @Override
    protected boolean isApplyStatusBarTranslucency() {
        return true;
    }

    @Override
    protected void onNetworkConnected(NetUtils.NetType type) {

    }

    @Override
    protected void onNetworkDisConnected() {

    }

    @Override
    protected View getLoadingTargetView() {
        // Returns null, so the base class gets no view to show loading states in.
        return null;
    }

    @Override
    protected boolean isBindEventBusHere() {
        return false;
    }

    @Override
    protected boolean toggleOverridePendingTransition() {
        return false;
    }

    @Override
    protected BaseAppCompatActivity.TransitionMode getOverridePendingTransitionMode() {
        return null;
    }

    @Override
    protected void onEventComming(EventCenter eventCenter) {

    }

    @Override
    public void onRefresh() {
        // Forwards the pull-down to the visible tab's fragment. Any index other than 0 or 1 does
        // nothing.
        if (pageIndex == 0){
            CircleDetailType0Fragment_ fragment = (CircleDetailType0Fragment_) fragmentList.get(0);
            fragment.notifyRefreshing();
        }else if (pageIndex == 1){
            CircleDetailType1Fragment_ fragment = (CircleDetailType1Fragment_) fragmentList.get(1);
            fragment.notifyRefreshing();
        }
    }
}
