/*
 * Maps the BaseView callbacks onto the base activity's loading, network-error and error toggles.
 * This lets a presenter drive any subclass's state views through one interface. Subclasses still
 * choose KitKat translucency and can reach the app object with its concrete type.
 */
package com.jm.goodparent.activity;

import com.github.obsessive.library.base.BaseAppCompatActivity;
import com.jm.goodparent.MyApplication;
import com.jm.goodparent.view.BaseView;

/**
 * Activity 基类：加载、错误视图显示在 getLoadingTargetView() 上
 */
public abstract class BaseActivity extends BaseAppCompatActivity implements BaseView {

    protected abstract boolean isApplyKitKatTranslucency();

    protected MyApplication getBaseApplication() {
        // The cast only works when the application class declared for the app is MyApplication;
        // otherwise it throws ClassCastException.
        return (MyApplication) getApplication();
    }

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
        // Exceptions use the same error toggle and message as showError, so the user cannot tell
        // them apart.
        toggleShowError(true, msg, null);
    }
}
