/*
 * Builds the concrete points-ranking binding. The constructor gathers the layout's views into a
 * five-slot array by id, passes four of them to the parent's fields, keeps the GridLayout root and
 * requests a first rebind. The layout has no variables or observed fields, so mDirtyFlags only
 * records whether a rebind is pending, and executeBindings just clears it.
 */
package com.bralatec.module_login.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.bralatec.module_login.R;

public class LayoutItemPointsRankingBindingImpl extends LayoutItemPointsRankingBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.tv_points_user_rank, 1);
        sViewsWithIds.put(R.id.iv_points_user_avatar, 2);
        sViewsWithIds.put(R.id.tv_points_user_name, 3);
        sViewsWithIds.put(R.id.tv_points_user_points, 4);
    }
    @NonNull
    private final android.widget.GridLayout gridRoot;

    public LayoutItemPointsRankingBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // sIncludes is null because no included layouts are mapped.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private LayoutItemPointsRankingBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts must follow the slots set above: 2 is the avatar, 3 the name, 4 the points and
        // 1 the rank. Changing one side without the other hands the wrong view to a field.
        super(bindingComponent, root, 0
            , (com.ruffian.library.widget.RImageView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[1]
            );
        this.gridRoot = (android.widget.GridLayout) bindings[0];
        // Clears the root's tag before setRootTag stores this binding on the root view.
        this.gridRoot.setTag(null);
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
        switch (localFieldId) {
        }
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
