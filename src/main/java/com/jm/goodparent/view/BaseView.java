/*
 * Screen callbacks for a loading indicator and for network, error and exception messages.
 */
package com.jm.goodparent.view;

public interface BaseView {

    void showLoading(String title);

    void hideLoading();

    void showNetError();

    void showError(String msg);

    void showException(String msg);

}
