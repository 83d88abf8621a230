/*
 * A ListView adapter for circles. Each row shows a rounded avatar, the name, the intro and a line
 * with post and follow counts. Callers fill the list returned by getDataList and then call
 * notifyDataSetChanged. getView reuses recycled rows through a tagged ViewHolder.
 */
package com.jm.goodparent.adapter;

import android.app.Activity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.jm.goodparent.R;
import com.jm.goodparent.bean.CircleListEntity;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;

import java.util.ArrayList;
import java.util.List;

/**
 * 圈子列表Adapter：头像、名称、简介、帖子数和关注数
 */
public class CircleListAdapter extends BaseAdapter {

    private LayoutInflater inflater;
    private DisplayImageOptions options;
    /**
     * Created lazily by getDataList; until then the adapter reports zero rows.
     */
    private List<CircleListEntity> circleList;

    public CircleListAdapter(Activity context) {
        inflater = LayoutInflater.from(context);
        // Avatars are cached in memory and on disk and drawn with 100-pixel rounded corners, which
        // makes small square avatars look round.
        options = new DisplayImageOptions.Builder()
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .displayer(new RoundedBitmapDisplayer(100))
                .build();
    }

    @Override
    public int getCount() {
        return circleList == null ? 0 : circleList.size();
    }

    @Override
    public CircleListEntity getItem(int position) {
        // A position outside the list throws IndexOutOfBoundsException from List.get.
        return circleList == null ? null : circleList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        // A new row is inflated only when the ListView offers no recycled view; otherwise the
        // holder stored in the view's tag is reused.
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = inflater.inflate(R.layout.list_item_circle, null);
            viewHolder.iv_avatar = ButterKnife.findById(convertView, R.id.iv_avatar);
            viewHolder.tv_name = ButterKnife.findById(convertView, R.id.tv_name);
            viewHolder.tv_intro = ButterKnife.findById(convertView, R.id.tv_intro);
            viewHolder.tv_count = ButterKnife.findById(convertView, R.id.tv_count);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        CircleListEntity item = getItem(position);
        if (!TextUtils.isEmpty(item.avatar)) {
            ImageLoader.getInstance().displayImage(item.avatar, viewHolder.iv_avatar, options);
        }
        viewHolder.tv_name.setText(item.group_name);
        viewHolder.tv_intro.setText(item.intro);
        // Example: posts "12" and follows "3" give "帖子:12  关注:3".
        viewHolder.tv_count.setText("帖子:" + item.posts + "  关注:" + item.follows);
        return convertView;
    }

    class ViewHolder {
        ImageView iv_avatar;
        TextView tv_name;
        TextView tv_intro;
        TextView tv_count;
    }

    /**
     * Always returns the same live list, so changes show up after notifyDataSetChanged.
     */
    public List<CircleListEntity> getDataList() {
        if (circleList == null) {
            circleList = new ArrayList<CircleListEntity>();
        }
        return circleList;
    }
}
