/*
 * An AppCompatEditText for a notes editor that routes IME input through a reusable wrapping
 * connection and rewrites spans as text is typed. Text inserted between a start and an end
 * PositionMarkSpan becomes a BoldStyleSpan. Text inserted between two PositionUnmarkSpans is cut
 * out of their target spans. Before such a rewrite a span snapshot is taken, and a second one
 * after it; both are passed to the SpanTextHelper singleton to record. Edits made during an undo
 * or redo replay are skipped. Any move of the selection drops all marks and prunes overlapping
 * BoldStyleSpans, and the static debug helpers only log where the cursor sits relative to spans
 * and marks.
 */
package com.bralatec.lib_base.common.notes;

import android.content.Context;
import android.text.Editable;
import android.text.Spanned;
import android.util.AttributeSet;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;

import androidx.appcompat.widget.AppCompatEditText;

import com.bralatec.lib_base.bean.common.Tuple4;
import com.bralatec.lib_base.common.notes.conn.DeleteInputConnection;
import com.bralatec.lib_base.common.notes.span.BoldStyleSpan;
import com.bralatec.lib_base.common.notes.span.SpanTextHelper;
import com.bralatec.lib_base.common.notes.style.ISpan;
import com.bralatec.lib_base.common.notes.style.PositionMarkSpan;
import com.bralatec.lib_base.common.notes.style.PositionUnmarkSpan;
import com.bralatec.lib_base.common.notes.utils.HyperLogUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class DeletableEditText extends AppCompatEditText {
    /**
     * One wrapper per view. It is created with no target in init and re-pointed at each connection
     * the framework builds, so a backspace listener set once stays attached after the IME
     * reconnects.
     */
    private DeleteInputConnection inputConnection;

    /**
     * Last selection bounds seen by onSelectionChanged. The value -1 means no bounds have been
     * recorded yet, so the first callback never clears marks.
     */
    private int lastSelStart = -1;
    private int lastSelEnd = -1;

    private TextViewUndoRedoExt textViewUndoRedo;

    /**
     * Static and public, so it is shared by all instances. When false, a matched pair of
     * PositionMarkSpans is left in place instead of becoming a BoldStyleSpan, and that change is
     * not reported as handled.
     */
    public static boolean TEST = true;
    /**
     * Passed as the first argument of SpanTextHelper.retrieveSpans for every snapshot. Being
     * static, the same list object is used by every instance of this view.
     */
    public static List<Tuple4<Object, Integer, Integer, Integer>> listTmp1 = new ArrayList<>();
    public static List<Tuple4<Object, Integer, Integer, Integer>> listTmp2 = new ArrayList<>();

    public DeletableEditText(Context context) {
        super(context);
        init();
    }

    public DeletableEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public DeletableEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * Every constructor calls this after super. The undo helper is built with the edit history
     * held by the SpanTextHelper singleton.
     */
    private void init() {
        inputConnection = new DeleteInputConnection(null, true);
        textViewUndoRedo = new TextViewUndoRedoExt(this, SpanTextHelper.getInstance().getEditHistory());
    }

    @Override
    public InputConnection onCreateInputConnection(EditorInfo outAttrs) {
        // The framework's connection becomes the target of the reused wrapper, and the wrapper,
        // not the original, is what the IME receives.
        InputConnection targetConnection = super.onCreateInputConnection(outAttrs);
        inputConnection.setTarget(targetConnection);
        return inputConnection;
    }

    /**
     * 設定按下backspace的監聽
     */
    public void setBackSpaceListener(DeleteInputConnection.BackspaceListener listener) {
        // Stored on the long-lived wrapper, so it can be set before the IME first connects.
        this.inputConnection.setBackspaceListener(listener);
    }

    @Override
    protected void onSelectionChanged(int start, int end) {
        super.onSelectionChanged(start, end);

        HyperLogUtils.i("onSelectionChanged: start: " + start + "   end:  "+ end);

        DeletableEditText.debugOnSelectionChanged(getEditableText(), start, end);

        debugAllSpans();

        // A change in either selection bound discards every mark, so marks only last while the
        // caret stays put. The else-if keeps the cleanup to a single pass when both bounds change
        // at once.
        if (lastSelStart != -1 && start != lastSelStart) {
            removeMark();
            SpanTextHelper.pruneOverlapsV2(getEditableText(), BoldStyleSpan.class, true);
        } else if (lastSelEnd != -1 && end != lastSelEnd) {
            removeMark();
            SpanTextHelper.pruneOverlapsV2(getEditableText(), BoldStyleSpan.class, true);
        }

        // Updated only after the comparison, so the next callback compares against this selection.
        lastSelStart = start;
        lastSelEnd = end;
    }

    /**
     * Removes every PositionMarkSpan and PositionUnmarkSpan across the whole text, wherever it
     * sits.
     */
    private void removeMark() {

        Editable text = getEditableText();

        {
            PositionMarkSpan[] spans = text.getSpans(0, text.length(), PositionMarkSpan.class);
            if (spans != null && spans.length > 0) {

                for (PositionMarkSpan span : spans) {
                    text.removeSpan(span);
                }
            }
        }

        {
            PositionUnmarkSpan[] spans = text.getSpans(0, text.length(), PositionUnmarkSpan.class);
            if (spans != null && spans.length > 0) {

                for (PositionUnmarkSpan span : spans) {
                    text.removeSpan(span);
                }
            }
        }
    }

    /**
     * Logging only; the text is never changed. For a range selection it reports whether some
     * BoldStyleSpan covers the range. For a caret with no covering span it also checks for a mark
     * pair. A negative start, such as -1 when there is no selection, logs nothing.
     */
    public static void debugOnSelectionChanged(Editable text, int start, int end) {

        // Fetched before branching, so both the range case and the caret case look at spans
        // touching start..end.
        BoldStyleSpan[] spans = text.getSpans(start, end, BoldStyleSpan.class);
        if (end > start && start >= 0) {

            if (spans != null && spans.length > 0) {

                boolean isInBoldStyleSpan = false;

                for (BoldStyleSpan span : spans) {

                    int existingSpanStart = text.getSpanStart(span);
                    int existingSpanEnd = text.getSpanEnd(span);

                    if (existingSpanStart == existingSpanEnd) {
                        HyperLogUtils.e("debugOnSelectionChanged 出错了：0长度", null);
                        continue;
                    }

                    //完全在BoldStyleSpan的内部
                    if (existingSpanStart < start && existingSpanEnd > end) {
                        HyperLogUtils.i("debugOnSelectionChanged 完全在BoldStyleSpan的内部 start" + start + "   end:  "+ end + "existingSpanStart:" + existingSpanStart + " existingSpanEnd:" + existingSpanEnd);
                        isInBoldStyleSpan = true;
                        break;
                    }

                    //贴边（左边）
                    if (existingSpanStart == start && existingSpanEnd >= end) {
                        HyperLogUtils.i("debugOnSelectionChanged 贴边（左边） start" + start + "   end:  "+ end + "existingSpanStart:" + existingSpanStart + " existingSpanEnd:" + existingSpanEnd);
                        isInBoldStyleSpan = true;
                        break;

                    //贴边（右边）
                    } else if (existingSpanStart <= start && existingSpanEnd == end) {
                        HyperLogUtils.i("debugOnSelectionChanged 贴边（右边） start" + start + "   end:  "+ end + "existingSpanStart:" + existingSpanStart + " existingSpanEnd:" + existingSpanEnd);
                        isInBoldStyleSpan = true;
                        break;
                    } else {
                        HyperLogUtils.e("debugOnSelectionChanged 没有完全在BoldStyleSpan的内部(相交)", null);
                    }
                }

                if (isInBoldStyleSpan) {
                    HyperLogUtils.i("debugOnSelectionChanged: In BoldStyleSpan!!!!!!");
                } else {
                    HyperLogUtils.i("debugOnSelectionChanged: NOT In BoldStyleSpan!!!!!!");
                }
            } else {
                HyperLogUtils.e("debugOnSelectionChanged: NOT In BoldStyleSpan", null);
            }

        } else if (start == end && start >= 0) {

            if (spans != null && spans.length > 0) {

                boolean isInBoldStyleSpan = false;

                for (BoldStyleSpan span : spans) {

                    int existingSpanStart = text.getSpanStart(span);
                    int existingSpanEnd = text.getSpanEnd(span);

                    // Unlike the range branch, a zero-length span here does not skip ahead; it
                    // still reaches the per-span log below.
                    if (existingSpanStart == existingSpanEnd) {
                        HyperLogUtils.e("debugOnSelectionChanged 出错了：0长度", null);

                        //完全在BoldStyleSpan的内部
                    } else if (existingSpanStart < start && existingSpanEnd > end) {
                        HyperLogUtils.i("boldV2 完全在BoldStyleSpan的内部 start:" + start + "   end:  "+ end + "existingSpanStart:" + existingSpanStart + " existingSpanEnd:" + existingSpanEnd);
                        isInBoldStyleSpan = true;
                        break;

                        //贴边（左边）
                    } else if (existingSpanStart == start && existingSpanEnd >= end) {
                        HyperLogUtils.i("boldV2 贴边（左边） start:" + start + " end: "+ end + " existingSpanStart:" + existingSpanStart + " existingSpanEnd:" + existingSpanEnd);

                        //贴边（右边）
                    } else if (existingSpanStart <= start && existingSpanEnd == end) {
                        HyperLogUtils.i("boldV2 贴边（右边） start:" + start + " end: "+ end + " existingSpanStart:" + existingSpanStart + " existingSpanEnd:" + existingSpanEnd);
                        isInBoldStyleSpan = true;
                        break;
                    } else {
                        HyperLogUtils.e("debugOnSelectionChanged 没有完全在BoldStyleSpan的内部", null);
                    }

                    HyperLogUtils.i("debugOnSelectionChanged: BoldStyleSpan: "+existingSpanStart + "->"+existingSpanEnd + " for "+span);
                }

                if (isInBoldStyleSpan) {
                    HyperLogUtils.i("debugOnSelectionChanged: In BoldStyleSpan!!!!!!");
                } else {
                    HyperLogUtils.i("debugOnSelectionChanged: NOT In BoldStyleSpan!!!!!!");
                    DeletableEditText.debugIsInMarkSpanRange(text, start);
                }
            } else {
                HyperLogUtils.e("debugOnSelectionChanged: NOT In BoldStyleSpan", null);
                DeletableEditText.debugIsInMarkSpanRange(text, start);
            }
        }
    }

    /**
     * Logging only. Each flag is set only when exactly two marks of that class are found and both
     * are zero-length at the caret. This is the same count of two that checkSpanMarkChanged
     * requires before converting marks.
     */
    public static void debugIsInMarkSpanRange(Editable text, int start) {
        boolean inMarkSpan = false;
        {

            PositionMarkSpan[] spans = text.getSpans(start, start, PositionMarkSpan.class);
            if (spans != null && spans.length == 2) {
                // both marks must be zero-length and sit at the cursor
                inMarkSpan = true;
                for (PositionMarkSpan span : spans) {
                    int existingSpanStart = text.getSpanStart(span);
                    int existingSpanEnd = text.getSpanEnd(span);
                    if (existingSpanStart != existingSpanEnd) {
                        inMarkSpan = false;
                        break;
                    }
                    HyperLogUtils.i("debugIsInMarkSpanRange PositionMarkSpan: "+existingSpanStart + "->"+existingSpanEnd + " for "+span);
                    if (existingSpanStart != start) {
                        inMarkSpan = false;
                        break;
                    }
                }
            }
        }

        if (inMarkSpan) {
            HyperLogUtils.e("debugIsInMarkSpanRange 在PositionMarkSpan 区间", null);
        }

        // Same test as above, applied to PositionUnmarkSpans.
        boolean inUnmarkSpan = false;
        {

            PositionUnmarkSpan[] spans = text.getSpans(start, start, PositionUnmarkSpan.class);
            if (spans != null && spans.length == 2) {
                inUnmarkSpan = true;
                for (PositionUnmarkSpan span : spans) {
                    int existingSpanStart = text.getSpanStart(span);
                    int existingSpanEnd = text.getSpanEnd(span);
                    if (existingSpanStart != existingSpanEnd) {
                        inUnmarkSpan = false;
                        break;
                    }
                    HyperLogUtils.i("boldV2: PositionMarkSpan: "+existingSpanStart + "->"+existingSpanEnd + " for "+span);
                    if (existingSpanStart != start) {
                        inUnmarkSpan = false;
                        break;
                    }
                }
            }
        }

        if (inUnmarkSpan) {
            HyperLogUtils.e("debugIsInMarkSpanRange 在PositionUnmarkSpan 区间", null);
        }
    }

    /**
     * Span snapshot taken before the current edit rewrites spans. extractSpansSnapshot fills it
     * only while it is null, so within one change the first snapshot wins.
     */
    private List<Tuple4<Object, Integer, Integer, Integer>> oldSpans;

    @Override
    protected void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter);

        HyperLogUtils.i("onTextChanged: text: ["+text+"]");
        HyperLogUtils.i("onTextChanged: start=" + start + " lengthBefore=" + lengthBefore + " lengthAfter=" + lengthAfter);
        HyperLogUtils.i("onTextChanged: Selection: " + getSelectionStart() + " " + getSelectionEnd());

        // During an undo or redo replay the spans come from history, so marks are not processed
        // and nothing is recorded again.
        if (TextViewUndoRedoExt.EditHistory.mIsUndoOrRedo) {

            return;
        }

        // Cleared so a snapshot left over from an earlier change cannot be taken as this change's
        // before-state.
        oldSpans = null;

        debugBoldSpan();

        boolean markChanged = checkSpanMarkChanged(start, lengthBefore, lengthAfter);

        // For pure insertions removeEmptySpans is skipped; deletions and replacements have
        // zero-length BoldStyleSpans removed.
        boolean isAddText = lengthBefore == 0 && lengthAfter > 0;

        if (!isAddText) {

            SpanTextHelper.removeEmptySpans(getEditableText(), BoldStyleSpan.class);
        }

        // oldSpans is non-null only when a branch in checkSpanMarkChanged rewrote spans. Nulling
        // it lets the guarded extractSpansSnapshot take the after-state, and the before and after
        // lists go to recordAction together.
        if (markChanged && oldSpans != null) {
            List<Tuple4<Object, Integer, Integer, Integer>> spans = oldSpans;
            oldSpans = null;
            extractSpansSnapshot(getEditableText());
            List<Tuple4<Object, Integer, Integer, Integer>> newSpans = oldSpans;
            SpanTextHelper.getInstance().recordAction(this, spans, newSpans);
            oldSpans = null;
        }
    }

    /**
     * Querying with Object.class lists spans of every type, including any the framework attaches
     * to the text.
     */
    private void debugAllSpans() {

        Editable editableText = getEditableText();

        int length = editableText.length();
        Object[] spans = editableText.getSpans(0, length, Object.class);
        for (Object span : spans) {

            HyperLogUtils.i("debugAllSpans: "+editableText.getSpanStart(span) + "->"+editableText.getSpanEnd(span) + " for "+span);
        }
    }

    /**
     * The early return means repeated calls within one change keep the first snapshot. The decider
     * keeps only spans implementing ISpan.
     */
    private void extractSpansSnapshot(Editable editable) {
        if (oldSpans != null) {
            return;
        }

        oldSpans = SpanTextHelper.retrieveSpans(listTmp1, editable, Object.class, null, new SpanTextHelper.SpanRetrieveDecider<Object>() {
            @Override
            public boolean onFindSpan(Object selectedText, Spanned spanned, Object span) {

                if (span instanceof ISpan) {
                    return true;
                }

                return false;
            }
        });
    }

    /**
     * Returns true only when it rewrote spans. That happens in one of two cases, and both apply
     * only to a pure insertion. Each case takes the snapshot before removing or moving anything,
     * so the caller gets a usable before-state.
     */
    private boolean checkSpanMarkChanged(int start, int lengthBefore, int lengthAfter) {

        boolean handled = false;

        Editable text = getEditableText();

        {
            // These three loops only log marks: over the whole text, at the selection, and over
            // the inserted range.
            PositionMarkSpan[] spans = text.getSpans(0, text.length(), PositionMarkSpan.class);
            if (spans != null && spans.length > 0) {
                for (PositionMarkSpan span : spans) {
                    HyperLogUtils.i("onTextChanged: MarkSpan1: "+text.getSpanStart(span) + "->"+text.getSpanEnd(span) + " for "+span);
                }
            }

            spans = text.getSpans(getSelectionStart(), getSelectionEnd(), PositionMarkSpan.class);
            if (spans != null && spans.length > 0) {
                for (PositionMarkSpan span : spans) {
                    HyperLogUtils.i("onTextChanged: MarkSpan2: "+text.getSpanStart(span) + "->"+text.getSpanEnd(span) + " for "+span);
                }
            }

            spans = text.getSpans(start, start + lengthAfter, PositionMarkSpan.class);
            if (spans != null && spans.length > 0) {
                for (PositionMarkSpan span : spans) {
                    HyperLogUtils.i("onTextChanged: MarkSpan3: "+text.getSpanStart(span) + "->"+text.getSpanEnd(span) + " for "+span);
                }
            }

            boolean isAddText = lengthBefore == 0 && lengthAfter > 0;
            if (isAddText) {
                // Querying start..start+lengthAfter also returns zero-length marks sitting at
                // either end of the inserted text.
                PositionMarkSpan[] markSpans = text.getSpans(start, start + lengthAfter, PositionMarkSpan.class);
                if (markSpans != null && markSpans.length >= 2) {
                    int markedCount = 0;
                    int startSpanStart = -1;
                    int endSpanEnd = -1;
                    PositionMarkSpan startSpan = null;
                    PositionMarkSpan endSpan = null;
                    for (PositionMarkSpan span : markSpans) {
                        // Exact class comparison: subclasses of PositionMarkSpan are neither
                        // counted nor matched.
                        if (span.getClass() == PositionMarkSpan.class) {
                            markedCount++;
                            int spanStart = text.getSpanStart(span);
                            // Only zero-length marks can match. A start mark must sit at the
                            // insertion start and an end mark at the current selection end.
                            // markedCount still counts every mark of the exact class, so a third
                            // mark blocks the conversion.
                            if (spanStart == text.getSpanEnd(span)) {
                                if (span.isStart) {
                                    if (start == spanStart) {
                                        startSpanStart = spanStart;
                                        startSpan = span;
                                    }
                                } else if (spanStart == getSelectionEnd()) {
                                    endSpanEnd = spanStart;
                                    endSpan = span;
                                }
                            }
                        }
                    }

                    // Example: if "ab" was inserted at 5, the start mark is still at 5, and the
                    // end mark and caret are at 7, both marks are removed and one BoldStyleSpan
                    // covers 5..7. Requiring endSpanEnd > startSpanStart rules out an empty range.
                    if (markedCount == 2 && startSpanStart >= 0 && endSpanEnd > startSpanStart) {
                        if (TEST) {
                            handled = true;

                            // Taken before the marks are removed, so the recorded before-state
                            // still contains them.
                            extractSpansSnapshot(text);

                            text.removeSpan(startSpan);
                            text.removeSpan(endSpan);

                            BoldStyleSpan boldStyleSpan = new BoldStyleSpan();
                            // SPAN_EXCLUSIVE_INCLUSIVE lets text typed at the end (7) extend the
                            // span, while text typed at the start (5) stays outside it.
                            text.setSpan(boldStyleSpan, startSpanStart, endSpanEnd, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
                            SpanTextHelper.pruneOverlapsV2(text, BoldStyleSpan.class);
                        }
                    }
                }

                // Runs even when the mark branch above already handled the change, and requires
                // exactly two unmarks in the inserted range.
                PositionUnmarkSpan[] unmarkSpans = text.getSpans(start, start + lengthAfter, PositionUnmarkSpan.class);

                HyperLogUtils.i("onTextChanged: PositionUnmarkSpan unmarkSpans: " + Arrays.toString(unmarkSpans));

                if (unmarkSpans != null && unmarkSpans.length == 2) {
                    int unmarkCount = 0;
                    int rangeStart = -1;
                    int rangeEnd = -1;
                    int newRangeStart = -1;
                    int newRangeEnd = -1;
                    Object newLeftTargetSpan = null;
                    Object newRightTargetSpan = null;
                    PositionUnmarkSpan oldStartSpan = null;
                    PositionUnmarkSpan oldEndSpan = null;
                    for (PositionUnmarkSpan span : unmarkSpans) {
                        if (span.getClass() == PositionUnmarkSpan.class) {
                            unmarkCount++;
                            int existingSpanStart = text.getSpanStart(span);
                            int existingSpanEnd = text.getSpanEnd(span);

                            // Each unmark carries a target span. The start unmark supplies its
                            // target's start and the end unmark its target's end, so the outer
                            // bounds come from the targets and the inner bounds from the unmarks.
                            Object targetSpan = span.targetSpan;

                            int existingSpanStartForTarget = text.getSpanStart(targetSpan);
                            int existingSpanEndForTarget = text.getSpanEnd(targetSpan);

                            HyperLogUtils.i("onTextChanged: PositionUnmarkSpan range: "+existingSpanStart + "->" + existingSpanEnd + " for " + span);
                            HyperLogUtils.i("onTextChanged: PositionUnmarkSpan existingSpanRangeForTarget: "+existingSpanStartForTarget + "->" + existingSpanEndForTarget + " for " + span);

                            if (existingSpanStart == existingSpanEnd) {
                                if (span.isStart) {
                                    if (start == existingSpanStart) {
                                        rangeStart = existingSpanStart;
                                        oldStartSpan = span;
                                        newRangeStart = existingSpanStartForTarget;
                                        newLeftTargetSpan = targetSpan;
                                    }
                                } else if (existingSpanStart == getSelectionEnd()) {
                                    rangeEnd = existingSpanEnd;
                                    oldEndSpan = span;
                                    newRangeEnd = existingSpanEndForTarget;
                                    newRightTargetSpan = targetSpan;
                                }
                            }
                        }
                    }

                    // Two different targets: the same span objects are re-set, the left one ending
                    // at the insertion start and the right one beginning at the caret. For
                    // example, targets 0..6 and 6..10 after typing "xy" at 4 with the caret at 6
                    // become 0..4 and 6..10, leaving 4..6 outside both.
                    if (unmarkCount == 2 && rangeStart >= 0 && rangeEnd > rangeStart && newLeftTargetSpan != newRightTargetSpan) {

                        handled = true;

                        extractSpansSnapshot(text);

                        text.removeSpan(oldStartSpan);
                        text.removeSpan(oldEndSpan);
                        text.removeSpan(newLeftTargetSpan);
                        text.removeSpan(newRightTargetSpan);

                        text.setSpan(newLeftTargetSpan, newRangeStart, rangeStart, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
                        text.setSpan(newRightTargetSpan, rangeEnd, newRangeEnd, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);

                        SpanTextHelper.pruneOverlapsV2(text, BoldStyleSpan.class);

                    } else if (unmarkCount == 2 && rangeStart >= 0 && rangeEnd > rangeStart && newLeftTargetSpan == newRightTargetSpan) {

                        handled = true;

                        extractSpansSnapshot(text);

                        text.removeSpan(oldStartSpan);
                        text.removeSpan(oldEndSpan);
                        text.removeSpan(newLeftTargetSpan);
                        text.setSpan(newLeftTargetSpan, newRangeStart, rangeStart, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);

                        HyperLogUtils.i("onTextChanged: PositionUnmarkSpan setSpan: "+newRangeStart + "->" + rangeStart + " leftSpan "+newLeftTargetSpan);

                        // If the target ended at the caret there is nothing to its right, so no
                        // empty span is created.
                        if (newRangeEnd > rangeEnd) {
                            text.setSpan(new BoldStyleSpan(), rangeEnd, newRangeEnd, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
                        }

                        SpanTextHelper.pruneOverlapsV2(text, BoldStyleSpan.class);
                    }
                }
            }
        }

        return handled;
    }

    /**
     * Logs BoldStyleSpans over the whole text and those touching the selection; no span is added,
     * removed or moved.
     */
    private void debugBoldSpan() {

        Editable text = getEditableText();

        {
            BoldStyleSpan[] spans = text.getSpans(0, text.length(), BoldStyleSpan.class);
            if (spans != null && spans.length > 0) {
                for (BoldStyleSpan span : spans) {
                    HyperLogUtils.i("onTextChanged: BoldStyleSpan1: "+text.getSpanStart(span) + "->"+text.getSpanEnd(span));
                }
            }

            spans = text.getSpans(getSelectionStart(), getSelectionEnd(), BoldStyleSpan.class);
            if (spans != null && spans.length > 0) {
                for (BoldStyleSpan span : spans) {
                    int existingSpanStart = text.getSpanStart(span);
                    int existingSpanEnd = text.getSpanEnd(span);
                    HyperLogUtils.i("onTextChanged: BoldStyleSpan2: "+existingSpanStart + "->"+existingSpanEnd);

                    if (existingSpanStart == existingSpanEnd && existingSpanStart == getSelectionStart()) {
                        getSelectionStart();
                        getSelectionEnd();
                    }
                }
            }
        }
    }
}
