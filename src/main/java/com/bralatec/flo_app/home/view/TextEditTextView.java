/*
 * An AppCompatEditText that adds nothing of its own; its three constructors only pass their
 * arguments through.
 */
package com.bralatec.flo_app.home.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * The text field of the older app's input dialogs (an EditText).
 */
public class TextEditTextView extends AppCompatEditText {
    public TextEditTextView(Context context) {
        super(context);
    }

    /**
     * Layout inflation calls this constructor, so the view can be used in XML.
     */
    public TextEditTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TextEditTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
