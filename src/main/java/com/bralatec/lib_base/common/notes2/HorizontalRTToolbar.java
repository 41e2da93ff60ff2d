/*
 * A horizontal toolbar that looks up its buttons once inflation is done and turns their clicks
 * into RTToolbarListener calls. It also mirrors editor state back onto them: bold as the button's
 * selected state, and undo and redo as enabled state. A button missing from the layout stays null
 * and is skipped both ways, and the colour and editor-event callbacks do nothing here.
 */
package com.bralatec.lib_base.common.notes2;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.bralatec.lib_base.common.notes2.effects.Effects;
import com.bralatec.lib_common.R;

/**
 * A row of toolbar buttons, found by id among the toolbar's children: image
 * (view_operation_image), bold (view_operation_style_bold), undo (view_operation_undo) and redo
 * (view_operation_redo). Clicks go to the RTToolbarListener.
 */
public class HorizontalRTToolbar extends LinearLayout implements RTToolbar, View.OnClickListener {

    protected RTToolbarListener mListener;

    /**
     * Null until onFinishInflate runs, and stays null when the layout has no view with that id.
     */
    private View mImage;
    private View mBold;
    private View mUndo;
    private View mRedo;

    public HorizontalRTToolbar(Context context) {
        super(context);
    }

    public HorizontalRTToolbar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HorizontalRTToolbar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Children exist only after inflation, so the lookups cannot be done in the constructors.
        mImage = initButton(R.id.view_operation_image);
        mBold = initButton(R.id.view_operation_style_bold);
        mUndo = initButton(R.id.view_operation_undo);
        mRedo = initButton(R.id.view_operation_redo);
    }

    private View initButton(int id) {
        View button = findViewById(id);
        if (button != null) {
            button.setOnClickListener(this);
        }
        return button;
    }

    @Override
    public void setToolbarListener(RTToolbarListener listener) {
        mListener = listener;
    }

    @Override
    public void onClick(View v) {
        // Without a listener a click changes nothing, not even the bold button's selected state.
        if (mListener == null || v == null) {
            return;
        }
        if (v == mBold) {
            // Bold flips the button's own selected state and reports the new value: an unselected
            // button becomes selected and sends onEffectSelected(BOLD, true). RTManager later
            // resets the state from the editor through setBold.
            boolean bold = !v.isSelected();
            v.setSelected(bold);
            mListener.onEffectSelected(Effects.BOLD, bold);
        } else if (v == mImage) {
            mListener.onPickImage();
        } else if (v == mUndo) {
            mListener.onUndo();
        } else if (v == mRedo) {
            mListener.onRedo();
        }
    }

    @Override
    public void setBold(boolean enabled) {
        if (mBold != null) {
            mBold.setSelected(enabled);
        }
    }

    /**
     * No colour button exists in this toolbar, so both colour calls are no-ops.
     */
    @Override
    public void setFontColor(int color) {
    }

    @Override
    public void removeFontColor() {
    }

    @Override
    public void setUndoRedo(boolean canUndo, boolean canRedo) {
        if (mUndo != null) {
            mUndo.setEnabled(canUndo);
        }
        if (mRedo != null) {
            mRedo.setEnabled(canRedo);
        }
    }

    @Override
    public void onEditorClick(RTEditText editText) {
    }

    @Override
    public void onEditorTouchUp(RTEditText editText) {
    }

    /**
     * Never consumes the back key, so RTManager goes on to the next toolbar.
     */
    @Override
    public boolean onEditorReceiveBackKey(RTEditText editText) {
        return false;
    }
}
