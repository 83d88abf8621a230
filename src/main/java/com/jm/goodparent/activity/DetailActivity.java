/*
 * Shows one post as a fixed list header above its paged comments, and lets the user comment on the
 * post or reply to a comment. initViewsAndEvents creates the presenter and requests page 1. The
 * presenter answers with refreshListData, which replaces the header post and the comments, or with
 * addMoreListData, which appends. onLoadMore moves mCurrentPage forward before each request. A
 * return from CommentActivity with its result code resets to page 1 and reloads. uid starts from
 * the extras and is replaced by the post author's uid once the post loads.
 */
package com.jm.goodparent.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.github.obsessive.library.adapter.ListViewDataAdapter;
import com.github.obsessive.library.adapter.ViewHolderBase;
import com.github.obsessive.library.adapter.ViewHolderCreator;
import com.github.obsessive.library.base.BaseAppCompatActivity;
import com.github.obsessive.library.eventbus.EventCenter;
import com.github.obsessive.library.netstatus.NetUtils;
import com.jm.goodparent.R;
import com.jm.goodparent.adapter.DiscoveryAdapter;
import com.jm.goodparent.bean.CommentEntity;
import com.jm.goodparent.bean.PostEntity;
import com.jm.goodparent.presenter.DetailPresenter;
import com.jm.goodparent.presenter.impl.DetailPresenterImpl;
import com.jm.goodparent.utils.CommonUtil;
import com.jm.goodparent.view.DetailView;
import com.jm.goodparent.widgets.LoadMoreListView;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

/**
 * 帖子详情：帖子和评论列表，评论帖子或回复评论
 */
