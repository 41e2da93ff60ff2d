/*
 * Puts a clear icon in the right compound drawable slot of an EditText and empties the text when
 * that area is tapped. When the clearIcon attribute is set, init installs this object as the
 * view's own touch listener and text watcher. onTouch handles taps on the icon and forwards other
 * touches to any listener given through setOnTouchListener. The icon shows only while the view is
 * focused and holds text, unless clearIconAlwaysVisible is set.
 */
package com.bralatec.lib_common.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.core.graphics.drawable.DrawableCompat;

import com.bralatec.lib_common.R;

@SuppressWarnings({"unused", "UnusedAssignment"})
public class ClearEditText extends AppCompatEditText implements View.OnTouchListener, View.OnFocusChangeListener, TextWatcher {

    // False, so each check on it lets the unfocused case hide the icon.
    private static final boolean OVERRIDE_ON_FOCUS_CHANGE_LISTENER = false;

    private View.OnTouchListener mOnTouchListener;

    private View.OnFocusChangeListener mOnFocusChangeListener;

    private OnClearListener mOnClearListener;
    private OnClearListenerV2 mOnClearListenerV2;

    // Stays null when no clearIcon attribute is given, which leaves every icon feature off.
    private Drawable mClearTextIcon;

    private boolean mClearIconAlwaysVisible;

    // Optional view that tracks the text: VISIBLE while there is text, INVISIBLE when the text is
    // empty, so it keeps its layout space.
    private View mOutTransformationView;

    public ClearEditText(final Context context) {
        super(context);
        init(context, null);
    }

    public ClearEditText(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public ClearEditText(final Context context, final AttributeSet attrs, final int defStyle) {
        super(context, attrs, defStyle);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.ClearEditText);
        Drawable clearIcon = a.getDrawable(R.styleable.ClearEditText_clearIcon);
        // Without an icon, init returns before registering the touch listener and the text
        // watcher.
        if (null == clearIcon) {
            a.recycle();
            return;
        }
        // By default the icon is wrapped and tinted with the current hint text color.
        if (a.getBoolean(R.styleable.ClearEditText_tintThemeColor, true)) {
            clearIcon = DrawableCompat.wrap(clearIcon);
            DrawableCompat.setTint(clearIcon, getCurrentHintTextColor());
        }
        mClearIconAlwaysVisible = a.getBoolean(R.styleable.ClearEditText_clearIconAlwaysVisible, false);
        a.recycle();

        mClearTextIcon = clearIcon;
        // Both bounds use the intrinsic height, which makes the icon square; the hit area in
        // onTouch uses the intrinsic width.
        mClearTextIcon.setBounds(0, 0, mClearTextIcon.getIntrinsicHeight(), mClearTextIcon.getIntrinsicHeight());
        setClearIconVisible(false);
        // Calls super directly, because once the icon is set this class's setOnTouchListener only
        // stores the listener.
        super.setOnTouchListener(this);
        addTextChangedListener(this);
    }

    @Override
    protected void onFocusChanged(boolean focused, int direction, Rect previouslyFocusedRect) {
        super.onFocusChanged(focused, direction, previouslyFocusedRect);

        if (focused) {
            setClearIconVisible(getText().length() > 0);
        } else if (!OVERRIDE_ON_FOCUS_CHANGE_LISTENER) {
            setClearIconVisible(false);
        }
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
    }

    /**
     * 设置清除按钮被点击的监听器
     *
     * @param l The listener will be notified
     */
    public void setOnClearListener(final OnClearListenerV2 l) {
        mOnClearListenerV2 = l;
    }

    public void setOnClearListener(final OnClearListener l) {
        mOnClearListener = l;
    }

    @Override
    public void setOnFocusChangeListener(final View.OnFocusChangeListener l) {
        super.setOnFocusChangeListener(l);
    }

    @Override
    public View.OnFocusChangeListener getOnFocusChangeListener() {
        return super.getOnFocusChangeListener();
    }

