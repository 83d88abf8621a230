package com.jm.goodparent.bean;

/**
 * 图片列表的一项，ImagesListView 与 ImagesListPresenter 的数据类型
 */
public class ImagesListEntity {
}
