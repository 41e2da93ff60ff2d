/*
 * Typed entry points for the im_group_find_more_grid_dark layout, shaped like the light grid
 * binding but using a different layout resource. No child views are exposed, so callers reach the
 * tree only through getRoot(). Each overload ends in inflateInternal or bind with
 * R.layout.im_group_find_more_grid_dark. The overloads without a component fall back to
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
 * View references for the im_group_find_more_grid_dark layout.
 */
@SuppressWarnings("unchecked")
public abstract class ImGroupFindMoreGridDarkBinding extends ViewDataBinding {

    protected ImGroupFindMoreGridDarkBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        // The local field count is passed straight to ViewDataBinding; the concrete subclass
        // passes 0.
        super(_bindingComponent, _root, _localFieldCount);
    }

    @NonNull
    public static ImGroupFindMoreGridDarkBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ImGroupFindMoreGridDarkBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // attachToRoot true adds the inflated view to root; false keeps it detached while still
        // using root for layout parameters.
        return ViewDataBinding.<ImGroupFindMoreGridDarkBinding>inflateInternal(inflater, R.layout.im_group_find_more_grid_dark, root, attachToRoot, component);
    }

    @NonNull
    public static ImGroupFindMoreGridDarkBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ImGroupFindMoreGridDarkBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        return ViewDataBinding.<ImGroupFindMoreGridDarkBinding>inflateInternal(inflater, R.layout.im_group_find_more_grid_dark, null, false, component);
    }

    @NonNull
    public static ImGroupFindMoreGridDarkBinding bind(@NonNull View view) {
        // Uses the default component, which is null if none was ever set.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ImGroupFindMoreGridDarkBinding bind(@NonNull View view, @Nullable Object component) {
        return (ImGroupFindMoreGridDarkBinding)bind(component, view, R.layout.im_group_find_more_grid_dark);
    }
}
