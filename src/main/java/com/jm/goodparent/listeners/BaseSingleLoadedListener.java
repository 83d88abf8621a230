/*
 * Untagged load callback: success with data, or an error or exception message.
 */
package com.jm.goodparent.listeners;

public interface BaseSingleLoadedListener<T> {

    void onSuccess(T data);
    
    void onError(String msg);
    
    void onException(String msg);
}
