package com.jm.goodparent.bean;

/**
 * 分类项，ImageContainerView 与 CommonContainerInteractor2 的数据类型
 */
public class BaseEntity {
}
