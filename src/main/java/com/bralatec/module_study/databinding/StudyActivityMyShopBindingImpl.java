/*
 * Concrete binding for study_activity_my_shop. A static table maps view ids to slots in a 16-entry
 * array, and mapBindings fills that array from the view tree before the parent constructor
 * receives each slot. The layout has no variables of its own. Its dirty flags therefore track only
 * the included ranking-bottom binding, and each rebind just forwards to that child.
 */
package com.bralatec.module_study.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bralatec.module_study.BR;
import com.bralatec.module_study.R;

public class StudyActivityMyShopBindingImpl extends StudyActivityMyShopBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Sixteen slots: 0 is the root, 1 is the container holding the include, 2 is the included
        // binding, and 3 to 15 are the views mapped by id below.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(16);
        sIncludes.setIncludes(1, 
            new String[] {"study_layout_ranking_bottom"},
            new int[] {2},
            new int[] {R.layout.study_layout_ranking_bottom});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.widgetTopBar, 3);
        sViewsWithIds.put(R.id.smartRefreshLayoutParent, 4);
        sViewsWithIds.put(R.id.ivAvatar, 5);
        sViewsWithIds.put(R.id.tvShopName, 6);
        sViewsWithIds.put(R.id.ivShopStatus, 7);
        sViewsWithIds.put(R.id.llConversion, 8);
        sViewsWithIds.put(R.id.line, 9);
        sViewsWithIds.put(R.id.tvSaleroomTitle, 10);
        sViewsWithIds.put(R.id.tvSaleroom, 11);
        sViewsWithIds.put(R.id.tvCommissionTitle, 12);
        sViewsWithIds.put(R.id.tvCommission, 13);
        sViewsWithIds.put(R.id.smartRefreshLayout, 14);
        sViewsWithIds.put(R.id.rvRanking, 15);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    /**
     * Starts at -1L, with every bit set, so the binding counts as pending until the constructor's
     * invalidateAll replaces it with 0x2L. Bit 0x1 marks a change reported by the included
     * binding.
     */
    private long mDirtyFlags = -1L;

    public StudyActivityMyShopBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }
    private StudyActivityMyShopBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observed local fields. That single field is the included binding,
        // which onFieldChange receives as id 0.
        super(bindingComponent, root, 1
            , (com.bralatec.lib_common.widget.PendantAvatarWrapperLayoutExt) bindings[5]
            , (android.widget.ImageView) bindings[7]
            , (com.bralatec.module_study.databinding.StudyLayoutRankingBottomBinding) bindings[2]
            , (android.view.View) bindings[9]
            , (android.widget.LinearLayout) bindings[1]
            , (com.ruffian.library.widget.RLinearLayout) bindings[8]
            , (androidx.recyclerview.widget.RecyclerView) bindings[15]
            , (com.scwang.smart.refresh.layout.SmartRefreshLayout) bindings[14]
            , (com.scwang.smart.refresh.layout.SmartRefreshLayout) bindings[4]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[6]
            , (com.bralatec.lib_common.widget.WidgetTopBar) bindings[3]
            );
        // Links the child to this binding so that its rebind requests are routed through this one.
        setContainedBinding(this.layoutRankingBottom);
        // Clears the layout tags on the include container and on the root. setRootTag then marks
        // the root as belonging to this binding.
        this.llContent.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns 0x2L rather than OR-ing it in, which drops any pending 0x1 bit; the
                // child is invalidated directly on the next line.
                mDirtyFlags = 0x2L;
        }
        layoutRankingBottom.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Example: if the own flags are 0 but the child has a pending change, this still returns
        // true.
        if (layoutRankingBottom.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Accepts any id and stores nothing, because the binding declares no variables.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        layoutRankingBottom.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeLayoutRankingBottom((com.bralatec.module_study.databinding.StudyLayoutRankingBottomBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeLayoutRankingBottom(com.bralatec.module_study.databinding.StudyLayoutRankingBottomBinding LayoutRankingBottom, int fieldId) {
        // Only a whole-object change of the child, BR._all, is recorded. It sets bit 0x1 and
        // returns true so a rebind follows; any narrower field id returns false.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Flags are cleared under the lock before the child runs. A change reported while the
            // child is binding sets a new bit, and a later pass picks it up.
            mDirtyFlags = 0;
        }
        executeBindingsOn(layoutRankingBottom);
    }
    /* flag mapping
        flag 0 (0x1L): LayoutRankingBottom
        flag 1 (0x2L): null
    flag mapping end*/
}
