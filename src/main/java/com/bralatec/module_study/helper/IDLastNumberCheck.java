/*
 * Checks the last character of an 18-character ID number against a check code computed from the
 * first 17 digits.
 */
package com.bralatec.module_study.helper;

/**
 * 18 位身份证号末位校验（ISO 7064 MOD 11-2）。
 */
public class IDLastNumberCheck {
    private static final int[] WEIGHTS = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
    private static final char[] CHECK_CODES = {'1', '0', 'X', '9', '8', '7', '6', '5', '4', '3', '2'};

    public boolean isValid(String idNumber) {
        if (idNumber == null || idNumber.length() != 18) {
            return false;
        }
        int sum = 0;
        for (int i = 0; i < 17; i++) {
            char c = idNumber.charAt(i);
            if (c < '0' || c > '9') {
                return false;
            }
            sum += (c - '0') * WEIGHTS[i];
        }
        // The weighted sum modulo 11 picks the code. For example, a remainder of 2 requires 'X',
        // and a lowercase 'x' passes too.
        return Character.toUpperCase(idNumber.charAt(17)) == CHECK_CODES[sum % 11];
    }
}
