/*
 * Keeps a process-wide cached panel height and answers the height a keyboard-sized panel should
 * use, checked against the screen height.
 */
package com.bralatec.lib_common.widget;

import android.content.Context;

import com.bralatec.lib_common.utils.keyboard.KeyboardDetector;
import com.bralatec.lib_common.widget.keyboard.KeyboardCacheInstance;

public class AutoHeightHelper {
    static int mHeight;

    public static void cacheAutoHeightLayoutHeight(int height) {
        mHeight = height;
    }

    public static int getAutoHeightLayoutHeight(Context context) {
        // A positive cached value takes precedence; if it fails the portrait check, the result is
        // 0 and the keyboard cache is not consulted.
        if (mHeight > 0) {
            if (KeyboardDetector.checkKeyboardHeightPortrait(
                    SoftKeyboardSizeWatchLayout.getScreenHeight(context), mHeight)) {
                return mHeight;
            }
        } else {
            int keyboardHeight = KeyboardCacheInstance.getInstance().getKeyboardHeight(false);

            if (keyboardHeight > 0) {
                if (KeyboardDetector.checkKeyboardHeightPortrait(
                        SoftKeyboardSizeWatchLayout.getScreenHeight(context),
                        keyboardHeight)) {
                    return keyboardHeight;
                }
            }
        }
        // 0 means no plausible height is known.
        return 0;
    }
}
