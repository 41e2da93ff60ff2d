package com.bralatec.lib_common.utils;

import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.view.View;

public class AnimationUtil {

    /**
     * A pulse: the view grows to 1.1 times its size and back in one second. It is returned
     * unstarted; callers set the repeat and start it.
     */
    public static ObjectAnimator scaleViewAnimation(View view) {
        PropertyValuesHolder scaleX = PropertyValuesHolder.ofFloat("scaleX", 1f, 1.1f, 1f);
        PropertyValuesHolder scaleY = PropertyValuesHolder.ofFloat("scaleY", 1f, 1.1f, 1f);
        ObjectAnimator animator = ObjectAnimator.ofPropertyValuesHolder(view, scaleX, scaleY);
        animator.setDuration(1000);
        return animator;
    }
}
