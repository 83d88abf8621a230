/*
 * Lists the circle's type "1" posts, reusing the whole parent fragment.
 */
package com.jm.goodparent.fragment;

/**
 * 圈子详情 - 精华：圈子的帖子，按评论数排序
 */
public class CircleDetailType1Fragment_ extends CircleDetailType0Fragment_ {

    @Override
    protected String getPostType() {
        return "1";
    }
}
