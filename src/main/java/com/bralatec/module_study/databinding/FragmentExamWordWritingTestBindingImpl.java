/*
 * Concrete binding for the word writing test layout. mapBindings walks the root view and places
 * each view with an id in the slot given by sViewsWithIds. The private constructor then casts
 * those slots to the parent's field types and passes them up. No variables are bound, so the only
 * live state is mDirtyFlags: invalidateAll sets it, executeBindings clears it, and
 * hasPendingBindings reads it.
 */
package com.bralatec.module_study.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bralatec.module_study.R;

public class FragmentExamWordWritingTestBindingImpl extends FragmentExamWordWritingTestBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Maps each R.id to its array slot. Slot 0 is the root, so the ids run from 1 to 32, and
        // the array size is 33.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.layout_content_wrapper, 1);
        sViewsWithIds.put(R.id.layout_watch_scroll_view, 2);
        sViewsWithIds.put(R.id.layout_content_container, 3);
        sViewsWithIds.put(R.id.tv_test_type_text, 4);
        sViewsWithIds.put(R.id.layout_content, 5);
        sViewsWithIds.put(R.id.tv_sentence_en, 6);
        sViewsWithIds.put(R.id.et_word_stub_input, 7);
        sViewsWithIds.put(R.id.iv_action_play_sentence_voice, 8);
        sViewsWithIds.put(R.id.tv_sentence_cn, 9);
        sViewsWithIds.put(R.id.layout_report_error, 10);
        sViewsWithIds.put(R.id.layout_word_answer_section, 11);
        sViewsWithIds.put(R.id.iv_word_test_result_image, 12);
        sViewsWithIds.put(R.id.tv_word_test_result, 13);
        sViewsWithIds.put(R.id.tv_test_word, 14);
        sViewsWithIds.put(R.id.layout_word_phonetic_container, 15);
        sViewsWithIds.put(R.id.layout_word_voice_us, 16);
        sViewsWithIds.put(R.id.iv_word_voice_us, 17);
        sViewsWithIds.put(R.id.tv_word_phonetic_us, 18);
        sViewsWithIds.put(R.id.view_word_phonetic_space, 19);
        sViewsWithIds.put(R.id.layout_word_voice_uk, 20);
        sViewsWithIds.put(R.id.tv_word_phonetic_uk, 21);
        sViewsWithIds.put(R.id.iv_word_voice_uk, 22);
        sViewsWithIds.put(R.id.tv_word_meaning, 23);
        sViewsWithIds.put(R.id.view_blank, 24);
        sViewsWithIds.put(R.id.layout_bottom_action_bar, 25);
        sViewsWithIds.put(R.id.layout_action_mark_word, 26);
        sViewsWithIds.put(R.id.tv_action_mark_word, 27);
        sViewsWithIds.put(R.id.layout_action_view_meaning, 28);
        sViewsWithIds.put(R.id.tv_action_view_meaning, 29);
        sViewsWithIds.put(R.id.layout_action_view_next, 30);
        sViewsWithIds.put(R.id.iv_action_view_next, 31);
        sViewsWithIds.put(R.id.tv_action_submit, 32);
    }
    /**
     * The root LinearLayoutCompat, kept here because the parent class has no field for it.
     */
    @NonNull
    private final androidx.appcompat.widget.LinearLayoutCompat mboundView0;

    public FragmentExamWordWritingTestBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 33 covers the root at 0 plus the thirty-two ids above. The count must grow with any new
        // entry in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 33, sIncludes, sViewsWithIds));
    }
    private FragmentExamWordWritingTestBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Argument order follows the parent constructor, not the slot numbers. For example,
        // et_word_stub_input was put at 7, so bindings[7] comes first, and tv_word_phonetic_uk at
        // 21 is cast to MaxWidthTextView. If the layout used a different widget type, that cast
        // would throw ClassCastException.
        super(bindingComponent, root, 0
            , (com.bralatec.lib_common.widget.text.FillBlankEditText) bindings[7]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.ImageView) bindings[31]
            , (android.widget.ImageView) bindings[12]
            , (android.widget.ImageView) bindings[22]
            , (android.widget.ImageView) bindings[17]
            , (android.widget.LinearLayout) bindings[26]
            , (android.widget.LinearLayout) bindings[28]
            , (android.widget.LinearLayout) bindings[30]
            , (com.ruffian.library.widget.RLinearLayout) bindings[25]
            , (android.widget.LinearLayout) bindings[5]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[3]
            , (android.widget.RelativeLayout) bindings[1]
            , (com.ruffian.library.widget.RLinearLayout) bindings[10]
            , (com.bralatec.module_study.view.WatchScrollView) bindings[2]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[11]
            , (android.widget.LinearLayout) bindings[15]
            , (com.google.android.flexbox.FlexboxLayout) bindings[20]
            , (com.google.android.flexbox.FlexboxLayout) bindings[16]
            , (android.widget.ImageView) bindings[27]
            , (com.ruffian.library.widget.RTextView) bindings[32]
            , (android.widget.ImageView) bindings[29]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[23]
            , (com.bralatec.module_study.view.MaxWidthTextView) bindings[21]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[13]
            , (android.view.View) bindings[24]
            , (android.widget.Space) bindings[19]
            );
        this.mboundView0 = (androidx.appcompat.widget.LinearLayoutCompat) bindings[0];
        // Clears the root's tag. setRootTag then records this binding on the root, so bind on the
        // same view can return it.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Overwrites the all-ones starting flags with one dirty bit and requests the first rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Synchronized because invalidateAll, hasPendingBindings and executeBindings all touch
        // mDirtyFlags.
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Non-zero means invalidateAll has run since the last executeBindings.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Returns true for any id while storing nothing, since the layout has no variables.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // The binding pass only resets the flags, because no view values depend on variables.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
