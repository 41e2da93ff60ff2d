/*
 * Gives typed, final handles on the two views of the video_fragment_drama_clip_collection layout:
 * a RecyclerView named rvDrama and a SmartRefreshLayout. The static inflate overloads build the
 * tree from the layout resource, and the bind overloads wrap a tree that is already inflated. Each
 * overload without a component forwards to its component-taking twin with
 * DataBindingUtil.getDefaultComponent(). A subclass must supply both views through the protected
 * constructor.
 */
package com.bralatec.module_video.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.bralatec.module_video.R;

public abstract class VideoFragmentDramaClipCollectionBinding extends ViewDataBinding {
  /**
   * No adapter or layout manager is set here; the holder of the binding must attach them before
   * the list shows items.
   */
  @NonNull
  public final RecyclerView rvDrama;

  /**
   * Only the view is exposed; refresh and load-more listeners must be set by the code that owns
   * the binding.
   */
  @NonNull
  public final SmartRefreshLayout smartRefreshLayout;

  /**
   * The subclass passes the list first and the refresh layout second; the two differ in type, so a
   * swap would not compile.
   */
  protected VideoFragmentDramaClipCollectionBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RecyclerView rvDrama, SmartRefreshLayout smartRefreshLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rvDrama = rvDrama;
    this.smartRefreshLayout = smartRefreshLayout;
  }

  /**
   * With attachToRoot true the tree is added to root; with false, root only supplies layout
   * params.
   */
  @NonNull
  public static VideoFragmentDramaClipCollectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.video_fragment_drama_clip_collection, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static VideoFragmentDramaClipCollectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The explicit type argument lets inflateInternal return this binding type for
    // R.layout.video_fragment_drama_clip_collection without a cast.
    return ViewDataBinding.<VideoFragmentDramaClipCollectionBinding>inflateInternal(inflater, R.layout.video_fragment_drama_clip_collection, root, attachToRoot, component);
  }

  /**
   * Builds the tree with no parent, so the caller must place the returned root in a container.
   */
  @NonNull
  public static VideoFragmentDramaClipCollectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.video_fragment_drama_clip_collection, null, false, component)
   */
  @NonNull
  @Deprecated
  public static VideoFragmentDramaClipCollectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null root and false mean the returned tree is detached and has no parent layout params.
    return ViewDataBinding.<VideoFragmentDramaClipCollectionBinding>inflateInternal(inflater, R.layout.video_fragment_drama_clip_collection, null, false, component);
  }

  /**
   * The view must be the root of a tree inflated from video_fragment_drama_clip_collection, since
   * the lookup below is keyed on that layout id.
   */
  public static VideoFragmentDramaClipCollectionBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static VideoFragmentDramaClipCollectionBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Narrows the base ViewDataBinding that the inherited helper returns to this layout's binding
    // type.
    return (VideoFragmentDramaClipCollectionBinding)bind(component, view, R.layout.video_fragment_drama_clip_collection);
  }
}
