/*
 * Concrete binding for the record screen: it locates the fifteen id-bearing views under a
 * FrameLayout root and hands them to the abstract parent. mapBindings fills a sixteen-slot array,
 * with slot 0 as the root and slots 1 to 15 as listed in sViewsWithIds. The private constructor
 * casts those slots in the parent's argument order. The layout declares no variables, so binding
 * work is limited to a single dirty flag that invalidateAll sets and executeBindings clears.
 */
package com.bralatec.module_login.databinding;

import android.view.View;

import com.bralatec.module_login.R;

public class MyActivityMineRecordBindingImpl extends MyActivityMineRecordBinding  {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Slot numbers follow the order the views are listed, and the casts in the private
        // constructor index the same slots. For example, imgOk is slot 14 and becomes the parent's
        // third argument.
        sViewsWithIds.put(R.id.rlHead, 1);
        sViewsWithIds.put(R.id.btnBack, 2);
        sViewsWithIds.put(R.id.tvTitle, 3);
        sViewsWithIds.put(R.id.radius_card_view_home, 4);
        sViewsWithIds.put(R.id.layout_record_cancel, 5);
        sViewsWithIds.put(R.id.imgCancel, 6);
        sViewsWithIds.put(R.id.tvCancel, 7);
        sViewsWithIds.put(R.id.tvTipTime, 8);
        sViewsWithIds.put(R.id.rlRing, 9);
        sViewsWithIds.put(R.id.ringView, 10);
        sViewsWithIds.put(R.id.imgPlay, 11);
        sViewsWithIds.put(R.id.tvRecordStatus, 12);
        sViewsWithIds.put(R.id.layout_record_save, 13);
        sViewsWithIds.put(R.id.imgOk, 14);
        sViewsWithIds.put(R.id.tvOk, 15);
    }
    // views
    @androidx.annotation.NonNull
    private final android.widget.FrameLayout mboundView0;

    public MyActivityMineRecordBindingImpl(@androidx.annotation.Nullable androidx.databinding.DataBindingComponent bindingComponent, @androidx.annotation.NonNull View root) {
        // Sixteen is the fifteen mapped ids plus the root at slot 0.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }
    private MyActivityMineRecordBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ImageView) bindings[14]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.LinearLayout) bindings[13]
            , (com.bralatec.lib_common.widget.RadiusCardView) bindings[4]
            , (com.bralatec.lib_common.widget.RingView) bindings[10]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.RelativeLayout) bindings[9]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[3]
            );
        // The cast must match the root element of the layout.
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        // requestRebind schedules executeBindings rather than running it here.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Both the all-ones start value and 0x1 count as pending until executeBindings runs.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable)  {
        // Returns true for any id without storing anything.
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
            // There is nothing to push to views; clearing the flag makes hasPendingBindings report
            // false.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
