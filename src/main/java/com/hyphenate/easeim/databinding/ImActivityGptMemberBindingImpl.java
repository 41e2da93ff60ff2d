/*
 * Concrete binding for the im_activity_gpt_member layout. mapBindings walks the inflated tree once
 * into an array, and the private constructor casts each array slot into the matching parent field.
 * Two static tables drive the mapping: sIncludes places the included order-detail layout at slot 1
 * under the root, and sViewsWithIds sends each view id to a slot from 2 to 31. The layout binds no
 * variables or expressions. The dirty-flag bookkeeping therefore mostly forwards invalidation,
 * pending checks, lifecycle owner and execution to the nested order-detail binding.
 */
package com.hyphenate.easeim.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.hyphenate.easeim.BR;
import com.hyphenate.easeim.R;

public class ImActivityGptMemberBindingImpl extends ImActivityGptMemberBinding {

    @Nullable
    private static final IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // 32 is the total slot count: root at 0, the include at 1 and the ids at 2 through 31. It
        // must equal the count passed to mapBindings.
        sIncludes = new IncludedLayouts(32);
        // Slot 0, the root, holds one include, stored at slot 1 and inflated from the order-detail
        // layout.
        sIncludes.setIncludes(0, 
            new String[] {"im_layout_gpt_order_detailed"},
            new int[] {1},
            new int[] {R.layout.im_layout_gpt_order_detailed});
        // Each id gets a unique slot, and the private constructor reads the same indices. Adding a
        // view means choosing an unused index here and casting that index there.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.anchor, 2);
        sViewsWithIds.put(R.id.widgetTopBar, 3);
        sViewsWithIds.put(R.id.llContent, 4);
        sViewsWithIds.put(R.id.nestedScrollview, 5);
        sViewsWithIds.put(R.id.llFlipView, 6);
        sViewsWithIds.put(R.id.flipView, 7);
        sViewsWithIds.put(R.id.tvEquityTitle, 8);
        sViewsWithIds.put(R.id.ivEquity1, 9);
        sViewsWithIds.put(R.id.tvEquity1, 10);
        sViewsWithIds.put(R.id.ivEquity2, 11);
        sViewsWithIds.put(R.id.tvEquity2, 12);
        sViewsWithIds.put(R.id.ivEquity3, 13);
        sViewsWithIds.put(R.id.tvEquity3, 14);
        sViewsWithIds.put(R.id.tvPackageTitle, 15);
        sViewsWithIds.put(R.id.rvPackage, 16);
        sViewsWithIds.put(R.id.llAgreement, 17);
        sViewsWithIds.put(R.id.cbAgree, 18);
        sViewsWithIds.put(R.id.tvAgreement, 19);
        sViewsWithIds.put(R.id.fissionLayout, 20);
        sViewsWithIds.put(R.id.llCoupon, 21);
        sViewsWithIds.put(R.id.tvCouponTime, 22);
        sViewsWithIds.put(R.id.shade, 23);
        sViewsWithIds.put(R.id.clBottom, 24);
        sViewsWithIds.put(R.id.llCash, 25);
        sViewsWithIds.put(R.id.tvPrice, 26);
        sViewsWithIds.put(R.id.tvCoinNumber, 27);
        sViewsWithIds.put(R.id.tvPreferential, 28);
        sViewsWithIds.put(R.id.bntDetailed, 29);
        sViewsWithIds.put(R.id.ivDetailedArrow, 30);
        sViewsWithIds.put(R.id.btnPay, 31);
    }
    /**
     * The root ConstraintLayout from slot 0. It is kept only so its tag can be cleared.
     */
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    /**
     * mapBindings fills a 32-element array in one pass over root, and the private constructor then
     * unpacks it.
     */
    public ImActivityGptMemberBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 32, sIncludes, sViewsWithIds));
    }
    /**
     * Passes 1 as the local field count, which gives the nested binding observable slot 0. Each
     * cast must match the type in the layout, or construction throws ClassCastException.
     */
    private ImActivityGptMemberBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (android.view.View) bindings[2]
            , (com.ruffian.library.widget.RLinearLayout) bindings[29]
            , (com.ruffian.library.widget.RTextView) bindings[31]
            , (android.widget.ImageView) bindings[18]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[24]
            , (com.bralatec.lib_common.widget.FissionLayout) bindings[20]
            , (com.bralatec.lib_common.widget.FlipView) bindings[7]
            , (android.widget.ImageView) bindings[30]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.ImageView) bindings[13]
            , (com.hyphenate.easeim.databinding.ImLayoutGptOrderDetailedBinding) bindings[1]
            , (android.widget.LinearLayout) bindings[17]
            , (android.widget.LinearLayout) bindings[25]
            , (com.ruffian.library.widget.RLinearLayout) bindings[4]
            , (android.widget.LinearLayout) bindings[21]
            , (com.ruffian.library.widget.RLinearLayout) bindings[6]
            , (androidx.core.widget.NestedScrollView) bindings[5]
            , (androidx.recyclerview.widget.RecyclerView) bindings[16]
            , (android.view.View) bindings[23]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[27]
            , (com.bralatec.lib_common.widget.CountDownTextView) bindings[22]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[28]
            , (android.widget.TextView) bindings[26]
            , (com.bralatec.lib_common.widget.WidgetTopBar) bindings[3]
            );
        // Registers the nested binding so that its changes reach onFieldChange as local field 0.
        setContainedBinding(this.layoutOrderDetailed);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the root tag left by mapping. setRootTag then stores this binding on the root so
        // that a later bind of the same view can find it.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Marks everything dirty so that the first rebind also runs the nested binding.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets flag 1 (0x2L), the full-refresh flag. It replaces any earlier flags rather
                // than adding to them.
                mDirtyFlags = 0x2L;
        }
        // The nested binding keeps its flags in its own instance, so it needs its own
        // invalidation.
        layoutOrderDetailed.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Work is pending if any flag is set here or if the nested binding has pending work of
            // its own.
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
        // The layout declares no variables, so every id is reported as accepted and nothing is
        // stored.
        return true;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwarded so that observables in the included layout follow the same lifecycle owner.
        layoutOrderDetailed.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0, the nested binding, is observed. Any other id reports no change.
        switch (localFieldId) {
            case 0 :
                return onChangeLayoutOrderDetailed((com.hyphenate.easeim.databinding.ImLayoutGptOrderDetailedBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeLayoutOrderDetailed(com.hyphenate.easeim.databinding.ImLayoutGptOrderDetailedBinding LayoutOrderDetailed, int fieldId) {
        // Only a whole-binding change (BR._all) sets flag 0x1L and returns true to ask for a
        // rebind. Changes to a single property are ignored.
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
            // Flags are cleared under the lock before any work starts. A change arriving during
            // execution therefore sets a flag again and leads to another pass.
            mDirtyFlags = 0;
        }
        // Runs the nested binding's pending work, since this binding has no expressions of its
        // own.
        executeBindingsOn(layoutOrderDetailed);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): layoutOrderDetailed
        flag 1 (0x2L): null
    flag mapping end*/
}
