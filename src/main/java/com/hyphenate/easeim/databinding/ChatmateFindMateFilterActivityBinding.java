/*
 * Holds typed references to the five views of the chatmate_find_mate_filter_activity layout and
 * provides the static entry points that create them. The short inflate and bind overloads fill in
 * DataBindingUtil's default component and forward to the deprecated overloads. Those overloads
 * hand the layout id to ViewDataBinding, which builds the concrete binding and returns it as this
 * type.
 */
package com.hyphenate.easeim.databinding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

/**
 * Abstract, so instances come only through inflateInternal or bind, which supply a concrete
 * subclass for this layout id.
 */
public abstract class ChatmateFindMateFilterActivityBinding extends ViewDataBinding {

    @NonNull
    public final android.widget.ImageView chatmateIvBack;
    @NonNull
    public final androidx.viewpager2.widget.ViewPager2 chatmatePager;
    @NonNull
    public final android.widget.RelativeLayout chatmateRlTitlebar;
    @NonNull
    public final com.google.android.material.tabs.TabLayout chatmateTabFilter;
    @NonNull
    public final android.widget.TextView chatmateTvConfirm;
    /**
     * Each view is passed once and kept in a final field, so these references cannot be replaced
     * after construction. _localFieldCount tells the base class how many observable fields it must
     * track.
     */
    protected ChatmateFindMateFilterActivityBinding(@NonNull java.lang.Object _bindingComponent, @NonNull android.view.View _root, int _localFieldCount
        , @NonNull android.widget.ImageView chatmateIvBack
        , @NonNull androidx.viewpager2.widget.ViewPager2 chatmatePager
        , @NonNull android.widget.RelativeLayout chatmateRlTitlebar
        , @NonNull com.google.android.material.tabs.TabLayout chatmateTabFilter
        , @NonNull android.widget.TextView chatmateTvConfirm
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.chatmateIvBack = chatmateIvBack;
        this.chatmatePager = chatmatePager;
        this.chatmateRlTitlebar = chatmateRlTitlebar;
        this.chatmateTabFilter = chatmateTabFilter;
        this.chatmateTvConfirm = chatmateTvConfirm;
    }
    @NonNull
    public static ChatmateFindMateFilterActivityBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        // When attachToRoot is true, LayoutInflater adds the new layout to root. Otherwise root,
        // if not null, only supplies layout parameters.
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ChatmateFindMateFilterActivityBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        // Inflates with no parent and attachToRoot false, so the caller must add the returned root
        // view to a hierarchy itself.
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ChatmateFindMateFilterActivityBinding bind(@NonNull android.view.View view) {
        // Binds a view that is already inflated from this layout instead of inflating a new one.
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ChatmateFindMateFilterActivityBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable java.lang.Object component) {
        // Passing chatmate_find_mate_filter_activity lets ViewDataBinding choose the binding class
        // that belongs to this layout before the generic cast.
        return androidx.databinding.ViewDataBinding.<ChatmateFindMateFilterActivityBinding>inflateInternal(inflater, com.hyphenate.easeim.R.layout.chatmate_find_mate_filter_activity, root, attachToRoot, component);
    }
    @NonNull
    @Deprecated
    public static ChatmateFindMateFilterActivityBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable java.lang.Object component) {
        return androidx.databinding.ViewDataBinding.<ChatmateFindMateFilterActivityBinding>inflateInternal(inflater, com.hyphenate.easeim.R.layout.chatmate_find_mate_filter_activity, null, false, component);
    }
    @NonNull
    @Deprecated
    public static ChatmateFindMateFilterActivityBinding bind(@NonNull android.view.View view, @Nullable java.lang.Object component) {
        // The result is cast to this type, so view must come from
        // chatmate_find_mate_filter_activity.
        return (ChatmateFindMateFilterActivityBinding)bind(component, view, com.hyphenate.easeim.R.layout.chatmate_find_mate_filter_activity);
    }
}
