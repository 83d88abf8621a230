/*
 * Binds a list of PostEntity records to the rows of the discovery feed. Each row shows the
 * poster's avatar, name, time, circle name, reply count, title, body and up to three pictures.
 * Callers fill the shared postList through getDataList or appendDataList, and getCount and getItem
 * read it. getView recycles rows through a ViewHolder kept in each row's tag and sends image URLs
 * to the Universal Image Loader singleton. Tapping a row's header opens the circle page, and
 * tapping its title or picture panel opens the post detail page.
 */
package com.jm.goodparent.adapter;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.jm.goodparent.R;
import com.jm.goodparent.activity.CircleDetailActivity2;
import com.jm.goodparent.activity.DetailActivity;
import com.jm.goodparent.bean.CircleListEntity;
import com.jm.goodparent.bean.PostEntity;
import com.jm.goodparent.utils.CommonUtil;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;

import java.util.ArrayList;
import java.util.List;

/**
 * 发现列表页面Adapter
 */
public class DiscoveryAdapter extends BaseAdapter {

    /**
     * Activity used to inflate rows, measure the screen width and start the circle and detail
     * screens.
     */
    private Activity context;
    private LayoutInflater inflater;
    /**
     * Stays null until getDataList or appendDataList first creates it; getCount and getItem treat
     * null as an empty list.
     */
    private List<PostEntity> postList;

    /**
     * Options used only for the avatar: images are cached in memory and on disk and drawn with
     * corners rounded to a radius of 100, while feed pictures load with the loader's default
     * options.
     */
    private DisplayImageOptions options;

    public DiscoveryAdapter(Activity context) {
        this.context = context;
        inflater = LayoutInflater.from(this.context);

        options = new DisplayImageOptions.Builder()
                                        .cacheInMemory(true)
                                        .cacheOnDisk(true)
                                        .displayer(new RoundedBitmapDisplayer(100))
                                        .build();
    }

    @Override
    public int getCount() {
        return postList == null ? 0 : postList.size();
    }

    @Override
    public PostEntity getItem(int position) {
        return postList == null ? null : postList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final ViewHolder viewHolder;
        // A new row is inflated and its views are looked up once; the holder stored in the tag
        // lets recycled rows skip findViewById.
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = inflater.inflate(R.layout.list_item_circle_detail, null);
            viewHolder.ivPic = (ImageView) convertView.findViewById(R.id.iv_pic);
            viewHolder.tvTitle = (TextView) convertView.findViewById(R.id.tv_title);
            viewHolder.tvTime = (TextView) convertView.findViewById(R.id.tv_time);
            viewHolder.tvFrom = (TextView) convertView.findViewById(R.id.tv_from);
            viewHolder.tvReplyCount = (TextView) convertView.findViewById(R.id.tv_reply_count);
            viewHolder.tvContent = (TextView) convertView.findViewById(R.id.tv_content);
            viewHolder.tv_content_title = (TextView) convertView.findViewById(R.id.tv_content_title);
            viewHolder.panelImages = (LinearLayout) convertView.findViewById(R.id.panel_images);
            viewHolder.ll_circle_header = (LinearLayout) convertView.findViewById(R.id.ll_circle_header);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
            // 需要先将以前的图片清空
            for (int i = 0; i < viewHolder.panelImages.getChildCount(); i++) {
                // Every child of panel_images is cast to ImageView, so the layout must hold only
                // ImageViews in that panel.
                ImageView imageView = (ImageView) viewHolder.panelImages.getChildAt(i);
                imageView.setImageBitmap(null);
            }
        }

        final PostEntity data = getItem(position);

        // 头像图片
        String imageUrl = "";
        // 用户名
        String username = "";
        // 时间
        String time = "";
        // 来自
        String from = "";
        // These defaults stay empty when getItem returns null, so the text views are cleared
        // rather than keeping a recycled row's old text.
        String reply_count = "";
        String content = "";
        String content_title = "";

        if (data != null) {
            imageUrl = data.avatar;
            username = data.username;
            time = data.create_time;
            from = data.group_name;
            // For example, a comments value of "12" is shown as "回复:12".
            reply_count = "回复:" + data.comments;
            content = data.content;
            content_title = data.title;
        }

        // With an empty URL no load is started, and the recycled avatar view is cleared.
        if (!TextUtils.isEmpty(imageUrl)) {
            ImageLoader.getInstance().displayImage(
                    imageUrl, viewHolder.ivPic, options);
        } else {
            ImageLoader.getInstance().cancelDisplayTask(viewHolder.ivPic);
            viewHolder.ivPic.setImageBitmap(null);
        }
        viewHolder.tvTitle.setText(username);
        viewHolder.tvTime.setText(time);
        viewHolder.tvFrom.setText(from);

