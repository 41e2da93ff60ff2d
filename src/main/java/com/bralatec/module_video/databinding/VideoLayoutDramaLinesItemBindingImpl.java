/*
 * Connects a lines-item root view to VideoLayoutDramaLinesItemBinding. The static table gives each
 * id-bearing view a slot in the array that mapBindings fills, and slot 0 holds the root. The
 * private constructor casts the slots into the superclass fields in parameter order and keeps the
 * root LinearLayout in its own field. It then tags the root and marks the binding dirty. No
 * variables exist, so rebinding only clears the flag.
 */
package com.bralatec.module_video.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.ruffian.library.widget.RLinearLayout;
import com.ruffian.library.widget.RTextView;
import com.ruffian.library.widget.RView;
import com.bralatec.lib_common.widget.WordTextView;
import com.bralatec.module_video.R;

public class VideoLayoutDramaLinesItemBindingImpl extends VideoLayoutDramaLinesItemBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slots run 1 to 6 in the order listed here. For example ll_lines_item gets 4, so
        // bindings[4] is cast to RLinearLayout and passed as llLinesItem.
        sViewsWithIds.put(R.id.tv_drama_line_time, 1);
        sViewsWithIds.put(R.id.viewSync, 2);
        sViewsWithIds.put(R.id.view_drama_line_play_hint, 3);
        sViewsWithIds.put(R.id.ll_lines_item, 4);
        sViewsWithIds.put(R.id.tv_drama_line_en, 5);
        sViewsWithIds.put(R.id.tv_drama_line_cn, 6);
    }
    @NonNull
    private final LinearLayout rootLayout;

    public VideoLayoutDramaLinesItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The array size is 7: the root at index 0 plus the six registered ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private VideoLayoutDramaLinesItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass parameter order, not slot order. tvDramaLineCn comes
        // second but reads slot 6, and tvDramaLineTime reads slot 1.
        super(bindingComponent, root, 0
            , (RLinearLayout) bindings[4]
            , (RTextView) bindings[6]
            , (WordTextView) bindings[5]
            , (RTextView) bindings[1]
            , (View) bindings[3]
            , (RView) bindings[2]
            );
        // The root is not one of the superclass fields, so it is cast to LinearLayout here and
        // held privately.
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only bit 0 is used, since nothing else is tracked.
                dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns true for any id without storing a value.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so a field change never requests a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // No expressions exist, so running the bindings just resets the dirty state.
            this.dirtyFlags = 0;
        }
    }
    // dirty flag
    private  long dirtyFlags = 0xffffffffffffffffL;
}
