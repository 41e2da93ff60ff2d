/*
 * Binds the login type fragment layout, rooted in a ThirdLoginUiContainer, to the twelve view
 * fields of LoginFragmentLoginTypeBinding, with no variables to apply. The constructor asks
 * mapBindings for a 13-slot array, with slot 0 for the root and slots 1 to 12 for the ids in
 * sViewsWithIds, then passes those slots in the superclass's parameter order. mDirtyFlags alone
 * tracks whether a rebind is pending: invalidateAll sets it and executeBindings clears it.
 */
package com.bralatec.module_login.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.bralatec.module_login.R;

public class LoginFragmentLoginTypeBindingImpl extends LoginFragmentLoginTypeBinding {

    /**
     * No included layouts, so mapBindings creates no nested bindings.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Gives each id its slot; for example btnQQ is slot 9, which the constructor passes first
     * because the superclass takes btnQQ first.
     */
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.ll_other_login, 1);
        sViewsWithIds.put(R.id.tv_otherlogin, 2);
        sViewsWithIds.put(R.id.panelLogin, 3);
        sViewsWithIds.put(R.id.layout_login_wechat, 4);
        sViewsWithIds.put(R.id.tv_last_login_wetchat, 5);
        sViewsWithIds.put(R.id.btnWechat, 6);
        sViewsWithIds.put(R.id.layout_login_qq, 7);
        sViewsWithIds.put(R.id.tv_last_login_qq, 8);
        sViewsWithIds.put(R.id.btnQQ, 9);
        sViewsWithIds.put(R.id.layout_login_weibo, 10);
        sViewsWithIds.put(R.id.tv_last_login_weibo, 11);
        sViewsWithIds.put(R.id.btnWeibo, 12);
    }
    // views
    @NonNull
    private final com.bralatec.module_login.widget.ThirdLoginUiContainer mboundView0;

    public LoginFragmentLoginTypeBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The size 13 is the highest slot, 12, plus one for the root in slot 0.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private LoginFragmentLoginTypeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 means no observable fields are tracked, which is why onFieldChange always returns
        // false.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[9]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ImageView) bindings[12]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.LinearLayout) bindings[10]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[2]
            );
        this.mboundView0 = (com.bralatec.module_login.widget.ThirdLoginUiContainer) bindings[0];
        // Clears the root's tag once mapping is done; setRootTag then stores this binding on the
        // root.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // mDirtyFlags starts with all bits set, but that initializer has already run by this
        // point, so invalidateAll leaves the flag at 0x1 and schedules a rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // A single bit suffices because there are no variables; any nonzero value makes
                // hasPendingBindings return true.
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
            // There are no expressions to evaluate, so clearing the flag is the whole bind, after
            // which hasPendingBindings returns false until invalidateAll runs again.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
