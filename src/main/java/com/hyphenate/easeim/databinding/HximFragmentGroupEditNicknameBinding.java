/*
 * Gives typed access to three views of R.layout.hxim_fragment_group_edit_nickname: an input field,
 * a title bar and a text view. The binding is obtained either by inflating that layout or by
 * attaching to a view already inflated from it. Unlike the announce and introduce bindings, it has
 * no textCount field, so code shared with those screens cannot read a counter view here. The
 * overloads without a component supply the library default and delegate to deprecated variants
 * that pass the layout id to the data binding library and cast the result.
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
import com.hyphenate.easeui.widget.EaseTitleBar;
import com.ruffian.library.widget.REditText;
import com.ruffian.library.widget.RTextView;

public abstract class HximFragmentGroupEditNicknameBinding extends ViewDataBinding {

    /**
     * The input view; it is final and declared non-null, as are the other two view fields.
     */
    @NonNull
    public final REditText etContent;

    @NonNull
    public final EaseTitleBar titleBar;

    @NonNull
    public final RTextView tvGroupEditOk;

    /**
     * The constructor takes three views, one fewer than the announce and introduce bindings, after
     * the super call registers the root and the observed field count.
     */
    protected HximFragmentGroupEditNicknameBinding(Object _bindingComponent, View _root, int _localFieldCount,
            REditText etContent, EaseTitleBar titleBar, RTextView tvGroupEditOk) {
        super(_bindingComponent, _root, _localFieldCount);
        this.etContent = etContent;
        this.titleBar = titleBar;
        this.tvGroupEditOk = tvGroupEditOk;
    }

    /**
     * Uses the default component. With a non-null root and attachToRoot true, the tree is added to
     * root; otherwise root only supplies layout parameters.
     */
    @NonNull
    public static HximFragmentGroupEditNicknameBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * This method receives DataBindingComponent instance as type Object instead of
     * type DataBindingComponent.
     */
    @NonNull
    @Deprecated
    public static HximFragmentGroupEditNicknameBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Going through the library with the nickname layout id yields the binding subclass that
        // the cast expects.
        return ViewDataBinding.<HximFragmentGroupEditNicknameBinding>inflateInternal(inflater, R.layout.hxim_fragment_group_edit_nickname, root, attachToRoot, component);
    }

    /**
     * Inflates with no parent, leaving the returned root unattached.
     */
    @NonNull
    public static HximFragmentGroupEditNicknameBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * This method receives DataBindingComponent instance as type Object instead of
     * type DataBindingComponent.
     */
    @NonNull
    @Deprecated
    public static HximFragmentGroupEditNicknameBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        return ViewDataBinding.<HximFragmentGroupEditNicknameBinding>inflateInternal(inflater, R.layout.hxim_fragment_group_edit_nickname, null, false, component);
    }

    /**
     * Attaches to a view already inflated from the nickname layout, using the default component.
     */
    @NonNull
    public static HximFragmentGroupEditNicknameBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * This method receives DataBindingComponent instance as type Object instead of
     * type DataBindingComponent.
     */
    @NonNull
    @Deprecated
    public static HximFragmentGroupEditNicknameBinding bind(@NonNull View view,
            @Nullable Object component) {
        // The cast holds only when the library maps the nickname layout id to a subclass of this
        // type.
        return (HximFragmentGroupEditNicknameBinding)bind(component, view, R.layout.hxim_fragment_group_edit_nickname);
    }
}
