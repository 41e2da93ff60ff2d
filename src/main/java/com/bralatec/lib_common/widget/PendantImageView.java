/*
 * An AppCompat image view that stores an avatar size passed through configureAvatarSize beside a
 * fixed ratio constant; it adds no drawing or measuring of its own.
 */
package com.bralatec.lib_common.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

public class PendantImageView extends AppCompatImageView {

    final float RATION = 0.726F;

    int mAvatarSize;

    public PendantImageView(Context context) {
        super(context);
    }

    public PendantImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PendantImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void configureAvatarSize(int avatarSize) {
        this.mAvatarSize = avatarSize;
    }
}
