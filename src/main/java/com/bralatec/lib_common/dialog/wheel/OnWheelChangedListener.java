/*
 * Receives a wheel together with its old and new values whenever a change is reported.
 */
package com.bralatec.lib_common.dialog.wheel;

public interface OnWheelChangedListener {


    void onChanged(WheelView wheel, int oldValue, int newValue);
}
