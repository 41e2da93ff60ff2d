/*
 * Wires the views of search_user_fragment into SearchUserFragmentBinding by mapping ids to array
 * slots. The layout's root, a SmartRefreshLayout, sits in slot 0 and becomes the
 * searchUserRefreshLayout field. Since the layout has no variables, the dirty-flag cycle of
 * invalidateAll, hasPendingBindings and executeBindings only sets and clears a single bit.
 */
package com.bralatec.module_search.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bralatec.module_search.R;

public class SearchUserFragmentBindingImpl extends SearchUserFragmentBinding  {

    /**
     * Null because no other binding layouts are included.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Slot 0 is kept for the root view, so the seven ids here fill slots 1 through 7.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.search_user_guess_parent, 1);
        sViewsWithIds.put(R.id.search_snippet_empty, 2);
        sViewsWithIds.put(R.id.search_common_empty_image, 3);
        sViewsWithIds.put(R.id.search_common_empty_tips, 4);
        sViewsWithIds.put(R.id.chatmate_search_user_split, 5);
        sViewsWithIds.put(R.id.recyclerView, 6);
        sViewsWithIds.put(R.id.search_user_about_recyclerview, 7);
    }

    public SearchUserFragmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Asks for 8 slots, the root plus seven ids; for example, R.id.recyclerView maps to 6, so
        // bindings[6] becomes the recyclerView field.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private SearchUserFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // bindings[0] is the root, and it is passed as searchUserRefreshLayout rather than kept in
        // a separate field.
        super(bindingComponent, root, 0
            , (android.view.View) bindings[5]
            , (androidx.recyclerview.widget.RecyclerView) bindings[6]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
            , (androidx.recyclerview.widget.RecyclerView) bindings[7]
            , (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[1]
            , (com.scwang.smart.refresh.layout.SmartRefreshLayout) bindings[0]
            );
        // The tag is cleared on the root through its field, and setRootTag then records this
        // binding on the root.
        this.searchUserRefreshLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // A single bit is enough with no variables; it replaces the all-ones starting
                // value, so hasPendingBindings stays true until the first executeBindings.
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
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
