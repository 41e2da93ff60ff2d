/*
 * Gives typed access to the close icon, title text and web view of the
 * study_explain_picker_course_dialog_web_fragment layout, plus factory methods that inflate that
 * layout or attach to an inflated root. Every overload ends in ViewDataBinding.inflateInternal or
 * bind with the same layout id, so the object returned is the concrete subclass the library maps
 * to that layout. The three view fields are set once and never reassigned.
 */
package com.bralatec.module_study.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.bralatec.module_study.R;

public abstract class StudyExplainPickerCourseDialogWebFragmentBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final TextView titleLeft;

  @NonNull
  public final WebView webView;

  /**
   * The subclass finds and casts the three views. _localFieldCount goes unchanged to
   * ViewDataBinding.
   */
  protected StudyExplainPickerCourseDialogWebFragmentBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView ivClose, TextView titleLeft, WebView webView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivClose = ivClose;
    this.titleLeft = titleLeft;
    this.webView = webView;
  }

  @NonNull
  public static StudyExplainPickerCourseDialogWebFragmentBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Reads the default component when called and delegates to the deprecated form.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static StudyExplainPickerCourseDialogWebFragmentBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // When attachToRoot is true the tree is added to root. A null root also means the top view
    // gets no parent layout parameters.
    return ViewDataBinding.<StudyExplainPickerCourseDialogWebFragmentBinding>inflateInternal(inflater, R.layout.study_explain_picker_course_dialog_web_fragment, root, attachToRoot, component);
  }

  @NonNull
  public static StudyExplainPickerCourseDialogWebFragmentBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static StudyExplainPickerCourseDialogWebFragmentBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable Object component) {
    // Null root and false: the tree comes back unattached, for the caller to place.
    return ViewDataBinding.<StudyExplainPickerCourseDialogWebFragmentBinding>inflateInternal(inflater, R.layout.study_explain_picker_course_dialog_web_fragment, null, false, component);
  }

  public static StudyExplainPickerCourseDialogWebFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static StudyExplainPickerCourseDialogWebFragmentBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The view should be the top view of this layout's inflated tree; the layout id decides which
    // binding class is produced.
    return (StudyExplainPickerCourseDialogWebFragmentBinding)bind(component, view, R.layout.study_explain_picker_course_dialog_web_fragment);
  }
}
