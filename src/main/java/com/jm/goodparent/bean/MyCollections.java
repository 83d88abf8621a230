/*
 * A paged list response for the user's collections, topics and replies: a code, a page count and
 * the rows. Every field is a string and has only a getter, so callers must parse page_count
 * themselves.
 */
package com.jm.goodparent.bean;

import java.util.List;

/**
 * 我的收藏、我的话题、我的回复的列表数据
 */
public class MyCollections {

    private String code;
    private String page_count;
    private List<ListEntity> list;

    public String getCode() {
        return code;
    }

    public String getPage_count() {
        return page_count;
    }

    public List<ListEntity> getList() {
        return list;
    }

    /**
     * One row: post id, author uid, title, circle name, comment count and creation time.
     */
    public static class ListEntity {
        private String pid;
        private String uid;
        private String title;
        private String group_name;
        private String comments;
        private String create_time;

        public String getPid() {
            return pid;
        }

        public String getUid() {
            return uid;
        }

        public String getTitle() {
            return title;
        }

        public String getGroup_name() {
            return group_name;
        }

        public String getComments() {
            return comments;
        }

        public String getCreate_time() {
            return create_time;
        }
    }
}
