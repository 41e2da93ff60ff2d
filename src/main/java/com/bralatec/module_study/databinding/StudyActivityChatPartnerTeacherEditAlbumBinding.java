/*
 * Declares the typed view fields for the teacher album editing screen and the static ways to
 * obtain a binding for it. The inflate overloads that take no component pass the library's default
 * component to their deprecated siblings. Those siblings inflate
 * R.layout.study_activity_chat_partner_teacher_edit_album through inflateInternal, and bind does
 * the same for a view that is already inflated. The constructor only stores the views that the
 * concrete subclass hands it.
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

public abstract class StudyActivityChatPartnerTeacherEditAlbumBinding extends ViewDataBinding {
  @NonNull
  public final ImageView studyIvConfirmBg;

  @NonNull
  public final RecyclerView studyRv;

  @NonNull
  public final TextView studyTvConfirm;

  @NonNull
  public final WidgetTopBar widgetTopBar;

  /**
   * Called by the concrete subclass with views already cast from its mapped array.
   * _localFieldCount is the number of observable fields that subclass watches.
   */
  protected StudyActivityChatPartnerTeacherEditAlbumBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView studyIvConfirmBg, RecyclerView studyRv, TextView studyTvConfirm,
      WidgetTopBar widgetTopBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.studyIvConfirmBg = studyIvConfirmBg;
    this.studyRv = studyRv;
    this.studyTvConfirm = studyTvConfirm;
    this.widgetTopBar = widgetTopBar;
  }

  @NonNull
  public static StudyActivityChatPartnerTeacherEditAlbumBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // When attachToRoot is false, root only supplies layout parameters, and the caller must add
    // the returned root view itself.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated use {@link #inflate(LayoutInflater, ViewGroup, boolean)}
   */
  @NonNull
  @Deprecated
  public static StudyActivityChatPartnerTeacherEditAlbumBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // inflateInternal inflates the layout and returns the binding attached to the new root, so
    // every field refers to a view in that fresh tree.
    return ViewDataBinding.<StudyActivityChatPartnerTeacherEditAlbumBinding>inflateInternal(inflater, R.layout.study_activity_chat_partner_teacher_edit_album, root, attachToRoot, component);
  }

  @NonNull
  public static StudyActivityChatPartnerTeacherEditAlbumBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated use {@link #inflate(LayoutInflater)}
   */
  @NonNull
  @Deprecated
  public static StudyActivityChatPartnerTeacherEditAlbumBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable Object component) {
    // Passes a null parent and false, so the inflated tree stays detached and takes no layout
    // parameters from a parent.
    return ViewDataBinding.<StudyActivityChatPartnerTeacherEditAlbumBinding>inflateInternal(inflater, R.layout.study_activity_chat_partner_teacher_edit_album, null, false, component);
  }

  public static StudyActivityChatPartnerTeacherEditAlbumBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated use {@link #bind(View)}
   */
  @Deprecated
  public static StudyActivityChatPartnerTeacherEditAlbumBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Returns the binding for a view already inflated from this layout, and the cast expects that
    // layout id to match the view's tree.
    return (StudyActivityChatPartnerTeacherEditAlbumBinding)bind(component, view, R.layout.study_activity_chat_partner_teacher_edit_album);
  }
}
