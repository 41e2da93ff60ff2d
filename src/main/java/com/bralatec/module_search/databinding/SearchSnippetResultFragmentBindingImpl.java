/*
 * Concrete binding for search_snippet_result_fragment. It collects the layout's eleven views in
 * one tree walk, passes them to the parent's fields, and keeps one dirty-flag word for the rebind
 * cycle. With no variables or observed fields, a pass only clears that flag. The constructor sets
 * it and schedules a pass, executeBindings zeroes it, and hasPendingBindings reports whether it is
 * still set.
 */
package com.bralatec.module_search.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bralatec.module_search.R;

public class SearchSnippetResultFragmentBindingImpl extends SearchSnippetResultFragmentBinding {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Ten non-root ids map to slots 1 through 10; for example, R.id.searchSnipeetGuessParent goes
     * to slot 8. Slot 0 holds the root.
     */
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.search_snipeet_content_parent, 1);
        sViewsWithIds.put(R.id.searchMomentEmpty, 2);
        sViewsWithIds.put(R.id.search_about_empty_parent, 3);
        sViewsWithIds.put(R.id.search_common_empty_image, 4);
        sViewsWithIds.put(R.id.search_common_empty_tips, 5);
        sViewsWithIds.put(R.id.chatmate_snippet_split, 6);
        sViewsWithIds.put(R.id.search_zhonghe_youmay_like, 7);
        sViewsWithIds.put(R.id.searchSnipeetGuessParent, 8);
        sViewsWithIds.put(R.id.recyclerView, 9);
        sViewsWithIds.put(R.id.search_snipeet_result_recyclerview, 10);
    }

    public SearchSnippetResultFragmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Eleven slots cover the root and the ten ids, all filled by a single walk under root.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private SearchSnippetResultFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Casts follow the parent's field order: chatmateSnippetSplit reads slot 6 first, and
        // searchSnippetRefreshLayout reads slot 0, the root SmartRefreshLayout.
        super(bindingComponent, root, 0
            , (android.view.View) bindings[6]
            , (androidx.recyclerview.widget.RecyclerView) bindings[9]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (com.google.android.material.appbar.AppBarLayout) bindings[2]
            , (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[1]
            , (android.widget.LinearLayout) bindings[8]
            , (androidx.recyclerview.widget.RecyclerView) bindings[10]
            , (com.scwang.smart.refresh.layout.SmartRefreshLayout) bindings[0]
            , (android.widget.TextView) bindings[7]
            );
        // Clears the root's tag and then lets setRootTag attach this binding to it, so a later
        // lookup on the root view returns this binding.
        this.searchSnippetRefreshLayout.setTag(null);
        setRootTag(root);
        // Comes last so the first pass runs on a binding whose fields are all set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // One bit replaces the all-ones initial value, since nothing else needs tracking.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Synchronised with the writers so the flag is read atomically.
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
