/*
 * Builds the concrete shop-package binding. One pass over the view tree finds the 23 tagged child
 * views plus the root, and the constructor hands them to the abstract parent. sViewsWithIds maps
 * each view id to a slot in the bindings array, and the parent's fields are filled from those
 * slots. With no variables or observed fields, the dirty flags only track a pending rebind:
 * invalidateAll sets a single bit, hasPendingBindings reports it, and executeBindings clears it
 * without touching any view.
 */
package com.bralatec.module_study.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.bralatec.module_study.R;

public class StudyActivityShopPackageBindingImpl extends StudyActivityShopPackageBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * The key is the view id and the value is the slot mapBindings fills. For example, R.id.btnBuy
     * goes to slot 23, which the constructor casts and passes as btnBuy. Slot 0 is kept for the
     * root.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.widgetTopBar, 1);
        sViewsWithIds.put(R.id.clContent, 2);
        sViewsWithIds.put(R.id.llFlip, 3);
        sViewsWithIds.put(R.id.flipView, 4);
        sViewsWithIds.put(R.id.clInfo, 5);
        sViewsWithIds.put(R.id.ivAvatar, 6);
        sViewsWithIds.put(R.id.tvShopName, 7);
        sViewsWithIds.put(R.id.ivImage, 8);
        sViewsWithIds.put(R.id.tvPackageName, 9);
        sViewsWithIds.put(R.id.tvNumber, 10);
        sViewsWithIds.put(R.id.tvPackagePrice, 11);
        sViewsWithIds.put(R.id.tvPackageOriginalPrice, 12);
        sViewsWithIds.put(R.id.tv_challenge_rule_exclude, 13);
        sViewsWithIds.put(R.id.rvInterests, 14);
        sViewsWithIds.put(R.id.cbAgree, 15);
        sViewsWithIds.put(R.id.tvServeAgreement, 16);
        sViewsWithIds.put(R.id.tvChallengeAgreement, 17);
        sViewsWithIds.put(R.id.clBottom, 18);
        sViewsWithIds.put(R.id.tvOriginalPrice, 19);
        sViewsWithIds.put(R.id.tvPriceTab, 20);
        sViewsWithIds.put(R.id.tvPrice, 21);
        sViewsWithIds.put(R.id.tvCoinNumber, 22);
        sViewsWithIds.put(R.id.btnBuy, 23);
    }
    // views
    private final LinearLayout mboundView0;

    public StudyActivityShopPackageBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The array size 24 is the highest slot, 23, plus one for the root at index 0. A view id
        // mapped above 23 would need a larger size.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 24, sIncludes, sViewsWithIds));
    }
    private StudyActivityShopPackageBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the parent constructor's order, not slot order. Each cast throws
        // ClassCastException if a view's type in the layout no longer matches.
        super(bindingComponent, root, 0
            , (com.ruffian.library.widget.RTextView) bindings[23]
            , (android.widget.ImageView) bindings[15]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[18]
            , (android.widget.LinearLayout) bindings[2]
            , (com.ruffian.library.widget.RConstraintLayout) bindings[5]
            , (com.bralatec.lib_common.widget.FlipView) bindings[4]
            , (com.bralatec.lib_common.widget.PendantAvatarWrapperLayoutExt) bindings[6]
            , (android.widget.ImageView) bindings[8]
            , (com.ruffian.library.widget.RLinearLayout) bindings[3]
            , (androidx.recyclerview.widget.RecyclerView) bindings[14]
            , (android.widget.TextView) bindings[17]
            , (com.ruffian.library.widget.RTextView) bindings[13]
            , (android.widget.TextView) bindings[22]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[7]
            , (com.bralatec.lib_common.widget.WidgetTopBar) bindings[1]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clearing the root's tag drops the marker mapBindings used to find it, before setRootTag
        // stores this binding on the root view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Starts with a rebind request, so hasPendingBindings returns true until the first
        // executeBindings.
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
        // There are no binding expressions, so this only clears the flags that hasPendingBindings
        // reads.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
