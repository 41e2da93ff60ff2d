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
 * Views of R.layout.selectuser_from_group_activity. Instances come from the static inflate and
 * bind factories.
 */
public abstract class SelectuserFromGroupActivityBinding extends ViewDataBinding {

    @NonNull
    public final androidx.recyclerview.widget.RecyclerView rvList;

    @NonNull
    public final com.scwang.smart.refresh.layout.SmartRefreshLayout srlRefresh;

    @NonNull
    public final com.bralatec.lib_common.widget.WidgetTopBar topbar;


    /**
     * _localFieldCount is how many observable fields the binding tracks for change callbacks.
     */
    protected SelectuserFromGroupActivityBinding(Object _bindingComponent, View _root, int _localFieldCount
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
    public static SelectuserFromGroupActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
                // Overloads without a component fall back to the DataBindingUtil default
                // component.
                return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

        /**
        * This method receives DataBindingComponent instance as type Object instead of
        * type DataBindingComponent to avoid causing too many compilation errors if
        * compatibility Data binding is not enabled. Do not remove the Object type.
        */
    @Deprecated
    @NonNull
    public static SelectuserFromGroupActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
                // With attachToRoot true the inflated view is added to root. With false, root only
                // supplies layout params.
                return (SelectuserFromGroupActivityBinding) inflateInternal(inflater, R.layout.selectuser_from_group_activity, root, attachToRoot , bindingComponent);
    }

        @NonNull
    public static SelectuserFromGroupActivityBinding inflate(@NonNull LayoutInflater inflater) {
                return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

        /**
        * This method receives DataBindingComponent instance as type Object instead of
        * type DataBindingComponent to avoid causing too many compilation errors if
        * compatibility Data binding is not enabled. Do not remove the Object type.
        */
    @Deprecated
    @NonNull
    public static SelectuserFromGroupActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
                // No parent is given, so the root element's layout params are not resolved until
                // the caller attaches the view.
                return (SelectuserFromGroupActivityBinding) inflateInternal(inflater, R.layout.selectuser_from_group_activity
                    , null, false , bindingComponent);
    }

        @NonNull
    public static SelectuserFromGroupActivityBinding bind(@NonNull View view) {
                return bind(view, DataBindingUtil.getDefaultComponent());
    }

        /**
        * This method receives DataBindingComponent instance as type Object instead of
        * type DataBindingComponent to avoid causing too many compilation errors if
        * compatibility Data binding is not enabled. Do not remove the Object type.
        */
    @Deprecated
    @NonNull
    public static SelectuserFromGroupActivityBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
            // The view must be the root of selectuser_from_group_activity, or the result cannot be
            // this binding type.
            return (SelectuserFromGroupActivityBinding)bind(bindingComponent, view, R.layout.selectuser_from_group_activity);
    }
}
