/*
 * Binds the photo detail layout. A static table gives each view that has an id a slot number, the
 * public constructor walks the view tree once to fill a 13-slot array, and the private constructor
 * passes those slots to the superclass fields. The layout declares no variables or expressions, so
 * the rebind cycle only sets and clears a dirty flag: construction marks it dirty and asks for a
 * rebind, and executeBindings clears it.
 */
package com.bralatec.module_publish.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.bralatec.module_publish.R;

public class DynamicActivityPhotoDetailBindingImpl extends DynamicActivityPhotoDetailBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slots 1 to 12 are keyed by view id. Slot 0 is the root, which mapBindings finds by its
        // tag rather than by an id, so the array size passed below is 13.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ic_nav_back, 1);
        sViewsWithIds.put(R.id.tv_more, 2);
        sViewsWithIds.put(R.id.refreshLayout, 3);
        sViewsWithIds.put(R.id.loadSirView, 4);
        sViewsWithIds.put(R.id.rcv_comment, 5);
        sViewsWithIds.put(R.id.ll_comment_input, 6);
        sViewsWithIds.put(R.id.tv_drama_comment_content, 7);
        sViewsWithIds.put(R.id.iv_drama_comment_expression, 8);
        sViewsWithIds.put(R.id.tv_drama_comment_post, 9);
        sViewsWithIds.put(R.id.glHorizontalTop, 10);
        sViewsWithIds.put(R.id.glHorizontalBottom, 11);
        sViewsWithIds.put(R.id.llGiftParent, 12);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public DynamicActivityPhotoDetailBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    /**
     * Each cast takes the slot that the table above assigned. For example, glHorizontalBottom has
     * slot 11 and comes from bindings[11]. Editing the table without these indices would pass the
     * wrong view or make the cast fail.
     */
    private DynamicActivityPhotoDetailBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.Guideline) bindings[11]
            , (androidx.constraintlayout.widget.Guideline) bindings[10]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.LinearLayout) bindings[12]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[4]
            , (androidx.recyclerview.widget.RecyclerView) bindings[5]
            , (com.scwang.smart.refresh.layout.SmartRefreshLayout) bindings[3]
            , (com.ruffian.library.widget.RTextView) bindings[7]
            , (android.widget.TextView) bindings[9]
            , (android.widget.ImageView) bindings[2]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the root's layout marker tag once it has been resolved. setRootTag then stores
        // this binding on the root, so a later bind() on the same view can return it.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only bit 0 is used, because this layout has nothing to bind per variable.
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
            // With no expressions to evaluate, clearing the flags is the whole rebind.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
