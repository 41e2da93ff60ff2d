/*
 * Holds typed, non-null references to the views of the film summary layout. These cover name and
 * duration texts, a container with three pendant-avatar slots and a watcher info text, and a score
 * text, score container and rating bar. A concrete subclass stores them once through the protected
 * constructor. Callers get an instance from an inflate overload or from bind on an existing view.
 * Each short factory adds DataBindingUtil's default component and forwards to the component-taking
 * form. That form calls ViewDataBinding with R.layout.video_layout_film_summary.
 */
package com.bralatec.module_video.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatRatingBar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ruffian.library.widget.RLinearLayout;
import com.bralatec.lib_common.widget.PendantAvatarWrapperLayout;
import com.bralatec.module_video.R;

public abstract class VideoLayoutFilmSummaryBinding extends ViewDataBinding {
  /**
   * The field name is used as declared in the layout.
   */
  @NonNull
  public final RLinearLayout filmScroeParent;

  /**
   * Declared as TextView, so it takes setText rather than image calls.
   */
  @NonNull
  public final TextView ivFilmScore;

  /**
   * The three avatar fields are separate views, not a list, so callers fill each one individually.
   */
  @NonNull
  public final PendantAvatarWrapperLayout ivFilmWatchUser1;

  @NonNull
  public final PendantAvatarWrapperLayout ivFilmWatchUser2;

  @NonNull
  public final PendantAvatarWrapperLayout ivFilmWatchUser3;

  /**
   * AppCompatRatingBar, so a score is set through its rating rather than as text.
   */
  @NonNull
  public final AppCompatRatingBar rbFilmScore;

  @NonNull
  public final TextView tvFilmWatchUserInfo;

  @NonNull
  public final TextView tvVideoFilmDuration;

  @NonNull
  public final TextView tvVideoFilmName;

  /**
   * Parent of the three avatar views and the watcher info text.
   */
  @NonNull
  public final LinearLayout viewFilmWatchUserContainer;

  /**
   * Arguments must arrive in this order, because each is assigned to the field of the same
   * position; the subclass builds that order from its slot table.
   */
  protected VideoLayoutFilmSummaryBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RLinearLayout filmScroeParent, TextView ivFilmScore,
      PendantAvatarWrapperLayout ivFilmWatchUser1, PendantAvatarWrapperLayout ivFilmWatchUser2,
      PendantAvatarWrapperLayout ivFilmWatchUser3, AppCompatRatingBar rbFilmScore,
      TextView tvFilmWatchUserInfo, TextView tvVideoFilmDuration, TextView tvVideoFilmName,
      LinearLayout viewFilmWatchUserContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.filmScroeParent = filmScroeParent;
    this.ivFilmScore = ivFilmScore;
    this.ivFilmWatchUser1 = ivFilmWatchUser1;
    this.ivFilmWatchUser2 = ivFilmWatchUser2;
    this.ivFilmWatchUser3 = ivFilmWatchUser3;
    this.rbFilmScore = rbFilmScore;
    this.tvFilmWatchUserInfo = tvFilmWatchUserInfo;
    this.tvVideoFilmDuration = tvVideoFilmDuration;
    this.tvVideoFilmName = tvVideoFilmName;
    this.viewFilmWatchUserContainer = viewFilmWatchUserContainer;
  }

  @NonNull
  public static VideoLayoutFilmSummaryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Forwards with the default component so the caller supplies only inflater, parent and attach
    // flag.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static VideoLayoutFilmSummaryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates the summary layout; with attachToRoot false, root is used only for layout params
    // and the view stays detached.
    return ViewDataBinding.<VideoLayoutFilmSummaryBinding>inflateInternal(inflater, R.layout.video_layout_film_summary, root, attachToRoot, component);
  }

  @NonNull
  public static VideoLayoutFilmSummaryBinding inflate(@NonNull LayoutInflater inflater) {
    // No-parent shortcut using the default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static VideoLayoutFilmSummaryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Null parent and false attach mean the view comes back unparented, for a caller that inserts
    // it elsewhere.
    return ViewDataBinding.<VideoLayoutFilmSummaryBinding>inflateInternal(inflater, R.layout.video_layout_film_summary, null, false, component);
  }

  public static VideoLayoutFilmSummaryBinding bind(@NonNull View view) {
    // Binds an existing summary view, using the default component, without inflating again.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static VideoLayoutFilmSummaryBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The layout id selects which binding is created, so the cast holds only for a view inflated
    // from the summary layout.
    return (VideoLayoutFilmSummaryBinding)bind(component, view, R.layout.video_layout_film_summary);
  }
}
