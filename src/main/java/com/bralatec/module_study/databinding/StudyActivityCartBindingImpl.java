/*
 * Concrete cart binding: it finds the layout's views once, passes them to the parent's fields, and
 * keeps a single dirty-flag word for the rebind cycle. A static table maps view ids to slots of
 * the array that mapBindings fills, with slot 0 holding the root. Construction clears the root's
 * tag, stores this binding on the root, marks the binding dirty and requests a rebind.
 * executeBindings then only clears the flags, because no variables or observed fields are bound.
 */
package com.bralatec.module_study.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.bralatec.module_study.R;

public class StudyActivityCartBindingImpl extends StudyActivityCartBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Null because no included layouts take part in mapping.
        sIncludes = null;
        // Id-to-slot table for mapBindings. For example, R.id.cb_action_check_all_for_buy goes to
        // slot 14, which the constructor casts to CheckBox and passes as cbActionCheckAllForBuy.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.fl_video_detail_title, 1);
        sViewsWithIds.put(R.id.iv_title_bar_nav_back, 2);
        sViewsWithIds.put(R.id.tv_title_bar_title, 3);
        sViewsWithIds.put(R.id.tv_title_bar_manager, 4);
        sViewsWithIds.put(R.id.radius_card_view_home, 5);
        sViewsWithIds.put(R.id.refreshLayoutParent, 6);
        sViewsWithIds.put(R.id.refreshLayout, 7);
        sViewsWithIds.put(R.id.recyclerView, 8);
        sViewsWithIds.put(R.id.flDiscountParent, 9);
        sViewsWithIds.put(R.id.llDiscount, 10);
        sViewsWithIds.put(R.id.tvDiscount, 11);
        sViewsWithIds.put(R.id.flBottom, 12);
        sViewsWithIds.put(R.id.layout_action_bar_for_buy, 13);
        sViewsWithIds.put(R.id.cb_action_check_all_for_buy, 14);
        sViewsWithIds.put(R.id.view_checked_items_divider, 15);
        sViewsWithIds.put(R.id.tv_checked_items_original_price, 16);
        sViewsWithIds.put(R.id.layout_checked_items_price_container, 17);
        sViewsWithIds.put(R.id.tv_checked_items_price, 18);
        sViewsWithIds.put(R.id.tv_action_buy_items, 19);
        sViewsWithIds.put(R.id.layout_action_bar_for_remove, 20);
        sViewsWithIds.put(R.id.cb_action_check_all_for_remove, 21);
        sViewsWithIds.put(R.id.tv_action_remove_items, 22);
    }

    public StudyActivityCartBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Array size 23 is the root slot plus the 22 id slots above, so a new id entry needs a
        // larger size here.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 23, sIncludes, sViewsWithIds));
    }
    private StudyActivityCartBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each slot is cast to its declared type, so a layout view of another class at that id
        // throws ClassCastException here. The 0 tells the parent that no observable local fields
        // are tracked.
        super(bindingComponent, root, 0
            , (android.widget.CheckBox) bindings[14]
            , (android.widget.CheckBox) bindings[21]
            , (android.widget.FrameLayout) bindings[12]
            , (android.widget.FrameLayout) bindings[9]
            , (com.bralatec.lib_common.widget.BackgroundFrameLayout) bindings[1]
            , (android.widget.ImageView) bindings[2]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[13]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[20]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[17]
            , (com.bralatec.module_video.widget.ResizeLinearLayout) bindings[0]
            , (android.widget.LinearLayout) bindings[10]
            , (com.bralatec.lib_common.widget.RadiusCardView) bindings[5]
            , (androidx.recyclerview.widget.RecyclerView) bindings[8]
            , (com.scwang.smart.refresh.layout.SmartRefreshLayout) bindings[7]
            , (android.widget.LinearLayout) bindings[6]
            , (com.ruffian.library.widget.RTextView) bindings[19]
            , (com.ruffian.library.widget.RTextView) bindings[22]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[11]
            , (android.widget.ToggleButton) bindings[4]
            , (android.widget.TextView) bindings[3]
            , (android.view.View) bindings[15]
            );
        // Clears the tag that mapping read from the root, then setRootTag stores this binding on
        // the root view so lookups from that view find it.
        this.layoutRoot.setTag(null);
        setRootTag(root);
        // Sets the dirty bit and schedules the first executeBindings; hasPendingBindings stays
        // true until that runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only bit 0 is used, and this value replaces the all-ones starting value.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Read under the same monitor that invalidateAll and executeBindings write under, so the
        // check sees a consistent word.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Keeps nothing and returns true for any id and value.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // False for every field, because the binding was built with zero observed local fields.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Resetting the word to zero is the only effect, so hasPendingBindings turns false and
            // no view property is written.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
