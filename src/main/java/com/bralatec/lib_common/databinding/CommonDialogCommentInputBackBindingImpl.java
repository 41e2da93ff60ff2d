/*
 * Connects the comment input back layout's views to the fields of its parent binding and keeps a
 * pending-rebind flag. mapBindings fills an eight-slot array: slot 0 is the root view, which
 * becomes llEmoji, and slots 1 to 7 come from the id table. The flag is set by invalidateAll,
 * cleared by executeBindings and read by hasPendingBindings, each under this object's monitor.
 */
package com.bralatec.lib_common.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.bralatec.lib_common.R;

public class CommonDialogCommentInputBackBindingImpl extends CommonDialogCommentInputBackBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Numbering starts at 1 since slot 0 is the root. Seven ids plus the root give the size 8
        // passed to mapBindings.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ll_input, 1);
        sViewsWithIds.put(R.id.ll_comment_input, 2);
        sViewsWithIds.put(R.id.ed_comment_content, 3);
        sViewsWithIds.put(R.id.iv_comment_expression, 4);
        sViewsWithIds.put(R.id.tv_comment_post, 5);
        sViewsWithIds.put(R.id.fl_emoji, 6);
        sViewsWithIds.put(R.id.rv_dialog_input_emoji, 7);
    }

    public CommonDialogCommentInputBackBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private CommonDialogCommentInputBackBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the parent constructor, not slot order. ed_comment_content has slot 3,
        // so bindings[3] is the first view passed, and bindings[0] is passed as llEmoji.
        super(bindingComponent, root, 0
            , (com.ruffian.library.widget.REditText) bindings[3]
            , (android.widget.FrameLayout) bindings[6]
            , (android.widget.ImageView) bindings[4]
            , (com.ruffian.library.widget.RLinearLayout) bindings[2]
            , (android.widget.LinearLayout) bindings[0]
            , (android.widget.LinearLayout) bindings[1]
            , (androidx.recyclerview.widget.RecyclerView) bindings[7]
            , (android.widget.TextView) bindings[5]
            );
        // llEmoji is the root here, so its tag is cleared before setRootTag stores this binding on
        // the same view.
        this.llEmoji.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        // The rebind is requested outside the synchronized block, after the flag is already set.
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
        // Stores nothing and returns true for any id given.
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
            // No view here takes a bound value, so a pass only resets the flag.
            mDirtyFlags = 0;
        }
    }

    /**
     * All bits are set until the constructor's invalidateAll sets it to 0x1. Either value counts
     * as pending.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
