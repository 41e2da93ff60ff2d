/*
 * Concrete binding for the word picker test layout. It collects the layout's views into an array
 * indexed through sViewsWithIds and hands them to the abstract parent's fields. The layout binds
 * no variables, so setVariable, onFieldChange and executeBindings do no view work. The only
 * mutable state is mDirtyFlags: invalidateAll sets it, executeBindings clears it, and
 * hasPendingBindings reports whether it is non-zero.
 */
package com.bralatec.module_study.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bralatec.module_study.R;

public class FragmentExamWordPickerTestBindingImpl extends FragmentExamWordPickerTestBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Each R.id is mapped to a slot in the array that mapBindings fills. Slot 0 holds the
        // root, so the ids start at 1, and the highest, 16, is why the array size is 17.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.layout_content_container, 1);
        sViewsWithIds.put(R.id.tv_test_type_text, 2);
        sViewsWithIds.put(R.id.layout_exam_content_section, 3);
        sViewsWithIds.put(R.id.tv_sentence_en, 4);
        sViewsWithIds.put(R.id.tv_sentence_cn, 5);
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
    /**
     * The root LinearLayoutCompat, held here because the parent class has no field for it.
     */
    @NonNull
    private final androidx.appcompat.widget.LinearLayoutCompat mboundView0;

    public FragmentExamWordPickerTestBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 17 is the array size: the root at 0 plus the sixteen ids above. Any id added to the map
        // needs this count raised with it.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }
    private FragmentExamWordPickerTestBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Indices must match sViewsWithIds. For example, layout_bottom_action_bar was put at 15,
        // so bindings[15] becomes the first view argument.
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[15]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[1]
            , (android.widget.LinearLayout) bindings[3]
            , (com.ruffian.library.widget.RLinearLayout) bindings[6]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.LinearLayout) bindings[12]
            , (com.ruffian.library.widget.RTextView) bindings[16]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[4]
            , (com.ruffian.library.widget.RTextView) bindings[8]
            , (com.ruffian.library.widget.RTextView) bindings[9]
            , (com.ruffian.library.widget.RTextView) bindings[10]
            , (com.ruffian.library.widget.RTextView) bindings[11]
            , (com.ruffian.library.widget.RTextView) bindings[13]
            , (com.ruffian.library.widget.RTextView) bindings[14]
            , (android.widget.TextView) bindings[2]
            );
        this.mboundView0 = (androidx.appcompat.widget.LinearLayoutCompat) bindings[0];
        // Clears the root's tag. setRootTag then stores this binding on the root view, so a later
        // bind on the same view can find it.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Replaces the all-ones starting flags with a single dirty bit and schedules the first
        // binding pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Synchronized because the flags are read and written here, in hasPendingBindings and in
        // executeBindings.
        synchronized(this) {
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
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Accepts any id and discards the value, since the layout declares no variables to store
        // it in.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Clearing the flags is the whole binding pass. hasPendingBindings then returns false
        // until invalidateAll runs again.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
