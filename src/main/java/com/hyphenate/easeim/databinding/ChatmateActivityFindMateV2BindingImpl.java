/*
 * Concrete binding for chatmate_activity_find_mate_v2, holding no layout variables. mapBindings
 * walks the root tree once and fills a 22-slot array: slot 0 is the root ConstraintLayout and
 * slots 1 to 21 come from the id table in the static block. The constructor then casts each slot
 * into its superclass field. mDirtyFlags, always read and written under synchronized(this),
 * records whether a rebind is pending. invalidateAll sets it, hasPendingBindings reads it, and
 * executeBindings clears it without touching any view.
 */
package com.hyphenate.easeim.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.hyphenate.easeim.R;

public class ChatmateActivityFindMateV2BindingImpl extends ChatmateActivityFindMateV2Binding {

    /**
     * Null because this layout binds no included layouts.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each view id to its slot in the bindings array. For example, R.id.chatmateRv maps
        // to 4, so bindings[4] is cast to RecyclerView and becomes chatmateRv.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.widgetTopBar, 1);
        sViewsWithIds.put(R.id.studyLoadSirView, 2);
        sViewsWithIds.put(R.id.chatmate_image_parent, 3);
        sViewsWithIds.put(R.id.chatmateRv, 4);
        sViewsWithIds.put(R.id.layout_action_bar, 5);
        sViewsWithIds.put(R.id.chatMateIvDislike, 6);
        sViewsWithIds.put(R.id.chatmateIvLike, 7);
        sViewsWithIds.put(R.id.chatmate_find_mate_empty, 8);
        sViewsWithIds.put(R.id.common_empty_image, 9);
        sViewsWithIds.put(R.id.common_empty_tips, 10);
        sViewsWithIds.put(R.id.common_empty_retry, 11);
        sViewsWithIds.put(R.id.layout_loading_root, 12);
        sViewsWithIds.put(R.id.pb_loading, 13);
        sViewsWithIds.put(R.id.tv_loading_title, 14);
        sViewsWithIds.put(R.id.chatmate_find_mate_net_error, 15);
        sViewsWithIds.put(R.id.ivBg, 16);
        sViewsWithIds.put(R.id.tvTip, 17);
        sViewsWithIds.put(R.id.common_layout_error_retry, 18);
        sViewsWithIds.put(R.id.llVipLimit, 19);
        sViewsWithIds.put(R.id.message, 20);
        sViewsWithIds.put(R.id.btnOpenVip, 21);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ChatmateActivityFindMateV2BindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 22 is the root slot plus the 21 table entries. A new table entry needs this count
        // raised, or its slot falls outside the array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 22, sIncludes, sViewsWithIds));
    }
    private ChatmateActivityFindMateV2BindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields, since nothing observable is bound. The casts follow the superclass
        // parameter order, not slot order, so the slot numbers jump around.
        super(bindingComponent, root, 0
            , (com.ruffian.library.widget.RTextView) bindings[21]
            , (android.widget.ImageView) bindings[6]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[8]
            , (com.ruffian.library.widget.RConstraintLayout) bindings[15]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
            , (android.widget.ImageView) bindings[7]
            , (androidx.recyclerview.widget.RecyclerView) bindings[4]
            , (android.widget.ImageView) bindings[9]
            , (com.ruffian.library.widget.RTextView) bindings[11]
            , (android.widget.TextView) bindings[10]
            , (com.ruffian.library.widget.RTextView) bindings[18]
            , (android.widget.ImageView) bindings[16]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[5]
            , (android.widget.LinearLayout) bindings[12]
            , (android.widget.LinearLayout) bindings[19]
            , (android.widget.TextView) bindings[20]
            , (android.widget.ProgressBar) bindings[13]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[17]
            , (com.bralatec.lib_common.widget.WidgetTopBar) bindings[1]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the tag that mapBindings used to find the root view.
        this.mboundView0.setTag(null);
        // Stores this binding on the root, so DataBindingUtil.getBinding can return it later.
        setRootTag(root);
        // Marks the binding dirty and schedules a first pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // One bit is enough, because there is a single, variable-free state to refresh.
                mDirtyFlags = 0x1L;
        }
        // Schedules executeBindings for a later frame rather than running it immediately.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any non-zero value means work is pending; after executeBindings the value is 0.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns true for any variableId and stores nothing.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields exist, so no change ever triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing the flags is the whole pass, since there are no expressions to apply to the
            // views.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
