/*
 * Concrete binding for dynamic_top_nofollow. It finds the layout's views in one pass with
 * mapBindings, using a table from view ID to array slot, and passes them to the parent
 * constructor. The layout declares no variables and no observables, so the rebind cycle does no
 * work on the views. invalidateAll sets the dirty flag and requests a rebind, executeBindings only
 * clears the flag, and hasPendingBindings reports whether the flag is still set.
 */
package com.bralatec.module_publish.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.bralatec.module_publish.R;

public class DynamicTopNofollowBindingImpl extends DynamicTopNofollowBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // No included layouts, so mapBindings receives a null include table.
        sIncludes = null;
        // Each entry maps a view ID to its slot in the bindings array, and slot 0 is left for the
        // root. For example, R.id.block_1 maps to 5, and bindings[5] becomes the block1 argument
        // below.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.temp_2, 1);
        sViewsWithIds.put(R.id.temp_3, 2);
        sViewsWithIds.put(R.id.temp_4, 3);
        sViewsWithIds.put(R.id.iv_weixin, 4);
        sViewsWithIds.put(R.id.block_1, 5);
        sViewsWithIds.put(R.id.iv_qq, 6);
        sViewsWithIds.put(R.id.block_2, 7);
        sViewsWithIds.put(R.id.iv_weibo, 8);
        sViewsWithIds.put(R.id.block_3, 9);
        sViewsWithIds.put(R.id.iv_contact, 10);
        sViewsWithIds.put(R.id.temp_7, 11);
        sViewsWithIds.put(R.id.temp_5, 12);
        sViewsWithIds.put(R.id.im_more, 13);
        sViewsWithIds.put(R.id.temp_6, 14);
        sViewsWithIds.put(R.id.containerMayKnowPeople, 15);
    }

    public DynamicTopNofollowBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 16 slots cover the root at 0 plus the 15 IDs at slots 1 to 15; this count must stay
        // above the largest slot in the table.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }
    private DynamicTopNofollowBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count is 0 because nothing is observed. Arguments follow the parent's
        // parameter order, not slot order, and slot 0 (the root) becomes layoutNofollow.
        super(bindingComponent, root, 0
            , (android.view.View) bindings[5]
            , (android.view.View) bindings[7]
            , (android.view.View) bindings[9]
            , (com.bralatec.lib_base.view.ChildFrameLayout) bindings[15]
            , (android.widget.TextView) bindings[13]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.ImageView) bindings[4]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
            , (android.widget.TextView) bindings[12]
            , (android.widget.ImageView) bindings[14]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[11]
            );
        // Clears the root's plain tag; setRootTag then records this binding on the root so that a
        // later bind on the same view can find it.
        this.layoutNofollow.setTag(null);
        setRootTag(root);
        // Runs last, once every field is assigned, and schedules the first binding pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only bit 0 is used, and any nonzero value counts as pending.
                mDirtyFlags = 0x1L;
        }
        // Schedules executeBindings rather than running it immediately.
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
        // With no variables declared, any id is reported as set and the value is discarded.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable is registered, so there is never a change to react to.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Nothing is written to the views; clearing the flag is what makes hasPendingBindings
            // return false afterwards.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
