/*
 * Stand-in for the base library the app was built on: a fragment that inflates its layout, injects
 * its views, lays loading and error views over getLoadingTargetView(), and calls onFirstUserVisible
 * once when first shown (in a pager: when it becomes the page shown; elsewhere: when its activity
 * is created), then onUserVisible and onUserInvisible.
 */
package com.github.obsessive.library.base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.github.obsessive.library.eventbus.EventCenter;

public abstract class BaseLazyFragment extends Fragment {

    protected static String TAG_LOG = null;

    protected Context mContext = null;

    private LoadingViews mLoadingViews;
    private boolean mViewReady = false;
    private boolean mFirstVisibleDone = false;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        mContext = activity;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TAG_LOG = getClass().getSimpleName();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(getContentViewLayoutID(), container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ButterKnife.inject(this, view);
        mLoadingViews = new LoadingViews(getLoadingTargetView());
        // This stub never calls isBindEventBusHere or onEventComming, so the fragment gets no
        // events, unlike the library's fragment, which registers with EventBus when
        // isBindEventBusHere returns true and hands each event to onEventComming.
        initViewsAndEvents();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        mViewReady = true;
        if (getUserVisibleHint()) {
            userVisible();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (!mViewReady) {
            return;
        }
        if (isVisibleToUser) {
            userVisible();
        } else {
            onUserInvisible();
        }
    }

    private void userVisible() {
        if (mFirstVisibleDone) {
            onUserVisible();
        } else {
            mFirstVisibleDone = true;
            onFirstUserVisible();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        mViewReady = false;
        ButterKnife.reset(this);
    }

    protected void readyGo(Class<?> clazz, Bundle bundle) {
        Intent intent = new Intent(getActivity(), clazz);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivity(intent);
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

    protected abstract int getContentViewLayoutID();

    protected abstract void onFirstUserVisible();

    protected abstract void onUserVisible();

    protected abstract void onUserInvisible();

    protected abstract View getLoadingTargetView();

    protected abstract void initViewsAndEvents();

    protected abstract void onEventComming(EventCenter eventCenter);

    protected abstract boolean isBindEventBusHere();
}
