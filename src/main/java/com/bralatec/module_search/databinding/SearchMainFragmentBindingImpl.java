/*
 * Builds the search main fragment binding from an inflated tree. mapBindings fills a 22-slot array
 * once, and the private constructor passes twenty-one slots to the parent. Slot 0, the root, is
 * kept in a field of its own. Slots 2 to 21 are found by view id through the table below; slot 1,
 * searchContent, has no entry and is located by the binding tag on it. After construction the only
 * state is the dirty flag, which invalidateAll, hasPendingBindings and executeBindings share under
 * the instance lock.
 */
package com.bralatec.module_search.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.bralatec.module_search.R;

public class SearchMainFragmentBindingImpl extends SearchMainFragmentBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Keys are view ids and values are slots, numbered from 2 with slot 1 absent; for example
     * R.id.recyclerView goes to 21, the last slot, and is cast to RecyclerView.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.search_recommend_guess_empty, 2);
        sViewsWithIds.put(R.id.search_main_content_parent, 3);
        sViewsWithIds.put(R.id.snr_top_view, 4);
        sViewsWithIds.put(R.id.search_history, 5);
        sViewsWithIds.put(R.id.search_textview2, 6);
        sViewsWithIds.put(R.id.delete_search_history, 7);
        sViewsWithIds.put(R.id.search_history_recyview, 8);
        sViewsWithIds.put(R.id.remen_lineaflayout, 9);
        sViewsWithIds.put(R.id.remen_more, 10);
        sViewsWithIds.put(R.id.scrollView, 11);
        sViewsWithIds.put(R.id.juji_item, 12);
        sViewsWithIds.put(R.id.juji_title_image, 13);
        sViewsWithIds.put(R.id.search_remen_jujismall_recycler_view, 14);
        sViewsWithIds.put(R.id.vlog_item, 15);
        sViewsWithIds.put(R.id.vlog_title_image, 16);
        sViewsWithIds.put(R.id.search_remen_vlog_small_recycler_view, 17);
        sViewsWithIds.put(R.id.huati_item, 18);
        sViewsWithIds.put(R.id.huati_title_image, 19);
        sViewsWithIds.put(R.id.huati_recyclerView, 20);
        sViewsWithIds.put(R.id.recyclerView, 21);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public SearchMainFragmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 22 is the highest slot, 21, plus one.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 22, sIncludes, sViewsWithIds));
    }
    private SearchMainFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the parent's parameter order, not slot order: slot 7 comes first as
        // deleteSearchHistory, and slot 1 lands eleventh as searchContent.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[7]
            , (android.widget.LinearLayout) bindings[18]
            , (androidx.recyclerview.widget.RecyclerView) bindings[20]
            , (android.widget.ImageView) bindings[19]
            , (android.widget.LinearLayout) bindings[12]
            , (android.widget.ImageView) bindings[13]
            , (androidx.recyclerview.widget.RecyclerView) bindings[21]
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.TextView) bindings[10]
            , (android.widget.HorizontalScrollView) bindings[11]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.LinearLayout) bindings[5]
            , (androidx.recyclerview.widget.RecyclerView) bindings[8]
            , (android.widget.LinearLayout) bindings[3]
            , (android.view.View) bindings[2]
            , (androidx.recyclerview.widget.RecyclerView) bindings[14]
            , (androidx.recyclerview.widget.RecyclerView) bindings[17]
            , (android.widget.TextView) bindings[6]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.LinearLayout) bindings[15]
            , (android.widget.ImageView) bindings[16]
            );
        // The root is not among the parent's fields, so it is held here, which lets its marker tag
        // be cleared.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // searchContent was found through its tag rather than an id entry; clearing the tag leaves
        // the view untagged once it is mapped.
        this.searchContent.setTag(null);
        setRootTag(root);
        // Marks all bindings dirty and schedules the first pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        // Queues executeBindings instead of running it during this call.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Non-zero from construction until a pass runs, because the field starts as all ones
            // and invalidateAll sets it to 1.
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
        // Always false: with zero local fields, no observable change can request a rebind.
        return false;
    }


    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Only resets the flag; no view properties are set, so repeated passes leave the views
            // unchanged.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
