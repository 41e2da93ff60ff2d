package com.bralatec.lib_base.common.notes2;

/**
 * Events of an RTEditText, sent to the RTManager it is registered with.
 */
public interface RTEditTextListener {

    void onSelectionChanged(RTEditText editor, int start, int end);

    void onFocusChanged(RTEditText editor, boolean focused);

    void onClick(RTEditText editor);

    void onTouchUp(RTEditText editor);

    /**
     * @return true when the back key has been handled
     */
    boolean onEditorReceiveBackKey(RTEditText editor);
}
