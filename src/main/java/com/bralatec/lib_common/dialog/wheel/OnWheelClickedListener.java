/*
 * Receives a wheel and the index of the item reported as clicked.
 */
package com.bralatec.lib_common.dialog.wheel;

public interface OnWheelClickedListener {


    void onItemClicked(WheelView wheel, int itemIndex);
}
