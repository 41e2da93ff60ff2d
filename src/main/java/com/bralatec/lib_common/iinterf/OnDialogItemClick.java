/*
 * A click callback that receives the view of a dialog item.
 */
package com.bralatec.lib_common.iinterf;

import android.view.View;

public interface OnDialogItemClick {
    public void onItemClick(View v);
}
