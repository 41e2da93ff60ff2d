package com.bralatec.lib_common.widget.pickerview

/**
 * The items of a [PickerView]; each is shown as its toString.
 */
interface WheelAdapter<T> {

    fun getItemCount(): Int

    fun getItem(index: Int): T
}
