/*
 * Fills StudyCourseDetailTargetHeaderBinding's fields from the study_course_detail_target_header
 * view tree. mapBindings places the root in slot 0 and the eight views with ids in slots 1 to 8 of
 * a nine-slot array, as the static table directs. The private constructor casts those slots into
 * base constructor order. The dirty-bit methods then report and clear pending work, but no
 * variables are bound.
 */
package com.bralatec.module_study.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.bralatec.module_study.R;

@SuppressWarnings("unchecked")
public class StudyCourseDetailTargetHeaderBindingImpl extends StudyCourseDetailTargetHeaderBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // The slots differ from the other layout with the same ids. Here view_space_1 takes slot
        // 5, between the first and second target views.
        sViewsWithIds.put(R.id.layout_study_target_header_target_container, 1);
        sViewsWithIds.put(R.id.post_list, 2);
        sViewsWithIds.put(R.id.layout_study_target_header, 3);
        sViewsWithIds.put(R.id.tv_study_target_1, 4);
        sViewsWithIds.put(R.id.view_space_1, 5);
        sViewsWithIds.put(R.id.tv_study_target_2, 6);
        sViewsWithIds.put(R.id.view_space_2, 7);
        sViewsWithIds.put(R.id.tv_study_target_3, 8);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public StudyCourseDetailTargetHeaderBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Nine slots are root slot 0 plus eight mapped ids, and the largest index read is 8.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private StudyCourseDetailTargetHeaderBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts are reordered to follow the parameter list. For example, tvStudyTarget2 is
        // read from slot 6 and viewSpace1 from slot 5.
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[3]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[1]
            , (android.widget.HorizontalScrollView) bindings[2]
            , (android.widget.CheckedTextView) bindings[4]
            , (android.widget.CheckedTextView) bindings[6]
            , (android.widget.CheckedTextView) bindings[8]
            , (android.widget.Space) bindings[5]
            , (android.widget.Space) bindings[7]
            );
        // The cast requires a RelativeLayout as the layout's root element.
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        // The root's tag is cleared, then setRootTag records this binding on it, and invalidateAll
        // schedules the first pass.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0 alone marks a pass as pending.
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
        // The arguments are not used, and every call returns true.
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
            // Clearing the flag under the lock means hasPendingBindings returns false once the
            // pass has run.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
