/*
 * Sizes the layout's height to the soft keyboard, so a panel can take the keyboard's place; it
 * learns the height from keyboard popups and persists it. The constructor seeds the height from
 * the keyboard cache and registers this view for its own superclass's resize callbacks. The first
 * positive popup height is adopted, saved to both the keyboard cache and AutoHeightHelper, and
 * triggers a delayed relayout. onMeasure then forces that height, or 185dp when none is known. All
 * resizing is skipped when the inherited mResizeActivated is false or in landscape.
 */
package com.bralatec.lib_common.widget;

import android.content.Context;
import android.content.res.Configuration;
import android.util.AttributeSet;

import com.blankj.utilcode.util.ConvertUtils;
import com.bralatec.lib_common.utils.keyboard.KeyboardDetector;
import com.bralatec.lib_common.widget.keyboard.KeyboardCacheInstance;

/**
 * 简介：该view封装了键盘的高度监听。
 * 请留意，宽没有限制，只有高限制了。
 */
public class AutoHeightLayout extends SoftKeyboardSizeWatchLayout implements SoftKeyboardSizeWatchLayout.OnResizeListener {
    protected int mSoftKeyboardHeight;
    protected boolean mConfigurationChangedFlag = false;
    private OnMaxParentHeightChangeListener maxParentHeightChangeListener;

    private KeyboardCacheInstance mKeyboardCacheInstance = KeyboardCacheInstance.getInstance();

    public AutoHeightLayout(Context context, AttributeSet attrs) {
        super(context, attrs);

        int keyboardHeight = mKeyboardCacheInstance.getKeyboardHeight(false);
        // A cached height that fails the portrait check against the screen height is ignored,
        // leaving 0 so onMeasure uses the 185dp fallback.
        if (KeyboardDetector.checkKeyboardHeightPortrait(
                SoftKeyboardSizeWatchLayout.getScreenHeight(context), keyboardHeight)) {
            mSoftKeyboardHeight = keyboardHeight;
        }

        addOnResizeListener(this);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
    }

    @Override
    protected void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        mConfigurationChangedFlag = true;
        mLastHeight = 0;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (!mResizeActivated) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            return;
        }

        if (isLandscapeMode(getContext())) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            return;
        }

        //View宽度不变，高度改变为软键盘高度
        if (mSoftKeyboardHeight > 0) {
            // Only the height is forced, to exactly the keyboard height; the width spec passes
            // through unchanged.
            super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(mSoftKeyboardHeight, MeasureSpec.EXACTLY));
        } else {
            super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(ConvertUtils.dp2px(185), MeasureSpec.EXACTLY));
        }
    }

    @Override
    public void onSoftKeyboardClose() {
    }

    @Override
    public void onSoftKeyboardPopup(final int keyboardHeight) {
        if (!mResizeActivated) {
            return;
        }

        if (isLandscapeMode(getContext())) {
            return;
        }

        //当 软键盘的高度相等时候就不重新赋值了
        if (keyboardHeight > 0 && mSoftKeyboardHeight != keyboardHeight && mSoftKeyboardHeight <= 0) {
            mSoftKeyboardHeight = keyboardHeight;

            mKeyboardCacheInstance.saveKeyboardHeight(false, keyboardHeight);
            AutoHeightHelper.cacheAutoHeightLayoutHeight(keyboardHeight);
            // The relayout is posted to run 10 ms later, and is skipped when the view is hidden or
            // already at that height.
            if (isShown() && getHeight() != keyboardHeight) {
                postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        requestLayout();
                    }
                }, 10);
            }
        } else if (mSoftKeyboardHeight > 0) {
            mKeyboardCacheInstance.saveKeyboardHeight(false, mSoftKeyboardHeight);
        }
    }

    public void setOnMaxParentHeightChangeListener(OnMaxParentHeightChangeListener listener) {
        this.maxParentHeightChangeListener = listener;
    }

    public interface OnMaxParentHeightChangeListener {
        void onMaxParentHeightChange(int height);
    }
}
