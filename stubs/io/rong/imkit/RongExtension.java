// Stand-in for RongCloud IMKit's input bar (RongCloud IM is not served here): the input box that the
// conversation screen reaches through the field mEditText.
package io.rong.imkit;

import android.content.Context;
import android.widget.EditText;
import android.widget.LinearLayout;

public class RongExtension extends LinearLayout {
    private final EditText mEditText;

    public RongExtension(Context context) {
        super(context);
        mEditText = new EditText(context);
        addView(mEditText, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }
}
