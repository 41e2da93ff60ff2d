/*
 * Gives typed access to the single id'd view, tvOpenGpt, in the
 * layout_item_gpt_conversation_quota_deficiency layout. A caller either inflates the layout
 * through an inflate overload or wraps an already inflated tree with bind. Overloads without a
 * component argument hand DataBindingUtil's default component to the deprecated overloads that
 * accept one. The field is final, so a subclass must supply the view in its constructor.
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

public abstract class LayoutItemGptConversationQuotaDeficiencyBinding extends ViewDataBinding {

    @NonNull
    public final TextView tvOpenGpt;

    /**
     * The subclass supplies the text view it found by id, and _localFieldCount tells
     * ViewDataBinding how many observed fields to track.
     */
    protected LayoutItemGptConversationQuotaDeficiencyBinding(Object _bindingComponent, View _root,
                                                              int _localFieldCount, TextView tvOpenGpt) {
        super(_bindingComponent, _root, _localFieldCount);
        this.tvOpenGpt = tvOpenGpt;
    }

    @NonNull
    public static LayoutItemGptConversationQuotaDeficiencyBinding inflate(@NonNull LayoutInflater inflater,
                                                                          @Nullable ViewGroup root, boolean attachToRoot) {
        // Forwards to the four-argument form with DataBindingUtil's default component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static LayoutItemGptConversationQuotaDeficiencyBinding inflate(@NonNull LayoutInflater inflater,
                                                                          @Nullable ViewGroup root, boolean attachToRoot,
                                                                          @Nullable Object component) {
        // Inflates the quota layout resource and binds it. If attachToRoot is true the result is
        // added to root; if root is null the view is left without a parent.
        return ViewDataBinding.<LayoutItemGptConversationQuotaDeficiencyBinding>inflateInternal(inflater, R.layout.layout_item_gpt_conversation_quota_deficiency, root, attachToRoot, component);
    }

    @NonNull
    public static LayoutItemGptConversationQuotaDeficiencyBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static LayoutItemGptConversationQuotaDeficiencyBinding inflate(@NonNull LayoutInflater inflater,
                                                                          @Nullable Object component) {
        // Behaves like inflating with a null root and attachToRoot false, returning a detached
        // view tree.
        return ViewDataBinding.<LayoutItemGptConversationQuotaDeficiencyBinding>inflateInternal(inflater, R.layout.layout_item_gpt_conversation_quota_deficiency, null, false, component);
    }

    public static LayoutItemGptConversationQuotaDeficiencyBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static LayoutItemGptConversationQuotaDeficiencyBinding bind(@NonNull View view,
                                                                       @Nullable Object component) {
        // The lookup uses the quota layout id, and its result is cast to this type, so the view
        // passed in is expected to come from that layout.
        return (LayoutItemGptConversationQuotaDeficiencyBinding)bind(component, view, R.layout.layout_item_gpt_conversation_quota_deficiency);
    }
}
