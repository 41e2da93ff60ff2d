/*
 * Wraps a list picker popup. The constructor finds the preselected index and wires the pick
 * callback, show opens the sheet, and the showing flag tracks the sheet from show until a pick.
 */
package com.bralatec.flo_app.home.view;

import android.content.Context;

import com.bralatec.lib_common.widget.ListPickerPopupWindow;

import java.util.ArrayList;
import java.util.List;

/**
 * A one-wheel chooser over lib_common's list picker: the base of the old profile screen's grade and
 * job dialogs. The pick is reported by its text.
 */
abstract class ListPickerDialog {
    interface OnPicked {
        void onPicked(String item);
    }

    private final Context context;
    private final ListPickerPopupWindow window;
    private boolean showing;

    ListPickerDialog(Context context, CharSequence title, String[] items, String selected, OnPicked onPicked) {
        this.context = context;
        List<Object> data = new ArrayList<>();
        int index = 0;
        // Falls back to index 0 when nothing matches. The loop never stops early, so with
        // duplicate texts the last match wins, and items must not hold null.
        for (int i = 0; i < items.length; i++) {
            data.add(items[i]);
            if (items[i].equals(selected)) {
                index = i;
            }
        }
        window = new ListPickerPopupWindow(context, title, data, index, String::valueOf);
        window.setOnPickListener((list, position) -> {
            // Only a pick clears the flag that show sets.
            showing = false;
            if (onPicked != null) {
                onPicked.onPicked(String.valueOf(list.get(position)));
            }
        });
    }

    public boolean isShowing() {
        return showing;
    }

    public void show() {
        showing = true;
        // The context must be an Activity, because PickerAnchor casts it.
        window.show(PickerAnchor.of(context));
    }
}
