/*
 * Serves a fixed list of BaseLazyFragment pages to a ViewPager and takes each tab title from the
 * "title" string in that fragment's arguments.
 */
package com.jm.goodparent.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.github.obsessive.library.base.BaseLazyFragment;

import java.util.List;

/**
 * ViewPager 的Fragment Adapter
 */
public class VPFragmentAdapter extends FragmentPagerAdapter {

    private List<BaseLazyFragment> mListFragments = null;

    public VPFragmentAdapter(FragmentManager fm, List<BaseLazyFragment> fragments) {
        super(fm);
        this.mListFragments = fragments;
    }

    @Override
    public int getCount() {
        return mListFragments != null ? mListFragments.size() : 0;
    }

    @Override
    public Fragment getItem(int index) {
        // A null list, a negative index or an index past the end gives null instead of throwing.
        return (mListFragments != null && index > -1 && mListFragments.size() > index) ? mListFragments.get(index) : null;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        String title = "";
        if (mListFragments != null && mListFragments.size() > 0) {
            // Each fragment needs an arguments Bundle; if the "title" key is missing, the title is
            // empty.
            title = mListFragments.get(position).getArguments().getString("title", "");
        }
        return title;
    }

}
