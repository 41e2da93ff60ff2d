/*
 * Binds a target screen layout whose root holds one included order-detail layout and thirty views
 * that have ids, none of which carry binding expressions. A static table maps each view id to a
 * slot in the array that mapBindings fills, and the constructor passes those slots to the
 * superclass fields. The only tracked state is mDirtyFlags. invalidateAll and changes reported by
 * the included binding set its bits, and hasPendingBindings reads them along with the included
 * binding's own state. executeBindings clears them and then runs the included binding.
 */
package com.bralatec.module_study.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bralatec.module_study.BR;
import com.bralatec.module_study.R;

public class StudyActivityMyTargetV4BindingImpl extends StudyActivityMyTargetV4Binding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The size 32 matches the binding array: slot 0 is the root, slot 1 is the included
        // binding, and slots 2 to 31 are the views mapped by id.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(32);
        // The include lives inside the view in slot 0, and its binding object is stored in slot 1,
        // which the superclass exposes as layoutOrderDetailed.
        sIncludes.setIncludes(0, 
            new String[] {"study_layout_order_detailed"},
            new int[] {1},
            new int[] {com.bralatec.module_study.R.layout.study_layout_order_detailed});
        // Each id below gets its own slot from 2 to 31, so mapBindings can place every view during
        // its single walk of the tree.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.widgetTopBar, 2);
        sViewsWithIds.put(R.id.clContent, 3);
        sViewsWithIds.put(R.id.nestedScrollview, 4);
        sViewsWithIds.put(R.id.vipCardLayout, 5);
        sViewsWithIds.put(R.id.rvVipCard, 6);
        sViewsWithIds.put(R.id.ivBadge, 7);
        sViewsWithIds.put(R.id.tvTitleName, 8);
        sViewsWithIds.put(R.id.llTarget, 9);
        sViewsWithIds.put(R.id.tvTargetName, 10);
        sViewsWithIds.put(R.id.tabLayout, 11);
        sViewsWithIds.put(R.id.fragmentContainer, 12);
        sViewsWithIds.put(R.id.viewpager, 13);
        sViewsWithIds.put(R.id.layout_terms_container, 14);
        sViewsWithIds.put(R.id.cbAgree, 15);
        sViewsWithIds.put(R.id.tvAgreement, 16);
        sViewsWithIds.put(R.id.fissionLayout, 17);
        sViewsWithIds.put(R.id.challengeGoldCountDownLayout, 18);
        sViewsWithIds.put(R.id.shade, 19);
        sViewsWithIds.put(R.id.shadow, 20);
        sViewsWithIds.put(R.id.clBottom, 21);
        sViewsWithIds.put(R.id.llCash, 22);
        sViewsWithIds.put(R.id.tvPrice, 23);
        sViewsWithIds.put(R.id.tvCoinNumber, 24);
        sViewsWithIds.put(R.id.tvOriginalPrice, 25);
        sViewsWithIds.put(R.id.tvComma, 26);
        sViewsWithIds.put(R.id.tvPreferential, 27);
        sViewsWithIds.put(R.id.bntDetailed, 28);
        sViewsWithIds.put(R.id.ivDetailedArrow, 29);
        sViewsWithIds.put(R.id.btnUnlock, 30);
        sViewsWithIds.put(R.id.tvTip, 31);
    }
    
    /**
     * The root ConstraintLayout from slot 0, kept only so its tag can be cleared in the
     * constructor.
     */
    @NonNull
    
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public StudyActivityMyTargetV4BindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root once and returns a 32-entry array indexed as set up in the
        // static block.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 32, sIncludes, sViewsWithIds));
    }
    private StudyActivityMyTargetV4BindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the count of observed local fields; the included binding is local field 0,
        // which is why onFieldChange switches on 0. Each later argument is one slot cast to the
        // view type at that position of the superclass constructor.
        super(bindingComponent, root, 1
            , (android.widget.LinearLayout) bindings[28]
            , (com.ruffian.library.widget.RTextView) bindings[30]
            , (android.widget.ImageView) bindings[15]
            , (com.bralatec.lib_common.widget.ChallengeGoldCountDownLayout) bindings[18]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[21]
            , (com.ruffian.library.widget.RConstraintLayout) bindings[3]
            , (com.bralatec.lib_common.widget.FissionLayout) bindings[17]
            , (android.widget.FrameLayout) bindings[12]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.ImageView) bindings[29]
            , (com.bralatec.module_study.databinding.StudyLayoutOrderDetailedBinding) bindings[1]
            , (android.widget.LinearLayout) bindings[14]
            , (android.widget.LinearLayout) bindings[22]
            , (com.ruffian.library.widget.RLinearLayout) bindings[9]
            , (androidx.core.widget.NestedScrollView) bindings[4]
            , (androidx.recyclerview.widget.RecyclerView) bindings[6]
            , (android.view.View) bindings[19]
            , (cn.enjoytoday.shadow.ShadowLayout) bindings[20]
            , (com.google.android.material.tabs.TabLayout) bindings[11]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[24]
            , (android.widget.TextView) bindings[26]
            , (android.widget.TextView) bindings[25]
            , (android.widget.TextView) bindings[27]
            , (android.widget.TextView) bindings[23]
            , (android.widget.TextView) bindings[10]
            , (com.ruffian.library.widget.RTextView) bindings[31]
            , (android.widget.TextView) bindings[8]
            , (androidx.viewpager2.widget.ViewPager2) bindings[13]
            , (android.widget.LinearLayout) bindings[5]
            , (com.bralatec.lib_common.widget.WidgetTopBar) bindings[2]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the tag the layout put on the root, once mapBindings has used it to find the
        // view.
        this.mboundView0.setTag(null);
        // Marks the included binding as contained in this one, so its rebind requests are routed
        // through this binding.
        setContainedBinding(this.layoutOrderDetailed);

        // Stores this binding on the root view, so a later bind or getBinding on that view returns
        // this instance.
        setRootTag(root);
        // Marks everything dirty at once so the first pass runs executeBindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Every read and write of mDirtyFlags in this class happens inside synchronized(this).
        synchronized(this) {
                // 0x2 is a bit apart from the 0x1 used for the included layout, so the value is
                // nonzero and hasPendingBindings reports true until executeBindings clears it.
                mDirtyFlags = 0x2L;
        }
        // The included binding keeps its own dirty state, so it must be invalidated separately;
        // executeBindings only forwards to it.
        layoutOrderDetailed.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Reports pending work if this binding's flags are set or the included binding has pending
        // work of its own. For example, flags of 0 with a dirty included layout still yield true.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (layoutOrderDetailed.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // This layout declares no variables, so nothing is stored and the method answers true for
        // any id.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwarded so the included layout observes with the same lifecycle owner as this binding.
        layoutOrderDetailed.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0, the included binding, is observed; any other id returns false and
        // marks nothing.
        switch (localFieldId) {
            case 0 :
                return onChangeLayoutOrderDetailed((com.bralatec.module_study.databinding.StudyLayoutOrderDetailedBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeLayoutOrderDetailed(com.bralatec.module_study.databinding.StudyLayoutOrderDetailedBinding LayoutOrderDetailed, int fieldId) {
        // Only a whole-object change (BR._all) sets bit 0x1 and returns true to request a rebind.
        // A single-field change from the included binding returns false and leaves the flags as
        // they were.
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
            // Flags are cleared before the work, so a change reported while bindings run sets a
            // fresh bit and schedules another pass instead of being lost.
            mDirtyFlags = 0;
        }
        // This layout has no expressions of its own; the only work is running the included
        // binding's pending bindings.
        executeBindingsOn(layoutOrderDetailed);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): layoutOrderDetailed
    flag mapping end*/
}
