/*
 * Holds seventeen typed views for the teacher nickname and introduction editing screen: three
 * layout containers, two text inputs, a label RecyclerView, nine text views and a top bar. Every
 * inflate and bind overload ends in the library's inflateInternal or bind with
 * R.layout.study_activity_chat_partner_teacher_edit_nickname. The forms that take no component
 * pass DataBindingUtil's default component. The concrete subclass casts the mapped views and
 * passes them to the protected constructor, which stores each one in its final field.
 */
package com.bralatec.module_study.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.ruffian.library.widget.RConstraintLayout;
import com.ruffian.library.widget.REditText;
import com.bralatec.lib_common.widget.WidgetTopBar;
import com.bralatec.module_study.R;

public abstract class StudyActivityChatPartnerTeacherEditNicknameBinding extends ViewDataBinding {
  @NonNull
  public final RConstraintLayout studyConBaseInfo;

  @NonNull
  public final RConstraintLayout studyConLabel;

  @NonNull
  public final ConstraintLayout studyConNickname;

  /**
   * studyEtIntroduce is a plain EditText while studyEtNickname is an REditText, so callers reach
   * the two inputs through different types.
   */
  @NonNull
  public final EditText studyEtIntroduce;

  @NonNull
  public final REditText studyEtNickname;

  @NonNull
  public final ImageView studyIvConfirmBg;

  /**
   * The label list is a RecyclerView, so it shows nothing until an adapter is set on this field.
   */
  @NonNull
  public final RecyclerView studyRvLabel;

  @NonNull
  public final TextView studyTvConfrim;

  @NonNull
  public final TextView studyTvIntroduceCount;

  @NonNull
  public final TextView studyTvIntroduceStar;

  @NonNull
  public final TextView studyTvLabelHint;

  @NonNull
  public final TextView studyTvNameStar;

  @NonNull
  public final TextView studyTvNameTag;

  @NonNull
  public final TextView studyTvTagLabel;

  @NonNull
  public final TextView studyTvTagLabelCount;

  @NonNull
  public final TextView studyTvstudyEtNicknameTag;

  @NonNull
  public final WidgetTopBar widgetTopBar;

  /**
   * Arguments come in alphabetical order of field name. The subclass therefore passes mapped slot
   * 3 first, for studyConBaseInfo, and slot 1, the top bar, last.
   */
  protected StudyActivityChatPartnerTeacherEditNicknameBinding(Object _bindingComponent,
      View _root, int _localFieldCount, RConstraintLayout studyConBaseInfo,
      RConstraintLayout studyConLabel, ConstraintLayout studyConNickname, EditText studyEtIntroduce,
      REditText studyEtNickname, ImageView studyIvConfirmBg, RecyclerView studyRvLabel,
      TextView studyTvConfrim, TextView studyTvIntroduceCount, TextView studyTvIntroduceStar,
      TextView studyTvLabelHint, TextView studyTvNameStar, TextView studyTvNameTag,
      TextView studyTvTagLabel, TextView studyTvTagLabelCount, TextView studyTvstudyEtNicknameTag,
      WidgetTopBar widgetTopBar) {
    // The local field count goes to the base class, which uses it to track observable fields.
    super(_bindingComponent, _root, _localFieldCount);
    this.studyConBaseInfo = studyConBaseInfo;
    this.studyConLabel = studyConLabel;
    this.studyConNickname = studyConNickname;
    this.studyEtIntroduce = studyEtIntroduce;
    this.studyEtNickname = studyEtNickname;
    this.studyIvConfirmBg = studyIvConfirmBg;
    this.studyRvLabel = studyRvLabel;
    this.studyTvConfrim = studyTvConfrim;
    this.studyTvIntroduceCount = studyTvIntroduceCount;
    this.studyTvIntroduceStar = studyTvIntroduceStar;
    this.studyTvLabelHint = studyTvLabelHint;
    this.studyTvNameStar = studyTvNameStar;
    this.studyTvNameTag = studyTvNameTag;
    this.studyTvTagLabel = studyTvTagLabel;
    this.studyTvTagLabelCount = studyTvTagLabelCount;
    this.studyTvstudyEtNicknameTag = studyTvstudyEtNicknameTag;
    this.widgetTopBar = widgetTopBar;
  }

  @NonNull
  public static StudyActivityChatPartnerTeacherEditNicknameBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Routes through the deprecated overload with the default component, which may be null if none
    // has been configured.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated use {@link #inflate(LayoutInflater, ViewGroup, boolean)}
   */
  @NonNull
  @Deprecated
  public static StudyActivityChatPartnerTeacherEditNicknameBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // When attachToRoot is true the new tree is added to root; otherwise root only supplies layout
    // parameters.
    return ViewDataBinding.<StudyActivityChatPartnerTeacherEditNicknameBinding>inflateInternal(inflater, R.layout.study_activity_chat_partner_teacher_edit_nickname, root, attachToRoot, component);
  }

  @NonNull
  public static StudyActivityChatPartnerTeacherEditNicknameBinding inflate(
      @NonNull LayoutInflater inflater) {
    // The single-argument form ends in a detached inflation through the overload below.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated use {@link #inflate(LayoutInflater)}
   */
  @NonNull
  @Deprecated
  public static StudyActivityChatPartnerTeacherEditNicknameBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable Object component) {
    // A null parent and false mean the returned root has no parent and no parent-supplied layout
    // parameters.
    return ViewDataBinding.<StudyActivityChatPartnerTeacherEditNicknameBinding>inflateInternal(inflater, R.layout.study_activity_chat_partner_teacher_edit_nickname, null, false, component);
  }

  public static StudyActivityChatPartnerTeacherEditNicknameBinding bind(@NonNull View view) {
    // Delegates with the default component to the deprecated bind overload.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated use {@link #bind(View)}
   */
  @Deprecated
  public static StudyActivityChatPartnerTeacherEditNicknameBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Returns the binding for a view inflated from this layout, and a view from another layout
    // makes the cast fail.
    return (StudyActivityChatPartnerTeacherEditNicknameBinding)bind(component, view, R.layout.study_activity_chat_partner_teacher_edit_nickname);
  }
}
