/*
 * Callback that pushes a new comment count and list of posts to its implementer.
 */
package com.jm.goodparent;

import com.jm.goodparent.bean.PostEntity;

import java.util.List;

/**
 * 更新fragment接口
 *
 */
public interface INotifyDataSet {
	public void updateDataSet(int updateCommentCount, List<PostEntity> updatePosts);
}
