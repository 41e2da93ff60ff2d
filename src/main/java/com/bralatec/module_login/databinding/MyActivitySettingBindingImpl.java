/*
 * Concrete binding for my_activity_setting. The constructor maps the inflated tree into an array
 * once, passes the slots to the parent class's fields, records itself on the root view and flags
 * itself dirty. The layout has no variables or observed fields. Because of this, the rebind cycle
 * started by invalidateAll ends in executeBindings merely clearing the flag, and no view is ever
 * written by this class.
 */
package com.bralatec.module_login.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.bralatec.module_login.R;

public class MyActivitySettingBindingImpl extends MyActivitySettingBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Each entry places a view id at a fixed array slot. Slot 0 is reserved for the root, and the
     * fourteen ids fill slots 1 to 14.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Null because the layout includes no other binding layouts.
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.widgetTopBar, 1);
        sViewsWithIds.put(R.id.accountAndSafe, 2);
        sViewsWithIds.put(R.id.personalInformation, 3);
        sViewsWithIds.put(R.id.privacySetting, 4);
        sViewsWithIds.put(R.id.appAssistant, 5);
        sViewsWithIds.put(R.id.userFavStudyTarget, 6);
        sViewsWithIds.put(R.id.notification, 7);
        sViewsWithIds.put(R.id.recommendation, 8);
        sViewsWithIds.put(R.id.feedback, 9);
        sViewsWithIds.put(R.id.youthMode, 10);
        sViewsWithIds.put(R.id.aboutDipTok, 11);
        sViewsWithIds.put(R.id.autoplay, 12);
        sViewsWithIds.put(R.id.clearCache, 13);
        sViewsWithIds.put(R.id.loginOut, 14);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public MyActivitySettingBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Array size 15 is the root plus the fourteen mapped ids. Adding a view means raising this
        // size along with the slot table.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    private MyActivitySettingBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the parent's alphabetical order, but each value is fetched by its slot.
        // aboutDipTok, the first view argument, comes from bindings[11] because R.id.aboutDipTok
        // was put at 11. loginOut comes from bindings[14] and is cast to TextView, not
        // LayoutTipsContentView.
        super(bindingComponent, root, 0
            , (com.bralatec.module_my.view.LayoutTipsContentView) bindings[11]
            , (com.bralatec.module_my.view.LayoutTipsContentView) bindings[2]
            , (com.bralatec.module_my.view.LayoutTipsContentView) bindings[5]
            , (com.bralatec.module_my.view.LayoutTipsContentView) bindings[12]
            , (com.bralatec.module_my.view.LayoutTipsContentView) bindings[13]
            , (com.bralatec.module_my.view.LayoutTipsContentView) bindings[9]
            , (android.widget.TextView) bindings[14]
            , (com.bralatec.module_my.view.LayoutTipsContentView) bindings[7]
            , (com.bralatec.module_my.view.LayoutTipsContentView) bindings[3]
            , (com.bralatec.module_my.view.LayoutTipsContentView) bindings[4]
            , (com.bralatec.module_my.view.LayoutTipsContentView) bindings[8]
            , (com.bralatec.module_my.view.LayoutTipsContentView) bindings[6]
            , (com.bralatec.lib_common.widget.WidgetTopBar) bindings[1]
            , (com.bralatec.module_my.view.LayoutTipsContentView) bindings[10]
            );
        // The root is kept as a ConstraintLayout here, so the layout's top element must be one or
        // this cast fails.
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Removes the marker tag used to find the root during mapping.
        this.mboundView0.setTag(null);
        // Records this binding on the root, where DataBindingUtil.getBinding can look it up.
        setRootTag(root);
        // Comes last, so the first scheduled rebind sees every field already assigned.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        // Defers executeBindings to a later frame instead of running it inline.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Nonzero from construction until the first executeBindings resets the flag.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Nothing is stored for any id, yet true is returned, so callers are told every variable
        // was accepted.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No fields are observed, so there is nothing to react to.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Resetting the flag is the whole rebind, after which hasPendingBindings returns
            // false.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
