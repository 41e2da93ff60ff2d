/*
 * Drives a GiftFrameLayout through its stages. startAnim slides the row in and calls
 * comboAnimation(true) when the slide ends; each comboAnim pulse calls comboEndAnim when it ends,
 * and comboEndAnim either steps the combo or asks for endAnim. Each method returns the AnimatorSet
 * it started, so the row can cancel it.
 */
package pelvinor.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.view.View;
import android.view.animation.DecelerateInterpolator;

import com.bralatec.lib.third.R;

import pelvinor.util.GiftAnimationUtil;

/**
 * Default gift animation: the row slides in from the left edge (400 ms), the combo number
 * pulses once per step, and the row fades out.
 */
public class CustormAnim implements ICustormAnim {

    @Override
    public AnimatorSet startAnim(final GiftFrameLayout frameLayout, View view) {
        ObjectAnimator flyIn = GiftAnimationUtil.createFlyFromLtoR(
                frameLayout, -frameLayout.getWidth(), 0, 400, new DecelerateInterpolator());
        flyIn.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                // Restores alpha and visibility and hides the number before the slide, undoing the
                // fade of an earlier gift.
                frameLayout.initLayoutState();
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                frameLayout.comboAnimation(true);
            }
        });
        AnimatorSet set = new AnimatorSet();
        set.play(flyIn);
        set.start();
        return set;
    }

    @Override
    public AnimatorSet comboAnim(final GiftFrameLayout frameLayout, View view, boolean isFrist) {
        StrokeTextView num = view.findViewById(R.id.animation_num);
        // Only the first step writes the text; comboEndAnim sets it before each later step.
        if (isFrist) {
            num.setVisibility(View.VISIBLE);
            num.setText("x " + frameLayout.getCombo());
        }
        ObjectAnimator scale = GiftAnimationUtil.scaleGiftNum(num);
        scale.addListener(new AnimatorListenerAdapter() {
            // An animator also calls onAnimationEnd when it is cancelled, so this flag keeps a
            // cleared row from moving on to its next step.
            private boolean cancelled;

            @Override
            public void onAnimationCancel(Animator animation) {
                cancelled = true;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if (!cancelled) {
                    frameLayout.comboEndAnim();
                }
            }
        });
        AnimatorSet set = new AnimatorSet();
        set.play(scale);
        set.start();
        return set;
    }

    @Override
    public AnimatorSet endAnim(GiftFrameLayout frameLayout, View view) {
        // A 400 ms fade after a 1000 ms delay, followed by a zero-length fade; the row is freed
        // when the set ends, about 1.4 s after it starts.
        return GiftAnimationUtil.startAnimation(
                GiftAnimationUtil.createFadeAnimator(frameLayout, 400, 1000),
                GiftAnimationUtil.createFadeAnimator(frameLayout, 0, 0));
    }
}
