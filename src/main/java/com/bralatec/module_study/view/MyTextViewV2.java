/*
 * Picks a text size from the string's length and sets both, so longer labels get smaller text. The
 * remaining overrides only forward to the base class.
 */
package com.bralatec.module_study.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;

import androidx.appcompat.widget.AppCompatTextView;

public class MyTextViewV2 extends AppCompatTextView {

    public MyTextViewV2(Context context) {
        super(context);
    }

    public MyTextViewV2(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyTextViewV2(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Length bands: over 20 characters gives 8 dp, 16 to 20 gives 10, 11 to 15 gives 12, 9 to 10
     * gives 15, 7 to 8 gives 18, 5 to 6 gives 20, 3 to 4 gives 22, and 2 or fewer, empty included,
     * gives 24. For example, a 12-character string gets 12 dp. A null string throws at length().
     */
    public void setTextAndSize(String text) {
        int length = text.length();
        int sizeDp;
        if (length > 20) {
            sizeDp = 8;
        } else if (length > 15) {
            sizeDp = 10;
        } else if (length > 10) {
            sizeDp = 12;
        } else if (length > 8) {
            sizeDp = 15;
        } else if (length > 6) {
            sizeDp = 18;
        } else if (length > 4) {
            sizeDp = 20;
        } else if (length > 2) {
            sizeDp = 22;
        } else {
            sizeDp = 24;
        }

        // The size is applied in dp so it scales with screen density, and it is set before the
        // text.
        setTextSize(TypedValue.COMPLEX_UNIT_DIP, sizeDp);
        setText(text);
    }

    @Override
    public void setTextSize(float size) {
        super.setTextSize(size);
    }

    @Override
    public void setTextSize(int unit, float size) {
        super.setTextSize(unit, size);
    }

    @Override
    public void setAutoSizeTextTypeUniformWithPresetSizes(int[] presetSizes, int unit) throws IllegalArgumentException {
        super.setAutoSizeTextTypeUniformWithPresetSizes(presetSizes, unit);
    }

    @Override
    public void setAutoSizeTextTypeUniformWithConfiguration(int autoSizeMinTextSize, int autoSizeMaxTextSize, int autoSizeStepGranularity, int unit) throws IllegalArgumentException {
        super.setAutoSizeTextTypeUniformWithConfiguration(autoSizeMinTextSize, autoSizeMaxTextSize, autoSizeStepGranularity, unit);
    }

    @Override
    public void setAutoSizeTextTypeWithDefaults(int autoSizeTextType) {
        super.setAutoSizeTextTypeWithDefaults(autoSizeTextType);
    }
}
