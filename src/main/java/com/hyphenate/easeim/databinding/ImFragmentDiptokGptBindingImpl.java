/*
 * Builds the diptok gpt binding, rooted at a NestedScrollView. One mapBindings pass over the
 * inflated tree fills a fifteen-slot array, and each entry is cast and passed to the parent's
 * final fields. After the root tag is set, invalidateAll marks the binding dirty and requests a
 * rebind. executeBindings later only clears mDirtyFlags, because the layout binds no variables and
 * observes no fields. So hasPendingBindings reports true only between those two calls.
 */
package com.hyphenate.easeim.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.hyphenate.easeim.R;

public class ImFragmentDiptokGptBindingImpl extends ImFragmentDiptokGptBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The fourteen ids take slots 1 to 14 and slot 0 holds the root, so mapBindings is asked
        // for 15. A new id added here needs that count raised and a matching cast in the
        // constructor.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.tvGptTitle, 1);
        sViewsWithIds.put(R.id.tvGptSubTitle, 2);
        sViewsWithIds.put(R.id.llCoupon, 3);
        sViewsWithIds.put(R.id.tvCouponTime, 4);
        sViewsWithIds.put(R.id.btnOpen, 5);
        sViewsWithIds.put(R.id.llFlipView, 6);
        sViewsWithIds.put(R.id.gptFlipView, 7);
        sViewsWithIds.put(R.id.tvEquityTitle, 8);
        sViewsWithIds.put(R.id.ivEquity1, 9);
        sViewsWithIds.put(R.id.tvEquity1, 10);
        sViewsWithIds.put(R.id.ivEquity2, 11);
        sViewsWithIds.put(R.id.tvEquity2, 12);
        sViewsWithIds.put(R.id.ivEquity3, 13);
        sViewsWithIds.put(R.id.tvEquity3, 14);
    }
    // views
    @NonNull
    private final androidx.core.widget.NestedScrollView mboundView0;

    public ImFragmentDiptokGptBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    private ImFragmentDiptokGptBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the parent's alphabetical order while slots follow the table above:
        // btnOpen comes from bindings[5], and tvGptTitle from bindings[1].
        super(bindingComponent, root, 0
            , (com.bralatec.lib_common.widget.ScaleButton) bindings[5]
            , (com.bralatec.lib_common.widget.FlipView) bindings[7]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.ImageView) bindings[13]
            , (com.ruffian.library.widget.RLinearLayout) bindings[3]
            , (com.ruffian.library.widget.RLinearLayout) bindings[6]
            , (com.bralatec.lib_common.widget.CountDownTextView) bindings[4]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[1]
            );
        this.mboundView0 = (androidx.core.widget.NestedScrollView) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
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
        // Returns false because no observable fields are registered (the parent received a count
        // of 0), so nothing here triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
