/*
 * Gives typed access to the four views of the layout R.layout.hxim_fragment_group_edit_announce.
 * It can obtain them either by inflating that layout or by attaching to a view already inflated
 * from it. Every inflate and bind overload ends in a variant that passes this layout id to the
 * data binding library, so the object returned is the concrete binding registered for the layout,
 * cast to this abstract type. A subclass fills the four final view fields once in the constructor,
 * and callers then read them as ready handles.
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

public abstract class HximFragmentGroupEditAnnounceBinding extends ViewDataBinding {

    /**
     * The text input view; like the other three view fields, it is assigned once in the
     * constructor and declared non-null.
     */
    @NonNull
    public final REditText etContent;

    /**
     * Plain TextView next to etContent; nothing here writes to it, so any text it shows is set by
     * the calling code.
     */
    @NonNull
    public final TextView textCount;

    @NonNull
    public final EaseTitleBar titleBar;

    @NonNull
    public final RTextView tvGroupEditOk;

    /**
     * The subclass passes views it has already located in the inflated tree; the super call
     * registers the root and the observable field count before the views are stored.
     */
    protected HximFragmentGroupEditAnnounceBinding(Object _bindingComponent, View _root, int _localFieldCount,
            REditText etContent, TextView textCount, EaseTitleBar titleBar, RTextView tvGroupEditOk) {
        super(_bindingComponent, _root, _localFieldCount);
        this.etContent = etContent;
        this.textCount = textCount;
        this.titleBar = titleBar;
        this.tvGroupEditOk = tvGroupEditOk;
    }

    /**
     * Uses the default binding component. With a non-null root and attachToRoot true, the new tree
     * is added to root; otherwise root only supplies layout parameters.
     */
    @NonNull
    public static HximFragmentGroupEditAnnounceBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * This method receives DataBindingComponent instance as type Object instead of
     * type DataBindingComponent.
     */
    @NonNull
    @Deprecated
    public static HximFragmentGroupEditAnnounceBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Inflating through the library, rather than with the inflater alone, creates the binding
        // object for the layout id, which makes the cast to this type valid.
        return ViewDataBinding.<HximFragmentGroupEditAnnounceBinding>inflateInternal(inflater, R.layout.hxim_fragment_group_edit_announce, root, attachToRoot, component);
    }

    /**
     * No parent is given, so the returned root is not attached to any container and has no layout
     * parameters from one.
     */
    @NonNull
    public static HximFragmentGroupEditAnnounceBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * This method receives DataBindingComponent instance as type Object instead of
     * type DataBindingComponent.
     */
    @NonNull
    @Deprecated
    public static HximFragmentGroupEditAnnounceBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        return ViewDataBinding.<HximFragmentGroupEditAnnounceBinding>inflateInternal(inflater, R.layout.hxim_fragment_group_edit_announce, null, false, component);
    }

    /**
     * Attaches to a view already inflated from this layout, using the default binding component.
     */
    @NonNull
    public static HximFragmentGroupEditAnnounceBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * This method receives DataBindingComponent instance as type Object instead of
     * type DataBindingComponent.
     */
    @NonNull
    @Deprecated
    public static HximFragmentGroupEditAnnounceBinding bind(@NonNull View view,
            @Nullable Object component) {
        // The cast holds only when the library maps this layout id to a subclass of this type.
        return (HximFragmentGroupEditAnnounceBinding)bind(component, view, R.layout.hxim_fragment_group_edit_announce);
    }
}
