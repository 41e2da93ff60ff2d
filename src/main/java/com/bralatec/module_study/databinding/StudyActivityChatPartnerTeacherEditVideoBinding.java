/*
 * Holds typed references to four views of the study_activity_chat_partner_teacher_edit_video
 * layout: a confirm background image, a confirm label, a RecyclerView and a WidgetTopBar. Callers
 * either inflate the layout through one of the static inflate overloads or attach to an already
 * inflated root with bind. Every path ends in a ViewDataBinding helper that is given this layout's
 * resource id. A concrete subclass fills the four final fields through the protected constructor.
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
import androidx.recyclerview.widget.RecyclerView;

import com.bralatec.lib_common.widget.WidgetTopBar;
import com.bralatec.module_study.R;

public abstract class StudyActivityChatPartnerTeacherEditVideoBinding extends ViewDataBinding {
  @NonNull
  public final ImageView studyIvConfirmBg;

  @NonNull
  public final RecyclerView studyRv;

  @NonNull
  public final TextView studyTvConfirm;

  @NonNull
  public final WidgetTopBar widgetTopBar;

  /**
   * Only a subclass can call this constructor; it passes the views found in the inflated tree, and
   * each field is set once here and never reassigned.
   */
  protected StudyActivityChatPartnerTeacherEditVideoBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView studyIvConfirmBg, RecyclerView studyRv,
      TextView studyTvConfirm, WidgetTopBar widgetTopBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.studyIvConfirmBg = studyIvConfirmBg;
    this.studyRv = studyRv;
    this.studyTvConfirm = studyTvConfirm;
    this.widgetTopBar = widgetTopBar;
  }

  @NonNull
  public static StudyActivityChatPartnerTeacherEditVideoBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The default component is whatever DataBindingUtil holds globally, which may be null; the
    // call then follows the same path as the explicit-component overload.
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static StudyActivityChatPartnerTeacherEditVideoBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent,
      @Nullable Object component) {
    return ViewDataBinding.<StudyActivityChatPartnerTeacherEditVideoBinding>inflateInternal(inflater, R.layout.study_activity_chat_partner_teacher_edit_video, parent, attachToParent, component);
  }

  @NonNull
  public static StudyActivityChatPartnerTeacherEditVideoBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static StudyActivityChatPartnerTeacherEditVideoBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable Object component) {
    // A null parent with attachToParent false leaves the root detached, so the caller must add
    // getRoot() to a view hierarchy itself.
    return ViewDataBinding.<StudyActivityChatPartnerTeacherEditVideoBinding>inflateInternal(inflater, R.layout.study_activity_chat_partner_teacher_edit_video, null, false, component);
  }

  public static StudyActivityChatPartnerTeacherEditVideoBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static StudyActivityChatPartnerTeacherEditVideoBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The view is expected to be the root of this layout; the cast narrows the base
    // ViewDataBinding type that the inherited bind returns.
    return (StudyActivityChatPartnerTeacherEditVideoBinding)bind(component, view, R.layout.study_activity_chat_partner_teacher_edit_video);
  }
}
