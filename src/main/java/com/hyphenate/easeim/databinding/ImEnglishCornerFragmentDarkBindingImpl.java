/*
 * Finds the views of a layout through one tree walk and hands them to
 * ImEnglishCornerFragmentDarkBinding as typed references. sViewsWithIds gives each view id a slot.
 * mapBindings fills a 12-slot array from the root, and the private constructor casts each slot and
 * passes it upward. No variable or observable field is handled, so the rebind cycle only tracks
 * one dirty flag: invalidateAll sets it, hasPendingBindings reports it and executeBindings clears
 * it.
 */
package com.hyphenate.easeim.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.hyphenate.easeim.R;

public class ImEnglishCornerFragmentDarkBindingImpl extends ImEnglishCornerFragmentDarkBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slots 1 to 11 are indexes into the bindings array that mapBindings returns. Slot 0 is
        // kept for the root LinearLayout, so the array size must be one more than the largest slot
        // here.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.palChat, 1);
        sViewsWithIds.put(R.id.face_to_face_creatgroup, 2);
        sViewsWithIds.put(R.id.inviteFriends, 3);
        sViewsWithIds.put(R.id.refreshLayout, 4);
        sViewsWithIds.put(R.id.imGroupNotificationRedDot, 5);
        sViewsWithIds.put(R.id.group_notice_more, 6);
        sViewsWithIds.put(R.id.im_group_notify_rv, 7);
        sViewsWithIds.put(R.id.im_group_my_joined_rv, 8);
        sViewsWithIds.put(R.id.group_search_more, 9);
        sViewsWithIds.put(R.id.im_group_rv, 10);
        sViewsWithIds.put(R.id.im_group_find_yuban, 11);
    }
    @NonNull
    private final android.widget.LinearLayout rootLayout;

    public ImEnglishCornerFragmentDarkBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 12 passed to mapBindings is that size: 11 mapped views plus the root in slot 0.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private ImEnglishCornerFragmentDarkBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass constructor's parameter order, not slot order. For
        // example, slot 2 (face_to_face_creatgroup) goes first and slot 4 (refreshLayout) goes
        // last. The 0 means no observable local fields are tracked.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[9]
            , (com.ruffian.library.widget.RTextView) bindings[11]
            , (androidx.recyclerview.widget.RecyclerView) bindings[8]
            , (android.widget.TextView) bindings[5]
            , (androidx.recyclerview.widget.RecyclerView) bindings[7]
            , (android.widget.FrameLayout) bindings[10]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.LinearLayout) bindings[1]
            , (com.scwang.smart.refresh.layout.SmartRefreshLayout) bindings[4]
            );
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        // The root's tag is cleared once mapping is done, and setRootTag then ties this binding to
        // the root view.
        this.rootLayout.setTag(null);
        setRootTag(root);
        // This leaves a rebind pending from the start.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // One bit is enough because nothing else can be dirty, and any nonzero value
                // counts as pending.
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
        // There are no variable ids here, so the value is dropped and true comes back for every
        // id.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // With no expressions to evaluate, a rebind only clears the flag, after which
        // hasPendingBindings returns false.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
