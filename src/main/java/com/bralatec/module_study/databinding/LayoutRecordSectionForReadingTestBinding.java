/*
 * Holds typed references to the thirteen views of R.layout.layout_record_section_for_reading_test
 * and offers static factories that either inflate that layout or attach to a view already inflated
 * from it. Every factory ends in a ViewDataBinding helper keyed by that layout id, which builds
 * the concrete subclass. The subclass constructor then fills these final fields through the
 * protected constructor. The three-argument inflate, the one-argument inflate and the one-argument
 * bind all pass the default binding component, and each delegates to a deprecated overload that
 * takes an explicit component.
 */
package com.bralatec.module_study.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ruffian.library.widget.RView;
import com.bralatec.module_study.R;

public abstract class LayoutRecordSectionForReadingTestBinding extends ViewDataBinding {
  /**
   * Each view field is final and assigned once by the constructor, so a binding's view references
   * never change after it is built.
   */
  @NonNull
  public final ImageView ivActionNextTestItem;

  @NonNull
  public final ImageView ivActionPlayRecord;

  @NonNull
  public final ImageView ivActionRecordCancel;

  @NonNull
  public final ImageView ivActionRecordVoice;

  @NonNull
  public final LinearLayout layoutActionNextTestItem;

  @NonNull
  public final LinearLayout layoutActionPlayVoice;

  @NonNull
  public final LinearLayout layoutActionRecordCancel;

  @NonNull
  public final LinearLayout layoutActionRecordVoice;

  @NonNull
  public final TextView tvActionNextTestItem;

  @NonNull
  public final TextView tvActionRecordCancel;

  @NonNull
  public final TextView tvPlayVoiceStatus;

  @NonNull
  public final TextView tvRecordStatus;

  @NonNull
  public final RView viewRecordingBackground;

  /**
   * The base class first records the component, root view and local field count, then each view is
   * stored. The view arguments come in field order, not layout order, so a subclass must pass
   * every view in the position of the field it belongs to.
   */
  protected LayoutRecordSectionForReadingTestBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView ivActionNextTestItem, ImageView ivActionPlayRecord,
      ImageView ivActionRecordCancel, ImageView ivActionRecordVoice,
      LinearLayout layoutActionNextTestItem, LinearLayout layoutActionPlayVoice,
      LinearLayout layoutActionRecordCancel, LinearLayout layoutActionRecordVoice,
      TextView tvActionNextTestItem, TextView tvActionRecordCancel, TextView tvPlayVoiceStatus,
      TextView tvRecordStatus, RView viewRecordingBackground) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivActionNextTestItem = ivActionNextTestItem;
    this.ivActionPlayRecord = ivActionPlayRecord;
    this.ivActionRecordCancel = ivActionRecordCancel;
    this.ivActionRecordVoice = ivActionRecordVoice;
    this.layoutActionNextTestItem = layoutActionNextTestItem;
    this.layoutActionPlayVoice = layoutActionPlayVoice;
    this.layoutActionRecordCancel = layoutActionRecordCancel;
    this.layoutActionRecordVoice = layoutActionRecordVoice;
    this.tvActionNextTestItem = tvActionNextTestItem;
    this.tvActionRecordCancel = tvActionRecordCancel;
    this.tvPlayVoiceStatus = tvPlayVoiceStatus;
    this.tvRecordStatus = tvRecordStatus;
    this.viewRecordingBackground = viewRecordingBackground;
  }

  /**
   * Uses the default component. With attachToRoot true the inflated views are added to root;
   * otherwise root only supplies layout parameters. The binding is returned in both cases.
   */
  @NonNull
  public static LayoutRecordSectionForReadingTestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * inflateInternal inflates the layout resource and returns its binding cast to this type, with
   * component available to any binding adapters.
   */
  @Deprecated
  @NonNull
  public static LayoutRecordSectionForReadingTestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LayoutRecordSectionForReadingTestBinding>inflateInternal(inflater, R.layout.layout_record_section_for_reading_test, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so the root view gets no container layout parameters until it is
   * added somewhere.
   */
  @NonNull
  public static LayoutRecordSectionForReadingTestBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Same as the four-argument inflate with a null root and attachToRoot false.
   */
  @Deprecated
  @NonNull
  public static LayoutRecordSectionForReadingTestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<LayoutRecordSectionForReadingTestBinding>inflateInternal(inflater, R.layout.layout_record_section_for_reading_test, null, false, component);
  }

  /**
   * view must be the root of a layout inflated from layout_record_section_for_reading_test; the
   * default component is used.
   */
  public static LayoutRecordSectionForReadingTestBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The base bind resolves the binding for this view and layout id, and the cast narrows it to
   * this type.
   */
  @Deprecated
  public static LayoutRecordSectionForReadingTestBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (LayoutRecordSectionForReadingTestBinding)bind(component, view, R.layout.layout_record_section_for_reading_test);
  }
}
