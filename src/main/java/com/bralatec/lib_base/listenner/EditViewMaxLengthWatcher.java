/*
 * Caps an EditText at maxLen characters. Each change reads the whole text, cuts anything past
 * maxLen and keeps the cursor in bounds. A TextView shows a "len/maxLen" counter, and an optional
 * listener receives every length seen.
 */
package com.bralatec.lib_base.listenner;

import android.text.Editable;
import android.text.Selection;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.TextView;

/***
 *限制输入最大长度TextWatcher
 */

public class EditViewMaxLengthWatcher implements TextWatcher {

    private int maxLen = 0;
    private EditText editText = null;
    private TextView textViewCount = null;
    private CountChangeListener countChangeListener;

    // 限制最大长度
    public EditViewMaxLengthWatcher(int maxLen, EditText editText,TextView textViewCount) {
        this.maxLen = maxLen;
        this.editText = editText;
        this.textViewCount = textViewCount;
    }

    public EditViewMaxLengthWatcher(int maxLen, EditText editText, TextView textViewCount, CountChangeListener countChangeListener) {
        this.countChangeListener = countChangeListener;
        this.maxLen = maxLen;
        this.editText = editText;
        this.textViewCount = textViewCount;
        // Only this constructor fills the counter up front; with the three-argument one it stays
        // blank until the first edit.
        if (textViewCount != null){
            textViewCount.setText(editText.getText().length() + "/" + maxLen);
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

            Editable editable = editText.getText();
            int len = editable.length();
            // The listener gets the length before truncation, so an over-long edit reports 12 and
            // then 10.
            if (countChangeListener != null) {
                countChangeListener.currentCount(len);
            }

            if (len > maxLen) {
                int selEndIndex = Selection.getSelectionEnd(editable);
                // 新字符串
                String str = editable.toString();
                // Keeps the first maxLen chars: with maxLen 10 and 2 chars inserted at position 5,
                // the last 2 chars are dropped, not the inserted ones. setText fires this watcher
                // again with length 10, which updates the counter.
                String newStr = str.substring(0, maxLen);
                editText.setText(newStr);
                editable = editText.getText();
                // 新字符串的长度
                int newLen = editable.length();
                // 旧光标位置超过字符串长度
                if (selEndIndex > newLen) {
                    selEndIndex = editable.length();
                }
                // 设置新光标所在的位置
                Selection.setSelection(editable, selEndIndex);
            }
            if (len <= maxLen && textViewCount != null) {
                textViewCount.setText(len + "/" + maxLen);
            }
    }

    @Override
    public void afterTextChanged(Editable editable) {

    }

    public interface CountChangeListener{
        void currentCount(int len);
    }
}
