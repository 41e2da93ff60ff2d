/*
 * Concrete binding for study_activity_quick_study_pre_order_v2 that also owns the binding of its
 * included layout. One tree walk fills 33 slots, the root, the included binding and 31 id-bearing
 * views, which are handed to the abstract parent. The included binding is linked as a child, so
 * invalidation, pending checks, the lifecycle owner and each bind pass are forwarded to it. Dirty
 * state has two bits: 0x1 is set when the included binding reports a change and 0x2 is the
 * catch-all set by invalidateAll, each access holding this instance's lock.
 */
package com.bralatec.module_study.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.bralatec.module_study.BR;
import com.bralatec.module_study.R;

public class StudyActivityQuickStudyPreOrderV2BindingImpl extends StudyActivityQuickStudyPreOrderV2Binding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Sized to 33 like the bindings array; setIncludes(0, ...) declares that the root in slot
        // 0 holds one include tagged study_layout_order_detailed, whose binding is built from
        // R.layout.study_layout_order_detailed and stored in slot 1.
        sIncludes = new ViewDataBinding.IncludedLayouts(33);
        sIncludes.setIncludes(0, 
            new String[] {"study_layout_order_detailed"},
            new int[] {1},
            new int[] {com.bralatec.module_study.R.layout.study_layout_order_detailed});
        // Ids use slots 2 to 32 because slot 0 is the root and slot 1 the included binding; e.g.
        // R.id.btnPay maps to 32 and ends up as btnPay.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.widgetTopBar, 2);
        sViewsWithIds.put(R.id.clContent, 3);
        sViewsWithIds.put(R.id.nestedScrollview, 4);
        sViewsWithIds.put(R.id.ivPackageImage, 5);
        sViewsWithIds.put(R.id.tvPackage, 6);
        sViewsWithIds.put(R.id.tvTargetName, 7);
        sViewsWithIds.put(R.id.tvPackageMsg, 8);
        sViewsWithIds.put(R.id.tvPackageNumber, 9);
        sViewsWithIds.put(R.id.btnSwitchPackage, 10);
        sViewsWithIds.put(R.id.tvCourseTitle, 11);
        sViewsWithIds.put(R.id.rvCourse, 12);
        sViewsWithIds.put(R.id.vipCardLayout, 13);
        sViewsWithIds.put(R.id.tvCardTitle, 14);
        sViewsWithIds.put(R.id.rvVipCard, 15);
        sViewsWithIds.put(R.id.llAgreement, 16);
        sViewsWithIds.put(R.id.cbAgree, 17);
        sViewsWithIds.put(R.id.tvAgreement, 18);
        sViewsWithIds.put(R.id.fissionLayout, 19);
        sViewsWithIds.put(R.id.challengeGoldCountDownLayout, 20);
        sViewsWithIds.put(R.id.shade, 21);
        sViewsWithIds.put(R.id.shadow, 22);
        sViewsWithIds.put(R.id.clBottom, 23);
        sViewsWithIds.put(R.id.llCash, 24);
        sViewsWithIds.put(R.id.tvPrice, 25);
        sViewsWithIds.put(R.id.tvCoinNumber, 26);
        sViewsWithIds.put(R.id.tvOriginalPrice, 27);
        sViewsWithIds.put(R.id.tvComma, 28);
        sViewsWithIds.put(R.id.tvPreferential, 29);
        sViewsWithIds.put(R.id.bntDetailed, 30);
        sViewsWithIds.put(R.id.ivDetailedArrow, 31);
        sViewsWithIds.put(R.id.btnPay, 32);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public StudyActivityQuickStudyPreOrderV2BindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 33 slots = 1 root + 1 include + 31 ids; the count must stay the highest slot index plus
        // one.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 33, sIncludes, sViewsWithIds));
    }
    private StudyActivityQuickStudyPreOrderV2BindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field is declared, field 0 being layoutOrderDetailed. Slot 1 is cast to
        // StudyLayoutOrderDetailedBinding rather than a View, since mapBindings stores the
        // included layout's binding there.
        super(bindingComponent, root, 1
            , (android.widget.LinearLayout) bindings[30]
            , (com.ruffian.library.widget.RTextView) bindings[32]
            , (com.ruffian.library.widget.RTextView) bindings[10]
            , (android.widget.ImageView) bindings[17]
            , (com.bralatec.lib_common.widget.ChallengeGoldCountDownLayout) bindings[20]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[23]
            , (com.bralatec.lib_common.widget.RadiusCardView) bindings[3]
            , (com.bralatec.lib_common.widget.FissionLayout) bindings[19]
            , (android.widget.ImageView) bindings[31]
            , (android.widget.ImageView) bindings[5]
            , (com.bralatec.module_study.databinding.StudyLayoutOrderDetailedBinding) bindings[1]
            , (android.widget.LinearLayout) bindings[16]
            , (android.widget.LinearLayout) bindings[24]
            , (androidx.core.widget.NestedScrollView) bindings[4]
            , (androidx.recyclerview.widget.RecyclerView) bindings[12]
            , (androidx.recyclerview.widget.RecyclerView) bindings[15]
            , (android.view.View) bindings[21]
            , (cn.enjoytoday.shadow.ShadowLayout) bindings[22]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[26]
            , (android.widget.TextView) bindings[28]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[27]
            , (com.ruffian.library.widget.RTextView) bindings[6]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[29]
            , (android.widget.TextView) bindings[25]
            , (android.widget.TextView) bindings[7]
            , (com.ruffian.library.widget.RConstraintLayout) bindings[13]
            , (com.bralatec.lib_common.widget.WidgetTopBar) bindings[2]
            );
        // Links the included binding to this one so its rebind requests go through this binding;
        // it must follow super because the field is only assigned there.
        setContainedBinding(this.layoutOrderDetailed);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // The root's plain tag is cleared after mapping, and setRootTag then attaches this binding
        // to the root view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is flag 1, the catch-all; flag 0 stays clear for the included binding.
                mDirtyFlags = 0x2L;
        }
        // The included binding is invalidated too, so its own views are rebound as well.
        layoutOrderDetailed.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Work still pending in the included binding counts here, so querying the outer binding is
        // enough.
        if (layoutOrderDetailed.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Stores nothing and reports true for any id or value.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        // The included binding receives the same lifecycle owner as this one.
        super.setLifecycleOwner(lifecycleOwner);
        layoutOrderDetailed.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0, the included binding, is handled; any other id gives false.
        switch (localFieldId) {
            case 0 :
                return onChangeLayoutOrderDetailed((com.bralatec.module_study.databinding.StudyLayoutOrderDetailedBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeLayoutOrderDetailed(com.bralatec.module_study.databinding.StudyLayoutOrderDetailedBinding LayoutOrderDetailed, int fieldId) {
        // BR._all stands for a change to the whole object, and only it sets flag 0, so flags of
        // 0x2 become 0x3 and hasPendingBindings turns true; any other field id returns false and
        // leaves the flags alone.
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
            // Flags are cleared under the lock before the included pass runs, so a change arriving
            // during it sets them again rather than being lost.
            mDirtyFlags = 0;
        }
        // executeBindingsOn runs the included binding's pending bindings within this pass.
        executeBindingsOn(layoutOrderDetailed);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): layoutOrderDetailed
        flag 1 (0x2L): null
    flag mapping end*/
}
