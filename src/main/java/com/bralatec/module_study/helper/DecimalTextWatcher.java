/*
 * Keeps an input field's text a well-formed decimal number as the user types. afterTextChanged
 * edits the Editable in place: it collapses a leading zero not followed by a dot, turns a lone dot
 * into "0." and trims fractional digits beyond scale. When an integer limit is set, it also trims
 * integer digits beyond that limit. Each edit raises ignoreTextChange first, because changing the
 * Editable calls the watcher again and that nested call must return without rechecking.
 */
package com.bralatec.module_study.helper;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

/**
 * 输入框小数格式监听器
 * <p>
 * 用法：DecimalTextWatcher decimalTextWatcher = DecimalTextWatcher(2) editText.addTextChangedListener(decimalTextWatcher)
 * <p>
 * 可设定小数点保留的位数
 */
public class DecimalTextWatcher implements TextWatcher {

    //小数点后最多多少位
    private int scale;
    //小数点前支持多少位，默认不限制
    private int integerLength = -1;

    /**
     * True when the latest change removed more characters than it inserted, as a backspace
     * replacing 1 character with 0 does.
     */
    private boolean delete;
    private int editTextStart;
    private int editTextBefore;
    private boolean ignoreTextChange;
    private int curPos;
    private int editTextCount;

    /**
     * A negative scale is clamped to 0, which allows no digits after the dot, and the integer part
     * stays unlimited.
     */
    public DecimalTextWatcher(int scale) {
        this.scale = scale;
        if(scale < 0){
            this.scale = 0;
        }
    }

    /**
     * This form does not clamp scale, and an integerLength of zero or less leaves the integer part
     * unlimited.
     */
    public DecimalTextWatcher(int scale, int integerLength) {
        this.scale = scale;
        this.integerLength = integerLength;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        delete = count > after;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        editTextStart = start;
        editTextCount = count;
        editTextBefore = before;
    }

    @Override
    public void afterTextChanged(Editable s) {
        doAfterTextChangedV2(s);
    }

    /**
     * Older handler: it acts only on insertions with a non-empty inserted range, and it has no
     * integer limit and no collapsing of a leading zero.
     */
    private void doAfterTextChanged(Editable editText, int editTextStart, int editTextCount, boolean deleted) {
        if (deleted) {
            return;
        }
        curPos = deleted ? editTextStart : editTextStart + editTextCount;
        if (ignoreTextChange) {
            return;
        }
        if (!deleted && editTextCount > 0 && editText.length() >= editTextStart + editTextCount) {
            CharSequence subSequence = editText.subSequence(editTextStart, editTextStart + editTextCount);
            if (subSequence != null && !TextUtils.isEmpty(subSequence)) {

                if (editText.length() == 1 && editText.charAt(0) == '.') {
                    ignoreTextChange = true;
                    editText.insert(0, "0");
                    ignoreTextChange = false;
                }

                //禁止出现"00.1"，"00"或"000"等
                if (editText.length() > 1) {
                    int len = editText.length();
                    int zeroCount = 0;
                    for (int i = 0; i < len; i++) {
                        if ('0' == editText.charAt(i)) {
                            zeroCount++;
                        } else {
                            break;
                        }
                    }
                    if (zeroCount > 1) {
                        ignoreTextChange = true;
                        editText.delete(0, zeroCount - 1);
                        ignoreTextChange = false;
                    }
                }

                //小数的位数超过最大范围限制
                int dotIndex = editText.toString().indexOf(".");
                if(dotIndex < 0){
                    return;
                }
                int digitCount = editText.length() - 1 - dotIndex;
                if (digitCount > scale) {
                    ignoreTextChange = true;
                    editText.delete(editText.length() - (digitCount - scale), editText.length());
                    ignoreTextChange = false;
                }
            }
        }
    }

    private void doAfterTextChangedV2(Editable editText) {

        if (ignoreTextChange) {
            return;
        }

        // Index checks read this snapshot while deletions act on the live text; the decimal count
        // after the integer trim re-reads the live text.
        String string = editText.toString();

        if(string != null){

            if(string.isEmpty()) {
                return;
            }

            // A leading '0' not followed by '.' drops everything after it, so "05" or "00" becomes
            // "0" and no later check runs.
            if(string.length() > 1 && string.charAt(0) == '0' && string.charAt(1) != '.') {
                ignoreTextChange = true;
                editText.delete(1, editText.length());
                ignoreTextChange = false;

                return;
            }

            // A lone "." becomes "0.", but the checks below still read the snapshot taken before
            // this insert.
            if (string.length() == 1 && string.charAt(0) == '.') {
                ignoreTextChange = true;
                editText.insert(0, "0");
                ignoreTextChange = false;
            }

            //禁止出现"00.1"，"00"或"000"等
            if (string.length() > 1) {
                int len = string.length();
                int zeroCount = 0;
                for (int i = 0; i < len; i++) {
                    if ('0' == string.charAt(i)) {
                        zeroCount++;
                    } else {
                        break;
                    }
                }
                // Deleting zeroCount - 1 characters from the start keeps exactly one of the
                // leading zeros.
                if (zeroCount > 1) {
                    ignoreTextChange = true;
                    editText.delete(0, zeroCount - 1);
                    ignoreTextChange = false;
                }
            }

            //小数的位数超过最大范围限制
            int dotIndex = string.indexOf(".");

            // An integerLength of zero or less means no integer limit, so only the fraction is
            // trimmed.
            if(integerLength <= 0){

                if(dotIndex < 0){
                    return;
                }

                // Example with scale 2 and "3.145": dotIndex is 1 and digitCount is 5 - 1 - 1 = 3,
                // so delete(4, 5) leaves "3.14".
                int digitCount = editText.length() - 1 - dotIndex;
                if (digitCount > scale) {
                    ignoreTextChange = true;
                    editText.delete(editText.length() - (digitCount - scale), editText.length());
                    ignoreTextChange = false;
                }

            } else {

                //小数点前的字符长度逻辑
                int integerLen = dotIndex < 0 ? string.length() : dotIndex;
                // With no dot the whole text is the integer part, and the digits past the limit
                // are removed. Example with limit 3 and "1234.5": delete(3, 4) gives "123.5".
                if (integerLen > integerLength) {
                    ignoreTextChange = true;
                    editText.delete(integerLength, integerLen);
                    ignoreTextChange = false;
                }

                //小数点后的字符长度逻辑

                if(dotIndex < 0){
                    return;
                }

                // The dot is found again in the live text because the integer trim moved it.
                // Example with limit 3, scale 2 and pasted "12345.678": the trim gives "123.678",
                // digitCount is 7 - 1 - 3 = 3, and delete(6, 7) leaves "123.67".
                int digitCount = editText.length() - 1 - editText.toString().indexOf(".");
                if (digitCount > scale) {
                    ignoreTextChange = true;
                    editText.delete(editText.length() - (digitCount - scale), editText.length());
                    ignoreTextChange = false;
                }
            }
        }
    }
}
