/*
 * A click callback for a span that passes the view and a position.
 */
package com.bralatec.lib_common.iinterf;

import android.view.View;

public interface ViewSpanClickCallback {
    void onSpanClick(View view, int position);
}
