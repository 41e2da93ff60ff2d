package com.bralatec.flo_app.home.view;

import android.app.Activity;
import android.content.Context;
import android.view.View;

/**
 * Where the old screens' picker dialogs show their wheel sheet (lib_common's picker popup windows):
 * at the bottom of the activity's window.
 */
final class PickerAnchor {
    private PickerAnchor() {
    }

    static View of(Context context) {
        return ((Activity) context).getWindow().getDecorView();
    }
}
