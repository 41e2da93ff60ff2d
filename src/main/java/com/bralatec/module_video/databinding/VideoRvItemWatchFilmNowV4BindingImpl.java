/*
 * Concrete binding for the "watch now" item layout that only locates views and binds no data:
 * there are no variables and no observable fields. Its constructor makes one pass over the tree
 * through mapBindings, placing each view at the slot that sViewsWithIds assigns, and forwards the
 * slots to the parent in its declared order. A dirty-flag word, guarded by the object's monitor,
 * tracks pending rebinds; it is set by invalidateAll and cleared by executeBindings.
 */
package com.bralatec.module_video.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.bralatec.module_video.R;

public class VideoRvItemWatchFilmNowV4BindingImpl extends VideoRvItemWatchFilmNowV4Binding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot 0 holds the root, so the ids take slots 1 to 17. For example,
        // iv_video_watch_film_room_host maps to 8, and bindings[8] becomes the fifth view
        // argument, ivVideoWatchFilmRoomHost.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.iv_video_watch_film_item_bg, 1);
        sViewsWithIds.put(R.id.tv_watch_item_now_name, 2);
        sViewsWithIds.put(R.id.rating_bar_watch_now, 3);
        sViewsWithIds.put(R.id.tv_watch_item_room_type, 4);
        sViewsWithIds.put(R.id.iv_video_play_tag, 5);
        sViewsWithIds.put(R.id.view_video_watch_bottom, 6);
        sViewsWithIds.put(R.id.fl_avatar, 7);
        sViewsWithIds.put(R.id.iv_video_watch_film_room_host, 8);
        sViewsWithIds.put(R.id.tvUserName, 9);
        sViewsWithIds.put(R.id.tvLevel, 10);
        sViewsWithIds.put(R.id.ivTarget, 11);
        sViewsWithIds.put(R.id.tvTarget, 12);
        sViewsWithIds.put(R.id.parentContainer, 13);
        sViewsWithIds.put(R.id.iv_watch_item_watch_user_0, 14);
        sViewsWithIds.put(R.id.iv_watch_item_watch_user_1, 15);
        sViewsWithIds.put(R.id.iv_watch_item_watch_user_2, 16);
        sViewsWithIds.put(R.id.tv_watch_item_watch_desc, 17);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public VideoRvItemWatchFilmNowV4BindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 18 is the array size: the root plus the 17 mapped ids. A slot number of 18 or above
        // added to the map would fall outside the array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
    }
    private VideoRvItemWatchFilmNowV4BindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.FrameLayout) bindings[7]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.ImageView) bindings[5]
            , (com.ruffian.library.widget.RImageView) bindings[1]
            , (com.bralatec.lib_common.widget.PendantAvatarWrapperLayout) bindings[8]
            , (com.bralatec.lib_common.widget.PendantAvatarWrapperLayout) bindings[14]
            , (com.bralatec.lib_common.widget.PendantAvatarWrapperLayout) bindings[15]
            , (com.bralatec.lib_common.widget.PendantAvatarWrapperLayout) bindings[16]
            , (android.widget.LinearLayout) bindings[13]
            , (androidx.appcompat.widget.AppCompatRatingBar) bindings[3]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[17]
            , (net.center.blurview.ShapeBlurView) bindings[6]
            );
        // The root is a plain ConstraintLayout taken from slot 0 and kept privately because it has
        // no id entry.
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Drops the layout tag that mapBindings has already used. setRootTag then stores this
        // binding on the root so the view can lead back to it.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Starts dirty, so one rebind is scheduled before the first frame.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only bit 0 is ever set, because there are no variables to track separately.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // A nonzero flag means invalidateAll has run since the last executeBindings.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Any variable id is reported as accepted and the value is dropped, since the layout has
        // no variables to store.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observed field exists, so a change notification never asks for a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // With no expressions to apply, executing the bindings only resets the flag, under the
            // same lock that invalidateAll uses.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
