/*
 * Builds the ranking screen's binding. The constructor locates the layout's views by index,
 * registers the two included bindings as children, and then schedules a first pass. Views are
 * found once through mapBindings, using two static tables: sIncludes for the included layouts and
 * sViewsWithIds for views that carry ids. The state shared by the methods is mDirtyFlags, a bit
 * set guarded by synchronizing on this. Bits 0 and 1 track the top and bottom includes, and bit 2
 * marks a full invalidation. Invalidation, pending checks, the lifecycle owner and binding
 * execution are all passed on to both children.
 */
package com.bralatec.module_study.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.bralatec.module_study.BR;

public class StudyActivityRankingBindingImpl extends StudyActivityRankingBinding  {

    /**
     * Sized for 14 slots, the same total that the constructor passes to mapBindings.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(14);
        // Both includes sit directly under the view at index 0 (the root). The top section goes
        // into slot 1 and the bottom section into slot 2, which is where the constructor reads
        // them.
        sIncludes.setIncludes(0, 
            new String[] {"study_layout_ranking_top_v2", "study_layout_ranking_bottom"},
            new int[] {1, 2},
            new int[] {com.bralatec.module_study.R.layout.study_layout_ranking_top_v2,
                com.bralatec.module_study.R.layout.study_layout_ranking_bottom});
        // Maps each view id to its slot in the bindings array: slots 3 to 13. The root (0) and the
        // two includes (1, 2) are placed through other means.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.bralatec.module_study.R.id.ivTop, 3);
        sViewsWithIds.put(com.bralatec.module_study.R.id.widgetTopBar, 4);
        sViewsWithIds.put(com.bralatec.module_study.R.id.topMargin, 5);
        sViewsWithIds.put(com.bralatec.module_study.R.id.baseline, 6);
        sViewsWithIds.put(com.bralatec.module_study.R.id.flRanking, 7);
        sViewsWithIds.put(com.bralatec.module_study.R.id.smartRefreshLayout, 8);
        sViewsWithIds.put(com.bralatec.module_study.R.id.rvRanking, 9);
        sViewsWithIds.put(com.bralatec.module_study.R.id.line, 10);
        sViewsWithIds.put(com.bralatec.module_study.R.id.layoutEmptyContainer, 11);
        sViewsWithIds.put(com.bralatec.module_study.R.id.layoutEmpty, 12);
        sViewsWithIds.put(com.bralatec.module_study.R.id.layoutRanking, 13);
    }
    /**
     * The layout's root ConstraintLayout, taken from slot 0 of the bindings array.
     */
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public StudyActivityRankingBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the view tree once and fills a 14-entry array indexed as the two
        // static tables describe.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private StudyActivityRankingBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes 2 as the local field count, so the top and bottom bindings can be observed as
        // local fields 0 and 1. Each cast must match the widget type in the layout; a mismatch
        // fails here with a ClassCastException.
        super(bindingComponent, root, 2
            , (android.view.View) bindings[6]
            , (com.ruffian.library.widget.RFrameLayout) bindings[7]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.FrameLayout) bindings[12]
            , (com.ruffian.library.widget.RFrameLayout) bindings[11]
            , (androidx.constraintlayout.widget.Group) bindings[13]
            , (com.bralatec.module_study.databinding.StudyLayoutRankingBottomBinding) bindings[2]
            , (com.bralatec.module_study.databinding.StudyLayoutRankingTopV2Binding) bindings[1]
            , (android.view.View) bindings[10]
            , (androidx.recyclerview.widget.RecyclerView) bindings[9]
            , (com.scwang.smart.refresh.layout.SmartRefreshLayout) bindings[8]
            , (android.view.View) bindings[5]
            , (com.bralatec.lib_common.widget.WidgetTopBar) bindings[4]
            );
        // Makes this binding the container of each included binding so that their rebinds are
        // coordinated through it.
        setContainedBinding(this.layoutRankingBottom);
        setContainedBinding(this.layoutRankingTop);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the tag on the root view before setRootTag stores this binding there, so a later
        // bind call on the root can find it.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Schedules the first binding pass once all fields are assigned.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, leaving only bit 2 set. The children keep their own
                // flags, so each is invalidated separately below.
                mDirtyFlags = 0x4L;
        }
        layoutRankingTop.invalidateAll();
        layoutRankingBottom.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Reads this binding's own flags under the lock, then asks each child outside the lock;
        // any one of them pending makes the answer true.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (layoutRankingTop.hasPendingBindings()) {
            return true;
        }
        if (layoutRankingBottom.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // The layout declares no variables, so every id is accepted and nothing is stored.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        // Gives both included layouts the same owner, so any LiveData they observe follows the
        // same lifecycle.
        super.setLifecycleOwner(lifecycleOwner);
        layoutRankingTop.setLifecycleOwner(lifecycleOwner);
        layoutRankingBottom.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The ids follow the order set up by the local field count of 2: 0 is the top section and
        // 1 is the bottom. Any other id is ignored.
        switch (localFieldId) {
            case 0 :
                return onChangeLayoutRankingTop((com.bralatec.module_study.databinding.StudyLayoutRankingTopV2Binding) object, fieldId);
            case 1 :
                return onChangeLayoutRankingBottom((com.bralatec.module_study.databinding.StudyLayoutRankingBottomBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeLayoutRankingTop(com.bralatec.module_study.databinding.StudyLayoutRankingTopV2Binding LayoutRankingTop, int fieldId) {
        // Only a whole-binding change marks the top section dirty. For example, when the top child
        // reports BR._all, the flags OR in 0x1 and true is returned so that a rebind is scheduled.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeLayoutRankingBottom(com.bralatec.module_study.databinding.StudyLayoutRankingBottomBinding LayoutRankingBottom, int fieldId) {
        // Same handling for the bottom section, using bit 0x2.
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
            // Clears the flags before running the children, so changes made during the pass are
            // recorded again; executeBindingsOn runs each child's pending work right away.
            mDirtyFlags = 0;
        }
        executeBindingsOn(layoutRankingTop);
        executeBindingsOn(layoutRankingBottom);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): layoutRankingTop
        flag 1 (0x2L): layoutRankingBottom
        flag 2 (0x4L): null
    flag mapping end*/
}
