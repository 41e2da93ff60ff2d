/*
 * Finds the three tagged views and the root LinearLayout of a layout in one pass and passes them
 * to ImFacetofaceCreatgroupActivityBinding. sViewsWithIds numbers the views 1 to 3, and
 * mapBindings fills a 4-slot array from the root. No data is bound, so rebinding only sets and
 * clears a single dirty flag.
 */
package com.hyphenate.easeim.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.hyphenate.easeim.R;

public class ImFacetofaceCreatgroupActivityBindingImpl extends ImFacetofaceCreatgroupActivityBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot 0 belongs to the root, so three views need an array of 4.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.topbar, 1);
        sViewsWithIds.put(R.id.im_linearlayout, 2);
        sViewsWithIds.put(R.id.im_facetoface_codeview, 3);
    }
    @NonNull
    private final android.widget.LinearLayout rootLayout;

    public ImFacetofaceCreatgroupActivityBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ImFacetofaceCreatgroupActivityBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Order is reversed from slot order: slot 3 (im_facetoface_codeview) is passed first and
        // slot 1 (topbar) last, matching the superclass parameters.
        super(bindingComponent, root, 0
            , (com.bralatec.lib_common.widget.VerificationCodeView) bindings[3]
            , (android.widget.LinearLayout) bindings[2]
            , (com.bralatec.lib_common.widget.WidgetTopBar) bindings[1]
            );
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        // The root tag is cleared after mapping, then setRootTag binds this object to root.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // A single bit marks the pending rebind.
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
        // Any id is accepted and the value is dropped.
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
            // The rebind only resets the flag.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
