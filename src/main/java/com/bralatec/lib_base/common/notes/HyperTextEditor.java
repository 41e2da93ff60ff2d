/*
 * Applies bold, underline and strikethrough to the selected text as toggles. Each method asks
 * toggle whether the selection already carries that span type; toggle strips that type from the
 * selection, and the method adds a fresh span over the selection only when it was not already
 * fully covered.
 */
package com.bralatec.lib_base.common.notes;

import android.content.Context;
import android.text.Editable;
import android.text.Spanned;
import android.text.style.StrikethroughSpan;
import android.text.style.UnderlineSpan;
import android.util.AttributeSet;

import com.bralatec.lib_base.common.notes.span.BoldStyleSpan;
import com.bralatec.lib_base.common.notes.span.SpanTextHelper;

/**
 * Notes editor with bold, underline and strikethrough toggles for the selected text.
 */
public class HyperTextEditor extends DeletableEditText {

    public HyperTextEditor(Context context) {
        super(context);
    }

    public HyperTextEditor(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HyperTextEditor(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void bold() {
        if (toggle(BoldStyleSpan.class)) {
            // EXCLUSIVE_INCLUSIVE lets text typed at the span's end take the style, while text
            // typed at its start does not.
            getEditableText().setSpan(new BoldStyleSpan(), getSelectionStart(), getSelectionEnd(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
            // Only bold runs this pass over BoldStyleSpan ranges after the new span is set;
            // underline and strikethrough leave their spans as placed.
            SpanTextHelper.pruneOverlapsV2(getEditableText(), BoldStyleSpan.class);
        }
    }

    public void underline() {
        if (toggle(UnderlineSpan.class)) {
            getEditableText().setSpan(new UnderlineSpan(), getSelectionStart(), getSelectionEnd(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        }
    }

    public void strikeThrough() {
        if (toggle(StrikethroughSpan.class)) {
            getEditableText().setSpan(new StrikethroughSpan(), getSelectionStart(), getSelectionEnd(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        }
    }

    /**
     * Removes the spans of kind from the selection, keeping their parts outside it. Returns true
     * when the selection was not wholly covered by such a span, that is when the style is to be
     * added.
     */
    private <T> boolean toggle(Class<T> kind) {
        Editable text = getEditableText();
        int start = getSelectionStart();
        int end = getSelectionEnd();
        // An empty selection, or a start past the end, changes nothing and returns false, so no
        // span is added.
        if (start >= end) {
            return false;
        }
        boolean covered = false;
        for (T span : text.getSpans(start, end, kind)) {
            int spanStart = text.getSpanStart(span);
            int spanEnd = text.getSpanEnd(span);
            // Checked before the overlap skip. Example: a span at 2..10 with the selection 4..6
            // sets covered to true; the span is cut to 2..4, a new span is set at 6..10, and false
            // is returned, so the style is removed from 4..6.
            if (spanStart <= start && spanEnd >= end) {
                covered = true;
            }
            // getSpans also returns spans that only touch the selection's edges; these are left
            // untouched.
            if (spanEnd <= start || spanStart >= end) {
                continue;
            }
            int flags = text.getSpanFlags(span);
            text.removeSpan(span);
            if (spanStart < start) {
                // The original span object is reused for the left part; the right part needs a new
                // instance, because one object holds only one range.
                text.setSpan(span, spanStart, start, flags);
            }
            if (spanEnd > end) {
                try {
                    // newInstance needs an accessible no-argument constructor; otherwise the
                    // reflective failure is rethrown as an IllegalStateException.
                    text.setSpan(kind.newInstance(), end, spanEnd, flags);
                } catch (ReflectiveOperationException e) {
                    throw new IllegalStateException(e);
                }
            }
        }
        return !covered;
    }
}
