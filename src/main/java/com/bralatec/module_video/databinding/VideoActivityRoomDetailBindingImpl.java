/*
 * Builds the concrete binding for video_activity_room_detail by collecting its views into a
 * 31-slot array and handing them to the abstract parent's constructor. A static table maps each
 * view id to its slot; slot 0 is the root. The layout declares no variables and no observed
 * fields, so the rebind path only moves the dirty flag: the constructor sets it,
 * hasPendingBindings reports it and executeBindings clears it without touching any view.
 */
package com.bralatec.module_video.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bralatec.module_video.R;

public class VideoActivityRoomDetailBindingImpl extends VideoActivityRoomDetailBinding {

    /**
     * Stays null because this layout has no included layouts for mapBindings to resolve.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Each put gives a view id its slot in the bindings array, for example
        // R.id.video_view_player goes to slot 11, which the private constructor then casts to
        // ContextVideoView.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.fl_video_detail_title, 1);
        sViewsWithIds.put(R.id.layout_title_bar, 2);
        sViewsWithIds.put(R.id.iv_video_detail_nav_back, 3);
        sViewsWithIds.put(R.id.tv_video_detail_title, 4);
        sViewsWithIds.put(R.id.tv_video_detail_subtitle, 5);
        sViewsWithIds.put(R.id.ivNotes, 6);
        sViewsWithIds.put(R.id.iv_video_detail_more, 7);
        sViewsWithIds.put(R.id.layout_container_parent, 8);
        sViewsWithIds.put(R.id.video_view_player_grand, 9);
        sViewsWithIds.put(R.id.video_view_player_parent, 10);
        sViewsWithIds.put(R.id.video_view_player, 11);
        sViewsWithIds.put(R.id.tl_video_detail, 12);
        sViewsWithIds.put(R.id.ll_last_episode, 13);
        sViewsWithIds.put(R.id.iv_last_episode, 14);
        sViewsWithIds.put(R.id.ll_play_next, 15);
        sViewsWithIds.put(R.id.iv_play_next, 16);
        sViewsWithIds.put(R.id.vp_room_detail_content_wrapper, 17);
        sViewsWithIds.put(R.id.vp2_room_detail, 18);
        sViewsWithIds.put(R.id.layout_related_chat_group_parent, 19);
        sViewsWithIds.put(R.id.layout_chat_group_root, 20);
        sViewsWithIds.put(R.id.iv_title_close, 21);
        sViewsWithIds.put(R.id.iv_chat_group_cover, 22);
        sViewsWithIds.put(R.id.iv_chat_group_coverCover, 23);
        sViewsWithIds.put(R.id.tv_chat_group_title, 24);
        sViewsWithIds.put(R.id.layout_chat_group_users, 25);
        sViewsWithIds.put(R.id.iv_group_user_1, 26);
        sViewsWithIds.put(R.id.iv_group_user_2, 27);
        sViewsWithIds.put(R.id.iv_group_user_3, 28);
        sViewsWithIds.put(R.id.tv_action_join_chat_group, 29);
        sViewsWithIds.put(R.id.tv_layout_group_ad_title, 30);
    }

    public VideoActivityRoomDetailBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Asks mapBindings for 31 slots: slot 0 for the root and slots 1 to 30 for the ids
        // registered in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 31, sIncludes, sViewsWithIds));
    }

    private VideoActivityRoomDetailBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes 0 as the local field count, since nothing is observed. The casts follow the
        // parent's parameter order, not slot order, which is why the indices jump around, for
        // example 1, 22, 23, 26.
        super(bindingComponent, root, 0
            , (com.bralatec.lib_common.widget.BackgroundFrameLayout) bindings[1]
            , (android.view.View) bindings[22]
            , (android.widget.ImageView) bindings[23]
            , (com.ruffian.library.widget.RImageView) bindings[26]
            , (com.ruffian.library.widget.RImageView) bindings[27]
            , (com.ruffian.library.widget.RImageView) bindings[28]
            , (android.widget.ImageView) bindings[14]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ImageView) bindings[16]
            , (android.widget.ImageView) bindings[21]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.ImageView) bindings[3]
            , (com.ruffian.library.widget.RConstraintLayout) bindings[20]
            , (android.widget.LinearLayout) bindings[25]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[8]
            , (android.widget.LinearLayout) bindings[19]
            , (com.bralatec.module_video.widget.ResizeLinearLayout) bindings[0]
            , (android.widget.RelativeLayout) bindings[2]
            , (com.ruffian.library.widget.RLinearLayout) bindings[13]
            , (com.ruffian.library.widget.RLinearLayout) bindings[15]
            , (com.google.android.material.tabs.TabLayoutEx) bindings[12]
            , (com.ruffian.library.widget.RTextView) bindings[29]
            , (android.widget.TextView) bindings[24]
            , (android.widget.TextView) bindings[30]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[4]
            , (com.bralatec.module_video.widget.ContextVideoView) bindings[11]
            , (android.widget.FrameLayout) bindings[9]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[10]
            , (androidx.viewpager2.widget.MyViewPager2) bindings[18]
            , (android.widget.FrameLayout) bindings[17]
            );
        // Clears the tag on layoutRoot, which is bindings[0], the root view, so the next step can
        // store this binding there.
        this.layoutRoot.setTag(null);
        // Records this binding on the root view, which lets the view be mapped back to the binding
        // later.
        setRootTag(root);
        // Runs after the field initializer has set mDirtyFlags to all ones, so the flag ends up at
        // 0x1 and one rebind is requested.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets the single flag bit under the lock, so executeBindings running on another
                // thread cannot clear it in the middle of the update.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True from construction until executeBindings resets the flag; with mDirtyFlags 0x1
            // it returns true, and after a pass it returns false.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns true for any variableId and stores nothing, since this binding holds no
        // variables.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returning false means no field change ever marks this binding dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Resetting to 0 is the whole pass, because there are no variables or expressions to
            // write into the views.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
