/*
 * Builds the SearchRemenHuatiItemBinding for a search_remen_huati_item view by walking the view
 * tree once into a seven-slot array and passing the slots to the base constructor. It observes no
 * fields and updates no views on rebind, so its cycle tracks a single dirty flag. invalidateAll
 * sets the flag and requests a rebind, executeBindings clears it, and hasPendingBindings reports
 * whether it is still set.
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

import com.ruffian.library.widget.RImageView;
import com.bralatec.module_search.R;

public class SearchRemenHuatiItemBindingImpl extends SearchRemenHuatiItemBinding {

    /**
     * With no included layouts, mapBindings has no nested bindings to create.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each child view id to its slot. Slot 0 is left for the root, so the ids start at 1
        // and mapBindings is asked for 7 slots: the root plus six ids.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.label_num_image, 1);
        sViewsWithIds.put(R.id.index_num_tv, 2);
        sViewsWithIds.put(R.id.index_img, 3);
        sViewsWithIds.put(R.id.pic, 4);
        sViewsWithIds.put(R.id.content, 5);
        sViewsWithIds.put(R.id.tv_tip, 6);
    }

    public SearchRemenHuatiItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills slot 0 with the root and slots 1 to 6 with the views whose ids are
        // listed above. For example, R.id.content lands in bindings[5].
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private SearchRemenHuatiItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count is 0 because nothing is observed, which is why onFieldChange
        // returns false. Slot 0, the root, becomes the item field.
        super(bindingComponent, root, 0
            , (TextView) bindings[5]
            , (ImageView) bindings[3]
            , (TextView) bindings[2]
            , (LinearLayout) bindings[0]
            , (RelativeLayout) bindings[1]
            , (RImageView) bindings[4]
            , (TextView) bindings[6]
            );
        // Clears the root's tag before setRootTag attaches this binding to that view.
        this.item.setTag(null);
        setRootTag(root);
        // Starts the first pass: mDirtyFlags goes from all ones to 1 and a rebind is requested.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Every read and write of mDirtyFlags in this class takes the lock on this.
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

    /**
     * Only resets the flag, since nothing is pushed to views. Trace: after invalidateAll the flag
     * is 1 and hasPendingBindings returns true; after executeBindings it is 0 and
     * hasPendingBindings returns false.
     */
    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
