package com.jm.goodparent.bean;

/**
 * 图片列表数据，ImagesListView 的数据类型
 */
public class ResponseImagesListEntity {
}
