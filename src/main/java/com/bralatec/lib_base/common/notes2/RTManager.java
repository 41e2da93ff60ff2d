/*
 * Keeps lists of registered editors, toolbars and toolbar containers, plus one active editor.
 * Toolbar callbacks act on the active editor and then refresh every toolbar's undo and redo state.
 * Editor callbacks from the active editor push bold, font colour and undo/redo state to every
 * toolbar. Focus changes pick the active editor and, under AUTOMATIC, decide whether the
 * containers are shown. onDestroy detaches editors and toolbars and empties the lists.
 */
package com.bralatec.lib_base.common.notes2;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import com.bralatec.lib_base.common.notes2.api.RTApi;
import com.bralatec.lib_base.common.notes2.api.media.RTImage;
import com.bralatec.lib_base.common.notes2.effects.Effect;
import com.bralatec.lib_base.common.notes2.effects.Effects;

import java.util.ArrayList;
import java.util.List;

/**
 * Connects rich text editors and toolbars: toolbar actions are applied to the active editor (the
 * one last focused), and the toolbars show the styles at the active editor's selection.
 */
public class RTManager implements RTToolbarListener, RTEditTextListener {

    public enum ToolbarVisibility {
        /**
         * Shown while an editor has focus.
         */
        AUTOMATIC,
        SHOW,
        HIDE
    }

    /**
     * Handed out only through getHostWindow, and can be replaced with setWindow.
     */
    private Window mWindow;
    private final RTApi mRTApi;
    private final List<RTEditText> mEditors = new ArrayList<>();
    private final List<RTToolbar> mToolbars = new ArrayList<>();
    /**
     * Visibility is set on these containers, not on the toolbars, so a toolbar registered with a
     * null container is never hidden.
     */
    private final List<ViewGroup> mToolbarContainers = new ArrayList<>();
    /**
     * Null before the first registration and after the active editor is unregistered. No other
     * editor is picked then, so toolbar actions are dropped until an editor gains focus.
     */
    private RTEditText mActiveEditor;
    private ToolbarVisibility mToolbarVisibility = ToolbarVisibility.AUTOMATIC;

    public RTManager(Window window, RTApi rtApi, Bundle savedInstanceState) {
        mWindow = window;
        mRTApi = rtApi;
    }

    public void setWindow(Window window) {
        mWindow = window;
    }

    public void registerToolbar(ViewGroup toolbarContainer, RTToolbar toolbar) {
        toolbar.setToolbarListener(this);
        mToolbars.add(toolbar);
        if (toolbarContainer != null) {
            mToolbarContainers.add(toolbarContainer);
        }
        updateToolbarVisibility();
    }

    public void registerEditor(RTEditText editor, boolean useRichTextEditing) {
        editor.register(this, mRTApi);
        mEditors.add(editor);
        // The first editor becomes active even without focus, so toolbar actions have a target. A
        // later editor takes over only if it already has focus.
        if (mActiveEditor == null || editor.hasFocus()) {
            mActiveEditor = editor;
        }
        updateToolbarVisibility();
    }

    public void unregisterEditor(RTEditText editor) {
        editor.unregister();
        mEditors.remove(editor);
        if (mActiveEditor == editor) {
            mActiveEditor = null;
        }
    }

    public RTEditText getActiveEditor() {
        return mActiveEditor;
    }

    public void setToolbarVisibility(ToolbarVisibility toolbarVisibility) {
        mToolbarVisibility = toolbarVisibility;
        updateToolbarVisibility();
    }

    private void updateToolbarVisibility() {
        // SHOW ignores focus and HIDE always hides. Under AUTOMATIC an active editor that has lost
        // focus gives GONE.
        boolean visible = mToolbarVisibility == ToolbarVisibility.SHOW
                || (mToolbarVisibility == ToolbarVisibility.AUTOMATIC && mActiveEditor != null && mActiveEditor.hasFocus());
        for (ViewGroup container : mToolbarContainers) {
            container.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Replaces the editor's selection with image.
     */
    public void insertImage(RTEditText editor, RTImage image) {
        if (editor != null && image != null) {
            editor.insertImage(image);
        }
    }

    public void onDestroy(boolean isSaved) {
        // Iterates over a copy because unregisterEditor removes from mEditors, which would break
        // iteration over the list itself.
        for (RTEditText editor : new ArrayList<>(mEditors)) {
            unregisterEditor(editor);
        }
        for (RTToolbar toolbar : mToolbars) {
            toolbar.setToolbarListener(null);
        }
        mToolbars.clear();
        mToolbarContainers.clear();
    }

    // ---------------- RTToolbarListener ----------------

    @Override
    public <V> void onEffectSelected(Effect<V> effect, V value) {
        RTEditText editor = getActiveEditor();
        if (editor != null) {
            editor.applyEffect(effect, value);
            // applyEffect adds an entry to the editor's history, so undo availability may have
            // changed.
            updateUndoRedo(editor);
        }
    }

    /**
     * Picking images needs the host; subclasses that support it override this.
     */
    @Override
    public void onPickImage() {
    }

    @Override
    public void onUndo() {
        RTEditText editor = getActiveEditor();
        if (editor != null) {
            editor.undo();
            updateUndoRedo(editor);
        }
    }

    @Override
    public void onRedo() {
        RTEditText editor = getActiveEditor();
        if (editor != null) {
            editor.redo();
            updateUndoRedo(editor);
        }
    }

    @Override
    public Window getHostWindow() {
        return mWindow;
    }

    // ---------------- RTEditTextListener ----------------

    @Override
    public void onSelectionChanged(RTEditText editor, int start, int end) {
        // Events from other editors are ignored so the toolbars only ever show the active editor's
        // state.
        if (editor != mActiveEditor) {
            return;
        }
        boolean bold = Effects.BOLD.existsInSelection(editor);
        List<Integer> colors = Effects.FONTCOLOR.valuesInSelection(editor);
        for (RTToolbar toolbar : mToolbars) {
            toolbar.setBold(bold);
            // A colour is shown only for exactly one value; none or two different colours give
            // removeFontColor.
            if (colors.size() == 1) {
                toolbar.setFontColor(colors.get(0));
            } else {
                toolbar.removeFontColor();
            }
        }
        updateUndoRedo(editor);
    }

    private void updateUndoRedo(RTEditText editor) {
        for (RTToolbar toolbar : mToolbars) {
            toolbar.setUndoRedo(editor.canUndo(), editor.canRedo());
        }
    }

    @Override
    public void onFocusChanged(RTEditText editor, boolean focused) {
        // Gaining focus makes the editor active and refreshes the toolbars at once. Losing focus
        // leaves it active but, under AUTOMATIC, hides the containers.
        if (focused) {
            mActiveEditor = editor;
            onSelectionChanged(editor, editor.getSelectionStart(), editor.getSelectionEnd());
        }
        updateToolbarVisibility();
    }

    @Override
    public void onClick(RTEditText editor) {
        for (RTToolbar toolbar : mToolbars) {
            toolbar.onEditorClick(editor);
        }
    }

    @Override
    public void onTouchUp(RTEditText editor) {
        for (RTToolbar toolbar : mToolbars) {
            toolbar.onEditorTouchUp(editor);
        }
    }

    @Override
    public boolean onEditorReceiveBackKey(RTEditText editor) {
        // The first toolbar that returns true consumes the key, and later toolbars are not asked.
        for (RTToolbar toolbar : mToolbars) {
            if (toolbar.onEditorReceiveBackKey(editor)) {
                return true;
            }
        }
        return false;
    }
}
