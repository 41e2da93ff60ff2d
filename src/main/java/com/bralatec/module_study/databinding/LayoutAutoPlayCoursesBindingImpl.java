/*
 * Wraps a LinearLayout root and four of its views (a horizontal scroll view, a LabelsView, an
 * inner LinearLayout and a RecyclerView) for the LayoutAutoPlayCoursesBinding superclass. The
 * constructor finds these views once through the static id table, then marks the binding dirty and
 * requests a rebind. No variables are bound, so executeBindings only clears the flag that
 * invalidateAll sets and hasPendingBindings reads, each time under the object's own lock.
 */
package com.bralatec.module_study.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bralatec.module_study.R;

public class LayoutAutoPlayCoursesBindingImpl extends LayoutAutoPlayCoursesBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Slot numbers start at 1 because slot 0 of the bindings array is taken by the root
        // LinearLayout.
        sViewsWithIds.put(R.id.labels_course_classify_container, 1);
        sViewsWithIds.put(R.id.hs_view, 2);
        sViewsWithIds.put(R.id.labels_course_classify, 3);
        sViewsWithIds.put(R.id.rv_courses, 4);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public LayoutAutoPlayCoursesBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 5 sizes the bindings array: the root plus the four ids registered above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private LayoutAutoPlayCoursesBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 means no observable fields are tracked; each cast must match the view stored in
        // its slot, so slot 2, registered for hs_view, becomes the HorizontalScrollView argument.
        super(bindingComponent, root, 0
            , (android.widget.HorizontalScrollView) bindings[2]
            , (com.bralatec.lib_common.widget.LabelsView) bindings[3]
            , (android.widget.LinearLayout) bindings[1]
            , (androidx.recyclerview.widget.RecyclerView) bindings[4]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
}
