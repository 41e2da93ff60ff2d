/*
 * Wires the room-card list item to its view handles. Static tables give mapBindings a 23-slot
 * plan, the constructor casts those slots into the parent's fields, and the single included top
 * section is held as a contained binding. There are no variables or observed fields, so binding
 * work only forwards invalidation, lifecycle owner and execution to the top include. mDirtyFlags,
 * read and written only inside synchronized(this), tracks whether this level still needs a pass:
 * invalidateAll sets it and executeBindings clears it.
 */
package com.bralatec.module_publish.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class DynamicRecylerItemRoomBindingImpl extends DynamicRecylerItemRoomBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // 23 slots: 0 is the root LinearLayout, 1 is the included top binding, and 2 to 22 are the
        // id-tagged views mapped below.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(23);
        // The include sits under slot 0 and lands in slot 1.
        sIncludes.setIncludes(0, 
            new String[] {"dynamic_include_moment_item_top"},
            new int[] {1},
            new int[] {com.bralatec.module_publish.R.layout.dynamic_include_moment_item_top});
        // The constructor indexes by these slot numbers, e.g. rating_bar_watch_now goes to 9 and
        // is passed as the AppCompatRatingBar argument. Changing a number here without the
        // matching index below would put a view of the wrong type in that spot, and the cast would
        // throw ClassCastException.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.bralatec.module_publish.R.id.fbl_dynamic_tag, 2);
        sViewsWithIds.put(com.bralatec.module_publish.R.id.tv_summary, 3);
        sViewsWithIds.put(com.bralatec.module_publish.R.id.fl_square_content, 4);
        sViewsWithIds.put(com.bralatec.module_publish.R.id.iv_video_watch_film_item_bg, 5);
        sViewsWithIds.put(com.bralatec.module_publish.R.id.tv_watch_item_now_name, 6);
        sViewsWithIds.put(com.bralatec.module_publish.R.id.iv_video_play_tag, 7);
        sViewsWithIds.put(com.bralatec.module_publish.R.id.tv_watch_item_room_type, 8);
        sViewsWithIds.put(com.bralatec.module_publish.R.id.rating_bar_watch_now, 9);
        sViewsWithIds.put(com.bralatec.module_publish.R.id.iv_video_watch_film_room_host, 10);
        sViewsWithIds.put(com.bralatec.module_publish.R.id.group_user, 11);
        sViewsWithIds.put(com.bralatec.module_publish.R.id.iv_watch_item_watch_user_0, 12);
        sViewsWithIds.put(com.bralatec.module_publish.R.id.iv_watch_item_watch_user_1, 13);
        sViewsWithIds.put(com.bralatec.module_publish.R.id.iv_watch_item_watch_user_2, 14);
        sViewsWithIds.put(com.bralatec.module_publish.R.id.tv_watch_item_watch_desc, 15);
        sViewsWithIds.put(com.bralatec.module_publish.R.id.tv_line_one, 16);
        sViewsWithIds.put(com.bralatec.module_publish.R.id.iv_line_one_avator, 17);
        sViewsWithIds.put(com.bralatec.module_publish.R.id.tv_line_two, 18);
        sViewsWithIds.put(com.bralatec.module_publish.R.id.iv_line_two_avator, 19);
        sViewsWithIds.put(com.bralatec.module_publish.R.id.video_rview, 20);
        sViewsWithIds.put(com.bralatec.module_publish.R.id.ll_moment_bottom_join, 21);
        sViewsWithIds.put(com.bralatec.module_publish.R.id.btn_room_join, 22);
    }
    @Nullable
    private final com.bralatec.module_publish.databinding.DynamicIncludeMomentItemTopBinding mboundView0;
    @NonNull
    private final android.widget.LinearLayout mboundView01;

    public DynamicRecylerItemRoomBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings scans the root once and returns the filled array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 23, sIncludes, sViewsWithIds));
    }
    private DynamicRecylerItemRoomBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the parent's parameter order, not slot order: btnRoomJoin comes first
        // from slot 22, then fblDynamicTag from slot 2.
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
        // Attaches the top include to this binding as its container before anything uses it.
        this.mboundView0 = (com.bralatec.module_publish.databinding.DynamicIncludeMomentItemTopBinding) bindings[1];
        setContainedBinding(this.mboundView0);
        this.mboundView01 = (android.widget.LinearLayout) bindings[0];
        // Clears the root tag after mapping; setRootTag then links the root back to this binding.
        this.mboundView01.setTag(null);
        setRootTag(root);
        // Starts fully dirty so the first pass reaches the include.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0 is the only flag this class sets; it replaces the field's initial all-ones
                // value during construction.
                mDirtyFlags = 0x1L;
        }
        // Invalidating the include as well makes its own bindings rerun on the next pass.
        mboundView0.invalidateAll();
        // Schedules a pass instead of binding now.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the include counts as pending here.
        if (mboundView0.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Keeps the include on the same lifecycle owner as this item.
        mboundView0.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable field is watched, so this path never marks the item dirty.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Any variable id is reported as set, and nothing is stored.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Cleared before the include runs, so an invalidateAll during that run raises the flag
            // again for the next pass.
            mDirtyFlags = 0;
        }
        // Runs the include's pending bindings immediately, as part of this pass.
        executeBindingsOn(mboundView0);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
