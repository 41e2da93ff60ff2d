package com.bralatec.lib_base.common.notes2.effects;

import android.text.Spannable;
import android.text.Spanned;

import com.bralatec.lib_base.common.notes2.RTEditText;

import java.util.ArrayList;
import java.util.List;

/**
 * A character style of the rich text, held as spans of one kind, with a value of type V. A null
 * value (or false, for on/off styles) removes the style.
 */
public abstract class Effect<V> {

    /**
     * Whether span belongs to this effect.
     */
    protected abstract boolean isOwnSpan(Object span);

    protected abstract V valueOf(Object span);

    protected abstract Object newSpan(V value);

    /**
     * Whether value removes the style rather than setting it.
     */
    protected boolean isRemoval(V value) {
        return value == null;
    }

    /**
     * Sets the style on the editor's selection. With an empty selection it applies to the text
     * typed next at the cursor.
     */
    public void applyToSelection(RTEditText editor, V value) {
        apply(editor.getText(), editor.getSelectionStart(), editor.getSelectionEnd(), value);
    }

    public void apply(Spannable text, int start, int end, V value) {
        if (start > end) {
            int tmp = start;
            start = end;
            end = tmp;
        }
        for (Object span : text.getSpans(start, end, Object.class)) {
            if (!isOwnSpan(span)) {
                continue;
            }
            int spanStart = text.getSpanStart(span);
            int spanEnd = text.getSpanEnd(span);
            if (start < end && (spanEnd <= start || spanStart >= end)) {
                continue;
            }
            V spanValue = valueOf(span);
            text.removeSpan(span);
            if (spanStart < start) {
                text.setSpan(newSpan(spanValue), spanStart, start, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            }
            if (spanEnd > end) {
                text.setSpan(newSpan(spanValue), end, spanEnd, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
            }
        }
        if (!isRemoval(value)) {
            int flags = start == end ? Spanned.SPAN_INCLUSIVE_INCLUSIVE : Spanned.SPAN_EXCLUSIVE_INCLUSIVE;
            text.setSpan(newSpan(value), start, end, flags);
        }
    }

    /**
     * The distinct values of this style over the editor's selection, or at the cursor.
     */
    public List<V> valuesInSelection(RTEditText editor) {
        Spannable text = editor.getText();
        int start = Math.min(editor.getSelectionStart(), editor.getSelectionEnd());
        int end = Math.max(editor.getSelectionStart(), editor.getSelectionEnd());
        List<V> values = new ArrayList<>();
        for (Object span : text.getSpans(start, end, Object.class)) {
            if (!isOwnSpan(span)) {
                continue;
            }
            int spanStart = text.getSpanStart(span);
            int spanEnd = text.getSpanEnd(span);
            boolean inSelection = start == end
                    ? (spanStart < start && (spanEnd > start
                            || (text.getSpanFlags(span) & 0x03) == (Spanned.SPAN_EXCLUSIVE_INCLUSIVE & 0x03)))
                            || spanStart == spanEnd
                    : spanStart < end && spanEnd > start;
            V value = valueOf(span);
            if (inSelection && !isRemoval(value) && !values.contains(value)) {
                values.add(value);
            }
        }
        return values;
    }

    public boolean existsInSelection(RTEditText editor) {
        return !valuesInSelection(editor).isEmpty();
    }
}
