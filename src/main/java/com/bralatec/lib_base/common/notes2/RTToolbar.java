package com.bralatec.lib_base.common.notes2;

/**
 * A toolbar for RTEditTexts. The RTManager keeps it in step with the active editor's selection.
 */
public interface RTToolbar {

    void setToolbarListener(RTToolbarListener listener);

    void setBold(boolean enabled);

    void setFontColor(int color);

    void removeFontColor();

    void setUndoRedo(boolean canUndo, boolean canRedo);

    void onEditorClick(RTEditText editText);

    void onEditorTouchUp(RTEditText editText);

    /**
     * @return true when the toolbar has handled the back key
     */
    boolean onEditorReceiveBackKey(RTEditText editText);
}
