/*
 * Concrete binding for the word reading test layout: it maps each id-carrying view of the inflated
 * tree into a fixed array slot and casts the slots into the typed fields of its abstract parent.
 * It also keeps a dirty-flag word that drives rebinding. No variables or expressions are bound
 * here, so setting variables, field changes and executeBindings do no view work; the flag only
 * records that a pass is pending. Construction ends with invalidateAll, so a first rebind is
 * always requested.
 */
package com.bralatec.module_study.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.bralatec.module_study.R;

public class ActivityWordReadingTestBindingImpl extends ActivityWordReadingTestBinding  {

    /**
     * Null because this layout brings in no included layouts that need their own bindings.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each view id to its slot in the bindings array; slot 0 is kept for the root, so the ids
     * take slots 1 to 36.
     */
    @Nullable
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
        sViewsWithIds.put(R.id.test_test_word_seekbar, 11);
        sViewsWithIds.put(R.id.test_test_word_input_hint, 12);
        sViewsWithIds.put(R.id.layout_word_phonetic_container, 13);
        sViewsWithIds.put(R.id.layout_word_voice_us, 14);
        sViewsWithIds.put(R.id.iv_word_voice_us, 15);
        sViewsWithIds.put(R.id.tv_word_phonetic_us, 16);
        sViewsWithIds.put(R.id.view_word_phonetic_space, 17);
        sViewsWithIds.put(R.id.layout_word_voice_uk, 18);
        sViewsWithIds.put(R.id.tv_word_phonetic_uk, 19);
        sViewsWithIds.put(R.id.iv_word_voice_uk, 20);
        sViewsWithIds.put(R.id.layout_word_phonetic_overlay, 21);
        sViewsWithIds.put(R.id.tv_word_meaning, 22);
        sViewsWithIds.put(R.id.layout_word_meaning_overlay, 23);
        sViewsWithIds.put(R.id.layout_record_section, 24);
        sViewsWithIds.put(R.id.tv_reading_test_score_alert, 25);
        sViewsWithIds.put(R.id.tv_reading_test_score_or_scoring, 26);
        sViewsWithIds.put(R.id.tv_recording_hint, 27);
        sViewsWithIds.put(R.id.layout_bottom_action_bar, 28);
        sViewsWithIds.put(R.id.layout_action_mark_word, 29);
        sViewsWithIds.put(R.id.tv_action_mark_word, 30);
        sViewsWithIds.put(R.id.layout_action_view_meaning, 31);
        sViewsWithIds.put(R.id.tv_action_view_meaning, 32);
        sViewsWithIds.put(R.id.layout_action_view_next, 33);
        sViewsWithIds.put(R.id.tv_action_view_next, 34);
        sViewsWithIds.put(R.id.layout_action_view_word_cn, 35);
        sViewsWithIds.put(R.id.tv_action_view_word_cn, 36);
    }
    // views
    @NonNull
    private final androidx.appcompat.widget.LinearLayoutCompat mboundView0;

    public ActivityWordReadingTestBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root's tree and fills an array of 37 slots, one for the root plus
        // one per entry in sViewsWithIds; adding an id to the layout needs both a map entry and a
        // larger count.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 37, sIncludes, sViewsWithIds));
    }
    private ActivityWordReadingTestBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are passed in the parent constructor's parameter order, not in slot order. For
        // example, iv_word_voice_uk is mapped to slot 20, so bindings[20] comes second, since
        // ivWordVoiceUk is the parent's first view after fraTitleBar. The 0 means no observable
        // local fields are tracked.
        super(bindingComponent, root, 0
            , (com.bralatec.module_study.view.FitLinearLayoutCompat) bindings[1]
            , (android.widget.ImageView) bindings[20]
            , (android.widget.ImageView) bindings[15]
            , (android.widget.LinearLayout) bindings[29]
            , (android.widget.LinearLayout) bindings[31]
            , (android.widget.LinearLayout) bindings[33]
            , (android.widget.LinearLayout) bindings[35]
            , (com.ruffian.library.widget.RLinearLayout) bindings[28]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[3]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[24]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[5]
            , (com.ruffian.library.widget.RTextView) bindings[23]
            , (android.widget.LinearLayout) bindings[13]
            , (com.ruffian.library.widget.RView) bindings[21]
            , (com.google.android.flexbox.FlexboxLayout) bindings[18]
            , (com.google.android.flexbox.FlexboxLayout) bindings[14]
            , (android.view.View) bindings[4]
            , (android.widget.TextView) bindings[12]
            , (android.widget.SeekBar) bindings[11]
            , (android.widget.ImageView) bindings[30]
            , (android.widget.ImageView) bindings[32]
            , (android.widget.ImageView) bindings[34]
            , (android.widget.ImageView) bindings[36]
            , (com.ruffian.library.widget.RTextView) bindings[25]
            , (com.ruffian.library.widget.RTextView) bindings[26]
            , (com.ruffian.library.widget.RTextView) bindings[27]
            , (android.widget.TextView) bindings[10]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.TextView) bindings[22]
            , (com.bralatec.module_study.view.MaxWidthTextView) bindings[19]
            , (android.widget.TextView) bindings[16]
            , (com.ruffian.library.widget.RCheckBox) bindings[9]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[7]
            , (android.widget.Space) bindings[17]
            , (com.bralatec.lib_common.widget.WidgetTopBar) bindings[2]
            );
        // Slot 0 is the root; its tag is cleared, and setRootTag then records this binding on the
        // root so a later bind on the same view can find it.
        this.mboundView0 = (androidx.appcompat.widget.LinearLayoutCompat) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // mDirtyFlags is read and written only under this object's lock, in invalidateAll,
        // hasPendingBindings and executeBindings.
        synchronized(this) {
                // 0x1 is the only flag this binding uses; it replaces the all-ones start value
                // instead of being or-ed into it.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any non-zero value counts as pending, including the all-ones start value before
            // invalidateAll first runs.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // No variable id is handled, so nothing is stored; the method reports true for every id.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With no observable local fields, no change can call for a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        // Only clears the flags, so hasPendingBindings turns false after a pass; no view is
        // updated here.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
