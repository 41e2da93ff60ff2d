/*
 * Declares typed handles to four views of the drama lines layout, namely a rounded image, a plain
 * image, a rounded linear layout and a RecyclerView, along with static factories for that layout.
 * Inflate overloads without a component use DataBindingUtil's default component and delegate to
 * deprecated overloads, which hand R.layout.video_fragment_drama_lines to ViewDataBinding's
 * inflateInternal. The bind overloads wrap an existing view the same way and cast the result.
 * Subclasses provide the views through the protected constructor.
 */
package com.bralatec.module_video.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.bralatec.module_video.R;

public abstract class VideoFragmentDramaLinesBinding extends ViewDataBinding {
    /**
     * Parameter order is positional. Subclasses pass one slot per parameter in exactly this order,
     * so reordering the list changes which view lands in which field.
     */
    protected VideoFragmentDramaLinesBinding(Object _bindingComponent, View _root, int _localFieldCount
        , com.ruffian.library.widget.RImageView ivBookBg
        , android.widget.ImageView ivNoTog
        , com.ruffian.library.widget.RLinearLayout llKeyWords
        , androidx.recyclerview.widget.RecyclerView rvDramaLines
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivBookBg = ivBookBg;
        this.ivNoTog = ivNoTog;
        this.llKeyWords = llKeyWords;
        this.rvDramaLines = rvDramaLines;
    }

    /**
     * Each view field is final and is assigned once in the constructor, so the reference stays
     * fixed for the life of the binding.
     */
    @NonNull
    public final com.ruffian.library.widget.RImageView ivBookBg;

    @NonNull
    public final android.widget.ImageView ivNoTog;

    @NonNull
    public final com.ruffian.library.widget.RLinearLayout llKeyWords;

    @NonNull
    public final androidx.recyclerview.widget.RecyclerView rvDramaLines;

    @NonNull
    public static VideoFragmentDramaLinesBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static VideoFragmentDramaLinesBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<VideoFragmentDramaLinesBinding>inflateInternal(inflater, R.layout.video_fragment_drama_lines, root, attachToRoot, component);
    }
    @NonNull
    public static VideoFragmentDramaLinesBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static VideoFragmentDramaLinesBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<VideoFragmentDramaLinesBinding>inflateInternal(inflater, R.layout.video_fragment_drama_lines, null, false, component);
    }
    /**
     * Wraps a view inflated from video_fragment_drama_lines, using the default component.
     */
    public static VideoFragmentDramaLinesBinding bind(@NonNull View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static VideoFragmentDramaLinesBinding bind(@NonNull View view, @Nullable Object component) {
        return (VideoFragmentDramaLinesBinding)bind(component, view, R.layout.video_fragment_drama_lines);
    }
}
