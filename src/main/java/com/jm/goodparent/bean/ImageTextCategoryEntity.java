/*
 * Holds a list of categories. Each category carries id, type, name and sort strings, but only the
 * list and each item's id can be read back.
 */
package com.jm.goodparent.bean;

import java.util.List;

/**
 * 图文分类
 */
public class ImageTextCategoryEntity {

    private List<ListEntity> list;

    public List<ListEntity> getList() {
        return list;
    }

    public static class ListEntity {
        private String id;
        /**
         * type and sort are stored as given; no value is checked.
         */
        private String type; // "0" 文字，"1" 图片
        private String name;
        private String sort; // "new" 最新，"top" 推荐

        public ListEntity(String id, String type, String name, String sort) {
            this.id = id;
            this.type = type;
            this.name = name;
            this.sort = sort;
        }

        public String getId() {
            return id;
        }
    }
}
