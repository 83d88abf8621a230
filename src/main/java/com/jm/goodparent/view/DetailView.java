/*
 * Refresh passes the page count, the post and its comments, while load-more passes only further
 * comments.
 */
package com.jm.goodparent.view;

import com.jm.goodparent.bean.CommentEntity;
import com.jm.goodparent.bean.PostEntity;

import java.util.List;

public interface DetailView extends BaseView {

    void refreshListData(String page_count, PostEntity entity, List<CommentEntity> list);

    void addMoreListData(String page_count, List<CommentEntity> list);
}
