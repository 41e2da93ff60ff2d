/*
 * Concrete binding for study_activity_order_prepare that fills its parent's view fields and
 * manages one included child binding. A static table gives each view id, and the include, a slot
 * in a 23-entry array. The public constructor has mapBindings fill that array from the root, and
 * the private constructor casts each slot into a parent field. The layout binds no expressions, so
 * the dirty flags only track when the included study_layout_order_detailed binding needs a pass.
 * invalidateAll and child change notices set flags, and executeBindings clears them and runs the
 * child's pending bindings.
 */
package com.bralatec.module_study.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.bralatec.module_study.BR;
import com.bralatec.module_study.R;

public class StudyActivityOrderPrepareBindingImpl extends StudyActivityOrderPrepareBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slot 0 is the root, which declares one include whose binding lands in slot 1. The id
        // table fills slots 2 to 22, giving 23 slots, the same size passed to mapBindings.
        sIncludes = new ViewDataBinding.IncludedLayouts(23);
        sIncludes.setIncludes(0, 
            new String[] {"study_layout_order_detailed"},
            new int[] {1},
            new int[] {R.layout.study_layout_order_detailed});
        // The private constructor reads the same slot numbers, e.g. widgetTopBar from slot 2, so a
        // change on one side must be made on the other.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.widgetTopBar, 2);
        sViewsWithIds.put(R.id.clContent, 3);
        sViewsWithIds.put(R.id.rvCourse, 4);
        sViewsWithIds.put(R.id.llAgreement, 5);
        sViewsWithIds.put(R.id.cbAgree, 6);
        sViewsWithIds.put(R.id.tvAgreement, 7);
        sViewsWithIds.put(R.id.fissionLayout, 8);
        sViewsWithIds.put(R.id.challengeGoldCountDownLayout, 9);
        sViewsWithIds.put(R.id.refundTipsLayout, 10);
        sViewsWithIds.put(R.id.shade, 11);
        sViewsWithIds.put(R.id.shadow, 12);
        sViewsWithIds.put(R.id.clBottom, 13);
        sViewsWithIds.put(R.id.llCash, 14);
        sViewsWithIds.put(R.id.tvPrice, 15);
        sViewsWithIds.put(R.id.tvCoinNumber, 16);
        sViewsWithIds.put(R.id.tvOriginalPrice, 17);
        sViewsWithIds.put(R.id.tvComma, 18);
        sViewsWithIds.put(R.id.tvPreferential, 19);
        sViewsWithIds.put(R.id.bntDetailed, 20);
        sViewsWithIds.put(R.id.ivDetailedArrow, 21);
        sViewsWithIds.put(R.id.btnPay, 22);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public StudyActivityOrderPrepareBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the tree from root and returns the slot array that the private
        // constructor unpacks.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 23, sIncludes, sViewsWithIds));
    }
    private StudyActivityOrderPrepareBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The literal 1 is the local field count: one observed field, id 0, the included binding.
        // Casts follow the parent's parameter order, not slot order; e.g. bntDetailed comes from
        // slot 20, btnPay from slot 22 and cbAgree from slot 6.
        super(bindingComponent, root, 1
            , (android.widget.LinearLayout) bindings[20]
            , (com.ruffian.library.widget.RTextView) bindings[22]
            , (android.widget.ImageView) bindings[6]
            , (com.bralatec.lib_common.widget.ChallengeGoldCountDownLayout) bindings[9]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[13]
            , (com.bralatec.lib_common.widget.RadiusCardView) bindings[3]
            , (com.bralatec.lib_common.widget.FissionLayout) bindings[8]
            , (android.widget.ImageView) bindings[21]
            , (com.bralatec.module_study.databinding.StudyLayoutOrderDetailedBinding) bindings[1]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.LinearLayout) bindings[14]
            , (com.bralatec.lib_common.widget.RefundTipsLayout) bindings[10]
            , (androidx.recyclerview.widget.RecyclerView) bindings[4]
            , (android.view.View) bindings[11]
            , (cn.enjoytoday.shadow.ShadowLayout) bindings[12]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[15]
            , (com.bralatec.lib_common.widget.WidgetTopBar) bindings[2]
            );
        // Makes this binding the container of the child, so the child's rebind requests go through
        // this binding.
        setContainedBinding(this.layoutOrderDetailed);
        // Slot 0 holds the root ConstraintLayout; clearing its tag removes the marker that was
        // used while mapping.
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Stores this binding on the root view so it can be looked up from that view later.
        setRootTag(root);
        // Field initializers have already set the flags to all ones; this replaces them with 0x2
        // and schedules the first pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only flag 1 is set; flag 0 is set only by change notices from the child.
                mDirtyFlags = 0x2L;
        }
        // Invalidates the child as well, so a full invalidation also reaches the included layout.
        layoutOrderDetailed.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Flags are read and written under the same lock in every method that touches them.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Checked outside this binding's lock because the child keeps its own flags. A child with
        // pending work still makes this binding pending.
        if (layoutOrderDetailed.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Passes the owner down so the included binding observes with the same owner as this one.
        layoutOrderDetailed.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0, the included binding, is the only one; any other id reports no change.
        switch (localFieldId) {
            case 0 :
                return onChangeLayoutOrderDetailed((com.bralatec.module_study.databinding.StudyLayoutOrderDetailedBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeLayoutOrderDetailed(StudyLayoutOrderDetailedBinding LayoutOrderDetailed, int fieldId) {
        switch (fieldId) {
            // Only a whole-binding notice counts: flags 0x2 become 0x3, and returning true tells
            // the base class to request a rebind. Other field ids return false and set nothing.
            case BR._all: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // No expressions exist, so after the flags are cleared the only work is running the
            // child's pending bindings.
            mDirtyFlags = 0;
        }
        executeBindingsOn(layoutOrderDetailed);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Stores nothing and reports true for any variableId.
        boolean variableSet = true;
        return variableSet;
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): layoutOrderDetailed
        flag 1 (0x2L): null
    flag mapping end*/
}
