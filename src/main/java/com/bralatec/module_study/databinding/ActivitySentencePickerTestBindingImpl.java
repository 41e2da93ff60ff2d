/*
 * Concrete binding for activity_sentence_picker_test. It walks the inflated tree once, collects
 * the 24 views that have ids plus the root into an array by fixed slot, and hands them to the
 * parent constructor. No variables or observable fields are handled, so the rebind cycle only
 * toggles a dirty flag: the constructor's invalidateAll sets the flag and asks for a rebind, and
 * executeBindings clears it without touching any view. Each read and write of the flag happens
 * under the instance lock.
 */
package com.bralatec.module_study.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bralatec.module_study.R;

public class ActivitySentencePickerTestBindingImpl extends ActivitySentencePickerTestBinding  {

    /**
     * Null because this layout has no included layouts that need bindings of their own.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Maps each view id to its slot in the bindings array; slot 0 is reserved for the root, so
        // the ids take slots 1 to 24.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.fraTitleBar, 1);
        sViewsWithIds.put(R.id.widgetTopBar, 2);
        sViewsWithIds.put(R.id.layout_content_container, 3);
        sViewsWithIds.put(R.id.studyViewProgress, 4);
        sViewsWithIds.put(R.id.layout_top_action_bar, 5);
        sViewsWithIds.put(R.id.tv_word_action_previous, 6);
        sViewsWithIds.put(R.id.tv_word_previous_hint, 7);
        sViewsWithIds.put(R.id.tv_word_previous, 8);
        sViewsWithIds.put(R.id.tv_word_play_auto_checkbox, 9);
        sViewsWithIds.put(R.id.tv_sentence_en, 10);
        sViewsWithIds.put(R.id.iv_action_play_sentence_voice, 11);
        sViewsWithIds.put(R.id.layout_report_error, 12);
        sViewsWithIds.put(R.id.layout_test_answer_can_container, 13);
        sViewsWithIds.put(R.id.tv_test_answer_can_a, 14);
        sViewsWithIds.put(R.id.tv_test_answer_can_b, 15);
        sViewsWithIds.put(R.id.tv_test_answer_can_c, 16);
        sViewsWithIds.put(R.id.tv_test_answer_can_d, 17);
        sViewsWithIds.put(R.id.layout_bottom_action_bar, 18);
        sViewsWithIds.put(R.id.layout_action_mark_word, 19);
        sViewsWithIds.put(R.id.tv_action_mark_word, 20);
        sViewsWithIds.put(R.id.layout_action_view_meaning, 21);
        sViewsWithIds.put(R.id.tv_action_view_meaning, 22);
        sViewsWithIds.put(R.id.layout_action_view_next, 23);
        sViewsWithIds.put(R.id.tv_action_view_next, 24);
    }
    // views
    @NonNull
    private final androidx.appcompat.widget.LinearLayoutCompat mboundView0;

    /**
     * The array size 25 is the 24 mapped ids plus slot 0 for the root; mapBindings fills each slot
     * with the view whose id maps to it.
     */
    public ActivitySentencePickerTestBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 25, sIncludes, sViewsWithIds));
    }
    /**
     * Each slot is cast to the type the parent declares, so changing a view's class in the layout
     * without matching it here throws ClassCastException during construction.
     */
    private ActivitySentencePickerTestBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.bralatec.module_study.view.FitLinearLayoutCompat) bindings[1]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.LinearLayout) bindings[19]
            , (android.widget.LinearLayout) bindings[21]
            , (android.widget.LinearLayout) bindings[23]
            , (com.ruffian.library.widget.RLinearLayout) bindings[18]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[3]
            , (com.ruffian.library.widget.RLinearLayout) bindings[12]
            , (android.widget.LinearLayout) bindings[13]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[5]
            , (android.view.View) bindings[4]
            , (android.widget.ImageView) bindings[20]
            , (android.widget.ImageView) bindings[22]
            , (android.widget.ImageView) bindings[24]
            , (android.widget.TextView) bindings[10]
            , (com.ruffian.library.widget.RTextView) bindings[14]
            , (com.ruffian.library.widget.RTextView) bindings[15]
            , (com.ruffian.library.widget.RTextView) bindings[16]
            , (com.ruffian.library.widget.RTextView) bindings[17]
            , (android.widget.ImageView) bindings[6]
            , (com.ruffian.library.widget.RCheckBox) bindings[9]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[7]
            , (com.bralatec.lib_common.widget.WidgetTopBar) bindings[2]
            );
        // The root sits in slot 0 but has no public field, so it is kept here.
        this.mboundView0 = (androidx.appcompat.widget.LinearLayoutCompat) bindings[0];
        // Clears the root's plain tag, then setRootTag stores this binding on the root view so it
        // can later be looked up from that view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Marks the binding dirty and schedules the first executeBindings pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Any nonzero value means a rebind is pending; this single bit replaces whatever
                // was there before, including the all-ones starting value.
                mDirtyFlags = 0x1L;
        }
        // requestRebind defers executeBindings instead of running it here, so several
        // invalidations before the next frame lead to one pass.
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

    /**
     * No variables exist, so both arguments are ignored and every call returns true.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }

    /**
     * With a local field count of 0 there is nothing to observe, so this never reports a change.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * There are no expressions, so a rebind only clears the flag, and hasPendingBindings returns
     * false until invalidateAll runs again.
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
