/*
 * Connects the drama detail layout's views to the base class fields. A static table assigns each
 * of thirteen view ids a slot from 1 to 13, and mapBindings fills a fourteen-slot array with slot
 * 0 for the root LinearLayout. The private constructor then casts each slot into the base
 * constructor's parameter order. With no variables or observed fields, the dirty flag is the only
 * state: invalidateAll sets it and requests a rebind, executeBindings clears it, and
 * hasPendingBindings reports whether it is set.
 */
package com.bralatec.module_video.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.bralatec.module_video.R;

public class VideoActivityDramaDetailBindingImpl extends VideoActivityDramaDetailBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot numbers here must match the indexes cast in the constructor below; a mismatch would
        // hand a view of the wrong type to a cast.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.fl_video_detail_title, 1);
        sViewsWithIds.put(R.id.iv_video_detail_nav_back, 2);
        sViewsWithIds.put(R.id.tv_video_detail_title, 3);
        sViewsWithIds.put(R.id.iv_notes, 4);
        sViewsWithIds.put(R.id.iv_video_detail_more, 5);
        sViewsWithIds.put(R.id.video_view_player, 6);
        sViewsWithIds.put(R.id.layout_action_reward, 7);
        sViewsWithIds.put(R.id.ll_last_episode, 8);
        sViewsWithIds.put(R.id.iv_last_episode, 9);
        sViewsWithIds.put(R.id.ll_play_next, 10);
        sViewsWithIds.put(R.id.iv_play_next, 11);
        sViewsWithIds.put(R.id.tl_video_detail, 12);
        sViewsWithIds.put(R.id.vp2_drama_detail, 13);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public VideoActivityDramaDetailBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Fourteen slots: the thirteen mapped ids plus slot 0 for the root.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private VideoActivityDramaDetailBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the base field order, so slots are taken out of sequence; for example
        // ivLastEpisode, second in that order, comes from slot 9, where R.id.iv_last_episode was
        // put.
        super(bindingComponent, root, 0
            , (android.widget.FrameLayout) bindings[1]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.LinearLayout) bindings[10]
            , (com.google.android.material.tabs.TabLayout) bindings[12]
            , (android.widget.TextView) bindings[3]
            , (com.bralatec.module_video.widget.ContextVideoView) bindings[6]
            , (androidx.viewpager2.widget.MyViewPager2) bindings[13]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Comes after the field initializer has set all bits, leaving the flag at 1 and scheduling
        // the first binding pass.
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
