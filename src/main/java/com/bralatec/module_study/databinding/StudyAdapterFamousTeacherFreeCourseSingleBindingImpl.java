/*
 * Fills the single-card binding from an inflated tree. The static block maps fourteen view ids to
 * slots 1 to 14, and mapBindings walks the root into a fifteen-slot array with the root at slot 0.
 * The private constructor then casts each slot into the parent's parameter order. The card
 * declares no variables or observed fields, so binding work reduces to mDirtyFlags, which
 * invalidateAll sets and executeBindings clears.
 */
package com.bralatec.module_study.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bralatec.module_study.R;

public class StudyAdapterFamousTeacherFreeCourseSingleBindingImpl extends StudyAdapterFamousTeacherFreeCourseSingleBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Slot numbers must match the indexes cast in the private constructor; for example,
        // tvPrice is 3 and becomes the last argument, bindings[3].
        sViewsWithIds.put(R.id.ivImage, 1);
        sViewsWithIds.put(R.id.tvName, 2);
        sViewsWithIds.put(R.id.tvPrice, 3);
        sViewsWithIds.put(R.id.tvOriginalPrice, 4);
        sViewsWithIds.put(R.id.tv_action_study_or_go, 5);
        sViewsWithIds.put(R.id.ivUserAvatar1, 6);
        sViewsWithIds.put(R.id.ivUserAvatar2, 7);
        sViewsWithIds.put(R.id.ivUserAvatar3, 8);
        sViewsWithIds.put(R.id.ivUserAvatarMore, 9);
        sViewsWithIds.put(R.id.tvNumber, 10);
        sViewsWithIds.put(R.id.flFlipView, 11);
        sViewsWithIds.put(R.id.flipView, 12);
        sViewsWithIds.put(R.id.rvNews, 13);
        sViewsWithIds.put(R.id.ivQuotation, 14);
    }

    public StudyAdapterFamousTeacherFreeCourseSingleBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Fifteen slots: the root at 0 plus fourteen ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    private StudyAdapterFamousTeacherFreeCourseSingleBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The root itself is a field here: bindings[0] becomes clCourse.
        super(bindingComponent, root, 0
            , (com.ruffian.library.widget.RConstraintLayout) bindings[0]
            , (com.ruffian.library.widget.RFrameLayout) bindings[11]
            , (com.bralatec.lib_common.widget.FlipView) bindings[12]
            , (com.ruffian.library.widget.RImageView) bindings[1]
            , (android.widget.ImageView) bindings[14]
            , (com.ruffian.library.widget.RImageView) bindings[6]
            , (com.ruffian.library.widget.RImageView) bindings[7]
            , (com.ruffian.library.widget.RImageView) bindings[8]
            , (com.ruffian.library.widget.RImageView) bindings[9]
            , (com.bralatec.module_study.view.CourseNewsRecyclerView) bindings[13]
            , (com.ruffian.library.widget.RTextView) bindings[5]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[3]
            );
        // The tag is cleared through clCourse because it is the root; setRootTag then attaches
        // this binding to root.
        this.clCourse.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The single flag 0x1L, shown as null in the mapping below, marks the card stale
                // and schedules a rebind.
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
        // No cases: a change of any local field returns false and schedules nothing.
        switch (localFieldId) {
        }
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
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