        viewHolder.tv_content_title.setText(content_title);
        viewHolder.tvReplyCount.setText(reply_count);
        viewHolder.tvContent.setText(content);

        // The panel starts hidden on every bind and is shown again only when the post yields at
        // least one picture URL.
        viewHolder.panelImages.setVisibility(View.GONE);
        List<String> imageList = null;

        // 图片列表为JSON数组
        String image_list = data.image_list;
        // image_list holds a JSON array of URL strings, such as ["a.jpg","b.jpg"], which fastjson
        // parses into imageList; an empty or missing value leaves imageList null.
        if (!TextUtils.isEmpty(image_list)) {
            imageList = new ArrayList<>();
            JSONArray jsonArray = JSON.parseArray(image_list);
            int size = jsonArray.size();
            for (int i = 0; i < size; i++) {
                imageList.add(jsonArray.getString(i));
            }
        }

        int childCount = 0;
        int MAX_IMAGE_COUNT = 3;

        // Caps the picture count at MAX_IMAGE_COUNT: five URLs give childCount 3, two URLs give 2,
        // and no list gives 0.
        if (imageList != null) {
            if (imageList.size() > MAX_IMAGE_COUNT) {
                childCount = MAX_IMAGE_COUNT;
            } else {
                childCount = imageList.size();
            }
        }

        if (childCount > 0) {
            viewHolder.panelImages.setVisibility(View.VISIBLE);

            // Each picture is one third of the screen width tall, so a screen 1080 px wide gives
            // pictures 360 px tall.
            int imageHeight = CommonUtil.getScreenWidth(context) / MAX_IMAGE_COUNT;

            for (int i = 0; i < childCount; i++) {

                // Slot i of the panel takes picture i, so panel_images needs at least
                // MAX_IMAGE_COUNT child ImageViews.
                ImageView imageView = (ImageView) viewHolder.panelImages.getChildAt(i);
                imageView.setVisibility(View.VISIBLE);

                ViewGroup.LayoutParams layoutParams = imageView.getLayoutParams();
                layoutParams.height = imageHeight;
                imageView.setLayoutParams(layoutParams);
                imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);

                // An empty URL entry starts no load, and its slot stays blank because recycled
                // slots were cleared above.
                if (!TextUtils.isEmpty(imageList.get(i))) {
                    ImageLoader.getInstance().displayImage(
                            imageList.get(i), imageView);
                }
            }
        }

        // Listeners are set on every bind, not only when a row is inflated, so clicks on a
        // recycled row use the post now held in data.
        viewHolder.ll_circle_header.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, CircleDetailActivity2.class);
                // The circle screen receives a CircleListEntity with only the avatar, group id and
                // group name of this post, under the key ARG_ENTITY_FROM_CIRCLE_FRAGMENT.
                CircleListEntity circleListEntity = new CircleListEntity();
                Bundle bundle = new Bundle();
                circleListEntity.avatar = data.avatar;
                circleListEntity.group_id = data.group_id;
                circleListEntity.group_name = data.group_name;
                bundle.putSerializable("ARG_ENTITY_FROM_CIRCLE_FRAGMENT", circleListEntity);
                intent.putExtras(bundle);
                context.startActivity(intent);
            }
        });

        viewHolder.panelImages.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The detail screen gets the post id and the author id as the pid and uid extras;
                // the title listener below sends the same pair.
                Intent intent = new Intent(context, DetailActivity.class);
                intent.putExtra("pid", data.pid);
                intent.putExtra("uid", data.uid);
                context.startActivity(intent);
            }
        });

        viewHolder.tv_content_title.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, DetailActivity.class);
                intent.putExtra("pid", data.pid);
                intent.putExtra("uid", data.uid);
                context.startActivity(intent);
            }
        });

        return convertView;
    }

    /**
     * Returns the live list, creating it on first use, so callers can clear it or add to it
     * directly and then notify the adapter.
     */
    public List<PostEntity> getDataList(){
        if(postList == null){
            postList = new ArrayList<PostEntity>();
        }
        return postList;
    }

    /**
     * Adds a page of posts to the end without calling notifyDataSetChanged, so the caller must do
     * that to refresh the list view.
     */
    public void appendDataList(List<PostEntity> dataList){
        if(postList == null){
            postList = new ArrayList<PostEntity>();
        }
        postList.addAll(dataList);
    }

    class ViewHolder {
        public ImageView ivPic;
        public TextView tvTitle;
        public TextView tvTime;
        public TextView tvFrom;
        public TextView tvReplyCount;
        public TextView tvContent;
        public TextView tv_content_title;
        public LinearLayout panelImages;
        public LinearLayout ll_circle_header;
    }
}
