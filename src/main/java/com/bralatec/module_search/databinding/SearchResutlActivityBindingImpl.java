/*
 * Concrete binding for search_resutl_activity. It locates the layout's views in one tree walk,
 * hands them to the parent's final fields, and keeps a single dirty-flag word for the rebind
 * cycle. This binding holds no variables and observes no fields, so a rebind does no view work.
 * The constructor marks the binding dirty and schedules a pass, executeBindings resets the flag to
 * zero, and hasPendingBindings reports whether that reset has happened yet.
 */
package com.bralatec.module_search.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bralatec.module_search.R;

public class SearchResutlActivityBindingImpl extends SearchResutlActivityBinding {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each view id to its slot in the array that mapBindings fills. Slot 0 is kept for the
     * root, so the ids take slots 1 through 11; for example, R.id.etSearch lands in slot 2.
     */
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.search_topbar, 1);
        sViewsWithIds.put(R.id.etSearch, 2);
        sViewsWithIds.put(R.id.search_edit_delete, 3);
        sViewsWithIds.put(R.id.search_cancel_layout, 4);
        sViewsWithIds.put(R.id.search_cancel_en, 5);
        sViewsWithIds.put(R.id.search_cancel, 6);
        sViewsWithIds.put(R.id.search_main_content_parent, 7);
        sViewsWithIds.put(R.id.search_tablayout, 8);
        sViewsWithIds.put(R.id.search_viewpager, 9);
        sViewsWithIds.put(R.id.search_keyword_parent, 10);
        sViewsWithIds.put(R.id.search_main_keyword_recycler, 11);
    }
    // views
    private final android.widget.LinearLayout mboundView0;

    public SearchResutlActivityBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Asks for 12 slots, one for the root plus the 11 ids above. The tree under root is walked
        // once to fill them before the private constructor runs.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private SearchResutlActivityBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the parent constructor's parameter order, not slot order, so each cast
        // names its slot: searchCancel is slot 6 while searchCancelEn is slot 5. The leading 0
        // means no observable fields are tracked.
        super(bindingComponent, root, 0
            , (com.ruffian.library.widget.REditText) bindings[2]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[5]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.LinearLayout) bindings[10]
            , (android.widget.LinearLayout) bindings[7]
            , (androidx.recyclerview.widget.RecyclerView) bindings[11]
            , (com.bralatec.lib_base.view.SlidingScaleTabLayout) bindings[8]
            , (android.widget.RelativeLayout) bindings[1]
            , (com.bralatec.lib_common.widget.FixedViewPager) bindings[9]
            );
        // Slot 0 is the root LinearLayout, which has no public field. Its tag is cleared, then
        // setRootTag ties this binding to the root view so later lookups on that view return it.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Runs after the fields are set, so the first scheduled pass sees a fully built binding.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // One bit is enough because nothing else is tracked. This also replaces the
                // all-ones start value the field is declared with.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Reads the flag under the same lock the writers use, so a pass scheduled by requestRebind
        // and a caller on another thread see a consistent value.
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
