/*
 * Finds the nine id-bearing views of the new-phone-number screen under a LinearLayout root and
 * passes them to the abstract parent. mapBindings fills a ten-slot array with the root at slot 0,
 * and the private constructor casts each slot in the parent's argument order. With no variables
 * declared, the only state is one dirty flag, set by invalidateAll and cleared by executeBindings.
 */
package com.bralatec.module_login.databinding;

import android.view.View;

import com.bralatec.module_login.R;

public class MyActivityNewPhoneNumberBindingImpl extends MyActivityNewPhoneNumberBinding  {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // The numbers are slots in the bindings array. For example, txtNumber sits at slot 5 and
        // is cast to ClearEditText as the parent's eighth argument.
        sViewsWithIds.put(R.id.widgetTopBar, 1);
        sViewsWithIds.put(R.id.panelPhoneNumber, 2);
        sViewsWithIds.put(R.id.plus, 3);
        sViewsWithIds.put(R.id.btnCountryCode, 4);
        sViewsWithIds.put(R.id.txtNumber, 5);
        sViewsWithIds.put(R.id.panelAuthCode, 6);
        sViewsWithIds.put(R.id.txtAuthCode, 7);
        sViewsWithIds.put(R.id.btnSendCode, 8);
        sViewsWithIds.put(R.id.commonLayoutConfirm, 9);
    }
    // views
    @androidx.annotation.NonNull
    private final android.widget.LinearLayout mboundView0;

    public MyActivityNewPhoneNumberBindingImpl(@androidx.annotation.Nullable androidx.databinding.DataBindingComponent bindingComponent, @androidx.annotation.NonNull View root) {
        // Ten slots: nine ids plus the root.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private MyActivityNewPhoneNumberBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[8]
            , (com.bralatec.lib_common.widget.CommonConfirmLayout) bindings[9]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.EditText) bindings[7]
            , (com.bralatec.lib_common.widget.ClearEditText) bindings[5]
            , (com.bralatec.lib_common.widget.WidgetTopBar) bindings[1]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Records this binding on the root view once all the casts have succeeded.
        setRootTag(root);
        // Leaves the binding dirty so that a first rebind is scheduled.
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
            // Returns true until the first executeBindings, since the flag starts as all ones and
            // invalidateAll sets it to 0x1.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable)  {
        // Any id is accepted and ignored.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked, so no change ever triggers a rebind.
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
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
