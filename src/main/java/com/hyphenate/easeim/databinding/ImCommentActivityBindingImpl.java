/*
 * Implements the im_comment_activity binding: it finds the layout's views once and keeps a
 * dirty-flag word that drives rebinding. A static table gives each view id a slot in an array. The
 * public constructor fills that array in one pass over the root, and the private constructor casts
 * each slot into the matching parent field. The layout declares no variables, so setVariable
 * stores nothing, field changes are ignored, and executeBindings only clears the flags.
 */
package com.hyphenate.easeim.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.hyphenate.easeim.R;

public class ImCommentActivityBindingImpl extends ImCommentActivityBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot 0 is reserved for the root RelativeLayout, so the ids start at 1. Eleven ids plus
        // the root give the array size of 12 used below.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.imTitleBar, 1);
        sViewsWithIds.put(R.id.comment_topbar, 2);
        sViewsWithIds.put(R.id.imRefresh, 3);
        sViewsWithIds.put(R.id.loadSirView, 4);
        sViewsWithIds.put(R.id.im_message_recyclerview, 5);
        sViewsWithIds.put(R.id.imTvCover, 6);
        sViewsWithIds.put(R.id.imLinInput, 7);
        sViewsWithIds.put(R.id.imEt, 8);
        sViewsWithIds.put(R.id.imIvEmoji, 9);
        sViewsWithIds.put(R.id.linSend, 10);
        sViewsWithIds.put(R.id.rvEmoji, 11);
    }
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public ImCommentActivityBindingImpl(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks root once and returns a 12-entry array. For example, the view with
        // R.id.comment_topbar ends up at index 2.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private ImCommentActivityBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // These casts must follow the parent constructor's parameter order. For example, slot 2
        // becomes commentTopbar and slot 8 becomes imEt. A view of a different type under one of
        // these ids would fail here with a ClassCastException.
        super(bindingComponent, root, 0
            , (com.bralatec.lib_common.widget.WidgetTopBar) bindings[2]
            , (android.widget.EditText) bindings[8]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.LinearLayout) bindings[7]
            , (androidx.recyclerview.widget.RecyclerView) bindings[5]
            , (com.scwang.smart.refresh.layout.SmartRefreshLayout) bindings[3]
            , (android.widget.FrameLayout) bindings[1]
            , (android.widget.TextView) bindings[6]
            , (android.widget.LinearLayout) bindings[10]
            , (android.widget.LinearLayout) bindings[4]
            , (androidx.recyclerview.widget.RecyclerView) bindings[11]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        // The root's tag is cleared, and setRootTag then stores this binding on root, so the
        // binding can later be found from that view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Marks a rebind as pending straight away, so executeBindings runs once before the first
        // frame.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Every method here reads or writes mDirtyFlags while holding the instance lock.
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero value counts as pending, including the all-ones starting value.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // No variables exist, so every id is reported as accepted and nothing is kept.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so a change never triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        // Nothing is written to the views. Clearing the flags makes hasPendingBindings return
        // false until the next invalidateAll.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
