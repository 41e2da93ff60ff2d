/*
 * Concrete binding for my_activity_setting_notification_v2. Construction maps the inflated tree
 * once into an array of sixteen slots, hands the typed slots to the parent's fields, stores this
 * binding on the root and marks it dirty. With no variables or observed fields in the layout, a
 * scheduled rebind only clears the dirty flag, and views are never written here.
 */
package com.bralatec.module_login.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.bralatec.module_login.R;

public class MyActivitySettingNotificationV2BindingImpl extends MyActivitySettingNotificationV2Binding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Pairs each view id with its array slot. Slot 0 is for the root, and the fifteen ids fill
     * slots 1 to 15.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Null because the layout includes no other binding layouts.
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.widgetTopBar, 1);
        sViewsWithIds.put(R.id.news, 2);
        sViewsWithIds.put(R.id.courseStudy, 3);
        sViewsWithIds.put(R.id.llCourseStudyTime, 4);
        sViewsWithIds.put(R.id.tvCourseStudyTime, 5);
        sViewsWithIds.put(R.id.wordStudy, 6);
        sViewsWithIds.put(R.id.llWordStudyTime, 7);
        sViewsWithIds.put(R.id.tvWordStudyTime, 8);
        sViewsWithIds.put(R.id.couponLose, 9);
        sViewsWithIds.put(R.id.makeMoney, 10);
        sViewsWithIds.put(R.id.message, 11);
        sViewsWithIds.put(R.id.command, 12);
        sViewsWithIds.put(R.id.at, 13);
        sViewsWithIds.put(R.id.friend, 14);
        sViewsWithIds.put(R.id.follow, 15);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public MyActivitySettingNotificationV2BindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Size 16 is the root slot plus fifteen mapped ids. It has to grow whenever a slot is
        // added to the table above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }
    private MyActivitySettingNotificationV2BindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each argument is taken by slot, not position. at is the first view argument, yet it
        // comes from bindings[13], matching R.id.at at 13. The text views come from slots 5 and 8
        // and are cast to TextView, while their containers come from slots 4 and 7.
        super(bindingComponent, root, 0
            , (com.bralatec.module_my.view.LayoutTipsContentView) bindings[13]
            , (com.bralatec.module_my.view.LayoutTipsContentView) bindings[12]
            , (com.bralatec.module_my.view.LayoutTipsContentView) bindings[9]
            , (com.bralatec.module_my.view.LayoutTipsContentView) bindings[3]
            , (com.bralatec.module_my.view.LayoutTipsContentView) bindings[15]
            , (com.bralatec.module_my.view.LayoutTipsContentView) bindings[14]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.LinearLayout) bindings[7]
            , (com.bralatec.module_my.view.LayoutTipsContentView) bindings[10]
            , (com.bralatec.module_my.view.LayoutTipsContentView) bindings[11]
            , (com.bralatec.module_my.view.LayoutTipsContentView) bindings[2]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[8]
            , (com.bralatec.lib_common.widget.WidgetTopBar) bindings[1]
            , (com.bralatec.module_my.view.LayoutTipsContentView) bindings[6]
            );
        // The root is kept as a LinearLayout, which the layout's top element must be for this cast
        // to succeed.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Drops the marker tag that identified this root while mapping.
        this.mboundView0.setTag(null);
        // Lets DataBindingUtil.getBinding(root) return this instance later.
        setRootTag(root);
        // Placed last, so the rebind it schedules finds all fields assigned.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        // Schedules executeBindings for a later frame, not inline.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True from construction until executeBindings first resets the flag.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Stores nothing for any variable id but still reports success with true.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so field changes never mark this binding dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // A rebind does no view work; it only resets the flag so hasPendingBindings turns
            // false.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
