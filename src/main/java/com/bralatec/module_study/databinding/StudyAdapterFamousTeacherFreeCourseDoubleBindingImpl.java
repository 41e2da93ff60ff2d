/*
 * Wires the two-card row to its two nested card bindings. The static block registers both include
 * slots against the single-card layout, mapBindings fills a three-slot array with the root and the
 * two child bindings, and the constructor adopts the children as contained bindings.
 * invalidateAll, hasPendingBindings, setLifecycleOwner and executeBindings each act on this
 * binding and then on both children. Each child is also an observed local field, and a whole-child
 * change sets that child's bit in mDirtyFlags.
 */
package com.bralatec.module_study.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bralatec.module_study.BR;
import com.bralatec.module_study.R;

public class StudyAdapterFamousTeacherFreeCourseDoubleBindingImpl extends StudyAdapterFamousTeacherFreeCourseDoubleBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(3);
        // Index 0 means both includes are children of the root slot; they fill slots 1 and 2, and
        // each is inflated from the single-card layout.
        sIncludes.setIncludes(0, 
            new String[] {"study_adapter_famous_teacher_free_course_single", "study_adapter_famous_teacher_free_course_single"},
            new int[] {1, 2},
            new int[] {R.layout.study_adapter_famous_teacher_free_course_single, R.layout.study_adapter_famous_teacher_free_course_single});
        // Only included layouts are mapped, so no plain view ids are needed.
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final com.bralatec.module_study.adapter.TestLinearLayout rootLayout;

    public StudyAdapterFamousTeacherFreeCourseDoubleBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private StudyAdapterFamousTeacherFreeCourseDoubleBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two local fields, one per child binding, matching the ids handled in onFieldChange.
        super(bindingComponent, root, 2
            , (com.bralatec.module_study.databinding.StudyAdapterFamousTeacherFreeCourseSingleBinding) bindings[1]
            , (com.bralatec.module_study.databinding.StudyAdapterFamousTeacherFreeCourseSingleBinding) bindings[2]
            );
        // Registers this binding as each child's container, so the children's rebind requests go
        // through this binding.
        setContainedBinding(this.layoutCourse1);
        setContainedBinding(this.layoutCourse2);
        this.rootLayout = (com.bralatec.module_study.adapter.TestLinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4L is flag 2, the whole-binding flag; the children's bits stay clear because
                // the two calls below invalidate the children themselves.
                mDirtyFlags = 0x4L;
        }
        layoutCourse1.invalidateAll();
        layoutCourse2.invalidateAll();
        // Scheduled after both children are invalidated, so one pass covers the parent and both
        // cards.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Reached only when this binding's own flags are zero; either child still being pending
        // also counts as pending.
        if (layoutCourse1.hasPendingBindings()) {
            return true;
        }
        if (layoutCourse2.hasPendingBindings()) {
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
        // Both cards get the same lifecycle owner as this row.
        layoutCourse1.setLifecycleOwner(lifecycleOwner);
        layoutCourse2.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            // Local field 0 is layoutCourse2 and 1 is layoutCourse1, the reverse of declaration
            // order, matching flags 0x1L and 0x2L below.
            case 0 :
                return onChangeLayoutCourse2((com.bralatec.module_study.databinding.StudyAdapterFamousTeacherFreeCourseSingleBinding) object, fieldId);
            case 1 :
                return onChangeLayoutCourse1((com.bralatec.module_study.databinding.StudyAdapterFamousTeacherFreeCourseSingleBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeLayoutCourse2(com.bralatec.module_study.databinding.StudyAdapterFamousTeacherFreeCourseSingleBinding LayoutCourse2, int fieldId) {
        // Only a change of the whole child (BR._all) marks it dirty and returns true; any other
        // field id returns false.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeLayoutCourse1(com.bralatec.module_study.databinding.StudyAdapterFamousTeacherFreeCourseSingleBinding LayoutCourse1, int fieldId) {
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
            mDirtyFlags = 0;
        }
        // Flags are cleared first, then each child's pending bindings run in this same pass,
        // layoutCourse1 before layoutCourse2.
        executeBindingsOn(layoutCourse1);
        executeBindingsOn(layoutCourse2);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): layoutCourse2
        flag 1 (0x2L): layoutCourse1
        flag 2 (0x4L): null
    flag mapping end*/
}
