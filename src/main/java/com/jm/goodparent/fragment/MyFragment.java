/*
 * The "My" tab: a header with the user's name and avatar, and a list of personal entries. The
 * presenter supplies the entries through initializeViews and the server profile through
 * refreshUserInfos. showUser runs on first display, on each later display and on resume while
 * visible. It shows the saved username at once and then asks for fresh details, or shows a login
 * prompt when logged out. Menu actions are chosen by list position, so they depend on the order of
 * the entries the presenter supplies.
 */
package com.jm.goodparent.fragment;

import android.content.SharedPreferences;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.github.obsessive.library.adapter.ListViewDataAdapter;
import com.github.obsessive.library.adapter.ViewHolderBase;
import com.github.obsessive.library.adapter.ViewHolderCreator;
import com.github.obsessive.library.eventbus.EventCenter;
import com.jm.goodparent.R;
import com.jm.goodparent.activity.BaseFragment;
import com.jm.goodparent.activity.LoginActivity;
import com.jm.goodparent.activity.MyCollectionsActivity;
import com.jm.goodparent.activity.MyTopicActivity2;
import com.jm.goodparent.bean.NavigationEntity;
import com.jm.goodparent.bean.UserInfos;
import com.jm.goodparent.presenter.MyPresenter;
import com.jm.goodparent.presenter.impl.MyPresenterImpl;
import com.jm.goodparent.utils.CommonUtil;
import com.jm.goodparent.view.MyView;
import com.jm.goodparent.widgets.LoginOutDialog;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

/**
 * 我的：用户信息，我的话题、我的收藏、设置、意见反馈、退出登录
 */
public class MyFragment extends BaseFragment implements MyView, AdapterView.OnItemClickListener {

    private ImageView iv_avatar;
    private TextView tv_username;
    private ListView lv_personal;

    private MyPresenter mPresenter;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.fragment_my;
    }

    @Override
    protected void initViewsAndEvents() {
        View statusbar_view = ButterKnife.findById(getView(), R.id.statusbar_view);
        ViewGroup.LayoutParams layoutParams = statusbar_view.getLayoutParams();
        // The spacer matches the system status bar height so the title bar sits below it.
        layoutParams.height = CommonUtil.getStatusBarHeight(getActivity());
        statusbar_view.setLayoutParams(layoutParams);
        TextView titlebar_tv = ButterKnife.findById(getView(), R.id.titlebar_tv);
        titlebar_tv.setText("我的");

        iv_avatar = ButterKnife.findById(getView(), R.id.iv_avatar);
        tv_username = ButterKnife.findById(getView(), R.id.tv_username);
        lv_personal = ButterKnife.findById(getView(), R.id.lv_personal);
        // Tapping the user header opens login only when logged out; when logged in it does
        // nothing.
        ButterKnife.findById(getView(), R.id.ll_user).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!CommonUtil.isLogin(mContext)) {
                    readyGo(LoginActivity.class, null);
                }
            }
        });

        mPresenter = new MyPresenterImpl(getActivity(), this);
        mPresenter.initialized();
    }

    @Override
    public void initializeViews(List<NavigationEntity> entities) {
        // A new adapter is built on each call, so calling this again replaces the whole list.
        ListViewDataAdapter<NavigationEntity> adapter = new ListViewDataAdapter<>(new ViewHolderCreator<NavigationEntity>() {
            @Override
            public ViewHolderBase<NavigationEntity> createViewHolder(int position) {
                return new ViewHolderBase<NavigationEntity>() {
                    ImageView iv_icon;
                    TextView tv_name;

                    @Override
                    public View createView(LayoutInflater layoutInflater) {
                        View convertView = layoutInflater.inflate(R.layout.list_item_personal, null);
                        iv_icon = ButterKnife.findById(convertView, R.id.iv_icon);
                        tv_name = ButterKnife.findById(convertView, R.id.tv_name);
                        return convertView;
                    }

                    @Override
                    public void showData(int position, NavigationEntity itemData) {
                        iv_icon.setImageResource(itemData.getIconResId());
                        tv_name.setText(itemData.getName());
                    }
                };
            }
        });
        // The order of the entries sets the positions that onItemClick switches on.
        adapter.getDataList().addAll(entities);
        lv_personal.setAdapter(adapter);
        lv_personal.setOnItemClickListener(this);
    }

    @Override
    protected void onFirstUserVisible() {
        showUser();
    }

    @Override
    protected void onUserVisible() {
        showUser();
    }

    @Override
    public void onResume() {
        super.onResume();
        // 从登录页返回时刷新
        if (getUserVisibleHint()) {
            showUser();
        }
    }

    @Override
    protected void onUserInvisible() {

    }

    /**
     * 已登录时显示用户并从服务器获取用户信息，未登录时提示登录
     */
    private void showUser() {
        if (CommonUtil.isLogin(mContext)) {
            // The saved username shows at once. refreshUserInfos later replaces it with the
            // server's value.
            tv_username.setText(CommonUtil.getString(mContext, "username"));
            mPresenter.getUserInfos();
        } else {
            tv_username.setText(R.string.click_to_login);
            // The avatar is cleared so a logged-out header shows no old picture.
            iv_avatar.setImageDrawable(null);
        }
    }

    @Override
    public void refreshUserInfos(UserInfos userInfos) {
        tv_username.setText(userInfos.getUsername());
        // An empty avatar address leaves whatever image is already shown.
        if (!TextUtils.isEmpty(userInfos.getAvatar())) {
            ImageLoader.getInstance().displayImage(userInfos.getAvatar(), iv_avatar);
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Position 3 has no case and falls to the empty default branch, as does any position past
        // 4.
        switch (position) {
            case 0: // 我的话题
                // Logged-out users are sent to login instead of the protected page.
                readyGo(CommonUtil.isLogin(mContext) ? MyTopicActivity2.class : LoginActivity.class, null);
                break;
            case 1: // 我的收藏
                readyGo(CommonUtil.isLogin(mContext) ? MyCollectionsActivity.class : LoginActivity.class, null);
                break;
            case 2: // 设置
                // This entry starts an update check through the presenter; no settings screen is
                // opened.
                mPresenter.checkUpdate();
                break;
            case 4: // 退出登录
                LoginOutDialog dialog = new LoginOutDialog(mContext);
                dialog.setCallBack(new LoginOutDialog.ILoginOutCallBack() {
                    @Override
                    public void loginOut() {
                        SharedPreferences.Editor editor = CommonUtil.getSharedPreferences(mContext).edit();
                        // The four saved user keys are removed and apply writes them in the
                        // background. showUser then redraws the header.
                        editor.remove("uid").remove("username").remove("secret").remove("avatar").apply();
                        showUser();
                    }
                });
                dialog.show();
                break;
            default: // 意见反馈
                break;
        }
    }

    @Override
    protected View getLoadingTargetView() {
        return null;
    }

    @Override
    protected void onEventComming(EventCenter eventCenter) {

    }

    @Override
    protected boolean isBindEventBusHere() {
        return false;
    }
}
