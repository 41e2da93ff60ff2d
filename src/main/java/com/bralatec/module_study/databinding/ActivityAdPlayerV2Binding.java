package com.bralatec.module_study.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ruffian.library.widget.RLinearLayout;
import com.bralatec.lib_player.player.VideoView;
import com.bralatec.module_study.R;

/**
 * Holds the id'd views of R.layout.activity_ad_player_v2: the exit button and the player. The root
 * view is not exposed as a field.
 */
public abstract class ActivityAdPlayerV2Binding extends ViewDataBinding {
  @NonNull
  public final RLinearLayout layoutActionExit;

  @NonNull
  public final VideoView videoViewPlayer;

  /**
   * Parameter order must match the arguments passed by the subclass: layoutActionExit, then
   * videoViewPlayer.
   */
  protected ActivityAdPlayerV2Binding(Object _bindingComponent, View _root, int _localFieldCount,
      RLinearLayout layoutActionExit, VideoView videoViewPlayer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.layoutActionExit = layoutActionExit;
    this.videoViewPlayer = videoViewPlayer;
  }

  @NonNull
  public static ActivityAdPlayerV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default binding component, so both overloads produce the same binding.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent to avoid causing too many compilation errors if
   * compilation fails for another reason.
   * Use the other version {@link #inflate(LayoutInflater, ViewGroup, boolean)}
   * for Fragments.
   *
   * @deprecated use {@link #inflate(LayoutInflater, ViewGroup, boolean)}
   */
  @NonNull
  @Deprecated
  public static ActivityAdPlayerV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true with a non-null root, the inflated layout is added to root. A null
    // root means no parent layout parameters are applied.
    return ViewDataBinding.<ActivityAdPlayerV2Binding>inflateInternal(inflater, R.layout.activity_ad_player_v2, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityAdPlayerV2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent to avoid causing too many compilation errors if
   * compilation fails for another reason.
   * Use the other version {@link #inflate(LayoutInflater)}
   * for Fragments.
   *
   * @deprecated use {@link #inflate(LayoutInflater)}
   */
  @NonNull
  @Deprecated
  public static ActivityAdPlayerV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates detached with no parent. The caller must add the returned root view to a container.
    return ViewDataBinding.<ActivityAdPlayerV2Binding>inflateInternal(inflater, R.layout.activity_ad_player_v2, null, false, component);
  }

  /**
   * The view must be the root of activity_ad_player_v2, because the layout id passed on is fixed.
   */
  public static ActivityAdPlayerV2Binding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent to avoid causing too many compilation errors if
   * compilation fails for another reason.
   * Use the other version {@link #bind(View)}
   * for Fragments.
   *
   * @deprecated use {@link #bind(View)}
   */
  @Deprecated
  public static ActivityAdPlayerV2Binding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the binding registered for activity_ad_player_v2 is this class or a
    // subclass of it.
    return (ActivityAdPlayerV2Binding)bind(component, view, R.layout.activity_ad_player_v2);
  }
}
