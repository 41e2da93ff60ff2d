// Stand-in for RWidgetHelper's RBaseHelper (library not served here): state backgrounds, borders and corners of an R* view.
package com.ruffian.library.widget.helper;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import com.bralatec.flo_app.R;

/**
 * Keeps per-state background colours (or gradients, or drawables), border widths and colours and
 * corner radii, and draws them on the view as a StateListDrawable of GradientDrawables. States are
 * normal, pressed, unable (disabled), selected and checked. A state left unset falls back: pressed
 * and unable to normal, selected to pressed, checked to selected. Nothing touches the view's
 * background until an attribute or a setter configures the helper.
 */
public class RBaseHelper {

    protected static final int NORMAL = 0;
    protected static final int PRESSED = 1;
    protected static final int UNABLE = 2;
    protected static final int SELECTED = 3;
    protected static final int CHECKED = 4;
    protected static final int STATES = 5;

    /** Drawable state sets, in the order the StateListDrawable matches them (first match wins). */
    protected static final int[][] STATE_SETS = {
            {-android.R.attr.state_enabled},
            {android.R.attr.state_pressed},
            {android.R.attr.state_checked},
            {android.R.attr.state_selected},
            {}
    };
    /** The state index each entry of STATE_SETS stands for. */
    protected static final int[] STATE_ORDER = {UNABLE, PRESSED, CHECKED, SELECTED, NORMAL};

    private static final GradientDrawable.Orientation[] ORIENTATIONS = GradientDrawable.Orientation.values();

    protected final Context mContext;
    protected final View mView;

    private final Integer[] mBackgroundColor = new Integer[STATES];
    private final int[][] mBackgroundColors = new int[STATES][];
    private final Drawable[] mBackgroundDrawable = new Drawable[STATES];
    private final Integer[] mBorderColor = new Integer[STATES];
    private final Integer[] mBorderWidth = new Integer[STATES];

    private float mCornerRadius = 0;
    private float mCornerTopLeft = -1;
    private float mCornerTopRight = -1;
    private float mCornerBottomLeft = -1;
    private float mCornerBottomRight = -1;
    private float mBorderDashWidth = 0;
    private float mBorderDashGap = 0;
    private GradientDrawable.Orientation mGradientOrientation = GradientDrawable.Orientation.LEFT_RIGHT;
    private boolean mClipLayout;
    private boolean mConfigured;

    public RBaseHelper(Context context, View view, AttributeSet attrs) {
        mContext = context;
        mView = view;
        readAttributes(context, attrs);
        if (mConfigured) {
            applyBackground();
        }
    }

