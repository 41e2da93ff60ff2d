package com.bralatec.module_study.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ruffian.library.widget.RLinearLayout;
import com.bralatec.lib_player.player.VideoView;
import com.bralatec.module_study.R;

/**
 * Holds the views of R.layout.activity_ad_player that have ids. Every field is non-null and is
 * assigned once in the constructor.
 */
public abstract class ActivityAdPlayerBinding extends ViewDataBinding {
  @NonNull
  public final ImageView btnClose;

  @NonNull
  public final RLinearLayout btnSmallWindow;

  @NonNull
  public final FrameLayout flContent;

  @NonNull
  public final VideoView videoViewPlayer;

  /**
   * Subclasses pass each view already cast to its declared type. _localFieldCount is the number of
   * observed fields, which is 0 here.
   */
  protected ActivityAdPlayerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView btnClose, RLinearLayout btnSmallWindow, FrameLayout flContent,
      VideoView videoViewPlayer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnClose = btnClose;
    this.btnSmallWindow = btnSmallWindow;
    this.flContent = flContent;
    this.videoViewPlayer = videoViewPlayer;
  }

  @NonNull
  public static ActivityAdPlayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default binding component, so this overload and the four-argument one return the
    // same kind of binding.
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
  public static ActivityAdPlayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true and root is non-null, the inflated layout is added to root. When
    // root is null, no parent layout parameters are applied.
    return ViewDataBinding.<ActivityAdPlayerBinding>inflateInternal(inflater, R.layout.activity_ad_player, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityAdPlayerBinding inflate(@NonNull LayoutInflater inflater) {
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
  public static ActivityAdPlayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Always inflates with no parent and without attaching. The caller must add the returned root
    // view to a container itself.
    return ViewDataBinding.<ActivityAdPlayerBinding>inflateInternal(inflater, R.layout.activity_ad_player, null, false, component);
  }

  /**
   * The view must be the root of activity_ad_player, because the layout id passed on is fixed to
   * that layout.
   */
  public static ActivityAdPlayerBinding bind(@NonNull View view) {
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
  public static ActivityAdPlayerBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the binding registered for activity_ad_player being this class or a
    // subclass of it.
    return (ActivityAdPlayerBinding)bind(component, view, R.layout.activity_ad_player);
  }
}
