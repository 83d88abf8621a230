/*
 * Runs the home screen: a pager of fragment pages driven by three tab buttons, each made of a
 * layout, an icon and a label. initViewsAndEvents creates the home presenter. initializeViews, the
 * HomeView callback, starts the push agent, fills the pager and wires the tabs. Tab clicks go
 * through setTabSelection, which resets all tabs, highlights one, records it in lastIndex and
 * switches the page without animation. A back press needs a second press within two seconds before
 * the app exits.
 */
package com.jm.goodparent.activity;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.github.obsessive.library.base.BaseAppCompatActivity;
import com.github.obsessive.library.base.BaseLazyFragment;
import com.github.obsessive.library.eventbus.EventCenter;
import com.github.obsessive.library.netstatus.NetUtils;
import com.github.obsessive.library.widgets.XViewPager;
import com.jm.goodparent.R;
import com.jm.goodparent.adapter.VPFragmentAdapter;
import com.jm.goodparent.bean.NavigationEntity;
import com.jm.goodparent.presenter.Presenter;
import com.jm.goodparent.presenter.impl.HomePresenterImpl;
import com.jm.goodparent.utils.LogUtil;
import com.jm.goodparent.view.HomeView;
import com.umeng.message.PushAgent;
import com.umeng.message.UmengRegistrar;

import java.util.List;

public class MainActivity extends BaseActivity implements HomeView, View.OnClickListener {

	/**
	 * Time of the last back press that showed the exit hint. It is static, so all instances share
	 * it, and its start value of 0 means the first press always shows the hint.
	 */
	private static long DOUBLE_CLICK_TIME = 0;

	@InjectView(R.id.ll_tab1)
	LinearLayout ll_tab1;

	@InjectView(R.id.ll_tab2)
	LinearLayout ll_tab2;

	@InjectView(R.id.ll_tab3)
	LinearLayout ll_tab3;

	@InjectView(R.id.iv_tab1)
	ImageView iv_tab1;

	@InjectView(R.id.iv_tab2)
	ImageView iv_tab2;

	@InjectView(R.id.iv_tab3)
	ImageView iv_tab3;

	@InjectView(R.id.tv_tab1)
	TextView tv_tab1;

	@InjectView(R.id.tv_tab2)
	TextView tv_tab2;

	@InjectView(R.id.tv_tab3)
	TextView tv_tab3;

	@InjectView(R.id.home_container)
	XViewPager mViewPager;

	private Presenter mHomePresenter = null;

	/**
	 * Index of the highlighted tab, 0 to 2; onClick compares against it and does nothing when the
	 * tab that is already selected is clicked again.
	 */
	private int lastIndex = 0;

	@Override
	protected int getContentViewLayoutID() {
		return R.layout.activity_main;
	}

	@Override
	protected void onEventComming(EventCenter eventCenter) {

	}

	@Override
	protected View getLoadingTargetView() {
		return ButterKnife.findById(this, R.id.home_container);
	}

	@Override
	protected void initViewsAndEvents() {
		mHomePresenter = new HomePresenterImpl(this, this);
		mHomePresenter.initialized();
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
		return false;
	}

	@Override
	protected BaseAppCompatActivity.TransitionMode getOverridePendingTransitionMode() {
		return null;
	}

	@Override
	protected void getBundleExtras(Bundle extras) {

	}

	@Override
	protected boolean isApplyKitKatTranslucency() {
		return true;
	}

	@Override
	public void initializeViews(List<BaseLazyFragment> fragments, List<NavigationEntity> navigationList) {

		PushAgent mPushAgent = PushAgent.getInstance(this);
		mPushAgent.enable();

		PushAgent.getInstance(this).onAppStart();
		mPushAgent.setDebugMode(true);
		String device_token=UmengRegistrar.getRegistrationId(this);
		LogUtil.e("=========================device_token:\n"+device_token);

		if (fragments != null && !fragments.isEmpty()) {
			// Swiping is turned off so pages change only through the tabs. Setting the offscreen
			// limit to the page count keeps every page alive: three fragments give a limit of 3.
			mViewPager.setEnableScroll(false);
			mViewPager.setOffscreenPageLimit(fragments.size());
			mViewPager.setAdapter(new VPFragmentAdapter(getSupportFragmentManager(), fragments));
		}

		ll_tab1.setOnClickListener(this);
		ll_tab2.setOnClickListener(this);
		ll_tab3.setOnClickListener(this);

		// Highlights the first tab once the click listeners are in place.
		setTabSelection(0);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.ll_tab1:
			if (lastIndex != 0) {
				setTabSelection(0);
			}
			break;
		case R.id.ll_tab2:
			if (lastIndex != 1) {
				setTabSelection(1);
			}
			break;
		case R.id.ll_tab3:
			if (lastIndex != 2) {
				setTabSelection(2);
			}
			break;
		}
	}

	/**
	 * Any i other than 0, 1 or 2 leaves every tab cleared, while lastIndex and the pager page stay
	 * as they were. The false argument to setCurrentItem switches pages without a scroll
	 * animation.
	 */
	public void setTabSelection(int i) {
		clearSelection();
		switch (i) {
		case 0:
			lastIndex = 0;
			iv_tab1.setImageResource(R.mipmap.tab_circle_pressed);
			tv_tab1.setTextColor(getResources().getColor(R.color.title_bar_bg));
			mViewPager.setCurrentItem(lastIndex, false);

			break;
		case 1:
			lastIndex = 1;
			iv_tab2.setImageResource(R.mipmap.tab_discover_pressed);
			tv_tab2.setTextColor(getResources().getColor(R.color.title_bar_bg));
			mViewPager.setCurrentItem(lastIndex, false);

			break;
		case 2:
			lastIndex = 2;
			iv_tab3.setImageResource(R.mipmap.tab_my_pressed);
			tv_tab3.setTextColor(getResources().getColor(R.color.title_bar_bg));
			mViewPager.setCurrentItem(lastIndex, false);
			break;
		}
	}

	/**
	 * Puts all three icons and labels back to their normal look, so only the tab chosen next shows
	 * as pressed.
	 */
	private void clearSelection() {
		iv_tab1.setImageResource(R.mipmap.tab_circle_normal);
		iv_tab2.setImageResource(R.mipmap.tab_discover_normal);
		iv_tab3.setImageResource(R.mipmap.tab_my_normal);

		tv_tab1.setTextColor(getResources().getColor(R.color.text_black));
		tv_tab2.setTextColor(getResources().getColor(R.color.text_black));
		tv_tab3.setTextColor(getResources().getColor(R.color.text_black));
	}

	/**
	 * 双击退出
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean result = false;
		if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
			// Example: a press at 10000 ms with no earlier hint gives a gap over 2000, so the hint
			// shows and 10000 is stored. A press at 11500 then gives a gap of 1500, so the app
			// exits. A gap of exactly 2000 also exits.
			if ((System.currentTimeMillis() - DOUBLE_CLICK_TIME) > 2000) {
				showToast(getString(R.string.double_click_exit));
				DOUBLE_CLICK_TIME = System.currentTimeMillis();
			} else {
				getBaseApplication().exitApp();
			}
			// The back key is always consumed, so the default back handling never finishes the
			// activity here.
			result = true;
		} else {
			result = super.onKeyDown(keyCode, event);
		}
		return result;
	}
}
