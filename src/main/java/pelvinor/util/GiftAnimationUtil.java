package pelvinor.util;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.animation.TimeInterpolator;
import android.view.View;

/** Animators shared by the gift animations (ICustormAnim implementations). */
public class GiftAnimationUtil {

    /** Moves the view along X from start to end over duration. */
    public static ObjectAnimator createFlyFromLtoR(View target, float star, float end, int duration,
                                                   TimeInterpolator interpolator) {
        ObjectAnimator animator = ObjectAnimator.ofFloat(target, "translationX", star, end);
        animator.setInterpolator(interpolator);
        animator.setDuration(duration);
        return animator;
    }

    /** Pulses the combo number: scales it up and back over 400 ms. */
    public static ObjectAnimator scaleGiftNum(View target) {
        PropertyValuesHolder scaleX = PropertyValuesHolder.ofFloat("scaleX", 1.7f, 0.8f, 1f);
        PropertyValuesHolder scaleY = PropertyValuesHolder.ofFloat("scaleY", 1.7f, 0.8f, 1f);
        ObjectAnimator animator = ObjectAnimator.ofPropertyValuesHolder(target, scaleX, scaleY);
        animator.setDuration(400);
        return animator;
    }

    /** Fades the view out (alpha 1 to 0) over duration, after startDelay. */
    public static ObjectAnimator createFadeAnimator(View target, int duration, int startDelay) {
        ObjectAnimator animator = ObjectAnimator.ofFloat(target, "alpha", 1f, 0f);
        animator.setDuration(duration);
        animator.setStartDelay(startDelay);
        return animator;
    }

    /** Plays the two animators one after the other and returns the started set. */
    public static AnimatorSet startAnimation(Animator first, Animator second) {
        AnimatorSet set = new AnimatorSet();
        set.play(second).after(first);
        set.start();
        return set;
    }
}
