/*
 * Declares typed handles to the two views of the drama key words layout, a RecyclerView and a
 * SmartRefreshLayout, plus static entry points that either inflate that layout or wrap a view
 * already inflated from it. Each inflate or bind overload without a component argument fills in
 * DataBindingUtil's default component and forwards to its deprecated twin. That twin passes the
 * layout id video_fragment_drama_key_words to ViewDataBinding's inflateInternal or bind.
 * Subclasses supply the two views through the protected constructor.
 */
package com.bralatec.module_video.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.bralatec.module_video.R;

public abstract class VideoFragmentDramaKeyWordsBinding extends ViewDataBinding {
    protected VideoFragmentDramaKeyWordsBinding(Object _bindingComponent, View _root, int _localFieldCount
        , androidx.recyclerview.widget.RecyclerView recyclerView
        , com.scwang.smart.refresh.layout.SmartRefreshLayout smartRefreshLayout
    ) {
        // _localFieldCount is passed straight to ViewDataBinding as the number of observable
        // fields the subclass tracks.
        super(_bindingComponent, _root, _localFieldCount);
        this.recyclerView = recyclerView;
        this.smartRefreshLayout = smartRefreshLayout;
    }

    @NonNull
    public final androidx.recyclerview.widget.RecyclerView recyclerView;

    @NonNull
    public final com.scwang.smart.refresh.layout.SmartRefreshLayout smartRefreshLayout;

    @NonNull
    public static VideoFragmentDramaKeyWordsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static VideoFragmentDramaKeyWordsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<VideoFragmentDramaKeyWordsBinding>inflateInternal(inflater, R.layout.video_fragment_drama_key_words, root, attachToRoot, component);
    }
    @NonNull
    public static VideoFragmentDramaKeyWordsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static VideoFragmentDramaKeyWordsBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<VideoFragmentDramaKeyWordsBinding>inflateInternal(inflater, R.layout.video_fragment_drama_key_words, null, false, component);
    }
    /**
     * Wraps a view that was already inflated from this layout and casts the result to this type.
     */
    public static VideoFragmentDramaKeyWordsBinding bind(@NonNull View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static VideoFragmentDramaKeyWordsBinding bind(@NonNull View view, @Nullable Object component) {
        return (VideoFragmentDramaKeyWordsBinding)bind(component, view, R.layout.video_fragment_drama_key_words);
    }
}
