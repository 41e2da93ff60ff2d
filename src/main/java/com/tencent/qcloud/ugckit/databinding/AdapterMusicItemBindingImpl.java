/*
 * Gives AdapterMusicItemBinding its concrete views and its binding state. The constructor asks
 * mapBindings to walk the root view and fill a ten-slot array, using sViewsWithIds to decide which
 * id goes into which slot. It then hands those slots to the parent's fields. The row declares no
 * variables or observed fields, so the dirty-flag bookkeeping only tracks whether a rebind is
 * pending, and executeBindings has nothing to evaluate.
 */
package com.tencent.qcloud.ugckit.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tencent.qcloud.ugckit.R;

public class AdapterMusicItemBindingImpl extends AdapterMusicItemBinding  {

    /**
     * Null here because the row includes no other layouts.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Slot 0 is kept for the root, so the ids take slots 1 to 9. For example, R.id.cover maps
        // to 2, and bindings[2] later becomes the cover field.
        sViewsWithIds.put(R.id.panelContent, 1);
        sViewsWithIds.put(R.id.cover, 2);
        sViewsWithIds.put(R.id.btnPlay, 3);
        sViewsWithIds.put(R.id.name, 4);
        sViewsWithIds.put(R.id.userName, 5);
        sViewsWithIds.put(R.id.btnCollect, 6);
        sViewsWithIds.put(R.id.panelUse, 7);
        sViewsWithIds.put(R.id.btnUse, 8);
        sViewsWithIds.put(R.id.divider, 9);
    }
    /**
     * Held apart from the parent's fields because the root LinearLayout has no public field of its
     * own.
     */
    @NonNull
    private final android.widget.LinearLayout boundView0;

    public AdapterMusicItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 10 is the slot count: the root plus the nine mapped ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private AdapterMusicItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A localFieldCount of 0 means no observable fields are registered, which matches
        // onFieldChange always returning false.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.TextView) bindings[8]
            , (com.ruffian.library.widget.RImageView) bindings[2]
            , (android.view.View) bindings[9]
            , (android.widget.TextView) bindings[4]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (android.widget.FrameLayout) bindings[7]
            , (android.widget.TextView) bindings[5]
            );
        this.boundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the root's tag before setRootTag attaches this binding to the root view.
        this.boundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // A single bit is enough because the binding has no variables with their own
                // flags. requestRebind then schedules executeBindings.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Synchronized because the flags may be written by other threads through
            // invalidateAll.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // No variables are held, so any id is reported as set without anything being stored.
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
            // Clearing the flags is the whole job; afterwards hasPendingBindings returns false
            // until the next invalidateAll.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
