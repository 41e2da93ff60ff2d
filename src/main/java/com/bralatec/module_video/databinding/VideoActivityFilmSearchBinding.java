/*
 * Gives typed, non-null access to the views of the film search layout
 * (video_activity_film_search): the search bar and edit field, a result list inside a
 * pull-to-refresh container, a suggestions area, and the counter and confirm controls. Static
 * inflate and bind methods go through the androidx data binding helpers, which create the layout's
 * concrete subclass. That subclass's constructor assigns every field once. Nothing here changes
 * visibility or content; screen code drives the views through these fields.
 */
package com.bralatec.module_video.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.bralatec.lib_common.widget.CommonConfirmLayout;
import com.bralatec.lib_common.widget.RClearEditText;
import com.bralatec.module_video.R;

/**
 * Abstract, so instances come only from the factories below, which return the layout's concrete
 * subclass.
 */
public abstract class VideoActivityFilmSearchBinding extends ViewDataBinding {
  @NonNull
  public final RClearEditText etSearchView;

  @NonNull
  public final LinearLayout layoutContainer;

  @NonNull
  public final FrameLayout layoutContainerParent;

  @NonNull
  public final LinearLayout layoutRoot;

  @NonNull
  public final LinearLayout layoutSearchBar;

  @NonNull
  public final LinearLayout layoutSearchCancel;

  @NonNull
  public final FrameLayout layoutSearchSuggestionsParent;

  @NonNull
  public final RelativeLayout layoutVideoCounterAndSubmit;

  @NonNull
  public final LinearLayoutCompat layoutVideoOnlySubmit;

  @NonNull
  public final LinearLayout llVideoContainer;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final TextView tvVideoCounter;

  @NonNull
  public final TextView tvVideoCounterHint;

  @NonNull
  public final CommonConfirmLayout viewVideoOk;

  @NonNull
  public final CommonConfirmLayout viewVideoOkDefault;

  @NonNull
  public final CommonConfirmLayout viewVideoOkWithInviteUser;

  /**
   * Stores views the subclass already located, in its argument order. The search subclass passes
   * zero for _localFieldCount because it observes nothing.
   */
  protected VideoActivityFilmSearchBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RClearEditText etSearchView, LinearLayout layoutContainer,
      FrameLayout layoutContainerParent, LinearLayout layoutRoot, LinearLayout layoutSearchBar,
      LinearLayout layoutSearchCancel, FrameLayout layoutSearchSuggestionsParent,
      RelativeLayout layoutVideoCounterAndSubmit, LinearLayoutCompat layoutVideoOnlySubmit,
      LinearLayout llVideoContainer, RecyclerView recyclerView, SmartRefreshLayout refreshLayout,
      TextView tvVideoCounter, TextView tvVideoCounterHint, CommonConfirmLayout viewVideoOk,
      CommonConfirmLayout viewVideoOkDefault, CommonConfirmLayout viewVideoOkWithInviteUser) {
    super(_bindingComponent, _root, _localFieldCount);
    this.etSearchView = etSearchView;
    this.layoutContainer = layoutContainer;
    this.layoutContainerParent = layoutContainerParent;
    this.layoutRoot = layoutRoot;
    this.layoutSearchBar = layoutSearchBar;
    this.layoutSearchCancel = layoutSearchCancel;
    this.layoutSearchSuggestionsParent = layoutSearchSuggestionsParent;
    this.layoutVideoCounterAndSubmit = layoutVideoCounterAndSubmit;
    this.layoutVideoOnlySubmit = layoutVideoOnlySubmit;
    this.llVideoContainer = llVideoContainer;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
    this.tvVideoCounter = tvVideoCounter;
    this.tvVideoCounterHint = tvVideoCounterHint;
    this.viewVideoOk = viewVideoOk;
    this.viewVideoOkDefault = viewVideoOkDefault;
    this.viewVideoOkWithInviteUser = viewVideoOkWithInviteUser;
  }

  @NonNull
  public static VideoActivityFilmSearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static VideoActivityFilmSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<VideoActivityFilmSearchBinding>inflateInternal(inflater, R.layout.video_activity_film_search, null, false, component);
  }

  @NonNull
  public static VideoActivityFilmSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static VideoActivityFilmSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<VideoActivityFilmSearchBinding>inflateInternal(inflater, R.layout.video_activity_film_search, root, attachToRoot, component);
  }

  @NonNull
  public static VideoActivityFilmSearchBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static VideoActivityFilmSearchBinding bind(@NonNull View view, @Nullable Object component) {
    return (VideoActivityFilmSearchBinding)bind(component, view, R.layout.video_activity_film_search);
  }
}
