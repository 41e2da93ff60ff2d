/*
 * Fills the password-layout binding from a view tree and keeps its rebind state. A static table
 * gives each id'd view a fixed slot, and the public constructor has mapBindings fill 17 slots from
 * the root. The private constructor then casts each slot into the parent's typed fields. The
 * binding holds no variables of its own, so rebinding only tracks dirty bits and forwards work to
 * the included thirdlogin binding. In mDirtyFlags, bit 0 is set when thirdlogin reports a full
 * change and bit 1 by invalidateAll, and executeBindings clears both.
 */
package com.bralatec.module_login.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.bralatec.lib_common.widget.ClearEditText;
import com.bralatec.lib_common.widget.CommonConfirmLayout;
import com.bralatec.module_login.BR;
import com.bralatec.module_login.R;

public class LoginFrgPassBindingImpl extends LoginFrgPassBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // There are 17 slots: the root at 0, the included layout at 1, and 15 id'd views at 2 to
        // 16. Include index 0 means the include sits directly under the root view.
        sIncludes = new ViewDataBinding.IncludedLayouts(17);
        sIncludes.setIncludes(0, 
            new String[] {"login_fragment_login_type"},
            new int[] {1},
            new int[] {R.layout.login_fragment_login_type});
        // These slot numbers must match the casts in the private constructor. Moving one side
        // alone puts the wrong view into a field or fails the cast.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.panelPhoneNumber, 2);
        sViewsWithIds.put(R.id.plus, 3);
        sViewsWithIds.put(R.id.btnCountryCode, 4);
        sViewsWithIds.put(R.id.txtNumber, 5);
        sViewsWithIds.put(R.id.panelAuthCode, 6);
        sViewsWithIds.put(R.id.txtPassword, 7);
        sViewsWithIds.put(R.id.icon_close, 8);
        sViewsWithIds.put(R.id.visitorLogin, 9);
        sViewsWithIds.put(R.id.forgetPass, 10);
        sViewsWithIds.put(R.id.btnLogin, 11);
        sViewsWithIds.put(R.id.tv_last_login, 12);
        sViewsWithIds.put(R.id.login_cb_terms, 13);
        sViewsWithIds.put(R.id.agreement_text, 14);
        sViewsWithIds.put(R.id.linkUserAgreement, 15);
        sViewsWithIds.put(R.id.linkPrivateAgreement, 16);
    }
    // views
    @NonNull
    private final RelativeLayout mboundView0;

    public LoginFrgPassBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The views are collected before construction because the parent constructor takes them as
        // arguments.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }
    private LoginFrgPassBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the count of watched local fields and matches the single case 0 in
        // onFieldChange. For example, R.id.agreement_text was put at slot 14, so bindings[14]
        // becomes agreementText.
        super(bindingComponent, root, 1
            , (TextView) bindings[14]
            , (TextView) bindings[4]
            , (CommonConfirmLayout) bindings[11]
            , (TextView) bindings[10]
            , (CheckBox) bindings[8]
            , (TextView) bindings[16]
            , (TextView) bindings[15]
            , (CheckBox) bindings[13]
            , (LinearLayout) bindings[6]
            , (LinearLayout) bindings[2]
            , (TextView) bindings[3]
            , (LoginFragmentLoginTypeBinding) bindings[1]
            , (TextView) bindings[12]
            , (ClearEditText) bindings[5]
            , (ClearEditText) bindings[7]
            , (TextView) bindings[9]
            );
        this.mboundView0 = (RelativeLayout) bindings[0];
        // Clears the root layout's tag before setRootTag stores this binding on the root view.
        this.mboundView0.setTag(null);
        // Registers thirdlogin as a child, so its rebind requests are routed through this binding.
        setContainedBinding(this.thirdlogin);
        setRootTag(root);
        // Marks everything dirty so the first frame runs a bind pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces any earlier flags with bit 1 alone. It then invalidates the child too,
                // so both rebind in the same pass.
                mDirtyFlags = 0x2L;
        }
        thirdlogin.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // When this binding has no flags set, the child's pending state decides the answer.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (thirdlogin.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns true for any id and keeps no value, because this binding stores no variables.
        return true;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The included binding gets the same lifecycle owner so its observers follow the same
        // lifecycle.
        thirdlogin.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0, thirdlogin, is handled. Any other id returns false, which means no
        // rebind is requested.
        switch (localFieldId) {
            case 0 :
                return onChangeThirdlogin((LoginFragmentLoginTypeBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeThirdlogin(LoginFragmentLoginTypeBinding Thirdlogin, int fieldId) {
        // Only a full-change notification sets bit 0. Any other field id is ignored and returns
        // false.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Flags are cleared under the lock before any work, so a change that arrives while the
            // child binds sets a new flag instead of being wiped.
            mDirtyFlags = 0;
        }
        // No expressions are applied to this layout's own views; the pass only runs the child's
        // pending bindings.
        executeBindingsOn(thirdlogin);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): thirdlogin
        flag 1 (0x2L): null
    flag mapping end*/
}
