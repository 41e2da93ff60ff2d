/*
 * Binds a list item layout with a LinearLayout root containing an ImageView, an RLinearLayout, two
 * RTextViews, a WordTextView and an RView. The public constructor scans the tree into a seven-slot
 * array. The private one casts slots 1 to 6 to those types, passes them up in that order, then
 * tags the root and marks a rebind pending. No variables or observed fields exist, so
 * executeBindings only clears the dirty flag.
 */
package com.bralatec.module_video.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.bralatec.module_video.R;

public class VideoLayoutDramaFavLinesItemBindingImpl extends VideoLayoutDramaFavLinesItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot numbers drive the casts below: for example tv_drama_line_en maps to 4, which is
        // cast to WordTextView, while 3 and 5 become RTextViews.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.iv_line_fav_marker, 1);
        sViewsWithIds.put(R.id.ll_lines_item, 2);
        sViewsWithIds.put(R.id.tv_drama_line_cn, 3);
        sViewsWithIds.put(R.id.tv_drama_line_en, 4);
        sViewsWithIds.put(R.id.tv_drama_line_time, 5);
        sViewsWithIds.put(R.id.viewSync, 6);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public VideoLayoutDramaFavLinesItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Seven slots: the root at 0 plus the six id-mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private VideoLayoutDramaFavLinesItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (com.ruffian.library.widget.RLinearLayout) bindings[2]
            , (com.ruffian.library.widget.RTextView) bindings[3]
            , (com.bralatec.lib_common.widget.WordTextView) bindings[4]
            , (com.ruffian.library.widget.RTextView) bindings[5]
            , (com.ruffian.library.widget.RView) bindings[6]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Replaces the initial all-ones dirty value with 0x1 and requests the first rebind.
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
        // Field changes never mark this binding dirty.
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
