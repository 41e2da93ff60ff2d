/*
 * Builds SearchBarFragmentBinding from an inflated search_bar_fragment by collecting six views
 * with mapBindings and handing them to the parent constructor. The layout binds no data. As a
 * result, setVariable and onFieldChange give fixed answers, and executeBindings only clears the
 * dirty flag.
 */
package com.bralatec.module_search.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.ruffian.library.widget.REditText;
import com.bralatec.module_search.R;

public class SearchBarFragmentBindingImpl extends SearchBarFragmentBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Five ids take slots 1 to 5 and the root takes slot 0, hence the six-slot array below.
        sViewsWithIds.put(R.id.etSearch, 1);
        sViewsWithIds.put(R.id.search_edit_delete, 2);
        sViewsWithIds.put(R.id.search_cancel_layout, 3);
        sViewsWithIds.put(R.id.search_cancel_en, 4);
        sViewsWithIds.put(R.id.search_cancel, 5);
    }

    public SearchBarFragmentBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private SearchBarFragmentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are reordered into parameter order: slot 0, the RelativeLayout root, goes last as
        // searchTopbar, and etSearch comes from slot 1.
        super(bindingComponent, root, 0
            , (REditText) bindings[1]
            , (TextView) bindings[5]
            , (TextView) bindings[4]
            , (LinearLayout) bindings[3]
            , (ImageView) bindings[2]
            , (RelativeLayout) bindings[0]
            );
        // Clears the root's tag left for mapBindings before setRootTag attaches this binding to
        // the root.
        this.searchTopbar.setTag(null);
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
        // Returns true for any id and stores nothing, since this binding holds no variables.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No field is observed, because 0 was passed as the local field count, so no change
        // triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Zero means no pending work and turns hasPendingBindings false; there are no
            // expressions to evaluate.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
