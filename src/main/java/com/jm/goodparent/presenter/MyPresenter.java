/*
 * Contract for screen setup, an update check and a user info request.
 */
package com.jm.goodparent.presenter;

public interface MyPresenter {

	void initialized();

	void checkUpdate();

	void getUserInfos();
}
