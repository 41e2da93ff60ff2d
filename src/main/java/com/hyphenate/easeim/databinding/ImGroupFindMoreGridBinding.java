/*
 * Typed entry points for the im_group_find_more_grid layout, which exposes no child views. Every
 * inflate and bind overload ends in ViewDataBinding.inflateInternal or ViewDataBinding.bind with
 * R.layout.im_group_find_more_grid. The overloads without a component supply
 * DataBindingUtil.getDefaultComponent(). The returned object is the concrete binding for that
 * layout, seen through this abstract type.
 */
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
 * View references for the im_group_find_more_grid layout.
 */
@SuppressWarnings("unchecked")
public abstract class ImGroupFindMoreGridBinding extends ViewDataBinding {

    protected ImGroupFindMoreGridBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    @NonNull
    public static ImGroupFindMoreGridBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        // With a parent and attachToRoot false, the parent supplies layout parameters but the view
        // is not added to it.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ImGroupFindMoreGridBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ImGroupFindMoreGridBinding>inflateInternal(inflater, R.layout.im_group_find_more_grid, root, attachToRoot, component);
    }

    @NonNull
    public static ImGroupFindMoreGridBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ImGroupFindMoreGridBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        // No parent is given, so the inflated root gets no layout parameters from a container and
        // stays detached.
        return ViewDataBinding.<ImGroupFindMoreGridBinding>inflateInternal(inflater, R.layout.im_group_find_more_grid, null, false, component);
    }

    @NonNull
    public static ImGroupFindMoreGridBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ImGroupFindMoreGridBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast relies on the view having been inflated from this same layout.
        return (ImGroupFindMoreGridBinding)bind(component, view, R.layout.im_group_find_more_grid);
    }
}
