/*
 * Concrete binding for the avatar pendant exchange dialog. It finds the eight id-bearing views and
 * the root RelativeLayout, passes the views to the abstract parent, and keeps a dirty flag. There
 * are no variables or observed fields, so the flag is the only state. invalidateAll sets it and
 * requests a rebind, executeBindings clears it, and hasPendingBindings reads it, each inside a
 * lock on the instance.
 */
package com.bralatec.module_login.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.bralatec.module_login.R;

public class DialogAvatarPendantExchangeBindingImpl extends DialogAvatarPendantExchangeBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * View id to bindings-array slot, in layout order. Slot 0 is left for the root, so these ids
     * fill slots 1 to 8.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.iv_background, 1);
        sViewsWithIds.put(R.id.btnCancel, 2);
        sViewsWithIds.put(R.id.tvTitle, 3);
        sViewsWithIds.put(R.id.tvMsg, 4);
        sViewsWithIds.put(R.id.view_image_container, 5);
        sViewsWithIds.put(R.id.elPendantImage, 6);
        sViewsWithIds.put(R.id.btnWear, 7);
        sViewsWithIds.put(R.id.btnShare, 8);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    /**
     * All bits are set at first, so the binding reads as pending until executeBindings runs.
     */
    private long mDirtyFlags = -1L;

    public DialogAvatarPendantExchangeBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Nine slots: the root plus the eight mapped ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private DialogAvatarPendantExchangeBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The parent wants views in its own parameter order, so the slots are picked out of order.
        // For example, btnShare is slot 8 and btnWear is slot 7, yet btnShare is passed first.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[2]
            , (com.ruffian.library.widget.RTextView) bindings[8]
            , (com.ruffian.library.widget.RTextView) bindings[7]
            , (com.bralatec.lib_common.widget.EqualPendantAvatarLayout) bindings[6]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[3]
            , (com.bralatec.lib_common.widget.SimpleEqualFrameLayout) bindings[5]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        // Clears the tag the layout put on the root view; setRootTag then links this binding to
        // it.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Starts dirty, so the first pass runs executeBindings.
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
            // No variable is kept, and the result is true for any id.
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With no observed fields, nothing triggers a rebind from here.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // No expressions need evaluating, so a rebind only resets the flag. hasPendingBindings
            // stays false after this until invalidateAll is called again.
            mDirtyFlags = 0;
        }
    }
}
