/*
 * An InputFilter base class that lets subclasses decide, through isAllowed, which characters may
 * be entered, and optionally caps the total text length. filter walks the inserted range and
 * deletes disallowed characters, or keeps them when mAppendInvalid is set. It lets
 * onCharacterRemain substitute kept characters and reports disallowed characters already in the
 * surrounding text through onInvalidCharacter. Finally it trims the insertion from its end to fit
 * mMaxInputLength. Returning null keeps the source unchanged, following the InputFilter contract.
 */
package com.bralatec.lib_common.helper;

import android.text.InputFilter;
import android.text.SpannableStringBuilder;
import android.text.Spanned;

public abstract class CharFilter implements InputFilter {

    private boolean mAppendInvalid;
    /**
     * Any value at or below zero means no limit; filter checks the limit only when it is positive.
     */
    protected int mMaxInputLength = -1;
    protected boolean mDisable = false;

    public CharFilter() {
        this.mAppendInvalid = false;
    }

    public CharFilter(boolean appendInvalid) {
        this.mAppendInvalid = appendInvalid;
    }

    public CharFilter(boolean appendInvalid, int maxInputLength) {
        this.mAppendInvalid = appendInvalid;
        this.mMaxInputLength = maxInputLength;
    }

    public void setDisable(boolean disabled) {
        this.mDisable = disabled;
    }

    public void setMaxInputLength(int maxInputLength) {
        this.mMaxInputLength = maxInputLength;
    }

    private CharSequence filterInvalidChars(CharSequence source, int start, int end,
                                            Spanned dest, int dstart, int dend) {
        SpannableStringBuilder filtered = null;
        int anchor;

        for (anchor = start; anchor < end; anchor++) {
            if (!isAllowed(source.charAt(anchor))) {
                break;
            }
        }

        //All the source chars are allowed.
        if (anchor == end) {
            return null;
        }

        int len = end - start;

        // A single character that failed the scan becomes an empty string, dropping it without
        // building a copy.
        if (len == 1) {
            return "";
        }

        filtered = new SpannableStringBuilder(source, start, end);
        anchor = anchor - start;

        // Walking backwards keeps the indices of characters not yet visited valid after each
        // delete.
        for (int i = len - 1; i >= anchor; i--) {
            if (!isAllowed(source.charAt(i))) {
                filtered.delete(i, i + 1);
            }
        }

        return filtered;
    }

    public CharSequence filter(CharSequence source, int start, int end,
                               Spanned dest, int dstart, int dend) {
        // When disabled, null is returned before onStart, so no hook runs.
        if (mDisable) return null;

        onStart();

        SpannableStringBuilder filtered = null;
        int originalLength = dest.length();
        // Length of the destination text being replaced; subtracting it gives what the edit keeps.
        // Example: dest "abcd" with dstart 1 and dend 3 keeps 2 characters.
        int originalLengthSource = dend - dstart;
        int originalLengthExcludeSource = originalLength - originalLengthSource;

        // If the kept text already fills the limit, the whole insertion is rejected, and onStop is
        // not called on this path.
        if (mMaxInputLength > 0 && mMaxInputLength - originalLengthExcludeSource <= 0) {
            return "";
        }

        // Disallowed characters before the insertion point are only reported, never removed.
        for (int i = 0; i < dstart; ++i) {
            char charAtDest = dest.charAt(i);

            if (!isAllowed(charAtDest)) {
                onInvalidCharacter(charAtDest);
            }
        }

        // Position inside filtered, which falls behind i - start once characters are deleted. It
        // is set to i - start when the copy is first made lazily.
        int filteredIndex = 0;

        for (int i = start; i < end; ++i) {
            char current = source.charAt(i);
            if (isAllowed(current)) {
                // A non-null return replaces this character in the output.
                Character correct = onCharacterRemain(source, i, current, true);
                if (correct != null) {
                    if (filtered == null) {
                        filtered = new SpannableStringBuilder(source, start, end);
                        filteredIndex = i - start;
                    }
                    filtered.replace(filteredIndex, filteredIndex + 1, correct.toString());
                }
                filteredIndex++;
            } else {
                // The disallowed character is kept, and onCharacterRemain is only notified; its
                // return value is ignored.
                if (mAppendInvalid) {
                    onCharacterRemain(source, i, current, false);
                    filteredIndex++;
                } else {
                    if (filtered == null) {
                        filtered = new SpannableStringBuilder(source, start, end);
                        filteredIndex = i - start;
                    }

                    filtered.delete(filteredIndex, filteredIndex + 1);
                }
                onInvalidCharacterSkipped(source, i, current);
            }
        }

        for (int i = dend; i < dest.length(); ++i) {
            char charAtDest = dest.charAt(i);

            if (!isAllowed(charAtDest)) {
                onInvalidCharacter(charAtDest);
            }
        }

        // Excess is cut from the end of the insertion. Example: with a limit of 5, 3 characters
        // kept and "abcd" inserted, the total is 7, so 2 are deleted, leaving "ab".
        if (0 < mMaxInputLength) {
            int lengthNew = filtered != null ? filtered.length() : end - start;
            lengthNew = originalLengthExcludeSource + lengthNew;

            if (lengthNew > mMaxInputLength) {
                int excess = lengthNew - mMaxInputLength;

                if (filtered == null) {
                    filtered = new SpannableStringBuilder(source, start, end);
                }

                filtered.delete(filtered.length() - excess, filtered.length());
            }
        }

        onStop();

        return filtered;
    }

    public abstract boolean isAllowed(char c);
    /**
     * Hook called for each source character; return a replacement, or null to leave it unchanged.
     */
    public Character onCharacterRemain(CharSequence source, int start, char c, boolean allowed) {
        return null;
    }
    /**
     * Called for each disallowed character already in dest outside the replaced range.
     */
    public void onInvalidCharacter(char c) {}
    public void onInvalidCharacterSkipped(CharSequence source, int start, char c) {}
    public void onStart() {}
    public void onStop() {}
}
