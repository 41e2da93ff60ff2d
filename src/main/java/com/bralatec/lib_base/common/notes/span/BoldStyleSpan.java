package com.bralatec.lib_base.common.notes.span;

import android.graphics.Typeface;
import android.text.style.StyleSpan;

import com.bralatec.lib_base.common.notes.style.ISpan;

/**
 * Bold owned by the notes editor, so it can be told apart from bold spans of other origins.
 */
public class BoldStyleSpan extends StyleSpan implements ISpan {

    public BoldStyleSpan() {
        super(Typeface.BOLD);
    }
}
