/*
 * Concrete binding for activity_notes_list. It locates the layout's views by id, passes them to
 * the parent constructor and tracks rebinding with a single dirty flag. The layout binds no
 * variables and no observable fields, so executeBindings writes nothing to the views and only
 * clears the flag.
 */
package com.bralatec.lib_common.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.bralatec.lib_common.R;

public class ActivityNotesListBindingImpl extends ActivityNotesListBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each view id to its slot in the bindings array. Slot 0 is kept for the root, so 8
        // ids need the 9 slots requested from mapBindings below.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.layout_notes_top_bar, 1);
        sViewsWithIds.put(R.id.iv_title_bar_nav_back, 2);
        sViewsWithIds.put(R.id.tv_title_bar_title, 3);
        sViewsWithIds.put(R.id.tv_action_add_notes, 4);
        sViewsWithIds.put(R.id.layout_notes_top_divider, 5);
        sViewsWithIds.put(R.id.refreshLayoutParent, 6);
        sViewsWithIds.put(R.id.refreshLayout, 7);
        sViewsWithIds.put(R.id.recyclerView, 8);
    }

    public ActivityNotesListBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the view tree once and returns the views in an Object array indexed by
        // these slots; for example, R.id.recyclerView lands at index 8.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private ActivityNotesListBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 means no observable fields are watched, which is consistent with onFieldChange
        // always returning false. Slot 0, the root, becomes layoutRoot.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[2]
            , (android.widget.RelativeLayout) bindings[1]
            , (android.view.View) bindings[5]
            , (android.widget.LinearLayout) bindings[0]
            , (androidx.recyclerview.widget.RecyclerView) bindings[8]
            , (com.scwang.smart.refresh.layout.SmartRefreshLayout) bindings[7]
            , (android.widget.LinearLayout) bindings[6]
            , (com.ruffian.library.widget.RTextView) bindings[4]
            , (android.widget.TextView) bindings[3]
        );
        // Clears the root's tag once mapping is done, then setRootTag stores this binding on the
        // root so it can be found from the view later.
        this.layoutRoot.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // One set bit is enough because executeBindings only ever clears the flag, so any
                // non-zero value means a bind is still pending.
                mDirtyFlags = 0x1L;
        }
        // Schedules the bind through the base class instead of running it here.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Reads under the same lock that the writers use, so it sees a concurrent
            // invalidateAll.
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
    /**
     * Starts with all bits set, so the binding counts as pending until the constructor's
     * invalidateAll narrows the flag to one bit.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
