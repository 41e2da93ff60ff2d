/*
 * Binds the my_activity_account_and_safe layout, rooted in a ConstraintLayout, to ten named views
 * through the data binding library; it holds no variables and watches no fields. mapBindings fills
 * an eleven-slot array from the view tree. The private constructor casts each slot into the
 * parent's fields, records the binding on the root and calls invalidateAll to raise the dirty
 * flag. executeBindings only lowers that flag, so hasPendingBindings is true until the first
 * rebind pass.
 */
package com.bralatec.module_login.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.bralatec.module_login.R;

public class MyActivityAccountAndSafeBindingImpl extends MyActivityAccountAndSafeBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slots 1 to 10 go to these ids and slot 0 to the root, hence the array size of 11.
        sViewsWithIds.put(R.id.widgetTopBar, 1);
        sViewsWithIds.put(R.id.userId, 2);
        sViewsWithIds.put(R.id.tvCopyId, 3);
        sViewsWithIds.put(R.id.phone, 4);
        sViewsWithIds.put(R.id.password, 5);
        sViewsWithIds.put(R.id.wechat, 6);
        sViewsWithIds.put(R.id.alipay, 7);
        sViewsWithIds.put(R.id.qq, 8);
        sViewsWithIds.put(R.id.sina, 9);
        sViewsWithIds.put(R.id.accountLogout, 10);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public MyActivityAccountAndSafeBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private MyActivityAccountAndSafeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts follow the parent's parameter order rather than slot order: accountLogout from
        // slot 10 comes first and widgetTopBar from slot 1 last. A mismatched view type throws a
        // ClassCastException.
        super(bindingComponent, root, 0
            , (com.bralatec.module_my.view.LayoutTipsContentView) bindings[10]
            , (com.bralatec.module_my.view.LayoutTipsContentView) bindings[7]
            , (com.bralatec.module_my.view.LayoutTipsContentView) bindings[5]
            , (com.bralatec.module_my.view.LayoutTipsContentView) bindings[4]
            , (com.bralatec.module_my.view.LayoutTipsContentView) bindings[8]
            , (com.bralatec.module_my.view.LayoutTipsContentView) bindings[9]
            , (com.ruffian.library.widget.RTextView) bindings[3]
            , (com.bralatec.module_my.view.LayoutTipsContentView) bindings[2]
            , (com.bralatec.module_my.view.LayoutTipsContentView) bindings[6]
            , (com.bralatec.lib_common.widget.WidgetTopBar) bindings[1]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Attaches this binding to the root so the library can retrieve it from that view.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        // Asks the library to schedule a rebind, which ends in executeBindings clearing the flag.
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
            // Accepts any variable id and keeps nothing, as this binding has no variable fields to
            // set.
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No local fields were registered, so no change can need a rebind.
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
