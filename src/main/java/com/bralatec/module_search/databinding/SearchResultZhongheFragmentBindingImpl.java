/*
 * Concrete binding for the search_result_zhonghe_fragment layout that finds its eleven views once,
 * at construction, and has no variables or observed fields. A static id-to-slot table tells
 * mapBindings where to store each view it finds by id, and the private constructor casts those
 * slots into the parent class's fields. A dirty-flag word marks a pending rebind; invalidateAll
 * sets it and executeBindings clears it without changing any view.
 */
package com.bralatec.module_search.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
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

public class SearchResultZhongheFragmentBindingImpl extends SearchResultZhongheFragmentBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each view id to its slot in the bindings array. Slot 0 is left for the root, so the
        // ten ids take slots 1 to 10.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.loadSirViewParent, 1);
        sViewsWithIds.put(R.id.search_zonghe_guess_parent, 2);
        sViewsWithIds.put(R.id.search_about_empty_parent, 3);
        sViewsWithIds.put(R.id.search_common_empty_image, 4);
        sViewsWithIds.put(R.id.search_common_empty_tips, 5);
        sViewsWithIds.put(R.id.search_zhonghe_split, 6);
        sViewsWithIds.put(R.id.search_zhonghe_youmay_like, 7);
        sViewsWithIds.put(R.id.search_recommend_parent, 8);
        sViewsWithIds.put(R.id.recyclerViewGuess, 9);
        sViewsWithIds.put(R.id.recyclerView, 10);
    }

    private long mDirtyFlags = -1L;

    public SearchResultZhongheFragmentBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Eleven slots: the root plus the ten ids listed above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private SearchResultZhongheFragmentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the parent's parameter order, not slot order. For example,
        // R.id.recyclerView was put in slot 10, so bindings[10] is the second view argument and
        // becomes recyclerView. Slot 0, the root, becomes searchMomentRefreshLayout.
        super(bindingComponent, root, 0
            , (LinearLayout) bindings[1]
            , (RecyclerView) bindings[10]
            , (RecyclerView) bindings[9]
            , (ConstraintLayout) bindings[3]
            , (ImageView) bindings[4]
            , (TextView) bindings[5]
            , (SmartRefreshLayout) bindings[0]
            , (LinearLayout) bindings[8]
            , (View) bindings[6]
            , (TextView) bindings[7]
            , (CoordinatorLayout) bindings[2]
            );
        // Clears the layout-processing tag on the root, then setRootTag records this binding on
        // it.
        this.searchMomentRefreshLayout.setTag(null);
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
        return false;
    }

    @Override
    protected void executeBindings() {
        // Only clears the flag, because there are no variables to write into the views.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
