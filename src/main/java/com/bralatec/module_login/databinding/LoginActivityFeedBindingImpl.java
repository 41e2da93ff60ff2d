/*
 * Binds the feedback screen: the constructor collects the root, a container, one included layout's
 * binding and seven id-marked views from the inflated tree into a ten-slot array and passes them
 * to the superclass. The included binding is registered as contained, so invalidation, pending
 * checks, lifecycle owner and execution are forwarded to it. mDirtyFlags holds two bits: one is
 * set by a whole-object change in the include and one by invalidateAll.
 */
package com.bralatec.module_login.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bralatec.module_login.BR;
import com.bralatec.module_login.R;

public class LoginActivityFeedBindingImpl extends LoginActivityFeedBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slot 0 is the root, 1 the container holding the include, 2 the included binding and 3 to
        // 9 the views below. setIncludes records that the view at index 1 holds one include whose
        // binding goes to index 2.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(10);
        sIncludes.setIncludes(1, 
            new String[] {"login_item_feedback_add"},
            new int[] {2},
            new int[] {R.layout.login_item_feedback_add});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.viewFeedbackTips, 3);
        sViewsWithIds.put(R.id.tvQuestionTitle, 4);
        sViewsWithIds.put(R.id.tvQuestionDesc, 5);
        sViewsWithIds.put(R.id.tvName, 6);
        sViewsWithIds.put(R.id.tvImageTitle, 7);
        sViewsWithIds.put(R.id.txtContacts, 8);
        sViewsWithIds.put(R.id.commonLayoutConfirm, 9);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public LoginActivityFeedBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // A view whose class differs from the cast applied to its slot in the private constructor
        // fails with ClassCastException.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private LoginActivityFeedBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (com.bralatec.lib_common.widget.CommonConfirmLayout) bindings[9]
            , (com.bralatec.module_login.databinding.LoginItemFeedbackAddBinding) bindings[2]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[6]
            , (android.widget.EditText) bindings[5]
            , (android.widget.TextView) bindings[4]
            , (android.widget.EditText) bindings[8]
            , (android.widget.TextView) bindings[3]
            );
        // Lets changes in the included binding reach onFieldChange under local field id 0, the one
        // slot reserved by the count of 1 above.
        setContainedBinding(this.llAddview);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.llView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only flag 1 is set here. If the include then reports a change, flag 0 is ORed
                // in, giving 0x3 until executeBindings resets it.
                mDirtyFlags = 0x2L;
        }
        llAddview.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (llAddview.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            // No variables exist here, so nothing is stored and any id reports true.
            return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        llAddview.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeLlAddview((com.bralatec.module_login.databinding.LoginItemFeedbackAddBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeLlAddview(com.bralatec.module_login.databinding.LoginItemFeedbackAddBinding LlAddview, int fieldId) {
        // Only a whole-object change (BR._all) dirties this binding; other field ids return false.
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
            // Flags are cleared before the include runs, so a change raised during its pass sets a
            // fresh flag rather than being wiped.
            mDirtyFlags = 0;
        }
        executeBindingsOn(llAddview);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): llAddview
        flag 1 (0x2L): null
    flag mapping end*/
}
