/*
 * Fills the verify-layout binding from a view tree and keeps its rebind state. A static table
 * assigns each id'd view a slot, and mapBindings fills 17 slots from the root. The private
 * constructor then casts the slots into the parent's typed fields in parameter order. No variables
 * are held, so rebinding only tracks dirty bits and hands work to the included thirdlogin binding.
 * In mDirtyFlags, bit 0 comes from a full change in thirdlogin and bit 1 from invalidateAll.
 * executeBindings clears both.
 */
package com.bralatec.module_login.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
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

public class LoginFrgVerifyBindingImpl extends LoginFrgVerifyBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // There are 17 slots: the root at 0, the include at 1, and 15 id'd views at 2 to 16.
        // Include index 0 places the include directly under the root.
        sIncludes = new ViewDataBinding.IncludedLayouts(17);
        sIncludes.setIncludes(0, 
            new String[] {"login_fragment_login_type"},
            new int[] {1},
            new int[] {R.layout.login_fragment_login_type});
        // The slots here differ from the password layout and must match the casts below. For
        // example, txtNumbers is at 5 and txtAuthCode at 7, so swapping them would fail the
        // EditText-to-ClearEditText cast.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.panelPhoneNumber, 2);
        sViewsWithIds.put(R.id.plus, 3);
        sViewsWithIds.put(R.id.btnCountryCode, 4);
        sViewsWithIds.put(R.id.txtNumbers, 5);
        sViewsWithIds.put(R.id.panelAuthCode, 6);
        sViewsWithIds.put(R.id.txtAuthCode, 7);
        sViewsWithIds.put(R.id.btnSendCode, 8);
        sViewsWithIds.put(R.id.visitorLogin, 9);
        sViewsWithIds.put(R.id.btnLogin, 10);
        sViewsWithIds.put(R.id.tv_last_login, 11);
        sViewsWithIds.put(R.id.checkbox_verify, 12);
        sViewsWithIds.put(R.id.agreement_text, 13);
        sViewsWithIds.put(R.id.linkUserAgreement, 14);
        sViewsWithIds.put(R.id.linkPrivateAgreement, 15);
        sViewsWithIds.put(R.id.stubView, 16);
    }
    // views
    @NonNull
    private final RelativeLayout mboundView0;

    public LoginFrgVerifyBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The views are gathered first because the parent constructor needs them as arguments.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }
    private LoginFrgVerifyBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of watched local fields and matches the single case in
        // onFieldChange. For example, R.id.stubView was put at slot 16, so bindings[16] becomes
        // stubView.
        super(bindingComponent, root, 1
            , (TextView) bindings[13]
            , (TextView) bindings[4]
            , (CommonConfirmLayout) bindings[10]
            , (TextView) bindings[8]
            , (CheckBox) bindings[12]
            , (TextView) bindings[15]
            , (TextView) bindings[14]
            , (LinearLayout) bindings[6]
            , (LinearLayout) bindings[2]
            , (TextView) bindings[3]
            , (FrameLayout) bindings[16]
            , (LoginFragmentLoginTypeBinding) bindings[1]
            , (TextView) bindings[11]
            , (EditText) bindings[7]
            , (ClearEditText) bindings[5]
            , (TextView) bindings[9]
            );
        this.mboundView0 = (RelativeLayout) bindings[0];
        // Clears the root's tag before setRootTag stores this binding on the root view.
        this.mboundView0.setTag(null);
        // Makes thirdlogin a child of this binding, so its rebind requests pass through here.
        setContainedBinding(this.thirdlogin);
        setRootTag(root);
        // Sets the dirty bits so a first bind pass runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 1 overwrites any earlier flags, and the child is invalidated too so both
                // rebind together.
                mDirtyFlags = 0x2L;
        }
        thirdlogin.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // With no flags here, the result falls back to whether the child still has pending
            // work.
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
        // Any id is accepted and nothing is stored, since this binding keeps no variables.
        return true;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Passes the owner down so the included binding observes under the same lifecycle.
        thirdlogin.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0, thirdlogin, triggers work; any other id returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeThirdlogin((LoginFragmentLoginTypeBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeThirdlogin(LoginFragmentLoginTypeBinding Thirdlogin, int fieldId) {
        // Only BR._all sets bit 0. Any other field id leaves the flags unchanged and returns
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
            // Flags are reset under the lock first, so a change that arrives during the child's
            // pass is kept for the next pass.
            mDirtyFlags = 0;
        }
        // Nothing is set on this layout's own views; the pass only runs thirdlogin's pending
        // bindings.
        executeBindingsOn(thirdlogin);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): thirdlogin
        flag 1 (0x2L): null
    flag mapping end*/
}
