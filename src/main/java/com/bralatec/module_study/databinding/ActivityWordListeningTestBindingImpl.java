/*
 * Builds the listening test binding from an inflated view tree. A static table gives each
 * identified view a slot, mapBindings walks the tree once to fill a 32-slot array, and the private
 * constructor casts those slots into the parent's fields. The layout has no variables and no
 * observed fields, so the rebind cycle only moves a dirty flag. The constructor calls
 * invalidateAll, which sets the flag and requests a rebind, and executeBindings later clears it.
 * mDirtyFlags is read and written only inside synchronized(this) blocks.
 */
package com.bralatec.module_study.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bralatec.module_study.R;

public class ActivityWordListeningTestBindingImpl extends ActivityWordListeningTestBinding {

    /**
     * Null because this layout includes no other binding layouts, so mapBindings has no included
     * views to resolve.
     */
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each view id to its index in the bindings array. Index 0 holds the root, so the 31 ids
     * take 1 through 31 in the order the views appear in the layout.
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
        sViewsWithIds.put(R.id.tv_word_play_auto_checkbox, 9);
        sViewsWithIds.put(R.id.tv_test_word, 10);
        sViewsWithIds.put(R.id.layout_word_phonetic_container, 11);
        sViewsWithIds.put(R.id.layout_word_voice_us, 12);
        sViewsWithIds.put(R.id.iv_word_voice_us, 13);
        sViewsWithIds.put(R.id.tv_word_phonetic_us, 14);
        sViewsWithIds.put(R.id.view_word_phonetic_space, 15);
        sViewsWithIds.put(R.id.layout_word_voice_uk, 16);
        sViewsWithIds.put(R.id.tv_word_phonetic_uk, 17);
        sViewsWithIds.put(R.id.iv_word_voice_uk, 18);
        sViewsWithIds.put(R.id.tv_word_meaning, 19);
        sViewsWithIds.put(R.id.layout_test_answer_can_container, 20);
        sViewsWithIds.put(R.id.tv_test_answer_can_a, 21);
        sViewsWithIds.put(R.id.tv_test_answer_can_b, 22);
        sViewsWithIds.put(R.id.tv_test_answer_can_c, 23);
        sViewsWithIds.put(R.id.tv_test_answer_can_d, 24);
        sViewsWithIds.put(R.id.layout_bottom_action_bar, 25);
        sViewsWithIds.put(R.id.layout_action_mark_word, 26);
        sViewsWithIds.put(R.id.tv_action_mark_word, 27);
        sViewsWithIds.put(R.id.layout_action_view_meaning, 28);
        sViewsWithIds.put(R.id.tv_action_view_meaning, 29);
        sViewsWithIds.put(R.id.layout_action_view_next, 30);
        sViewsWithIds.put(R.id.tv_action_view_next, 31);
    }
    // views
    @NonNull
    private final androidx.appcompat.widget.LinearLayoutCompat mboundView0;

    /**
     * The 32 passed to mapBindings is the array size: one root slot plus 31 id slots. It must
     * cover every index in sViewsWithIds.
     */
    public ActivityWordListeningTestBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 32, sIncludes, sViewsWithIds));
    }
    /**
     * Each slot is cast to the type of the matching parent field, in the parent's alphabetical
     * parameter order. For example, R.id.tv_word_phonetic_uk maps to slot 17, so bindings[17]
     * becomes the MaxWidthTextView tvWordPhoneticUk. If a view's type in the layout no longer
     * matches, its cast throws ClassCastException. The 0 is the local field count, since nothing
     * is observed.
     */
    private ActivityWordListeningTestBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.bralatec.module_study.view.FitLinearLayoutCompat) bindings[1]
            , (android.widget.ImageView) bindings[18]
            , (android.widget.ImageView) bindings[13]
            , (android.widget.LinearLayout) bindings[26]
            , (android.widget.LinearLayout) bindings[28]
            , (android.widget.LinearLayout) bindings[30]
            , (com.ruffian.library.widget.RLinearLayout) bindings[25]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[3]
            , (android.widget.LinearLayout) bindings[20]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[5]
            , (android.widget.LinearLayout) bindings[11]
            , (com.google.android.flexbox.FlexboxLayout) bindings[16]
            , (com.google.android.flexbox.FlexboxLayout) bindings[12]
            , (android.view.View) bindings[4]
            , (android.widget.ImageView) bindings[27]
            , (android.widget.ImageView) bindings[29]
            , (android.widget.ImageView) bindings[31]
            , (com.ruffian.library.widget.RTextView) bindings[21]
            , (com.ruffian.library.widget.RTextView) bindings[22]
            , (com.ruffian.library.widget.RTextView) bindings[23]
            , (com.ruffian.library.widget.RTextView) bindings[24]
            , (android.widget.TextView) bindings[10]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.TextView) bindings[19]
            , (com.bralatec.module_study.view.MaxWidthTextView) bindings[17]
            , (android.widget.TextView) bindings[14]
            , (com.ruffian.library.widget.RCheckBox) bindings[9]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[7]
            , (android.widget.Space) bindings[15]
            , (com.bralatec.lib_common.widget.WidgetTopBar) bindings[2]
            );
        this.mboundView0 = (androidx.appcompat.widget.LinearLayoutCompat) bindings[0];
        // Clears the tag on the root view once mapBindings has read it.
        this.mboundView0.setTag(null);
        // Stores this binding on the root view so it can be retrieved from that view later.
        setRootTag(root);
        // Sets the dirty flag and schedules the first rebind.
        invalidateAll();
    }

    /**
     * Sets the single dirty bit 0x1 under the lock; requestRebind then schedules executeBindings
     * to run later instead of calling it here.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    /**
     * Returns true from construction until executeBindings runs: the field starts as all ones and
     * the constructor sets it to 0x1.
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
     * This layout has no variables, so any id and value are accepted, nothing is stored and true
     * is returned.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    /**
     * No observable fields are registered, so a field change never asks for a rebind.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * There are no expressions to apply to views, so a rebind only resets the dirty flag to zero,
     * which ends hasPendingBindings returning true.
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
