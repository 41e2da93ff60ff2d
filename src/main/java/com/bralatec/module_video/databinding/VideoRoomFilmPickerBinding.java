/*
 * Gives typed access to the 13 id-bearing views of the video room film picker layout, among them a
 * title bar, a tab strip, a pager, a video counter and three confirm views. A concrete subclass
 * resolves the views and passes them to the constructor, which stores each one in a final field.
 * The static inflate and bind methods route R.layout.video_room_film_picker through the data
 * binding library. The root view has no field here.
 */
package com.bralatec.module_video.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.bralatec.lib_base.view.SlidingScaleTabLayout;
import com.bralatec.lib_common.widget.CommonConfirmLayout;
import com.bralatec.lib_common.widget.FixedViewPager;
import com.bralatec.module_video.R;

public abstract class VideoRoomFilmPickerBinding extends ViewDataBinding {
  /**
   * Each field is assigned once in the constructor and marked non-null.
   */
  @NonNull
  public final ImageView ivCommonSearch;

  @NonNull
  public final LinearLayoutCompat layoutContainerParent;

  @NonNull
  public final LinearLayoutCompat layoutVideoCounterAndSubmit;

  @NonNull
  public final LinearLayoutCompat layoutVideoOnlySubmit;

  @NonNull
  public final SlidingScaleTabLayout tabTitle;

  @NonNull
  public final ImageView tvCommonBack;

  @NonNull
  public final TextView tvCommonTitle;

  @NonNull
  public final TextView tvVideoCounter;

  @NonNull
  public final TextView tvVideoCounterHint;

  @NonNull
  public final FixedViewPager viewPager;

  @NonNull
  public final CommonConfirmLayout viewVideoOk;

  @NonNull
  public final CommonConfirmLayout viewVideoOkDefault;

  @NonNull
  public final CommonConfirmLayout viewVideoOkWithInviteUser;

  /**
   * The views follow the component, root and observed-field count in field order. Three
   * LinearLayoutCompat, three TextView and three CommonConfirmLayout parameters sit side by side,
   * so the subclass call must keep this order: a swap compiles but wires the wrong view.
   */
  protected VideoRoomFilmPickerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivCommonSearch, LinearLayoutCompat layoutContainerParent,
      LinearLayoutCompat layoutVideoCounterAndSubmit, LinearLayoutCompat layoutVideoOnlySubmit,
      SlidingScaleTabLayout tabTitle, ImageView tvCommonBack, TextView tvCommonTitle,
      TextView tvVideoCounter, TextView tvVideoCounterHint, FixedViewPager viewPager,
      CommonConfirmLayout viewVideoOk, CommonConfirmLayout viewVideoOkDefault,
      CommonConfirmLayout viewVideoOkWithInviteUser) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivCommonSearch = ivCommonSearch;
    this.layoutContainerParent = layoutContainerParent;
    this.layoutVideoCounterAndSubmit = layoutVideoCounterAndSubmit;
    this.layoutVideoOnlySubmit = layoutVideoOnlySubmit;
    this.tabTitle = tabTitle;
    this.tvCommonBack = tvCommonBack;
    this.tvCommonTitle = tvCommonTitle;
    this.tvVideoCounter = tvVideoCounter;
    this.tvVideoCounterHint = tvVideoCounterHint;
    this.viewPager = viewPager;
    this.viewVideoOk = viewVideoOk;
    this.viewVideoOkDefault = viewVideoOkDefault;
    this.viewVideoOkWithInviteUser = viewVideoOkWithInviteUser;
  }

  @NonNull
  public static VideoRoomFilmPickerBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with the default component held by DataBindingUtil and no parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static VideoRoomFilmPickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent and no attach, the root is returned detached, and the layout parameters on
    // its root element are not applied.
    return ViewDataBinding.<VideoRoomFilmPickerBinding>inflateInternal(inflater, R.layout.video_room_film_picker, null, false, component);
  }

  @NonNull
  public static VideoRoomFilmPickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // A given parent supplies layout parameters, and attachToRoot decides whether the view is also
    // added to it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static VideoRoomFilmPickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The library inflates the picker layout and builds the matching binding; the type argument
    // only fixes the return type.
    return ViewDataBinding.<VideoRoomFilmPickerBinding>inflateInternal(inflater, R.layout.video_room_film_picker, root, attachToRoot, component);
  }

  @NonNull
  public static VideoRoomFilmPickerBinding bind(@NonNull View view) {
    // Wraps an already inflated picker view without creating new views.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static VideoRoomFilmPickerBinding bind(@NonNull View view, @Nullable Object component) {
    // The base bind returns a ViewDataBinding for the layout id, which is cast here to this class.
    return (VideoRoomFilmPickerBinding)bind(component, view, R.layout.video_room_film_picker);
  }
}
