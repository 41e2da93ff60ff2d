/*
 * Turns a FrameLayout of TextViews into one styled text: the first TextView child holds the
 * content and each later visible, non-empty TextView names a keyword to highlight in it. Whenever
 * a child's text changes or a layout is requested, the content is rebuilt as a SpannableString
 * whose matched ranges take the keyword view's current color and text size. If any visible keyword
 * view is clickable, every match becomes a click span that forwards the tap to its keyword view.
 */
package com.bralatec.lib_base.view;

import android.content.Context;
import android.graphics.Color;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.style.CharacterStyle;
import android.text.style.ClickableSpan;
import android.text.style.UpdateAppearance;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public class KeywordLayout extends FrameLayout {

    /**
     * Re-entry guard: setText on the first child fires the text watcher and may request layout,
     * and both call update again.
     */
    boolean mUpdating = false;
    List<TextView> mChildList;

    /**
     * Attached to each TextView child when it is added and removed when it leaves, so a text
     * change in any child rebuilds the content.
     */
    TextWatcher mTextWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            update();
        }
    };

    public KeywordLayout(Context context) {
        super(context);
        init(context, null);
    }

    public KeywordLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public KeywordLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    void init(Context context, AttributeSet attrs) {

    }

    @Override
    public void onViewAdded(View child) {
        super.onViewAdded(child);
        if (child instanceof TextView) {
            ((TextView) child).addTextChangedListener(mTextWatcher);
        }
    }

    @Override
    public void onViewRemoved(View child) {
        super.onViewRemoved(child);
        if (child instanceof TextView) {
            ((TextView) child).removeTextChangedListener(mTextWatcher);
        }
    }

    @Override
    public void requestLayout() {
        // Every layout request, including those raised by the rebuild itself, runs an update.
        super.requestLayout();
        update();
    }

    private void update() {
        if (mUpdating) {
            return;
        }

        mUpdating = true;
        doUpdate();
        mUpdating = false;
    }

    private void doUpdate() {
        List<TextView> cl = mChildList;
        if (cl == null) {
            mChildList = cl = new ArrayList<>();
        } else {
            cl.clear();
        }

        int size = getChildCount();
        for (int i = 0; i < size; i++) {
            View child = getChildAt(i);
            if (child instanceof TextView) {
                cl.add((TextView) child);
            }
        }

        size = cl.size();
        if (size <= 0) {
            return;
        }

        TextView parent = cl.get(0);
        String content = parent.getText().toString();
        if (content.isEmpty()) {
            return;
        }

        // With only the content view, spans left from an earlier rebuild are dropped by resetting
        // plain text, unless the text already is this very String object.
        if (size < 2) {
            if (content != parent.getText()) {
                parent.setText(content);
            }
            return;
        }


        boolean clickable = false;
        // Stops at the first visible clickable keyword view, so clickable is true if any visible
        // keyword view is clickable.
        for (int i = 1; i < size; i++) {
            TextView t = cl.get(i);
            if (t.getVisibility() == GONE) {
                continue;
            }

            clickable = t.isClickable();
            if (clickable) {
                break;
            }
        }

        SpannableString ss = null;

        int flag = Spannable.SPAN_EXCLUSIVE_EXCLUSIVE;

        for (int i = 1; i < size; i++) {
            TextView t = cl.get(i);
            if (t.getVisibility() == GONE) {
                continue;
            }

            String key = t.getText().toString();
            if (key.isEmpty()) {
                continue;
            }

            final int gravity = t.getGravity();

            int start = -1;
            // A TextView's default gravity, top and start, masks to LEFT, so such a keyword
            // matches only at the start of the content; RIGHT matches only at the end, and other
            // values take the first occurrence anywhere.
            switch (gravity & Gravity.HORIZONTAL_GRAVITY_MASK) {
                case Gravity.LEFT: {
                    if (content.startsWith(key)) {
                        start = 0;
                    }
                } break;

                case Gravity.RIGHT: {
                    if (content.endsWith(key)) {
                        // Example: content "Hello world" and key "world" give start 11 - 5 = 6 and
                        // end 11.
                        start = content.length() - key.length();
                    }
                } break;

                case Gravity.CENTER_HORIZONTAL:
                default: {
                    start = content.indexOf(key);
                }
                break;
            }

            if (start < 0) {
                continue;
            }

            int end = start + key.length();

            if (ss == null) {
                ss = new SpannableString(content);
            }

            // Each keyword view adds at most one span, on the first match found for it.
            CharacterStyle sp = clickable ? new ClickSpan(t) : new Span(t);
            ss.setSpan(sp, start, end, flag);
        }

        if (ss != null) {
            parent.setText(ss);
            // LinkMovementMethod is what delivers taps to click spans; a transparent highlight
            // hides the tint on the tapped range.
            parent.setMovementMethod(clickable ? LinkMovementMethod.getInstance() : null);
            parent.setHighlightColor(Color.TRANSPARENT);
        } else if (content != parent.getText()) {
            // No keyword matched, so the content is reset to the plain String, dropping earlier spans.
            parent.setMovementMethod(null);
            parent.setText(content);
        }
    }

    /**
     * Reads color and size from its keyword view each time the span is drawn.
     */
    static class Span extends CharacterStyle implements UpdateAppearance {
        TextView src;

        public Span(TextView src) {
            this.src = src;
        }

        @Override
        public void updateDrawState(TextPaint tp) {
            tp.setColor(src.getCurrentTextColor());
            tp.setTextSize(src.getTextSize());
        }
    }

    static class ClickSpan extends ClickableSpan {
        TextView src;

        public ClickSpan(TextView src) {
            this.src = src;
        }

        @Override
        public void onClick(View widget) {
            src.performClick();

        }

        @Override
        public void updateDrawState(TextPaint ds) {
            ds.setColor(src.getCurrentTextColor());
            ds.setTextSize(src.getTextSize());
        }
    }
}
