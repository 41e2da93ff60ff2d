/*
 * Binds the room list item layout. A single walk of the inflated tree fills a 23-slot array. Slot
 * 0 is the root, slot 1 is the one included top layout, and slots 2 to 22 are the 21 views handed
 * to the parent's fields. Unlike the moment items, there is no bottom include, so only one child
 * binding receives forwarded invalidation, lifecycle owner, pending checks and execution. The
 * dirty flag is the only state kept here, since no variables or observable fields are bound.
 */
package com.bralatec.module_publish.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.bralatec.module_publish.R;

public class DynamicTopicRecylerItemRoomBindingImpl extends DynamicTopicRecylerItemRoomBinding {

    /**
     * The array has 23 slots: 1 root, 1 include and 21 id-mapped views. This count must match the
     * one passed to mapBindings.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(23);
        // Only the top include is attached to the root LinearLayout, and its binding goes into
        // slot 1.
        sIncludes.setIncludes(0, 
            new String[] {"dynamic_topic_include_moment_item_top"},
            new int[] {1},
            new int[] {R.layout.dynamic_topic_include_moment_item_top});
        // Assigns view ids to slots 2 to 22. The constructor reads each of these slots by number,
        // so a slot change here must be copied there.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.fbl_dynamic_tag, 2);
        sViewsWithIds.put(R.id.tv_summary, 3);
        sViewsWithIds.put(R.id.fl_square_content, 4);
        sViewsWithIds.put(R.id.iv_video_watch_film_item_bg, 5);
        sViewsWithIds.put(R.id.tv_watch_item_now_name, 6);
        sViewsWithIds.put(R.id.iv_video_play_tag, 7);
        sViewsWithIds.put(R.id.tv_watch_item_room_type, 8);
        sViewsWithIds.put(R.id.rating_bar_watch_now, 9);
        sViewsWithIds.put(R.id.iv_video_watch_film_room_host, 10);
        sViewsWithIds.put(R.id.group_user, 11);
        sViewsWithIds.put(R.id.iv_watch_item_watch_user_0, 12);
        sViewsWithIds.put(R.id.iv_watch_item_watch_user_1, 13);
        sViewsWithIds.put(R.id.iv_watch_item_watch_user_2, 14);
        sViewsWithIds.put(R.id.tv_watch_item_watch_desc, 15);
        sViewsWithIds.put(R.id.tv_line_one, 16);
        sViewsWithIds.put(R.id.iv_line_one_avator, 17);
        sViewsWithIds.put(R.id.tv_line_two, 18);
        sViewsWithIds.put(R.id.iv_line_two_avator, 19);
        sViewsWithIds.put(R.id.video_rview, 20);
        sViewsWithIds.put(R.id.ll_moment_bottom_join, 21);
        sViewsWithIds.put(R.id.btn_room_join, 22);
    }
    private final com.bralatec.module_publish.databinding.DynamicTopicIncludeMomentItemTopBinding mboundView01;
    private final android.widget.LinearLayout mboundView0;

    public DynamicTopicRecylerItemRoomBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks root once and fills the 23 slots. The private constructor then casts
        // each slot to its view type.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 23, sIncludes, sViewsWithIds));
    }
    private DynamicTopicRecylerItemRoomBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot numbers are passed in the parent constructor's parameter order. For example, slot
        // 22 (btn_room_join) comes first, slot 2 (fbl_dynamic_tag) second, and slot 20
        // (video_rview) last. The leading 0 means no observable fields are tracked.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[22]
            , (com.bralatec.lib_common.widget.FlexBoxLayoutMaxLines) bindings[2]
            , (android.widget.FrameLayout) bindings[4]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[11]
            , (com.ruffian.library.widget.RImageView) bindings[17]
            , (com.ruffian.library.widget.RImageView) bindings[19]
            , (android.widget.ImageView) bindings[7]
            , (com.ruffian.library.widget.RImageView) bindings[5]
            , (com.ruffian.library.widget.RImageView) bindings[10]
            , (com.ruffian.library.widget.RImageView) bindings[12]
            , (com.ruffian.library.widget.RImageView) bindings[13]
            , (com.ruffian.library.widget.RImageView) bindings[14]
            , (android.widget.FrameLayout) bindings[21]
            , (androidx.appcompat.widget.AppCompatRatingBar) bindings[9]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[15]
            , (com.ruffian.library.widget.RView) bindings[20]
            );
        this.mboundView01 = (com.bralatec.module_publish.databinding.DynamicTopicIncludeMomentItemTopBinding) bindings[1];
        // Registering the top include as a contained binding lets this binding invalidate and
        // execute it.
        setContainedBinding(this.mboundView01);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // After mapBindings has found the root LinearLayout, its lookup tag is no longer needed,
        // so it is set to null.
        this.mboundView0.setTag(null);
        // Stores the binding on the root view, so bind on that view returns this object.
        setRootTag(root);
        // Queues the first binding pass right from construction.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        mboundView01.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (mboundView01.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        mboundView01.setLifecycleOwner(lifecycleOwner);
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
        executeBindingsOn(mboundView01);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
