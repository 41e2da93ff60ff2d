/*
 * Concrete binding for the im_peopleyoumayknow_item_dynamic layout. At construction, mapBindings
 * walks the root view and puts each view whose id appears in sViewsWithIds into its slot of a
 * 14-element array, with the root in slot 0. The private constructor then casts the slots and
 * hands them to the superclass. The layout declares no variables or expressions, so the dirty flag
 * only records that a rebind was requested, and executeBindings just clears it.
 */
package com.hyphenate.easeim.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.hyphenate.easeim.R;

public class ImPeopleyoumayknowItemDynamicBindingImpl extends ImPeopleyoumayknowItemDynamicBinding {

    /**
     * Null because the layout has no included layouts that carry their own bindings.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps a view id to its slot in the bindings array. For example, R.id.im_friend_1 maps to 8,
     * so that view lands in bindings[8] and becomes imFriend1. Slots 1 to 13 plus root slot 0 give
     * the size of 14 passed to mapBindings.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.im_user_photo, 1);
        sViewsWithIds.put(R.id.im_sex, 2);
        sViewsWithIds.put(R.id.im_name, 3);
        sViewsWithIds.put(R.id.im_english_level, 4);
        sViewsWithIds.put(R.id.im_location, 5);
        sViewsWithIds.put(R.id.imCommonFriendLayoutParent, 6);
        sViewsWithIds.put(R.id.imCommonFriendLayout, 7);
        sViewsWithIds.put(R.id.im_friend_1, 8);
        sViewsWithIds.put(R.id.im_friend_2, 9);
        sViewsWithIds.put(R.id.im_friend_3, 10);
        sViewsWithIds.put(R.id.im_friend_count, 11);
        sViewsWithIds.put(R.id.im_follow_btn, 12);
        sViewsWithIds.put(R.id.imTvHi, 13);
    }
    /**
     * The root of the layout, taken from slot 0 and kept private because callers reach it through
     * getRoot.
     */
    @NonNull
    private final com.ruffian.library.widget.RLinearLayout mboundView0;

    public ImPeopleyoumayknowItemDynamicBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The count 14 must exceed the highest slot index, 13. Adding an id to sViewsWithIds means
        // raising this count.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private ImPeopleyoumayknowItemDynamicBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The arguments follow the superclass parameter order, not slot order, so slot 7 comes
        // first. Each cast must match the view class in the layout, or construction throws
        // ClassCastException.
        super(bindingComponent, root, 0
            , (android.widget.FrameLayout) bindings[7]
            , (android.widget.LinearLayout) bindings[6]
            , (com.ruffian.library.widget.RTextView) bindings[4]
            , (com.ruffian.library.widget.RTextView) bindings[12]
            , (com.bralatec.lib_common.widget.PendantAvatarWrapperLayout) bindings[8]
            , (com.bralatec.lib_common.widget.PendantAvatarWrapperLayout) bindings[9]
            , (com.bralatec.lib_common.widget.PendantAvatarWrapperLayout) bindings[10]
            , (android.widget.TextView) bindings[11]
            , (com.ruffian.library.widget.RTextView) bindings[5]
            , (android.widget.TextView) bindings[3]
            , (android.widget.ImageView) bindings[2]
            , (com.ruffian.library.widget.RTextView) bindings[13]
            , (com.bralatec.lib_common.widget.PendantAvatarWrapperLayout) bindings[1]
            );
        this.mboundView0 = (com.ruffian.library.widget.RLinearLayout) bindings[0];
        // Clears the tag the layout root carries, then setRootTag stores this binding on the root
        // so later lookups for that view return this instance.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Marks the binding dirty and schedules the first pass of executeBindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1 is the only flag bit this binding uses, standing for every binding at once.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero value means a rebind is pending. The read holds the same lock as every
            // write.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // No variables are declared, so this stores nothing and returns true for any id.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With zero observed fields, no field change calls for a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // There is nothing to push to the views, so clearing the flags only ends the pending
            // state, and hasPendingBindings then reports false.
            mDirtyFlags = 0;
        }
    }
    /**
     * Field initializers run after super() but before the rest of the constructor body, so this
     * all-ones value is replaced by 0x1 when the constructor calls invalidateAll.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
