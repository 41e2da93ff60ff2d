/*
 * Builds the concrete binding for R.layout.vlog_grid_item_coin. mapBindings fills a four-slot
 * array, and the private constructor casts each slot and hands it to the parent; slot 0, the root,
 * becomes layoutCoinContainer. A dirty long under the instance lock is set by invalidateAll,
 * tested by hasPendingBindings and cleared by executeBindings.
 */
package com.bralatec.lib_common.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.bralatec.lib_common.R;

public class VlogGridItemCoinBindingImpl extends VlogGridItemCoinBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Slots 1 to 3 hold these ids; slot 0 is left for the root.
        sViewsWithIds.put(R.id.tv_coin_price, 1);
        sViewsWithIds.put(R.id.layout_coin_amount, 2);
        sViewsWithIds.put(R.id.tv_coin_amount, 3);
    }

    public VlogGridItemCoinBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Four slots: three ids plus the root.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private VlogGridItemCoinBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Parent order is alphabetical, so layoutCoinAmount comes first yet reads bindings[2], and
        // layoutCoinContainer reads bindings[0], the root.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.LinearLayout) bindings[0]
            , (android.widget.TextView) bindings[3]
            , (com.bralatec.lib_common.widget.MyCoinTextView) bindings[1]
            );
        // layoutCoinContainer is the root from slot 0, so no separate root field is needed here.
        this.layoutCoinContainer.setTag(null);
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
            return mDirtyFlags != 0;
        }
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
