/*
 * Typed access to the views of the im_morefriends_horizontal_fragment layout: a RecyclerView, a
 * FrameLayout, and a refresh layout, each held in a public final field. The static inflate and
 * bind methods create an instance by calling ViewDataBinding with
 * R.layout.im_morefriends_horizontal_fragment. The component-free overloads pass DataBindingUtil's
 * default component to the deprecated ones. The protected constructor only stores views that a
 * subclass has already found.
 */
package com.hyphenate.easeim.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.hyphenate.easeim.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

@SuppressWarnings("unchecked")
public abstract class ImMorefriendsHorizontalFragmentBinding extends ViewDataBinding {

    @NonNull
    public final RecyclerView imRecyclerview;
    @NonNull
    public final FrameLayout loadSirView;
    @NonNull
    public final SmartRefreshLayout refreshLayout;

    /**
     * Stores the three views after the superclass records the root and the observed-field count.
     */
    protected ImMorefriendsHorizontalFragmentBinding(Object _bindingComponent, View _root,
        int _localFieldCount, RecyclerView imRecyclerview, FrameLayout loadSirView,
        SmartRefreshLayout refreshLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.imRecyclerview = imRecyclerview;
        this.loadSirView = loadSirView;
        this.refreshLayout = refreshLayout;
    }

    /**
     * Inflates the layout, attaching it to root only when attachToRoot is true and root is not
     * null.
     */
    @NonNull
    public static ImMorefriendsHorizontalFragmentBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * All inflate overloads end here or in the other deprecated inflate, with the layout id fixed.
     */
    @Deprecated
    @NonNull
    public static ImMorefriendsHorizontalFragmentBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ImMorefriendsHorizontalFragmentBinding>inflateInternal(inflater, R.layout.im_morefriends_horizontal_fragment, root, attachToRoot, component);
    }

    /**
     * Returns a detached tree, so the caller must attach getRoot() itself, for example by
     * returning it from a fragment.
     */
    @NonNull
    public static ImMorefriendsHorizontalFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Passes a null parent and false attach to inflateInternal.
     */
    @Deprecated
    @NonNull
    public static ImMorefriendsHorizontalFragmentBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        return ViewDataBinding.<ImMorefriendsHorizontalFragmentBinding>inflateInternal(inflater, R.layout.im_morefriends_horizontal_fragment, null, false, component);
    }

    /**
     * For a view already inflated from this layout, such as one created by a LayoutInflater call
     * elsewhere.
     */
    @NonNull
    public static ImMorefriendsHorizontalFragmentBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * The cast requires the view to have been inflated from im_morefriends_horizontal_fragment.
     */
    @Deprecated
    @NonNull
    public static ImMorefriendsHorizontalFragmentBinding bind(@NonNull View view,
        @Nullable Object component) {
        return (ImMorefriendsHorizontalFragmentBinding)bind(component, view, R.layout.im_morefriends_horizontal_fragment);
    }
}
