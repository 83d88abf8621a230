/*
 * A page of image-and-text items: a page count string and a list of entries, each with content
 * text and an image address, all read-only.
 */
package com.jm.goodparent.bean;

import java.util.List;

/**
 * 图文列表数据
 */
public class ResponseImageTextCategoryEntity {

    private String page_count;
    private List<ListEntity> list;

    public String getPage_count() {
        return page_count;
    }

    public List<ListEntity> getList() {
        return list;
    }

    public static class ListEntity {
        private String content;
        private String image;

        public String getContent() {
            return content;
        }

        public String getImage() {
            return image;
        }
    }
}
