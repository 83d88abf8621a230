/*
 * Puts the PLAAdapterView interface on top of the single-column LoadMoreListView so that code
 * written for that interface can use this list; load-more behavior is inherited unchanged.
 */
package com.jm.goodparent.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListAdapter;

import com.github.obsessive.library.pla.PLAAdapterView;

/**
 * 瀑布流的加载更多列表；单列的 LoadMoreListView 代替多列的 PLA 列表
 */
public class PLALoadMoreListView extends LoadMoreListView implements PLAAdapterView<ListAdapter> {

    /**
     * Adds nothing, so a listener of this type is also accepted by setOnLoadMoreListener.
     */
    public interface OnLoadMoreListener extends LoadMoreListView.OnLoadMoreListener {
    }

    public PLALoadMoreListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnItemClickListener(final PLAAdapterView.OnItemClickListener listener) {
        // Adapts the platform click callback and passes this list as the PLA parent; the listener
        // is called without a null check.
        setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                listener.onItemClick(PLALoadMoreListView.this, view, position, id);
            }
        });
    }
}
