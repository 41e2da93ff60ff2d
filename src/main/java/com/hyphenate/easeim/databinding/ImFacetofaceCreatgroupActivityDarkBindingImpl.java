/*
 * Builds the dark face-to-face binding. The constructor walks the inflated tree once, picks out
 * the root and the three views that have ids, and hands the three to the parent's final fields. It
 * then tags the root with this binding and requests a first rebind. The layout declares no
 * variables and no observable fields, so the dirty-flag cycle only records whether a rebind is
 * pending: invalidateAll sets a bit and executeBindings clears it.
 */
package com.hyphenate.easeim.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.hyphenate.easeim.R;

public class ImFacetofaceCreatgroupActivityDarkBindingImpl extends ImFacetofaceCreatgroupActivityDarkBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Index 0 of the bindings array holds the root, so the ids take slots 1 to 3 and
        // mapBindings is asked for 4 slots.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.topbar, 1);
        sViewsWithIds.put(R.id.im_linearlayout, 2);
        sViewsWithIds.put(R.id.im_facetoface_codeview, 3);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ImFacetofaceCreatgroupActivityDarkBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    /**
     * Arguments follow the parent constructor's order, not slot order: the code view comes from
     * bindings[3] and the top bar from bindings[1]. The 0 means no observable fields are tracked.
     */
    private ImFacetofaceCreatgroupActivityDarkBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.bralatec.lib_common.widget.VerificationCodeView) bindings[3]
            , (android.widget.LinearLayout) bindings[2]
            , (com.bralatec.lib_common.widget.WidgetTopBar) bindings[1]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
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
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
