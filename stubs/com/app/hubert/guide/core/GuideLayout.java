// Stand-in for NewbieGuide's GuideLayout (library not served here).
package com.app.hubert.guide.core;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.widget.FrameLayout;

import com.app.hubert.guide.model.GuidePage;

/**
 * One guide page on screen: the page's background colour over the whole content with the page's
 * layout inside. A tap anywhere (when the page is everywhere-cancelable) or on one of its dismiss
 * ids removes it, after its exit animation, and the controller moves on.
 */
public class GuideLayout extends FrameLayout {

    public GuidePage guidePage;
    private final Controller mController;
    private boolean mRemoving;

    public GuideLayout(Context context, GuidePage page, Controller controller) {
        super(context);
        guidePage = page;
        mController = controller;
        setClickable(true);
        setBackgroundColor(page.getBackgroundColor());
        if (page.isEverywhereCancelable()) {
            setOnClickListener(v -> remove());
        }
        if (page.getLayoutResId() != 0) {
            View view = LayoutInflater.from(context).inflate(page.getLayoutResId(), this, false);
            addView(view);
            for (int id : page.getClickToDismissIds()) {
                View target = view.findViewById(id);
                if (target != null) {
                    target.setOnClickListener(v -> remove());
                }
            }
            if (page.getOnLayoutInflatedListener() != null) {
                page.getOnLayoutInflatedListener().onLayoutInflated(view);
            }
        }
        if (page.getEnterAnimation() != null) {
            startAnimation(page.getEnterAnimation());
        }
    }

    /** Removes this page, after its exit animation if it has one. */
    public void remove() {
        if (mRemoving) {
            return;
        }
        mRemoving = true;
        Animation exit = guidePage.getExitAnimation();
        if (exit == null) {
            mController.onPageRemoved(this);
            return;
        }
        startAnimation(exit);
        postDelayed(() -> mController.onPageRemoved(this), exit.getDuration());
    }
}
