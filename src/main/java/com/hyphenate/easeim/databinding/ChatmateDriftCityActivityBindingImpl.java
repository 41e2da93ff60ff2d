/*
 * Ties one inflated layout to typed view references. The public constructor walks the view tree
 * once with mapBindings into a 16-slot array. The private constructor passes those views to the
 * superclass and keeps slot 0 as the root. The dirty-flag methods then schedule and clear a
 * rebind. The layout binds no variables or observable fields, so a rebind only resets the flags.
 */
package com.hyphenate.easeim.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.hyphenate.easeim.R;

public class ChatmateDriftCityActivityBindingImpl extends ChatmateDriftCityActivityBinding {

    /**
     * Null because mapBindings has no included layouts to resolve for this layout.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each view id to its slot in the bindings array. Slot 0 is kept for the root, so the
        // ids take slots 1 to 15.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.chatmate_rl_titlebar, 1);
        sViewsWithIds.put(R.id.chatmateIvBack, 2);
        sViewsWithIds.put(R.id.chatmateEtCityName, 3);
        sViewsWithIds.put(R.id.chatmateLinSearch, 4);
        sViewsWithIds.put(R.id.chatmate_dirft_city_content, 5);
        sViewsWithIds.put(R.id.chatmateIvLocationIcon, 6);
        sViewsWithIds.put(R.id.chatmateTvCurrentCity, 7);
        sViewsWithIds.put(R.id.studyLinToGetPermission, 8);
        sViewsWithIds.put(R.id.studyLinRefreshLocation, 9);
        sViewsWithIds.put(R.id.chatmateTvHotCityLable, 10);
        sViewsWithIds.put(R.id.chatmateRvHotCity, 11);
        sViewsWithIds.put(R.id.chatmateRvSearchResult, 12);
        sViewsWithIds.put(R.id.chatmate_dirft_city_empty, 13);
        sViewsWithIds.put(R.id.common_empty_image, 14);
        sViewsWithIds.put(R.id.common_empty_tips, 15);
    }
    @NonNull
    private final androidx.appcompat.widget.LinearLayoutCompat mboundView0;

    public ChatmateDriftCityActivityBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The slot count of 16 is one more than the highest index in sViewsWithIds (15), so every
        // mapped id fits in the array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }
    private ChatmateDriftCityActivityBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts follow the superclass constructor's parameter order, not slot order, which is
        // why bindings[5] comes first. A view whose type does not match its cast throws
        // ClassCastException here.
        super(bindingComponent, root, 0
            , (com.ruffian.library.widget.RConstraintLayout) bindings[5]
            , (android.widget.LinearLayout) bindings[13]
            , (com.ruffian.library.widget.REditText) bindings[3]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.RelativeLayout) bindings[1]
            , (androidx.recyclerview.widget.RecyclerView) bindings[11]
            , (androidx.recyclerview.widget.RecyclerView) bindings[12]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[10]
            , (android.widget.ImageView) bindings[14]
            , (android.widget.TextView) bindings[15]
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.LinearLayout) bindings[8]
            );
        this.mboundView0 = (androidx.appcompat.widget.LinearLayoutCompat) bindings[0];
        // Clears the root's tag and then lets setRootTag link this binding to root, so the tag
        // that mapBindings read during the walk is no longer on the view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Sets the single dirty bit and requests a rebind, so a first executeBindings pass is
        // scheduled as soon as the object exists.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // The lock guards mDirtyFlags, which hasPendingBindings and executeBindings also read or
        // write under the same monitor.
        synchronized(this) {
                // 0x1 is the only flag bit this binding uses, because it has no variables to
                // track.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero bit means a rebind was requested but has not run yet. Once
            // executeBindings has cleared the flags, this reads 0 and the method returns false.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns true for every variableId and stores nothing, since no variable is ever read
        // back.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The super call passes a local field count of 0, so no observable field is registered and
        // no field change can trigger a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Nothing is bound to the views, so executing a rebind only resets the flags that
            // invalidateAll set.
            mDirtyFlags = 0;
        }
    }
    /**
     * The all-ones start value is overwritten with 0x1 by the invalidateAll call in the
     * constructor, because field initializers run before the constructor body.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
