/*
 * Concrete binding for the auto-play course item layout. It finds the eleven id-bearing views and
 * the root in one mapBindings pass and passes them to the parent in field order. The layout has no
 * variables or observed fields, so the dirty-flag cycle is empty work: invalidateAll sets one bit
 * and schedules a rebind, and executeBindings only clears the flag again.
 */
package com.bralatec.module_study.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.bralatec.module_study.R;

public class LayoutItemAutoPlayCourseBindingImpl extends LayoutItemAutoPlayCourseBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slot numbers start at 1 because mapBindings puts the root view in slot 0.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.cv_video_container, 1);
        sViewsWithIds.put(R.id.prepare_view, 2);
        sViewsWithIds.put(R.id.cl_course, 3);
        sViewsWithIds.put(R.id.tv_course_name, 4);
        sViewsWithIds.put(R.id.tv_course_price, 5);
        sViewsWithIds.put(R.id.tv_course_original_price, 6);
        sViewsWithIds.put(R.id.ivUserAvatar1, 7);
        sViewsWithIds.put(R.id.ivUserAvatar2, 8);
        sViewsWithIds.put(R.id.ivUserAvatar3, 9);
        sViewsWithIds.put(R.id.ivUserAvatarMore, 10);
        sViewsWithIds.put(R.id.tv_stats_study_num, 11);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public LayoutItemAutoPlayCourseBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Twelve slots: the root plus the eleven ids mapped above. No included layouts exist, so
        // sIncludes is null.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private LayoutItemAutoPlayCourseBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are reordered to match the parent's alphabetical parameters. For example,
        // tvCourseOriginalPrice takes slot 6 and tvCoursePrice takes slot 5, following
        // sViewsWithIds, so mixing these two up would swap the prices on screen.
        super(bindingComponent, root, 0
            , (com.ruffian.library.widget.RConstraintLayout) bindings[3]
            , (androidx.cardview.widget.CardView) bindings[1]
            , (com.ruffian.library.widget.RImageView) bindings[7]
            , (com.ruffian.library.widget.RImageView) bindings[8]
            , (com.ruffian.library.widget.RImageView) bindings[9]
            , (com.ruffian.library.widget.RImageView) bindings[10]
            , (com.bralatec.lib_player.ui.PlayerPrepareView) bindings[2]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[11]
            );
        // Here the root is a LinearLayout, unlike the header layout, so this cast must change if
        // the XML root element changes.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the root's tag before setRootTag stores this binding on the root for later
        // lookup. invalidateAll then marks the binding dirty so a first pass is scheduled.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // One bit is enough because the layout has no variables that need their own flags.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending, including the all-ones value the field starts with.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // The layout declares no variables, so nothing is stored for any variableId.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No fields are observed, since the parent received a local field count of 0.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // There is nothing to push into the views, so clearing the flag is the whole rebind.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
