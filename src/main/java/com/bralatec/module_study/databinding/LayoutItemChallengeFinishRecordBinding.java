/*
 * Binds layout_item_challenge_finish_record and exposes its four child views as final fields: two
 * TextViews, one AppCompatTextView and one RImageView. Every route to an instance passes through
 * ViewDataBinding. inflateInternal creates a new view tree, and the static bind wraps an existing
 * one; both use this layout's resource id. The default component is filled in whenever the caller
 * does not pass one.
 */
package com.bralatec.module_study.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ruffian.library.widget.RImageView;
import com.bralatec.module_study.R;

@SuppressWarnings("deprecation")
public abstract class LayoutItemChallengeFinishRecordBinding extends ViewDataBinding {
  /**
   * Declared as a TextView, whatever its name suggests, so only TextView methods are available on
   * it.
   */
  @NonNull
  public final TextView ivChallengeRecordChangedAmount;

  @NonNull
  public final RImageView ivChallengeRecordMark;

  /**
   * An AppCompatTextView, unlike the two plain TextView fields, so code using it can call the
   * AppCompat text APIs.
   */
  @NonNull
  public final AppCompatTextView ivChallengeRecordName;

  @NonNull
  public final TextView ivChallengeRecordTime;

  /**
   * Parameters come in the same order as the fields, and any subclass must pass the four views in
   * exactly this sequence.
   */
  protected LayoutItemChallengeFinishRecordBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView ivChallengeRecordChangedAmount,
      RImageView ivChallengeRecordMark, AppCompatTextView ivChallengeRecordName,
      TextView ivChallengeRecordTime) {
    // ViewDataBinding has to store the root and component before the child fields are set.
    super(_bindingComponent, _root, _localFieldCount);
    this.ivChallengeRecordChangedAmount = ivChallengeRecordChangedAmount;
    this.ivChallengeRecordMark = ivChallengeRecordMark;
    this.ivChallengeRecordName = ivChallengeRecordName;
    this.ivChallengeRecordTime = ivChallengeRecordTime;
  }

  @NonNull
  public static LayoutItemChallengeFinishRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutItemChallengeFinishRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // This four-argument form is the one the other inflate overloads reach; only it chooses the
    // layout resource.
    return ViewDataBinding.<LayoutItemChallengeFinishRecordBinding>inflateInternal(inflater, R.layout.layout_item_challenge_finish_record, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutItemChallengeFinishRecordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutItemChallengeFinishRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and does not attach, so the caller must add the returned root to a
    // container itself.
    return ViewDataBinding.<LayoutItemChallengeFinishRecordBinding>inflateInternal(inflater, R.layout.layout_item_challenge_finish_record, null, false, component);
  }

  public static LayoutItemChallengeFinishRecordBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutItemChallengeFinishRecordBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Wraps an existing view tree; it should be the root inflated from
    // layout_item_challenge_finish_record, because the layout id decides which binding is
    // produced.
    return (LayoutItemChallengeFinishRecordBinding)bind(component, view, R.layout.layout_item_challenge_finish_record);
  }
}
