/*
 * Gives typed access to the views of the study_layout_1v1_apply_status layout: an ImageView, two
 * TextViews and a plain View. inflate builds this tree from the layout resource, and bind wraps a
 * tree already inflated from it. The overloads without a component argument forward
 * DataBindingUtil's default component to their deprecated twins. The concrete subclass casts each
 * view it finds and hands it to the protected constructor, which keeps it in a final public field.
 */
package com.bralatec.module_study.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.bralatec.module_study.R;

/**
 * Binding for R.layout.study_layout_1v1_apply_status.
 */
public abstract class StudyLayout1v1ApplyStatusBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivStatus;

  @NonNull
  public final TextView tvMsg;

  @NonNull
  public final TextView tvStatus;

  /**
   * Typed only as View, so callers get no widget-specific methods on it without a cast.
   */
  @NonNull
  public final View viewStatus;

  /**
   * Parameters follow the subclass's id slots 1 to 4 in order. _localFieldCount goes to
   * ViewDataBinding to size its table of observed fields.
   */
  protected StudyLayout1v1ApplyStatusBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivStatus,
      TextView tvMsg,
      TextView tvStatus,
      View viewStatus) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivStatus = ivStatus;
    this.tvMsg = tvMsg;
    this.tvStatus = tvStatus;
    this.viewStatus = viewStatus;
  }

  @NonNull
  public static StudyLayout1v1ApplyStatusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Same as the four-argument overload called with DataBindingUtil's default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static StudyLayout1v1ApplyStatusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout through the inflater and returns its binding. With
    // attachToRoot false, root only provides layout parameters.
    return ViewDataBinding.<StudyLayout1v1ApplyStatusBinding>inflateInternal(inflater, R.layout.study_layout_1v1_apply_status, root, attachToRoot, component);
  }

  @NonNull
  public static StudyLayout1v1ApplyStatusBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static StudyLayout1v1ApplyStatusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent, the root gets no layout parameters from a container and is left
    // detached.
    return ViewDataBinding.<StudyLayout1v1ApplyStatusBinding>inflateInternal(inflater, R.layout.study_layout_1v1_apply_status, null, false, component);
  }

  public static StudyLayout1v1ApplyStatusBinding bind(@NonNull View view) {
    // Forwards to the two-argument bind with the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static StudyLayout1v1ApplyStatusBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id selects which binding the library builds, and the cast relies on the view
    // coming from this layout.
    return (StudyLayout1v1ApplyStatusBinding)bind(component, view, R.layout.study_layout_1v1_apply_status);
  }
}
