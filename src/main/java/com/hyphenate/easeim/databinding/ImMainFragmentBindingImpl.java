/*
 * Concrete binding for im_main_fragment. The public constructor walks the inflated view tree once
 * through mapBindings. That call fills a nine-slot array: slot 0 holds the root, and each view
 * with an id goes to the slot that sViewsWithIds gives it. The views are then passed to the parent
 * constructor. The class keeps no variables and no observed fields, so executeBindings only clears
 * the dirty flag, while invalidateAll and hasPendingBindings read and write that flag under the
 * instance lock.
 */
package com.hyphenate.easeim.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.hyphenate.easeim.R;

@SuppressWarnings("unchecked")
public class ImMainFragmentBindingImpl extends ImMainFragmentBinding {

    /**
     * No included layouts, so mapBindings has no nested bindings to resolve.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps a view id to its slot in the bindings array. For example, R.id.tvSlogan maps to 2, so
     * bindings[2] becomes the tvSlogan field. These slots must match the indices the private
     * constructor reads.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.clTop, 1);
        sViewsWithIds.put(R.id.tvSlogan, 2);
        sViewsWithIds.put(R.id.ivSearch, 3);
        sViewsWithIds.put(R.id.ivMsg, 4);
        sViewsWithIds.put(R.id.tvMsgCount, 5);
        sViewsWithIds.put(R.id.fl_im_main_topbar_title, 6);
        sViewsWithIds.put(R.id.tb_im_main_top_tab, 7);
        sViewsWithIds.put(R.id.im_main_viewpager, 8);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ImMainFragmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The size 9 is slot 0 for the root plus slots 1 to 8 from sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private ImMainFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes zero observed fields. It casts each slot to its field type in the parent
        // constructor's parameter order, not in slot order.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (android.widget.FrameLayout) bindings[6]
            , (androidx.viewpager2.widget.ViewPager2) bindings[8]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[3]
            , (com.google.android.material.tabs.TabLayout) bindings[7]
            , (com.ruffian.library.widget.RTextView) bindings[5]
            , (android.widget.TextView) bindings[2]
            );
        // Slot 0 is always the root view found by mapBindings.
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the root's tag, which mapBindings read while matching the layout.
        this.mboundView0.setTag(null);
        // Stores this binding on the root view so it can later be found from the view.
        setRootTag(root);
        // Sets the dirty flag so that the first executeBindings is scheduled.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // The flag is written under the lock because requestRebind may cause executeBindings to
        // run on another pass that clears it.
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        // Schedules executeBindings rather than running it now.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Returns true until executeBindings sets the flag to zero. The field starts with all bits
        // set, so a new instance reports pending work.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // The variableId is never checked and the value is ignored, so true is returned for every
        // id.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With zero observed fields there is no change to react to, so this returns false.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // The layout has no expressions to evaluate, so clearing the flag under the lock is
            // the whole rebind.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
