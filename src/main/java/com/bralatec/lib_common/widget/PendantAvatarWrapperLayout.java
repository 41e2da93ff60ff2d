/*
 * A frame layout hosting one centered EqualPendantAvatarLayout that fills it. Every constructor
 * creates that child, so getAvatarLayout returns it as soon as construction finishes.
 * displayAvatar passes the URL to AvatarPendantHelper.displayAvatarV2 together with a lifecycle
 * owner found for this view, and setIncludePendantSize forwards to the inner layout.
 */
package com.bralatec.lib_common.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.bralatec.lib_common.pendant.AvatarPendantHelper;
import com.bralatec.lib_common.utils.LifeCycleUtils;

public class PendantAvatarWrapperLayout extends SimpleEqualFrameLayout {

    private EqualPendantAvatarLayout mAvatarLayout;

    public PendantAvatarWrapperLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        addPendantAvatar(context);
    }

    public PendantAvatarWrapperLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        addPendantAvatar(context);
    }

    public PendantAvatarWrapperLayout(Context context) {
        super(context);
        addPendantAvatar(context);
    }

    /**
     * The child fills both dimensions and is centered on both axes; every constructor path runs
     * this.
     */
    private void addPendantAvatar(Context context) {
        mAvatarLayout = new EqualPendantAvatarLayout(context, ViewGroup.LayoutParams.MATCH_PARENT);
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        layoutParams.gravity = Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL;
        addView(mAvatarLayout, layoutParams);
    }

    public EqualPendantAvatarLayout getAvatarLayout() {
        return mAvatarLayout;
    }

    public void displayAvatar(String avatar) {
        // The lifecycle owner is looked up from this view through LifeCycleUtils on each call.
        AvatarPendantHelper.displayAvatarV2(mAvatarLayout, avatar, LifeCycleUtils.getLifecycleOwner(this, true));
    }

    public void setIncludePendantSize(boolean includePendantSize) {
        mAvatarLayout.setIncludePendantSize(includePendantSize);
    }
}
