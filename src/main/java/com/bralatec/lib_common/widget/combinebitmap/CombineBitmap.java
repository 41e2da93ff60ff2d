/*
 * Entry point that starts a Builder bound to the given context for composing several images into
 * one bitmap.
 */
package com.bralatec.lib_common.widget.combinebitmap;

import android.content.Context;

import com.bralatec.lib_common.widget.combinebitmap.helper.Builder;

public class CombineBitmap {

    public static Builder init(Context context) {
        return new Builder(context);
    }

}
