/*
 * Gives typed access to the four views with ids in the layout_item_gpt_conversation_loading
 * layout: an avatar image, a name label, an error-text row and a pulsing loading indicator. A
 * caller gets an instance either by inflating the layout through an inflate overload or by
 * attaching to an already inflated view tree with bind. Each overload without a component argument
 * forwards to its component-taking twin, passing DataBindingUtil's default component. The public
 * fields are final and are filled once by the subclass constructor, so they keep pointing at the
 * same views for the life of the binding.
 */
package com.hyphenate.easeim.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.hyphenate.easeim.R;
import com.ruffian.library.widget.RImageView;
import com.bralatec.lib_common.widget.BallPulseView;

public abstract class LayoutItemGptConversationLoadingBinding extends ViewDataBinding {

    @NonNull
    public final RImageView ivUserAvatar;

    @NonNull
    public final TextView tvName;

    @NonNull
    public final LinearLayout viewErrorText;

    @NonNull
    public final BallPulseView viewLoading;

    /**
     * Receives views the subclass has already located by id. _localFieldCount goes straight to
     * ViewDataBinding, which sizes its table of observed fields from it.
     */
    protected LayoutItemGptConversationLoadingBinding(Object _bindingComponent, View _root,
                                          int _localFieldCount, RImageView ivUserAvatar, TextView tvName,
                                          LinearLayout viewErrorText, BallPulseView viewLoading) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivUserAvatar = ivUserAvatar;
        this.tvName = tvName;
        this.viewErrorText = viewErrorText;
        this.viewLoading = viewLoading;
    }

    @NonNull
    public static LayoutItemGptConversationLoadingBinding inflate(@NonNull LayoutInflater inflater,
                                                      @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses whatever default component DataBindingUtil currently holds, so the result matches a
        // call to the four-argument form with that component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static LayoutItemGptConversationLoadingBinding inflate(@NonNull LayoutInflater inflater,
                                                      @Nullable ViewGroup root, boolean attachToRoot,
                                                      @Nullable Object component) {
        // Inflates the layout resource and builds the binding in one step. With attachToRoot true
        // the inflated tree is added to root; otherwise root only supplies layout parameters, and
        // a null root gives an unparented view.
        return ViewDataBinding.<LayoutItemGptConversationLoadingBinding>inflateInternal(inflater, R.layout.layout_item_gpt_conversation_loading, root, attachToRoot, component);
    }

    @NonNull
    public static LayoutItemGptConversationLoadingBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static LayoutItemGptConversationLoadingBinding inflate(@NonNull LayoutInflater inflater,
                                                      @Nullable Object component) {
        // Behaves like the four-argument form with a null root and attachToRoot false, so the
        // returned root view has no parent and no container layout params.
        return ViewDataBinding.<LayoutItemGptConversationLoadingBinding>inflateInternal(inflater, R.layout.layout_item_gpt_conversation_loading, null, false, component);
    }

    public static LayoutItemGptConversationLoadingBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static LayoutItemGptConversationLoadingBinding bind(@NonNull View view, @Nullable Object component) {
        // The lookup is keyed by the loading layout id, so the view passed in should come from
        // that layout for the cast to this type to hold.
        return (LayoutItemGptConversationLoadingBinding)bind(component, view, R.layout.layout_item_gpt_conversation_loading);
    }
}
