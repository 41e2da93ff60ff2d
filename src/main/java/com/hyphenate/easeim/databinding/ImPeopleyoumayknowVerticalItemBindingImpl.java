/*
 * Concrete binding for the im_peopleyoumayknow_vertical_item layout. mapBindings fills a
 * 15-element array by walking the root: slot 0 holds the root LinearLayout, and slots 1 to 14 hold
 * the views listed in sViewsWithIds. The private constructor casts each slot and passes it to the
 * superclass in the superclass parameter order. No variables or expressions are bound, so a rebind
 * only resets the dirty flag.
 */
package com.hyphenate.easeim.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.hyphenate.easeim.R;

public class ImPeopleyoumayknowVerticalItemBindingImpl extends ImPeopleyoumayknowVerticalItemBinding {

    /**
     * Null since no included layouts carry bindings of their own.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Keys are view ids and values are array slots. Unlike the dynamic item, im_name takes slot 2
     * and im_sex slot 3, and im_friend_count_suffix takes slot 12, which pushes the follow button
     * to 13 and imTvHi to 14.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.im_user_photo, 1);
        sViewsWithIds.put(R.id.im_name, 2);
        sViewsWithIds.put(R.id.im_sex, 3);
        sViewsWithIds.put(R.id.im_english_level, 4);
        sViewsWithIds.put(R.id.im_location, 5);
        sViewsWithIds.put(R.id.imCommonFriendLayoutParent, 6);
        sViewsWithIds.put(R.id.imCommonFriendLayout, 7);
        sViewsWithIds.put(R.id.im_friend_1, 8);
        sViewsWithIds.put(R.id.im_friend_2, 9);
        sViewsWithIds.put(R.id.im_friend_3, 10);
        sViewsWithIds.put(R.id.im_friend_count, 11);
        sViewsWithIds.put(R.id.im_friend_count_suffix, 12);
        sViewsWithIds.put(R.id.im_follow_btn, 13);
        sViewsWithIds.put(R.id.imTvHi, 14);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ImPeopleyoumayknowVerticalItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 15 slots cover root slot 0 plus ids 1 to 14. Adding an id to sViewsWithIds means raising
        // this count.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    private ImPeopleyoumayknowVerticalItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The slots are read in superclass parameter order. For example, bindings[13] is the
        // follow button cast to TextView, and bindings[12] becomes imFriendCountSuffix. A cast
        // that does not match the layout's view class throws at construction.
        super(bindingComponent, root, 0
            , (android.widget.FrameLayout) bindings[7]
            , (android.widget.LinearLayout) bindings[6]
            , (com.ruffian.library.widget.RTextView) bindings[4]
            , (android.widget.TextView) bindings[13]
            , (com.bralatec.lib_common.widget.PendantAvatarWrapperLayout) bindings[8]
            , (com.bralatec.lib_common.widget.PendantAvatarWrapperLayout) bindings[9]
            , (com.bralatec.lib_common.widget.PendantAvatarWrapperLayout) bindings[10]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[12]
            , (com.ruffian.library.widget.RTextView) bindings[5]
            , (android.widget.TextView) bindings[2]
            , (android.widget.ImageView) bindings[3]
            , (com.ruffian.library.widget.RTextView) bindings[14]
            , (com.bralatec.lib_common.widget.PendantAvatarWrapperLayout) bindings[1]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Drops the root's existing tag before setRootTag records this binding on the root view,
        // so later lookups for that view find this instance.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Starts with a pending rebind so that the first frame runs executeBindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The single flag bit in use stands for all bindings.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Nonzero flags mean a rebind is still pending. The read is synchronized like every
            // write.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // With no declared variables, any id is accepted and nothing is stored.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked, so no change triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // The only work is resetting the flags to zero, which ends the pending state.
            mDirtyFlags = 0;
        }
    }
    /**
     * Replaced by 0x1 during construction, because the initializer runs before the constructor
     * body calls invalidateAll.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
