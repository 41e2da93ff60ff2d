/*
 * Concrete binding for im_message_fragment. mapBindings scans the inflated tree once and fills
 * nine slots: the root LinearLayout in slot 0 and the views listed in sViewsWithIds in slots 1 to
 * 8. The constructor hands those slots to the parent fields. A single dirty flag, guarded by the
 * instance lock, records whether a rebind is pending. Because there are no variables or observed
 * fields, executeBindings only clears that flag.
 */
package com.hyphenate.easeim.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.hyphenate.easeim.R;

@SuppressWarnings("unchecked")
public class ImMessageFragmentBindingImpl extends ImMessageFragmentBinding {

    /**
     * Null because this layout has no included layouts for mapBindings to resolve.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each view id to its slot. For example, R.id.ivFindmate maps to 2, and the constructor
     * passes bindings[2] as ivFindmate. Changing a slot here requires the same change in the
     * constructor's casts.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.title_layout, 1);
        sViewsWithIds.put(R.id.ivFindmate, 2);
        sViewsWithIds.put(R.id.ivEnglishCorner, 3);
        sViewsWithIds.put(R.id.ivSquare, 4);
        sViewsWithIds.put(R.id.ivNews, 5);
        sViewsWithIds.put(R.id.newsRedDot, 6);
        sViewsWithIds.put(R.id.refreshLayout, 7);
        sViewsWithIds.put(R.id.im_session_framelayout, 8);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ImMessageFragmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The count 9 covers the root in slot 0 and the eight ids above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private ImMessageFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observed fields. The casts are listed in the parent constructor's parameter order,
        // so bindings[8] comes first as the frame container.
        super(bindingComponent, root, 0
            , (android.widget.FrameLayout) bindings[8]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[4]
            , (com.ruffian.library.widget.RView) bindings[6]
            , (com.scwang.smart.refresh.layout.SmartRefreshLayout) bindings[7]
            , (com.ruffian.library.widget.RLinearLayout) bindings[1]
            );
        // The root is a plain LinearLayout, separate from title_layout in slot 1.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Removes the tag mapBindings read from the root.
        this.mboundView0.setTag(null);
        // Keeps this binding on the root so the view can be mapped back to it.
        setRootTag(root);
        // Ensures a first executeBindings is scheduled after construction.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only one bit is used because the binding tracks nothing finer than "everything".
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
