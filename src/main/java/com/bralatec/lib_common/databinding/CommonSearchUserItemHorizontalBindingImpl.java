/*
 * Fills the horizontal search-user item binding from an inflated view tree and tracks whether a
 * rebind is pending. The public constructor has mapBindings place the root at slot 0 and the
 * thirteen id'd views at slots 1 to 13 of a 14-slot array. The private constructor casts each slot
 * into the base constructor's parameter order and keeps the root, an RLinearLayout, in
 * mboundView0. No variables or observed fields are bound, so setVariable, onFieldChange and
 * executeBindings do no view work.
 */
package com.bralatec.lib_common.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bralatec.lib_common.R;

public class CommonSearchUserItemHorizontalBindingImpl extends CommonSearchUserItemHorizontalBinding  {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Each id maps to its slot in the bindings array; slot 0 is taken by the root, which has
        // no entry here.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.search_userphoto, 1);
        sViewsWithIds.put(R.id.search_name, 2);
        sViewsWithIds.put(R.id.search_sex, 3);
        sViewsWithIds.put(R.id.search_english_level, 4);
        sViewsWithIds.put(R.id.search_loction, 5);
        sViewsWithIds.put(R.id.search_result_common_friends_parent, 6);
        sViewsWithIds.put(R.id.imCommonFriendLayout, 7);
        sViewsWithIds.put(R.id.search_friend_1, 8);
        sViewsWithIds.put(R.id.search_friend_2, 9);
        sViewsWithIds.put(R.id.search_friend_3, 10);
        sViewsWithIds.put(R.id.search_friend_count, 11);
        sViewsWithIds.put(R.id.search_follow_btn, 12);
        sViewsWithIds.put(R.id.imTvHi, 13);
    }
    /**
     * The root has no id in sViewsWithIds, so the base class has no field for it, and it is kept
     * here.
     */
    @NonNull
    private final com.ruffian.library.widget.RLinearLayout mboundView0;

    public CommonSearchUserItemHorizontalBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 14 is the slot count: the root plus the thirteen ids above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private CommonSearchUserItemHorizontalBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are reordered to match the base parameters. For example, imCommonFriendLayout, the
        // first parameter, is bindings[7] because its id maps to 7 above, and searchUserphoto, the
        // last parameter, is bindings[1].
        super(bindingComponent, root, 0
            , (android.widget.FrameLayout) bindings[7]
            , (com.ruffian.library.widget.RTextView) bindings[13]
            , (com.ruffian.library.widget.RTextView) bindings[4]
            , (com.ruffian.library.widget.RTextView) bindings[12]
            , (com.bralatec.lib_common.widget.PendantAvatarWrapperLayout) bindings[8]
            , (com.bralatec.lib_common.widget.PendantAvatarWrapperLayout) bindings[9]
            , (com.bralatec.lib_common.widget.PendantAvatarWrapperLayout) bindings[10]
            , (android.widget.TextView) bindings[11]
            , (com.ruffian.library.widget.RTextView) bindings[5]
            , (android.widget.TextView) bindings[2]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.ImageView) bindings[3]
            , (com.bralatec.lib_common.widget.PendantAvatarWrapperLayout) bindings[1]
            );
        this.mboundView0 = (com.ruffian.library.widget.RLinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Called last, after the field initializer has set mDirtyFlags to all ones, so the flags
        // are left at 1 and hasPendingBindings is true until executeBindings resets them to 0.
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
