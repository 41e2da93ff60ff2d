/*
 * A variant that, until the inner avatar layout is initialized, derives the avatar size from this
 * view's layout width before each measure pass.
 */
package com.bralatec.lib_common.widget;

import android.content.Context;
import android.util.AttributeSet;

public class PendantAvatarWrapperLayoutExt extends PendantAvatarWrapperLayout {

    public PendantAvatarWrapperLayoutExt(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public PendantAvatarWrapperLayoutExt(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PendantAvatarWrapperLayoutExt(Context context) {
        super(context);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        EqualPendantAvatarLayout avatarLayout = getAvatarLayout();
        // Fixed widths are scaled, so 100 px gives 72. MATCH_PARENT and WRAP_CONTENT are negative
        // and pass through unchanged. The size is set before super.onMeasure so that this same
        // pass uses it.
        if (!avatarLayout.mIsInitialized) {
            int defaultWidth = getLayoutParams().width;
            if (defaultWidth > 0) {
                defaultWidth = (int) (defaultWidth * 0.722F);
            }

            avatarLayout.mAvatarSize = defaultWidth;
        }

        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
