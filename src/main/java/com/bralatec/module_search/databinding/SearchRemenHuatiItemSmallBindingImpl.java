/*
 * Builds a SearchRemenHuatiItemSmallBinding from a search_remen_huati_item_small view. It uses the
 * same id-to-slot table and the same slot-to-field casts as the full-size huati row. No variables,
 * observable fields or expressions are bound, so rebinding only clears a dirty flag that
 * invalidateAll sets. hasPendingBindings reads that flag under the same lock.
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

public class SearchRemenHuatiItemSmallBindingImpl extends SearchRemenHuatiItemSmallBinding {

    /**
     * No included layouts are declared, so this stays null and mapBindings creates no child
     * bindings.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // The slots run from 1 to 6 because slot 0 is reserved for the root LinearLayout.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.label_num_image, 1);
        sViewsWithIds.put(R.id.index_num_tv, 2);
        sViewsWithIds.put(R.id.index_img, 3);
        sViewsWithIds.put(R.id.pic, 4);
        sViewsWithIds.put(R.id.content, 5);
        sViewsWithIds.put(R.id.tv_tip, 6);
    }

    public SearchRemenHuatiItemSmallBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Seven slots are needed: one for the root plus six for the ids in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private SearchRemenHuatiItemSmallBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // No observable fields are tracked, so the count is 0. Each cast must match the type of
        // the view stored under that slot's id; for example, bindings[1] is the RelativeLayout at
        // R.id.label_num_image.
        super(bindingComponent, root, 0
            , (TextView) bindings[5]
            , (ImageView) bindings[3]
            , (TextView) bindings[2]
            , (LinearLayout) bindings[0]
            , (RelativeLayout) bindings[1]
            , (RImageView) bindings[4]
            , (TextView) bindings[6]
            );
        // The root's tag is cleared and then setRootTag records this binding on the root view.
        this.item.setTag(null);
        setRootTag(root);
        // The flag starts at all ones; invalidateAll lowers it to 1, which still counts as pending
        // until executeBindings runs.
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
    protected void executeBindings() {
        // Setting the flag to 0 makes hasPendingBindings return false until invalidateAll sets it
        // again.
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
