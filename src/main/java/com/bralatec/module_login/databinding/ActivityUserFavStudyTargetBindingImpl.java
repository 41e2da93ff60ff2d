/*
 * Concrete binding for the study-target layout: one pass over the tree finds the root and the
 * seven views that have ids, fills the base fields, and keeps a single dirty bit that drives the
 * library's rebind cycle. Since nothing is bound to data, executeBindings only clears that bit,
 * and setVariable returns true for any id. The instance lock guards every access to the flag.
 */
package com.bralatec.module_login.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bralatec.module_login.R;

public class ActivityUserFavStudyTargetBindingImpl extends ActivityUserFavStudyTargetBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Some ids use underscores and some use camel case, but each still maps to a slot. Slot 0
        // is the root, giving 8 slots in total.
        sViewsWithIds.put(R.id.btnBack, 1);
        sViewsWithIds.put(R.id.topMargin, 2);
        sViewsWithIds.put(R.id.tvTitle, 3);
        sViewsWithIds.put(R.id.layout_content_container, 4);
        sViewsWithIds.put(R.id.rv_all_targets, 5);
        sViewsWithIds.put(R.id.tvHint, 6);
        sViewsWithIds.put(R.id.tv_action_go, 7);
    }
    @NonNull
    private final android.widget.FrameLayout boundRootView;

    public ActivityUserFavStudyTargetBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private ActivityUserFavStudyTargetBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts follow the base constructor's parameter order, so slots are read out of order:
        // for example, btnBack comes from 1 and layoutContentContainer from 4.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (android.widget.LinearLayout) bindings[4]
            , (androidx.recyclerview.widget.RecyclerView) bindings[5]
            , (android.view.View) bindings[2]
            , (com.ruffian.library.widget.RTextView) bindings[7]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[6]
            , (android.widget.TextView) bindings[3]
            );
        // The root is a FrameLayout. Its tag is cleared before setRootTag stores this binding on
        // it.
        this.boundRootView = (android.widget.FrameLayout) bindings[0];
        this.boundRootView.setTag(null);
        setRootTag(root);
        // Forces one binding pass after construction.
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
            return false;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // There are no observable fields, so a change never asks for a rebind.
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
