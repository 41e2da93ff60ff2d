/*
 * Holds the two text views of the study_adapter_word_detail_like layout, tvEn and tvCn, so callers
 * can set their text directly instead of looking the views up. An instance comes either from
 * inflating the layout with an inflate overload or from bind on an existing view. Each overload
 * without a component argument supplies DataBindingUtil.getDefaultComponent() and forwards to the
 * matching deprecated one.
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

public abstract class StudyAdapterWordDetailLikeBinding extends ViewDataBinding {
  @NonNull
  public final TextView tvCn;

  @NonNull
  public final TextView tvEn;

  /**
   * A subclass passes the two text views in the order tvCn, then tvEn. Both share the TextView
   * type, so swapping them would still compile but would put each text in the other's view.
   */
  protected StudyAdapterWordDetailLikeBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView tvCn, TextView tvEn) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvCn = tvCn;
    this.tvEn = tvEn;
  }

  @NonNull
  public static StudyAdapterWordDetailLikeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static StudyAdapterWordDetailLikeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<StudyAdapterWordDetailLikeBinding>inflateInternal(inflater, R.layout.study_adapter_word_detail_like, root, attachToRoot, component);
  }

  @NonNull
  public static StudyAdapterWordDetailLikeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static StudyAdapterWordDetailLikeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and attachToRoot false, the view is inflated detached and gets no parent
    // layout parameters, so the caller must add it to a hierarchy itself.
    return ViewDataBinding.<StudyAdapterWordDetailLikeBinding>inflateInternal(inflater, R.layout.study_adapter_word_detail_like, null, false, component);
  }

  public static StudyAdapterWordDetailLikeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static StudyAdapterWordDetailLikeBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (StudyAdapterWordDetailLikeBinding)bind(component, view, R.layout.study_adapter_word_detail_like);
  }
}
