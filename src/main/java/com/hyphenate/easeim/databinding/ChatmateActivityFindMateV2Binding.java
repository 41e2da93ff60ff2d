/*
 * Gives typed, final references to twenty-one views of the chatmate_activity_find_mate_v2 layout,
 * including a RecyclerView, a ProgressBar, several ImageView, TextView and RTextView views,
 * container layouts and a WidgetTopBar. Instances come from an inflate overload, which inflates
 * the layout, or from bind, which wraps an existing tree. Both paths pass the layout id to
 * ViewDataBinding, which creates the concrete binding. That binding looks up every view and hands
 * them all to the protected constructor in one call. None of the fields change after construction,
 * so code that shows or hides these views reads them here rather than looking them up by id.
 */
package com.hyphenate.easeim.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.hyphenate.easeim.R;
import com.ruffian.library.widget.RConstraintLayout;
import com.ruffian.library.widget.RTextView;
import com.bralatec.lib_common.widget.WidgetTopBar;

public abstract class ChatmateActivityFindMateV2Binding extends ViewDataBinding {
  @NonNull
  public final RTextView btnOpenVip;

  @NonNull
  public final ImageView chatMateIvDislike;

  @NonNull
  public final ConstraintLayout chatmateFindMateEmpty;

  @NonNull
  public final RConstraintLayout chatmateFindMateNetError;

  @NonNull
  public final ConstraintLayout chatmateImageParent;

  @NonNull
  public final ImageView chatmateIvLike;

  @NonNull
  public final RecyclerView chatmateRv;

  @NonNull
  public final ImageView commonEmptyImage;

  @NonNull
  public final RTextView commonEmptyRetry;

  @NonNull
  public final TextView commonEmptyTips;

  @NonNull
  public final RTextView commonLayoutErrorRetry;

  @NonNull
  public final ImageView ivBg;

  @NonNull
  public final LinearLayoutCompat layoutActionBar;

  @NonNull
  public final LinearLayout layoutLoadingRoot;

  @NonNull
  public final LinearLayout llVipLimit;

  @NonNull
  public final TextView message;

  @NonNull
  public final ProgressBar pbLoading;

  @NonNull
  public final ConstraintLayout studyLoadSirView;

  @NonNull
  public final TextView tvLoadingTitle;

  @NonNull
  public final TextView tvTip;

  @NonNull
  public final WidgetTopBar widgetTopBar;

  /**
   * The views arrive in alphabetical order of field name, not layout order, and every one is
   * assigned by position. Several parameters share a type: there are four ImageView, five TextView
   * and three RTextView. A subclass that passes two of the same type in swapped order still
   * compiles but binds each field to the wrong view, so any caller must follow this exact
   * sequence.
   */
  protected ChatmateActivityFindMateV2Binding(Object _bindingComponent, View _root,
      int _localFieldCount, RTextView btnOpenVip, ImageView chatMateIvDislike,
      ConstraintLayout chatmateFindMateEmpty, RConstraintLayout chatmateFindMateNetError,
      ConstraintLayout chatmateImageParent, ImageView chatmateIvLike, RecyclerView chatmateRv,
      ImageView commonEmptyImage, RTextView commonEmptyRetry, TextView commonEmptyTips,
      RTextView commonLayoutErrorRetry, ImageView ivBg, LinearLayoutCompat layoutActionBar,
      LinearLayout layoutLoadingRoot, LinearLayout llVipLimit, TextView message,
      ProgressBar pbLoading, ConstraintLayout studyLoadSirView, TextView tvLoadingTitle,
      TextView tvTip, WidgetTopBar widgetTopBar) {
    // ViewDataBinding keeps the root view and the component, and sizes its observer tracking from
    // _localFieldCount before the fields are set.
    super(_bindingComponent, _root, _localFieldCount);
    this.btnOpenVip = btnOpenVip;
    this.chatMateIvDislike = chatMateIvDislike;
    this.chatmateFindMateEmpty = chatmateFindMateEmpty;
    this.chatmateFindMateNetError = chatmateFindMateNetError;
    this.chatmateImageParent = chatmateImageParent;
    this.chatmateIvLike = chatmateIvLike;
    this.chatmateRv = chatmateRv;
    this.commonEmptyImage = commonEmptyImage;
    this.commonEmptyRetry = commonEmptyRetry;
    this.commonEmptyTips = commonEmptyTips;
    this.commonLayoutErrorRetry = commonLayoutErrorRetry;
    this.ivBg = ivBg;
    this.layoutActionBar = layoutActionBar;
    this.layoutLoadingRoot = layoutLoadingRoot;
    this.llVipLimit = llVipLimit;
    this.message = message;
    this.pbLoading = pbLoading;
    this.studyLoadSirView = studyLoadSirView;
    this.tvLoadingTitle = tvLoadingTitle;
    this.tvTip = tvTip;
    this.widgetTopBar = widgetTopBar;
  }

  /**
   * Default-component inflation; attachToRoot decides whether the tree is attached to root or only
   * uses it for layout parameters.
   */
  @NonNull
  public static ChatmateActivityFindMateV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Variant that takes an explicit component, which may be null.
   */
  @Deprecated
  @NonNull
  public static ChatmateActivityFindMateV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ChatmateActivityFindMateV2Binding>inflateInternal(inflater, R.layout.chatmate_activity_find_mate_v2, root, attachToRoot, component);
  }

  /**
   * Inflates with a null parent and no attachment.
   */
  @NonNull
  public static ChatmateActivityFindMateV2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ChatmateActivityFindMateV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ChatmateActivityFindMateV2Binding>inflateInternal(inflater, R.layout.chatmate_activity_find_mate_v2, null, false, component);
  }

  /**
   * The view must belong to chatmate_activity_find_mate_v2 for the cast below to succeed.
   */
  public static ChatmateActivityFindMateV2Binding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ChatmateActivityFindMateV2Binding bind(@NonNull View view,
      @Nullable Object component) {
    // ViewDataBinding.bind returns the general type, resolved from the layout id, so the result is
    // narrowed here.
    return (ChatmateActivityFindMateV2Binding)bind(component, view, R.layout.chatmate_activity_find_mate_v2);
  }
}
