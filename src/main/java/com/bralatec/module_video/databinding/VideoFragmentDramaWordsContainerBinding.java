/*
 * Declares typed handles to seven views of the drama words container layout and static factories
 * for that layout. The views are a SlidingScaleTabLayout, a ChildViewPager, a LinearLayoutCompat
 * parent, and a rounded key words group holding an ImageView, a Space and a TextView. Overloads
 * without a component fill in DataBindingUtil's default component and forward to deprecated
 * overloads. Those overloads pass R.layout.video_fragment_drama_words_container to
 * ViewDataBinding's inflateInternal or bind. Subclasses provide each view through the protected
 * constructor, which stores it in a final field.
 */
package com.bralatec.module_video.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.bralatec.module_video.R;

public abstract class VideoFragmentDramaWordsContainerBinding extends ViewDataBinding {
    /**
     * Parameter order is positional. Subclasses pass array slots in this exact order, and every
     * parameter type differs, so a misordered call fails at compile time rather than swapping
     * views.
     */
    protected VideoFragmentDramaWordsContainerBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.ImageView ivKeyWords
        , androidx.appcompat.widget.LinearLayoutCompat layoutContainerParent
        , com.ruffian.library.widget.RLinearLayout layoutKeyWords
        , android.widget.Space spaceKeyWords
        , com.bralatec.lib_base.view.SlidingScaleTabLayout tabTitle
        , android.widget.TextView tvKeyWords
        , com.bralatec.lib_base.view.ChildViewPager viewPager
    ) {
        // The local field count goes straight to ViewDataBinding before any field is assigned.
        super(_bindingComponent, _root, _localFieldCount);
        this.ivKeyWords = ivKeyWords;
        this.layoutContainerParent = layoutContainerParent;
        this.layoutKeyWords = layoutKeyWords;
        this.spaceKeyWords = spaceKeyWords;
        this.tabTitle = tabTitle;
        this.tvKeyWords = tvKeyWords;
        this.viewPager = viewPager;
    }

    @NonNull
    public final android.widget.ImageView ivKeyWords;

    @NonNull
    public final androidx.appcompat.widget.LinearLayoutCompat layoutContainerParent;

    @NonNull
    public final com.ruffian.library.widget.RLinearLayout layoutKeyWords;

    @NonNull
    public final android.widget.Space spaceKeyWords;

    /**
     * SlidingScaleTabLayout and ChildViewPager come from com.bralatec.lib_base.view, so any change
     * to those classes' types must be mirrored here and in the subclass casts.
     */
    @NonNull
    public final com.bralatec.lib_base.view.SlidingScaleTabLayout tabTitle;

    @NonNull
    public final android.widget.TextView tvKeyWords;

    @NonNull
    public final com.bralatec.lib_base.view.ChildViewPager viewPager;

    @NonNull
    public static VideoFragmentDramaWordsContainerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static VideoFragmentDramaWordsContainerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<VideoFragmentDramaWordsContainerBinding>inflateInternal(inflater, R.layout.video_fragment_drama_words_container, root, attachToRoot, component);
    }
    @NonNull
    public static VideoFragmentDramaWordsContainerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static VideoFragmentDramaWordsContainerBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<VideoFragmentDramaWordsContainerBinding>inflateInternal(inflater, R.layout.video_fragment_drama_words_container, null, false, component);
    }
    /**
     * Wraps an already inflated words container view, using the default component.
     */
    public static VideoFragmentDramaWordsContainerBinding bind(@NonNull View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static VideoFragmentDramaWordsContainerBinding bind(@NonNull View view, @Nullable Object component) {
        return (VideoFragmentDramaWordsContainerBinding)bind(component, view, R.layout.video_fragment_drama_words_container);
    }
}
