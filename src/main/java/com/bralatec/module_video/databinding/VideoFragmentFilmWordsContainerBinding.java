/*
 * Exposes typed references to the seven views of the video_fragment_film_words_container layout.
 * Those views are a tab strip, a paging view, and a key-words row made of an image, a spacer and a
 * text inside a rounded linear layout, all under a LinearLayoutCompat parent. An instance comes
 * from inflating the layout with a static inflate method or from binding a view already inflated
 * from it. Each route passes the layout's resource id to a ViewDataBinding helper, which creates
 * the concrete binding and fills the fields. The overloads without a component argument use
 * DataBindingUtil's default component.
 */
package com.bralatec.module_video.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ruffian.library.widget.RLinearLayout;
import com.bralatec.lib_base.view.ChildViewPager;
import com.bralatec.lib_base.view.SlidingScaleTabLayout;
import com.bralatec.module_video.R;

/**
 * Callers read the public final view references; the concrete subclass supplies them through the
 * protected constructor.
 */
public abstract class VideoFragmentFilmWordsContainerBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivKeyWords;

  @NonNull
  public final LinearLayoutCompat layoutContainerParent;

  @NonNull
  public final RLinearLayout layoutKeyWords;

  @NonNull
  public final Space spaceKeyWords;

  /**
   * Nothing in this class links tabTitle to viewPager, so the code that uses the binding has to
   * connect the tabs to the pages.
   */
  @NonNull
  public final SlidingScaleTabLayout tabTitle;

  @NonNull
  public final TextView tvKeyWords;

  @NonNull
  public final ChildViewPager viewPager;

  /**
   * The argument order must match the subclass's call, which casts each slot of the mapped view
   * array to the type expected here; a mismatch would throw ClassCastException there.
   */
  protected VideoFragmentFilmWordsContainerBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView ivKeyWords, LinearLayoutCompat layoutContainerParent,
      RLinearLayout layoutKeyWords, Space spaceKeyWords, SlidingScaleTabLayout tabTitle,
      TextView tvKeyWords, ChildViewPager viewPager) {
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
  public static VideoFragmentFilmWordsContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default component, so the result is the same as calling the four-argument
    // overload with that component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static VideoFragmentFilmWordsContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates the layout and returns the binding built for its root; with attachToRoot true, that
    // root is also added to root.
    return ViewDataBinding.<VideoFragmentFilmWordsContainerBinding>inflateInternal(inflater, R.layout.video_fragment_film_words_container, root, attachToRoot, component);
  }

  @NonNull
  public static VideoFragmentFilmWordsContainerBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attachment: the root view is returned unattached and without layout
    // parameters from a container.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static VideoFragmentFilmWordsContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The null parent and false flag here match what the one-argument overload promises its
    // callers.
    return ViewDataBinding.<VideoFragmentFilmWordsContainerBinding>inflateInternal(inflater, R.layout.video_fragment_film_words_container, null, false, component);
  }

  public static VideoFragmentFilmWordsContainerBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static VideoFragmentFilmWordsContainerBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The view passed in must come from video_fragment_film_words_container, because the resource
    // id selects the binding type that the cast expects.
    return (VideoFragmentFilmWordsContainerBinding)bind(component, view, R.layout.video_fragment_film_words_container);
  }
}
