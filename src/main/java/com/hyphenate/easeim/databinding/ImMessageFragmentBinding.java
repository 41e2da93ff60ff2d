/*
 * Typed access to the views of the im_message_fragment layout: a header with four image views and
 * a red-dot view, and a refresh layout holding a frame container. Each view is kept in a public
 * final field. Instances come only from the static inflate and bind methods, which resolve
 * R.layout.im_message_fragment through ViewDataBinding. Each non-deprecated overload adds
 * DataBindingUtil's default component and forwards to its deprecated counterpart.
 */
package com.hyphenate.easeim.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.hyphenate.easeim.R;
import com.ruffian.library.widget.RLinearLayout;
import com.ruffian.library.widget.RView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

@SuppressWarnings("unchecked")
public abstract class ImMessageFragmentBinding extends ViewDataBinding {

    @NonNull
    public final FrameLayout imSessionFramelayout;
    @NonNull
    public final ImageView ivEnglishCorner;
    @NonNull
    public final ImageView ivFindmate;
    @NonNull
    public final ImageView ivNews;
    @NonNull
    public final ImageView ivSquare;
    @NonNull
    public final RView newsRedDot;
    @NonNull
    public final SmartRefreshLayout refreshLayout;
    @NonNull
    public final RLinearLayout titleLayout;

    /**
     * Takes views already located by the subclass. The parameter order follows the field names
     * alphabetically, not their position in the layout.
     */
    protected ImMessageFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
        FrameLayout imSessionFramelayout, ImageView ivEnglishCorner, ImageView ivFindmate,
        ImageView ivNews, ImageView ivSquare, RView newsRedDot, SmartRefreshLayout refreshLayout,
        RLinearLayout titleLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.imSessionFramelayout = imSessionFramelayout;
        this.ivEnglishCorner = ivEnglishCorner;
        this.ivFindmate = ivFindmate;
        this.ivNews = ivNews;
        this.ivSquare = ivSquare;
        this.newsRedDot = newsRedDot;
        this.refreshLayout = refreshLayout;
        this.titleLayout = titleLayout;
    }

    /**
     * Inflates im_message_fragment into root. The view is added to root only if attachToRoot is
     * true.
     */
    @NonNull
    public static ImMessageFragmentBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Component may be null. This overload and the other deprecated inflate are the only places
     * the layout id is named for inflation.
     */
    @Deprecated
    @NonNull
    public static ImMessageFragmentBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ImMessageFragmentBinding>inflateInternal(inflater, R.layout.im_message_fragment, root, attachToRoot, component);
    }

    /**
     * Inflates detached from any parent, so the caller must add getRoot() to a container.
     */
    @NonNull
    public static ImMessageFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * A null root and false attach mean the returned root's layout params are not set from a
     * parent.
     */
    @Deprecated
    @NonNull
    public static ImMessageFragmentBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        return ViewDataBinding.<ImMessageFragmentBinding>inflateInternal(inflater, R.layout.im_message_fragment, null, false, component);
    }

    /**
     * Wraps an existing view tree inflated from im_message_fragment without inflating again.
     */
    @NonNull
    public static ImMessageFragmentBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * The cast assumes the view came from im_message_fragment.
     */
    @Deprecated
    @NonNull
    public static ImMessageFragmentBinding bind(@NonNull View view, @Nullable Object component) {
        return (ImMessageFragmentBinding)bind(component, view, R.layout.im_message_fragment);
    }
}
