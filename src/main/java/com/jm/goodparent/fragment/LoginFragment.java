/*
 * Shows two sign-in rows, QQ and WeChat, and hands a tap on either to a LoginPresenter together
 * with a social-login service. The presenter is created and initialized the first time the
 * fragment becomes visible, with the fragment passed in as its LoginView. Through that interface
 * the fragment receives initializeViews, where the service and platform handlers are set up and
 * the rows are wired. It also receives loginSuccess, which closes the hosting activity.
 */
package com.jm.goodparent.fragment;

import android.app.Activity;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.InjectView;

import com.github.obsessive.library.eventbus.EventCenter;
import com.jm.goodparent.R;
import com.jm.goodparent.activity.BaseFragment;
import com.jm.goodparent.bean.PlatformInfos;
import com.jm.goodparent.presenter.LoginPresenter;
import com.jm.goodparent.presenter.impl.LoginPresenterImpl;
import com.jm.goodparent.view.LoginView;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.controller.UMServiceFactory;
import com.umeng.socialize.controller.UMSocialService;
import com.umeng.socialize.sso.UMQQSsoHandler;
import com.umeng.socialize.weixin.controller.UMWXHandler;

public class LoginFragment extends BaseFragment implements LoginView,View.OnClickListener{

    @InjectView(R.id.ll_qq)
    LinearLayout ll_qq;
    @InjectView(R.id.ll_wechat)
    LinearLayout ll_wechat;

    private LoginPresenter mPresenter;
    private UMSocialService mController;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.fragment_login;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // mContext is set on attach, before onFirstUserVisible builds the presenter with it and
        // initializeViews passes it to the WeChat handler.
        mContext = activity;
    }

    @Override
    protected void onFirstUserVisible() {

        mPresenter = new LoginPresenterImpl(mContext,this);
        mPresenter.initialized();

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


    }

    @Override
    protected void onEventComming(EventCenter eventCenter) {

    }

    @Override
    protected boolean isBindEventBusHere() {
        return false;
    }


    @Override
    public void initializeViews() {
        mController = UMServiceFactory.getUMSocialService("com.umeng.doPlatformOauth");
        String qqId = "YOUR_QQ_APP_ID";
        String qqKey = "YOUR_QQ_APP_KEY";
        UMQQSsoHandler qqSsoHandler = new UMQQSsoHandler(getActivity(), qqId, qqKey);
        // addToSocialSDK registers the QQ handler with the social SDK; the WeChat handler below is
        // registered the same way.
        qqSsoHandler.addToSocialSDK();
        String appId = "YOUR_WECHAT_APP_ID";
        String appSecret = "YOUR_WECHAT_APP_SECRET";

        UMWXHandler wxHandler = new UMWXHandler(mContext, appId, appSecret);
        wxHandler.addToSocialSDK();
        // The listeners are attached only after mController is assigned, so onClick never hands a
        // null controller to doOauthVerify.
        ll_qq.setOnClickListener(this);
        ll_wechat.setOnClickListener(this);
    }

    @Override
    public void loginSuccess(PlatformInfos platformInfos) {
        // Finishing the activity is the whole response to a successful login; platformInfos is not
        // used here.
        getActivity().finish();
    }


    @Override
    public void onClick(View view) {

        // Rows are told apart by view id, and any other id matches no case and does nothing.
        switch (view.getId()) {
            case R.id.ll_qq:
                mPresenter.doOauthVerify(mController, SHARE_MEDIA.QQ);
                break;
            case R.id.ll_wechat:
                mPresenter.doOauthVerify(mController, SHARE_MEDIA.WEIXIN);
                break;
        }
    }

}
