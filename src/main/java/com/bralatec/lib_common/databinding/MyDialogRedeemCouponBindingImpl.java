/*
 * Concrete binding for my_dialog_redeem_coupon. The public constructor maps the inflated tree into
 * four slots: the root RLinearLayout in slot 0, and etCode, btnCancel and btnOk in slots 1 to 3 as
 * listed in sViewsWithIds. The private constructor casts these to the parent's field types, tags
 * the root, and marks the binding dirty. With nothing to evaluate, executeBindings only resets
 * mDirtyFlags.
 */
package com.bralatec.lib_common.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.bralatec.lib_common.R;

public class MyDialogRedeemCouponBindingImpl extends MyDialogRedeemCouponBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Slot numbers must match the casts in the private constructor. R.id.etCode maps to 1, and
        // bindings[1] is cast to REditText.
        sViewsWithIds.put(R.id.etCode, 1);
        sViewsWithIds.put(R.id.btnCancel, 2);
        sViewsWithIds.put(R.id.btnOk, 3);
    }
    /**
     * The root is an RLinearLayout here, so the cast of bindings[0] to that type fails if the
     * layout's root is a different class.
     */
    @NonNull
    private final com.ruffian.library.widget.RLinearLayout mboundView0;

    public MyDialogRedeemCouponBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The count 4 is the root slot plus three mapped ids, giving indices 0 to 3.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private MyDialogRedeemCouponBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.ruffian.library.widget.RTextView) bindings[2]
            , (com.ruffian.library.widget.RTextView) bindings[3]
            , (com.ruffian.library.widget.REditText) bindings[1]
            );
        this.mboundView0 = (com.ruffian.library.widget.RLinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // After mapping, the root's tag is cleared. setRootTag then records this binding on the
        // root view for later lookup from that view.
        setRootTag(root);
        // Sets the flag to 0x1 and requests a rebind. hasPendingBindings stays true until
        // executeBindings clears the flag.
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
        // Ignores both arguments and returns true.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observed fields exist, because the local field count passed to super is 0.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // The same lock as invalidateAll and hasPendingBindings guards this reset.
            mDirtyFlags = 0;
        }
    }
    /**
     * Every bit is set initially. The constructor's invalidateAll then sets it to 0x1, and both
     * values count as pending.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
