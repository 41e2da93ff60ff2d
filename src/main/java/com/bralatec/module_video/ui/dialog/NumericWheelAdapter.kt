/*
 * Exposes a VideoSpeed list to the wheel picker as Float speeds, reading the list by index.
 */
package com.bralatec.module_video.ui.dialog

import com.bralatec.lib_common.widget.pickerview.WheelAdapter

class NumericWheelAdapter(private val data: List<VideoSpeed>) : WheelAdapter<Float> {

    override fun getItemCount(): Int {
        return data.size
    }

    override fun getItem(index: Int): Float {
        return data.get(index).speed
    }
}
