/*
 * Connects the comment input layout's views to its parent binding's fields and tracks whether a
 * rebind is pending. mapBindings fills nine slots: slot 0 is the root, passed as llEmoji, and the
 * table puts rcv_at_friends in slot 1 and the other seven ids in slots 2 to 8. The flag is set by
 * invalidateAll, cleared by executeBindings and read by hasPendingBindings, each under this
 * object's monitor.
 */
package com.bralatec.lib_common.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.bralatec.lib_common.R;

public class CommonDialogCommentInputBindingImpl extends CommonDialogCommentInputBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot 1 goes to rcv_at_friends, so the input views start at 2. Eight ids plus the root
        // make the size 9 below.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.rcv_at_friends, 1);
        sViewsWithIds.put(R.id.ll_input, 2);
        sViewsWithIds.put(R.id.ll_comment_input, 3);
        sViewsWithIds.put(R.id.ed_comment_content, 4);
        sViewsWithIds.put(R.id.iv_comment_expression, 5);
        sViewsWithIds.put(R.id.tv_comment_post, 6);
        sViewsWithIds.put(R.id.fl_emoji, 7);
        sViewsWithIds.put(R.id.rv_dialog_input_emoji, 8);
    }

    public CommonDialogCommentInputBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private CommonDialogCommentInputBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the parent constructor, not slot order. bindings[1] is passed as the
        // seventh view, rcvAtFriends, and bindings[8] as rvDialogInputEmoji.
        super(bindingComponent, root, 0
            , (com.ruffian.library.widget.REditText) bindings[4]
            , (android.widget.FrameLayout) bindings[7]
            , (android.widget.ImageView) bindings[5]
            , (com.ruffian.library.widget.RLinearLayout) bindings[3]
            , (android.widget.LinearLayout) bindings[0]
            , (android.widget.LinearLayout) bindings[2]
            , (androidx.recyclerview.widget.RecyclerView) bindings[1]
            , (androidx.recyclerview.widget.RecyclerView) bindings[8]
            , (android.widget.TextView) bindings[6]
            );
        // llEmoji is the root, so its tag is cleared before setRootTag ties this binding to it.
        this.llEmoji.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        // Requested after the lock is released, with the flag already set.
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
        // Keeps nothing and answers true whatever id is passed.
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
            // A pass only resets the flag, since no view here takes a bound value.
            mDirtyFlags = 0;
        }
    }

    /**
     * All bits are set until the constructor's invalidateAll narrows it to 0x1. Both values read
     * as pending.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
