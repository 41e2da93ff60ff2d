/*
 * Concrete binding for layout_item_pendant_content. A single mapBindings pass over the root fills
 * a nine-slot array using the id-to-slot table, and the private constructor casts each slot into
 * the matching superclass field. Slot 0 is the root LinearLayout and is kept privately. A long of
 * dirty bits records whether a rebind is pending: invalidateAll sets it, executeBindings clears
 * it, and no variables or observed fields are pushed into the views.
 */
package com.bralatec.module_login.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bralatec.module_login.R;

public class LayoutItemPendantContentBindingImpl extends LayoutItemPendantContentBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Assigns slots 1 to 8; the superclass constructor takes the views in a different order,
        // so slot 4 (tvPendantGainStatus) is its third view argument and slot 1 (the background
        // View) its last.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.viewPendantImageBackground, 1);
        sViewsWithIds.put(R.id.ivPendantImage, 2);
        sViewsWithIds.put(R.id.layoutPendantImage, 3);
        sViewsWithIds.put(R.id.tvPendantGainStatus, 4);
        sViewsWithIds.put(R.id.tvPendantWearingStatus, 5);
        sViewsWithIds.put(R.id.tvPreviewStatus, 6);
        sViewsWithIds.put(R.id.tvPendantName, 7);
        sViewsWithIds.put(R.id.tvPendantPrice, 8);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public LayoutItemPendantContentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Nine slots: the eight mapped ids plus the root at index 0, so the count is one more than
        // the highest slot in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private LayoutItemPendantContentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[2]
            , (com.bralatec.lib_common.widget.EqualPendantAvatarLayout) bindings[3]
            , (com.ruffian.library.widget.RTextView) bindings[4]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.view.View) bindings[1]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the root's tag now that it has been resolved into slot 0.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Runs after every field is assigned, so the rebind it requests sees a fully built
        // binding.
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
        // Reads the flag under the same lock that invalidateAll and executeBindings use; a long
        // read outside a lock may see a torn value.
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
            // Resets every bit; no view property is set, so the views keep whatever state callers
            // gave them.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
