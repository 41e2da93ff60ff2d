package com.bralatec.flo_app.utils;

import android.text.method.PasswordTransformationMethod;
import android.widget.EditText;

/**
 * Password field helpers of the older app.
 */
public class PswUtil {
    /** Shows the field's text as dots ("暗文"), keeping the cursor at the end. */
    public static void becomeAnwen(EditText editText) {
        editText.setTransformationMethod(PasswordTransformationMethod.getInstance());
        editText.setSelection(editText.getText().length());
    }
}
