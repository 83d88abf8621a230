/*
 * Shows a single image, loaded from the URL passed in the extras, in a full-layout ImageView. It
 * has no loading view, ignores events and network changes, and opts out of translucency, the event
 * bus and custom transitions.
 */
package com.jm.goodparent.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.github.obsessive.library.base.BaseAppCompatActivity;
import com.github.obsessive.library.eventbus.EventCenter;
import com.github.obsessive.library.netstatus.NetUtils;
import com.jm.goodparent.R;
import com.nostra13.universalimageloader.core.ImageLoader;

/**
 * 图片详情：显示 INTENT_IMAGE_URL_TAG 的图片
 */
public class ImagesDetailActivity extends BaseActivity {

    private String mImageUrl;

    @Override
    protected void getBundleExtras(Bundle extras) {
        // If the key is absent the URL is null, and the image loader is then given no address to
        // load.
        mImageUrl = extras.getString("INTENT_IMAGE_URL_TAG");
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_images_detail;
    }

    @Override
    protected void onEventComming(EventCenter eventCenter) {

    }

    @Override
    protected View getLoadingTargetView() {
        // Returns no target, so the base loading and error toggles have nowhere to draw here.
        return null;
    }

    @Override
    protected void initViewsAndEvents() {
        ImageView imageView = ButterKnife.findById(this, R.id.images_detail_image);
        // Loading is asynchronous; the view fills in when the image loader finishes.
        ImageLoader.getInstance().displayImage(mImageUrl, imageView);
    }

    @Override
    protected void onNetworkConnected(NetUtils.NetType type) {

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
}
