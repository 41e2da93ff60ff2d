/*
 * Concrete binding for the record-section layout. Its constructor maps the inflated view tree into
 * an array indexed by sViewsWithIds, passes each entry to the parent constructor and then marks
 * the binding dirty. No expressions are bound, so the dirty-flag methods only track whether a
 * rebind is pending. invalidateAll sets the flag and requests a rebind, executeBindings clears it,
 * and hasPendingBindings reports it. Every read and write of the flag is synchronized on the
 * binding.
 */
package com.bralatec.module_study.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bralatec.module_study.R;

public class LayoutRecordSectionForReadingTestBindingImpl extends LayoutRecordSectionForReadingTestBinding {

    /**
     * The layout includes no other layouts, so mapBindings receives no include information.
     */
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each view id to its slot in the bindings array. Slot 0 is the root, so the ids take
     * slots 1 to 13.
     */
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.layout_action_record_cancel, 1);
        sViewsWithIds.put(R.id.iv_action_record_cancel, 2);
        sViewsWithIds.put(R.id.tv_action_record_cancel, 3);
        sViewsWithIds.put(R.id.layout_action_play_voice, 4);
        sViewsWithIds.put(R.id.iv_action_play_record, 5);
        sViewsWithIds.put(R.id.tv_play_voice_status, 6);
        sViewsWithIds.put(R.id.layout_action_record_voice, 7);
        sViewsWithIds.put(R.id.view_recording_background, 8);
        sViewsWithIds.put(R.id.iv_action_record_voice, 9);
        sViewsWithIds.put(R.id.tv_record_status, 10);
        sViewsWithIds.put(R.id.layout_action_next_test_item, 11);
        sViewsWithIds.put(R.id.iv_action_next_test_item, 12);
        sViewsWithIds.put(R.id.tv_action_next_test_item, 13);
    }
    @NonNull
    private final com.ruffian.library.widget.RLinearLayout mboundView0;

    /**
     * mapBindings walks root and fills an array of 14 slots: one for the root plus one for each id
     * in sViewsWithIds.
     */
    public LayoutRecordSectionForReadingTestBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    /**
     * Each slot is cast to its view type and passed in the parent's field order. For example,
     * R.id.layout_action_record_cancel maps to slot 1, so bindings[1] becomes
     * layoutActionRecordCancel. Moving an id to another slot above means changing the matching
     * index here. The local field count is 0 because nothing is observed.
     */
    private LayoutRecordSectionForReadingTestBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[12]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.LinearLayout) bindings[11]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[10]
            , (com.ruffian.library.widget.RView) bindings[8]
            );
        this.mboundView0 = (com.ruffian.library.widget.RLinearLayout) bindings[0];
        // Slot 0 is the root RLinearLayout; its plain tag is cleared once the views are mapped.
        this.mboundView0.setTag(null);
        // Tags the root with this binding so a later bind on the same view can find it.
        setRootTag(root);
        // Starts dirty so the first pending pass runs executeBindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // The flag field starts with all bits set. This resets it to the single bit 0x1, which is
        // still non-zero, so hasPendingBindings stays true until executeBindings runs.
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
        // The layout declares no variables, so any id is accepted and nothing is stored.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // With no expressions to evaluate, a rebind only clears the flags, after which
        // hasPendingBindings returns false.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
