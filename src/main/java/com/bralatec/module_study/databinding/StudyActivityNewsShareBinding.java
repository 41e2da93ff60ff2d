/*
 * Declares the ten typed view fields of the study_activity_news_share layout and the static
 * methods that create a binding for it. The inflate overloads without a component look up
 * DataBindingUtil's default component and forward to the deprecated overloads, which call
 * inflateInternal with R.layout.study_activity_news_share. bind does the same for a view that is
 * already inflated. The fields are final and set once from the constructor, whose argument order a
 * subclass must follow.
 */
package com.bralatec.module_study.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.bralatec.lib_common.widget.PendantAvatarWrapperLayout;
import com.bralatec.module_study.R;
import com.ruffian.library.widget.RTextView;

/**
 * Binding for R.layout.study_activity_news_share.
 */
public abstract class StudyActivityNewsShareBinding extends ViewDataBinding {
  /**
   * Three RTextView fields come first; since they share a type, the constructor cannot detect them
   * being passed in the wrong order.
   */
  @NonNull
  public final RTextView btnClose;

  @NonNull
  public final RTextView btnSave;

  @NonNull
  public final RTextView btnShare;

  @NonNull
  public final ConstraintLayout clPoster;

  @NonNull
  public final PendantAvatarWrapperLayout ivAvatar;

  @NonNull
  public final ImageView ivCover;

  @NonNull
  public final ImageView ivQrCode;

  @NonNull
  public final RecyclerView rvNewsDetails;

  @NonNull
  public final TextView tvUserName;

  @NonNull
  public final TextView tvWordsNum;

  protected StudyActivityNewsShareBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RTextView btnClose,
      RTextView btnSave,
      RTextView btnShare,
      ConstraintLayout clPoster,
      PendantAvatarWrapperLayout ivAvatar,
      ImageView ivCover,
      ImageView ivQrCode,
      RecyclerView rvNewsDetails,
      TextView tvUserName,
      TextView tvWordsNum) {
    // The local field count is forwarded before the view fields are stored; the subclass passes 0.
    super(_bindingComponent, _root, _localFieldCount);
    this.btnClose = btnClose;
    this.btnSave = btnSave;
    this.btnShare = btnShare;
    this.clPoster = clPoster;
    this.ivAvatar = ivAvatar;
    this.ivCover = ivCover;
    this.ivQrCode = ivQrCode;
    this.rvNewsDetails = rvNewsDetails;
    this.tvUserName = tvUserName;
    this.tvWordsNum = tvWordsNum;
  }

  @NonNull
  public static StudyActivityNewsShareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static StudyActivityNewsShareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root may be null, and attachToRoot decides whether the inflated tree is added to it.
    return ViewDataBinding.<StudyActivityNewsShareBinding>inflateInternal(inflater, R.layout.study_activity_news_share, root, attachToRoot, component);
  }

  @NonNull
  public static StudyActivityNewsShareBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static StudyActivityNewsShareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and a false flag give a detached tree, the same result as the three-argument
    // overload called with null and false.
    return ViewDataBinding.<StudyActivityNewsShareBinding>inflateInternal(inflater, R.layout.study_activity_news_share, null, false, component);
  }

  public static StudyActivityNewsShareBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static StudyActivityNewsShareBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from study_activity_news_share.
    return (StudyActivityNewsShareBinding)bind(component, view, R.layout.study_activity_news_share);
  }
}
