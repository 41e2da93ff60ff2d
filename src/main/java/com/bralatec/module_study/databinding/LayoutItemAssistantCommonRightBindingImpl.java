/*
 * Concrete binding for the common right layout. A two-entry table maps the avatar and message ids
 * to slots 1 and 2, and mapBindings fills a three-slot array from the inflated tree. The
 * constructor hands those slots to the parent's fields and keeps slot 0 as the RelativeLayout
 * root. After attaching itself to the root, it requests a rebind, which only clears the dirty flag
 * because no variables exist.
 */
package com.bralatec.module_study.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.ruffian.library.widget.RImageView;
import com.ruffian.library.widget.RTextView;
import com.bralatec.module_study.R;

public class LayoutItemAssistantCommonRightBindingImpl extends LayoutItemAssistantCommonRightBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.iv_user_avatar, 1);
        sViewsWithIds.put(R.id.tv_msg_content, 2);
    }
    @NonNull
    private final RelativeLayout mboundView0;

    public LayoutItemAssistantCommonRightBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Length 3: the root in slot 0 plus the two ids from the table.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private LayoutItemAssistantCommonRightBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (RImageView) bindings[1]
            , (RTextView) bindings[2]
            );

        this.mboundView0 = (RelativeLayout) bindings[0];
        // Only the root's plain tag is reset; the binding attaches through setRootTag next.
        this.mboundView0.setTag(null);

        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The single flag bit stays set until executeBindings runs after requestRebind.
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
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // No variables exist, so every id is accepted without storing anything and true is
        // returned.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, @Nullable Object object, int fieldId) {
        // With zero observable fields, no field change is ever treated as needing a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
