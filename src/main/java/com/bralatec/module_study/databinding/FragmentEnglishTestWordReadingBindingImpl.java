/*
 * Concrete binding for the word reading layout. A static table maps each view id to a slot,
 * mapBindings walks the inflated tree to fill a 29-slot array, and the private constructor casts
 * the slots into the parent's fields in order. The layout declares no variables and observes no
 * fields. As a result, the dirty-flag cycle of invalidateAll, requestRebind and executeBindings
 * only sets and clears one bit and never touches a view.
 */
package com.bralatec.module_study.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.bralatec.module_study.R;

@SuppressWarnings("unchecked")
public class FragmentEnglishTestWordReadingBindingImpl extends FragmentEnglishTestWordReadingBinding  {

    /**
     * There are no included layouts, so mapBindings receives null and finds every view directly in
     * this tree.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Keys are view ids and values are array slots 1 to 28. Slot 0 is kept for the root, which
        // has no entry here.
        sViewsWithIds = new android.util.SparseIntArray();
        // For example, layout_top_action_bar lands in slot 1, and bindings[1] is later passed as
        // the eleventh view argument, where it becomes layoutTopActionBar.
        sViewsWithIds.put(R.id.layout_top_action_bar, 1);
        sViewsWithIds.put(R.id.iv_test_type_image, 2);
        sViewsWithIds.put(R.id.tv_test_type_text, 3);
        sViewsWithIds.put(R.id.tv_word_play_auto_checkbox, 4);
        sViewsWithIds.put(R.id.tv_test_word, 5);
        sViewsWithIds.put(R.id.iv_word_voice, 6);
        sViewsWithIds.put(R.id.layout_word_phonetic_container, 7);
        sViewsWithIds.put(R.id.layout_word_voice_us, 8);
        sViewsWithIds.put(R.id.iv_word_voice_us, 9);
        sViewsWithIds.put(R.id.tv_word_phonetic_us, 10);
        sViewsWithIds.put(R.id.view_word_phonetic_space, 11);
        sViewsWithIds.put(R.id.layout_word_voice_uk, 12);
        sViewsWithIds.put(R.id.tv_word_phonetic_uk, 13);
        sViewsWithIds.put(R.id.iv_word_voice_uk, 14);
        sViewsWithIds.put(R.id.tv_word_meaning, 15);
        sViewsWithIds.put(R.id.layout_record_section, 16);
        sViewsWithIds.put(R.id.tv_reading_test_score_alert, 17);
        sViewsWithIds.put(R.id.tv_reading_test_score_or_scoring, 18);
        sViewsWithIds.put(R.id.tv_recording_hint, 19);
        sViewsWithIds.put(R.id.layout_action_play_voice, 20);
        sViewsWithIds.put(R.id.iv_action_play_record, 21);
        sViewsWithIds.put(R.id.tv_play_voice_status, 22);
        sViewsWithIds.put(R.id.layout_action_record_voice, 23);
        sViewsWithIds.put(R.id.view_recording_background, 24);
        sViewsWithIds.put(R.id.iv_action_record_voice, 25);
        sViewsWithIds.put(R.id.tv_record_status, 26);
        sViewsWithIds.put(R.id.layout_bottom_action_bar, 27);
        sViewsWithIds.put(R.id.tv_action_view_next, 28);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    /**
     * The array size of 29 is the 28 mapped ids plus the root slot. Adding a view to the map at a
     * new index requires raising this size to match.
     */
    public FragmentEnglishTestWordReadingBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 29, sIncludes, sViewsWithIds));
    }
    /**
     * The local field count passed up is 0 because nothing is observed, which matches
     * onFieldChange never reporting a change.
     */
    private FragmentEnglishTestWordReadingBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each slot is cast to its declared type, so bindings[21] becomes ivActionPlayRecord. If
        // the layout's widget type differs from the cast, a ClassCastException is thrown here.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[21]
            , (android.widget.ImageView) bindings[25]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ImageView) bindings[14]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.LinearLayout) bindings[20]
            , (android.widget.LinearLayout) bindings[23]
            , (com.ruffian.library.widget.RLinearLayout) bindings[27]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[16]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[1]
            , (android.widget.LinearLayout) bindings[7]
            , (com.google.android.flexbox.FlexboxLayout) bindings[12]
            , (com.google.android.flexbox.FlexboxLayout) bindings[8]
            , (com.ruffian.library.widget.RTextView) bindings[28]
            , (android.widget.TextView) bindings[22]
            , (com.ruffian.library.widget.RTextView) bindings[17]
            , (com.ruffian.library.widget.RTextView) bindings[18]
            , (android.widget.TextView) bindings[26]
            , (com.ruffian.library.widget.RTextView) bindings[19]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[15]
            , (com.bralatec.module_study.view.MaxWidthTextView) bindings[13]
            , (android.widget.TextView) bindings[10]
            , (com.ruffian.library.widget.RCheckBox) bindings[4]
            , (com.ruffian.library.widget.RView) bindings[24]
            , (android.widget.Space) bindings[11]
            );
        // Slot 0 holds the root ConstraintLayout. It is kept in a private field because no public
        // field exposes it.
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Schedules the first full rebind, which replaces the dirty field's initial all-ones value
        // with 0x1.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only bit 0x1 exists because the layout has no variables. requestRebind then
                // schedules executeBindings.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Reads the flags under the same lock that invalidateAll and executeBindings use when they
        // write them.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // This layout has no variable ids, so the argument is ignored and true is returned for
        // every id.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected void executeBindings() {
        // Clearing the flags is the whole binding pass, since no expression writes to any view.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always false, because no observable fields are registered that could require a rebind.
        return false;
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
