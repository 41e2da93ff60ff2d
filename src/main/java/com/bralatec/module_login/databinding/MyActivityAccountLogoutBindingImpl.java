/*
 * Binds the views of the account logout layout by id and exposes them through the parent class's
 * fields. The layout has no variables or expressions, so binding work is only bookkeeping. The
 * public constructor walks the inflated tree once through mapBindings. The private constructor
 * casts each slot to its view type, hands the views to the parent, and then marks the binding
 * dirty so a rebind is scheduled.
 */
package com.bralatec.module_login.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bralatec.module_login.R;

public class MyActivityAccountLogoutBindingImpl extends MyActivityAccountLogoutBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Each id maps to its slot in the array that mapBindings fills; slot 0 is kept for the
        // root, so these ids run from 1 to 5.
        sViewsWithIds.put(R.id.tvDetail, 1);
        sViewsWithIds.put(R.id.cvContent, 2);
        sViewsWithIds.put(R.id.checkboxPass, 3);
        sViewsWithIds.put(R.id.commonLayoutConfirm, 4);
        sViewsWithIds.put(R.id.widgetTopBar, 5);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public MyActivityAccountLogoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 6 is the array size: five id-bearing views plus the root at slot 0.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private MyActivityAccountLogoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the parent constructor's order, not slot order: checkboxPass sits in
        // slot 3 but is passed first, and the leading 0 is the count of observed local fields.
        super(bindingComponent, root, 0
            , (com.ruffian.library.widget.RCheckBox) bindings[3]
            , (com.bralatec.lib_common.widget.CommonConfirmLayout) bindings[4]
            , (android.webkit.WebView) bindings[2]
            , (android.widget.TextView) bindings[1]
            , (com.bralatec.lib_common.widget.WidgetTopBar) bindings[5]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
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
            // Nothing in the layout is bound to data, so the pass only clears the flag, under the
            // same lock that invalidateAll uses.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
