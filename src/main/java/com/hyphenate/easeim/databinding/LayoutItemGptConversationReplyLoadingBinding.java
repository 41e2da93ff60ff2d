/*
 * Gives typed access to the eleven id'd views of the layout_item_gpt_conversation_reply_loading
 * layout. The fields cover an avatar and name, a message-content area with a translation text and
 * divider, a status area, an error row with its retry action, and a pulsing loading indicator. A
 * caller gets an instance by inflating the layout through an inflate overload or by wrapping an
 * already inflated tree with bind. Overloads without a component argument pass DataBindingUtil's
 * default component on to their deprecated counterparts. Each field is final and set once in the
 * constructor, so a subclass must supply all eleven views at construction.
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
import com.ruffian.library.widget.RLinearLayout;
import com.bralatec.lib_common.widget.BallPulseView;

public abstract class LayoutItemGptConversationReplyLoadingBinding extends ViewDataBinding {

    @NonNull
    public final RImageView ivUserAvatar;

    @NonNull
    public final RLinearLayout layoutMsgContent;

    @NonNull
    public final RLinearLayout layoutMsgStatus;

    @NonNull
    public final TextView tvErrorActionRetry;

    @NonNull
    public final TextView tvErrorText;

    @NonNull
    public final TextView tvMsgContent;

    @NonNull
    public final TextView tvMsgContentTranslate;

    @NonNull
    public final TextView tvName;

    @NonNull
    public final LinearLayout viewErrorText;

    @NonNull
    public final BallPulseView viewLoading;

    @NonNull
    public final View viewMsgContentTranslateDivider;

    /**
     * Takes eleven views in a fixed order, with the two RLinearLayouts second and third and the
     * plain View divider last. A subclass that maps views by id must cast and pass them in exactly
     * this order, or the fields will hold the wrong widgets.
     */
    protected LayoutItemGptConversationReplyLoadingBinding(Object _bindingComponent, View _root,
                                                           int _localFieldCount, RImageView ivUserAvatar,
                                                           RLinearLayout layoutMsgContent, RLinearLayout layoutMsgStatus,
                                                           TextView tvErrorActionRetry, TextView tvErrorText,
                                                           TextView tvMsgContent, TextView tvMsgContentTranslate,
                                                           TextView tvName, LinearLayout viewErrorText,
                                                           BallPulseView viewLoading,
                                                           View viewMsgContentTranslateDivider) {
        // The super call runs before any field is assigned, so the views are not available to
        // ViewDataBinding's constructor through these fields.
        super(_bindingComponent, _root, _localFieldCount);
        this.ivUserAvatar = ivUserAvatar;
        this.layoutMsgContent = layoutMsgContent;
        this.layoutMsgStatus = layoutMsgStatus;
        this.tvErrorActionRetry = tvErrorActionRetry;
        this.tvErrorText = tvErrorText;
        this.tvMsgContent = tvMsgContent;
        this.tvMsgContentTranslate = tvMsgContentTranslate;
        this.tvName = tvName;
        this.viewErrorText = viewErrorText;
        this.viewLoading = viewLoading;
        this.viewMsgContentTranslateDivider = viewMsgContentTranslateDivider;
    }

    @NonNull
    public static LayoutItemGptConversationReplyLoadingBinding inflate(@NonNull LayoutInflater inflater,
                                                                       @Nullable ViewGroup root, boolean attachToRoot) {
        // Forwards with DataBindingUtil's default component, leaving root and attachToRoot to the
        // caller.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static LayoutItemGptConversationReplyLoadingBinding inflate(@NonNull LayoutInflater inflater,
                                                                       @Nullable ViewGroup root, boolean attachToRoot,
                                                                       @Nullable Object component) {
        // Inflates the reply-loading layout and binds it in one step. With attachToRoot false,
        // root only supplies layout params, and a null root yields an unparented tree.
        return ViewDataBinding.<LayoutItemGptConversationReplyLoadingBinding>inflateInternal(inflater, R.layout.layout_item_gpt_conversation_reply_loading, root, attachToRoot, component);
    }

    @NonNull
    public static LayoutItemGptConversationReplyLoadingBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static LayoutItemGptConversationReplyLoadingBinding inflate(@NonNull LayoutInflater inflater,
                                                                       @Nullable Object component) {
        // Equivalent to inflating with a null root and attachToRoot false, so the returned view
        // has no parent.
        return ViewDataBinding.<LayoutItemGptConversationReplyLoadingBinding>inflateInternal(inflater, R.layout.layout_item_gpt_conversation_reply_loading, null, false, component);
    }

    public static LayoutItemGptConversationReplyLoadingBinding bind(@NonNull View view) {
        // Uses the default component, which is the same one the inflate overloads without a
        // component argument use.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static LayoutItemGptConversationReplyLoadingBinding bind(@NonNull View view,
                                                                    @Nullable Object component) {
        // Looks the binding up under the reply-loading layout id and casts it, so the view passed
        // in is expected to come from that layout.
        return (LayoutItemGptConversationReplyLoadingBinding)bind(component, view, R.layout.layout_item_gpt_conversation_reply_loading);
    }
}
