/*
 * Concrete binding for the room list item layout that only locates views: it carries no layout
 * variables or observable fields, so its binding work is bookkeeping alone. The constructor scans
 * the inflated tree once through mapBindings, using sViewsWithIds to put each id-bearing view at a
 * fixed array slot, then hands those slots to the parent in its declared order. One dirty-flag
 * word, guarded by this object's monitor, records whether a rebind is pending; invalidateAll sets
 * it and schedules a rebind, and executeBindings clears it.
 */
package com.bralatec.module_video.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.bralatec.module_video.R;

public class VideoRvItemRoomV2BindingImpl extends VideoRvItemRoomV2Binding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each layout id to its slot in the bindings array. Slot 0 is kept for the root, so
        // the ids start at 1. For example, fl_avatar maps to 8, mapBindings stores that
        // FrameLayout in bindings[8], and the constructor passes bindings[8] as flAvatar.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.iv_video_film_cover, 1);
        sViewsWithIds.put(R.id.video_rview, 2);
        sViewsWithIds.put(R.id.tv_video_film_name, 3);
        sViewsWithIds.put(R.id.rating_bar, 4);
        sViewsWithIds.put(R.id.iv_video_play_tag, 5);
        sViewsWithIds.put(R.id.tv_watch_item_room_type, 6);
        sViewsWithIds.put(R.id.view_video_watch_bottom, 7);
        sViewsWithIds.put(R.id.fl_avatar, 8);
        sViewsWithIds.put(R.id.iv_video_room_host, 9);
        sViewsWithIds.put(R.id.tvUserName, 10);
        sViewsWithIds.put(R.id.tvLevel, 11);
        sViewsWithIds.put(R.id.ivTarget, 12);
        sViewsWithIds.put(R.id.tvTarget, 13);
        sViewsWithIds.put(R.id.view_video_watch_user_container, 14);
        sViewsWithIds.put(R.id.iv_film_watch_user_1, 15);
        sViewsWithIds.put(R.id.iv_film_watch_user_2, 16);
        sViewsWithIds.put(R.id.iv_film_watch_user_3, 17);
        sViewsWithIds.put(R.id.tv_film_watch_user_info, 18);
    }
    // views
    @NonNull
    private final com.ruffian.library.widget.RConstraintLayout mboundView0;

    public VideoRvItemRoomV2BindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 19 is the array size: the root at slot 0 plus the 18 mapped ids. A slot number added to
        // the map at 19 or above would fall outside the array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds));
    }
    private VideoRvItemRoomV2BindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.FrameLayout) bindings[8]
            , (com.bralatec.lib_common.widget.PendantAvatarWrapperLayout) bindings[15]
            , (com.bralatec.lib_common.widget.PendantAvatarWrapperLayout) bindings[16]
            , (com.bralatec.lib_common.widget.PendantAvatarWrapperLayout) bindings[17]
            , (android.widget.ImageView) bindings[12]
            , (com.ruffian.library.widget.RImageView) bindings[1]
            , (android.widget.ImageView) bindings[5]
            , (com.bralatec.lib_common.widget.PendantAvatarWrapperLayout) bindings[9]
            , (androidx.appcompat.widget.AppCompatRatingBar) bindings[4]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[6]
            , (com.ruffian.library.widget.RView) bindings[2]
            , (net.center.blurview.ShapeBlurView) bindings[7]
            , (android.widget.LinearLayout) bindings[14]
            );
        // The root element has no id entry, so it is read from slot 0 and kept privately, apart
        // from the public fields.
        this.mboundView0 = (com.ruffian.library.widget.RConstraintLayout) bindings[0];
        // Clears the tag the layout put on the root, which mapBindings has already read.
        // setRootTag then records this binding on the root view so it can be looked up from the
        // view later.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Marks the binding dirty so that a rebind runs once before the first frame.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only bit 0 is used because there are no variables; the all-ones start value also
                // counts as dirty.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero flag means executeBindings has not yet run since the last invalidation.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // The layout declares no variables, so every id is reported as set and the value is
        // dropped.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returning false means no observed field change ever triggers a rebind, which matches the
        // zero local field count passed to the parent.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // No expressions are bound. Clearing the flag under the lock is what makes
            // hasPendingBindings report false afterwards.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
