/*
 * Finds every view of the order-detail layout in a single pass and keeps the six included bindings
 * in step with this one. Two static tables are built once per class: sIncludes places six included
 * layouts in slots 2 to 7 inside the view in slot 1, and sViewsWithIds maps resource ids to slots
 * 8 to 47. The public constructor fills a 48-slot array through mapBindings, and the private
 * constructor casts each slot to its field. This layout declares no variables of its own, so
 * executeBindings only clears dirty bits and runs the children. Bits 0 to 5 are set when a child
 * reports a change, and bit 6 is set by invalidateAll.
 */
package com.bralatec.module_study.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.bralatec.module_study.BR;
import com.bralatec.module_study.R;

public class StudyActivityOrderDetailBindingImpl extends StudyActivityOrderDetailBinding  {

    /**
     * Describes the include tags of the layout. It is shared by every instance because it depends
     * only on the layout.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // 48 is the total number of slots. It must equal the count given to mapBindings and be one
        // more than the highest slot used, which is 47 for tvTip.
        sIncludes = new ViewDataBinding.IncludedLayouts(48);
        // The three arrays are parallel: the i-th layout name, slot and layout id describe one
        // include, all nested in the view at slot 1. For example, the fourth entry puts
        // study_layout_order_package_info in slot 5, which the constructor casts to
        // layoutPackageInfo.
        sIncludes.setIncludes(1, 
            new String[] {"study_layout_order_context_vip_card", "study_layout_order_gpt_member_card", "study_layout_order_member_card", "study_layout_order_package_info", "study_pay_include_top_course_info_v2", "study_pay_include_mid_course_order_info"},
            new int[] {2, 3, 4, 5, 6, 7},
            new int[] {com.bralatec.module_study.R.layout.study_layout_order_context_vip_card, com.bralatec.module_study.R.layout.study_layout_order_gpt_member_card, com.bralatec.module_study.R.layout.study_layout_order_member_card, com.bralatec.module_study.R.layout.study_layout_order_package_info, com.bralatec.module_study.R.layout.study_pay_include_top_course_info_v2, com.bralatec.module_study.R.layout.study_pay_include_mid_course_order_info});
        // Maps each plain view's resource id to its slot in the bindings array. mapBindings finds
        // these views by id rather than by binding tag.
        sViewsWithIds = new SparseIntArray();
        // Numbering starts at 8 because slot 0 is the root, slot 1 is the container of the
        // includes, and slots 2 to 7 are the includes themselves.
        sViewsWithIds.put(R.id.fraTitleBar, 8);
        sViewsWithIds.put(R.id.widgetTopBar, 9);
        sViewsWithIds.put(R.id.layout_content_container, 10);
        sViewsWithIds.put(R.id.nestedScrollview, 11);
        sViewsWithIds.put(R.id.tvPayCountDownTimer, 12);
        sViewsWithIds.put(R.id.rclDiscount, 13);
        sViewsWithIds.put(R.id.tvDiscountTittle, 14);
        sViewsWithIds.put(R.id.tvDiscountChoose, 15);
        sViewsWithIds.put(R.id.rclWallet, 16);
        sViewsWithIds.put(R.id.tvWalletBt, 17);
        sViewsWithIds.put(R.id.tvWalletSum, 18);
        sViewsWithIds.put(R.id.tvWalletTip, 19);
        sViewsWithIds.put(R.id.llAgreement, 20);
        sViewsWithIds.put(R.id.cbAgree, 21);
        sViewsWithIds.put(R.id.tvAgreement, 22);
        sViewsWithIds.put(R.id.study_group2, 23);
        sViewsWithIds.put(R.id.tvTips, 24);
        sViewsWithIds.put(R.id.tvTipsContent, 25);
        sViewsWithIds.put(R.id.tvGoodCourse, 26);
        sViewsWithIds.put(R.id.more_course_recyclerView, 27);
        sViewsWithIds.put(R.id.groupViewsBottom, 28);
        sViewsWithIds.put(R.id.challengeGoldCountDownLayout, 29);
        sViewsWithIds.put(R.id.flRefundTips, 30);
        sViewsWithIds.put(R.id.refundTipsLayout, 31);
        sViewsWithIds.put(R.id.clBottomNormal, 32);
        sViewsWithIds.put(R.id.tvPay, 33);
        sViewsWithIds.put(R.id.guideline, 34);
        sViewsWithIds.put(R.id.tvPayRealPrice, 35);
        sViewsWithIds.put(R.id.tvPayName, 36);
        sViewsWithIds.put(R.id.tvPayGoldSum, 37);
        sViewsWithIds.put(R.id.tvPaySumContent, 38);
        sViewsWithIds.put(R.id.tvPayCoursesSum, 39);
        sViewsWithIds.put(R.id.tvPayNeedRechargeContent, 40);
        sViewsWithIds.put(R.id.clBottom, 41);
        sViewsWithIds.put(R.id.llService, 42);
        sViewsWithIds.put(R.id.ivContact, 43);
        sViewsWithIds.put(R.id.tvDeleteOrder, 44);
        sViewsWithIds.put(R.id.tvPayOrder, 45);
        sViewsWithIds.put(R.id.tvCancelOrder, 46);
        // This is the highest slot, which is why the array size is 48.
        sViewsWithIds.put(R.id.tvTip, 47);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    /**
     * This is the container that the six includes sit in. It has no public field, but it keeps a
     * reference so its tag can be cleared.
     */
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView1;

    public StudyActivityOrderDetailBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root once and returns an Object array of 48 entries, indexed by
        // the slot numbers in the two tables above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 48, sIncludes, sViewsWithIds));
    }
    private StudyActivityOrderDetailBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 6 is the count of observed local fields, one per included binding, matching cases 0 to 5
        // in onFieldChange. Each cast must follow the base constructor's parameter order. For
        // example, the first argument is cbAgree, taken from slot 21, which sViewsWithIds assigned
        // to R.id.cbAgree.
        super(bindingComponent, root, 6
            , (android.widget.ImageView) bindings[21]
            , (com.bralatec.lib_common.widget.ChallengeGoldCountDownLayout) bindings[29]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[41]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[32]
            , (android.widget.FrameLayout) bindings[30]
            , (android.widget.FrameLayout) bindings[8]
            , (androidx.constraintlayout.widget.Group) bindings[28]
            , (androidx.constraintlayout.widget.Guideline) bindings[34]
            , (android.widget.ImageView) bindings[43]
            , (com.ruffian.library.widget.RConstraintLayout) bindings[10]
            , (com.bralatec.module_study.databinding.StudyLayoutOrderContextVipCardBinding) bindings[2]
            , (com.bralatec.module_study.databinding.StudyLayoutOrderGptMemberCardBinding) bindings[3]
            , (com.bralatec.module_study.databinding.StudyLayoutOrderMemberCardBinding) bindings[4]
            , (com.bralatec.module_study.databinding.StudyLayoutOrderPackageInfoBinding) bindings[5]
            , (com.bralatec.module_study.databinding.StudyPayIncludeTopCourseInfoV2Binding) bindings[6]
            , (com.bralatec.module_study.databinding.StudyPayIncludeMidCourseOrderInfoBinding) bindings[7]
            , (android.widget.LinearLayout) bindings[20]
            , (android.widget.LinearLayout) bindings[42]
            , (androidx.recyclerview.widget.RecyclerView) bindings[27]
            , (androidx.core.widget.NestedScrollView) bindings[11]
            , (com.ruffian.library.widget.RConstraintLayout) bindings[13]
            , (com.ruffian.library.widget.RConstraintLayout) bindings[16]
            , (com.bralatec.lib_common.widget.RefundTipsLayout) bindings[31]
            , (androidx.constraintlayout.widget.Group) bindings[23]
            , (android.widget.TextView) bindings[22]
            , (com.ruffian.library.widget.RTextView) bindings[46]
            , (com.ruffian.library.widget.RTextView) bindings[44]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[26]
            , (android.widget.TextView) bindings[33]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[39]
            , (android.widget.TextView) bindings[37]
            , (android.widget.TextView) bindings[36]
            , (android.widget.TextView) bindings[40]
            , (com.ruffian.library.widget.RTextView) bindings[45]
            , (android.widget.TextView) bindings[35]
            , (android.widget.TextView) bindings[38]
            , (com.ruffian.library.widget.RTextView) bindings[47]
            , (android.widget.TextView) bindings[24]
            , (android.widget.TextView) bindings[25]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[19]
            , (com.bralatec.lib_common.widget.WidgetTopBar) bindings[9]
            );
        // Links each included binding to this one as its container. This lets a child's request to
        // rebind be handled through this binding instead of independently.
        setContainedBinding(this.layoutContextVipCard);
        setContainedBinding(this.layoutGptMemberCard);
        setContainedBinding(this.layoutMemberCard);
        setContainedBinding(this.layoutPackageInfo);
        setContainedBinding(this.layoutStudyCourseInfo);
        setContainedBinding(this.layoutStudyCourseOrderInfo);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the tag that marked this view for mapBindings, because the tag is no longer
        // needed once the view is stored.
        this.mboundView0.setTag(null);
        this.mboundView1 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[1];
        this.mboundView1.setTag(null);
        // Stores this binding on the root view so that a later lookup of the binding for that view
        // finds this instance.
        setRootTag(root);
        // Marks everything dirty and schedules the first pass, so the children bind before the
        // first frame.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x40 is bit 6, the bit in the flag mapping that stands for no child. Assigning
                // rather than OR-ing drops any pending child bits. This is harmless because
                // executeBindings only clears the flags.
                mDirtyFlags = 0x40L;
        }
        layoutContextVipCard.invalidateAll();
        layoutGptMemberCard.invalidateAll();
        layoutMemberCard.invalidateAll();
        layoutPackageInfo.invalidateAll();
        layoutStudyCourseInfo.invalidateAll();
        layoutStudyCourseOrderInfo.invalidateAll();
        // Schedules executeBindings for the next frame rather than running it now.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (layoutContextVipCard.hasPendingBindings()) {
            return true;
        }
        if (layoutGptMemberCard.hasPendingBindings()) {
            return true;
        }
        if (layoutMemberCard.hasPendingBindings()) {
            return true;
        }
        if (layoutPackageInfo.hasPendingBindings()) {
            return true;
        }
        if (layoutStudyCourseInfo.hasPendingBindings()) {
            return true;
        }
        if (layoutStudyCourseOrderInfo.hasPendingBindings()) {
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
        layoutContextVipCard.setLifecycleOwner(lifecycleOwner);
        layoutGptMemberCard.setLifecycleOwner(lifecycleOwner);
        layoutMemberCard.setLifecycleOwner(lifecycleOwner);
        layoutPackageInfo.setLifecycleOwner(lifecycleOwner);
        layoutStudyCourseInfo.setLifecycleOwner(lifecycleOwner);
        layoutStudyCourseOrderInfo.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeLayoutStudyCourseOrderInfo((com.bralatec.module_study.databinding.StudyPayIncludeMidCourseOrderInfoBinding) object, fieldId);
            case 1 :
                return onChangeLayoutContextVipCard((com.bralatec.module_study.databinding.StudyLayoutOrderContextVipCardBinding) object, fieldId);
            case 2 :
                return onChangeLayoutGptMemberCard((com.bralatec.module_study.databinding.StudyLayoutOrderGptMemberCardBinding) object, fieldId);
            case 3 :
                return onChangeLayoutStudyCourseInfo((com.bralatec.module_study.databinding.StudyPayIncludeTopCourseInfoV2Binding) object, fieldId);
            case 4 :
                return onChangeLayoutPackageInfo((com.bralatec.module_study.databinding.StudyLayoutOrderPackageInfoBinding) object, fieldId);
            case 5 :
                return onChangeLayoutMemberCard((com.bralatec.module_study.databinding.StudyLayoutOrderMemberCardBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeLayoutStudyCourseOrderInfo(com.bralatec.module_study.databinding.StudyPayIncludeMidCourseOrderInfoBinding LayoutStudyCourseOrderInfo, int fieldId) {
        // Only BR._all, meaning the whole child changed, sets the bit and returns true to request
        // a rebind. Any other field id returns false and is ignored.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeLayoutContextVipCard(com.bralatec.module_study.databinding.StudyLayoutOrderContextVipCardBinding LayoutContextVipCard, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeLayoutGptMemberCard(com.bralatec.module_study.databinding.StudyLayoutOrderGptMemberCardBinding LayoutGptMemberCard, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeLayoutStudyCourseInfo(com.bralatec.module_study.databinding.StudyPayIncludeTopCourseInfoV2Binding LayoutStudyCourseInfo, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeLayoutPackageInfo(com.bralatec.module_study.databinding.StudyLayoutOrderPackageInfoBinding LayoutPackageInfo, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeLayoutMemberCard(com.bralatec.module_study.databinding.StudyLayoutOrderMemberCardBinding LayoutMemberCard, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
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
        // executeBindingsOn runs each child's pending bindings now, in the same order as
        // invalidateAll and setLifecycleOwner.
        executeBindingsOn(layoutContextVipCard);
        executeBindingsOn(layoutGptMemberCard);
        executeBindingsOn(layoutMemberCard);
        executeBindingsOn(layoutPackageInfo);
        executeBindingsOn(layoutStudyCourseInfo);
        executeBindingsOn(layoutStudyCourseOrderInfo);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): layoutStudyCourseOrderInfo
        flag 1 (0x2L): layoutContextVipCard
        flag 2 (0x4L): layoutGptMemberCard
        flag 3 (0x8L): layoutStudyCourseInfo
        flag 4 (0x10L): layoutPackageInfo
        flag 5 (0x20L): layoutMemberCard
        flag 6 (0x40L): null
    flag mapping end*/
}
