/*
 * Declares typed view references for the course item layout and the static entry points that
 * create it. A caller either inflates the layout or attaches to a view that was already inflated.
 * Both paths go through ViewDataBinding, which builds the concrete subclass registered for the
 * layout, so callers only see this abstract type. The overloads without a component argument pass
 * DataBindingUtil's default component.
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
import com.bralatec.lib_common.widget.MomentAdapterView;
import com.bralatec.module_publish.R;

public abstract class DynamicTopicRecylerItemCourseBinding extends ViewDataBinding {
  @NonNull
  public final FlexBoxLayoutMaxLines fblDynamicTag;

  @NonNull
  public final FrameLayout flSquareContent;

  @NonNull
  public final LinearLayout locationContainer;

  @NonNull
  public final TextView locationText;

  @NonNull
  public final MomentAdapterView nineViewImage;

  @NonNull
  public final TextView tvSummary;

  @NonNull
  public final RView videoRview;

  /**
   * Receives views already resolved from binding slots by the subclass. The local field count goes
   * to the parent for observable field tracking.
   */
  protected DynamicTopicRecylerItemCourseBinding(Object _bindingComponent, View _root,
      int _localFieldCount, FlexBoxLayoutMaxLines fblDynamicTag, FrameLayout flSquareContent,
      LinearLayout locationContainer, TextView locationText, MomentAdapterView nineViewImage,
      TextView tvSummary, RView videoRview) {
    super(_bindingComponent, _root, _localFieldCount);
    this.fblDynamicTag = fblDynamicTag;
    this.flSquareContent = flSquareContent;
    this.locationContainer = locationContainer;
    this.locationText = locationText;
    this.nineViewImage = nineViewImage;
    this.tvSummary = tvSummary;
    this.videoRview = videoRview;
  }

  @NonNull
  public static DynamicTopicRecylerItemCourseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false, the parent is used only to build the root's layout params. List
    // item views are usually created this way, because the list attaches them itself.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DynamicTopicRecylerItemCourseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DynamicTopicRecylerItemCourseBinding>inflateInternal(inflater, R.layout.dynamic_topic_recyler_item_course, root, attachToRoot, component);
  }

  @NonNull
  public static DynamicTopicRecylerItemCourseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DynamicTopicRecylerItemCourseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the layout root's own layout params are not applied and the view
    // stays unattached.
    return ViewDataBinding.<DynamicTopicRecylerItemCourseBinding>inflateInternal(inflater, R.layout.dynamic_topic_recyler_item_course, null, false, component);
  }

  public static DynamicTopicRecylerItemCourseBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DynamicTopicRecylerItemCourseBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Looks up or creates the binding for a view already inflated from this layout; the cast
    // relies on that layout id belonging to this type.
    return (DynamicTopicRecylerItemCourseBinding)bind(component, view, R.layout.dynamic_topic_recyler_item_course);
  }
}
