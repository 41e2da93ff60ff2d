/*
 * Exposes the twenty-one identified views of the activity_phonetic_studying layout as final
 * fields. These include a title-bar back button, phonetic text and image, a tips block, a
 * recording hint, and three bottom actions named play original, record and comparison. Each action
 * has a LinearLayout container, an icon, a label and an RView. Factory overloads without a
 * component use DataBindingUtil's default component and delegate to deprecated overloads that hand
 * the layout resource to ViewDataBinding. The concrete subclass supplies every view through the
 * protected constructor.
 */
package com.bralatec.module_study.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ruffian.library.widget.RConstraintLayout;
import com.ruffian.library.widget.RView;
import com.bralatec.module_study.R;

public abstract class ActivityPhoneticStudyingBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivActionComparison;

  @NonNull
  public final ImageView ivActionPlayOriginal;

  @NonNull
  public final ImageView ivActionRecord;

  @NonNull
  public final ImageView ivPhonetic;

  @NonNull
  public final ImageView ivTitleBarNavBack;

  @NonNull
  public final LinearLayout layoutActionComparison;

  @NonNull
  public final LinearLayout layoutActionPlayOriginal;

  @NonNull
  public final LinearLayout layoutActionRecord;

  /**
   * Typed as the library's RConstraintLayout rather than a platform layout, so callers get that
   * class's own methods without a cast.
   */
  @NonNull
  public final RConstraintLayout layoutBottomActionContainer;

  @NonNull
  public final LinearLayout llTipsTitle;

  /**
   * Record is the only action that has a RelativeLayout in addition to its LinearLayout container.
   */
  @NonNull
  public final RelativeLayout rlActionRecord;

  @NonNull
  public final TextView tvActionComparison;

  @NonNull
  public final TextView tvActionPlayOriginal;

  @NonNull
  public final TextView tvActionRecord;

  @NonNull
  public final TextView tvEssentials;

  @NonNull
  public final TextView tvPhonetic;

  @NonNull
  public final TextView tvRecordingHint;

  @NonNull
  public final TextView tvTips;

  /**
   * The three RView fields give the three actions one view each, alongside their icon and label.
   */
  @NonNull
  public final RView viewActionComparisonPlaying;

  @NonNull
  public final RView viewActionOriginalPlaying;

  @NonNull
  public final RView viewActionRecordRing;

  protected ActivityPhoneticStudyingBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView ivActionComparison, ImageView ivActionPlayOriginal,
      ImageView ivActionRecord, ImageView ivPhonetic, ImageView ivTitleBarNavBack,
      LinearLayout layoutActionComparison, LinearLayout layoutActionPlayOriginal,
      LinearLayout layoutActionRecord, RConstraintLayout layoutBottomActionContainer,
      LinearLayout llTipsTitle, RelativeLayout rlActionRecord, TextView tvActionComparison,
      TextView tvActionPlayOriginal, TextView tvActionRecord, TextView tvEssentials,
      TextView tvPhonetic, TextView tvRecordingHint, TextView tvTips,
      RView viewActionComparisonPlaying, RView viewActionOriginalPlaying,
      RView viewActionRecordRing) {
    // Fields are assigned once, so each keeps the same view for the binding's lifetime. Parameters
    // run in alphabetical field order, and the subclass must cast its slots in exactly that order,
    // since views of the same type would otherwise be silently swapped.
    super(_bindingComponent, _root, _localFieldCount);
    this.ivActionComparison = ivActionComparison;
    this.ivActionPlayOriginal = ivActionPlayOriginal;
    this.ivActionRecord = ivActionRecord;
    this.ivPhonetic = ivPhonetic;
    this.ivTitleBarNavBack = ivTitleBarNavBack;
    this.layoutActionComparison = layoutActionComparison;
    this.layoutActionPlayOriginal = layoutActionPlayOriginal;
    this.layoutActionRecord = layoutActionRecord;
    this.layoutBottomActionContainer = layoutBottomActionContainer;
    this.llTipsTitle = llTipsTitle;
    this.rlActionRecord = rlActionRecord;
    this.tvActionComparison = tvActionComparison;
    this.tvActionPlayOriginal = tvActionPlayOriginal;
    this.tvActionRecord = tvActionRecord;
    this.tvEssentials = tvEssentials;
    this.tvPhonetic = tvPhonetic;
    this.tvRecordingHint = tvRecordingHint;
    this.tvTips = tvTips;
    this.viewActionComparisonPlaying = viewActionComparisonPlaying;
    this.viewActionOriginalPlaying = viewActionOriginalPlaying;
    this.viewActionRecordRing = viewActionRecordRing;
  }

  @NonNull
  public static ActivityPhoneticStudyingBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the caller attaches the returned root itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityPhoneticStudyingBinding inflate(@NonNull LayoutInflater inflater,
      Object component) {
    // Inflates activity_phonetic_studying with no parent and attachToRoot false, building the
    // binding through the given component.
    return ViewDataBinding.<ActivityPhoneticStudyingBinding>inflateInternal(inflater, R.layout.activity_phonetic_studying, null, false, component);
  }

  @NonNull
  public static ActivityPhoneticStudyingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false, root only supplies layout parameters and the caller adds the view
    // itself.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityPhoneticStudyingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, Object component) {
    // All inflate overloads end here or in the two-argument overload, which both pass the same
    // layout id to inflateInternal.
    return ViewDataBinding.<ActivityPhoneticStudyingBinding>inflateInternal(inflater, R.layout.activity_phonetic_studying, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityPhoneticStudyingBinding bind(@NonNull View view) {
    // Binds an existing view tree instead of inflating a new one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityPhoneticStudyingBinding bind(@NonNull View view, Object component) {
    // The cast assumes view was inflated from activity_phonetic_studying.
    return (ActivityPhoneticStudyingBinding)bind(component, view, R.layout.activity_phonetic_studying);
  }
}
