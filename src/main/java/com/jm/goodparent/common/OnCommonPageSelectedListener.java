/*
 * Callback a category pager fires on page change, passing the category id and sort.
 */
package com.jm.goodparent.common;

/**
 * 分类页切换：通知列表新的分类和排序
 */
public interface OnCommonPageSelectedListener {

    void onPageSelected(int position, String catalog_id, String sort);
}
