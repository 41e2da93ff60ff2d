/*
 * Builds the comment binding from an inflated RelativeLayout root. mapBindings scans the tree into
 * a ten-slot array, and the private constructor casts each slot to its view type for the parent's
 * fields. The root's plain tag is then replaced by a tag holding this binding. The layout has no
 * variables or observable fields, so the rebind cycle only switches mDirtyFlags between set and
 * cleared, and executeBindings writes nothing to the views.
 */
package com.hyphenate.easeim.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.hyphenate.easeim.R;

public class ImFragmentCommentBindingImpl extends ImFragmentCommentBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Each id maps to a fixed slot from 1 to 9 in the bindings array. Slot 0 holds the root,
        // which is why mapBindings is asked for 10 slots.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.imRefresh, 1);
        sViewsWithIds.put(R.id.loadSirView, 2);
        sViewsWithIds.put(R.id.im_message_recyclerview, 3);
        sViewsWithIds.put(R.id.imTvCover, 4);
        sViewsWithIds.put(R.id.imLinInput, 5);
        sViewsWithIds.put(R.id.imEt, 6);
        sViewsWithIds.put(R.id.imIvEmoji, 7);
        sViewsWithIds.put(R.id.linSend, 8);
        sViewsWithIds.put(R.id.rvEmoji, 9);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public ImFragmentCommentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    /**
     * The slots are remapped to the parent's order: imEt is the first parent argument but comes
     * from bindings[6], and imRefresh comes from bindings[1].
     */
    private ImFragmentCommentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.EditText) bindings[6]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.LinearLayout) bindings[5]
            , (androidx.recyclerview.widget.RecyclerView) bindings[3]
            , (com.scwang.smart.refresh.layout.SmartRefreshLayout) bindings[1]
            , (android.widget.TextView) bindings[4]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.LinearLayout) bindings[2]
            , (androidx.recyclerview.widget.RecyclerView) bindings[9]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        // Clears the plain tag that mapBindings read on the root. setRootTag then stores this
        // binding on the root so DataBindingUtil.getBinding can find it.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Runs last so that the first rebind is requested only after every field and the root tag
        // are in place.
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
        // Stores no variable but returns true for any id, so setVariable calls never report an
        // unknown variable.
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
