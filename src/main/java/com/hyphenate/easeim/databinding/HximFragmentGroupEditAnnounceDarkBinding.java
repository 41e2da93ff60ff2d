/*
 * Gives typed access to the four views of the dark layout
 * R.layout.hxim_fragment_group_edit_announce_dark, either by inflating it or by attaching to a
 * view already inflated from it. Each overload that takes no component passes the library's
 * default one to a deprecated overload. That overload hands the dark layout id to the data binding
 * library and casts the result to this abstract type. The fields match the light announce binding,
 * but the two types are unrelated, so code that supports both themes must handle them separately.
 */
package com.hyphenate.easeim.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.hyphenate.easeim.R;
import com.hyphenate.easeui.widget.EaseTitleBar;
import com.ruffian.library.widget.REditText;
import com.ruffian.library.widget.RTextView;

public abstract class HximFragmentGroupEditAnnounceDarkBinding extends ViewDataBinding {

    /**
     * The text input view of the dark layout; all four view fields are final and are set once by
     * the constructor.
     */
    @NonNull
    public final REditText etContent;

    /**
     * TextView shown beside the input; it is only exposed here, and any text it shows is written
     * by callers.
     */
    @NonNull
    public final TextView textCount;

    @NonNull
    public final EaseTitleBar titleBar;

    @NonNull
    public final RTextView tvGroupEditOk;

    /**
     * The super call registers the root view and the count of observed fields before the view
     * references are kept.
     */
    protected HximFragmentGroupEditAnnounceDarkBinding(Object _bindingComponent, View _root, int _localFieldCount,
            REditText etContent, TextView textCount, EaseTitleBar titleBar, RTextView tvGroupEditOk) {
        super(_bindingComponent, _root, _localFieldCount);
        this.etContent = etContent;
        this.textCount = textCount;
        this.titleBar = titleBar;
        this.tvGroupEditOk = tvGroupEditOk;
    }

    /**
     * Uses the default component. With a non-null root and attachToRoot true, the result is added
     * to root; otherwise root only provides layout parameters.
     */
    @NonNull
    public static HximFragmentGroupEditAnnounceDarkBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * This method receives DataBindingComponent instance as type Object instead of
     * type DataBindingComponent.
     */
    @NonNull
    @Deprecated
    public static HximFragmentGroupEditAnnounceDarkBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Passing the dark layout id lets the library choose the matching binding subclass, which
        // the cast to this type relies on.
        return ViewDataBinding.<HximFragmentGroupEditAnnounceDarkBinding>inflateInternal(inflater, R.layout.hxim_fragment_group_edit_announce_dark, root, attachToRoot, component);
    }

    /**
     * Inflates with no parent, so the returned root stays unattached until the caller adds it to a
     * container.
     */
    @NonNull
    public static HximFragmentGroupEditAnnounceDarkBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * This method receives DataBindingComponent instance as type Object instead of
     * type DataBindingComponent.
     */
    @NonNull
    @Deprecated
    public static HximFragmentGroupEditAnnounceDarkBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        return ViewDataBinding.<HximFragmentGroupEditAnnounceDarkBinding>inflateInternal(inflater, R.layout.hxim_fragment_group_edit_announce_dark, null, false, component);
    }

    /**
     * For a view that was already inflated from the dark layout, this attaches the binding to it
     * using the default component.
     */
    @NonNull
    public static HximFragmentGroupEditAnnounceDarkBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * This method receives DataBindingComponent instance as type Object instead of
     * type DataBindingComponent.
     */
    @NonNull
    @Deprecated
    public static HximFragmentGroupEditAnnounceDarkBinding bind(@NonNull View view,
            @Nullable Object component) {
        // Valid only when the library maps the dark layout id to a subclass of this type.
        return (HximFragmentGroupEditAnnounceDarkBinding)bind(component, view, R.layout.hxim_fragment_group_edit_announce_dark);
    }
}
