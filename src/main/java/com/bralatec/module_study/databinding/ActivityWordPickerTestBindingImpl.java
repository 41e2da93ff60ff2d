/*
 * Builds the picker test binding from an inflated view tree. A static table assigns each of 23
 * view ids a slot, mapBindings fills a 24-slot array in one walk, and the constructor casts the
 * slots into the parent's fields. With no variables or observed fields, the rebind cycle only sets
 * and then clears a dirty flag, and that flag is guarded by synchronized(this).
 */
package com.bralatec.module_study.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bralatec.module_study.R;

public class ActivityWordPickerTestBindingImpl extends ActivityWordPickerTestBinding {

    /**
     * Null because the picker layout includes no other binding layouts.
     */
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Index 0 holds the root, and ids take 1 through 23 in layout order; for example,
     * tv_sentence_en is 9 and tv_sentence_cn is 10.
     */
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.fraTitleBar, 1);
        sViewsWithIds.put(R.id.widgetTopBar, 2);
        sViewsWithIds.put(R.id.layout_content_container, 3);
        sViewsWithIds.put(R.id.studyViewProgress, 4);
        sViewsWithIds.put(R.id.layout_top_action_bar, 5);
        sViewsWithIds.put(R.id.tv_word_action_previous, 6);
        sViewsWithIds.put(R.id.tv_word_previous_hint, 7);
        sViewsWithIds.put(R.id.tv_word_previous, 8);
        sViewsWithIds.put(R.id.tv_sentence_en, 9);
        sViewsWithIds.put(R.id.tv_sentence_cn, 10);
        sViewsWithIds.put(R.id.layout_report_error, 11);
        sViewsWithIds.put(R.id.layout_test_answer_can_container, 12);
        sViewsWithIds.put(R.id.tv_test_answer_can_a, 13);
        sViewsWithIds.put(R.id.tv_test_answer_can_b, 14);
        sViewsWithIds.put(R.id.tv_test_answer_can_c, 15);
        sViewsWithIds.put(R.id.tv_test_answer_can_d, 16);
        sViewsWithIds.put(R.id.layout_bottom_action_bar, 17);
        sViewsWithIds.put(R.id.layout_action_mark_word, 18);
        sViewsWithIds.put(R.id.tv_action_mark_word, 19);
        sViewsWithIds.put(R.id.layout_action_view_meaning, 20);
        sViewsWithIds.put(R.id.tv_action_view_meaning, 21);
        sViewsWithIds.put(R.id.layout_action_view_next, 22);
        sViewsWithIds.put(R.id.tv_action_view_next, 23);
    }
    // views
    @NonNull
    private final androidx.appcompat.widget.LinearLayoutCompat mboundView0;

    /**
     * 24 is the array size, one root slot plus 23 id slots, and it must cover every index in the
     * table.
     */
    public ActivityWordPickerTestBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 24, sIncludes, sViewsWithIds));
    }
    /**
     * Casts are in the parent's alphabetical order, so bindings[10] goes to tvSentenceCn before
     * bindings[9] goes to tvSentenceEn. A type mismatch in the layout throws ClassCastException
     * here.
     */
    private ActivityWordPickerTestBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.bralatec.module_study.view.FitLinearLayoutCompat) bindings[1]
            , (android.widget.LinearLayout) bindings[18]
            , (android.widget.LinearLayout) bindings[20]
            , (android.widget.LinearLayout) bindings[22]
            , (com.ruffian.library.widget.RLinearLayout) bindings[17]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[3]
            , (com.ruffian.library.widget.RLinearLayout) bindings[11]
            , (android.widget.LinearLayout) bindings[12]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[5]
            , (android.view.View) bindings[4]
            , (android.widget.ImageView) bindings[19]
            , (android.widget.ImageView) bindings[21]
            , (android.widget.ImageView) bindings[23]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[9]
            , (com.ruffian.library.widget.RTextView) bindings[13]
            , (com.ruffian.library.widget.RTextView) bindings[14]
            , (com.ruffian.library.widget.RTextView) bindings[15]
            , (com.ruffian.library.widget.RTextView) bindings[16]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[7]
            , (com.bralatec.lib_common.widget.WidgetTopBar) bindings[2]
            );
        this.mboundView0 = (androidx.appcompat.widget.LinearLayoutCompat) bindings[0];
        // Clears the tag on the root view once mapBindings has read it.
        this.mboundView0.setTag(null);
        // Stores this binding on the root so it can be retrieved from that view later.
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Sets the dirty bit 0x1 under the lock, then schedules executeBindings to run later rather
     * than immediately.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    /**
     * Returns true until executeBindings clears the flag; the field starts as all ones and the
     * constructor sets it to 0x1.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * No variables exist, so every id is accepted, nothing is stored and true is returned.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    /**
     * No fields are observed, so no change ever triggers a rebind.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Has nothing to bind, so it only resets the dirty flag to zero.
     */
    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
