/*
 * Concrete binding for dynamic_photo_detail_head: it finds 26 views in an inflated tree and hands
 * 25 of them to the parent's public fields, keeping the root itself. The class has no variables or
 * expressions, so the rebinding cycle only moves a dirty flag. The constructor marks the binding
 * dirty and requests a rebind, and executeBindings later clears the flag without touching any
 * view. After construction, mDirtyFlags is read and written only inside blocks synchronized on
 * this instance.
 */
package com.bralatec.module_publish.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bralatec.module_publish.R;

public class DynamicPhotoDetailHeadBindingImpl extends DynamicPhotoDetailHeadBinding {

    /**
     * No included layouts, so mapBindings receives null for them.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Maps each view id to its slot in the bindings array. Slot 0 stays free for the root
        // LinearLayout, so the ids start at 1.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.csl_moment_top, 1);
        sViewsWithIds.put(R.id.iv_user_series_avatar, 2);
        sViewsWithIds.put(R.id.tv_user_name, 3);
        sViewsWithIds.put(R.id.tv_dynamic_time, 4);
        sViewsWithIds.put(R.id.iv_dynamic_series_hi, 5);
        sViewsWithIds.put(R.id.iv_dynamic_series_follow, 6);
        sViewsWithIds.put(R.id.tv_dynamic_series_info, 7);
        sViewsWithIds.put(R.id.fbl_dynamic_tag, 8);
        sViewsWithIds.put(R.id.ll_nine_grid_view, 9);
        sViewsWithIds.put(R.id.iv_photo_one, 10);
        sViewsWithIds.put(R.id.rv_photo, 11);
        sViewsWithIds.put(R.id.location_container, 12);
        sViewsWithIds.put(R.id.location_text, 13);
        sViewsWithIds.put(R.id.ll_photo_share, 14);
        sViewsWithIds.put(R.id.tv_photo_share_num, 15);
        sViewsWithIds.put(R.id.ll_photo_common, 16);
        sViewsWithIds.put(R.id.tv_photo_comment_num, 17);
        sViewsWithIds.put(R.id.ll_photo_like, 18);
        sViewsWithIds.put(R.id.iv_photo_like_icon, 19);
        sViewsWithIds.put(R.id.tv_photo_like_num, 20);
        sViewsWithIds.put(R.id.rv_photo_label, 21);
        sViewsWithIds.put(R.id.clReward, 22);
        sViewsWithIds.put(R.id.tvRewardTitle, 23);
        sViewsWithIds.put(R.id.tvReward, 24);
        sViewsWithIds.put(R.id.tv_intro_film_title, 25);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public DynamicPhotoDetailHeadBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 26 is the array size: the root in slot 0 plus 25 ids in slots 1 to 25.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 26, sIncludes, sViewsWithIds));
    }
    private DynamicPhotoDetailHeadBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast follows the parent's alphabetical parameter order and looks its slot up in the
        // id table. For example, clReward comes first and R.id.clReward maps to 22, so
        // bindings[22] is passed first.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[22]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (com.bralatec.lib_common.widget.FlexBoxLayoutMaxLines) bindings[8]
            , (com.ruffian.library.widget.RTextView) bindings[6]
            , (com.ruffian.library.widget.RTextView) bindings[5]
            , (android.widget.ImageView) bindings[19]
            , (com.ruffian.library.widget.RImageView) bindings[10]
            , (com.bralatec.lib_common.widget.PendantAvatarWrapperLayout) bindings[2]
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.LinearLayout) bindings[16]
            , (android.widget.LinearLayout) bindings[18]
            , (android.widget.LinearLayout) bindings[14]
            , (android.widget.LinearLayout) bindings[12]
            , (android.widget.TextView) bindings[13]
            , (androidx.recyclerview.widget.RecyclerView) bindings[11]
            , (androidx.recyclerview.widget.RecyclerView) bindings[21]
            , (com.ruffian.library.widget.RTextView) bindings[7]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[25]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[15]
            , (com.ruffian.library.widget.RTextView) bindings[24]
            , (android.widget.TextView) bindings[23]
            , (android.widget.TextView) bindings[3]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the plain tag that mapBindings used to find the root, leaving it free for app
        // code.
        this.mboundView0.setTag(null);
        // Stores this binding on the root so later binding lookups on that view find it.
        setRootTag(root);
        // The field initialiser has already run after the parent constructor, so this replaces the
        // all-ones start value of mDirtyFlags with 1 and schedules the first pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // One bit is enough because nothing else in this layout needs tracking.
                mDirtyFlags = 0x1L;
        }
        // requestRebind schedules executeBindings for later instead of running it now;
        // executePendingBindings forces it immediately.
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
        // No variables exist, so nothing is stored and every id is reported as handled.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered (local field count 0), so no field change ever
        // triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing the flag is the whole binding pass; hasPendingBindings then returns false
            // until invalidateAll runs again.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