public class DetailActivity extends BaseActivity implements DetailView, LoadMoreListView.OnLoadMoreListener,
        AdapterView.OnItemClickListener {

    private static final String TAG_LOG = DetailActivity.class.getSimpleName();
    /**
     * Used only to open CommentActivity; onActivityResult checks the result code, not this request
     * code.
     */
    private static final int REQUEST_CODE_COMMENT = 100;

    /**
     * Post id: it is sent with every presenter request and to CommentActivity.
     */
    private String pid;
    /**
     * Target of a plain comment on the post: first from the extras, then the loaded post's uid.
     */
    private String uid;
    /**
     * The string "1" marks an activity that was opened from a push notification.
     */
    private String isFromPush;

    private LoadMoreListView mListView;
    private DiscoveryAdapter mPostAdapter;
    private View mPostView;
    private ListViewDataAdapter<CommentEntity> mListViewAdapter;
    private DetailPresenter mPresenter;
    /**
     * One-based number of the last requested page; it is compared with page_count to turn
     * load-more on or off.
     */
    private int mCurrentPage = 1;

    @Override
    protected void getBundleExtras(Bundle extras) {
        pid = extras.getString("pid");
        uid = extras.getString("uid");
        isFromPush = extras.getString("isFromPush");
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_detail;
    }

    @Override
    protected View getLoadingTargetView() {
        return ButterKnife.findById(this, R.id.detail_list_view);
    }

    @Override
    protected void initViewsAndEvents() {
        View statusbar_view = ButterKnife.findById(this, R.id.statusbar_view);
        ViewGroup.LayoutParams layoutParams = statusbar_view.getLayoutParams();
        // The spacer takes the system status bar height because this activity asks for a
        // translucent status bar.
        layoutParams.height = CommonUtil.getStatusBarHeight(this);
        statusbar_view.setLayoutParams(layoutParams);

        ImageView titlebar_iv_left = ButterKnife.findById(this, R.id.titlebar_iv_left);
        titlebar_iv_left.setVisibility(View.VISIBLE);
        titlebar_iv_left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        TextView titlebar_tv = ButterKnife.findById(this, R.id.titlebar_tv);
        titlebar_tv.setText("详情");
        TextView titlebar_tv_right = ButterKnife.findById(this, R.id.titlebar_tv_right);
        titlebar_tv_right.setVisibility(View.VISIBLE);
        titlebar_tv_right.setText("评论");
        titlebar_tv_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A parentid of "0" comments on the post itself, addressed to the current uid.
                goComment(uid, "0");
            }
        });

        mPostAdapter = new DiscoveryAdapter(this);
        mListViewAdapter = new ListViewDataAdapter<>(new ViewHolderCreator<CommentEntity>() {
            @Override
            public ViewHolderBase<CommentEntity> createViewHolder(int position) {
                return new CommentViewHolder();
            }
        });
        mListView = ButterKnife.findById(this, R.id.detail_list_view);
        mListView.setOnItemClickListener(this);
        mListView.setOnLoadMoreListener(this);
        // The adapter holds only comments; the post is added later as a header view.
        mListView.setAdapter(mListViewAdapter);

        mPresenter = new DetailPresenterImpl(this, this);
        // The first load sends 266 with page 1; onLoadMore sends 276 for later pages.
        mPresenter.loadListData(TAG_LOG, 266, pid, mCurrentPage, false);
    }

    /**
     * 评论：parentid 为 "0" 时评论帖子，否则回复该评论
     */
    private void goComment(String target_uid, String parentid) {
        Intent intent = new Intent(this, CommentActivity.class);
        intent.putExtra("pid", pid);
        intent.putExtra("target_uid", target_uid);
        intent.putExtra("parentid", parentid);
        startActivityForResult(intent, REQUEST_CODE_COMMENT);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any return with this result code reloads from page 1, which drops the pages that were
        // appended before.
        if (resultCode == CommentActivity.RESULT_CODE_FOR_COMMENT) {
            mCurrentPage = 1;
            mPresenter.loadListData(TAG_LOG, 266, pid, mCurrentPage, true);
        }
    }

    @Override
    public void refreshListData(String page_count, PostEntity entity, List<CommentEntity> list) {
        // A null post leaves the current header and uid unchanged.
        if (entity != null) {
            // The title-bar comment button now targets the post author.
            uid = entity.uid;
            mPostAdapter.getDataList().clear();
            mPostAdapter.getDataList().add(entity);
            // The post adapter holds exactly one item. Passing mPostView back on later refreshes
            // rebinds the same view instead of building a new one.
            mPostView = mPostAdapter.getView(0, mPostView, mListView);
            // 已在帖子详情中，标题和图片不再打开详情
            mPostView.findViewById(R.id.tv_content_title).setOnClickListener(null);
            mPostView.findViewById(R.id.panel_images).setOnClickListener(null);
            // The header is added only once; later refreshes update it in place through the
            // rebinding above.
            if (mListView.getHeaderViewsCount() == 0) {
                // isSelectable is false, so taps on the post are not reported to onItemClick as
                // items.
                mListView.addHeaderView(mPostView, null, false);
            }
        }
        // Comments are replaced, not merged; a null list leaves the list empty.
        mListViewAdapter.getDataList().clear();
        if (list != null) {
            mListViewAdapter.getDataList().addAll(list);
        }
        mListViewAdapter.notifyDataSetChanged();
        // Example: with page_count "3", load-more stays on at page 1 and turns off at page 3.
        // page_count must be a decimal integer string, or parseInt throws NumberFormatException.
        mListView.setCanLoadMore(Integer.parseInt(page_count) > mCurrentPage);
    }

    @Override
    public void addMoreListData(String page_count, List<CommentEntity> list) {
        // The footer is reset first, so the list can request again even when list is null.
        mListView.onLoadMoreComplete();
        if (list != null) {
            mListViewAdapter.getDataList().addAll(list);
            mListViewAdapter.notifyDataSetChanged();
        }
        mListView.setCanLoadMore(Integer.parseInt(page_count) > mCurrentPage);
    }

    @Override
    public void onLoadMore() {
        // The page moves forward before the request, so the number sent is the page being loaded.
        // It is not rolled back if that load fails.
        mCurrentPage++;
        mPresenter.loadListData(TAG_LOG, 276, pid, mCurrentPage, true);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // List positions count the header. With the post header present, position 1 gives index 0,
        // the first comment. A tap on the header gives -1 and is ignored by the bounds check.
        int index = position - mListView.getHeaderViewsCount();
        if (index >= 0 && index < mListViewAdapter.getDataList().size()) {
            CommentEntity comment = mListViewAdapter.getDataList().get(index);
            // A reply targets the comment's author, and parentid is that comment's id.
            goComment(comment.from_uid, comment.comment_id);
        }
    }

    @Override
    public void onBackPressed() {
        // 从推送打开时，返回首页
        if ("1".equals(isFromPush)) {
            // MainActivity is started, and then the normal back handling below still runs for this
            // activity.
            readyGo(MainActivity.class, null);
        }
        super.onBackPressed();
    }

    /**
     * 一条评论：头像、昵称、楼层、内容、图片、时间，回复时显示被回复的评论
     */
    private static class CommentViewHolder extends ViewHolderBase<CommentEntity> {
        ImageView iv_avatar;
        TextView tv_name;
        TextView tv_number;
        TextView tv_parent;
        TextView tv_content;
        LinearLayout panel_images;
        TextView tv_time;

        @Override
        public View createView(LayoutInflater layoutInflater) {
            View convertView = layoutInflater.inflate(R.layout.list_item_comment, null);
            iv_avatar = ButterKnife.findById(convertView, R.id.iv_avatar);
            tv_name = ButterKnife.findById(convertView, R.id.tv_name);
            tv_number = ButterKnife.findById(convertView, R.id.tv_number);
            tv_parent = ButterKnife.findById(convertView, R.id.tv_parent);
            tv_content = ButterKnife.findById(convertView, R.id.tv_content);
            panel_images = ButterKnife.findById(convertView, R.id.panel_images);
            tv_time = ButterKnife.findById(convertView, R.id.tv_time);
            return convertView;
        }

        @Override
        public void showData(int position, CommentEntity itemData) {
            // Holders are reused, so the avatar is cleared first. Without this, a comment with no
            // avatar would show the previous row's picture.
            iv_avatar.setImageDrawable(null);
            if (!TextUtils.isEmpty(itemData.from_avatar)) {
                ImageLoader.getInstance().displayImage(itemData.from_avatar, iv_avatar);
            }
            tv_name.setText(itemData.from_name);
            tv_number.setText(itemData.number + "楼");
            tv_content.setText(itemData.content);
            tv_time.setText(itemData.create_time);
            // Only a reply carries parent_name; plain comments hide the quoted line.
            if (TextUtils.isEmpty(itemData.parent_name)) {
                tv_parent.setVisibility(View.GONE);
            } else {
                tv_parent.setVisibility(View.VISIBLE);
                tv_parent.setText("回复 " + itemData.parent_name + "：" + itemData.parent_content);
            }
            // image_list is a JSON array of URL strings, parsed with fastjson; an empty value
            // means no images.
            List<String> images = TextUtils.isEmpty(itemData.image_list) ? null : JSON.parseArray(itemData.image_list, String.class);
            // The number of child ImageViews in the panel caps how many images are shown. Example:
            // with 3 children and 5 URLs, the first 3 are shown; with 1 URL, child 0 is visible
            // and children 1 and 2 are GONE. Every child must be an ImageView, or the cast throws.
            for (int i = 0; i < panel_images.getChildCount(); i++) {
                ImageView imageView = (ImageView) panel_images.getChildAt(i);
                imageView.setImageDrawable(null);
                boolean shown = images != null && i < images.size();
                imageView.setVisibility(shown ? View.VISIBLE : View.GONE);
                if (shown) {
                    ImageLoader.getInstance().displayImage(images.get(i), imageView);
                }
            }
        }
    }

    @Override
    protected void onEventComming(EventCenter eventCenter) {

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
    protected boolean isApplyKitKatTranslucency() {
        return false;
    }
}
