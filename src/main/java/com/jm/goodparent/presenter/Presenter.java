/*
 * Minimal presenter contract with a single setup call.
 */
package com.jm.goodparent.presenter;

public interface Presenter {

	void initialized();
	
}
