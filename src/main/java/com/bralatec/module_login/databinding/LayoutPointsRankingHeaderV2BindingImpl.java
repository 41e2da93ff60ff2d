/*
 * Wires the V2 points ranking header to its thirteen id'd views and its root LinearLayout, and
 * tracks whether a rebind is pending. The constructor maps the view tree into fourteen slots,
 * passes slots 1 to 13 to the parent in its parameter order, keeps slot 0 as the private root
 * field, then invalidates to schedule a first pass. Since nothing is bound, executeBindings only
 * clears the dirty flag.
 */
package com.bralatec.module_login.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.bralatec.module_login.R;

public class LayoutPointsRankingHeaderV2BindingImpl extends LayoutPointsRankingHeaderV2Binding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Slot numbers follow this table and start at 1 because slot 0 is the tagged root; 13 ids
        // plus the root give the 14 passed to mapBindings.
        sViewsWithIds.put(R.id.layout_center, 1);
        sViewsWithIds.put(R.id.layout_pendant_image_1, 2);
        sViewsWithIds.put(R.id.tv_user_name_1, 3);
        sViewsWithIds.put(R.id.tv_user_points_1, 4);
        sViewsWithIds.put(R.id.layout_right, 5);
        sViewsWithIds.put(R.id.layout_pendant_image_3, 6);
        sViewsWithIds.put(R.id.tv_user_name_3, 7);
        sViewsWithIds.put(R.id.tv_user_points_3, 8);
        sViewsWithIds.put(R.id.layout_left, 9);
        sViewsWithIds.put(R.id.layout_pendant_image_2, 10);
        sViewsWithIds.put(R.id.tv_user_name_2, 11);
        sViewsWithIds.put(R.id.tv_user_points_2, 12);
        sViewsWithIds.put(R.id.recyclerView, 13);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout rootLayout;

    public LayoutPointsRankingHeaderV2BindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private LayoutPointsRankingHeaderV2BindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments must match the parent's alphabetical parameter order, not slot order:
        // layout_left is slot 9 yet comes second as layoutLeft, and layout_pendant_image_2 is slot
        // 10 yet fills layoutPendantImage2 in fourth place.
        super(bindingComponent, root, 0
            , (com.ruffian.library.widget.RLinearLayout) bindings[1]
            , (com.ruffian.library.widget.RLinearLayout) bindings[9]
            , (com.ruffian.library.widget.RImageView) bindings[2]
            , (com.ruffian.library.widget.RImageView) bindings[10]
            , (com.ruffian.library.widget.RImageView) bindings[6]
            , (com.ruffian.library.widget.RLinearLayout) bindings[5]
            , (androidx.recyclerview.widget.RecyclerView) bindings[13]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[7]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[12]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[8]
            );
        // The root has no id, so it is reached only through slot 0 and kept here rather than in a
        // parent field.
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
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
            // No expressions to apply, so clearing the flag is the whole pass and
            // hasPendingBindings then returns false.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
