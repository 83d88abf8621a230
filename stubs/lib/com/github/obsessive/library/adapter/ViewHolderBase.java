/*
 * Stand-in for the base library the app was built on: one row of a ListViewDataAdapter.
 */
package com.github.obsessive.library.adapter;

import android.view.LayoutInflater;
import android.view.View;

public abstract class ViewHolderBase<T> {

    public abstract View createView(LayoutInflater layoutInflater);

    public abstract void showData(int position, T itemData);
}
