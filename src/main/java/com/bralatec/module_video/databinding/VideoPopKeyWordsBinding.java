/*
 * Gives typed access to the keyword popup layout. It exposes seven views: close icon, a books row
 * with an id label and a no-book label, a content frame, a SmartRefreshLayout and the words
 * RecyclerView. The subclass constructor supplies all seven, which are kept in final non-null
 * fields. The inflate overloads pass R.layout.video_pop_key_words to
 * ViewDataBinding.inflateInternal. The bind overloads cast the base bind result for that id. The
 * component-free overloads use DataBindingUtil.getDefaultComponent.
 */
package com.bralatec.module_video.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.bralatec.module_video.R;

public abstract class VideoPopKeyWordsBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout flContent;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final LinearLayout llBooks;

  /**
   * Taken from the layout by id only; no adapter or layout manager is set on it here.
   */
  @NonNull
  public final RecyclerView rvWords;

  /**
   * A SmartRefreshLayout from the scwang library, held only as a reference here.
   */
  @NonNull
  public final SmartRefreshLayout smartRefreshLayout;

  @NonNull
  public final TextView tvBooksId;

  @NonNull
  public final TextView tvNoBook;

  /**
   * The views arrive positionally in field order; VideoPopKeyWordsBindingImpl passes slots 5, 1,
   * 2, 7, 6, 3 and 4 to match.
   */
  protected VideoPopKeyWordsBinding(Object _bindingComponent, View _root, int _localFieldCount, FrameLayout flContent, ImageView ivClose, LinearLayout llBooks, RecyclerView rvWords, SmartRefreshLayout smartRefreshLayout, TextView tvBooksId, TextView tvNoBook) {
    super(_bindingComponent, _root, _localFieldCount);
    this.flContent = flContent;
    this.ivClose = ivClose;
    this.llBooks = llBooks;
    this.rvWords = rvWords;
    this.smartRefreshLayout = smartRefreshLayout;
    this.tvBooksId = tvBooksId;
    this.tvNoBook = tvNoBook;
  }

  @NonNull
  public static VideoPopKeyWordsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static VideoPopKeyWordsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The deprecated variant lets a caller pass its own component; the non-deprecated one above
    // supplies the default.
    return ViewDataBinding.<VideoPopKeyWordsBinding>inflateInternal(inflater, R.layout.video_pop_key_words, root, attachToRoot, component);
  }

  @NonNull
  public static VideoPopKeyWordsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static VideoPopKeyWordsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and attachToRoot false, the popup root is returned detached and its
    // layout params are not resolved.
    return ViewDataBinding.<VideoPopKeyWordsBinding>inflateInternal(inflater, R.layout.video_pop_key_words, null, false, component);
  }

  public static VideoPopKeyWordsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static VideoPopKeyWordsBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts the base bind result; the view must come from video_pop_key_words for the cast to
    // hold.
    return (VideoPopKeyWordsBinding)bind(component, view, R.layout.video_pop_key_words);
  }
}
