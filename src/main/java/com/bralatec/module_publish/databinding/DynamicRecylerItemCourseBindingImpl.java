/*
 * Concrete binding for dynamic_recyler_item_course that also owns the binding of the included
 * dynamic_include_moment_item_bottom layout. The constructor maps 17 slots from the inflated tree,
 * registers the include as a contained binding and marks itself dirty. invalidateAll,
 * hasPendingBindings, setLifecycleOwner and executeBindings each also call into the include, so
 * the bottom part is refreshed together with its host.
 */
package com.bralatec.module_publish.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bralatec.module_publish.R;

public class DynamicRecylerItemCourseBindingImpl extends DynamicRecylerItemCourseBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // 17 matches the slot count. setIncludes on slot 0 says the root holds one include, named
        // dynamic_include_moment_item_bottom, whose binding goes to slot 1.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(17);
        sIncludes.setIncludes(0, 
            new String[] {"dynamic_include_moment_item_bottom"},
            new int[] {1},
            new int[] {com.bralatec.module_publish.R.layout.dynamic_include_moment_item_bottom});
        // Plain views take slots 2 to 16, because 0 is the root and 1 is the include.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.csl_moment_top, 2);
        sViewsWithIds.put(R.id.iv_user_series_avatar, 3);
        sViewsWithIds.put(R.id.tv_user_name, 4);
        sViewsWithIds.put(R.id.layout_dynamic_time, 5);
        sViewsWithIds.put(R.id.ivImgTime, 6);
        sViewsWithIds.put(R.id.tv_dynamic_time, 7);
        sViewsWithIds.put(R.id.iv_dynamic_series_hi, 8);
        sViewsWithIds.put(R.id.iv_dynamic_series_follow, 9);
        sViewsWithIds.put(R.id.fbl_dynamic_tag, 10);
        sViewsWithIds.put(R.id.tv_summary, 11);
        sViewsWithIds.put(R.id.location_container, 12);
        sViewsWithIds.put(R.id.location_text, 13);
        sViewsWithIds.put(R.id.fl_square_content, 14);
        sViewsWithIds.put(R.id.course_corver, 15);
        sViewsWithIds.put(R.id.video_rview, 16);
    }
    // views
    @NonNull
    private final com.bralatec.module_publish.databinding.DynamicIncludeMomentItemBottomBinding mboundView0;
    /**
     * Despite the names, mboundView0 holds the include binding from slot 1 and this field holds
     * the root LinearLayout from slot 0.
     */
    @NonNull
    private final android.widget.LinearLayout mboundView01;

    public DynamicRecylerItemCourseBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 17 slots: the root, the include and 15 ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }
    private DynamicRecylerItemCourseBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // bindings[1] is not passed up, because the parent class has no field for the include; it
        // stays private in this class.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[15]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
            , (com.bralatec.lib_common.widget.FlexBoxLayoutMaxLines) bindings[10]
            , (android.widget.FrameLayout) bindings[14]
            , (com.ruffian.library.widget.RTextView) bindings[9]
            , (com.ruffian.library.widget.RTextView) bindings[8]
            , (android.widget.ImageView) bindings[6]
            , (com.bralatec.lib_common.widget.PendantAvatarWrapperLayout) bindings[3]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.LinearLayout) bindings[12]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[4]
            , (com.ruffian.library.widget.RView) bindings[16]
            );
        this.mboundView0 = (com.bralatec.module_publish.databinding.DynamicIncludeMomentItemBottomBinding) bindings[1];
        // Setting the container makes the include's rebind requests go through this binding, so
        // both run in one pass.
        setContainedBinding(this.mboundView0);
        this.mboundView01 = (android.widget.LinearLayout) bindings[0];
        // Clears the plain tag mapBindings used to find the root, leaving it free for app code.
        this.mboundView01.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // A single bit covers this binding; the include keeps its own flags.
                mDirtyFlags = 0x1L;
        }
        // The include is marked dirty too, so the next pass refreshes it instead of leaving its
        // views unchanged.
        mboundView0.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // A pending change inside the include alone still counts as pending for this binding.
        if (mboundView0.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // No variables exist here, so nothing is stored and any id is reported as handled.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwarded so the include uses the same lifecycle owner as this binding.
        mboundView0.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so no field change triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
        // Runs the include's pending bindings in the same pass, after this binding's flag is
        // cleared and outside its lock.
        executeBindingsOn(mboundView0);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
