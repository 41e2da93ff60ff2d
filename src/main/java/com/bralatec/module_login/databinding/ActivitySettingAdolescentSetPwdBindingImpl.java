/*
 * Concrete binding for the set-password layout: it finds the layout's views once, stores them in
 * the base-class fields and keeps a dirty flag for the library's rebind cycle. The constructor
 * maps the view tree into an array, passes the pieces up, then marks everything dirty and requests
 * a rebind. Nothing is bound to data here, so executeBindings only clears the flag, setVariable
 * reports success for any id, and field changes never trigger work. mDirtyFlags is read and
 * written only under the instance lock.
 */
package com.bralatec.module_login.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bralatec.module_login.R;

public class ActivitySettingAdolescentSetPwdBindingImpl extends ActivitySettingAdolescentSetPwdBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Index 0 of the bindings array is the root, so these ids take slots 1 to 7. That is why
        // mapBindings is asked for 8 slots.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.widgetTopBar, 1);
        sViewsWithIds.put(R.id.title1, 2);
        sViewsWithIds.put(R.id.title2, 3);
        sViewsWithIds.put(R.id.verificationCodeView, 4);
        sViewsWithIds.put(R.id.tvAgainInput, 5);
        sViewsWithIds.put(R.id.verificationCodeViewConfirm, 6);
        sViewsWithIds.put(R.id.btnSubmit, 7);
    }
    @NonNull
    private final androidx.appcompat.widget.LinearLayoutCompat boundRootView;

    public ActivitySettingAdolescentSetPwdBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private ActivitySettingAdolescentSetPwdBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts follow the base constructor's parameter order, not slot order: btnSubmit comes
        // first but sits at slot 7, and widgetTopBar comes last but sits at slot 1.
        super(bindingComponent, root, 0
            , (com.ruffian.library.widget.RTextView) bindings[7]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[5]
            , (com.bralatec.lib_common.widget.VerificationCodeView) bindings[4]
            , (com.bralatec.lib_common.widget.VerificationCodeView) bindings[6]
            , (com.bralatec.lib_common.widget.WidgetTopBar) bindings[1]
            );
        this.boundRootView = (androidx.appcompat.widget.LinearLayoutCompat) bindings[0];
        // The root's tag is cleared, then setRootTag stores this binding on the root so the
        // binding can later be found from the view.
        this.boundRootView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // One bit covers the whole layout because no variables exist. The field starts at
                // all ones, so bindings count as pending even before this runs.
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
        // Returns true for every variableId and ignores variable, since there is nothing to store.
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
            // After this, hasPendingBindings reports false until the next invalidateAll.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
