/*
 * A clickable text span whose onClick does nothing, so taps on it have no effect.
 */
package com.bralatec.module_search.widget;

import android.text.style.ClickableSpan;
import android.view.View;

import androidx.annotation.NonNull;

public class MyClickSpan extends ClickableSpan {
    @Override
    public void onClick(@NonNull View widget) {
    }
}
