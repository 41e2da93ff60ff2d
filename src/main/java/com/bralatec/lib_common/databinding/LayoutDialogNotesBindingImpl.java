/*
 * Fills the notes dialog binding from a view tree. A static table assigns each id in the layout to
 * a slot, mapBindings walks the tree into an array of 18 slots, and the private constructor casts
 * each slot to the field type the parent expects. Slot 0 is the root LinearLayout, kept in a
 * private field, and slots 1 to 17 follow the table. The layout has no variables or observable
 * fields, so the dirty flag only records whether a rebind is pending, and executeBindings just
 * clears it.
 */
package com.bralatec.lib_common.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bralatec.lib_common.R;

public class LayoutDialogNotesBindingImpl extends LayoutDialogNotesBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Example: R.id.rt_editor is put at slot 7, so bindings[7] becomes rtEditor. Changing a
        // slot number here needs the matching cast in the constructor changed too, or a field gets
        // the wrong view, or the cast throws ClassCastException when the types differ.
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.layout_notes_top_bar, 1);
        sViewsWithIds.put(R.id.tv_title_bar_title, 2);
        sViewsWithIds.put(R.id.tv_action_exit, 3);
        sViewsWithIds.put(R.id.tv_action_save, 4);
        sViewsWithIds.put(R.id.layout_notes_top_divider, 5);
        sViewsWithIds.put(R.id.sv_content_container, 6);
        sViewsWithIds.put(R.id.rt_editor, 7);
        sViewsWithIds.put(R.id.view_notes_bottom_divider, 8);
        sViewsWithIds.put(R.id.layout_note_style_color_expand_board_wrapper, 9);
        sViewsWithIds.put(R.id.layout_notes_bottom_bar, 10);
        sViewsWithIds.put(R.id.view_operation_image, 11);
        sViewsWithIds.put(R.id.view_operation_style_bold, 12);
        sViewsWithIds.put(R.id.view_operation_style_color, 13);
        sViewsWithIds.put(R.id.view_operation_undo, 14);
        sViewsWithIds.put(R.id.view_operation_redo, 15);
        sViewsWithIds.put(R.id.layout_note_style_color_expand_board, 16);
        sViewsWithIds.put(R.id.rv_note_style_colors, 17);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public LayoutDialogNotesBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 18 is one slot for the root plus the 17 ids in the table, so index 17 is the highest
        // slot there is room for.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
    }
    private LayoutDialogNotesBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.bralatec.lib_common.widget.AutoHeightLayout) bindings[16]
            , (com.bralatec.lib_base.common.notes2.HorizontalRTToolbarEx) bindings[9]
            , (android.widget.LinearLayout) bindings[10]
            , (android.widget.RelativeLayout) bindings[1]
            , (android.view.View) bindings[5]
            , (com.bralatec.lib_base.common.notes2.RTEditText) bindings[7]
            , (androidx.recyclerview.widget.RecyclerView) bindings[17]
            , (com.bralatec.lib_base.common.notes2.NotesScrollView) bindings[6]
            , (com.ruffian.library.widget.RTextView) bindings[3]
            , (com.ruffian.library.widget.RTextView) bindings[4]
            , (android.widget.TextView) bindings[2]
            , (android.view.View) bindings[8]
            , (com.bralatec.lib_base.common.notes2.RTToolbarImageButton) bindings[11]
            , (com.bralatec.lib_base.common.notes2.RTToolbarImageButton) bindings[15]
            , (android.widget.ImageButton) bindings[12]
            , (android.widget.ImageButton) bindings[13]
            , (com.bralatec.lib_base.common.notes2.RTToolbarImageButton) bindings[14]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the root's layout tag once mapping has used it; setRootTag then stores this
        // binding on the root, so a later lookup for that view returns this instance.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Sets the pending flag so a first binding pass is scheduled, even though executeBindings
        // has nothing to write.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // The flag is changed under the instance lock because hasPendingBindings and
        // executeBindings read or reset it under the same lock.
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // This layout has no variables, so every id is reported as set and the value is ignored.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
