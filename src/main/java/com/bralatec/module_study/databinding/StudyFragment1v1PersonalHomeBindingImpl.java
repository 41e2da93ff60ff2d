/*
 * Concrete binding for the personal-home layout. It finds every view that has an id in one pass
 * over the tree and hands the views to the abstract constructor. The layout declares no variables
 * and no observable fields. The dirty flag therefore only records that a rebind was requested, and
 * executeBindings clears it without touching any view. Construction runs in a fixed order:
 * mapBindings, then field assignment, tag clearing, setRootTag and finally invalidateAll.
 */
package com.bralatec.module_study.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.bralatec.module_study.R;

public class StudyFragment1v1PersonalHomeBindingImpl extends StudyFragment1v1PersonalHomeBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // No included layouts, so mapBindings gets no include metadata.
        sIncludes = null;
        // Maps each view id to its slot in the bindings array; slot 0 holds the root. These slots
        // must match the indexes cast in the private constructor: R.id.banner is put at 6 and read
        // back as bindings[6].
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.studyIvPersonalIntroduce, 1);
        sViewsWithIds.put(R.id.studyTvIntroduce, 2);
        sViewsWithIds.put(R.id.studyRvLabel, 3);
        sViewsWithIds.put(R.id.studyIvVideoIntroduce, 4);
        sViewsWithIds.put(R.id.tvVideoLable, 5);
        sViewsWithIds.put(R.id.banner, 6);
    }
    // views
    @NonNull
    private final com.bralatec.lib_common.widget.MyViewPager2Child mboundView0;

    public StudyFragment1v1PersonalHomeBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 7 is the size of the array: the root plus the six views that have ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private StudyFragment1v1PersonalHomeBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.youth.banner.Banner) bindings[6]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[4]
            , (androidx.recyclerview.widget.RecyclerView) bindings[3]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[5]
            );
        // The root is always slot 0, here typed as MyViewPager2Child.
        this.mboundView0 = (com.bralatec.lib_common.widget.MyViewPager2Child) bindings[0];
        // mapBindings found the root through its plain layout tag; clearing that tag frees it.
        // setRootTag then stores this binding on the view under a keyed tag.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Marks the binding dirty and schedules the first bind pass, which is empty for this
        // layout.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0 is the only flag, because there are no variables to track one by one.
                mDirtyFlags = 0x1L;
        }
        // Schedules executePendingBindings for later rather than running it here.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // A nonzero value means invalidateAll ran and no bind pass has cleared it yet.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // No variables exist, so the value is not stored, yet true is returned for any id.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so a change notification never leads to a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Only resets the flags; no view is updated.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
