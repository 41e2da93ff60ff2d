/*
 * Typed access to the views of the im_main_fragment layout: each public final field holds one view
 * from that layout, and the static inflate and bind methods are the ways to get an instance. Each
 * non-deprecated overload supplies DataBindingUtil's default component and forwards to a
 * deprecated overload. Those overloads call ViewDataBinding.inflateInternal or bind with
 * R.layout.im_main_fragment. The constructor is protected, so instances come from a concrete
 * subclass that finds the views and passes them in.
 */
package com.hyphenate.easeim.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.hyphenate.easeim.R;
import com.ruffian.library.widget.RTextView;

@SuppressWarnings("unchecked")
public abstract class ImMainFragmentBinding extends ViewDataBinding {

    @NonNull
    public final ConstraintLayout clTop;
    @NonNull
    public final FrameLayout flImMainTopbarTitle;
    @NonNull
    public final ViewPager2 imMainViewpager;
    @NonNull
    public final ImageView ivMsg;
    @NonNull
    public final ImageView ivSearch;
    @NonNull
    public final TabLayout tbImMainTopTab;
    @NonNull
    public final RTextView tvMsgCount;
    @NonNull
    public final TextView tvSlogan;

    /**
     * Stores the views the subclass has already found in the inflated tree. The superclass keeps
     * the root view and the count of observed fields, which the subclass passes as zero.
     */
    protected ImMainFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
        ConstraintLayout clTop, FrameLayout flImMainTopbarTitle, ViewPager2 imMainViewpager,
        ImageView ivMsg, ImageView ivSearch, TabLayout tbImMainTopTab, RTextView tvMsgCount,
        TextView tvSlogan) {
        super(_bindingComponent, _root, _localFieldCount);
        this.clTop = clTop;
        this.flImMainTopbarTitle = flImMainTopbarTitle;
        this.imMainViewpager = imMainViewpager;
        this.ivMsg = ivMsg;
        this.ivSearch = ivSearch;
        this.tbImMainTopTab = tbImMainTopTab;
        this.tvMsgCount = tvMsgCount;
        this.tvSlogan = tvSlogan;
    }

    /**
     * Inflates im_main_fragment and adds it to root only when attachToRoot is true. If root is
     * null, LayoutInflater does not apply the top view's layout params.
     */
    @NonNull
    public static ImMainFragmentBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * The component may be null. The layout resource is fixed here, so every inflate path ends
     * with R.layout.im_main_fragment.
     */
    @Deprecated
    @NonNull
    public static ImMainFragmentBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ImMainFragmentBinding>inflateInternal(inflater, R.layout.im_main_fragment, root, attachToRoot, component);
    }

    /**
     * Inflates with no parent and no attach. The caller must place getRoot() in a container, for
     * example by returning it as a fragment's view.
     */
    @NonNull
    public static ImMainFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ImMainFragmentBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        return ViewDataBinding.<ImMainFragmentBinding>inflateInternal(inflater, R.layout.im_main_fragment, null, false, component);
    }

    /**
     * Wraps a view that was already inflated from im_main_fragment instead of inflating a new one.
     */
    @NonNull
    public static ImMainFragmentBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * The cast to ImMainFragmentBinding relies on the view having been inflated from
     * im_main_fragment.
     */
    @Deprecated
    @NonNull
    public static ImMainFragmentBinding bind(@NonNull View view, @Nullable Object component) {
        return (ImMainFragmentBinding)bind(component, view, R.layout.im_main_fragment);
    }
}
