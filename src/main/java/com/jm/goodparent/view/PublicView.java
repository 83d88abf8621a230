/*
 * Screen contract with one call that sets up its views.
 */
package com.jm.goodparent.view;

public interface PublicView {

    void initializeViews();
}
