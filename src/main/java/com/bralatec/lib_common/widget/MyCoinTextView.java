/*
 * Sets a text and lowers its size in dp as the text gets longer; the overridden sizing methods
 * only forward to AppCompatTextView.
 */
package com.bralatec.lib_common.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;

import androidx.appcompat.widget.AppCompatTextView;

public class MyCoinTextView extends AppCompatTextView {
    public MyCoinTextView(Context context) {
        super(context);
    }

    public MyCoinTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyCoinTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }


    /**
     * text must not be null, because its length is read first. The first threshold the length
     * exceeds picks the size: "12345" has 5 characters, passes > 4 and gets 20dp, while 21 or more
     * characters get 8dp and 0 to 2 characters get 24dp.
     */
    public void setTextAndSize(String text) {

        int size = 0;
        int textLength = text.length();
        if (textLength > 20) {
            size = 8;
        } else if (textLength > 15) {
            size = 10;
        } else if (textLength > 10) {
            size = 12;
        } else if (textLength > 8) {
            size = 15;
        } else if (textLength > 6) {
            size = 18;
        } else if (textLength > 4) {
            size = 20;
        } else if (textLength > 2) {
            size = 22;
        } else {
            size = 24;
        }

        // The size is applied before the text and in dp rather than the default sp, so the
        // font-scale setting does not enlarge it.
        this.setTextSize(TypedValue.COMPLEX_UNIT_DIP, size);
        this.setText(text);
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
    public void setAutoSizeTextTypeUniformWithConfiguration(int autoSizeMinTextSize, int autoSizeMaxTextSize,
            int autoSizeStepGranularity, int unit) throws IllegalArgumentException {
        super.setAutoSizeTextTypeUniformWithConfiguration(autoSizeMinTextSize, autoSizeMaxTextSize,
                autoSizeStepGranularity, unit);
    }

    @Override
    public void setAutoSizeTextTypeWithDefaults(int autoSizeTextType) {
        super.setAutoSizeTextTypeWithDefaults(autoSizeTextType);
    }
}
