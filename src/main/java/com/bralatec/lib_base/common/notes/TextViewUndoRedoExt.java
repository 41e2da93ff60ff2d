/*
 * Keeps a linear list of edits and a position into it. A TextWatcher turns each text change into a
 * TextAction added at the position; undo steps the position back and reverses one action, and redo
 * reapplies the action at the position and steps forward. A static flag is raised while an action
 * is applied, so the watcher ignores the changes that undo and redo make themselves.
 */
package com.bralatec.lib_base.common.notes;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.TextView;

import com.bralatec.lib_base.bean.common.Tuple4;

import java.util.ArrayList;
import java.util.List;

/**
 * Undo and redo for a TextView. Text edits are recorded by a TextWatcher; span-only edits are
 * recorded through {@link EditHistory#add(Action)} (see SpanTextHelper.recordAction).
 */
public class TextViewUndoRedoExt {

    private final TextView textView;
    private final EditHistory editHistory;
    private final TextWatcher watcher = new TextWatcher() {
        private CharSequence before;

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            if (EditHistory.mIsUndoOrRedo) {
                return;
            }
            // Captures the text about to be replaced, count characters from start; onTextChanged
            // pairs it with the new text.
            before = s.subSequence(start, start + count).toString();
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            if (EditHistory.mIsUndoOrRedo) {
                return;
            }
            // this.before is the watcher's captured field, not the int parameter of the same name.
            // Example: typing "x" at 5 records TextAction(5, "", "x").
            editHistory.add(new TextAction(start, this.before, s.subSequence(start, start + count).toString()));
        }

        @Override
        public void afterTextChanged(Editable s) {
        }
    };

    public TextViewUndoRedoExt(TextView textView, EditHistory editHistory) {
        this.textView = textView;
        this.editHistory = editHistory;
        // Recording starts as soon as the object is built; disconnect stops it but keeps the
        // history.
        textView.addTextChangedListener(watcher);
    }

    public void disconnect() {
        textView.removeTextChangedListener(watcher);
    }

    public EditHistory getEditHistory() {
        return editHistory;
    }

    public boolean getCanUndo() {
        // position counts the actions currently applied; 0 means there is nothing left to undo.
        return editHistory.position > 0;
    }

    public boolean getCanRedo() {
        return editHistory.position < editHistory.history.size();
    }

    public void undo() {
        if (!getCanUndo()) {
            return;
        }
        // Pre-decrement, because the last applied action sits at position - 1.
        Action action = editHistory.history.get(--editHistory.position);
        apply(action, true);
    }

    public void redo() {
        if (!getCanRedo()) {
            return;
        }
        // Post-increment, because the next action to redo sits at position itself.
        Action action = editHistory.history.get(editHistory.position++);
        apply(action, false);
    }

    private void apply(Action action, boolean undo) {
        Editable text = textView.getEditableText();
        if (text == null) {
            return;
        }
        EditHistory.mIsUndoOrRedo = true;
        // finally clears the flag even if the action throws; otherwise every watcher, since all of
        // them check this one static flag, would stop recording.
        try {
            action.apply(text, undo);
        } finally {
            EditHistory.mIsUndoOrRedo = false;
        }
    }

    public interface Action {
        void apply(Editable text, boolean undo);
    }

    /**
     * Replacement of before by after at start.
     */
    public static class TextAction implements Action {
        final int start;
        final CharSequence before;
        final CharSequence after;

        public TextAction(int start, CharSequence before, CharSequence after) {
            this.start = start;
            this.before = before;
            this.after = after;
        }

        @Override
        public void apply(Editable text, boolean undo) {
            CharSequence removed = undo ? after : before;
            CharSequence inserted = undo ? before : after;
            // Undo of TextAction(5, "", "x") replaces 5..6 with ""; redo replaces 5..5 with "x".
            text.replace(start, start + removed.length(), inserted);
        }
    }

    /**
     * Span-only change: each Tuple4 is (span, start, end, flags).
     */
    public static class SpanAction implements Action {
        final List<Tuple4<Object, Integer, Integer, Integer>> before;
        final List<Tuple4<Object, Integer, Integer, Integer>> after;

        public SpanAction(List<Tuple4<Object, Integer, Integer, Integer>> before,
                          List<Tuple4<Object, Integer, Integer, Integer>> after) {
            this.before = before;
            this.after = after;
        }

        @Override
        public void apply(Editable text, boolean undo) {
            List<Tuple4<Object, Integer, Integer, Integer>> removed = undo ? after : before;
            List<Tuple4<Object, Integer, Integer, Integer>> restored = undo ? before : after;
            for (Tuple4<Object, Integer, Integer, Integer> item : removed) {
                // Spans are removed by object identity, so the list must hold the very span
                // objects that are in the text.
                text.removeSpan(item.first);
            }
            for (Tuple4<Object, Integer, Integer, Integer> item : restored) {
                // A span whose end lies past the current text length is skipped rather than set,
                // since setSpan rejects out-of-range indexes.
                if (item.third <= text.length()) {
                    text.setSpan(item.first, item.second, item.third, item.forth);
                }
            }
        }
    }

    public static class EditHistory {

        /**
         * True while an undo or redo is being applied, so that the changes it makes are not
         * recorded again.
         */
        public static boolean mIsUndoOrRedo = false;

        private final List<Action> history = new ArrayList<>();
        private int position = 0;
        private int maxHistorySize = 100;

        public void add(Action action) {
            // Drops the redo tail first. Example: with size 3 and position 1, two actions are
            // removed, and the add then leaves size 2 and position 2.
            while (history.size() > position) {
                history.remove(history.size() - 1);
            }
            history.add(action);
            position++;
            // Over the cap, the oldest action goes and position moves down with it: with a cap of
            // 100 and size 101, size and position both end at 100.
            if (history.size() > maxHistorySize) {
                history.remove(0);
                position--;
            }
        }

        public void clear() {
            history.clear();
            position = 0;
        }

        public void setMaxHistorySize(int maxHistorySize) {
            // A smaller cap does not trim at once; each later add drops just one oldest action.
            this.maxHistorySize = maxHistorySize;
        }
    }
}
