/*
 * Concrete draft-row binding. It maps the four id-carrying views of the layout into fixed slots,
 * hands them to the abstract class's fields, and tracks only whether a rebind is pending, because
 * the layout declares no variables. mapBindings fills a five-slot array using sViewsWithIds, and
 * the private constructor distributes the slots. executeBindings does nothing beyond clearing the
 * dirty flag.
 */
package com.bralatec.module_study.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.ruffian.library.widget.RImageView;
import com.bralatec.module_study.R;

public class LayoutItemNewsDraftBindingImpl extends LayoutItemNewsDraftBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.iv_news_image, 1);
        sViewsWithIds.put(R.id.tv_news_title, 2);
        sViewsWithIds.put(R.id.tv_news_date, 3);
        sViewsWithIds.put(R.id.view_action_delete, 4);
    }
    // views
    @NonNull
    private final ConstraintLayout mboundView0;

    public LayoutItemNewsDraftBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private LayoutItemNewsDraftBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are read by index, not by position. tvNewsDate comes from slot 3 and tvNewsTitle
        // from slot 2, matching the puts above. Changing an index there needs the same change
        // here.
        super(bindingComponent, root, 0
            , (RImageView) bindings[1]
            , (TextView) bindings[3]
            , (TextView) bindings[2]
            , (ImageView) bindings[4]
            );
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Marks the binding dirty and requests a rebind, so executeBindings runs once and clears
        // the flag.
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
        // Accepts any variable id without storing anything, since the layout has no variables.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so no change is ever reported.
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
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
