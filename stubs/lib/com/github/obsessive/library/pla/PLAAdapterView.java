/*
 * Stand-in for the base library the app was built on: the type of its multi-column list, whose item
 * clicks name the list. Here a plain single-column list stands for that list (PLALoadMoreListView).
 */
package com.github.obsessive.library.pla;

import android.view.View;
import android.widget.ListAdapter;

public interface PLAAdapterView<T extends ListAdapter> {

    interface OnItemClickListener {
        void onItemClick(PLAAdapterView<?> parent, View view, int position, long id);
    }
}
