/*
 * Builds StudyPayIncludeMidCourseOrderInfoBinding from an inflated order-info view tree that has
 * no variables. The public constructor calls mapBindings to place the root in slot 0 and eleven
 * id-marked TextViews in slots 1 to 11. The private constructor casts each slot into the
 * superclass fields and schedules one bind pass. That pass only resets mDirtyFlags, because
 * nothing is observed or set from data.
 */
package com.bralatec.module_study.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.bralatec.module_study.R;

public class StudyPayIncludeMidCourseOrderInfoBindingImpl extends StudyPayIncludeMidCourseOrderInfoBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps view ids to array slots; slot 0 is reserved for the root, so the count passed to
        // mapBindings is 12.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tvOrderNumCopy, 1);
        sViewsWithIds.put(R.id.tvOrderNumTitle, 2);
        sViewsWithIds.put(R.id.tvOrderNumContent, 3);
        sViewsWithIds.put(R.id.tvOrderPayWayTitle, 4);
        sViewsWithIds.put(R.id.tvOrderPayWayContent, 5);
        sViewsWithIds.put(R.id.tvOrderStateTitle, 6);
        sViewsWithIds.put(R.id.tvOrderStateContent, 7);
        sViewsWithIds.put(R.id.tvOrderCreateTimeTitle, 8);
        sViewsWithIds.put(R.id.tvOrderCreateTimeContent, 9);
        sViewsWithIds.put(R.id.tvOrderPayedTimeTitle, 10);
        sViewsWithIds.put(R.id.tvOrderPayedTimeContent, 11);
    }

    public StudyPayIncludeMidCourseOrderInfoBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 12 is the highest slot, 11, plus one; adding an id requires raising it.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private StudyPayIncludeMidCourseOrderInfoBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Casts follow the superclass parameter order, not slot order: for example slot 9 is
        // tvOrderCreateTimeContent and goes second, and slot 1 is tvOrderNumCopy and goes fifth.
        // Unlike the status bindings, slot 0 becomes the superclass field root instead of a
        // private field.
        super(bindingComponent, root, 0
            , (com.ruffian.library.widget.RConstraintLayout) bindings[0]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[6]
            );
        // this.root is the RConstraintLayout field from slot 0, whose tag is cleared once mapping
        // is done; the bare root on the next line is the constructor's View parameter.
        this.root.setTag(null);
        setRootTag(root);
        // Sets bit 1 and requests the first pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        // Called after the lock is released.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // This is nonzero from construction, where every bit starts set, until executeBindings
            // runs.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // With no variables, every id is accepted, the value is dropped, and true is returned.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observables are registered, so changes never trigger a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        // Clearing the flags is the whole pass, so after it runs hasPendingBindings returns false
        // until invalidateAll is called again.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
