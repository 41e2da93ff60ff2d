/*
 * Fills the intro binding's twenty-two fields from an inflated view tree and tracks one dirty
 * flag. The static table gives each view ID a slot in the array built by mapBindings. The private
 * constructor casts each slot into the field the superclass expects. Because the dirty flag is set
 * only by invalidateAll and executeBindings just clears it, a binding pass changes no view
 * content.
 */
package com.bralatec.module_video.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.bralatec.module_video.R;

public class VideoFragmentDetailIntroBindingImpl extends VideoFragmentDetailIntroBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot 0 is kept for the root ConsecutiveScrollerLayout, so IDs run from 1 to 22 and
        // mapBindings is sized 23.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.video_intro_avatar, 1);
        sViewsWithIds.put(R.id.tv_intro_name, 2);
        sViewsWithIds.put(R.id.tv_intro_follow, 3);
        sViewsWithIds.put(R.id.tv_intro_follower, 4);
        sViewsWithIds.put(R.id.btn_intro_follow, 5);
        sViewsWithIds.put(R.id.btn_intro_hi, 6);
        sViewsWithIds.put(R.id.tv_intro_content, 7);
        sViewsWithIds.put(R.id.flex_ly_intro_labels, 8);
        sViewsWithIds.put(R.id.ll_intro_share, 9);
        sViewsWithIds.put(R.id.tv_intro_share_num, 10);
        sViewsWithIds.put(R.id.ll_intro_like, 11);
        sViewsWithIds.put(R.id.iv_intro_like_icon, 12);
        sViewsWithIds.put(R.id.iv_intro_like_success_icon, 13);
        sViewsWithIds.put(R.id.tv_intro_like_num, 14);
        sViewsWithIds.put(R.id.tv_intro_time, 15);
        sViewsWithIds.put(R.id.tv_intro_film_title, 16);
        sViewsWithIds.put(R.id.ll_intro_more, 17);
        sViewsWithIds.put(R.id.nested_scrollable_host, 18);
        sViewsWithIds.put(R.id.rv_intro_film_list, 19);
        sViewsWithIds.put(R.id.tv_intro_recommend_title, 20);
        sViewsWithIds.put(R.id.tv_intro_recommend_title_en, 21);
        sViewsWithIds.put(R.id.rv_intro_recommend, 22);
    }
    // views
    @NonNull
    private final com.bralatec.module_video.widget.scroll.ConsecutiveScrollerLayout mboundView0;

    public VideoFragmentDetailIntroBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the tree under root and stores each view whose ID is in sViewsWithIds
        // at its slot. For example, R.id.tv_intro_name maps to 2, and bindings[2] becomes
        // tvIntroName.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 23, sIncludes, sViewsWithIds));
    }
    private VideoFragmentDetailIntroBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Casts follow the superclass's parameter order while indexes follow the table. For
        // example, btnIntroFollow is slot 5, and videoIntroAvatar, passed last, is slot 1.
        super(bindingComponent, root, 0
            , (com.ruffian.library.widget.RTextView) bindings[5]
            , (com.ruffian.library.widget.RTextView) bindings[6]
            , (com.bralatec.lib_common.widget.FlexBoxLayoutMaxLines) bindings[8]
            , (android.widget.ImageView) bindings[12]
            , (android.widget.ImageView) bindings[13]
            , (android.widget.LinearLayout) bindings[11]
            , (android.widget.LinearLayout) bindings[17]
            , (android.widget.LinearLayout) bindings[9]
            , (com.bralatec.lib_common.widget.NestedScrollableHost) bindings[18]
            , (androidx.recyclerview.widget.RecyclerView) bindings[19]
            , (androidx.recyclerview.widget.RecyclerView) bindings[22]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[15]
            , (com.bralatec.lib_common.widget.PendantAvatarWrapperLayout) bindings[1]
            );
        this.mboundView0 = (com.bralatec.module_video.widget.scroll.ConsecutiveScrollerLayout) bindings[0];
        // Clears the root's tag before setRootTag stores this binding on the root view, so bind on
        // the same view later returns this binding.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Overwrites the all-ones starting value of mDirtyFlags with 1 and requests the first
        // pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        // Called outside the lock, after the flag is set, so the scheduled pass sees the new
        // value.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // The same lock as invalidateAll and executeBindings guards the flag, so any nonzero value
        // reads as a pending pass.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Stores nothing and returns true for every variableId.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returns false, matching the 0 local fields passed to the superclass, so no field change
        // ever triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Only clears the flag, which is what makes hasPendingBindings return false
            // afterwards.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
