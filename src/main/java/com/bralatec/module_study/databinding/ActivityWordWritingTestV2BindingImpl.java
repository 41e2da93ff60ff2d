/*
 * Connects one screen's inflated view tree to a binding object. A static table gives each of 37
 * view ids a slot, and the constructor has the data binding library gather the views into a
 * 38-slot array with the root in slot 0, then hands them to the parent binding's constructor. No
 * method writes data into a view. The binding only keeps a long dirty flag: invalidateAll sets it
 * to 1, executeBindings clears it to 0 and hasPendingBindings tests it, each inside a block
 * synchronized on the binding.
 */
package com.bralatec.module_study.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bralatec.module_study.R;

public class ActivityWordWritingTestV2BindingImpl extends ActivityWordWritingTestV2Binding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slots run from 1 to 37 with no gaps or repeats, and slot 0 is kept for the root, so a new
     * view needs a fresh slot number and a larger array count in the constructor.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.fraTitleBar, 1);
        sViewsWithIds.put(R.id.widgetTopBar, 2);
        sViewsWithIds.put(R.id.layout_content_wrapper, 3);
        sViewsWithIds.put(R.id.tv_action_submit, 4);
        sViewsWithIds.put(R.id.layout_watch_scroll_view, 5);
        sViewsWithIds.put(R.id.layout_content_container, 6);
        sViewsWithIds.put(R.id.studyViewProgress, 7);
        sViewsWithIds.put(R.id.layout_top_action_bar, 8);
        sViewsWithIds.put(R.id.tv_word_action_previous, 9);
        sViewsWithIds.put(R.id.tv_word_previous_hint, 10);
        sViewsWithIds.put(R.id.tv_word_previous, 11);
        sViewsWithIds.put(R.id.layout_content, 12);
        sViewsWithIds.put(R.id.tv_sentence_en, 13);
        sViewsWithIds.put(R.id.et_word_stub_input, 14);
        sViewsWithIds.put(R.id.iv_action_play_sentence_voice, 15);
        sViewsWithIds.put(R.id.tv_sentence_cn, 16);
        sViewsWithIds.put(R.id.layout_report_error, 17);
        sViewsWithIds.put(R.id.layout_word_answer_section, 18);
        sViewsWithIds.put(R.id.iv_word_test_result_image, 19);
        sViewsWithIds.put(R.id.tv_test_word, 20);
        sViewsWithIds.put(R.id.layout_word_phonetic_container, 21);
        sViewsWithIds.put(R.id.layout_word_voice_us, 22);
        sViewsWithIds.put(R.id.iv_word_voice_us, 23);
        sViewsWithIds.put(R.id.tv_word_phonetic_us, 24);
        sViewsWithIds.put(R.id.view_word_phonetic_space, 25);
        sViewsWithIds.put(R.id.layout_word_voice_uk, 26);
        sViewsWithIds.put(R.id.tv_word_phonetic_uk, 27);
        sViewsWithIds.put(R.id.iv_word_voice_uk, 28);
        sViewsWithIds.put(R.id.tv_word_meaning, 29);
        sViewsWithIds.put(R.id.view_blank, 30);
        sViewsWithIds.put(R.id.layout_bottom_action_bar, 31);
        sViewsWithIds.put(R.id.layout_action_mark_word, 32);
        sViewsWithIds.put(R.id.tv_action_mark_word, 33);
        sViewsWithIds.put(R.id.layout_action_view_meaning, 34);
        sViewsWithIds.put(R.id.tv_action_view_meaning, 35);
        sViewsWithIds.put(R.id.layout_action_view_next, 36);
        sViewsWithIds.put(R.id.tv_action_view_next, 37);
    }
    // views
    @NonNull
    private final androidx.appcompat.widget.LinearLayoutCompat mboundView0;

    public ActivityWordWritingTestV2BindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 38 is one more than the highest slot, 37, which leaves room for the root in slot 0.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 38, sIncludes, sViewsWithIds));
    }
    /**
     * Casts each slot to the type the parent constructor expects, in that constructor's parameter
     * order rather than slot order. For example, the first view passed is slot 14,
     * et_word_stub_input, as a FillBlankEditText, and the last is slot 2, widgetTopBar. A slot
     * holding a view of another class fails here with ClassCastException.
     */
    private ActivityWordWritingTestV2BindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 means no observable local fields are registered, which matches onFieldChange
        // ignoring every change.
        super(bindingComponent, root, 0
            , (com.bralatec.lib_common.widget.text.FillBlankEditText) bindings[14]
            , (com.bralatec.module_study.view.FitLinearLayoutCompat) bindings[1]
            , (android.widget.ImageView) bindings[15]
            , (android.widget.ImageView) bindings[19]
            , (android.widget.ImageView) bindings[28]
            , (android.widget.ImageView) bindings[23]
            , (android.widget.LinearLayout) bindings[32]
            , (android.widget.LinearLayout) bindings[34]
            , (android.widget.LinearLayout) bindings[36]
            , (com.ruffian.library.widget.RLinearLayout) bindings[31]
            , (android.widget.LinearLayout) bindings[12]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[6]
            , (android.widget.RelativeLayout) bindings[3]
            , (com.ruffian.library.widget.RLinearLayout) bindings[17]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[8]
            , (com.bralatec.module_study.view.WatchScrollView) bindings[5]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[18]
            , (android.widget.LinearLayout) bindings[21]
            , (com.google.android.flexbox.FlexboxLayout) bindings[26]
            , (com.google.android.flexbox.FlexboxLayout) bindings[22]
            , (android.view.View) bindings[7]
            , (android.widget.ImageView) bindings[33]
            , (com.ruffian.library.widget.RTextView) bindings[4]
            , (android.widget.ImageView) bindings[35]
            , (android.widget.ImageView) bindings[37]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[20]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.TextView) bindings[29]
            , (com.bralatec.module_study.view.MaxWidthTextView) bindings[27]
            , (android.widget.TextView) bindings[24]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[10]
            , (android.view.View) bindings[30]
            , (android.widget.Space) bindings[25]
            , (com.bralatec.lib_common.widget.WidgetTopBar) bindings[2]
            );
        // The root, slot 0, is kept in this class's own field instead of one of the parent's.
        this.mboundView0 = (androidx.appcompat.widget.LinearLayoutCompat) bindings[0];
        // Clears the string tag the root carried from the layout, which mapBindings used to place
        // it in slot 0.
        this.mboundView0.setTag(null);
        // Attaches this binding to the root view so it can be looked up from that view later.
        setRootTag(root);
        // The field initializer has already set the flag to all ones; this overwrites it with 1
        // and schedules the first rebind, so hasPendingBindings is true right after construction.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only bit 0 is used, since no variable or field needs a bit of its own.
                mDirtyFlags = 0x1L;
        }
        // Runs after the lock is released and schedules executeBindings instead of calling it
        // directly.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Stays true from construction, or from any later invalidateAll, until executeBindings
            // has run.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // No variable id is checked or stored; every call returns true.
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
            // Resetting the flag is all a rebind does here, since no expression writes to a view.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
