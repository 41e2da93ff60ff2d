/*
 * Exposes the five views of fragment_music_discover as typed final fields: a divider, a frame
 * container, a nested scroll container, a RecyclerView and an ImageView named unfold. Static
 * inflate and bind factories build the holder. The two-argument inflate overloads default the
 * DataBindingComponent through DataBindingUtil and delegate to the deprecated overloads. Those
 * call ViewDataBinding.inflateInternal with R.layout.fragment_music_discover, so a single layout
 * id serves every entry point.
 */
package com.tencent.qcloud.ugckit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.tencent.qcloud.ugckit.R;

public abstract class FragmentMusicDiscoverBinding extends ViewDataBinding {
  /**
   * Typed as plain View, so whatever view class the layout uses at this id fits without a narrower
   * cast.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final FrameLayout frameLayout;

  @NonNull
  public final NestedScrollView nestedScrollview;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final ImageView unfold;

  /**
   * FragmentMusicDiscoverBindingImpl passes the views by position in exactly this order. Adding,
   * removing or reordering a parameter here must be matched there, or views land in the wrong
   * fields.
   */
  protected FragmentMusicDiscoverBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View divider, FrameLayout frameLayout, NestedScrollView nestedScrollview,
      RecyclerView recyclerView, ImageView unfold) {
    super(_bindingComponent, _root, _localFieldCount);
    this.divider = divider;
    this.frameLayout = frameLayout;
    this.nestedScrollview = nestedScrollview;
    this.recyclerView = recyclerView;
    this.unfold = unfold;
  }

  @NonNull
  public static FragmentMusicDiscoverBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component, then funnels into inflateInternal. attachToRoot only takes
    // effect when root is non-null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentMusicDiscoverBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentMusicDiscoverBinding>inflateInternal(inflater, R.layout.fragment_music_discover, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentMusicDiscoverBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is supplied, so the inflated root is returned detached and without parent layout
    // params.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentMusicDiscoverBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentMusicDiscoverBinding>inflateInternal(inflater, R.layout.fragment_music_discover, null, false, component);
  }

  public static FragmentMusicDiscoverBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentMusicDiscoverBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Reuses the layout id to look up the matching binding class for an already inflated view. The
    // cast assumes the view really came from that layout.
    return (FragmentMusicDiscoverBinding)bind(component, view, R.layout.fragment_music_discover);
  }
}
