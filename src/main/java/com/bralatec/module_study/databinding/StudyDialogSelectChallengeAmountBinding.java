/*
 * Exposes the select-challenge-amount layout's views, namely an OK button, a close icon, a
 * RecyclerView and a title, as final, typed fields. The static inflate and bind methods hand the
 * study_dialog_select_challenge_amount layout id to the data-binding runtime. That runtime creates
 * the concrete subclass and passes the views it finds to the protected constructor. Overloads
 * without a component pass DataBindingUtil.getDefaultComponent() to the deprecated ones that
 * accept it.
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
import androidx.recyclerview.widget.RecyclerView;

import com.ruffian.library.widget.RTextView;
import com.bralatec.module_study.R;

public abstract class StudyDialogSelectChallengeAmountBinding extends ViewDataBinding {
  @NonNull
  public final RTextView btnOk;

  @NonNull
  public final ImageView ivClose;

  /**
   * The binding sets nothing on rvChallenge; any adapter it shows comes from the caller.
   */
  @NonNull
  public final RecyclerView rvChallenge;

  @NonNull
  public final TextView tvTitle;

  /**
   * Arguments arrive in declared order from the subclass, each already cast to its field's type,
   * so a mismatch shows up as a ClassCastException there rather than here.
   */
  protected StudyDialogSelectChallengeAmountBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RTextView btnOk, ImageView ivClose, RecyclerView rvChallenge,
      TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnOk = btnOk;
    this.ivClose = ivClose;
    this.rvChallenge = rvChallenge;
    this.tvTitle = tvTitle;
  }

  /**
   * Detached inflation: a null parent and attachToRoot false.
   */
  @NonNull
  public static StudyDialogSelectChallengeAmountBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static StudyDialogSelectChallengeAmountBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<StudyDialogSelectChallengeAmountBinding>inflateInternal(inflater, R.layout.study_dialog_select_challenge_amount, null, false, component);
  }

  /**
   * With attachToRoot true, the inflated tree is also added to root; otherwise root only supplies
   * layout parameters.
   */
  @NonNull
  public static StudyDialogSelectChallengeAmountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static StudyDialogSelectChallengeAmountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<StudyDialogSelectChallengeAmountBinding>inflateInternal(inflater, R.layout.study_dialog_select_challenge_amount, root, attachToRoot, component);
  }

  /**
   * Wraps an existing tree inflated from this layout, using the default component.
   */
  @NonNull
  public static StudyDialogSelectChallengeAmountBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static StudyDialogSelectChallengeAmountBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (StudyDialogSelectChallengeAmountBinding)bind(component, view, R.layout.study_dialog_select_challenge_amount);
  }
}
