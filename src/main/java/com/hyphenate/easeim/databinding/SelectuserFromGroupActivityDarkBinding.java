package com.hyphenate.easeim.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.hyphenate.easeim.R;

/**
 * Same three fields as SelectuserFromGroupActivityBinding, but bound to the dark layout. The two
 * classes share no type, so callers must pick one.
 */
public abstract class SelectuserFromGroupActivityDarkBinding extends ViewDataBinding {

    @NonNull
    public final androidx.recyclerview.widget.RecyclerView rvList;

    @NonNull
    public final com.scwang.smart.refresh.layout.SmartRefreshLayout srlRefresh;

    @NonNull
    public final com.bralatec.lib_common.widget.WidgetTopBar topbar;


    /**
     * _localFieldCount is how many observable fields the binding tracks for change callbacks.
     */
    protected SelectuserFromGroupActivityDarkBinding(Object _bindingComponent, View _root, int _localFieldCount
        , androidx.recyclerview.widget.RecyclerView rvList
        , com.scwang.smart.refresh.layout.SmartRefreshLayout srlRefresh
        , com.bralatec.lib_common.widget.WidgetTopBar topbar
        ) {
        super( _bindingComponent, _root, _localFieldCount);
        this.rvList = rvList;
        this.srlRefresh = srlRefresh;
        this.topbar = topbar;
    }

        @NonNull
    public static SelectuserFromGroupActivityDarkBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
                // Uses the DataBindingUtil default component when none is passed.
                return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

        /**
        * This method receives DataBindingComponent instance as type Object instead of
        * type DataBindingComponent to avoid causing too many compilation errors if
        * compatibility Data binding is not enabled. Do not remove the Object type.
        */
    @Deprecated
    @NonNull
    public static SelectuserFromGroupActivityDarkBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
                // With attachToRoot true the inflated view is added to root. With false, root only
                // supplies layout params.
                return (SelectuserFromGroupActivityDarkBinding) inflateInternal(inflater, R.layout.selectuser_from_group_activity_dark, root, attachToRoot , bindingComponent);
    }

        @NonNull
    public static SelectuserFromGroupActivityDarkBinding inflate(@NonNull LayoutInflater inflater) {
                return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

        /**
        * This method receives DataBindingComponent instance as type Object instead of
        * type DataBindingComponent to avoid causing too many compilation errors if
        * compatibility Data binding is not enabled. Do not remove the Object type.
        */
    @Deprecated
    @NonNull
    public static SelectuserFromGroupActivityDarkBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
                // Inflates with no parent. The caller attaches the view and its layout params
                // apply then.
                return (SelectuserFromGroupActivityDarkBinding) inflateInternal(inflater, R.layout.selectuser_from_group_activity_dark
                    , null, false , bindingComponent);
    }

        @NonNull
    public static SelectuserFromGroupActivityDarkBinding bind(@NonNull View view) {
                return bind(view, DataBindingUtil.getDefaultComponent());
    }

        /**
        * This method receives DataBindingComponent instance as type Object instead of
        * type DataBindingComponent to avoid causing too many compilation errors if
        * compatibility Data binding is not enabled. Do not remove the Object type.
        */
    @Deprecated
    @NonNull
    public static SelectuserFromGroupActivityDarkBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
            // The view must be the root of selectuser_from_group_activity_dark. A view from the
            // light layout cannot be bound here.
            return (SelectuserFromGroupActivityDarkBinding)bind(bindingComponent, view, R.layout.selectuser_from_group_activity_dark);
    }
}
