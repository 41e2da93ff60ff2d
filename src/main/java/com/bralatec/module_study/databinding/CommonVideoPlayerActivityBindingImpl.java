/*
 * Builds the concrete binding for a video player screen whose root is a RelativeLayout, unlike the
 * LinearLayout roots of the other layouts here. Five views with ids are collected in one tree
 * walk: a loading animation image, a back icon, a loading container with its text, and a
 * VideoView. They are passed to the superclass constructor in slot order. Without variables or
 * expressions, the bind methods only move mDirtyFlags between 0x1 and 0 under the instance lock.
 */
package com.bralatec.module_study.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.bralatec.module_study.R;

public class CommonVideoPlayerActivityBindingImpl extends CommonVideoPlayerActivityBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot 0 is the root, so the five ids take 1 to 5. For example, R.id.vv maps to 5 and is
        // cast to VideoView.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.animateLoading, 1);
        sViewsWithIds.put(R.id.ivBack, 2);
        sViewsWithIds.put(R.id.llLoading, 3);
        sViewsWithIds.put(R.id.txtLoading, 4);
        sViewsWithIds.put(R.id.vv, 5);
    }
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public CommonVideoPlayerActivityBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // A size of 6 covers the root plus five mapped views. sIncludes is null, so no included
        // layouts are bound.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private CommonVideoPlayerActivityBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.VideoView) bindings[5]
            );
        // Slot 0 must be a RelativeLayout here, because the cast throws if the layout root is any
        // other class.
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        // Clears the root's inflation tag, and the next call stores this binding on the root so it
        // can be found from the view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Leaves a pending bind, so hasPendingBindings is true until executeBindings has run once.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x1 is the only flag, so it alone represents a full invalidation.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero value means a pass is still due. The read is locked to pair with the
            // clear below.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Nothing is stored, because this binding has no variables. Every id reports success.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked, so this never requests a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // The pass only resets the flags, so after it runs hasPendingBindings returns false.
            mDirtyFlags = 0;
        }
    }
    /**
     * All bits set at start, so the binding counts as dirty before the constructor's invalidateAll
     * narrows it to 0x1.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
