/*
 * Exposes the six views of R.layout.layout_study_earn_challenge_fail as final fields and provides
 * static ways to inflate that layout or bind an already inflated view. The inflate and bind
 * overloads without a component use DataBindingUtil's default component and forward to deprecated
 * overloads that take one. Those overloads call ViewDataBinding helpers keyed by the layout id,
 * which produce the concrete subclass whose constructor fills the fields.
 */
package com.bralatec.module_study.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ruffian.library.widget.RTextView;
import com.bralatec.module_study.R;

public abstract class LayoutStudyEarnChallengeFailBinding extends ViewDataBinding {
  /**
   * Set once in the constructor and never reassigned; the close image, the RTextView and the four
   * TextViews are all reached through these fields.
   */
  @NonNull
  public final ImageView ivTitleActionClose;

  @NonNull
  public final RTextView tvChallengeActionRecall;

  @NonNull
  public final TextView tvChallengePackageTitleEn;

  @NonNull
  public final TextView tvChallengeTransferAmount;

  @NonNull
  public final TextView tvChallengeTransferContent;

  @NonNull
  public final TextView tvDialogTitleCn;

  /**
   * The view parameters follow the field order, so the caller must pass each view in its field's
   * position; the base class keeps the component, root and local field count.
   */
  protected LayoutStudyEarnChallengeFailBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView ivTitleActionClose, RTextView tvChallengeActionRecall,
      TextView tvChallengePackageTitleEn, TextView tvChallengeTransferAmount,
      TextView tvChallengeTransferContent, TextView tvDialogTitleCn) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivTitleActionClose = ivTitleActionClose;
    this.tvChallengeActionRecall = tvChallengeActionRecall;
    this.tvChallengePackageTitleEn = tvChallengePackageTitleEn;
    this.tvChallengeTransferAmount = tvChallengeTransferAmount;
    this.tvChallengeTransferContent = tvChallengeTransferContent;
    this.tvDialogTitleCn = tvDialogTitleCn;
  }

  /**
   * With attachToRoot true the result is added to root; with false, root only provides layout
   * parameters.
   */
  @NonNull
  public static LayoutStudyEarnChallengeFailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * inflateInternal inflates layout_study_earn_challenge_fail and casts the resulting binding to
   * this type.
   */
  @Deprecated
  @NonNull
  public static LayoutStudyEarnChallengeFailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LayoutStudyEarnChallengeFailBinding>inflateInternal(inflater, R.layout.layout_study_earn_challenge_fail, root, attachToRoot, component);
  }

  /**
   * No parent is given, so the root is inflated detached and without container layout parameters.
   */
  @NonNull
  public static LayoutStudyEarnChallengeFailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Forwards with a null root and attachToRoot false.
   */
  @Deprecated
  @NonNull
  public static LayoutStudyEarnChallengeFailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<LayoutStudyEarnChallengeFailBinding>inflateInternal(inflater, R.layout.layout_study_earn_challenge_fail, null, false, component);
  }

  /**
   * view must be the root of a layout_study_earn_challenge_fail inflation; binds using the default
   * component.
   */
  public static LayoutStudyEarnChallengeFailBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The base bind returns the binding for view and this layout id; the cast gives the typed
   * result.
   */
  @Deprecated
  public static LayoutStudyEarnChallengeFailBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (LayoutStudyEarnChallengeFailBinding)bind(component, view, R.layout.layout_study_earn_challenge_fail);
  }
}
