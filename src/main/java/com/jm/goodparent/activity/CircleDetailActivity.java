/*
 * Circle detail screen: a toolbar with a back arrow and a fixed title above two tabs that page
 * between two instances of the same fragment, which differ only in the title argument they
 * receive. The view fields are filled by CircleDetailActivity$$ViewInjector, which is why they are
 * public, and initViewsAndEvents reads them, so it relies on injection having run first. Most of
 * the base-class hooks here return false or null or have empty bodies.
 */
package com.jm.goodparent.activity;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.InjectView;

import com.github.obsessive.library.base.BaseAppCompatActivity;
import com.github.obsessive.library.base.BaseLazyFragment;
import com.github.obsessive.library.eventbus.EventCenter;
import com.github.obsessive.library.netstatus.NetUtils;
import com.github.obsessive.library.pla.PLAAdapterView;
import com.jm.goodparent.R;
import com.jm.goodparent.adapter.VPFragmentAdapter;
import com.jm.goodparent.fragment.CircleDetailType0Fragment_;

import java.util.ArrayList;
import java.util.List;

/**
 * 圈子详情
 */
public class CircleDetailActivity extends BaseActivity implements PLAAdapterView.OnItemClickListener {
    @InjectView(R.id.tool_bar)
    public Toolbar tool_bar;

    @InjectView(R.id.iv_pic)
    public ImageView ivPic;
    @InjectView(R.id.tv_count1)
    public TextView tvCount1;
    @InjectView(R.id.tv_count2)
    public TextView tvCount2;
    @InjectView(R.id.tab_layout)
    public TabLayout tab_layout;
    @InjectView(R.id.viewpager)
    public ViewPager viewpager;
    /**
     * Created in initViewsAndEvents; it holds the two tab fragments in page order.
     */
    private VPFragmentAdapter vPAdapter = null; // fragment切换适配器

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void getBundleExtras(Bundle extras) {

    }

    @Override
    protected void initViewsAndEvents() {
        setSupportActionBar(tool_bar);
        ActionBar actionBar = getSupportActionBar();
        actionBar.setHomeAsUpIndicator(R.drawable.iv_back);
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setTitle("幼儿园小班圈");

        /**设置Tab文字*/
        tab_layout.addTab(tab_layout.newTab().setText(R.string.detail_type0));
        tab_layout.addTab(tab_layout.newTab().setText(R.string.detail_type1));

        /**管理Fragment*/
        List<BaseLazyFragment> fragments = new ArrayList<>();
        // Both pages use the same fragment class; the first gets the title 最新 and the second 精华,
        // matching the order of the two tabs added above.
        CircleDetailType0Fragment_ newestFragment = new CircleDetailType0Fragment_();
        Bundle newestBundle = new Bundle();
        newestBundle.putString("title", "最新");
        newestFragment.setArguments(newestBundle);
        CircleDetailType0Fragment_ topFragment = new CircleDetailType0Fragment_();
        Bundle topBundle = new Bundle();
        topBundle.putString("title", "精华");
        topFragment.setArguments(topBundle);
        fragments.add(newestFragment);
        fragments.add(topFragment);
        // The list order fixes the page order, so page 0 pairs with the detail_type0 tab and page
        // 1 with detail_type1.
        vPAdapter = new VPFragmentAdapter(getSupportFragmentManager(), fragments);

        /**设置适配器*/
        viewpager.setAdapter(vPAdapter);
        /**设置TabIndicator*/
        tab_layout.setupWithViewPager(viewpager);


        tab_layout.setTabsFromPagerAdapter(vPAdapter);
    }

    @Override
    protected int getContentViewLayoutID() {
        // This layout must provide all six ids the injector looks up, or injection throws.
        return R.layout.activity_circle_detail;
    }

    @Override
    protected void onEventComming(EventCenter eventCenter) {

    }

    @Override
    protected View getLoadingTargetView() {
        // Returning null means no view is designated as the loading target.
        return null;
    }

    @Override
    protected void onNetworkConnected(NetUtils.NetType type) {

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_circle_detail, menu);
        // Returning true makes the inflated menu visible.
        return true;
    }

    /**
     * 处理actionBar的点击事件
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Every selection, including the home arrow, is passed on to the base class unchanged.
        item.getItemId();
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onNetworkDisConnected() {

    }

    @Override
    protected boolean isApplyStatusBarTranslucency() {
        return false;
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
    protected boolean isApplyKitKatTranslucency() {
        return false;
    }

    @Override
    public void onItemClick(PLAAdapterView<?> parent, View view, int position, long id) {

    }
}
