/*
 * Exposes typed handles to the views of one im_adapter_user_recommend item: an avatar wrapper, a
 * sex icon, name, level and location labels, three moment images in a container, and hi and follow
 * buttons. inflate creates a new item view, while bind wraps one that already exists. Calls
 * without a component use the default one, and every path ends in the ViewDataBinding base with
 * this layout's id. The constructor stores only what it is given, so the subclass decides which
 * inflated view fills each field.
 */
package com.hyphenate.easeim.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.hyphenate.easeim.R;
import com.ruffian.library.widget.RImageView;
import com.ruffian.library.widget.RTextView;
import com.bralatec.lib_common.widget.PendantAvatarWrapperLayout;

public abstract class ImAdapterUserRecommendBinding extends ViewDataBinding {
  @NonNull
  public final RTextView btnFollow;

  @NonNull
  public final RTextView btnHi;

  @NonNull
  public final RImageView ivMoment1;

  @NonNull
  public final RImageView ivMoment2;

  @NonNull
  public final RImageView ivMoment3;

  @NonNull
  public final ImageView ivSex;

  /**
   * Typed as a wrapper layout, not an ImageView, despite its name.
   */
  @NonNull
  public final PendantAvatarWrapperLayout ivUserAvatar;

  @NonNull
  public final LinearLayout llMoment;

  @NonNull
  public final RTextView tvEnglishLevel;

  @NonNull
  public final RTextView tvLocation;

  @NonNull
  public final TextView tvUserName;

  /**
   * Adjacent parameters share types: btnFollow and btnHi, the three RImageView moments, and
   * tvEnglishLevel and tvLocation. A swap in the subclass call still compiles, so the order must
   * match exactly.
   */
  protected ImAdapterUserRecommendBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RTextView btnFollow, RTextView btnHi, RImageView ivMoment1,
      RImageView ivMoment2, RImageView ivMoment3, ImageView ivSex,
      PendantAvatarWrapperLayout ivUserAvatar, LinearLayout llMoment, RTextView tvEnglishLevel,
      RTextView tvLocation, TextView tvUserName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnFollow = btnFollow;
    this.btnHi = btnHi;
    this.ivMoment1 = ivMoment1;
    this.ivMoment2 = ivMoment2;
    this.ivMoment3 = ivMoment3;
    this.ivSex = ivSex;
    this.ivUserAvatar = ivUserAvatar;
    this.llMoment = llMoment;
    this.tvEnglishLevel = tvEnglishLevel;
    this.tvLocation = tvLocation;
    this.tvUserName = tvUserName;
  }

  /**
   * With attachToRoot true the item is added to root at once. With false, root only lends its
   * layout params.
   */
  public static ImAdapterUserRecommendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ImAdapterUserRecommendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ImAdapterUserRecommendBinding>inflateInternal(inflater, R.layout.im_adapter_user_recommend, root, attachToRoot, component);
  }

  /**
   * No parent is given, so the item root's layout params are not resolved against a container.
   */
  @NonNull
  public static ImAdapterUserRecommendBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ImAdapterUserRecommendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ImAdapterUserRecommendBinding>inflateInternal(inflater, R.layout.im_adapter_user_recommend, null, false, component);
  }

  /**
   * Wraps an item view that was already inflated from this layout.
   */
  public static ImAdapterUserRecommendBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The layout id lets the base choose the binding type that the cast expects.
   */
  @Deprecated
  public static ImAdapterUserRecommendBinding bind(@NonNull View view, @Nullable Object component) {
    return (ImAdapterUserRecommendBinding)bind(component, view, R.layout.im_adapter_user_recommend);
  }
}
