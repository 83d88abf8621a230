/*
 * Callback for a tagged load result, with separate error and exception message paths.
 */
package com.jm.goodparent.listeners;

public interface BaseMultiLoadedListener<T> {

    void onSuccess(int event_tag, T data);
    
    void onError(String msg);
    
    void onException(String msg);
}
