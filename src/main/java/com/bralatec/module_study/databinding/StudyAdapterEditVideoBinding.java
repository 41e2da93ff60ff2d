/*
 * Gives typed, non-null handles to the eight views of the study_adapter_edit_video layout, so code
 * that shows this item reaches them as fields instead of looking them up by id. The static inflate
 * overloads build a fresh view tree from that layout, and the bind overloads wrap a view already
 * inflated from it. The overloads without a component argument pass DataBindingUtil's default
 * component to the deprecated ones, which hand the work to ViewDataBinding. The constructor is
 * protected, so instances come from these factories and a subclass supplies the views.
 */
package com.bralatec.module_study.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ruffian.library.widget.RConstraintLayout;
import com.ruffian.library.widget.RImageView;
import com.bralatec.module_study.R;

public abstract class StudyAdapterEditVideoBinding extends ViewDataBinding {
  @NonNull
  public final RConstraintLayout studyConVideo;

  @NonNull
  public final ImageView studyIv;

  @NonNull
  public final ImageView studyIvAdd;

  @NonNull
  public final ImageView studyIvDel;

  @NonNull
  public final ImageView studyIvPlay;

  @NonNull
  public final LinearLayout studyLinReupload;

  @NonNull
  public final RImageView studyVideo;

  @NonNull
  public final CardView studyVideoCv;

  protected StudyAdapterEditVideoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RConstraintLayout studyConVideo, ImageView studyIv, ImageView studyIvAdd,
      ImageView studyIvDel, ImageView studyIvPlay, LinearLayout studyLinReupload,
      RImageView studyVideo, CardView studyVideoCv) {
    // The local field count tells ViewDataBinding how many observable fields to track; the
    // subclass passes 0 here.
    super(_bindingComponent, _root, _localFieldCount);
    this.studyConVideo = studyConVideo;
    this.studyIv = studyIv;
    this.studyIvAdd = studyIvAdd;
    this.studyIvDel = studyIvDel;
    this.studyIvPlay = studyIvPlay;
    this.studyLinReupload = studyLinReupload;
    this.studyVideo = studyVideo;
    this.studyVideoCv = studyVideoCv;
  }

  @NonNull
  public static StudyAdapterEditVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the component set as DataBindingUtil's default at the moment of the call.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static StudyAdapterEditVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only lends layout params and the caller adds the returned root
    // view itself; with true the view is added to root.
    return ViewDataBinding.<StudyAdapterEditVideoBinding>inflateInternal(inflater, R.layout.study_adapter_edit_video, root, attachToRoot, component);
  }

  @NonNull
  public static StudyAdapterEditVideoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static StudyAdapterEditVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the root view gets no layout params from one and is returned
    // detached.
    return ViewDataBinding.<StudyAdapterEditVideoBinding>inflateInternal(inflater, R.layout.study_adapter_edit_video, null, false, component);
  }

  public static StudyAdapterEditVideoBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static StudyAdapterEditVideoBinding bind(@NonNull View view, @Nullable Object component) {
    // Looks up the binding for view by this layout id; the cast assumes the view came from
    // study_adapter_edit_video.
    return (StudyAdapterEditVideoBinding)bind(component, view, R.layout.study_adapter_edit_video);
  }
}
