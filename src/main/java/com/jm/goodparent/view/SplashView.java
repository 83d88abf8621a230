/*
 * Splash contract: a setup call, views from a url, text and count, a background animation, and
 * going home.
 */
package com.jm.goodparent.view;

import android.view.animation.Animation;

public interface SplashView {

    void initializeUmengConfig();

    void initializeViews(String url, String text, int count);
    
    void animateBackgroundImage(Animation animation);

    void navigateToHomePage();
}
