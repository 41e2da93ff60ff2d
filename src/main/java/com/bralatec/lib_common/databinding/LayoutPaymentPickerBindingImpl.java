/*
 * Concrete binding for layout_payment_picker. mapBindings fills a 6-slot array, putting the root
 * in slot 0 and the views named in sViewsWithIds in slots 1 to 5, and the private constructor
 * casts those slots into the parent's fields. mDirtyFlags, read and written under
 * synchronized(this), tracks whether a rebind is pending. The layout has no variables, so
 * executeBindings only clears the flag.
 */
package com.bralatec.lib_common.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bralatec.lib_common.R;

public class LayoutPaymentPickerBindingImpl extends LayoutPaymentPickerBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // No included layouts, so mapBindings fills no include slots.
        sIncludes = null;
        // The mapped slots run from 1 to 5, leaving 0 for the root.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.layout_payment_wechat, 1);
        sViewsWithIds.put(R.id.cb_payment_wechat, 2);
        sViewsWithIds.put(R.id.layout_payment_alipay, 3);
        sViewsWithIds.put(R.id.cb_payment_alipay, 4);
        sViewsWithIds.put(R.id.btn_recharge, 5);
    }
    // views
    @NonNull
    private final com.ruffian.library.widget.RFrameLayout mboundView0;

    public LayoutPaymentPickerBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The size 6 is the root slot plus the five mapped ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private LayoutPaymentPickerBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts follow the parent's argument order, not slot order: btnRecharge is slot 5,
        // cbPaymentAlipay slot 4, cbPaymentWechat slot 2.
        super(bindingComponent, root, 0
            , (com.bralatec.lib_common.widget.CommonConfirmLayout) bindings[5]
            , (android.widget.CheckBox) bindings[4]
            , (android.widget.CheckBox) bindings[2]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.LinearLayout) bindings[1]
            );
        // The root in slot 0 is typed as RFrameLayout.
        this.mboundView0 = (com.ruffian.library.widget.RFrameLayout) bindings[0];
        // Clears the root's layout tag after mapBindings has used it, making room for setRootTag
        // to store this binding.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Leaves the binding dirty, so a rebind is requested right after construction.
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
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Resetting to zero makes hasPendingBindings return false until invalidateAll runs
            // again.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
