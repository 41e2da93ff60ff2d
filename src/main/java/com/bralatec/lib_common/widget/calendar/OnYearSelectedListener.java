package com.bralatec.lib_common.widget.calendar;

/**
 * Told when the user picks a year in a YearPickerViewV2.
 */
public interface OnYearSelectedListener {
    void onYearChanged(YearPickerViewV2 view, int year);
}
