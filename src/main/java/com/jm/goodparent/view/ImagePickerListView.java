/*
 * Image picker screen: the BaseView calls plus a refresh and a move to detail.
 */
package com.jm.goodparent.view;

public interface ImagePickerListView extends BaseView{

    void refreshListData();

    void navigateToImagePickerDetail();
}
