/*
 * Implements ImEnglishCornerFragmentV2Binding by collecting sixteen tagged views plus the root
 * LinearLayout in a single pass and passing them to the superclass. sViewsWithIds assigns each
 * view id a slot. mapBindings fills a 17-slot array from the root, and the private constructor
 * casts each slot to its view type. Nothing is bound to data, so the rebind cycle only sets and
 * clears one dirty flag.
 */
package com.hyphenate.easeim.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.hyphenate.easeim.R;

public class ImEnglishCornerFragmentV2BindingImpl extends ImEnglishCornerFragmentV2Binding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slots run from 1 to 16, and slot 0 is the root, which gives an array size of 17. A new
        // view needs a new slot here and a larger size in the public constructor.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.palChat, 1);
        sViewsWithIds.put(R.id.face_to_face_creatgroup, 2);
        sViewsWithIds.put(R.id.inviteFriends, 3);
        sViewsWithIds.put(R.id.refreshLayout, 4);
        sViewsWithIds.put(R.id.imGroupNotificationRedDot, 5);
        sViewsWithIds.put(R.id.group_notice_more, 6);
        sViewsWithIds.put(R.id.im_group_notify_rv, 7);
        sViewsWithIds.put(R.id.im_group_my_created_layout, 8);
        sViewsWithIds.put(R.id.im_group_my_created_tv, 9);
        sViewsWithIds.put(R.id.im_group_my_created_rv, 10);
        sViewsWithIds.put(R.id.im_group_my_joined_layout, 11);
        sViewsWithIds.put(R.id.im_group_my_joined_tv, 12);
        sViewsWithIds.put(R.id.im_group_my_joined_rv, 13);
        sViewsWithIds.put(R.id.group_search_more, 14);
        sViewsWithIds.put(R.id.im_group_rv, 15);
        sViewsWithIds.put(R.id.im_group_find_yuban, 16);
    }
    @NonNull
    private final android.widget.LinearLayout rootLayout;

    public ImEnglishCornerFragmentV2BindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 17 is the highest slot plus one. A smaller number would leave slot 16
        // (im_group_find_yuban) outside the array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }
    private ImEnglishCornerFragmentV2BindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The cast order follows the superclass parameters. For example, im_group_rv is mapped to
        // slot 15 and passed as imGroupRv, a FrameLayout, while slot 14 (group_search_more) goes
        // third as groupSearchMore.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[14]
            , (com.ruffian.library.widget.RTextView) bindings[16]
            , (android.widget.LinearLayout) bindings[8]
            , (androidx.recyclerview.widget.RecyclerView) bindings[10]
            , (android.widget.TextView) bindings[9]
            , (android.widget.LinearLayout) bindings[11]
            , (androidx.recyclerview.widget.RecyclerView) bindings[13]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[5]
            , (androidx.recyclerview.widget.RecyclerView) bindings[7]
            , (android.widget.FrameLayout) bindings[15]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.LinearLayout) bindings[1]
            , (com.scwang.smart.refresh.layout.SmartRefreshLayout) bindings[4]
            );
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        // The tag is cleared on the root after mapping, then setRootTag links this binding to
        // root.
        this.rootLayout.setTag(null);
        setRootTag(root);
        // The binding begins with a rebind pending.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only bit 0x1 is ever used, and any nonzero value makes hasPendingBindings true.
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
        // Any variable id is reported as set, and the value itself is discarded.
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
            // Clearing the flag is the whole rebind, and no view is changed here.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
