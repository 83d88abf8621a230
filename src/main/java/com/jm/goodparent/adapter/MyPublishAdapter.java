/*
 * Shows a list of MyCollections.ListEntity items, with each row giving the title, group name,
 * comment count and creation time in the list_item_my_collection layout. Callers fill itemList
 * through getDataList or appendDataList and then refresh the list view. getView recycles rows by
 * keeping a ViewHolder of the four text views in each row's tag.
 */
package com.jm.goodparent.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.jm.goodparent.R;
import com.jm.goodparent.bean.MyCollections;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;

import java.util.ArrayList;
import java.util.List;

public class MyPublishAdapter extends BaseAdapter {

    private Activity context;
    private LayoutInflater inflater;

    private DisplayImageOptions options;

    /**
     * Stays null until getDataList or appendDataList creates it; until then getCount reports 0, so
     * the list asks getView for no rows.
     */
    private List<MyCollections.ListEntity> itemList;

    public MyPublishAdapter(Activity context) {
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
        return itemList == null ? 0 : itemList.size();
    }

    @Override
    public MyCollections.ListEntity getItem(int position) {
        return itemList == null ? null : itemList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Reads itemList directly instead of through getItem, which relies on getCount having
        // reported a nonzero size.
        MyCollections.ListEntity item = itemList.get(position);

        ViewHolder viewHolder;
        // ButterKnife.findById looks up each view once per inflated row and infers the TextView
        // type, so no casts are needed.
        if(convertView == null){
            viewHolder = new ViewHolder();
            convertView = inflater.inflate(R.layout.list_item_my_collection,null);
            viewHolder.tv_content = ButterKnife.findById(convertView,R.id.tv_content);
            viewHolder.tv_from = ButterKnife.findById(convertView,R.id.tv_from);
            viewHolder.tv_pinglun = ButterKnife.findById(convertView,R.id.tv_pinglun);
            viewHolder.tv_time = ButterKnife.findById(convertView,R.id.tv_time);
            convertView.setTag(viewHolder);
        }else {
            viewHolder = (ViewHolder)convertView.getTag();
        }

        viewHolder.tv_content.setText(item.getTitle());
        viewHolder.tv_from.setText(item.getGroup_name());
        viewHolder.tv_pinglun.setText(item.getComments());
        viewHolder.tv_time.setText(item.getCreate_time());

        return convertView;
    }

    class ViewHolder {
        TextView tv_content;
        TextView tv_from;
        TextView tv_pinglun;
        TextView tv_time;
    }

    /**
     * Returns the live list, created on first use; changes made through it appear after
     * notifyDataSetChanged.
     */
    public List<MyCollections.ListEntity> getDataList(){
        if(itemList == null){
            itemList = new ArrayList<MyCollections.ListEntity>();
        }
        return itemList;
    }

    /**
     * Appends the items without notifying the view; the caller must trigger the refresh.
     */
    public void appendDataList(List<MyCollections.ListEntity> dataList){
        if(itemList == null){
            itemList = new ArrayList<MyCollections.ListEntity>();
        }
        itemList.addAll(dataList);
    }
}
