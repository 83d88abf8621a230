/*
 * Load callback whose success carries an event tag, a page count string, a PostEntity and the
 * data; failures arrive as messages.
 */
package com.jm.goodparent.listeners;

import com.jm.goodparent.bean.PostEntity;

public interface BaseMultiLoadedListener2<T> {

    void onSuccess(int event_tag, String page_count, PostEntity postEntity, T data);
    
    void onError(String msg);
    
    void onException(String msg);
}
