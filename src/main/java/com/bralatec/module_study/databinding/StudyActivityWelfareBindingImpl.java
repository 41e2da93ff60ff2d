/*
 * Concrete binding for the welfare layout, which has six id views, a ConstraintLayout root, and no
 * variables or includes. mapBindings fills 7 slots, and the constructor casts slots 1 to 6 into
 * the base fields by position. A single dirty bit marks a full rebind; invalidateAll sets it, and
 * executeBindings clears it without touching any view.
 */
package com.bralatec.module_study.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class StudyActivityWelfareBindingImpl extends StudyActivityWelfareBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Slot numbers 1 to 6 must agree with the casts in the private constructor; for example
        // flCoupon sits in slot 3 and is passed as the second view argument.
        sViewsWithIds.put(com.bralatec.module_study.R.id.flTop, 1);
        sViewsWithIds.put(com.bralatec.module_study.R.id.widgetTopBar, 2);
        sViewsWithIds.put(com.bralatec.module_study.R.id.flCoupon, 3);
        sViewsWithIds.put(com.bralatec.module_study.R.id.couponCountDownLayout, 4);
        sViewsWithIds.put(com.bralatec.module_study.R.id.smartRefreshLayout, 5);
        sViewsWithIds.put(com.bralatec.module_study.R.id.rvCourse, 6);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout boundView0;

    public StudyActivityWelfareBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 7 slots: root at index 0 plus the six mapped ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private StudyActivityWelfareBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 means nothing is observed, so onFieldChange always returns
        // false.
        super(bindingComponent, root, 0
            , (com.bralatec.module_study.view.CouponCountDownLayout) bindings[4]
            , (com.ruffian.library.widget.RFrameLayout) bindings[3]
            , (android.widget.ImageView) bindings[1]
            , (androidx.recyclerview.widget.RecyclerView) bindings[6]
            , (com.scwang.smart.refresh.layout.SmartRefreshLayout) bindings[5]
            , (com.bralatec.lib_common.widget.WidgetTopBar) bindings[2]
            );
        this.boundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Removes the root's binding marker tag now that mapping is done.
        this.boundView0.setTag(null);
        setRootTag(root);
        // Marks the binding dirty and schedules a pass, which only clears the flag.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1 is the only flag bit and means a full rebind.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Reports pending work only from invalidateAll until the next executeBindings.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // There are no variables, so any id returns true and the value is dropped.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing the flag is all a pass does, since no view has an expression.
            mDirtyFlags = 0;
        }
    }
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
