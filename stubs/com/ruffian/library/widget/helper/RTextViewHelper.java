// Stand-in for RWidgetHelper's RTextViewHelper (library not served here): adds state text colours and a state icon.
package com.ruffian.library.widget.helper;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.util.AttributeSet;
import android.widget.TextView;

import com.bralatec.flo_app.R;

/**
 * The background part is RBaseHelper's. On top, text colours per state (normal, pressed, unable,
 * selected, checked) become a ColorStateList, and icons per state become a StateListDrawable shown
 * as a compound drawable on one side (left, top, right or bottom) at icon_width x icon_height.
 */
public class RTextViewHelper extends RBaseHelper {

    public static final int ICON_DIR_LEFT = 1;
    public static final int ICON_DIR_TOP = 2;
    public static final int ICON_DIR_RIGHT = 3;
    public static final int ICON_DIR_BOTTOM = 4;

    private final TextView mTextView;
    private final Integer[] mTextColor = new Integer[STATES];
    private final Drawable[] mIcon = new Drawable[STATES];
    private int mIconWidth;
    private int mIconHeight;
    private int mIconDirection = ICON_DIR_LEFT;

    public RTextViewHelper(Context context, TextView view, AttributeSet attrs) {
        super(context, view, attrs);
        mTextView = view;
        if (attrs != null) {
            readAttributes(context, attrs);
        }
    }

    private void readAttributes(Context context, AttributeSet attrs) {
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.RTextView);
        try {
            readTextColor(a, NORMAL, R.styleable.RTextView_text_color_normal);
            readTextColor(a, PRESSED, R.styleable.RTextView_text_color_pressed);
            readTextColor(a, UNABLE, R.styleable.RTextView_text_color_unable);
            readTextColor(a, SELECTED, R.styleable.RTextView_text_color_selected);
            readTextColor(a, CHECKED, R.styleable.RTextView_text_color_checked);
            mIcon[NORMAL] = a.getDrawable(R.styleable.RTextView_icon_src_normal);
            mIcon[PRESSED] = a.getDrawable(R.styleable.RTextView_icon_src_pressed);
            mIcon[UNABLE] = a.getDrawable(R.styleable.RTextView_icon_src_unable);
            mIcon[SELECTED] = a.getDrawable(R.styleable.RTextView_icon_src_selected);
            mIcon[CHECKED] = a.getDrawable(R.styleable.RTextView_icon_src_checked);
            mIconWidth = a.getDimensionPixelSize(R.styleable.RTextView_icon_width, 0);
            mIconHeight = a.getDimensionPixelSize(R.styleable.RTextView_icon_height, 0);
            mIconDirection = a.getInt(R.styleable.RTextView_icon_direction, ICON_DIR_LEFT);
        } finally {
            a.recycle();
        }
        if (hasAny(mTextColor)) {
            applyTextColor();
        }
        if (hasAny(mIcon)) {
            applyIcon();
        }
    }

    private void readTextColor(TypedArray a, int state, int index) {
        if (a.hasValue(index)) {
            mTextColor[state] = a.getColor(index, 0);
        }
    }

    // ---- text colours ----

    public void setTextColorNormal(int color) { setTextColor(NORMAL, color); }
    public void setTextColorPressed(int color) { setTextColor(PRESSED, color); }
    public void setTextColorUnable(int color) { setTextColor(UNABLE, color); }
    public void setTextColorSelected(int color) { setTextColor(SELECTED, color); }
    public void setTextColorChecked(int color) { setTextColor(CHECKED, color); }

    public int getTextColorNormal() { return textColor(NORMAL); }
    public int getTextColorPressed() { return textColor(PRESSED); }
    public int getTextColorUnable() { return textColor(UNABLE); }
    public int getTextColorSelected() { return textColor(SELECTED); }
    public int getTextColorChecked() { return textColor(CHECKED); }

    private void setTextColor(int state, int color) {
        mTextColor[state] = color;
        applyTextColor();
    }

    private int textColor(int state) {
        if (mTextColor[NORMAL] == null) {
            mTextColor[NORMAL] = mTextView.getCurrentTextColor();
        }
        return mTextColor[resolve(mTextColor, state)];
    }

    private void applyTextColor() {
        int[] colors = new int[STATE_SETS.length];
        for (int i = 0; i < STATE_SETS.length; i++) {
            colors[i] = textColor(STATE_ORDER[i]);
        }
        mTextView.setTextColor(new ColorStateList(STATE_SETS, colors));
    }

    // ---- icon ----

    public void setIconNormal(Drawable icon) { setIcon(NORMAL, icon); }
    public void setIconPressed(Drawable icon) { setIcon(PRESSED, icon); }
    public void setIconUnable(Drawable icon) { setIcon(UNABLE, icon); }
    public void setIconSelected(Drawable icon) { setIcon(SELECTED, icon); }
    public void setIconChecked(Drawable icon) { setIcon(CHECKED, icon); }

    public Drawable getIconNormal() { return mIcon[NORMAL]; }

    public void setIconSize(int width, int height) {
        mIconWidth = width;
        mIconHeight = height;
        applyIcon();
    }

    public void setIconDirection(int direction) {
        mIconDirection = direction;
        applyIcon();
    }

    private void setIcon(int state, Drawable icon) {
        mIcon[state] = icon;
        applyIcon();
    }

    private void applyIcon() {
        Drawable icon = null;
        if (hasAny(mIcon)) {
            StateListDrawable states = new StateListDrawable();
            for (int i = 0; i < STATE_SETS.length; i++) {
                Drawable d = mIcon[resolve(mIcon, STATE_ORDER[i])];
                if (d != null) {
                    states.addState(STATE_SETS[i], d);
                }
            }
            Drawable first = mIcon[NORMAL] != null ? mIcon[NORMAL] : firstIcon();
            int width = mIconWidth > 0 ? mIconWidth : Math.max(first.getIntrinsicWidth(), 0);
            int height = mIconHeight > 0 ? mIconHeight : Math.max(first.getIntrinsicHeight(), 0);
            states.setBounds(0, 0, width, height);
            icon = states;
        }
        Drawable[] d = new Drawable[4];
        d[Math.max(0, Math.min(3, mIconDirection - 1))] = icon;
        mTextView.setCompoundDrawables(d[0], d[1], d[2], d[3]);
    }

    private Drawable firstIcon() {
        for (Drawable d : mIcon) {
            if (d != null) {
                return d;
            }
        }
        return null;
    }

    private static boolean hasAny(Object[] values) {
        for (Object value : values) {
            if (value != null) {
                return true;
            }
        }
        return false;
    }
}
