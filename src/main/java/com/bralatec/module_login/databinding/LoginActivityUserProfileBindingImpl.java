/*
 * Binds the user profile screen's layout to the view fields declared by
 * LoginActivityUserProfileBinding, with no data variables to apply. The constructor asks
 * mapBindings to fill a 19-slot array from the root view, with slot 0 for the root and slots 1 to
 * 18 for the ids listed in sViewsWithIds, then hands those slots to the superclass in its
 * parameter order. mDirtyFlags is the only state: invalidateAll sets it, executeBindings clears
 * it, and hasPendingBindings reports whether it is nonzero.
 */
package com.bralatec.module_login.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.bralatec.module_login.R;

public class LoginActivityUserProfileBindingImpl extends LoginActivityUserProfileBinding {

    /**
     * No included layouts, so mapBindings has no nested bindings to create.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each view id to its slot in the bindings array; for example commonLayoutConfirm goes to
     * slot 18, which the constructor passes first, as the CommonConfirmLayout.
     */
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.widgetTopBar, 1);
        sViewsWithIds.put(R.id.login_profile_layout_avatar_panel, 2);
        sViewsWithIds.put(R.id.login_profile_layout_avatar_parent, 3);
        sViewsWithIds.put(R.id.login_profile_view_avatar, 4);
        sViewsWithIds.put(R.id.login_profile_pb_avatar_progress, 5);
        sViewsWithIds.put(R.id.login_profile_layout_nickname_container, 6);
        sViewsWithIds.put(R.id.login_profile_et_nickname, 7);
        sViewsWithIds.put(R.id.login_profile_tv_hint_nickname, 8);
        sViewsWithIds.put(R.id.login_profile_layout_birthday_container, 9);
        sViewsWithIds.put(R.id.login_profile_tv_hint_birthday, 10);
        sViewsWithIds.put(R.id.login_profile_tv_birthday_picker, 11);
        sViewsWithIds.put(R.id.login_profile_layout_gender_container, 12);
        sViewsWithIds.put(R.id.login_profile_tv_hint_gender, 13);
        sViewsWithIds.put(R.id.login_profile_layout_gender_available_container, 14);
        sViewsWithIds.put(R.id.login_user_rg_gender_picker, 15);
        sViewsWithIds.put(R.id.login_user_check_layout_gender_male, 16);
        sViewsWithIds.put(R.id.login_user_check_layout_gender_female, 17);
        sViewsWithIds.put(R.id.commonLayoutConfirm, 18);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public LoginActivityUserProfileBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The size 19 must be one more than the highest slot in sViewsWithIds, which is 18,
        // because slot 0 holds the root.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds));
    }
    private LoginActivityUserProfileBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 means no observable fields are tracked, which is why onFieldChange always returns
        // false.
        super(bindingComponent, root, 0
            , (com.bralatec.lib_common.widget.CommonConfirmLayout) bindings[18]
            , (com.bralatec.lib_common.widget.ClearEditText) bindings[7]
            , (android.widget.RelativeLayout) bindings[2]
            , (android.widget.RelativeLayout) bindings[3]
            , (android.widget.RelativeLayout) bindings[9]
            , (android.widget.LinearLayout) bindings[14]
            , (android.widget.LinearLayout) bindings[12]
            , (android.widget.RelativeLayout) bindings[6]
            , (android.widget.ProgressBar) bindings[5]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[8]
            , (com.ruffian.library.widget.RImageView) bindings[4]
            , (com.bralatec.lib_common.widget.CheckableLinearLayout) bindings[17]
            , (com.bralatec.lib_common.widget.CheckableLinearLayout) bindings[16]
            , (com.bralatec.lib_common.widget.RadioGroupEx) bindings[15]
            , (com.bralatec.lib_common.widget.WidgetTopBar) bindings[1]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        // Clears the root's tag once mapping is done; setRootTag then records this binding on the
        // root view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // mDirtyFlags starts with every bit set, but Java assigns that only after the superclass
        // constructor returns, so this call narrows it to 0x1 and schedules a rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // One bit is enough because the layout has no variables; any nonzero value means a
                // rebind is due.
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
            // There are no expressions to evaluate, so binding only clears the flag, and
            // hasPendingBindings returns false until the next invalidateAll.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
