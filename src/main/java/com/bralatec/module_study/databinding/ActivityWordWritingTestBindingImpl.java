/*
 * Fills the fields of ActivityWordWritingTestBinding from an inflated activity_word_writing_test
 * tree. A static table gives each view id a slot in an array. The public constructor has
 * mapBindings walk the tree into that array, and the private constructor passes the slots on to
 * the base class. No variables or observed fields exist, so each rebind only sets and clears a
 * dirty flag: invalidateAll marks it, requestRebind schedules a pass, and executeBindings clears
 * it.
 */
package com.bralatec.module_study.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.bralatec.module_study.R;

public class ActivityWordWritingTestBindingImpl extends ActivityWordWritingTestBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Keys are view ids and values are slots in the bindings array. Slot 0 is kept for the
        // root, so the 34 ids take slots 1 to 34. A new view with an id needs its own slot here
        // and a matching argument in the private constructor.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.fraTitleBar, 1);
        sViewsWithIds.put(R.id.widgetTopBar, 2);
        sViewsWithIds.put(R.id.layout_content_container, 3);
        sViewsWithIds.put(R.id.studyViewProgress, 4);
        sViewsWithIds.put(R.id.layout_top_action_bar, 5);
        sViewsWithIds.put(R.id.tv_word_action_previous, 6);
        sViewsWithIds.put(R.id.tv_word_previous_hint, 7);
        sViewsWithIds.put(R.id.tv_word_previous, 8);
        sViewsWithIds.put(R.id.layout_content, 9);
        sViewsWithIds.put(R.id.tv_sentence_en, 10);
        sViewsWithIds.put(R.id.et_word_stub_input, 11);
        sViewsWithIds.put(R.id.iv_action_play_sentence_voice, 12);
        sViewsWithIds.put(R.id.tv_sentence_cn, 13);
        sViewsWithIds.put(R.id.layout_report_error, 14);
        sViewsWithIds.put(R.id.layout_word_answer_section, 15);
        sViewsWithIds.put(R.id.iv_word_test_result_image, 16);
        sViewsWithIds.put(R.id.tv_test_word, 17);
        sViewsWithIds.put(R.id.layout_word_phonetic_container, 18);
        sViewsWithIds.put(R.id.layout_word_voice_us, 19);
        sViewsWithIds.put(R.id.iv_word_voice_us, 20);
        sViewsWithIds.put(R.id.tv_word_phonetic_us, 21);
        sViewsWithIds.put(R.id.view_word_phonetic_space, 22);
        sViewsWithIds.put(R.id.layout_word_voice_uk, 23);
        sViewsWithIds.put(R.id.tv_word_phonetic_uk, 24);
        sViewsWithIds.put(R.id.iv_word_voice_uk, 25);
        sViewsWithIds.put(R.id.tv_word_meaning, 26);
        sViewsWithIds.put(R.id.layout_bottom_action_bar, 27);
        sViewsWithIds.put(R.id.layout_action_mark_word, 28);
        sViewsWithIds.put(R.id.tv_action_mark_word, 29);
        sViewsWithIds.put(R.id.layout_action_view_meaning, 30);
        sViewsWithIds.put(R.id.tv_action_view_meaning, 31);
        sViewsWithIds.put(R.id.layout_action_view_next, 32);
        sViewsWithIds.put(R.id.tv_action_view_next, 33);
        sViewsWithIds.put(R.id.tv_action_submit, 34);
    }
    @NonNull
    private final androidx.appcompat.widget.LinearLayoutCompat mboundView0;

    public ActivityWordWritingTestBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 35 is the root slot plus the 34 ids in sViewsWithIds, so this number must change with
        // that table.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 35, sIncludes, sViewsWithIds));
    }
    private ActivityWordWritingTestBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each argument is the slot its id maps to, given in the base constructor's order. For
        // example, etWordStubInput comes first and is bindings[11], because et_word_stub_input
        // maps to 11. The 0 means no observed fields are tracked.
        super(bindingComponent, root, 0
            , (com.bralatec.lib_common.widget.text.FillBlankEditText) bindings[11]
            , (com.bralatec.module_study.view.FitLinearLayoutCompat) bindings[1]
            , (android.widget.ImageView) bindings[12]
            , (android.widget.ImageView) bindings[16]
            , (android.widget.ImageView) bindings[25]
            , (android.widget.ImageView) bindings[20]
            , (android.widget.LinearLayout) bindings[28]
            , (android.widget.LinearLayout) bindings[30]
            , (android.widget.LinearLayout) bindings[32]
            , (com.ruffian.library.widget.RLinearLayout) bindings[27]
            , (android.widget.LinearLayout) bindings[9]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[3]
            , (com.ruffian.library.widget.RLinearLayout) bindings[14]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[5]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[15]
            , (android.widget.LinearLayout) bindings[18]
            , (com.google.android.flexbox.FlexboxLayout) bindings[23]
            , (com.google.android.flexbox.FlexboxLayout) bindings[19]
            , (android.view.View) bindings[4]
            , (android.widget.ImageView) bindings[29]
            , (com.ruffian.library.widget.RTextView) bindings[34]
            , (android.widget.ImageView) bindings[31]
            , (android.widget.ImageView) bindings[33]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[17]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.TextView) bindings[26]
            , (com.bralatec.module_study.view.MaxWidthTextView) bindings[24]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[7]
            , (android.widget.Space) bindings[22]
            , (com.bralatec.lib_common.widget.WidgetTopBar) bindings[2]
            );
        this.mboundView0 = (androidx.appcompat.widget.LinearLayoutCompat) bindings[0];
        // Clears the root's tag; setRootTag then records this binding on root so a later lookup
        // from that view finds this object.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Marks the binding dirty so that a first pass is scheduled.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // mDirtyFlags is read and written only while holding the lock on this, so a rebind request
        // and executeBindings on different threads do not interleave.
        synchronized(this) {
                // Only bit 0 is used; while it is set, hasPendingBindings reports true.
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
            // No variables exist in this binding, so nothing is stored and true is returned for
            // every id.
            return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so no field change ever triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Nothing is bound from data, so clearing the flags is the whole pass.
            mDirtyFlags = 0;
        }
    }
    /**
     * Starts with every bit set; the field initializer runs before the constructor body, whose
     * invalidateAll then narrows the value to bit 0.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
