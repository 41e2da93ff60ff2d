/*
 * Concrete binding for the location layout. The public constructor lets mapBindings locate the
 * root and the seven views listed in sViewsWithIds, storing each at its index in an array of 8.
 * The private constructor then hands those slots to the superclass in its parameter order. Nothing
 * in the layout reads vm, so executeBindings only clears the dirty flags, and setVariable accepts
 * BR.vm alone.
 */
package com.bralatec.lib_lbs.databinding;

import android.app.Activity;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.bralatec.lib_lbs.BR;
import com.bralatec.lib_lbs.R;

public class LbsActivityLocationBindingImpl extends LbsActivityLocationBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // These indexes decide which bindings slot each view lands in. Slot 0 is the root, so the
        // 8 passed to mapBindings must stay one more than the highest index, 7.
        sViewsWithIds.put(R.id.lbs_top_back, 1);
        sViewsWithIds.put(R.id.lbs_location_edit, 2);
        sViewsWithIds.put(R.id.lbs_location_list, 3);
        sViewsWithIds.put(R.id.lbs_net_error, 4);
        sViewsWithIds.put(R.id.lbs_ivBg, 5);
        sViewsWithIds.put(R.id.tvTip, 6);
        sViewsWithIds.put(R.id.lbs_error_retry, 7);
    }

    @NonNull
    private final LinearLayout boundView0;

    public LbsActivityLocationBindingImpl(
            @Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The view lookup runs once here; the private constructor only casts the resulting slots.
        this(bindingComponent, root,
                mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    private LbsActivityLocationBindingImpl(DataBindingComponent bindingComponent, View root,
            Object[] bindings) {
        // Zero local observable fields: the layout observes nothing, which is why onFieldChange
        // always returns false.
        super(bindingComponent, root, 0
                , (com.ruffian.library.widget.RTextView) bindings[7]
                , (android.widget.ImageView) bindings[5]
                , (android.widget.EditText) bindings[2]
                , (androidx.recyclerview.widget.RecyclerView) bindings[3]
                , (android.widget.LinearLayout) bindings[4]
                , (android.widget.ImageView) bindings[1]
                , (android.widget.TextView) bindings[6]
        );
        this.boundView0 = (android.widget.LinearLayout) bindings[0];
        // The root's layout tag is cleared once its views are mapped. setRootTag then attaches
        // this binding to the root view.
        this.boundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x2 is the only flag this binding sets; it marks everything for rebinding until
            // executeBindings resets the flags to 0.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Any other id returns false, signalling that the variable does not belong to this layout.
        if (BR.vm == variableId) {
            setVm((android.app.Activity) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setVm(@Nullable Activity Vm) {
        // Stores the value only; no dirty bit is set and no rebind is requested.
        this.mVm = Vm;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
}
