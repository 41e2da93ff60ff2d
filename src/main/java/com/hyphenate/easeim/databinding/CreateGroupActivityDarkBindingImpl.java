/*
 * Concrete binding for create_group_activity_dark: it locates the layout's root and ten id-bearing
 * views once and then only keeps a pending-rebind flag. The public constructor runs mapBindings
 * over the tree, and the private constructor casts each array slot into the matching parent field,
 * tags the root and calls invalidateAll. No variables or observed fields exist, so setVariable,
 * onFieldChange and executeBindings never touch a view; mDirtyFlags, guarded by
 * synchronized(this), is the only mutable state.
 */
package com.hyphenate.easeim.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.hyphenate.easeim.R;

public class CreateGroupActivityDarkBindingImpl extends CreateGroupActivityDarkBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Fixes the array slot for each id, with 0 left for the root; for example
        // R.id.tvGroupEditOk gets 10, so bindings[10] becomes tvGroupEditOk.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.topbar, 1);
        sViewsWithIds.put(R.id.group_photo, 2);
        sViewsWithIds.put(R.id.edit_text_group_name, 3);
        sViewsWithIds.put(R.id.etGroupIntroduction, 4);
        sViewsWithIds.put(R.id.text_count, 5);
        sViewsWithIds.put(R.id.layout_open, 6);
        sViewsWithIds.put(R.id.imageView_select_open, 7);
        sViewsWithIds.put(R.id.layout_private, 8);
        sViewsWithIds.put(R.id.imageView_select_private, 9);
        sViewsWithIds.put(R.id.tvGroupEditOk, 10);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public CreateGroupActivityDarkBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The size 11 covers slot 0 for the root and slots 1 to 10 from the map above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private CreateGroupActivityDarkBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passing 0 means no observed fields, which is why onFieldChange has nothing to react to.
        super(bindingComponent, root, 0
            , (android.widget.EditText) bindings[3]
            , (android.widget.EditText) bindings[4]
            , (com.bralatec.lib_common.widget.NinePatchAvatarView) bindings[2]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.ImageView) bindings[9]
            , (com.ruffian.library.widget.RLinearLayout) bindings[6]
            , (com.ruffian.library.widget.RLinearLayout) bindings[8]
            , (android.widget.TextView) bindings[5]
            , (com.bralatec.lib_common.widget.WidgetTopBar) bindings[1]
            , (com.ruffian.library.widget.RTextView) bindings[10]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Stores this binding on root, so a later bind on the same view can return it.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // A single flag bit is enough because nothing in the layout depends on a variable.
                mDirtyFlags = 0x1L;
        }
        // Posts a rebind unless one is already queued, so executeBindings runs later rather than
        // inside this call.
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
            // Clearing the flags is the whole rebind, since no view takes a value from a binding
            // expression.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
