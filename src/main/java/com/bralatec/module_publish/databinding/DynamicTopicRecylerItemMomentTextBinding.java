/*
 * Declares typed view references for the moment text item layout and the static factories that
 * inflate it or bind to an existing view. This layout exposes a text group container and a video
 * preparation frame. It has no nine-image view. Each factory hands the layout id to
 * ViewDataBinding, which creates the concrete subclass for that layout. Overloads without a
 * component argument supply DataBindingUtil's default component.
 */
package com.bralatec.module_publish.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ruffian.library.widget.RView;
import com.bralatec.lib_common.widget.FlexBoxLayoutMaxLines;
import com.bralatec.module_publish.R;

public abstract class DynamicTopicRecylerItemMomentTextBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout cvTextGroup;

  @NonNull
  public final FlexBoxLayoutMaxLines fblDynamicTag;

  @NonNull
  public final FrameLayout flSquareContent;

  @NonNull
  public final LinearLayout locationContainer;

  @NonNull
  public final TextView locationText;

  @NonNull
  public final FrameLayout prepareViewVideo;

  @NonNull
  public final TextView tvSummary;

  @NonNull
  public final RView videoRview;

  /**
   * Views arrive already cast from their binding slots. The parameter order must match the
   * subclass's super call exactly, because fields are assigned by position.
   */
  protected DynamicTopicRecylerItemMomentTextBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayout cvTextGroup, FlexBoxLayoutMaxLines fblDynamicTag,
      FrameLayout flSquareContent, LinearLayout locationContainer, TextView locationText,
      FrameLayout prepareViewVideo, TextView tvSummary, RView videoRview) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cvTextGroup = cvTextGroup;
    this.fblDynamicTag = fblDynamicTag;
    this.flSquareContent = flSquareContent;
    this.locationContainer = locationContainer;
    this.locationText = locationText;
    this.prepareViewVideo = prepareViewVideo;
    this.tvSummary = tvSummary;
    this.videoRview = videoRview;
  }

  @NonNull
  public static DynamicTopicRecylerItemMomentTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false the parent only supplies layout params. The view is returned
    // detached, ready for a list to attach it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DynamicTopicRecylerItemMomentTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DynamicTopicRecylerItemMomentTextBinding>inflateInternal(inflater, R.layout.dynamic_topic_recyler_item_moment_text, root, attachToRoot, component);
  }

  @NonNull
  public static DynamicTopicRecylerItemMomentTextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DynamicTopicRecylerItemMomentTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, the layout root's declared params are ignored and the view is not attached
    // anywhere.
    return ViewDataBinding.<DynamicTopicRecylerItemMomentTextBinding>inflateInternal(inflater, R.layout.dynamic_topic_recyler_item_moment_text, null, false, component);
  }

  public static DynamicTopicRecylerItemMomentTextBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DynamicTopicRecylerItemMomentTextBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Returns the binding for a view already inflated from this layout. The cast relies on the
    // layout id mapping to this binding type.
    return (DynamicTopicRecylerItemMomentTextBinding)bind(component, view, R.layout.dynamic_topic_recyler_item_moment_text);
  }
}
