/*
 * Defines the toolbar's six character styles as singleton Effect objects. Each one tells the
 * shared Effect logic which spans it owns, how to make a new span and what value a span carries.
 * The on/off styles share BooleanEffect, whose spans all read as true; colour and size carry the
 * span's integer.
 */
package com.bralatec.lib_base.common.notes2.effects;

import android.graphics.Typeface;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StrikethroughSpan;
import android.text.style.StyleSpan;
import android.text.style.UnderlineSpan;

/**
 * The character styles the notes toolbar can set, as Android's standard spans (which
 * android.text.Html reads and writes).
 */
public final class Effects {

    /**
     * An on/off style; false removes it.
     */
    private abstract static class BooleanEffect extends Effect<Boolean> {
        /**
         * Null and false both remove the style, so applying false to a bold range splits or drops
         * its bold spans and adds none.
         */
        @Override
        protected boolean isRemoval(Boolean value) {
            return value == null || !value;
        }

        @Override
        protected Boolean valueOf(Object span) {
            // Spans of an on/off style carry no value, so their presence alone means on.
            return Boolean.TRUE;
        }
    }

    public static final Effect<Boolean> BOLD = new BooleanEffect() {
        @Override
        protected boolean isOwnSpan(Object span) {
            // Matching the exact style keeps bold and italic apart; a StyleSpan with BOLD_ITALIC
            // belongs to neither.
            return span instanceof StyleSpan && ((StyleSpan) span).getStyle() == Typeface.BOLD;
        }

        @Override
        protected Object newSpan(Boolean value) {
            // The value is ignored, because apply only calls newSpan for true or to rebuild a
            // split piece.
            return new StyleSpan(Typeface.BOLD);
        }
    };

    public static final Effect<Boolean> ITALIC = new BooleanEffect() {
        @Override
        protected boolean isOwnSpan(Object span) {
            return span instanceof StyleSpan && ((StyleSpan) span).getStyle() == Typeface.ITALIC;
        }

        @Override
        protected Object newSpan(Boolean value) {
            return new StyleSpan(Typeface.ITALIC);
        }
    };

    public static final Effect<Boolean> UNDERLINE = new BooleanEffect() {
        @Override
        protected boolean isOwnSpan(Object span) {
            return span instanceof UnderlineSpan;
        }

        @Override
        protected Object newSpan(Boolean value) {
            return new UnderlineSpan();
        }
    };

    public static final Effect<Boolean> STRIKETHROUGH = new BooleanEffect() {
        @Override
        protected boolean isOwnSpan(Object span) {
            return span instanceof StrikethroughSpan;
        }

        @Override
        protected Object newSpan(Boolean value) {
            return new StrikethroughSpan();
        }
    };

    /**
     * Text colour as an ARGB int.
     */
    public static final Effect<Integer> FONTCOLOR = new Effect<Integer>() {
        @Override
        protected boolean isOwnSpan(Object span) {
            return span instanceof ForegroundColorSpan;
        }

        @Override
        protected Integer valueOf(Object span) {
            // Colours are compared by int value, so valuesInSelection lists each distinct colour
            // once.
            return ((ForegroundColorSpan) span).getForegroundColor();
        }

        @Override
        protected Object newSpan(Integer value) {
            // The value is unboxed here; apply never passes null, because a null value counts as a
            // removal.
            return new ForegroundColorSpan(value);
        }
    };

    /**
     * Text size in pixels.
     */
    public static final Effect<Integer> FONTSIZE = new Effect<Integer>() {
        @Override
        protected boolean isOwnSpan(Object span) {
            return span instanceof AbsoluteSizeSpan;
        }

        @Override
        protected Integer valueOf(Object span) {
            return ((AbsoluteSizeSpan) span).getSize();
        }

        @Override
        protected Object newSpan(Integer value) {
            return new AbsoluteSizeSpan(value);
        }
    };

    /**
     * No instances are made; the styles are reached through the static fields.
     */
    private Effects() {
    }
}
