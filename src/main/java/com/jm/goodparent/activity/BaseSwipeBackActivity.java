package com.jm.goodparent.activity;

/**
 * 二级页面的 Activity 基类
 */
public abstract class BaseSwipeBackActivity extends BaseActivity {
}
