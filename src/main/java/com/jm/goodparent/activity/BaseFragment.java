/*
 * Maps the BaseView callbacks onto the lazy fragment's loading, network-error and error toggles.
 * Presenters can then drive a fragment's state views the same way they drive an activity's.
 */
package com.jm.goodparent.activity;

import com.github.obsessive.library.base.BaseLazyFragment;
import com.jm.goodparent.view.BaseView;

/**
 * Fragment 基类：加载、错误视图显示在 getLoadingTargetView() 上
 */
public abstract class BaseFragment extends BaseLazyFragment implements BaseView {

    @Override
    public void showLoading(String msg) {
        toggleShowLoading(true, msg);
    }

    @Override
    public void hideLoading() {
        toggleShowLoading(false, null);
    }

    @Override
    public void showNetError() {
        toggleNetworkError(true, null);
    }

    @Override
    public void showError(String msg) {
        toggleShowError(true, msg, null);
    }

    @Override
    public void showException(String msg) {
        // Same toggle and message as showError.
        toggleShowError(true, msg, null);
    }
}
