/*
 * Binds the timeline-moments layout, whose root is a LinearLayoutCompat, to the eleven handles its
 * parent declares. One pass of mapBindings fills slots 1 to 11 by view id, with slot 0 for the
 * root. The private constructor forwards them cast and reordered to match the parent's parameters.
 * Without variables or observed fields, the only state is a dirty flag that marks the first empty
 * binding pass as pending until executeBindings clears it.
 */
package com.hyphenate.easeim.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.hyphenate.easeim.R;

public class ChatmateMomentTimelineV2BindingImpl extends ChatmateMomentTimelineV2Binding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Slot numbers here decide the indexes read in the constructor. chatmate_moment_net_error
        // gets slot 8 and is read first, as chatmateMomentNetError.
        sViewsWithIds.put(R.id.chatmate_timeline_loading, 1);
        sViewsWithIds.put(R.id.refreshLayout, 2);
        sViewsWithIds.put(R.id.chatmate_moment_timeline_remainder_recycle, 3);
        sViewsWithIds.put(R.id.chatmate_moment_timeline_empty, 4);
        sViewsWithIds.put(R.id.common_empty_image, 5);
        sViewsWithIds.put(R.id.common_empty_tips, 6);
        sViewsWithIds.put(R.id.common_empty_retry, 7);
        sViewsWithIds.put(R.id.chatmate_moment_net_error, 8);
        sViewsWithIds.put(R.id.ivBg, 9);
        sViewsWithIds.put(R.id.tvTip, 10);
        sViewsWithIds.put(R.id.common_layout_error_retry, 11);
    }
    // views
    @NonNull
    private final androidx.appcompat.widget.LinearLayoutCompat linearLayout;

    public ChatmateMomentTimelineV2BindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Twelve entries cover the root in slot 0 plus slots 1 to 11.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private ChatmateMomentTimelineV2BindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The zero means no observable fields are tracked. The casts must match both the view
        // types in the layout and the parent's parameter order.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.LinearLayout) bindings[4]
            , (com.bralatec.lib_common.widget.FixedRecyclerView) bindings[3]
            , (android.view.View) bindings[1]
            , (android.widget.ImageView) bindings[5]
            , (com.ruffian.library.widget.RTextView) bindings[7]
            , (android.widget.TextView) bindings[6]
            , (com.ruffian.library.widget.RTextView) bindings[11]
            , (android.widget.ImageView) bindings[9]
            , (com.scwang.smart.refresh.layout.SmartRefreshLayout) bindings[2]
            , (android.widget.TextView) bindings[10]
            );
        this.linearLayout = (androidx.appcompat.widget.LinearLayoutCompat) bindings[0];
        // Clears the root's layout tag so setRootTag can record this binding on it for later
        // lookups.
        this.linearLayout.setTag(null);
        setRootTag(root);
        // Sets the flag to 1 so a first pass is pending.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Writes to the flag take the same lock that hasPendingBindings and executeBindings hold.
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
        // No variables are declared; every id is reported as handled, but nothing is stored.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With no observed fields, no change ever triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // The pass has no expressions, so clearing the flag is all it does.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
