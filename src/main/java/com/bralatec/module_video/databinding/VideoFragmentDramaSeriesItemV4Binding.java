/*
 * Declares typed handles to eight views of the series item layout and static factories to inflate
 * it or wrap an inflated view. The views are two RecyclerViews, a SmartRefreshLayout, a
 * RefreshSlideLayout, a CoordinatorLayout, a ConstraintLayout, an ImageView and a TextView.
 * Inflate overloads without a component fill in DataBindingUtil's default component and forward to
 * deprecated overloads. Those overloads pass R.layout.video_fragment_drama_series_item_v4 to
 * ViewDataBinding's inflateInternal. bind does the same lookup for an existing view and casts the
 * result. Subclasses hand over every view through the protected constructor, which assigns each to
 * its final field.
 */
package com.bralatec.module_video.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.bralatec.module_video.R;

public abstract class VideoFragmentDramaSeriesItemV4Binding extends ViewDataBinding {
    /**
     * Arguments are matched by position. recyclerView and rvVideoDramaSeriesItem share the
     * RecyclerView type, so swapping them here or in a subclass still compiles but silently swaps
     * the two lists.
     */
    protected VideoFragmentDramaSeriesItemV4Binding(Object _bindingComponent, View _root, int _localFieldCount
        , androidx.recyclerview.widget.RecyclerView recyclerView
        , com.scwang.smart.refresh.layout.SmartRefreshLayout refreshDrama
        , com.bralatec.lib_common.widget.RefreshSlideLayout refreshSlideLayout
        , androidx.recyclerview.widget.RecyclerView rvVideoDramaSeriesItem
        , android.widget.ImageView searchCommonEmptyImage
        , android.widget.TextView searchCommonEmptyTips
        , androidx.constraintlayout.widget.ConstraintLayout searchSnippetEmpty
        , androidx.coordinatorlayout.widget.CoordinatorLayout searchSnippetRecommendParent
    ) {
        // The superclass receives the local field count, which governs how many observable fields
        // it tracks.
        super(_bindingComponent, _root, _localFieldCount);
        this.recyclerView = recyclerView;
        this.refreshDrama = refreshDrama;
        this.refreshSlideLayout = refreshSlideLayout;
        this.rvVideoDramaSeriesItem = rvVideoDramaSeriesItem;
        this.searchCommonEmptyImage = searchCommonEmptyImage;
        this.searchCommonEmptyTips = searchCommonEmptyTips;
        this.searchSnippetEmpty = searchSnippetEmpty;
        this.searchSnippetRecommendParent = searchSnippetRecommendParent;
    }

    @NonNull
    public final androidx.recyclerview.widget.RecyclerView recyclerView;

    @NonNull
    public final com.scwang.smart.refresh.layout.SmartRefreshLayout refreshDrama;

    /**
     * In VideoFragmentDramaSeriesItemV4BindingImpl, this field receives slot 0, the layout's root
     * view.
     */
    @NonNull
    public final com.bralatec.lib_common.widget.RefreshSlideLayout refreshSlideLayout;

    /**
     * Separate from recyclerView, though of the same type. Callers must pick the field whose view
     * id they mean.
     */
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView rvVideoDramaSeriesItem;

    @NonNull
    public final android.widget.ImageView searchCommonEmptyImage;

    @NonNull
    public final android.widget.TextView searchCommonEmptyTips;

    /**
     * searchSnippetEmpty, searchCommonEmptyImage and searchCommonEmptyTips are exposed as separate
     * fields, so callers can reach each of them without a lookup.
     */
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout searchSnippetEmpty;

    @NonNull
    public final androidx.coordinatorlayout.widget.CoordinatorLayout searchSnippetRecommendParent;

    @NonNull
    public static VideoFragmentDramaSeriesItemV4Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static VideoFragmentDramaSeriesItemV4Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<VideoFragmentDramaSeriesItemV4Binding>inflateInternal(inflater, R.layout.video_fragment_drama_series_item_v4, root, attachToRoot, component);
    }
    @NonNull
    public static VideoFragmentDramaSeriesItemV4Binding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static VideoFragmentDramaSeriesItemV4Binding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<VideoFragmentDramaSeriesItemV4Binding>inflateInternal(inflater, R.layout.video_fragment_drama_series_item_v4, null, false, component);
    }
    /**
     * Looks up the binding for a view inflated from this layout, using the default component.
     */
    public static VideoFragmentDramaSeriesItemV4Binding bind(@NonNull View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static VideoFragmentDramaSeriesItemV4Binding bind(@NonNull View view, @Nullable Object component) {
        return (VideoFragmentDramaSeriesItemV4Binding)bind(component, view, R.layout.video_fragment_drama_series_item_v4);
    }
}
