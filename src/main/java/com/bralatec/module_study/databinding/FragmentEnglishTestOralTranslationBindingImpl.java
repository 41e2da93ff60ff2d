/*
 * Concrete binding for the oral translation layout. A static table maps each view id to a slot,
 * mapBindings walks the inflated tree once to fill a 22-slot array, and the private constructor
 * hands slots 1 to 21 to the abstract parent in field order while keeping slot 0, the root
 * ConstraintLayout, for itself. The layout declares no variables or expressions, so a dirty flag
 * is the only state: construction sets it and requests a rebind, and executeBindings only clears
 * it.
 */
package com.bralatec.module_study.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.bralatec.module_study.R;

public class FragmentEnglishTestOralTranslationBindingImpl extends FragmentEnglishTestOralTranslationBinding {

    /**
     * No included layouts, so mapBindings has no nested layout to descend into.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps R.id values to slot indices in the bindings array; slot 0 is not listed, and the
     * constructor reads the root ConstraintLayout from it.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Indices run from 1 to 21 without gaps, matching the array size 22 passed to mapBindings;
        // adding a view id needs a new index and a larger size.
        sViewsWithIds.put(R.id.layout_top_action_bar, 1);
        sViewsWithIds.put(R.id.iv_test_type_image, 2);
        sViewsWithIds.put(R.id.tv_test_type_text, 3);
        sViewsWithIds.put(R.id.tv_word_play_auto_checkbox, 4);
        sViewsWithIds.put(R.id.tv_test_chinese_sentence, 5);
        sViewsWithIds.put(R.id.layout_sentence_en, 6);
        sViewsWithIds.put(R.id.tv_sentence_en, 7);
        sViewsWithIds.put(R.id.iv_action_play_sentence_voice, 8);
        sViewsWithIds.put(R.id.layout_record_section, 9);
        sViewsWithIds.put(R.id.tv_reading_test_score_alert, 10);
        sViewsWithIds.put(R.id.tv_reading_test_score_or_scoring, 11);
        sViewsWithIds.put(R.id.tv_recording_hint, 12);
        sViewsWithIds.put(R.id.layout_action_play_voice, 13);
        sViewsWithIds.put(R.id.iv_action_play_record, 14);
        sViewsWithIds.put(R.id.tv_play_voice_status, 15);
        sViewsWithIds.put(R.id.layout_action_record_voice, 16);
        sViewsWithIds.put(R.id.view_recording_background, 17);
        sViewsWithIds.put(R.id.iv_action_record_voice, 18);
        sViewsWithIds.put(R.id.tv_record_status, 19);
        sViewsWithIds.put(R.id.layout_bottom_action_bar, 20);
        sViewsWithIds.put(R.id.tv_action_view_next, 21);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    /**
     * Public entry point: mapBindings fills an Object array of 22 slots with the views found by
     * id, then the private constructor unpacks it.
     */
    public FragmentEnglishTestOralTranslationBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 22, sIncludes, sViewsWithIds));
    }
    private FragmentEnglishTestOralTranslationBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each slot is cast to the parent's parameter type in parameter order. For example,
        // R.id.iv_action_play_record was put at 14, so bindings[14] becomes ivActionPlayRecord. A
        // mismatch between the table and a cast throws ClassCastException here. The 0 is the local
        // field count, since nothing is observed.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[14]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.ImageView) bindings[18]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.LinearLayout) bindings[13]
            , (android.widget.LinearLayout) bindings[16]
            , (com.ruffian.library.widget.RLinearLayout) bindings[20]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[9]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[6]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[1]
            , (com.ruffian.library.widget.RTextView) bindings[21]
            , (android.widget.TextView) bindings[15]
            , (com.ruffian.library.widget.RTextView) bindings[10]
            , (com.ruffian.library.widget.RTextView) bindings[11]
            , (android.widget.TextView) bindings[19]
            , (com.ruffian.library.widget.RTextView) bindings[12]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[3]
            , (com.ruffian.library.widget.RCheckBox) bindings[4]
            , (com.ruffian.library.widget.RView) bindings[17]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // The root's tag is cleared before setRootTag stores this binding on the root, so a later
        // lookup on that view finds this binding.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Marks the binding dirty and schedules a rebind even though there is nothing to bind, so
        // hasPendingBindings reports true until executeBindings runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // mDirtyFlags is read and written only under this object's lock, which invalidateAll,
        // hasPendingBindings and executeBindings share.
        synchronized(this) {
                // Bit 0 is the only flag used; this replaces the field's all-ones starting value
                // before any rebind.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // True from construction until the next executeBindings resets the flag to 0.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // There are no variables, so the id and value are ignored and true is returned for every
        // call.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so no field change ever asks for a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        // With no expressions to evaluate, executing bindings only resets the dirty flag to 0.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
