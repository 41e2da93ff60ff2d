/*
 * Creates the binding for an inflated search_all_result_fragment. mapBindings walks the view tree
 * into an array, and the private constructor casts its slots into the parent's fields. The layout
 * has no variables or expressions, so binding work reduces to a dirty flag that is read and
 * written only under this object's lock.
 */
package com.bralatec.module_search.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.bralatec.lib_base.view.SlidingScaleTabLayout;
import com.bralatec.module_search.R;

public class SearchAllResultFragmentBindingImpl extends SearchAllResultFragmentBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slot numbers index the bindings array; slot 0 is the root, so three slots are requested.
        sViewsWithIds.put(R.id.search_tablayout, 1);
        sViewsWithIds.put(R.id.search_viewpager, 2);
    }

    public SearchAllResultFragmentBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private SearchAllResultFragmentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (LinearLayout) bindings[0]
            , (SlidingScaleTabLayout) bindings[1]
            , (ViewPager) bindings[2]
            );
        // Clears the tag mapBindings used to find the root, then setRootTag records this binding
        // on the root view.
        this.searchMainContentParent.setTag(null);
        setRootTag(root);
        // Runs after the field initializer has set all bits and replaces them with 1, so
        // hasPendingBindings reports true until the first executeBindings.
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
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
