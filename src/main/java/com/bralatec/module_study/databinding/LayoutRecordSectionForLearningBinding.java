/*
 * Declares the binding for the record section layout and holds a final reference to each of its
 * nineteen named views. These are three ImageViews, eight FrameLayouts, six TextViews, a plain
 * View and a WidgetTopBar. A subclass receives the views from the mapping step and passes them to
 * the protected constructor, which only stores them, so callers read views as fields without
 * findViewById. Static inflate and bind methods create or attach the binding, and the short
 * overloads pass DataBindingUtil's default component on to the deprecated ones.
 */
package com.bralatec.module_study.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.bralatec.lib_common.widget.WidgetTopBar;
import com.bralatec.module_study.R;

/**
 * Binding for R.layout.layout_record_section_for_learning.
 */
public abstract class LayoutRecordSectionForLearningBinding extends ViewDataBinding {
  /**
   * Every view field is final: each is assigned once in the constructor and cannot be replaced
   * afterwards.
   */
  @NonNull
  public final ImageView ivActionPlayRecord;

  @NonNull
  public final ImageView ivActionRecordCancel;

  @NonNull
  public final ImageView ivActionRecordVoice;

  @NonNull
  public final FrameLayout layoutActionNextTestItem;

  @NonNull
  public final FrameLayout layoutActionPlayVoice;

  @NonNull
  public final FrameLayout layoutActionRecordCancel;

  @NonNull
  public final FrameLayout layoutActionRecordVoice;

  @NonNull
  public final FrameLayout layoutActionViewNext;

  @NonNull
  public final FrameLayout layoutActionViewWordCn;

  @NonNull
  public final FrameLayout layoutBottomActionBar;

  @NonNull
  public final FrameLayout layoutRecordSection;

  @NonNull
  public final TextView tvActionRecordCancel;

  @NonNull
  public final TextView tvPlayVoiceStatus;

  @NonNull
  public final TextView tvReadingTestScoreOrScoring;

  @NonNull
  public final TextView tvRecordStatus;

  @NonNull
  public final TextView tvRecordingHint;

  @NonNull
  public final TextView tvWordPlayAutoCheckbox;

  /**
   * Typed as a plain View, so only View methods are available without a cast.
   */
  @NonNull
  public final View viewRecordingBackground;

  /**
   * Typed as the lib_common WidgetTopBar, so its own methods can be called here without a cast.
   */
  @NonNull
  public final WidgetTopBar widgetTopBar;

  /**
   * Parameters come in the same alphabetical-by-name order as the fields, and a subclass must pass
   * views in exactly this order. Several share a type, so a swap would still compile but point
   * fields at the wrong views.
   */
  protected LayoutRecordSectionForLearningBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivActionPlayRecord,
      ImageView ivActionRecordCancel,
      ImageView ivActionRecordVoice,
      FrameLayout layoutActionNextTestItem,
      FrameLayout layoutActionPlayVoice,
      FrameLayout layoutActionRecordCancel,
      FrameLayout layoutActionRecordVoice,
      FrameLayout layoutActionViewNext,
      FrameLayout layoutActionViewWordCn,
      FrameLayout layoutBottomActionBar,
      FrameLayout layoutRecordSection,
      TextView tvActionRecordCancel,
      TextView tvPlayVoiceStatus,
      TextView tvReadingTestScoreOrScoring,
      TextView tvRecordStatus,
      TextView tvRecordingHint,
      TextView tvWordPlayAutoCheckbox,
      View viewRecordingBackground,
      WidgetTopBar widgetTopBar) {
    // The parent constructor runs first with the component, root and observable count; the view
    // fields are stored only after it.
    super(_bindingComponent, _root, _localFieldCount);
    this.ivActionPlayRecord = ivActionPlayRecord;
    this.ivActionRecordCancel = ivActionRecordCancel;
    this.ivActionRecordVoice = ivActionRecordVoice;
    this.layoutActionNextTestItem = layoutActionNextTestItem;
    this.layoutActionPlayVoice = layoutActionPlayVoice;
    this.layoutActionRecordCancel = layoutActionRecordCancel;
    this.layoutActionRecordVoice = layoutActionRecordVoice;
    this.layoutActionViewNext = layoutActionViewNext;
    this.layoutActionViewWordCn = layoutActionViewWordCn;
    this.layoutBottomActionBar = layoutBottomActionBar;
    this.layoutRecordSection = layoutRecordSection;
    this.tvActionRecordCancel = tvActionRecordCancel;
    this.tvPlayVoiceStatus = tvPlayVoiceStatus;
    this.tvReadingTestScoreOrScoring = tvReadingTestScoreOrScoring;
    this.tvRecordStatus = tvRecordStatus;
    this.tvRecordingHint = tvRecordingHint;
    this.tvWordPlayAutoCheckbox = tvWordPlayAutoCheckbox;
    this.viewRecordingBackground = viewRecordingBackground;
    this.widgetTopBar = widgetTopBar;
  }

  @NonNull
  public static LayoutRecordSectionForLearningBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Worked case: inflate(inflater, parent, false) becomes inflate(inflater, parent, false,
    // default component). That inflates the layout with parent's layout params without adding the
    // view to parent.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutRecordSectionForLearningBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LayoutRecordSectionForLearningBinding>inflateInternal(inflater, R.layout.layout_record_section_for_learning, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutRecordSectionForLearningBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutRecordSectionForLearningBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and false mean the view gets no parent's layout params and stays detached.
    return ViewDataBinding.<LayoutRecordSectionForLearningBinding>inflateInternal(inflater, R.layout.layout_record_section_for_learning, null, false, component);
  }

  public static LayoutRecordSectionForLearningBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutRecordSectionForLearningBinding bind(@NonNull View view, @Nullable Object component) {
    // Reads the binding for an existing view inflated from this layout and casts it to this type.
    return (LayoutRecordSectionForLearningBinding)bind(component, view, R.layout.layout_record_section_for_learning);
  }
}
