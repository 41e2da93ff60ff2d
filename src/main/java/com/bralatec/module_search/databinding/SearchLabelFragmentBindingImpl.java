/*
 * Concrete binding for search_label_fragment that finds its thirteen views once and evaluates no
 * expressions. mapBindings walks the tree under root and fills a thirteen-slot array. Slot 0 holds
 * the root, and slots 1 to 12 hold the views whose ids are registered in sViewsWithIds. The
 * private constructor casts each slot into the parent's fields and marks the binding dirty.
 * executeBindings only clears that flag, so rebinding leaves every view as it is.
 */
package com.bralatec.module_search.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.ruffian.library.widget.RTextView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.bralatec.module_search.R;

public class SearchLabelFragmentBindingImpl extends SearchLabelFragmentBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Maps view ids to bindings slots. For example, R.id.common_empty_retry_guess goes to slot
        // 11, which the private constructor casts to RTextView and passes as
        // commonEmptyRetryGuess.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.search_label_guess_parent, 1);
        sViewsWithIds.put(R.id.search_label_empty, 2);
        sViewsWithIds.put(R.id.search_label_common_empty_image, 3);
        sViewsWithIds.put(R.id.search_label_common_empty_tips, 4);
        sViewsWithIds.put(R.id.search_label_split, 5);
        sViewsWithIds.put(R.id.search_zhonghe_youmay_like, 6);
        sViewsWithIds.put(R.id.recyclerView, 7);
        sViewsWithIds.put(R.id.search_label_guess_empty, 8);
        sViewsWithIds.put(R.id.common_empty_image_guess, 9);
        sViewsWithIds.put(R.id.common_empty_tips_guess, 10);
        sViewsWithIds.put(R.id.common_empty_retry_guess, 11);
        sViewsWithIds.put(R.id.labelRecyclerView, 12);
    }

    public SearchLabelFragmentBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 13 slots are the root plus the twelve registered ids; this count must grow with the map.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private SearchLabelFragmentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (ImageView) bindings[9]
            , (RTextView) bindings[11]
            , (TextView) bindings[10]
            , (RecyclerView) bindings[12]
            , (RecyclerView) bindings[7]
            , (ImageView) bindings[3]
            , (TextView) bindings[4]
            , (ConstraintLayout) bindings[2]
            , (ConstraintLayout) bindings[8]
            , (CoordinatorLayout) bindings[1]
            , (SmartRefreshLayout) bindings[0]
            , (View) bindings[5]
            , (TextView) bindings[6]
            );
        // bindings[0] is the root refresh layout. Its tag is cleared before setRootTag attaches
        // this binding to the root view.
        this.searchLabelRefreshLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        // Schedules executeBindings instead of running it at once.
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
        // No variables exist on this binding, so nothing is stored, and any id yields true.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, matching the 0 local fields given to super, so field changes never
        // request a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing the flags is the whole rebind; afterwards hasPendingBindings returns false.
            mDirtyFlags = 0;
        }
    }

    /**
     * Starts as all ones, but the private constructor initialises this field before its body calls
     * invalidateAll, which sets it to 1. Both values keep hasPendingBindings true until
     * executeBindings runs.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
