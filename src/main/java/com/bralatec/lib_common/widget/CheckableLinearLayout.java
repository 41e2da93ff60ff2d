/*
 * Lays out children as a LinearLayout that can be checked like a radio button and whose height
 * follows its width. Checked state, toggling, listeners, drawable state and saved state are
 * delegated to one RadioGroupEx.CheckableHelper bound to this view. onMeasure measures normally,
 * then measures again with exact specs when width times the ratio differs from the measured
 * height.
 */
package com.bralatec.lib_common.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Checkable;
import android.widget.LinearLayout;

import com.bralatec.lib_common.R;

public class CheckableLinearLayout extends LinearLayout implements Checkable, RadioGroupEx.CheckableLayout {

    private RadioGroupEx.CheckableHelper mHelper;

    /**
     * Height-to-width ratio. This initializer runs after the superclass constructor, and init then
     * overwrites the value with the h_Ratio attribute. A value of 0 or less turns ratio sizing
     * off.
     */
    private float mHeightRatio = 1.0f;

    /**
     * Hook handed to the helper through setOnCheckerInterceptor; the helper decides what the
     * returned boolean does.
     */
    public interface OnCheckerInterceptor {
        boolean onInterceptClick(View view);
    }

    public CheckableLinearLayout(Context context) {
        super(context);
        init(context, null);
    }

    public CheckableLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public CheckableLinearLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context, attrs);
    }

    public CheckableLinearLayout(Context context, AttributeSet attrs, int defStyle, int defStyleRes) {
        super(context, attrs, defStyle, defStyleRes);
        init(context, attrs);
    }

    /**
     * onCreateDrawableState can be reached from the superclass constructor before init runs, so
     * those entry points create the helper on demand.
     */
    void createHelperIfNecessary() {
        if (mHelper == null) {
            mHelper = new RadioGroupEx.CheckableHelper<>(this);
        }
    }

    void init(Context context, AttributeSet attrs) {
        createHelperIfNecessary();

        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.SimpleEqualLayout);

        // When the attribute is missing, the default of 1.0 makes the height equal the width.
        mHeightRatio = a.getFloat(R.styleable.SimpleEqualLayout_h_Ratio, 1.0f);

        a.recycle();
    }

    /**
     * 是否作为RadioButton使用
     *
     * @return true 作为RadioButton使用
     */
    public boolean isAsRadioButton() {
        return mHelper.isAsRadioButton();
    }

    /**
     * 设置是否作为RadioButton使用。
     *
     * @param asRadioButton true 作为RadioButton使用
     */
    public void setAsRadioButton(boolean asRadioButton) {
        mHelper.setAsRadioButton(asRadioButton);
    }

    @Override
    public boolean isChecked() {
        return mHelper.isChecked();
    }

    @Override
    public void setChecked(boolean checked) {
        mHelper.setChecked(checked);
    }

    @Override
    public void setOnCheckedChangeWidgetListener(RadioGroupEx.CheckableViewOnCheckedChangeListenerEx listener) {
        mHelper.setOnCheckedChangeWidgetListener(listener);
    }

    @Override
    public void setOnCheckedChangeListener(RadioGroupEx.CheckableViewOnCheckedChangeListenerEx listener) {
        mHelper.setOnCheckedChangeListener(listener);
    }

    @Override
    public CharSequence getText() {
        ViewGroup parent = (ViewGroup) getParent();
        if (parent == null)
            return null;

        // Reports this view's position among its siblings as text, so the third child gives "2". A
        // detached view has no parent and yields null.
        return String.valueOf(parent.indexOfChild(CheckableLinearLayout.this));
    }

    @Override
    public void toggle() {
        mHelper.toggle();
    }

    @Override
    protected int[] onCreateDrawableState(int extraSpace) {
        createHelperIfNecessary();

        // Asks for one slot beyond extraSpace, so the array handed to the helper has spare room;
        // the helper returns the final state array.
        final int[] drawableState = super.onCreateDrawableState(extraSpace + 1);
        return mHelper.onCreateDrawableState(drawableState);
    }

    @Override
    public Parcelable onSaveInstanceState() {
        Parcelable superState = super.onSaveInstanceState();
        // The helper wraps the superclass state. onRestoreInstanceState must unwrap it with
        // getSuperState before passing it to super.
        return mHelper.onSaveInstanceState(superState);
    }

    @Override
    public void onRestoreInstanceState(Parcelable state) {
        super.onRestoreInstanceState(mHelper.getSuperState(state));
        mHelper.onRestoreInstanceState(state);
    }

    public void setOnCheckerInterceptor(OnCheckerInterceptor l) {
        createHelperIfNecessary();

        mHelper.setOnCheckerInterceptor(l);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        int width = getMeasuredWidth();
        ViewGroup.LayoutParams lp = getLayoutParams();

        // Example: a measured width of 301 with ratio 0.5 gives (int) 150.5 = 150. If the first
        // pass already measured 150 high, the second pass is skipped.
        if (mHeightRatio > 0 && width > 0) {
            int h = (int) (width * mHeightRatio);
            //高度未变时无需再次onMeasure
            if (h == getMeasuredHeight()) {
                return;
            }
            lp.height = h;
            //按宽高比再次 Measure
            super.onMeasure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(h, MeasureSpec.EXACTLY));
        }
    }

    /**
     * 设置高宽比（高度 = 宽度 * heightRatio）
     */
    public void setHeightRatio(float heightRatio) {
        // Only a changed value triggers requestLayout, which reruns onMeasure with the new ratio.
        if (heightRatio != mHeightRatio) {
            mHeightRatio = heightRatio;
            requestLayout();
        }
    }
}
