/*
 * Provides the concrete binding for the film list item. Its constructor walks the view tree once,
 * places each view that has an id into the array slot given by a fixed table, and passes the slots
 * to the parent constructor. The layout declares no variables or expressions, so binding work is
 * only dirty-flag bookkeeping: construction marks the binding dirty and requests a rebind, and
 * executeBindings just clears the flag.
 */
package com.bralatec.module_video.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.bralatec.module_video.R;

public class VideoRoomFilmItemBindingImpl extends VideoRoomFilmItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The layout includes no other binding layouts, so there is no include table.
        sIncludes = null;
        // Maps each view id to its slot in the bindings array. Slot 0 is kept for the root, so the
        // ids take slots 1 to 24. For example, R.id.cover maps to 3, and the constructor casts
        // bindings[3] to RImageView for the cover field.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.layout_film_container, 1);
        sViewsWithIds.put(R.id.imagePanel, 2);
        sViewsWithIds.put(R.id.cover, 3);
        sViewsWithIds.put(R.id.status, 4);
        sViewsWithIds.put(R.id.pb_film_playing_progress, 5);
        sViewsWithIds.put(R.id.tv_film_duration, 6);
        sViewsWithIds.put(R.id.view_play_tag, 7);
        sViewsWithIds.put(R.id.awvFilm, 8);
        sViewsWithIds.put(R.id.tv_film_name, 9);
        sViewsWithIds.put(R.id.tv_film_summary, 10);
        sViewsWithIds.put(R.id.rating_film_score, 11);
        sViewsWithIds.put(R.id.layout_study_container, 12);
        sViewsWithIds.put(R.id.imagePanelStudy, 13);
        sViewsWithIds.put(R.id.coverStudy, 14);
        sViewsWithIds.put(R.id.statusStudy, 15);
        sViewsWithIds.put(R.id.pb_film_playing_progress_study, 16);
        sViewsWithIds.put(R.id.view_play_tag_study, 17);
        sViewsWithIds.put(R.id.ivPlay, 18);
        sViewsWithIds.put(R.id.tv_film_name_study, 19);
        sViewsWithIds.put(R.id.tv_film_duration_study, 20);
        sViewsWithIds.put(R.id.imIvAdmin, 21);
        sViewsWithIds.put(R.id.imIvUser1, 22);
        sViewsWithIds.put(R.id.imIvUser2, 23);
        sViewsWithIds.put(R.id.tvUserCount, 24);
    }

    /**
     * Starts with every bit set, so the binding counts as pending even before the constructor's
     * invalidateAll; zero means nothing is pending.
     */
    private long mDirtyFlags = -1L;

    public VideoRoomFilmItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The array size 25 is one more than the highest slot, 24, so every slot fits; a new view
        // id needs both a table entry and a larger size.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 25, sIncludes, sViewsWithIds));
    }
    private VideoRoomFilmItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observed local fields are passed because nothing in the layout is observable. Slot
        // 0, the root view, becomes layoutRoot, and each other slot is cast to the type of its
        // parameter.
        super(bindingComponent, root, 0
            , (com.bralatec.lib_common.widget.AudioWaveView) bindings[8]
            , (com.ruffian.library.widget.RImageView) bindings[3]
            , (com.ruffian.library.widget.RImageView) bindings[14]
            , (com.bralatec.lib_common.widget.PendantAvatarWrapperLayout) bindings[21]
            , (com.bralatec.lib_common.widget.PendantAvatarWrapperLayout) bindings[22]
            , (com.bralatec.lib_common.widget.PendantAvatarWrapperLayout) bindings[23]
            , (android.widget.RelativeLayout) bindings[2]
            , (android.widget.RelativeLayout) bindings[13]
            , (android.widget.ImageView) bindings[18]
            , (com.ruffian.library.widget.RRelativeLayout) bindings[1]
            , (com.ruffian.library.widget.RRelativeLayout) bindings[0]
            , (com.ruffian.library.widget.RRelativeLayout) bindings[12]
            , (android.widget.ProgressBar) bindings[5]
            , (android.widget.ProgressBar) bindings[16]
            , (androidx.appcompat.widget.AppCompatRatingBar) bindings[11]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[10]
            , (com.ruffian.library.widget.RTextView) bindings[24]
            , (com.ruffian.library.widget.RRelativeLayout) bindings[7]
            , (com.ruffian.library.widget.RRelativeLayout) bindings[17]
            );
        // Clears any tag on the root view, then records this binding on root so the library can
        // find it again from that view.
        this.layoutRoot.setTag(null);
        setRootTag(root);
        // Called last, so the first rebind is requested only after every field is assigned.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Written under the object's lock to match the locked read in hasPendingBindings and the
        // locked clear in executeBindings.
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        // Called outside the lock; the library decides when the resulting executeBindings call
        // runs.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any non-zero value counts, including the initial -1.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // There are no layout variables, so nothing is stored and true is returned for every id.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so no change notification ever marks the binding
        // dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // With no expressions to evaluate, executing only clears the flag, after which
            // hasPendingBindings returns false.
            mDirtyFlags = 0;
        }
    }
}
