/*
 * Concrete binding for the course detail layout, which includes two child layouts whose bindings
 * sit in slots 1 and 2 of a 4-slot array. The parent keeps one dirty bit for each child plus one
 * for a full rebind. It forwards invalidation, pending checks, the lifecycle owner and binding
 * passes to both children, so running this binding also runs theirs.
 */
package com.bralatec.module_study.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.bralatec.module_study.BR;
import com.bralatec.module_study.R;

public class StudyActivityCoursesDetailV3BindingImpl extends StudyActivityCoursesDetailV3Binding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Four entries, one per slot. setIncludes says the view in slot 0 contains the two
        // included layouts, whose bindings go to slots 1 and 2 in the order the names are listed.
        sIncludes = new ViewDataBinding.IncludedLayouts(4);
        sIncludes.setIncludes(0, 
            new String[] {"layout_courses_detail_normal_v2", "layout_courses_detail_portrait_v2"},
            new int[] {1, 2},
            new int[] {com.bralatec.module_study.R.layout.layout_courses_detail_normal_v2,
                com.bralatec.module_study.R.layout.layout_courses_detail_portrait_v2});
        sViewsWithIds = new SparseIntArray();
        // The only plain view with an id takes slot 3, after the two include slots.
        sViewsWithIds.put(R.id.awardFloatView, 3);
    }

    public StudyActivityCoursesDetailV3BindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private StudyActivityCoursesDetailV3BindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 2 reserves one observed slot per child binding; onFieldChange
        // receives ids 0 and 1 for them.
        super(bindingComponent, root, 2
            , (com.bralatec.module_study.view.AwardFloatView) bindings[3]
            , (com.bralatec.lib_common.widget.MonitorFrameLayout) bindings[0]
            , (com.bralatec.module_study.databinding.LayoutCoursesDetailNormalV2Binding) bindings[1]
            , (com.bralatec.module_study.databinding.LayoutCoursesDetailPortraitV2Binding) bindings[2]
            );
        this.layoutRoot.setTag(null);
        // Registering each child as contained means a rebind request from that child goes to this
        // binding rather than scheduling its own pass.
        setContainedBinding(this.llNormal);
        setContainedBinding(this.llPortrait);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4L is the full-rebind bit. The child bits 0x1 and 0x2 stay clear because each
                // child is invalidated directly below.
                mDirtyFlags = 0x4L;
        }
        llNormal.invalidateAll();
        llPortrait.invalidateAll();
        // Comes last so that a single pass covers this binding and both children just marked
        // dirty.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // A child can have work pending while this binding's own flags are zero, so both children
        // are asked.
        if (llNormal.hasPendingBindings()) {
            return true;
        }
        if (llPortrait.hasPendingBindings()) {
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
        // Children get the same owner, so any lifecycle-aware observation inside them follows this
        // binding's owner.
        llNormal.setLifecycleOwner(lifecycleOwner);
        llPortrait.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Id 0 is llPortrait and id 1 is llNormal. Any other id returns false, which means no
        // rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeLlPortrait((com.bralatec.module_study.databinding.LayoutCoursesDetailPortraitV2Binding) object, fieldId);
            case 1 :
                return onChangeLlNormal((com.bralatec.module_study.databinding.LayoutCoursesDetailNormalV2Binding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeLlPortrait(com.bralatec.module_study.databinding.LayoutCoursesDetailPortraitV2Binding LlPortrait, int fieldId) {
        // BR._all signals that the whole child changed. Setting bit 0x1 and returning true makes
        // the base class request a rebind, while a change to a single child field returns false
        // here.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeLlNormal(com.bralatec.module_study.databinding.LayoutCoursesDetailNormalV2Binding LlNormal, int fieldId) {
        // Same rule as for llPortrait, but it records the change in bit 0x2.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Flags are cleared before the children run, so a change raised during the pass sets
            // bits again and leads to another pass.
            mDirtyFlags = 0;
        }
        executeBindingsOn(llNormal);
        executeBindingsOn(llPortrait);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): llPortrait
        flag 1 (0x2L): llNormal
        flag 2 (0x4L): null
    flag mapping end*/
}
