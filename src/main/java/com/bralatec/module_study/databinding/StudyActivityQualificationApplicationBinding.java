/*
 * Declares the typed view handles for the study_activity_qualification_application layout and the
 * static entry points that produce them. Callers get an instance in one of two ways: inflate
 * builds the layout's view tree, and bind wraps a tree already inflated from that layout. In both
 * cases the object returned comes from the library's handling of that layout id, and its
 * constructor fills the six public final fields once. The overloads without a component add
 * DataBindingUtil's default component and delegate to the deprecated overloads, which carry the
 * layout id.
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

import com.bralatec.lib_common.widget.CommonConfirmLayout;
import com.bralatec.lib_common.widget.WidgetTopBar;
import com.bralatec.module_study.R;

public abstract class StudyActivityQualificationApplicationBinding extends ViewDataBinding {
  @NonNull
  public final CommonConfirmLayout commonLayoutConfirm;

  @NonNull
  public final ImageView ivContent;

  @NonNull
  public final ImageView studyIvCheck;

  @NonNull
  public final TextView studyTvAgree;

  @NonNull
  public final TextView studyTvAgreement;

  @NonNull
  public final WidgetTopBar widgetTopBar;

  /**
   * Parameters are ordered by field name, not by their place in the layout, so a subclass must
   * pass the views in this order. _localFieldCount is the number of observed fields, and the Impl
   * passes 0.
   */
  protected StudyActivityQualificationApplicationBinding(Object _bindingComponent, View _root,
      int _localFieldCount, CommonConfirmLayout commonLayoutConfirm, ImageView ivContent,
      ImageView studyIvCheck, TextView studyTvAgree, TextView studyTvAgreement,
      WidgetTopBar widgetTopBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.commonLayoutConfirm = commonLayoutConfirm;
    this.ivContent = ivContent;
    this.studyIvCheck = studyIvCheck;
    this.studyTvAgree = studyTvAgree;
    this.studyTvAgreement = studyTvAgreement;
    this.widgetTopBar = widgetTopBar;
  }

  @NonNull
  public static StudyActivityQualificationApplicationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot follows LayoutInflater: when true the new tree is added to root. root may be
    // null, and then no layout params are taken from it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static StudyActivityQualificationApplicationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<StudyActivityQualificationApplicationBinding>inflateInternal(inflater, R.layout.study_activity_qualification_application, root, attachToRoot, component);
  }

  @NonNull
  public static StudyActivityQualificationApplicationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static StudyActivityQualificationApplicationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<StudyActivityQualificationApplicationBinding>inflateInternal(inflater, R.layout.study_activity_qualification_application, null, false, component);
  }

  public static StudyActivityQualificationApplicationBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static StudyActivityQualificationApplicationBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The view should be the root of a tree inflated from this layout. The library's result is
    // cast to this type.
    return (StudyActivityQualificationApplicationBinding)bind(component, view, R.layout.study_activity_qualification_application);
  }
}
