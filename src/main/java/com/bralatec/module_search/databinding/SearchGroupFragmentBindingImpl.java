/*
 * Concrete binding for search_group_fragment that finds its views once and has no variables or
 * expressions to evaluate. The public constructor has mapBindings walk the view tree and fill an
 * eight-slot array. Slot 0 holds the root, and slots 1 to 7 hold the views whose ids appear in
 * sViewsWithIds. The private constructor casts those slots into the parent's fields and then marks
 * the binding dirty. Because executeBindings only clears the dirty flag, a rebind never changes a
 * view.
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

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.bralatec.module_search.R;

public class SearchGroupFragmentBindingImpl extends SearchGroupFragmentBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Maps each view id to its slot in the bindings array. For example,
        // R.id.search_group_split goes to slot 5, which the private constructor casts to View and
        // passes as searchGroupSplit.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.search_group_guess_parent, 1);
        sViewsWithIds.put(R.id.search_group_empty, 2);
        sViewsWithIds.put(R.id.search_common_empty_image, 3);
        sViewsWithIds.put(R.id.search_common_empty_tips, 4);
        sViewsWithIds.put(R.id.search_group_split, 5);
        sViewsWithIds.put(R.id.recyclerView, 6);
        sViewsWithIds.put(R.id.search_group_recyclerview, 7);
    }

    public SearchGroupFragmentBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 8 is the slot count: the root plus the seven ids registered above. Adding an id to the
        // map also requires raising this count.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private SearchGroupFragmentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (RecyclerView) bindings[6]
            , (ImageView) bindings[3]
            , (TextView) bindings[4]
            , (ConstraintLayout) bindings[2]
            , (CoordinatorLayout) bindings[1]
            , (RecyclerView) bindings[7]
            , (SmartRefreshLayout) bindings[0]
            , (View) bindings[5]
            );
        // bindings[0] is the root refresh layout. Its tag is cleared before setRootTag records
        // this binding on the root view.
        this.searchGroupRefreshLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        // Schedules executeBindings to run later instead of running it immediately.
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
        // The binding holds no variables, so nothing is stored, and true is returned for any id.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No fields are observed, which matches the 0 passed to super, so no field change ever
        // triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Only clears the flags, which makes hasPendingBindings return false; there are no
            // expressions to evaluate.
            mDirtyFlags = 0;
        }
    }

    /**
     * Starts as all ones. The private constructor runs field initialisers before its own body, so
     * its call to invalidateAll then sets this to 1. Either value makes hasPendingBindings report
     * true until executeBindings runs.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
