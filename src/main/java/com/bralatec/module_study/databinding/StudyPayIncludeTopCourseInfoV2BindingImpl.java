/*
 * Binds the views of a layout whose root is a LinearLayout holding four ConstraintLayout Groups, a
 * RecyclerView and eleven TextViews. The public constructor lets mapBindings walk the view tree
 * into a 17-slot array, placing each child by the slot numbers in sViewsWithIds. The private
 * constructor then hands those slots to the superclass fields. No variables or observable fields
 * are bound, so the dirty flags only record whether an empty executeBindings pass is still
 * pending.
 */
package com.bralatec.module_study.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.bralatec.module_study.R;

public class StudyPayIncludeTopCourseInfoV2BindingImpl extends StudyPayIncludeTopCourseInfoV2Binding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot numbers for mapBindings: each listed id goes to that index of the bindings array,
        // and index 0 is left for the root.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.groupDataErrorNotShow, 1);
        sViewsWithIds.put(R.id.groupIntegral, 2);
        sViewsWithIds.put(R.id.groupPriceAll, 3);
        sViewsWithIds.put(R.id.groupViewsTop, 4);
        sViewsWithIds.put(R.id.recyclerView, 5);
        sViewsWithIds.put(R.id.tvCourseOrderCoinSum, 6);
        sViewsWithIds.put(R.id.tvCourseOrderPrice, 7);
        sViewsWithIds.put(R.id.tvIntegral, 8);
        sViewsWithIds.put(R.id.tvPriceAllSum, 9);
        sViewsWithIds.put(R.id.tvPriceDiscount, 10);
        sViewsWithIds.put(R.id.tvPriceDiscountSum, 11);
        sViewsWithIds.put(R.id.tvPriceIntegrationDiscount, 12);
        sViewsWithIds.put(R.id.tvPriceIntegrationDiscountSum, 13);
        sViewsWithIds.put(R.id.tvPricePackage, 14);
        sViewsWithIds.put(R.id.tvPricePackageTitle, 15);
        sViewsWithIds.put(R.id.tvRealPriceAllTitle, 16);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public StudyPayIncludeTopCourseInfoV2BindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 17 is the array size: the root at slot 0 plus the 16 ids mapped above, so slots run from
        // 0 to 16.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }
    private StudyPayIncludeTopCourseInfoV2BindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 is the count of observed local fields, which fits onFieldChange never reporting a
        // change. Each cast must match the real type of the view under that id, or construction
        // throws ClassCastException.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.Group) bindings[1]
            , (androidx.constraintlayout.widget.Group) bindings[2]
            , (androidx.constraintlayout.widget.Group) bindings[3]
            , (androidx.constraintlayout.widget.Group) bindings[4]
            , (androidx.recyclerview.widget.RecyclerView) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[16]
            );
        // The root has no id entry and is taken from slot 0.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the layout tag that mapBindings read from the root. setRootTag then attaches this
        // binding to the root view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Marks the binding dirty and schedules the first rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Resets to the single flag 0x1 before requestRebind queues a pass.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True from construction until executeBindings clears the flags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Accepts any variable id and stores nothing.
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
            // Clearing the flags is the whole pass; no view properties are set here.
            mDirtyFlags = 0;
        }
    }
    /**
     * Starts with every bit set; the constructor's invalidateAll narrows it to 0x1 right after.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
