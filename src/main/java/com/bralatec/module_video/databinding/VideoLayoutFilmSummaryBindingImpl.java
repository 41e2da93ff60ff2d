/*
 * Builds a VideoLayoutFilmSummaryBinding from an inflated summary root. The static table gives
 * each of the ten id-bearing views a slot in the array that mapBindings fills, and slot 0 holds
 * the root. The private constructor casts the slots into the superclass fields and keeps the root
 * as a private RConstraintLayout. It then tags the root with this binding and marks it dirty.
 * There are no variables or observed fields, so the binding cycle only resets the dirty flag.
 */
package com.bralatec.module_video.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatRatingBar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.ruffian.library.widget.RConstraintLayout;
import com.ruffian.library.widget.RLinearLayout;
import com.bralatec.lib_common.widget.PendantAvatarWrapperLayout;
import com.bralatec.module_video.R;

public class VideoLayoutFilmSummaryBindingImpl extends VideoLayoutFilmSummaryBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slots are numbered 1 to 10 in registration order; for example rb_film_score gets 10, so
        // the rating bar is read from bindings[10].
        sViewsWithIds.put(R.id.tv_video_film_name, 1);
        sViewsWithIds.put(R.id.tv_video_film_duration, 2);
        sViewsWithIds.put(R.id.view_film_watch_user_container, 3);
        sViewsWithIds.put(R.id.iv_film_watch_user_1, 4);
        sViewsWithIds.put(R.id.iv_film_watch_user_2, 5);
        sViewsWithIds.put(R.id.iv_film_watch_user_3, 6);
        sViewsWithIds.put(R.id.tv_film_watch_user_info, 7);
        sViewsWithIds.put(R.id.film_scroe_parent, 8);
        sViewsWithIds.put(R.id.iv_film_score, 9);
        sViewsWithIds.put(R.id.rb_film_score, 10);
    }
    @NonNull
    private final RConstraintLayout rootLayout;

    public VideoLayoutFilmSummaryBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The array size is 11: the root plus ten registered ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private VideoLayoutFilmSummaryBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass parameter order, not slot order. filmScroeParent comes
        // first but reads slot 8, and tvVideoFilmName, last but one, reads slot 1.
        super(bindingComponent, root, 0
            , (RLinearLayout) bindings[8]
            , (TextView) bindings[9]
            , (PendantAvatarWrapperLayout) bindings[4]
            , (PendantAvatarWrapperLayout) bindings[5]
            , (PendantAvatarWrapperLayout) bindings[6]
            , (AppCompatRatingBar) bindings[10]
            , (TextView) bindings[7]
            , (TextView) bindings[2]
            , (TextView) bindings[1]
            , (LinearLayout) bindings[3]
            );
        // The root has no field in the superclass, so it is cast to RConstraintLayout and kept
        // here.
        this.rootLayout = (RConstraintLayout) bindings[0];
        // Clearing the root tag before setRootTag leaves the binding as the only tag on that view.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0 alone marks the binding dirty, because no variables have their own bits.
                dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Before the first execution the flags start as all ones, so a pending bind is
            // reported at once.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Declares no variables, yet reports success for every id and stores nothing.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returns false, since no observable field is ever registered.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Evaluation has nothing to apply, so only the flag is cleared.
            this.dirtyFlags = 0;
        }
    }
    // dirty flag
    private  long dirtyFlags = 0xffffffffffffffffL;
}
