package com.bralatec.lib_base.common.notes.span;

import android.text.Spannable;
import android.text.Spanned;
import android.widget.TextView;

import com.bralatec.lib_base.bean.common.Tuple4;
import com.bralatec.lib_base.common.notes.TextViewUndoRedoExt;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Span bookkeeping for the notes editor: merging overlapping spans, dropping empty ones, taking
 * span snapshots and recording span changes in the shared edit history.
 */
public class SpanTextHelper {

    public interface SpanRetrieveDecider<T> {
        /**
         * @return true to include span in the snapshot
         */
        boolean onFindSpan(Object selectedText, Spanned spanned, T span);
    }

    private static final SpanTextHelper INSTANCE = new SpanTextHelper();

    private final TextViewUndoRedoExt.EditHistory editHistory = new TextViewUndoRedoExt.EditHistory();

    public static SpanTextHelper getInstance() {
        return INSTANCE;
    }

    public TextViewUndoRedoExt.EditHistory getEditHistory() {
        return editHistory;
    }

    /**
     * Records a span-only change of textView's text, given as snapshots before and after it.
     */
    public void recordAction(TextView textView, List<Tuple4<Object, Integer, Integer, Integer>> before,
                             List<Tuple4<Object, Integer, Integer, Integer>> after) {
        editHistory.add(new TextViewUndoRedoExt.SpanAction(before, after));
    }

    public static <T> void pruneOverlapsV2(Spannable text, Class<T> kind) {
        pruneOverlapsV2(text, kind, false);
    }

    /**
     * Merges spans of exactly this class that overlap or touch into one span each: the first span
     * of a group is kept over the merged range and the others are removed. With removeEmpty,
     * zero-length spans are dropped first.
     */
    public static <T> void pruneOverlapsV2(Spannable text, Class<T> kind, boolean removeEmpty) {
        if (removeEmpty) {
            removeEmptySpans(text, kind);
        }
        T[] found = text.getSpans(0, text.length(), kind);
        List<T> spans = new ArrayList<>();
        for (T span : found) {
            if (span.getClass() == kind) {
                spans.add(span);
            }
        }
        spans.sort((a, b) -> Integer.compare(text.getSpanStart(a), text.getSpanStart(b)));

        T kept = null;
        int keptStart = -1;
        int keptEnd = -1;
        for (T span : spans) {
            int start = text.getSpanStart(span);
            int end = text.getSpanEnd(span);
            if (kept != null && start <= keptEnd) {
                text.removeSpan(span);
                if (end > keptEnd) {
                    keptEnd = end;
                    text.setSpan(kept, keptStart, keptEnd, text.getSpanFlags(kept));
                }
            } else {
                kept = span;
                keptStart = start;
                keptEnd = end;
            }
        }
    }

    public static <T> void removeEmptySpans(Spannable text, Class<T> kind) {
        for (T span : text.getSpans(0, text.length(), kind)) {
            if (text.getSpanStart(span) == text.getSpanEnd(span)) {
                text.removeSpan(span);
            }
        }
    }

    /**
     * Fills out with (span, start, end, flags) for each span of kind that decider accepts (all of
     * them without a decider) and returns a copy, so the same out list can be reused.
     */
    public static <T> List<Tuple4<Object, Integer, Integer, Integer>> retrieveSpans(
            List<Tuple4<Object, Integer, Integer, Integer>> out, Spanned text, Class<T> kind,
            Object selectedText, SpanRetrieveDecider<T> decider) {
        out.clear();
        for (T span : Arrays.asList(text.getSpans(0, text.length(), kind))) {
            if (decider == null || decider.onFindSpan(selectedText, text, span)) {
                out.add(new Tuple4<>(span, text.getSpanStart(span), text.getSpanEnd(span), text.getSpanFlags(span)));
            }
        }
        return new ArrayList<>(out);
    }
}
