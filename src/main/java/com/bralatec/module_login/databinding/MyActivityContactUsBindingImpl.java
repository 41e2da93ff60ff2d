/*
 * Concrete binding for the contact-us screen layout, whose root is a LinearLayout. The public
 * constructor collects the root and the eight id-bearing views in a single mapBindings pass. The
 * private one casts each slot, passes the views to the parent, stores the root, tags it with this
 * binding and schedules a rebind. The layout has no variables. So setVariable stores nothing,
 * onFieldChange reports no change, and executeBindings only clears the dirty flag.
 */
package com.bralatec.module_login.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bralatec.module_login.R;

public class MyActivityContactUsBindingImpl extends MyActivityContactUsBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.widgetTopBar, 1);
        // Ids are numbered in the order listed here, so layout_content_root takes slot 2 and feeds
        // the parent's layoutContentRoot field.
        sViewsWithIds.put(R.id.layout_content_root, 2);
        sViewsWithIds.put(R.id.officialEmail, 3);
        sViewsWithIds.put(R.id.officialPhone, 4);
        sViewsWithIds.put(R.id.reportPhone, 5);
        sViewsWithIds.put(R.id.youthPhone, 6);
        sViewsWithIds.put(R.id.tvCompany, 7);
        sViewsWithIds.put(R.id.tvIllustrate, 8);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public MyActivityContactUsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 9 slots: eight ids plus the root at 0.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private MyActivityContactUsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // youthPhone is the last parameter yet comes from slot 6, while widgetTopBar, the seventh,
        // comes from slot 1. A wrong slot here either fails the cast or swaps two same-typed
        // fields.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
            , (com.bralatec.module_my.view.LayoutTipsContentView) bindings[3]
            , (com.bralatec.module_my.view.LayoutTipsContentView) bindings[4]
            , (com.bralatec.module_my.view.LayoutTipsContentView) bindings[5]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[8]
            , (com.bralatec.lib_common.widget.WidgetTopBar) bindings[1]
            , (com.bralatec.module_my.view.LayoutTipsContentView) bindings[6]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Any nonzero value marks a pending pass, so hasPendingBindings stays true until
                // executeBindings resets it to 0.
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
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
