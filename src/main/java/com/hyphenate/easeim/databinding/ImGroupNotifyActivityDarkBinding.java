/*
 * Typed entry points for the im_group_notify_activity_dark layout; no child views are exposed, so
 * users reach the tree through getRoot(). Each inflate overload calls
 * ViewDataBinding.inflateInternal with R.layout.im_group_notify_activity_dark, and each bind
 * overload calls ViewDataBinding.bind with it. The overloads with no component argument fill in
 * DataBindingUtil.getDefaultComponent().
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
 * View references for the im_group_notify_activity_dark layout.
 */
@SuppressWarnings("unchecked")
public abstract class ImGroupNotifyActivityDarkBinding extends ViewDataBinding {

    protected ImGroupNotifyActivityDarkBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        // Forwards all three values to ViewDataBinding unchanged.
        super(_bindingComponent, _root, _localFieldCount);
    }

    @NonNull
    public static ImGroupNotifyActivityDarkBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        // Forwards the parent and attach flag unchanged to the four-argument form.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ImGroupNotifyActivityDarkBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ImGroupNotifyActivityDarkBinding>inflateInternal(inflater, R.layout.im_group_notify_activity_dark, root, attachToRoot, component);
    }

    @NonNull
    public static ImGroupNotifyActivityDarkBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ImGroupNotifyActivityDarkBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        // root is null and attachToRoot is false here, so the new view gets no layout parameters
        // from a parent.
        return ViewDataBinding.<ImGroupNotifyActivityDarkBinding>inflateInternal(inflater, R.layout.im_group_notify_activity_dark, null, false, component);
    }

    @NonNull
    public static ImGroupNotifyActivityDarkBinding bind(@NonNull View view) {
        // Expects a view inflated from this dark layout; the layout ID is fixed in the overload
        // below.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ImGroupNotifyActivityDarkBinding bind(@NonNull View view, @Nullable Object component) {
        return (ImGroupNotifyActivityDarkBinding)bind(component, view, R.layout.im_group_notify_activity_dark);
    }
}
