/*
 * Connects the chat group layout's views to the typed fields of its parent binding and tracks
 * whether a rebind is pending. The static table gives ten view ids slots 1 to 10 of the array that
 * mapBindings fills from the root. Slot 0 holds the root itself. The private constructor casts
 * each slot into the parent constructor. After that, mDirtyFlags is set by invalidateAll, cleared
 * by executeBindings and read by hasPendingBindings, each under this object's monitor.
 */
package com.bralatec.lib_common.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.bralatec.lib_common.R;

public class CommonChatGroupLayoutBindingImpl extends CommonChatGroupLayoutBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot numbers start at 1 because slot 0 is the root view. Ten ids plus the root give the
        // array size 11 passed to mapBindings below.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.iv_title_close, 1);
        sViewsWithIds.put(R.id.iv_chat_group_cover, 2);
        sViewsWithIds.put(R.id.iv_chat_group_coverCover, 3);
        sViewsWithIds.put(R.id.tv_chat_group_title, 4);
        sViewsWithIds.put(R.id.layout_chat_group_users, 5);
        sViewsWithIds.put(R.id.iv_group_user_1, 6);
        sViewsWithIds.put(R.id.iv_group_user_2, 7);
        sViewsWithIds.put(R.id.iv_group_user_3, 8);
        sViewsWithIds.put(R.id.tv_action_join_chat_group, 9);
        sViewsWithIds.put(R.id.tv_layout_group_ad_title, 10);
    }

    public CommonChatGroupLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private CommonChatGroupLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the parent constructor's order, not slot order. For example,
        // iv_group_user_1 was given slot 6, so bindings[6] becomes the third image argument, and
        // slot 0, the root, becomes layoutChatGroupRoot. The 0 means no observable fields are
        // watched.
        super(bindingComponent, root, 0
            , (android.view.View) bindings[2]
            , (android.widget.ImageView) bindings[3]
            , (com.ruffian.library.widget.RImageView) bindings[6]
            , (com.ruffian.library.widget.RImageView) bindings[7]
            , (com.ruffian.library.widget.RImageView) bindings[8]
            , (android.widget.ImageView) bindings[1]
            , (com.ruffian.library.widget.RConstraintLayout) bindings[0]
            , (android.widget.LinearLayout) bindings[5]
            , (com.ruffian.library.widget.RTextView) bindings[9]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[10]
            );
        // The root's tag is cleared before setRootTag records this binding on the root view.
        // invalidateAll then marks the binding dirty so a first pass is scheduled.
        this.layoutChatGroupRoot.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only bit 0x1 is used, since this binding has no variables or observed fields
                // with bits of their own.
                mDirtyFlags = 0x1L;
        }
        // Called after the lock is released, so the rebind request does not run while holding this
        // object's monitor.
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
            // Clearing the flag is the whole pass: no view here takes a bound value. After this,
            // hasPendingBindings returns false until invalidateAll runs again.
            mDirtyFlags = 0;
        }
    }

    /**
     * Starts with all bits set once the super constructor returns. The constructor's invalidateAll
     * then narrows it to 0x1. Any nonzero value makes hasPendingBindings return true.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
