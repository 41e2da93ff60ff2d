/*
 * Builds the order detail binding from a view tree. mapBindings walks the root once and places
 * each view at the slot that sViewsWithIds gives its id. The private constructor then casts those
 * slots into the parent's fields and keeps the root separately. No variables or expressions exist,
 * so invalidateAll, hasPendingBindings and executeBindings only set, test and clear one dirty flag
 * under the binding's lock.
 */
package com.bralatec.module_study.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bralatec.module_study.R;

public class StudyLayoutOrderDetailedBindingImpl extends StudyLayoutOrderDetailedBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot numbers run from 1 to 22 with no gaps; slot 0 is the root, which carries no id
        // entry.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.btnClose, 1);
        sViewsWithIds.put(R.id.tvCoursePrice, 2);
        sViewsWithIds.put(R.id.viewLine, 3);
        sViewsWithIds.put(R.id.flPackagePreferential, 4);
        sViewsWithIds.put(R.id.tvPackagePreferentialTitle, 5);
        sViewsWithIds.put(R.id.tvPackagePreferential, 6);
        sViewsWithIds.put(R.id.flCoupon, 7);
        sViewsWithIds.put(R.id.noCoupon, 8);
        sViewsWithIds.put(R.id.llMaxCouponValue, 9);
        sViewsWithIds.put(R.id.tvMaxCouponValue, 10);
        sViewsWithIds.put(R.id.llCouponValue, 11);
        sViewsWithIds.put(R.id.tvCouponValue, 12);
        sViewsWithIds.put(R.id.flIntegration, 13);
        sViewsWithIds.put(R.id.tvAvailableIntegration, 14);
        sViewsWithIds.put(R.id.llIntegration, 15);
        sViewsWithIds.put(R.id.tvIntegration, 16);
        sViewsWithIds.put(R.id.tvIntegrationBalance, 17);
        sViewsWithIds.put(R.id.ivIntegrationSelect, 18);
        sViewsWithIds.put(R.id.flTotalPrice, 19);
        sViewsWithIds.put(R.id.tvTotalPrice, 20);
        sViewsWithIds.put(R.id.flSurplusIntegral, 21);
        sViewsWithIds.put(R.id.tvSurplusIntegral, 22);
    }
    /**
     * The root view, an RLinearLayout, read from slot 0.
     */
    @NonNull
    private final com.ruffian.library.widget.RLinearLayout mboundView0;

    public StudyLayoutOrderDetailedBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 23 is the 22 id slots plus the root; the count and the table must stay in step, or a
        // slot index falls outside the array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 23, sIncludes, sViewsWithIds));
    }
    private StudyLayoutOrderDetailedBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are mapped back to field order here; for example, flCoupon is R.id.flCoupon at
        // slot 7, and viewLine sits at slot 3 as a plain View. The leading 0 means no observable
        // fields are watched.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (com.ruffian.library.widget.RFrameLayout) bindings[7]
            , (com.ruffian.library.widget.RFrameLayout) bindings[13]
            , (com.ruffian.library.widget.RFrameLayout) bindings[4]
            , (com.ruffian.library.widget.RFrameLayout) bindings[21]
            , (com.ruffian.library.widget.RFrameLayout) bindings[19]
            , (android.widget.ImageView) bindings[18]
            , (android.widget.LinearLayout) bindings[11]
            , (android.widget.LinearLayout) bindings[15]
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[22]
            , (android.widget.TextView) bindings[20]
            , (android.view.View) bindings[3]
            );
        this.mboundView0 = (com.ruffian.library.widget.RLinearLayout) bindings[0];
        // Clears the root's tag; setRootTag then stores this binding on the root, so a later bind
        // on the same view returns it.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Schedules the first bind pass, which, with no expressions, only resets the dirty flag.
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
            // Reading under the same lock that invalidateAll and executeBindings use keeps this
            // check consistent with a concurrent rebind.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked, so a change notification never asks for a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
