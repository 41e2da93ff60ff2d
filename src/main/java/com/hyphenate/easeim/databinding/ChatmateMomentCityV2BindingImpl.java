/*
 * Binds the city-moments layout, whose root is a LinearLayoutCompat, to the fifteen handles
 * declared by its parent class. The static table maps each view id to a slot that mapBindings
 * fills during one walk of the view tree. The private constructor then casts each slot to the type
 * the parent expects and passes them in the parent's parameter order. There are no variables or
 * observed fields, so the dirty flag only marks whether the first empty binding pass has run.
 */
package com.hyphenate.easeim.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.hyphenate.easeim.R;

public class ChatmateMomentCityV2BindingImpl extends ChatmateMomentCityV2Binding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slots start at 1 because slot 0 is the root. For example, chatmate_city_loading takes
        // slot 1, and that slot becomes the first view argument, chatmateCityLoading.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.chatmate_city_loading, 1);
        sViewsWithIds.put(R.id.refreshLayout, 2);
        sViewsWithIds.put(R.id.chatmate_moment_city_remainder_recycle, 3);
        sViewsWithIds.put(R.id.chatmate_nolocation_permission, 4);
        sViewsWithIds.put(R.id.common_no_permission_location, 5);
        sViewsWithIds.put(R.id.common_location_empty_tips, 6);
        sViewsWithIds.put(R.id.common_location_try_open, 7);
        sViewsWithIds.put(R.id.chatmate_moment_city_empty, 8);
        sViewsWithIds.put(R.id.common_empty_image, 9);
        sViewsWithIds.put(R.id.common_empty_tips, 10);
        sViewsWithIds.put(R.id.common_empty_retry, 11);
        sViewsWithIds.put(R.id.chatmate_moment_net_error, 12);
        sViewsWithIds.put(R.id.ivBg, 13);
        sViewsWithIds.put(R.id.tvTip, 14);
        sViewsWithIds.put(R.id.common_layout_error_retry, 15);
    }
    // views
    @NonNull
    private final androidx.appcompat.widget.LinearLayoutCompat linearLayout;

    public ChatmateMomentCityV2BindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The highest slot is 15, so the array needs 16 entries, including slot 0 for the root.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }
    private ChatmateMomentCityV2BindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Argument order follows the parent constructor, not slot order. refreshLayout sits in
        // slot 2 but is the fourteenth view passed, so a change to either order must keep the two
        // in step.
        super(bindingComponent, root, 0
            , (android.view.View) bindings[1]
            , (android.widget.LinearLayout) bindings[8]
            , (com.bralatec.lib_common.widget.FixedRecyclerView) bindings[3]
            , (android.widget.LinearLayout) bindings[12]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.ImageView) bindings[9]
            , (com.ruffian.library.widget.RTextView) bindings[11]
            , (android.widget.TextView) bindings[10]
            , (com.ruffian.library.widget.RTextView) bindings[15]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[13]
            , (com.scwang.smart.refresh.layout.SmartRefreshLayout) bindings[2]
            , (android.widget.TextView) bindings[14]
            );
        this.linearLayout = (androidx.appcompat.widget.LinearLayoutCompat) bindings[0];
        // Clears the root's layout tag; setRootTag then stores this binding on the root so later
        // bind calls on that view return it.
        this.linearLayout.setTag(null);
        setRootTag(root);
        // Sets the flag to 1 so hasPendingBindings is true until the first executeBindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // mDirtyFlags is only touched under this object's lock, shared with hasPendingBindings and
        // executeBindings.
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
        // No variable is declared for this layout; any id is accepted and nothing is kept.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No field is observed, so this never asks for a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Resetting to 0 is the whole pass, since the layout has no expressions.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
