/*
 * Animates a gift banner in a GiftFrameLayout in three steps: entrance, combo count and exit. The
 * entrance slides the layout linearly across the screen over 3000 ms, then hands over to
 * comboAnimation(true). The combo step shows or pulses the count label and reports back through
 * comboEndAnim(). The exit fades the layout.
 */
package pelvinor.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.view.View;
import android.view.animation.LinearInterpolator;

import com.bralatec.lib.third.R;

import pelvinor.util.GiftAnimationUtil;
import pelvinor.util.MineScreenUtils;

public class CustomAnimForMoment implements ICustormAnim {

    @Override
    public AnimatorSet startAnim(final GiftFrameLayout frameLayout, View view) {

        int i = frameLayout.getGiftViewWidth();
        // The start offset is the gift view width plus 10%, so the banner begins fully off-screen;
        // a width of 300 gives 330, while 150 gives 165, which is under 200 and is replaced by
        // 600.
        double pxInt = i * 1.1;
        float f = (float) pxInt;

        if ( pxInt < 200) {
            f = 600;
        }
        int screenWidthAll = MineScreenUtils.getScreenWidth(frameLayout.getContext());//屏幕宽度
        // The end point is likewise the screen width plus 10%, falling back to 1200 when that is
        // under 200; a 1080 px screen gives 1188.
        double screenWidthAll1 = screenWidthAll * 1.1;
        float screenWidthAll2 = (float) screenWidthAll1;
        if ( screenWidthAll1 < 200) {
            screenWidthAll2 = 1200;
        }


        //从左飞到右
        ObjectAnimator fromLtoR = GiftAnimationUtil.createFlyFromLtoR
               (frameLayout, -f,screenWidthAll2, 3000, new LinearInterpolator());

        //监听
        fromLtoR.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                frameLayout.initLayoutState();
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // Chains the first combo step once the slide finishes.
                frameLayout.comboAnimation(true);
            }
        });
        //组装自己动画集合
        AnimatorSet fromLRSet = new AnimatorSet();
        fromLRSet.play(fromLtoR);
        fromLRSet.start();
        //返回当前的动画
        return fromLRSet;
    }

    /**
     * Returns null for the first showing; later steps return the running pulse so it can be
     * cancelled.
     */
    @Override
    public AnimatorSet comboAnim(final GiftFrameLayout frameLayout, View view, boolean isFrist) {

        // The view must hold a StrokeTextView with this id; a missing view fails at the first use,
        // a different type at the cast.
        final StrokeTextView mAnimation_num = (StrokeTextView) view.findViewById(R.id.animation_num);

        if (isFrist) {
            //第一次出现 没有动画 直接显示
            mAnimation_num.setVisibility(View.VISIBLE);
            // A combo of 3 shows as "x 3".
            mAnimation_num.setText("x " + frameLayout.getCombo());
            // Ends the combo step at once, since the first showing has no animation to wait for.
            frameLayout.comboEndAnim();
        } else {//第n次出现
            //播放放大的动画
            final ObjectAnimator objectAnimator = GiftAnimationUtil.scaleGiftNum(mAnimation_num);
            //监听
            objectAnimator.addListener(new AnimatorListenerAdapter() {
                // Android calls onAnimationEnd after onAnimationCancel too, so this flag keeps a
                // cancelled pulse from reporting comboEndAnim().
                private boolean cancelled;

                @Override
                public void onAnimationStart(Animator animation) {

                }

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
            //开启放大动画
            AnimatorSet set = new AnimatorSet();
            set.play(objectAnimator);
            set.start();
            return set;
        }
        return null;
    }

    /**
     * Builds the exit from two fade animators passed to GiftAnimationUtil.startAnimation and
     * attaches no listener, so any follow-up after the fade is left to the caller.
     */
    @Override
    public AnimatorSet endAnim(final GiftFrameLayout frameLayout, View view) {

        //淡出
        ObjectAnimator gAaphObjectA1 = GiftAnimationUtil.createFadeAnimator(frameLayout, 10, 0);

        //组装
        return GiftAnimationUtil.startAnimation(
                gAaphObjectA1, GiftAnimationUtil.createFadeAnimator(frameLayout, 0, 0));
    }


    //以下是测试代码
    private AnimatorSet testAnim(GiftFrameLayout frameLayout) {
        //上移并淡出
        ObjectAnimator animator = ObjectAnimator.ofPropertyValuesHolder(
                frameLayout,
                PropertyValuesHolder.ofFloat("translationY", 0, -50),
                PropertyValuesHolder.ofFloat("alpha", 1f, 0.5f));
        animator.setStartDelay(0);
        animator.setDuration(1500);


        ObjectAnimator animator2 = ObjectAnimator.ofPropertyValuesHolder(
                frameLayout,
                PropertyValuesHolder.ofFloat("translationY", -50, -100),
                PropertyValuesHolder.ofFloat("alpha", 0.5f, 0f));
        animator2.setStartDelay(0);
        animator2.setDuration(1500);


        AnimatorSet mAnimatorSet = new AnimatorSet();
        // animator2 starts only after animator ends, so the two 1500 ms halves form one 3000 ms
        // rise of 100 px with alpha dropping from 1 to 0.5 to 0.
        mAnimatorSet.play(animator2).after(animator);

        mAnimatorSet.start();
        return mAnimatorSet;
    }

}
