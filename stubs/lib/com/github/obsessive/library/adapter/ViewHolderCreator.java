/*
 * Stand-in for the base library the app was built on: makes the holders of a ListViewDataAdapter.
 */
package com.github.obsessive.library.adapter;

public interface ViewHolderCreator<T> {

    ViewHolderBase<T> createViewHolder(int position);
}
