/*
 * Builds SearchFilmResultFragmentBinding from an inflated search_film_result_fragment. mapBindings
 * fills a thirteen-slot array with the root and twelve id-tagged views, and the private
 * constructor casts each slot into the parent's matching field. The layout binds no data, so the
 * remaining methods only manage a dirty flag. That flag is set on construction, cleared by
 * executeBindings, and read and written under this object's lock.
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

import com.google.android.material.appbar.AppBarLayout;
import com.ruffian.library.widget.RTextView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.bralatec.module_search.R;

public class SearchFilmResultFragmentBindingImpl extends SearchFilmResultFragmentBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Ids take slots 1 to 12 and slot 0 is the root, giving the count 13 passed to
        // mapBindings.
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

    public SearchFilmResultFragmentBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private SearchFilmResultFragmentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the parent's field order, so slot numbers jump around: slot 5 becomes
        // chatmateSnippetSplit, and slot 0 goes eleventh as searchFilmRefreshLayout.
        super(bindingComponent, root, 0
            , (View) bindings[5]
            , (ImageView) bindings[8]
            , (TextView) bindings[9]
            , (RTextView) bindings[10]
            , (RecyclerView) bindings[11]
            , (ImageView) bindings[3]
            , (TextView) bindings[4]
            , (AppBarLayout) bindings[2]
            , (ConstraintLayout) bindings[7]
            , (CoordinatorLayout) bindings[1]
            , (SmartRefreshLayout) bindings[0]
            , (RecyclerView) bindings[12]
            , (TextView) bindings[6]
            );
        // Clears the root's tag left for mapBindings, then setRootTag links this binding to the
        // root.
        this.searchFilmRefreshLayout.setTag(null);
        setRootTag(root);
        // The field initializer has set every bit by now; this replaces them with 1 and asks for a
        // rebind.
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
                // Nonzero means a bind is pending, for example 1 right after construction; the
                // flag is 0 only after executeBindings.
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
        // Nothing is observed with 0 local fields, so no change schedules a rebind.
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
