/*
 * Concrete binding for the room opening settings layout, which finds its views once, at
 * construction, and stores them in the parent's final fields. The public constructor has
 * mapBindings walk the view tree into a 21-slot array indexed through sViewsWithIds. The private
 * constructor then casts each slot to its field type and tags the root. The layout has no
 * variables or observed fields, so the invalidateAll, requestRebind and executeBindings cycle only
 * sets and clears a dirty flag and never writes to a view.
 */
package com.bralatec.module_video.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatRatingBar;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.bralatec.lib_common.widget.CommonConfirmLayout;
import com.bralatec.lib_common.widget.PendantAvatarWrapperLayout;
import com.bralatec.module_video.R;
import com.bralatec.module_video.widget.clip.ClipOvalLinearLayout;
import com.bralatec.module_video.widget.ration.RatioImageView;

public class VideoRoomOpeningSettingBindingImpl extends VideoRoomOpeningSettingBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each view id to its slot in the bindings array; slot 0 is reserved for the root, so ids
     * use 1 through 20. For example, tv_room_close maps to 5, and bindings[5] is cast to ImageView
     * and becomes tvRoomClose.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.view_room_title_section, 1);
        sViewsWithIds.put(R.id.view_stub, 2);
        sViewsWithIds.put(R.id.tv_room_title, 3);
        sViewsWithIds.put(R.id.tv_room_subtitle, 4);
        sViewsWithIds.put(R.id.tv_room_close, 5);
        sViewsWithIds.put(R.id.layout_room_film_section, 6);
        sViewsWithIds.put(R.id.iv_room_film_cover, 7);
        sViewsWithIds.put(R.id.tv_room_film_title, 8);
        sViewsWithIds.put(R.id.rb_room_film_rating, 9);
        sViewsWithIds.put(R.id.iv_room_film_viewer_1, 10);
        sViewsWithIds.put(R.id.iv_room_film_viewer_2, 11);
        sViewsWithIds.put(R.id.rb_room_film_viewer_info, 12);
        sViewsWithIds.put(R.id.rg_room_open_type, 13);
        sViewsWithIds.put(R.id.rb_room_open_type_open, 14);
        sViewsWithIds.put(R.id.rb_room_open_type_private, 15);
        sViewsWithIds.put(R.id.rg_room_capacity_type, 16);
        sViewsWithIds.put(R.id.rb_room_capacity_type_double, 17);
        sViewsWithIds.put(R.id.rb_room_capacity_type_mul, 18);
        sViewsWithIds.put(R.id.tv_room_explain, 19);
        sViewsWithIds.put(R.id.btn_video_room_submit, 20);
    }
    // views
    @NonNull
    private final ClipOvalLinearLayout mboundView0;

    public VideoRoomOpeningSettingBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 21 is one root slot plus the 20 id entries, so adding an id to the map needs this size
        // raised and a matching cast below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 21, sIncludes, sViewsWithIds));
    }
    private VideoRoomOpeningSettingBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Casts follow the parent constructor's parameter order, not slot order, so slot 20 comes
        // first as btnVideoRoomSubmit; the 0 local field count means no observable fields are
        // watched.
        super(bindingComponent, root, 0
            , (CommonConfirmLayout) bindings[20]
            , (RatioImageView) bindings[7]
            , (PendantAvatarWrapperLayout) bindings[10]
            , (PendantAvatarWrapperLayout) bindings[11]
            , (LinearLayoutCompat) bindings[6]
            , (RadioButton) bindings[17]
            , (RadioButton) bindings[18]
            , (AppCompatRatingBar) bindings[9]
            , (TextView) bindings[12]
            , (RadioButton) bindings[14]
            , (RadioButton) bindings[15]
            , (RadioGroup) bindings[16]
            , (RadioGroup) bindings[13]
            , (ImageView) bindings[5]
            , (TextView) bindings[19]
            , (TextView) bindings[8]
            , (TextView) bindings[4]
            , (TextView) bindings[3]
            , (RelativeLayout) bindings[1]
            , (View) bindings[2]
            );
        // Slot 0 holds the layout root, a ClipOvalLinearLayout that has no public field of its
        // own.
        this.mboundView0 = (ClipOvalLinearLayout) bindings[0];
        // Clears the view tag on the root once mapBindings has read it.
        this.mboundView0.setTag(null);
        // Registers this binding on the root view so it can be looked up from that view later.
        setRootTag(root);
        // Marks bindings as pending and schedules a pass, which here only resets the dirty flag.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // The lock keeps this write from racing with executeBindings clearing the same field on
        // another thread.
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero flag counts as pending. The field starts at all ones and the constructor
            // sets it to 1, so a fresh binding reports pending until executeBindings runs.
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
        // Returns false because no observable field is registered, so no field change can trigger
        // a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        // Only clears the flag, because with no variables or expressions there is nothing to write
        // to any view.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
