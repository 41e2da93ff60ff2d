/*
 * Formats phone digits typed into an EditText by attaching spans that widen the third and seventh
 * characters. The number then looks grouped as 3, 4 and the rest, while the text itself keeps only
 * the typed characters. The Android callbacks record the edit's start, its length and whether it
 * was a deletion. afterTextChanged then re-sets the text with spans and restores the cursor.
 * Formatting runs only while isChinese is true, and the one-argument constructor leaves it false.
 */
package com.bralatec.module_login.widget;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.Editable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextWatcher;
import android.text.style.ReplacementSpan;
import android.util.Pair;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.List;

public class MyPhoneNumberFormattingTextWatcher implements TextWatcher {

    private boolean delete;
    private EditText editText;
    private int editTextBefore;
    private int editTextStart;
    private int editTextCount;
    private boolean mSelfChanged = false;
    private boolean isChinese;
    private int curPos;

    public MyPhoneNumberFormattingTextWatcher(EditText editText) {
        this.editText = editText;
    }

    public MyPhoneNumberFormattingTextWatcher(EditText editText, boolean type) {
        this.editText = editText;
        this.isChinese = type;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        // An edit counts as a deletion when more characters were removed than inserted.
        delete = count > after;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        editTextStart = start;
        editTextCount = count;
        editTextBefore = before;
    }

    public void setFormat(boolean isChinese) {
        this.isChinese = isChinese;
    }

    @Override
    public void afterTextChanged(Editable s) {
        // setText inside the handler fires this watcher again; the flag makes that nested call
        // return at once.
        if(mSelfChanged) {
            return;
        }
        mSelfChanged = true;
        if (isChinese) {
            doAfterTextChanged(s, editTextStart, delete ? editTextBefore : editTextCount, delete);
        }
        mSelfChanged = false;
    }

    private void doAfterTextChanged(Editable s, int editTextStart, int count, boolean delete) {

        if (!delete) {
            // The cursor goes after the inserted text or to where the deletion began; for example,
            // typing one digit at index 5 puts it at 6.
            curPos = editTextStart + count;
        } else {
            curPos = editTextStart;
        }
        editText.setText(format(s.toString()));

        editText.setSelection(curPos);
    }

    private SpannableString format(String str) {
        SpannableString spannableString = new SpannableString(str);
        List<Pair<Integer, Integer>> list = new ArrayList<>();
        list.add(new Pair<>(3, 4));
        list.add(new Pair<>(7, 8));
        for (Pair p : list) {
            // A span is added only when the string has a character after the split point. For a
            // 7-character number, the third character is widened but the seventh is not, and the
            // loop stops.
            if ((int) p.first < str.length()) {
                spannableString.setSpan(new SpaceSpan(10), (int) p.first - 1, (int) p.second - 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            } else {
                break;
            }
        }
        return spannableString;
    }

    static class SpaceSpan extends ReplacementSpan {

        private int mSize;
        private int mMargin;

        public SpaceSpan(int margin) {
            mMargin = margin;
        }

        @Override
        public int getSize(@NonNull Paint paint, CharSequence text, int start, int end, @Nullable Paint.FontMetricsInt fm) {
            // Reports the character width plus the margin in pixels; draw paints the text at x, so
            // the extra space falls after it.
            mSize = (int) (paint.measureText(text, start, end) + mMargin);
            return mSize;
        }

        @Override
        public void draw(@NonNull Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, @NonNull Paint paint) {
            paint.setAntiAlias(true);
            canvas.drawText(text, start, end, x, y, paint);
        }
    }
}
