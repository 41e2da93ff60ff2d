/*
 * Gives typed access to the views of the publish_activity_v2 layout and supplies the static
 * inflate and bind entry points for it. Each inflate overload ends in
 * ViewDataBinding.inflateInternal with R.layout.publish_activity_v2. Each bind overload ends in
 * the library's bind with that same id. PublishActivityV2BindingImpl extracts the 22 views from
 * the inflated hierarchy and passes them to the protected constructor, which stores them in the
 * public final fields that callers read directly.
 */
package com.bralatec.module_publish.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.bralatec.module_publish.R;

public abstract class PublishActivityV2Binding extends ViewDataBinding {
  /**
   * Each view field below is final and assigned once in the constructor. Its declared type is the
   * type the subclass casts the mapped view to, so changing the widget in the layout means
   * changing both places.
   */
  @NonNull
  public final android.widget.RelativeLayout clickVideoCover;

  /**
   * Typed as a plain View, so callers that need a specific widget type must cast it.
   */
  @NonNull
  public final android.view.View lineCourse;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView publishAddonList;

  @NonNull
  public final android.widget.ImageView publishAtPeople;

  @NonNull
  public final android.widget.ImageView publishDeleteVideo;

  /**
   * The only EditText among these fields. It is a plain platform EditText, not a library subclass.
   */
  @NonNull
  public final android.widget.EditText publishEdit;

  @NonNull
  public final android.widget.ImageView publishExit;

  @NonNull
  public final android.widget.ImageView publishIconShowState;

  @NonNull
  public final android.widget.ImageView publishQuitSelectCourse;

  @NonNull
  public final android.widget.LinearLayout publishSelectCourse;

  @NonNull
  public final android.widget.TextView publishSelectLocation;

  @NonNull
  public final android.widget.LinearLayout publishSelectLocationContainer;

  @NonNull
  public final android.widget.TextView publishSelectShowState;

  @NonNull
  public final android.widget.TextView publishSubmit;

  @NonNull
  public final android.widget.ImageView publishTopic;

  /**
   * publishTopicList and publishAddonList are both RecyclerViews, so the compiler cannot catch
   * them being swapped in the constructor order.
   */
  @NonNull
  public final androidx.recyclerview.widget.RecyclerView publishTopicList;

  @NonNull
  public final android.widget.TextView publishTvSelectCourseName;

  @NonNull
  public final android.widget.FrameLayout publishVideoContainer;

  @NonNull
  public final android.widget.ImageView publishVideoCorver;

  @NonNull
  public final android.widget.RelativeLayout publishVideoLayout;

  @NonNull
  public final android.widget.RelativeLayout rlPublishShowState;

  @NonNull
  public final android.widget.TextView tvTextLength;

  /**
   * The subclass passes views in exactly this parameter order. Many parameters share a type, such
   * as ImageView for six of them, so reordering here without changing the subclass call would
   * still compile but would fill the wrong fields.
   */
  protected PublishActivityV2Binding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.RelativeLayout clickVideoCover, android.view.View lineCourse, androidx.recyclerview.widget.RecyclerView publishAddonList, android.widget.ImageView publishAtPeople, android.widget.ImageView publishDeleteVideo, android.widget.EditText publishEdit, android.widget.ImageView publishExit, android.widget.ImageView publishIconShowState, android.widget.ImageView publishQuitSelectCourse, android.widget.LinearLayout publishSelectCourse, android.widget.TextView publishSelectLocation, android.widget.LinearLayout publishSelectLocationContainer, android.widget.TextView publishSelectShowState, android.widget.TextView publishSubmit, android.widget.ImageView publishTopic, androidx.recyclerview.widget.RecyclerView publishTopicList, android.widget.TextView publishTvSelectCourseName, android.widget.FrameLayout publishVideoContainer, android.widget.ImageView publishVideoCorver, android.widget.RelativeLayout publishVideoLayout, android.widget.RelativeLayout rlPublishShowState, android.widget.TextView tvTextLength) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clickVideoCover = clickVideoCover;
    this.lineCourse = lineCourse;
    this.publishAddonList = publishAddonList;
    this.publishAtPeople = publishAtPeople;
    this.publishDeleteVideo = publishDeleteVideo;
    this.publishEdit = publishEdit;
    this.publishExit = publishExit;
    this.publishIconShowState = publishIconShowState;
    this.publishQuitSelectCourse = publishQuitSelectCourse;
    this.publishSelectCourse = publishSelectCourse;
    this.publishSelectLocation = publishSelectLocation;
    this.publishSelectLocationContainer = publishSelectLocationContainer;
    this.publishSelectShowState = publishSelectShowState;
    this.publishSubmit = publishSubmit;
    this.publishTopic = publishTopic;
    this.publishTopicList = publishTopicList;
    this.publishTvSelectCourseName = publishTvSelectCourseName;
    this.publishVideoContainer = publishVideoContainer;
    this.publishVideoCorver = publishVideoCorver;
    this.publishVideoLayout = publishVideoLayout;
    this.rlPublishShowState = rlPublishShowState;
    this.tvTextLength = tvTextLength;
  }

  @NonNull
  public static PublishActivityV2Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component from DataBindingUtil. With attachToRoot true, the inflated
    // hierarchy is added to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PublishActivityV2Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates R.layout.publish_activity_v2 and returns its binding, typed by the
    // explicit generic argument.
    return ViewDataBinding.<PublishActivityV2Binding>inflateInternal(inflater, R.layout.publish_activity_v2, root, attachToRoot, component);
  }

  @NonNull
  public static PublishActivityV2Binding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with the default component to the two-argument overload below.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PublishActivityV2Binding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // A null parent and attachToRoot false mean the root's layout parameters are not resolved
    // against a container, so the caller must place the returned root itself, for example as an
    // activity's content view.
    return ViewDataBinding.<PublishActivityV2Binding>inflateInternal(inflater, R.layout.publish_activity_v2, null, false, component);
  }

  /**
   * Binds to a view already inflated from publish_activity_v2 rather than inflating a new
   * hierarchy.
   */
  public static PublishActivityV2Binding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PublishActivityV2Binding bind(@NonNull View view, @Nullable Object component) {
    // The library bind returns a ViewDataBinding, which is cast down to this type because the
    // layout id determines the concrete binding class.
    return (PublishActivityV2Binding)bind(component, view, R.layout.publish_activity_v2);
  }
}
