/*
 * Concrete binding for the English test layout. mapBindings fills a 12-slot array, with the root
 * at slot 0 and each view from sViewsWithIds at its listed slot, and the private constructor casts
 * the slots into the parent's fields. A dirty-flag word, guarded by this, records pending work:
 * invalidateAll sets it to 0x1 and requests a rebind, hasPendingBindings reports whether it is
 * nonzero, and executeBindings resets it. No variables or observed fields are read, so a binding
 * pass does nothing else.
 */
package com.bralatec.module_study.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.bralatec.module_study.R;

public class ActivityEnglishTestBindingImpl extends ActivityEnglishTestBinding {

    /**
     * No included layouts, so mapBindings builds no nested bindings.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Assigns each view id a slot; R.id.viewPager takes slot 11, the highest, so the array
        // passed to mapBindings needs 12 entries.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.iv_title_bar_nav_back, 1);
        sViewsWithIds.put(R.id.tv_title_bar_title, 2);
        sViewsWithIds.put(R.id.layout_count_down, 3);
        sViewsWithIds.put(R.id.tv_count_down_text, 4);
        sViewsWithIds.put(R.id.radius_card_view_home, 5);
        sViewsWithIds.put(R.id.layout_content_container, 6);
        sViewsWithIds.put(R.id.tv_action_exit, 7);
        sViewsWithIds.put(R.id.tv_test_progress, 8);
        sViewsWithIds.put(R.id.view_test_progress_under, 9);
        sViewsWithIds.put(R.id.view_test_progress, 10);
        sViewsWithIds.put(R.id.viewPager, 11);
    }
    // views
    @NonNull
    private final androidx.appcompat.widget.LinearLayoutCompat mboundView0;

    public ActivityEnglishTestBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    /**
     * Casts follow field order and pick slots from sViewsWithIds: viewTestProgress is slot 10 and
     * viewTestProgressUnder slot 9, both RView.
     */
    private ActivityEnglishTestBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[6]
            , (android.widget.LinearLayout) bindings[3]
            , (com.bralatec.lib_common.widget.RadiusCardView) bindings[5]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[2]
            , (com.bralatec.lib_common.widget.FixedViewPager) bindings[11]
            , (com.ruffian.library.widget.RView) bindings[10]
            , (com.ruffian.library.widget.RView) bindings[9]
            );
        // Slot 0 is the layout's root LinearLayoutCompat.
        this.mboundView0 = (androidx.appcompat.widget.LinearLayoutCompat) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Starts the binding with a pending rebind so the first pass is scheduled.
        invalidateAll();
    }

    /**
     * Sets the flag to 0x1 under the lock, then requestRebind schedules executeBindings to clear
     * it.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    /**
     * Returns true from the constructor's invalidateAll until executeBindings has reset the flag
     * to 0.
     */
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
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
            return variableSet;
    }

    /**
     * Returns false in every case, since no observable fields are registered with a local field
     * count of 0.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * With no expressions to evaluate, a pass only clears the dirty flag.
     */
    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
