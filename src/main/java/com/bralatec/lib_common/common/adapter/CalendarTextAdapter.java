/*
 * Feeds a wheel from a string list: the constructor hands the item_birth_year layout, current
 * item, sizes and colours to AbstractWheelTextAdapter and points item text at tempValue; the count
 * is the list size and each index returns its string as is.
 */
package com.bralatec.lib_common.common.adapter;

import android.content.Context;

import com.bralatec.lib_common.R;
import com.bralatec.lib_common.dialog.wheel.adapter.AbstractWheelTextAdapter;

import java.util.List;

/**
 * Wheel adapter over a list of ready-made labels, drawn with the item_birth_year layout.
 */
public class CalendarTextAdapter extends AbstractWheelTextAdapter {
    private final List<String> list;
    private final int type;

    public CalendarTextAdapter(Context context, List<String> list, int currentItem, int maxsize, int minsize, int maxColor, int minColor, int type) {
        super(context, R.layout.item_birth_year, NO_RESOURCE, currentItem, maxsize, minsize, maxColor, minColor);
        this.list = list;
        this.type = type;
        setItemTextResource(R.id.tempValue);
    }

    @Override
    public int getItemsCount() {
        // A null list gives a count of 0, so the wheel shows no items.
        return list != null ? list.size() : 0;
    }

    @Override
    public CharSequence getItemText(int index) {
        return list.get(index);
    }
}
