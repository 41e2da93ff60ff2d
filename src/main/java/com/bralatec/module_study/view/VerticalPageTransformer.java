/*
 * Makes ViewPager pages appear to move vertically: for each page within one position of the
 * current one, it cancels the horizontal slide and shifts the page by the same fraction of its
 * height.
 */
package com.bralatec.module_study.view;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

public class VerticalPageTransformer implements ViewPager.PageTransformer {

    @Override
    public void transformPage(View view, float position) {
        // Example: position 0.5 gives translationX of minus half the width and translationY of
        // half the height. Pages further out keep their previous translations.
        if (position >= -1 && position <= 1) { // [-1,1]
            view.setTranslationX(view.getWidth() * -position);
            //setting the vertical translation on the pager item.
            float y = position * view.getHeight();
            view.setTranslationY(y);
        }
    }
}