    /**
     * 不建议使用，事件的处理已经交由ClearEditText自己处理
     *
     * @param l The listener that will be called when the user clicks or touches the view.
     */
    @Override
    public void setOnTouchListener(final View.OnTouchListener l) {
        // With an icon, this object is already the view's touch listener and calls l itself from
        // onTouch; without one, l is installed directly.
        mOnTouchListener = l;
        if (mClearTextIcon == null) {
            super.setOnTouchListener(l);
        }
    }

    @Override
    public void onFocusChange(final View v, final boolean hasFocus) {
        if (hasFocus) {
            setClearIconVisible(getText().length() > 0);
        } else {
            if (!OVERRIDE_ON_FOCUS_CHANGE_LISTENER) {
                setClearIconVisible(false);
            }
        }

        if (null != mOnFocusChangeListener) {
            mOnFocusChangeListener.onFocusChange(v, hasFocus);
        }
    }

    @Override
    public boolean onTouch(final View v, final MotionEvent event) {
        final int x = (int) event.getX();
        // Hit test: x must fall in the strip one intrinsic icon width inside the right padding.
        // For example, width 600, padding 20 and icon 48 give x > 532.
        if (mClearTextIcon.isVisible() && x > getWidth() - getPaddingRight() - mClearTextIcon.getIntrinsicWidth()) {
            if (event.getAction() == MotionEvent.ACTION_UP) {
                // The V2 listener is called before clearing, so it still sees the old text; the
                // plain listener is called after the text is emptied.
                if (mOnClearListenerV2 != null) {
                    mOnClearListenerV2.onClear(this, getText());
                }
                setError(null);
                setText("");
                if (mOnClearListener != null) {
                    mOnClearListener.onClear(this);
                }
            }
            // Every event in the icon area is consumed, so down and move events there reach
            // neither the text nor the stored listener; only ACTION_UP clears.
            return true;
        }
        return mOnTouchListener != null && mOnTouchListener.onTouch(v, event);
    }

    @Override
    public void beforeTextChanged(final CharSequence s, final int start, final int count, final int after) {

    }

    @Override
    public final void onTextChanged(final CharSequence s, final int start, final int before, final int count) {

        if (isFocused()) {
            setClearIconVisible(s.length() > 0);
        } else if (!OVERRIDE_ON_FOCUS_CHANGE_LISTENER) {
            setClearIconVisible(false);
        }

        if (mOutTransformationView != null) {
            if (s.length() <= 0) {
                mOutTransformationView.setVisibility(INVISIBLE);
            } else {
                mOutTransformationView.setVisibility(VISIBLE);
            }
        }
    }

    @Override
    public void afterTextChanged(final Editable s) {
    }

    public void setOutTransformationView(View v) {
        mOutTransformationView = v;
        if (v != null) {
            if (null != getText() && getText().length() > 0) {
                mOutTransformationView.setVisibility(VISIBLE);
            } else {
                mOutTransformationView.setVisibility(INVISIBLE);
            }
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
    }

    // Hiding sets alpha to 0 rather than removing the drawable, so the right compound slot and the
    // text padding it reserves stay in place.
    private void setClearIconVisible(boolean visible) {
        if (mClearTextIcon == null) {
            return;
        }
        if (mClearIconAlwaysVisible) {
            visible = true;
        }
        try {
            mClearTextIcon.setVisible(visible, false);

            // mutate keeps the alpha change from reaching other drawables that share this one's
            // state.
            mClearTextIcon.mutate().setAlpha(visible ? 255 : 0);

            final Drawable[] compoundDrawables = getCompoundDrawables();
            // Sets the drawables again with only the right one replaced, keeping any left, top and
            // bottom drawables.
            setCompoundDrawables(compoundDrawables[0], compoundDrawables[1], mClearTextIcon, compoundDrawables[3]);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public interface OnClearListener {
        void onClear(final View v);
    }

    public interface OnClearListenerV2 {
        void onClear(final View v, CharSequence current);
    }
}
