/*
 * Exposes the tvEn and tvCn text views of the study_adapter_word_detail_relative_word layout as
 * final fields. Instances are created by inflating that layout or by binding a view already
 * inflated from it. The shorter inflate and bind overloads only add
 * DataBindingUtil.getDefaultComponent() before delegating.
 */
package com.bralatec.module_study.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.bralatec.module_study.R;

public abstract class StudyAdapterWordDetailRelativeWordBinding extends ViewDataBinding {
  @NonNull
  public final TextView tvCn;

  @NonNull
  public final TextView tvEn;

  /**
   * The base constructor receives the binding component, the root view and the count of observable
   * fields. The two text views are then stored as given, so a subclass must pass them in the
   * declared order.
   */
  protected StudyAdapterWordDetailRelativeWordBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView tvCn, TextView tvEn) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvCn = tvCn;
    this.tvEn = tvEn;
  }

  @NonNull
  public static StudyAdapterWordDetailRelativeWordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static StudyAdapterWordDetailRelativeWordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true, the inflated layout is added to root. Otherwise root only
    // supplies layout parameters and may be null.
    return ViewDataBinding.<StudyAdapterWordDetailRelativeWordBinding>inflateInternal(inflater, R.layout.study_adapter_word_detail_relative_word, root, attachToRoot, component);
  }

  @NonNull
  public static StudyAdapterWordDetailRelativeWordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static StudyAdapterWordDetailRelativeWordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<StudyAdapterWordDetailRelativeWordBinding>inflateInternal(inflater, R.layout.study_adapter_word_detail_relative_word, null, false, component);
  }

  public static StudyAdapterWordDetailRelativeWordBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static StudyAdapterWordDetailRelativeWordBinding bind(@NonNull View view,
      @Nullable Object component) {
    // If the view already carries a binding, that binding is returned; otherwise a new one is
    // created for this layout id. The cast assumes the view came from that layout.
    return (StudyAdapterWordDetailRelativeWordBinding)bind(component, view, R.layout.study_adapter_word_detail_relative_word);
  }
}
