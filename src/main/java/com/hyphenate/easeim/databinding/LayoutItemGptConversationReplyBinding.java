/*
 * Gives typed access to the three id'd views in layout_item_gpt_conversation_reply: an avatar
 * image, a message-content text view and a name label. Instances come from inflate, which inflates
 * and binds in one call, or from bind, which attaches to a tree already inflated from that layout.
 * Each overload without a component argument supplies DataBindingUtil's default component to its
 * deprecated counterpart. A subclass constructor assigns the final fields once.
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
import com.ruffian.library.widget.RImageView;
import com.ruffian.library.widget.RTextView;

public abstract class LayoutItemGptConversationReplyBinding extends ViewDataBinding {

    @NonNull
    public final RImageView ivUserAvatar;

    @NonNull
    public final RTextView tvMsgContent;

    @NonNull
    public final TextView tvName;

    /**
     * The parameters arrive in avatar, content, name order, which the subclass must match when
     * casting its mapped views.
     */
    protected LayoutItemGptConversationReplyBinding(Object _bindingComponent, View _root,
                                                    int _localFieldCount, RImageView ivUserAvatar, RTextView tvMsgContent,
                                                    TextView tvName) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivUserAvatar = ivUserAvatar;
        this.tvMsgContent = tvMsgContent;
        this.tvName = tvName;
    }

    @NonNull
    public static LayoutItemGptConversationReplyBinding inflate(@NonNull LayoutInflater inflater,
                                                                @Nullable ViewGroup root, boolean attachToRoot) {
        // Delegates with the default component, keeping the caller's root and attachToRoot
        // choices.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static LayoutItemGptConversationReplyBinding inflate(@NonNull LayoutInflater inflater,
                                                                @Nullable ViewGroup root, boolean attachToRoot,
                                                                @Nullable Object component) {
        // Inflates layout_item_gpt_conversation_reply and binds the result. attachToRoot decides
        // whether root becomes the parent or only supplies layout params.
        return ViewDataBinding.<LayoutItemGptConversationReplyBinding>inflateInternal(inflater, R.layout.layout_item_gpt_conversation_reply, root, attachToRoot, component);
    }

    @NonNull
    public static LayoutItemGptConversationReplyBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static LayoutItemGptConversationReplyBinding inflate(@NonNull LayoutInflater inflater,
                                                                @Nullable Object component) {
        // Uses a null root and attachToRoot false, so the caller attaches the returned view where
        // needed.
        return ViewDataBinding.<LayoutItemGptConversationReplyBinding>inflateInternal(inflater, R.layout.layout_item_gpt_conversation_reply, null, false, component);
    }

    public static LayoutItemGptConversationReplyBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static LayoutItemGptConversationReplyBinding bind(@NonNull View view,
                                                             @Nullable Object component) {
        // Builds the binding for an existing view tree keyed by the reply layout id and casts it
        // to this type.
        return (LayoutItemGptConversationReplyBinding)bind(component, view, R.layout.layout_item_gpt_conversation_reply);
    }
}
