/*
 * Gives typed access to the views of study_activity_bill: a RadiusCardView, a SmartRefreshLayout,
 * a RecyclerView and the WidgetTopBar. Static inflate and bind methods create the binding; the
 * short forms supply DataBindingUtil's default component. StudyActivityBillBindingImpl fills the
 * fields through the protected constructor.
 */
package com.bralatec.module_study.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.bralatec.module_study.R;

public abstract class StudyActivityBillBinding extends ViewDataBinding {
    @NonNull
    public final com.bralatec.lib_common.widget.RadiusCardView radiusCardViewHome;
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView recyclerViewBill;
    @NonNull
    public final com.scwang.smart.refresh.layout.SmartRefreshLayout refreshLayout;
    @NonNull
    public final com.bralatec.lib_common.widget.WidgetTopBar widgetTopBar;
    /**
     * Fields are final and set only here, so they refer to the same views for the binding's whole
     * lifetime.
     */
    protected StudyActivityBillBinding(Object _bindingComponent, View _root, int _localFieldCount
        , com.bralatec.lib_common.widget.RadiusCardView radiusCardViewHome
        , androidx.recyclerview.widget.RecyclerView recyclerViewBill
        , com.scwang.smart.refresh.layout.SmartRefreshLayout refreshLayout
        , com.bralatec.lib_common.widget.WidgetTopBar widgetTopBar
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.radiusCardViewHome = radiusCardViewHome;
        this.recyclerViewBill = recyclerViewBill;
        this.refreshLayout = refreshLayout;
        this.widgetTopBar = widgetTopBar;
    }

    /**
     * Passing a parent with attachToRoot false lets the root take layout params from that parent
     * without being added to it.
     */
    @NonNull
    public static StudyActivityBillBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static StudyActivityBillBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<StudyActivityBillBinding>inflateInternal(inflater, R.layout.study_activity_bill, root, attachToRoot, component);
    }

    /**
     * Inflates detached, with no parent, for example when the root is afterwards handed to
     * setContentView.
     */
    @NonNull
    public static StudyActivityBillBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static StudyActivityBillBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        return ViewDataBinding.<StudyActivityBillBinding>inflateInternal(inflater, R.layout.study_activity_bill, null, false, component);
    }

    /**
     * Binds a view that already holds the inflated study_activity_bill hierarchy, for example one
     * set through setContentView, without inflating again.
     */
    @NonNull
    public static StudyActivityBillBinding bind(@NonNull View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static StudyActivityBillBinding bind(@NonNull View view, @Nullable Object component) {
        return (StudyActivityBillBinding)bind(component, view, R.layout.study_activity_bill);
    }
}