    private void readAttributes(Context context, AttributeSet attrs) {
        if (attrs == null) {
            return;
        }
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.RBaseView);
        try {
            if (a.getIndexCount() == 0) {
                return;
            }
            mConfigured = true;
            mCornerRadius = a.getDimension(R.styleable.RBaseView_corner_radius, 0);
            mCornerTopLeft = a.getDimension(R.styleable.RBaseView_corner_radius_top_left, -1);
            mCornerTopRight = a.getDimension(R.styleable.RBaseView_corner_radius_top_right, -1);
            mCornerBottomLeft = a.getDimension(R.styleable.RBaseView_corner_radius_bottom_left, -1);
            mCornerBottomRight = a.getDimension(R.styleable.RBaseView_corner_radius_bottom_right, -1);
            mBorderDashWidth = a.getDimension(R.styleable.RBaseView_border_dash_width, 0);
            mBorderDashGap = a.getDimension(R.styleable.RBaseView_border_dash_gap, 0);
            readBorder(a, NORMAL, R.styleable.RBaseView_border_width_normal, R.styleable.RBaseView_border_color_normal);
            readBorder(a, PRESSED, R.styleable.RBaseView_border_width_pressed, R.styleable.RBaseView_border_color_pressed);
            readBorder(a, UNABLE, R.styleable.RBaseView_border_width_unable, R.styleable.RBaseView_border_color_unable);
            readBorder(a, SELECTED, R.styleable.RBaseView_border_width_selected, R.styleable.RBaseView_border_color_selected);
            readBorder(a, CHECKED, R.styleable.RBaseView_border_width_checked, R.styleable.RBaseView_border_color_checked);
            readBackground(a, NORMAL, R.styleable.RBaseView_background_normal);
            readBackground(a, PRESSED, R.styleable.RBaseView_background_pressed);
            readBackground(a, UNABLE, R.styleable.RBaseView_background_unable);
            readBackground(a, SELECTED, R.styleable.RBaseView_background_selected);
            readBackground(a, CHECKED, R.styleable.RBaseView_background_checked);
            int orientation = a.getInt(R.styleable.RBaseView_gradient_orientation, -1);
            if (orientation >= 0 && orientation < ORIENTATIONS.length) {
                mGradientOrientation = ORIENTATIONS[orientation];
            }
            mClipLayout = a.getBoolean(R.styleable.RBaseView_clip_layout, false);
        } finally {
            a.recycle();
        }
    }

    private void readBorder(TypedArray a, int state, int widthIndex, int colorIndex) {
        if (a.hasValue(widthIndex)) {
            mBorderWidth[state] = a.getDimensionPixelSize(widthIndex, 0);
        }
        if (a.hasValue(colorIndex)) {
            mBorderColor[state] = a.getColor(colorIndex, 0);
        }
    }

    /** A background attribute holds a colour, an integer-array of gradient colours or a drawable. */
    private void readBackground(TypedArray a, int state, int index) {
        TypedValue value = a.peekValue(index);
        if (value == null) {
            return;
        }
        if (value.type >= TypedValue.TYPE_FIRST_COLOR_INT && value.type <= TypedValue.TYPE_LAST_COLOR_INT) {
            mBackgroundColor[state] = value.data;
            return;
        }
        int resId = a.getResourceId(index, 0);
        if (resId == 0) {
            return;
        }
        String type = mContext.getResources().getResourceTypeName(resId);
        if ("array".equals(type)) {
            mBackgroundColors[state] = mContext.getResources().getIntArray(resId);
        } else if ("color".equals(type) && a.getColorStateList(index) != null) {
            mBackgroundColor[state] = a.getColor(index, 0);
        } else {
            mBackgroundDrawable[state] = a.getDrawable(index);
        }
    }

    // ---- backgrounds ----

    public void setBackgroundColorNormal(int color) { setBackgroundColor(NORMAL, color); }
    public void setBackgroundColorPressed(int color) { setBackgroundColor(PRESSED, color); }
    public void setBackgroundColorUnable(int color) { setBackgroundColor(UNABLE, color); }
    public void setBackgroundColorSelected(int color) { setBackgroundColor(SELECTED, color); }
    public void setBackgroundColorChecked(int color) { setBackgroundColor(CHECKED, color); }

    public int getBackgroundColorNormal() { return stateValue(mBackgroundColor, NORMAL); }
    public int getBackgroundColorPressed() { return stateValue(mBackgroundColor, PRESSED); }
    public int getBackgroundColorUnable() { return stateValue(mBackgroundColor, UNABLE); }
    public int getBackgroundColorSelected() { return stateValue(mBackgroundColor, SELECTED); }
    public int getBackgroundColorChecked() { return stateValue(mBackgroundColor, CHECKED); }

    public void setBackgroundColorNormalArray(int[] colors) { setBackgroundColors(NORMAL, colors); }
    public void setBackgroundColorPressedArray(int[] colors) { setBackgroundColors(PRESSED, colors); }
    public void setBackgroundColorUnableArray(int[] colors) { setBackgroundColors(UNABLE, colors); }
    public void setBackgroundColorSelectedArray(int[] colors) { setBackgroundColors(SELECTED, colors); }
    public void setBackgroundColorCheckedArray(int[] colors) { setBackgroundColors(CHECKED, colors); }

    public int[] getBackgroundColorNormalArray() { return mBackgroundColors[NORMAL]; }
    public int[] getBackgroundColorPressedArray() { return mBackgroundColors[PRESSED]; }

    public void setBackgroundDrawableNormal(Drawable drawable) { setBackgroundDrawable(NORMAL, drawable); }
    public void setBackgroundDrawablePressed(Drawable drawable) { setBackgroundDrawable(PRESSED, drawable); }
    public void setBackgroundDrawableUnable(Drawable drawable) { setBackgroundDrawable(UNABLE, drawable); }
    public void setBackgroundDrawableSelected(Drawable drawable) { setBackgroundDrawable(SELECTED, drawable); }
    public void setBackgroundDrawableChecked(Drawable drawable) { setBackgroundDrawable(CHECKED, drawable); }

    public void setGradientOrientation(GradientDrawable.Orientation orientation) {
        mGradientOrientation = orientation;
        changed();
    }

    private void setBackgroundColor(int state, int color) {
        mBackgroundColor[state] = color;
        mBackgroundColors[state] = null;
        mBackgroundDrawable[state] = null;
        changed();
    }

    private void setBackgroundColors(int state, int[] colors) {
        mBackgroundColors[state] = colors;
        mBackgroundColor[state] = null;
        mBackgroundDrawable[state] = null;
        changed();
    }

    private void setBackgroundDrawable(int state, Drawable drawable) {
        mBackgroundDrawable[state] = drawable;
        mBackgroundColor[state] = null;
        mBackgroundColors[state] = null;
        changed();
    }

    // ---- borders ----

    public void setBorderColorNormal(int color) { setBorderColor(NORMAL, color); }
    public void setBorderColorPressed(int color) { setBorderColor(PRESSED, color); }
    public void setBorderColorUnable(int color) { setBorderColor(UNABLE, color); }
    public void setBorderColorSelected(int color) { setBorderColor(SELECTED, color); }
    public void setBorderColorChecked(int color) { setBorderColor(CHECKED, color); }

    public int getBorderColorNormal() { return stateValue(mBorderColor, NORMAL); }
    public int getBorderColorPressed() { return stateValue(mBorderColor, PRESSED); }
    public int getBorderColorUnable() { return stateValue(mBorderColor, UNABLE); }
    public int getBorderColorSelected() { return stateValue(mBorderColor, SELECTED); }
    public int getBorderColorChecked() { return stateValue(mBorderColor, CHECKED); }

    public void setBorderWidthNormal(int width) { setBorderWidth(NORMAL, width); }
    public void setBorderWidthPressed(int width) { setBorderWidth(PRESSED, width); }
    public void setBorderWidthUnable(int width) { setBorderWidth(UNABLE, width); }
    public void setBorderWidthSelected(int width) { setBorderWidth(SELECTED, width); }
    public void setBorderWidthChecked(int width) { setBorderWidth(CHECKED, width); }

    public int getBorderWidthNormal() { return stateValue(mBorderWidth, NORMAL); }
    public int getBorderWidthPressed() { return stateValue(mBorderWidth, PRESSED); }
    public int getBorderWidthUnable() { return stateValue(mBorderWidth, UNABLE); }
    public int getBorderWidthSelected() { return stateValue(mBorderWidth, SELECTED); }
    public int getBorderWidthChecked() { return stateValue(mBorderWidth, CHECKED); }

    public void setBorderDashWidth(float dashWidth) {
        mBorderDashWidth = dashWidth;
        changed();
    }

    public void setBorderDashGap(float dashGap) {
        mBorderDashGap = dashGap;
        changed();
    }

    private void setBorderColor(int state, int color) {
        mBorderColor[state] = color;
        changed();
    }

    private void setBorderWidth(int state, int width) {
        mBorderWidth[state] = width;
        changed();
    }

    // ---- corners ----

    public void setCornerRadius(float radius) {
        mCornerRadius = radius;
        mCornerTopLeft = mCornerTopRight = mCornerBottomLeft = mCornerBottomRight = -1;
        changed();
    }

    public void setCornerRadius(float topLeft, float topRight, float bottomRight, float bottomLeft) {
        mCornerTopLeft = topLeft;
        mCornerTopRight = topRight;
        mCornerBottomRight = bottomRight;
        mCornerBottomLeft = bottomLeft;
        changed();
    }

    public void setCornerRadiusTopLeft(float radius) { mCornerTopLeft = radius; changed(); }
    public void setCornerRadiusTopRight(float radius) { mCornerTopRight = radius; changed(); }
    public void setCornerRadiusBottomLeft(float radius) { mCornerBottomLeft = radius; changed(); }
    public void setCornerRadiusBottomRight(float radius) { mCornerBottomRight = radius; changed(); }

    public float getCornerRadius() { return mCornerRadius; }
    public float getCornerRadiusTopLeft() { return corner(mCornerTopLeft); }
    public float getCornerRadiusTopRight() { return corner(mCornerTopRight); }
    public float getCornerRadiusBottomLeft() { return corner(mCornerBottomLeft); }
    public float getCornerRadiusBottomRight() { return corner(mCornerBottomRight); }

    public void setClipLayout(boolean clipLayout) {
        mClipLayout = clipLayout;
        mView.invalidate();
    }

    public boolean isClipLayout() { return mClipLayout; }

    /** The radii in GradientDrawable order: top-left, top-right, bottom-right, bottom-left (x, y each). */
    public float[] getCornerRadii() {
        float tl = corner(mCornerTopLeft);
        float tr = corner(mCornerTopRight);
        float br = corner(mCornerBottomRight);
        float bl = corner(mCornerBottomLeft);
        return new float[]{tl, tl, tr, tr, br, br, bl, bl};
    }

    /**
     * Clips the canvas to the rounded outline when clip_layout is on. Returns the save count to
     * restore after the children are drawn.
     */
    public int clipChildren(Canvas canvas) {
        int count = canvas.save();
        if (mClipLayout && mView.getWidth() > 0 && mView.getHeight() > 0) {
            Path path = new Path();
            path.addRoundRect(new RectF(0, 0, mView.getWidth(), mView.getHeight()), getCornerRadii(), Path.Direction.CW);
            canvas.clipPath(path);
        }
        return count;
    }

    // ---- drawing ----

    private float corner(float value) {
        return value >= 0 ? value : mCornerRadius;
    }

    private static int stateValue(Integer[] values, int state) {
        Integer value = values[resolve(values, state)];
        return value == null ? 0 : value;
    }

    /** The state whose value stands for the given state, following the fallbacks. */
    protected static int resolve(Object[] values, int state) {
        int current = state;
        while (values[current] == null && current != NORMAL) {
            current = fallback(current);
        }
        return current;
    }

    protected static int fallback(int state) {
        switch (state) {
            case CHECKED:
                return SELECTED;
            case SELECTED:
                return PRESSED;
            default:
                return NORMAL;
        }
    }

    private boolean hasBackground(int state) {
        return mBackgroundColor[state] != null || mBackgroundColors[state] != null || mBackgroundDrawable[state] != null;
    }

    private int backgroundState(int state) {
        int current = state;
        while (!hasBackground(current) && current != NORMAL) {
            current = fallback(current);
        }
        return current;
    }

    private Drawable createStateDrawable(int state) {
        int bgState = backgroundState(state);
        if (mBackgroundDrawable[bgState] != null) {
            Drawable.ConstantState constantState = mBackgroundDrawable[bgState].getConstantState();
            return constantState != null ? constantState.newDrawable().mutate() : mBackgroundDrawable[bgState];
        }
        GradientDrawable drawable = new GradientDrawable();
        if (mBackgroundColors[bgState] != null) {
            drawable.setOrientation(mGradientOrientation);
            drawable.setColors(mBackgroundColors[bgState]);
        } else {
            Integer color = mBackgroundColor[bgState];
            drawable.setColor(color == null ? 0 : color);
        }
        drawable.setCornerRadii(getCornerRadii());
        int borderWidth = stateValue(mBorderWidth, state);
        if (borderWidth > 0) {
            drawable.setStroke(borderWidth, stateValue(mBorderColor, state), mBorderDashWidth, mBorderDashGap);
        }
        return drawable;
    }

    /** Builds the state background and sets it on the view. */
    protected void applyBackground() {
        StateListDrawable background = new StateListDrawable();
        for (int i = 0; i < STATE_SETS.length; i++) {
            background.addState(STATE_SETS[i], createStateDrawable(STATE_ORDER[i]));
        }
        mView.setBackground(background);
    }

    private void changed() {
        mConfigured = true;
        applyBackground();
        mView.invalidate();
    }
}
