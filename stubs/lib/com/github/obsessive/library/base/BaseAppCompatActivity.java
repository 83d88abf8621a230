/*
 * Stand-in for the base library the app was built on: sets the layout, injects the views, hands
 * the extras on, keeps the activity in BaseAppManager, and lays loading and error views over
 * getLoadingTargetView().
 */
package com.github.obsessive.library.base;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.WindowManager;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.github.obsessive.library.eventbus.EventCenter;
import com.github.obsessive.library.netstatus.NetUtils;

public abstract class BaseAppCompatActivity extends AppCompatActivity {

    public enum TransitionMode {
        RIGHT
    }

    protected Context mContext = null;

    private LoadingViews mLoadingViews;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            getBundleExtras(extras);
        }
        BaseAppManager.getInstance().addActivity(this);
        if (isApplyStatusBarTranslucency()) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        setContentView(getContentViewLayoutID());
        ButterKnife.inject(this);
        mLoadingViews = new LoadingViews(getLoadingTargetView());
        // This stub never calls toggleOverridePendingTransition, isBindEventBusHere,
        // onNetworkConnected or onNetworkDisConnected, so it plays no transition, registers
        // nothing with EventBus and reports no network changes, unlike the library's activity,
        // which acts on each of these hooks.
        initViewsAndEvents();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ButterKnife.reset(this);
        BaseAppManager.getInstance().removeActivity(this);
    }

    protected void readyGo(Class<?> clazz, Bundle bundle) {
        Intent intent = new Intent(this, clazz);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivity(intent);
    }

    protected void showToast(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    protected void toggleShowLoading(boolean toggle, String msg) {
        mLoadingViews.toggle(toggle, msg, null);
    }

    protected void toggleShowError(boolean toggle, String msg, View.OnClickListener onClickListener) {
        mLoadingViews.toggle(toggle, msg, onClickListener);
    }

    protected void toggleNetworkError(boolean toggle, View.OnClickListener onClickListener) {
        toggleShowError(toggle, LoadingViews.NETWORK_ERROR, onClickListener);
    }

    protected abstract void getBundleExtras(Bundle extras);

    protected abstract int getContentViewLayoutID();

    protected abstract void onEventComming(EventCenter eventCenter);

    protected abstract View getLoadingTargetView();

    protected abstract void initViewsAndEvents();

    protected abstract void onNetworkConnected(NetUtils.NetType type);

    protected abstract void onNetworkDisConnected();

    protected abstract boolean isApplyStatusBarTranslucency();

    protected abstract boolean isBindEventBusHere();

    protected abstract boolean toggleOverridePendingTransition();

    protected abstract TransitionMode getOverridePendingTransitionMode();
}
