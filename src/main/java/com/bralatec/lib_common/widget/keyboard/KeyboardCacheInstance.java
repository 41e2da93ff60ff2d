package com.bralatec.lib_common.widget.keyboard;

import com.tencent.mmkv.MMKV;

/**
 * Last measured soft keyboard heights, one for portrait and one for landscape, kept in MMKV so a
 * panel can open at the right height before the keyboard shows. 0 means not measured yet.
 */
public class KeyboardCacheInstance {
    private static final String KEY_PORTRAIT = "keyboard_height_portrait";
    private static final String KEY_LANDSCAPE = "keyboard_height_landscape";

    private static volatile KeyboardCacheInstance sInstance;

    private int mPortraitHeight = -1;
    private int mLandscapeHeight = -1;

    public static KeyboardCacheInstance getInstance() {
        if (sInstance == null) {
            synchronized (KeyboardCacheInstance.class) {
                if (sInstance == null) {
                    sInstance = new KeyboardCacheInstance();
                }
            }
        }
        return sInstance;
    }

    public int getKeyboardHeight(boolean landscape) {
        if (landscape) {
            if (mLandscapeHeight < 0) {
                mLandscapeHeight = MMKV.defaultMMKV().decodeInt(KEY_LANDSCAPE, 0);
            }
            return mLandscapeHeight;
        }
        if (mPortraitHeight < 0) {
            mPortraitHeight = MMKV.defaultMMKV().decodeInt(KEY_PORTRAIT, 0);
        }
        return mPortraitHeight;
    }

    public void saveKeyboardHeight(boolean landscape, int height) {
        if (landscape) {
            mLandscapeHeight = height;
            MMKV.defaultMMKV().encode(KEY_LANDSCAPE, height);
        } else {
            mPortraitHeight = height;
            MMKV.defaultMMKV().encode(KEY_PORTRAIT, height);
        }
    }
}
