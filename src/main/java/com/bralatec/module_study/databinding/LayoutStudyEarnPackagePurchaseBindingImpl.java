/*
 * Concrete binding for the package purchase layout: it finds each view by id once, hands the views
 * to the typed fields of its parent class, and keeps one dirty flag that drives rebinding.
 * sViewsWithIds gives every view id a slot number. mapBindings walks the root view and fills an
 * array of 23 slots, the root in slot 0 plus 22 ids. The private constructor casts each slot into
 * the parent constructor. No variables or observable fields are bound, so a rebind only clears the
 * flag.
 */
package com.bralatec.module_study.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bralatec.module_study.R;

public class LayoutStudyEarnPackagePurchaseBindingImpl extends LayoutStudyEarnPackagePurchaseBinding {

    /**
     * Null, so mapBindings looks for no included layouts with bindings of their own.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slot numbers here must match the bindings[] indexes read in the private constructor. For
        // example, R.id.btn_action_buy_package maps to 22, and bindings[22] becomes the first
        // argument, btnActionBuyPackage.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.tv_challenge_package_title_en, 1);
        sViewsWithIds.put(R.id.tv_challenge_package_title_cn, 2);
        sViewsWithIds.put(R.id.iv_challenge_package_action_close, 3);
        sViewsWithIds.put(R.id.layout_content_container, 4);
        sViewsWithIds.put(R.id.tv_challenge_tips, 5);
        sViewsWithIds.put(R.id.layout_package_header, 6);
        sViewsWithIds.put(R.id.tv_challenge_package_image, 7);
        sViewsWithIds.put(R.id.tv_challenge_package_name, 8);
        sViewsWithIds.put(R.id.tv_challenge_package_statics, 9);
        sViewsWithIds.put(R.id.tv_challenge_package_price, 10);
        sViewsWithIds.put(R.id.tv_challenge_package_original_price, 11);
        sViewsWithIds.put(R.id.tv_challenge_rule_exclude, 12);
        sViewsWithIds.put(R.id.rv_challenge_package_equity, 13);
        sViewsWithIds.put(R.id.cb_action_check_terms, 14);
        sViewsWithIds.put(R.id.tb_action_check_terms_hint, 15);
        sViewsWithIds.put(R.id.tv_user_service_terms, 16);
        sViewsWithIds.put(R.id.tv_earn_challenge_terms, 17);
        sViewsWithIds.put(R.id.tv_challenge_package_original_price_bottom, 18);
        sViewsWithIds.put(R.id.tv_challenge_package_price_prefix_bottom, 19);
        sViewsWithIds.put(R.id.tv_challenge_package_price_bottom, 20);
        sViewsWithIds.put(R.id.tv_challenge_package_coin_bottom, 21);
        sViewsWithIds.put(R.id.btn_action_buy_package, 22);
    }
    // views
    @NonNull
    private final com.ruffian.library.widget.RLinearLayout mboundView0;

    public LayoutStudyEarnPackagePurchaseBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 23 is the array size: slot 0 for the root view and slots 1 to 22 for the ids above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 23, sIncludes, sViewsWithIds));
    }
    private LayoutStudyEarnPackagePurchaseBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast must match the actual widget class in the layout, or construction fails with
        // ClassCastException; 0 means no observable local fields are tracked.
        super(bindingComponent, root, 0
            , (com.ruffian.library.widget.RTextView) bindings[22]
            , (android.widget.CheckBox) bindings[14]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.LinearLayout) bindings[4]
            , (com.ruffian.library.widget.RConstraintLayout) bindings[6]
            , (androidx.recyclerview.widget.RecyclerView) bindings[13]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[21]
            , (com.ruffian.library.widget.RImageView) bindings[7]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[1]
            , (com.ruffian.library.widget.RTextView) bindings[12]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[16]
            );
        // Slot 0 holds the root, an RLinearLayout. Its tag is cleared, then the root is tagged
        // with this binding so later lookups on that view find it.
        this.mboundView0 = (com.ruffian.library.widget.RLinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Marks everything dirty and schedules the first executeBindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Flag access locks on the binding because hasPendingBindings and executeBindings read and
        // reset the same flag.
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
        // Stores nothing and reports true for every variableId and value.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With a local field count of 0 no observable is registered, so no change is ever handled.
        return false;
    }

    @Override
    protected void executeBindings() {
        // There are no expressions to apply, so a rebind only resets the flag, after which
        // hasPendingBindings returns false.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
