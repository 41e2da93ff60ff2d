/*
 * Exposes fourteen views of the teacher profile editing screen as public final fields, among them
 * a Banner, an RImageView avatar, an album RecyclerView and a top bar. Callers obtain an instance
 * through inflate or bind. Each path ends in the library's inflateInternal or bind with
 * R.layout.study_activity_chat_partner_teacher_edit, and the concrete subclass then casts the
 * mapped views and passes them to the constructor. No expressions are bound, so the content of
 * these views is set through the fields.
 */
package com.bralatec.module_study.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.ruffian.library.widget.RImageView;
import com.bralatec.lib_common.widget.WidgetTopBar;
import com.bralatec.module_study.R;
import com.youth.banner.Banner;

public abstract class StudyActivityChatPartnerTeacherEditBinding extends ViewDataBinding {
  /**
   * Each field is final and set once in the constructor, so a field keeps the same view for the
   * binding's whole life.
   */
  @NonNull
  public final Banner banner;

  @NonNull
  public final View studyDividerBellowVideo;

  @NonNull
  public final RImageView studyIvAvatar;

  @NonNull
  public final ImageView studyIvLvl;

  @NonNull
  public final LinearLayout studyLinEditProfile;

  @NonNull
  public final LinearLayout studyLinVoiceIntroduce;

  @NonNull
  public final RecyclerView studyRvAlbum;

  @NonNull
  public final TextView studyTvNickname;

  @NonNull
  public final TextView studyTvTagAlbum;

  @NonNull
  public final TextView studyTvTagVideo;

  @NonNull
  public final TextView studyTvVoice;

  @NonNull
  public final CardView studyVideoCardView;

  @NonNull
  public final View studyViewDivider;

  @NonNull
  public final WidgetTopBar widgetTopBar;

  /**
   * Parameters follow the field names in alphabetical order, not on-screen order. The subclass
   * must pass each view in exactly this position, for example the Banner first and the
   * WidgetTopBar last.
   */
  protected StudyActivityChatPartnerTeacherEditBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Banner banner, View studyDividerBellowVideo, RImageView studyIvAvatar,
      ImageView studyIvLvl, LinearLayout studyLinEditProfile, LinearLayout studyLinVoiceIntroduce,
      RecyclerView studyRvAlbum, TextView studyTvNickname, TextView studyTvTagAlbum,
      TextView studyTvTagVideo, TextView studyTvVoice, CardView studyVideoCardView,
      View studyViewDivider, WidgetTopBar widgetTopBar) {
    // Passes the count of observable fields on to the base class, which sizes its listener
    // tracking from it.
    super(_bindingComponent, _root, _localFieldCount);
    this.banner = banner;
    this.studyDividerBellowVideo = studyDividerBellowVideo;
    this.studyIvAvatar = studyIvAvatar;
    this.studyIvLvl = studyIvLvl;
    this.studyLinEditProfile = studyLinEditProfile;
    this.studyLinVoiceIntroduce = studyLinVoiceIntroduce;
    this.studyRvAlbum = studyRvAlbum;
    this.studyTvNickname = studyTvNickname;
    this.studyTvTagAlbum = studyTvTagAlbum;
    this.studyTvTagVideo = studyTvTagVideo;
    this.studyTvVoice = studyTvVoice;
    this.studyVideoCardView = studyVideoCardView;
    this.studyViewDivider = studyViewDivider;
    this.widgetTopBar = widgetTopBar;
  }

  @NonNull
  public static StudyActivityChatPartnerTeacherEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the component set through DataBindingUtil, which may be null when none has been
    // configured.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated use {@link #inflate(LayoutInflater, ViewGroup, boolean)}
   */
  @NonNull
  @Deprecated
  public static StudyActivityChatPartnerTeacherEditBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // Inflates the layout and returns the binding attached to its root, so all fourteen fields
    // point into that new view tree.
    return ViewDataBinding.<StudyActivityChatPartnerTeacherEditBinding>inflateInternal(inflater, R.layout.study_activity_chat_partner_teacher_edit, root, attachToRoot, component);
  }

  @NonNull
  public static StudyActivityChatPartnerTeacherEditBinding inflate(
      @NonNull LayoutInflater inflater) {
    // The one-argument form delegates with the default component and, through the overload below,
    // inflates with no parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated use {@link #inflate(LayoutInflater)}
   */
  @NonNull
  @Deprecated
  public static StudyActivityChatPartnerTeacherEditBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable Object component) {
    // A null parent with false yields a detached tree whose root gets no layout parameters from a
    // parent.
    return ViewDataBinding.<StudyActivityChatPartnerTeacherEditBinding>inflateInternal(inflater, R.layout.study_activity_chat_partner_teacher_edit, null, false, component);
  }

  public static StudyActivityChatPartnerTeacherEditBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated use {@link #bind(View)}
   */
  @Deprecated
  public static StudyActivityChatPartnerTeacherEditBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Looks up or creates the binding for an already inflated view, and the view's tree must come
    // from this layout for the cast to hold.
    return (StudyActivityChatPartnerTeacherEditBinding)bind(component, view, R.layout.study_activity_chat_partner_teacher_edit);
  }
}
