/*
 * Remembers the text size each string ends up drawn at, in a map supplied by the caller, and
 * reapplies that size when the same text is set again. On the first draw with a positive size, it
 * turns off auto-sizing, fixes the current size in pixels and records it under the text. setText
 * looks the new text up and applies a stored positive size. Nothing is recorded or restored until
 * setTextSizeContainer supplies the map.
 */
package com.bralatec.module_study.view;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;

import java.util.Map;

public class MyTextView extends AppCompatTextView {

    /**
     * Keyed by the text's string form; views given the same map share sizes for identical strings.
     */
    private Map<String, Float> mSizeContainer;
    private float mTextSize = 0;
    /**
     * Set after the first capture and never reset, so later text changes are not recorded by this
     * view.
     */
    private boolean mInitialized;

    public MyTextView(Context context) {
        super(context);
    }

    public MyTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setTextSizeContainer(Map<String, Float> container) {
        this.mSizeContainer = container;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float defaultTextSize = this.mTextSize;
        float textSize = getTextSize();
        // mTextSize is never reassigned and stays 0, so this runs on the first draw whose size is
        // positive.
        if (textSize > 0 && textSize != defaultTextSize && !mInitialized) {
            // Auto-sizing is switched off before the size is fixed, so the size it produced
            // becomes a plain fixed size.
            setAutoSizeTextTypeWithDefaults(TextView.AUTO_SIZE_TEXT_TYPE_NONE);
            setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
            if (mSizeContainer != null) {
                mSizeContainer.put(getText().toString(), getTextSize());
            }
            mInitialized = true;
        }
    }

    @Override
    public void setText(CharSequence text, BufferType type) {
        super.setText(text, type);

        if (mSizeContainer != null) {
            // Looked up after super.setText so getText holds the new content; a missing or zero
            // entry leaves the size unchanged.
            Float savedTextSize = mSizeContainer.get(getText().toString());
            if (savedTextSize != null && savedTextSize > 0) {
                setTextSize(TypedValue.COMPLEX_UNIT_PX, savedTextSize);
            }
        }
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
