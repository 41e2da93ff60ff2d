/*
 * Concrete binding for activity_study_assistant. It walks the inflated tree once to fill a
 * ten-slot array, with the root in slot 0 and the nine views that have ids in slots 1 to 9, then
 * passes each slot to the parent constructor. No variables or observed fields are handled, so the
 * rebind cycle only sets and clears a dirty flag under the instance lock.
 */
package com.bralatec.module_study.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bralatec.module_study.R;

public class ActivityStudyAssistantBindingImpl extends ActivityStudyAssistantBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slot numbers start at 1 because mapBindings reserves slot 0 for the root.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.widgetTopBar, 1);
        sViewsWithIds.put(R.id.radius_card_view_home, 2);
        sViewsWithIds.put(R.id.refreshLayoutParent, 3);
        sViewsWithIds.put(R.id.recyclerView, 4);
        sViewsWithIds.put(R.id.layout_bottom_recommended_questions_container, 5);
        sViewsWithIds.put(R.id.rv_bottom_recommended_questions, 6);
        sViewsWithIds.put(R.id.layout_bottom_recommended_questions_divider, 7);
        sViewsWithIds.put(R.id.et_input_message, 8);
        sViewsWithIds.put(R.id.layout_send_msg, 9);
    }

    public ActivityStudyAssistantBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The size 10 is the nine mapped ids plus the root slot.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private ActivityStudyAssistantBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each slot is cast to the parent's declared type; a view class in the layout that does
        // not match throws ClassCastException here.
        super(bindingComponent, root, 0
            , (com.ruffian.library.widget.REditText) bindings[8]
            , (android.widget.LinearLayout) bindings[5]
            , (android.view.View) bindings[7]
            , (com.bralatec.module_video.widget.ResizeLinearLayout) bindings[0]
            , (android.widget.LinearLayout) bindings[9]
            , (com.bralatec.lib_common.widget.RadiusCardView) bindings[2]
            , (androidx.recyclerview.widget.RecyclerView) bindings[4]
            , (android.widget.LinearLayout) bindings[3]
            , (androidx.recyclerview.widget.RecyclerView) bindings[6]
            , (com.bralatec.lib_common.widget.WidgetTopBar) bindings[1]
            );
        // Clears the root's plain tag, then setRootTag links this binding to the root view.
        this.layoutRoot.setTag(null);
        setRootTag(root);
        // Marks the binding dirty and schedules its first rebind pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Any nonzero value means pending; this replaces the all-ones starting value.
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
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local field count is 0, so this never reports a change.
        return false;
    }

    @Override
    protected void executeBindings() {
        // Only clears the flag, after which hasPendingBindings returns false until the next
        // invalidateAll.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
