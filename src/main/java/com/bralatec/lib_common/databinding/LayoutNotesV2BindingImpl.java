/*
 * Concrete binding for layout_notes_v2 that locates every view once, hands the views to the
 * abstract parent, and runs a binding cycle with no variables to apply. The public constructor
 * walks the inflated tree with mapBindings, using sViewsWithIds to place each view that has an id
 * into a 24-slot array. The private constructor then casts those slots into the parent's fields.
 * mDirtyFlags, guarded by synchronized(this), is the only mutable state. invalidateAll sets it and
 * requests a rebind, executeBindings clears it, and hasPendingBindings reports whether it is
 * non-zero.
 */
package com.bralatec.lib_common.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bralatec.lib_common.R;

public class LayoutNotesV2BindingImpl extends LayoutNotesV2Binding  {

    /**
     * There are no included layouts, so mapBindings has no include slots to fill.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each view id to its slot in the bindings array. Slot 0 is reserved for the root, so
        // the mapped slots run from 1 to 23.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.layout_notes_top_bar, 1);
        sViewsWithIds.put(R.id.iv_title_bar_nav_back, 2);
        sViewsWithIds.put(R.id.tv_title_bar_title, 3);
        sViewsWithIds.put(R.id.tv_action_save, 4);
        sViewsWithIds.put(R.id.tv_action_source, 5);
        sViewsWithIds.put(R.id.layout_notes_top_divider, 6);
        sViewsWithIds.put(R.id.layout_content_container, 7);
        sViewsWithIds.put(R.id.sv_content_container, 8);
        sViewsWithIds.put(R.id.rt_editor, 9);
        sViewsWithIds.put(R.id.layout_note_bottom, 10);
        sViewsWithIds.put(R.id.layout_notes_info, 11);
        sViewsWithIds.put(R.id.tv_notes_time, 12);
        sViewsWithIds.put(R.id.tv_notes_location, 13);
        sViewsWithIds.put(R.id.layout_note_style_color_expand_board_wrapper, 14);
        sViewsWithIds.put(R.id.view_notes_bottom_divider, 15);
        sViewsWithIds.put(R.id.layout_notes_bottom_bar, 16);
        sViewsWithIds.put(R.id.view_operation_image, 17);
        sViewsWithIds.put(R.id.view_operation_style_bold, 18);
        sViewsWithIds.put(R.id.view_operation_style_color, 19);
        sViewsWithIds.put(R.id.view_operation_undo, 20);
        sViewsWithIds.put(R.id.view_operation_redo, 21);
        sViewsWithIds.put(R.id.layout_note_style_color_expand_board, 22);
        sViewsWithIds.put(R.id.rv_note_style_colors, 23);
    }
    // views
    @NonNull
    private final com.bralatec.lib_base.common.notes2.NotesContentLayout mboundView0;

    public LayoutNotesV2BindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The size 24 is the root slot plus the 23 mapped ids; a new entry in sViewsWithIds needs
        // this count raised, or its slot falls outside the array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 24, sIncludes, sViewsWithIds));
    }
    private LayoutNotesV2BindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The slots are cast in the parent's argument order, not slot order. For example, the
        // first argument ivTitleBarNavBack comes from slot 2 because R.id.iv_title_bar_nav_back
        // maps to 2, and rtEditor comes from slot 9. The 0 means no observables are registered,
        // which is why onFieldChange returns false.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[2]
            , (android.widget.RelativeLayout) bindings[7]
            , (android.widget.LinearLayout) bindings[10]
            , (com.bralatec.lib_common.widget.AutoHeightLayout) bindings[22]
            , (com.bralatec.lib_base.common.notes2.HorizontalRTToolbarEx) bindings[14]
            , (android.widget.LinearLayout) bindings[16]
            , (android.widget.LinearLayout) bindings[11]
            , (android.widget.RelativeLayout) bindings[1]
            , (android.view.View) bindings[6]
            , (com.bralatec.lib_base.common.notes2.RTEditText) bindings[9]
            , (androidx.recyclerview.widget.RecyclerView) bindings[23]
            , (com.bralatec.lib_base.common.notes2.NotesScrollView) bindings[8]
            , (com.ruffian.library.widget.RTextView) bindings[4]
            , (com.ruffian.library.widget.RTextView) bindings[5]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[3]
            , (android.view.View) bindings[15]
            , (com.bralatec.lib_base.common.notes2.RTToolbarImageButton) bindings[17]
            , (com.bralatec.lib_base.common.notes2.RTToolbarImageButton) bindings[21]
            , (android.widget.ImageButton) bindings[18]
            , (android.widget.ImageButton) bindings[19]
            , (com.bralatec.lib_base.common.notes2.RTToolbarImageButton) bindings[20]
            );
        // Slot 0 holds the root view itself, typed as NotesContentLayout.
        this.mboundView0 = (com.bralatec.lib_base.common.notes2.NotesContentLayout) bindings[0];
        // Clears the layout tag on the root, which mapBindings has already read; setRootTag then
        // records this binding on root so that later lookups return this instance.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Marks the binding dirty straight away, so hasPendingBindings is true until the first
        // executeBindings runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only flag 0 exists, so 0x1L is the full set of dirty bits for this layout.
                mDirtyFlags = 0x1L;
        }
        // requestRebind schedules executeBindings rather than running it in this call.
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
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // With no variables, clearing the flags is all a rebind does; no view is written.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
