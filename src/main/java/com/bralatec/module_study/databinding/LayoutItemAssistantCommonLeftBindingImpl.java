/*
 * Concrete binding for the common left layout. A static table maps each child view id to a slot in
 * the array that mapBindings fills from the inflated tree. The constructor casts slots 1 to 7 into
 * the parent's typed fields and keeps slot 0 as the ConstraintLayout root. It then attaches itself
 * to the root and marks itself dirty. The layout declares no variables or observed fields, so
 * executeBindings only clears the dirty flag.
 */
package com.bralatec.module_study.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.ruffian.library.widget.RImageView;
import com.ruffian.library.widget.RTextView;
import com.bralatec.module_study.R;

public class LayoutItemAssistantCommonLeftBindingImpl extends LayoutItemAssistantCommonLeftBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Slot numbers are the array indices the constructor reads. For example,
        // rv_recommended_questions goes to slot 6, which becomes rvRecommendedQuestions.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.iv_user_avatar, 1);
        sViewsWithIds.put(R.id.tv_msg_content, 2);
        sViewsWithIds.put(R.id.view_action_divider, 3);
        sViewsWithIds.put(R.id.layout_recommended_question_container, 4);
        sViewsWithIds.put(R.id.tv_recommended_questions_hint, 5);
        sViewsWithIds.put(R.id.rv_recommended_questions, 6);
        sViewsWithIds.put(R.id.layout_assistant_repo, 7);
    }
    @NonNull
    private final ConstraintLayout mboundView0;

    public LayoutItemAssistantCommonLeftBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // A size of 8 covers slot 0 for the root plus the seven ids in the table.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private LayoutItemAssistantCommonLeftBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 is the count of observable fields. The casts follow the parent constructor's
        // parameter order, not slot order: slot 7 comes second, and slot 3 comes last.
        super(bindingComponent, root, 0
            , (RImageView) bindings[1]
            , (LinearLayout) bindings[7]
            , (LinearLayoutCompat) bindings[4]
            , (RecyclerView) bindings[6]
            , (TextView) bindings[2]
            , (RTextView) bindings[5]
            , (View) bindings[3]
            );

        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);

        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // At construction this replaces the all-ones start value, which the field
                // initializer writes right after the parent constructor returns.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // No variables are declared, so any id is accepted, nothing is stored, and true is
        // returned.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, @Nullable Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing the flags is the whole rebind, because no variable values need to be
            // written into the views.
            mDirtyFlags = 0;
        }
    }
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
