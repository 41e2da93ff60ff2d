/*
 * Concrete binding for the sentence picker layout. Sixteen ids map to array slots 1 to 16, and
 * mapBindings fills a 17-slot array from the inflated tree with the root at slot 0. The private
 * constructor then casts those slots into the parent's fields. With no variables or observed
 * fields, the rebind cycle only toggles one dirty bit and never updates a view.
 */
package com.bralatec.module_study.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.bralatec.module_study.R;

@SuppressWarnings("unchecked")
public class FragmentExamSentencePickerTestBindingImpl extends FragmentExamSentencePickerTestBinding  {

    /**
     * There are no included layouts, so null goes to mapBindings.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slot 0 is left for the root LinearLayoutCompat, so mapped ids start at 1.
        sViewsWithIds = new android.util.SparseIntArray();
        // layout_content_container takes slot 1, and bindings[1] is passed as the third view
        // argument, where it becomes layoutContentContainer.
        sViewsWithIds.put(R.id.layout_content_container, 1);
        sViewsWithIds.put(R.id.tv_test_type_text, 2);
        sViewsWithIds.put(R.id.layout_exam_content_section, 3);
        sViewsWithIds.put(R.id.tv_sentence_en, 4);
        sViewsWithIds.put(R.id.iv_action_play_sentence_voice, 5);
        sViewsWithIds.put(R.id.layout_report_error, 6);
        sViewsWithIds.put(R.id.layout_test_answer_can_container, 7);
        sViewsWithIds.put(R.id.tv_test_answer_can_a, 8);
        sViewsWithIds.put(R.id.tv_test_answer_can_b, 9);
        sViewsWithIds.put(R.id.tv_test_answer_can_c, 10);
        sViewsWithIds.put(R.id.tv_test_answer_can_d, 11);
        sViewsWithIds.put(R.id.layout_test_result_status, 12);
        sViewsWithIds.put(R.id.tv_test_result_status, 13);
        sViewsWithIds.put(R.id.tv_test_result_status_detail, 14);
        sViewsWithIds.put(R.id.layout_bottom_action_bar, 15);
        sViewsWithIds.put(R.id.tv_action_view_next, 16);
    }
    // views
    @NonNull
    private final androidx.appcompat.widget.LinearLayoutCompat mboundView0;

    public FragmentExamSentencePickerTestBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The size of 17 is the sixteen mapped ids plus the root slot, and it must grow with the
        // map.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }
    private FragmentExamSentencePickerTestBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each slot is cast to its declared type, so bindings[5] becomes
        // ivActionPlaySentenceVoice. A layout widget type that differs from the cast fails here
        // with a ClassCastException.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[5]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[15]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[1]
            , (android.widget.LinearLayout) bindings[3]
            , (com.ruffian.library.widget.RLinearLayout) bindings[6]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.LinearLayout) bindings[12]
            , (com.ruffian.library.widget.RTextView) bindings[16]
            , (android.widget.TextView) bindings[4]
            , (com.ruffian.library.widget.RTextView) bindings[8]
            , (com.ruffian.library.widget.RTextView) bindings[9]
            , (com.ruffian.library.widget.RTextView) bindings[10]
            , (com.ruffian.library.widget.RTextView) bindings[11]
            , (com.ruffian.library.widget.RTextView) bindings[13]
            , (com.ruffian.library.widget.RTextView) bindings[14]
            , (android.widget.TextView) bindings[2]
            );
        // The root here is a LinearLayoutCompat, unlike the ConstraintLayout root of the word
        // reading binding.
        this.mboundView0 = (androidx.appcompat.widget.LinearLayoutCompat) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Requests the first pass, which replaces the all-ones initial flags with 0x1.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x1 is the only flag, since nothing else can become dirty.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // A synchronised read, so it sees the writes made by invalidateAll and executeBindings.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // No variables exist, so every id reports true and nothing is stored.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected void executeBindings() {
        // The pass only clears the flags, and no view is written.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always false, because no observable is registered.
        return false;
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
