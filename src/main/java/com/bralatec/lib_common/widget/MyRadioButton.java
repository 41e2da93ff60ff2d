/*
 * Lets a click uncheck a RadioButton as well as check it.
 */
package com.bralatec.lib_common.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatRadioButton;

/**
 * A RadioButton that a click also unchecks.
 */
public class MyRadioButton extends AppCompatRadioButton {

    public MyRadioButton(Context context) {
        super(context);
    }

    public MyRadioButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyRadioButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * A click calls toggle, and RadioButton's own toggle only checks, so flipping the state here
     * makes a second tap clear the button.
     */
    @Override
    public void toggle() {
        setChecked(!isChecked());
    }
}
