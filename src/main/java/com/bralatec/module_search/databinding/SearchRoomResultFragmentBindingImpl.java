/*
 * Concrete binding for search_room_result_fragment. It finds the thirteen views in one walk of the
 * tree, hands them to the parent's fields, and uses one dirty-flag word for the rebind cycle.
 * Because it has no variables or observed fields, a rebind changes no views. invalidateAll sets
 * the flag and schedules a pass, executeBindings clears it, and hasPendingBindings reports whether
 * a pass is still pending.
 */
package com.bralatec.module_search.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bralatec.module_search.R;

public class SearchRoomResultFragmentBindingImpl extends SearchRoomResultFragmentBinding {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Assigns the twelve non-root view ids to slots 1 through 12, for example R.id.recyclerView to
     * slot 11. Slot 0 stays free for the root.
     */
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.search_film_guess_parent, 1);
        sViewsWithIds.put(R.id.searchFilmEmpty, 2);
        sViewsWithIds.put(R.id.search_common_empty_image, 3);
        sViewsWithIds.put(R.id.search_common_empty_tips, 4);
        sViewsWithIds.put(R.id.chatmate_snippet_split, 5);
        sViewsWithIds.put(R.id.search_zhonghe_youmay_like, 6);
        sViewsWithIds.put(R.id.search_film_guess_empty, 7);
        sViewsWithIds.put(R.id.common_empty_image, 8);
        sViewsWithIds.put(R.id.common_empty_tips, 9);
        sViewsWithIds.put(R.id.common_film_empty_retry, 10);
        sViewsWithIds.put(R.id.recyclerView, 11);
        sViewsWithIds.put(R.id.search_film_result_recyclerview, 12);
    }

    public SearchRoomResultFragmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Thirteen slots: the root plus the twelve mapped ids. They are filled by one walk of the
        // tree under root before the private constructor runs.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private SearchRoomResultFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Casts run in the parent's field order, so slot numbers jump around. chatmateSnippetSplit
        // comes from slot 5, and searchFilmRefreshLayout takes slot 0, the root
        // SmartRefreshLayout.
        super(bindingComponent, root, 0
            , (android.view.View) bindings[5]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.TextView) bindings[9]
            , (com.ruffian.library.widget.RTextView) bindings[10]
            , (androidx.recyclerview.widget.RecyclerView) bindings[11]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (com.google.android.material.appbar.AppBarLayout) bindings[2]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[7]
            , (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[1]
            , (com.scwang.smart.refresh.layout.SmartRefreshLayout) bindings[0]
            , (androidx.recyclerview.widget.RecyclerView) bindings[12]
            , (android.widget.TextView) bindings[6]
            );
        // The root is reached through its public field here rather than a private one. Its tag is
        // cleared before setRootTag attaches this binding to the root view.
        this.searchFilmRefreshLayout.setTag(null);
        setRootTag(root);
        // Marks the binding dirty only after every field is assigned, so the scheduled pass never
        // sees a partly built object.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites the all-ones starting value with a single bit, which is all this
                // binding tracks.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // The lock matches the writers in invalidateAll and executeBindings, so the flag is never
        // read mid-update.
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
