/*
 * Gives typed access to the three views with ids in layout_item_gpt_conversation_question: an
 * avatar image, a record-time label and a message-content text view. An instance comes from
 * inflate, which inflates the layout and binds it in one call, or from bind, which works on a view
 * tree already inflated from that layout. Overloads without a component argument pass
 * DataBindingUtil's default component on to the deprecated overloads that take one. The subclass
 * constructor sets the three final fields once.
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

public abstract class LayoutItemGptConversationQuestionBinding extends ViewDataBinding {

    @NonNull
    public final RImageView ivUserAvatar;

    @NonNull
    public final TextView tvChatRecordTime;

    @NonNull
    public final RTextView tvMsgContent;

    /**
     * The views always arrive in avatar, time, content order, whatever order the subclass's id
     * table uses for its slots.
     */
    protected LayoutItemGptConversationQuestionBinding(Object _bindingComponent, View _root,
                                                       int _localFieldCount, RImageView ivUserAvatar,
                                                       TextView tvChatRecordTime, RTextView tvMsgContent) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivUserAvatar = ivUserAvatar;
        this.tvChatRecordTime = tvChatRecordTime;
        this.tvMsgContent = tvMsgContent;
    }

    @NonNull
    public static LayoutItemGptConversationQuestionBinding inflate(@NonNull LayoutInflater inflater,
                                                                   @Nullable ViewGroup root, boolean attachToRoot) {
        // Delegates with the default component, so the choice of root and attachToRoot is the only
        // thing the caller decides here.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static LayoutItemGptConversationQuestionBinding inflate(@NonNull LayoutInflater inflater,
                                                                   @Nullable ViewGroup root, boolean attachToRoot,
                                                                   @Nullable Object component) {
        // Inflates layout_item_gpt_conversation_question under the given root. attachToRoot
        // decides whether the new tree is added to root or only takes layout params from it.
        return ViewDataBinding.<LayoutItemGptConversationQuestionBinding>inflateInternal(inflater, R.layout.layout_item_gpt_conversation_question, root, attachToRoot, component);
    }

    @NonNull
    public static LayoutItemGptConversationQuestionBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static LayoutItemGptConversationQuestionBinding inflate(@NonNull LayoutInflater inflater,
                                                                   @Nullable Object component) {
        // Passes a null root and attachToRoot false, so the caller must add the returned root view
        // to a parent itself.
        return ViewDataBinding.<LayoutItemGptConversationQuestionBinding>inflateInternal(inflater, R.layout.layout_item_gpt_conversation_question, null, false, component);
    }

    public static LayoutItemGptConversationQuestionBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static LayoutItemGptConversationQuestionBinding bind(@NonNull View view,
                                                                @Nullable Object component) {
        // Binds to an existing view tree by looking it up under the question layout id, then casts
        // the result to this type.
        return (LayoutItemGptConversationQuestionBinding)bind(component, view, R.layout.layout_item_gpt_conversation_question);
    }
}
