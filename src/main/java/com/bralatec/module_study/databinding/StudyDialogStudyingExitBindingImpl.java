/*
 * Concrete binding for study_dialog_studying_exit: it resolves the layout's views into an array by
 * id, passes them to the abstract parent and tracks a single dirty flag. The layout has no
 * variables or observed fields, so setVariable stores nothing, onFieldChange reports no change and
 * executeBindings only clears the flag. invalidateAll marks the binding dirty and schedules a
 * rebind.
 */
package com.bralatec.module_study.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.ruffian.library.widget.RLinearLayout;
import com.ruffian.library.widget.RTextView;
import com.bralatec.module_study.R;

public class StudyDialogStudyingExitBindingImpl extends StudyDialogStudyingExitBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;

        // Maps each view id to its slot in the bindings array: slot 0 is the root, then rvReason
        // is 1, btnExit 2, btnStudy 3.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.rvReason, 1);
        sViewsWithIds.put(R.id.btnExit, 2);
        sViewsWithIds.put(R.id.btnStudy, 3);
    }
    @NonNull
    private final RLinearLayout mboundView0;

    public StudyDialogStudyingExitBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills an array of 4 slots, one for the root plus the three id-mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private StudyDialogStudyingExitBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes slots 2, 3 and 1 to match the parent's btnExit, btnStudy, rvReason order; 0 means
        // no observed local fields.
        super(bindingComponent, root, 0
            , (RTextView) bindings[2]
            , (RTextView) bindings[3]
            , (RecyclerView) bindings[1]
            );
        this.mboundView0 = (RLinearLayout) bindings[0];
        // The root's tag is cleared once mapBindings has read it, then setRootTag stores this
        // binding on the root view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // The field initializer set mDirtyFlags to all bits, and this call replaces it with 0x1
        // before the first rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True from construction or invalidateAll until executeBindings sets the flags back to
            // 0.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Accepts any variableId and reports it as set; nothing is stored.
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
            // Clearing the flag is the whole binding step, since the layout has no expressions to
            // evaluate.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
