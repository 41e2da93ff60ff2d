/*
 * Concrete binding for the word meaning picker layout. A static table assigns each view id a slot,
 * and mapBindings walks the inflated tree once to fill a 24-slot array. The private constructor
 * passes slots 1 to 23 to the abstract parent in its parameter order and keeps slot 0, the root
 * ConstraintLayout, itself. Since the layout has no variables or expressions, a dirty flag is all
 * the state: construction sets it and requests a rebind, and executeBindings merely clears it.
 */
package com.bralatec.module_study.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.bralatec.module_study.R;

public class FragmentEnglishTestWordMeaningPickerBindingImpl extends FragmentEnglishTestWordMeaningPickerBinding {

    /**
     * No included layouts, so there is no nested layout for mapBindings to descend into.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps R.id values to slot indices; slot 0 is absent from the table and is read by the
     * constructor as the root.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Indices 1 to 23 are contiguous, matching the array size 24 passed to mapBindings; a new
        // view id needs the next index and a larger size.
        sViewsWithIds.put(R.id.layout_top_action_bar, 1);
        sViewsWithIds.put(R.id.iv_test_type_image, 2);
        sViewsWithIds.put(R.id.tv_test_type_text, 3);
        sViewsWithIds.put(R.id.tv_word_play_auto_checkbox, 4);
        sViewsWithIds.put(R.id.tv_test_word, 5);
        sViewsWithIds.put(R.id.layout_word_phonetic_section, 6);
        sViewsWithIds.put(R.id.layout_word_phonetic_container, 7);
        sViewsWithIds.put(R.id.layout_word_voice_us, 8);
        sViewsWithIds.put(R.id.iv_word_voice_us, 9);
        sViewsWithIds.put(R.id.tv_word_phonetic_us, 10);
        sViewsWithIds.put(R.id.view_word_phonetic_space, 11);
        sViewsWithIds.put(R.id.layout_word_voice_uk, 12);
        sViewsWithIds.put(R.id.tv_word_phonetic_uk, 13);
        sViewsWithIds.put(R.id.iv_word_voice_uk, 14);
        sViewsWithIds.put(R.id.tv_word_meaning, 15);
        sViewsWithIds.put(R.id.layout_test_answer_can_container, 16);
        sViewsWithIds.put(R.id.tv_test_answer_can_a, 17);
        sViewsWithIds.put(R.id.tv_test_answer_can_b, 18);
        sViewsWithIds.put(R.id.tv_test_answer_can_c, 19);
        sViewsWithIds.put(R.id.tv_test_answer_can_d, 20);
        sViewsWithIds.put(R.id.tv_test_result_status, 21);
        sViewsWithIds.put(R.id.layout_bottom_action_bar, 22);
        sViewsWithIds.put(R.id.tv_action_view_next, 23);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    /**
     * Public entry point: mapBindings fills a 24-slot Object array with views found by id, then
     * the private constructor unpacks it.
     */
    public FragmentEnglishTestWordMeaningPickerBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 24, sIncludes, sViewsWithIds));
    }
    private FragmentEnglishTestWordMeaningPickerBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are cast in the parent's parameter order. For example, R.id.tv_word_phonetic_uk
        // was put at 13, so bindings[13] is cast to MaxWidthTextView and becomes tvWordPhoneticUk.
        // The UK and US pairs appear UK first (14 then 9, 12 then 8), so swapping those indices
        // would cross the two sections; a wrong type throws ClassCastException here.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[14]
            , (android.widget.ImageView) bindings[9]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[22]
            , (android.widget.LinearLayout) bindings[16]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[1]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.LinearLayout) bindings[6]
            , (com.google.android.flexbox.FlexboxLayout) bindings[12]
            , (com.google.android.flexbox.FlexboxLayout) bindings[8]
            , (com.ruffian.library.widget.RTextView) bindings[23]
            , (com.ruffian.library.widget.RTextView) bindings[17]
            , (com.ruffian.library.widget.RTextView) bindings[18]
            , (com.ruffian.library.widget.RTextView) bindings[19]
            , (com.ruffian.library.widget.RTextView) bindings[20]
            , (com.ruffian.library.widget.RTextView) bindings[21]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[15]
            , (com.bralatec.module_study.view.MaxWidthTextView) bindings[13]
            , (android.widget.TextView) bindings[10]
            , (com.ruffian.library.widget.RCheckBox) bindings[4]
            , (android.widget.Space) bindings[11]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the root's tag before setRootTag stores this binding on the root, so later
        // lookups on that view find this binding.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Marks the binding dirty and schedules a rebind even with nothing to bind, so
        // hasPendingBindings is true until executeBindings runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // The lock on this object guards mDirtyFlags across invalidateAll, hasPendingBindings and
        // executeBindings.
        synchronized(this) {
                // Only bit 0 is used; this replaces the field's all-ones starting value before any
                // rebind.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Reports true from construction until executeBindings resets the flag to 0.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // No variables exist, so the id and value are ignored and true is returned for every call.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so field changes never trigger a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        // With no expressions to evaluate, executing bindings only resets the dirty flag.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
