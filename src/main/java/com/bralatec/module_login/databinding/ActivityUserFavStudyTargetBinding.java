/*
 * Gives typed references to the views of the activity_user_fav_study_target layout: a back button,
 * a plain spacer view, a title, a content container with a list, a hint and an action button. The
 * inflate overloads build the view tree, and bind wraps one already built. Each path runs through
 * ViewDataBinding, which creates a concrete subclass and passes the found views to the protected
 * constructor. Field names are camel-cased from the layout ids, so layout_content_container
 * becomes layoutContentContainer.
 */
package com.bralatec.module_login.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.ruffian.library.widget.RTextView;
import com.bralatec.module_login.R;

public abstract class ActivityUserFavStudyTargetBinding extends ViewDataBinding {
  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final LinearLayout layoutContentContainer;

  @NonNull
  public final RecyclerView rvAllTargets;

  /**
   * Typed only as View, so only base View methods are available without a cast.
   */
  @NonNull
  public final View topMargin;

  @NonNull
  public final RTextView tvActionGo;

  @NonNull
  public final AppCompatTextView tvHint;

  @NonNull
  public final TextView tvTitle;

  /**
   * Subclasses must pass the views in this parameter order. Each view is stored once in a final
   * field.
   */
  protected ActivityUserFavStudyTargetBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView btnBack, LinearLayout layoutContentContainer,
      RecyclerView rvAllTargets, View topMargin, RTextView tvActionGo, AppCompatTextView tvHint,
      TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnBack = btnBack;
    this.layoutContentContainer = layoutContentContainer;
    this.rvAllTargets = rvAllTargets;
    this.topMargin = topMargin;
    this.tvActionGo = tvActionGo;
    this.tvHint = tvHint;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public static ActivityUserFavStudyTargetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component from DataBindingUtil, which is null when none was registered.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityUserFavStudyTargetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root supplies layout params. With attachToRoot true, the inflated view is also added to
    // root.
    return ViewDataBinding.<ActivityUserFavStudyTargetBinding>inflateInternal(inflater, R.layout.activity_user_fav_study_target, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityUserFavStudyTargetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityUserFavStudyTargetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates on its own, with no parent and no attachment.
    return ViewDataBinding.<ActivityUserFavStudyTargetBinding>inflateInternal(inflater, R.layout.activity_user_fav_study_target, null, false, component);
  }

  public static ActivityUserFavStudyTargetBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityUserFavStudyTargetBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Used for a view tree inflated elsewhere. The cast narrows the result to this type.
    return (ActivityUserFavStudyTargetBinding)bind(component, view, R.layout.activity_user_fav_study_target);
  }
}
