/*
 * Concrete binding for the study_bill_detail layout. It locates the 17 views that have ids, plus
 * the root LinearLayout, in one pass and hands them to StudyBillDetailBinding. The layout binds no
 * variables and observes no fields. So the dirty-flag cycle, in which invalidateAll marks the
 * binding dirty and requests a rebind and executeBindings clears the flag, never writes to any
 * view.
 */
package com.bralatec.module_study.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bralatec.module_study.R;

public class StudyBillDetailBindingImpl extends StudyBillDetailBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Each view id maps to its slot in the bindings array. Slot 0 is reserved for the root, so
        // the ids take slots 1 to 17.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.widgetTopBar, 1);
        sViewsWithIds.put(R.id.tv_bill_flow_order_event, 2);
        sViewsWithIds.put(R.id.tv_bill_flow_order_virtual_amount, 3);
        sViewsWithIds.put(R.id.tv_bill_flow_order_no_title, 4);
        sViewsWithIds.put(R.id.tv_bill_flow_order_no, 5);
        sViewsWithIds.put(R.id.tv_copy_order_no, 6);
        sViewsWithIds.put(R.id.tv_bill_flow_order_pay_channel_title, 7);
        sViewsWithIds.put(R.id.tv_bill_flow_order_pay_channel, 8);
        sViewsWithIds.put(R.id.tv_bill_flow_order_pay_amount_title, 9);
        sViewsWithIds.put(R.id.tv_bill_flow_order_pay_amount, 10);
        sViewsWithIds.put(R.id.tv_bill_flow_order_status_title, 11);
        sViewsWithIds.put(R.id.tv_bill_flow_order_status, 12);
        sViewsWithIds.put(R.id.tv_bill_flow_order_created_at_title, 13);
        sViewsWithIds.put(R.id.tv_bill_flow_order_created_at, 14);
        sViewsWithIds.put(R.id.tv_bill_flow_order_paid_at_title, 15);
        sViewsWithIds.put(R.id.tv_bill_flow_order_paid_at, 16);
        sViewsWithIds.put(R.id.iv_bill_flow_mark, 17);
    }
    /**
     * The root LinearLayout, taken from slot 0 because it has no entry in sViewsWithIds.
     */
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public StudyBillDetailBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 18 slots is the root plus the 17 views with ids. This count must grow if an entry is
        // added to sViewsWithIds, or the new slot would fall outside the array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
    }
    private StudyBillDetailBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are cast and reordered to match the superclass parameter order. For example,
        // iv_bill_flow_mark sits in slot 17 but is the first view argument, and widgetTopBar in
        // slot 1 is the last. The 0 means no observable fields are tracked.
        super(bindingComponent, root, 0
            , (com.ruffian.library.widget.RImageView) bindings[17]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[6]
            , (com.bralatec.lib_common.widget.WidgetTopBar) bindings[1]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the tag the layout set on the root so that setRootTag can store this binding
        // there. That lets a later bind on the same view return this instance.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Field initializers have already set mDirtyFlags to all ones by this point. invalidateAll
        // replaces that value with 0x1 and schedules the first executeBindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // hasPendingBindings and executeBindings read and clear the flag under this same
                // lock.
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
            // There are no variables, so every id is accepted and nothing is stored.
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With a local field count of 0, nothing is observed, so no field change ever triggers a
        // rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Only resets the flag. With no variables or expressions, no view is written.
            mDirtyFlags = 0;
        }
    }
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
