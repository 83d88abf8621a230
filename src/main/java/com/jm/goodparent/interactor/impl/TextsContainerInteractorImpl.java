/*
 * Returns the text category list held by the application object; no request is made here.
 */
package com.jm.goodparent.interactor.impl;

import android.content.Context;

import com.jm.goodparent.MyApplication;
import com.jm.goodparent.bean.ImageTextCategoryEntity;
import com.jm.goodparent.interactor.CommonContainerInteractor;

import java.util.List;

public class TextsContainerInteractorImpl implements CommonContainerInteractor {

    @Override
    public List<ImageTextCategoryEntity.ListEntity> getCommonCategoryList(Context context) {
        // The cast requires the app's Application class to be MyApplication; any other class
        // throws ClassCastException.
        MyApplication myApplication = (MyApplication) context.getApplicationContext();
        return myApplication.getTextCategoryList();
    }
}
