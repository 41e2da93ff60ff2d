/*
 * Gives typed access to the five views of the assistant header layout, and offers static ways to
 * get such an object. Callers either inflate the layout through an inflate overload or wrap an
 * already inflated view through bind. Both routes pass the layout resource id to the data binding
 * runtime, which builds the concrete subclass and fills these fields. The fields are final and set
 * once by the protected constructor, so a binding keeps the same views for its whole life.
 */
package com.bralatec.module_study.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.ruffian.library.widget.RLinearLayout;
import com.bralatec.module_study.R;

public abstract class LayoutItemAssistantHeaderBinding extends ViewDataBinding {
  /**
   * The remaining fields follow the same pattern: each is a view from the layout, found by id, and
   * is never null once the binding exists.
   */
  @NonNull
  public final RLinearLayout layoutAppIntroduce;

  @NonNull
  public final LinearLayout layoutRecommendedQuestionCategory;

  @NonNull
  public final RecyclerView rvTopRecommendedQuestionCategory;

  @NonNull
  public final RecyclerView rvTopRecommendedQuestions;

  @NonNull
  public final TextView tvRecommendedQuestionTitle;

  /**
   * Only subclasses call this. They find the views in the inflated layout and pass them here in
   * alphabetical field-name order, which need not match their order in the XML. The count argument
   * goes to the parent as the number of locally observed fields.
   */
  protected LayoutItemAssistantHeaderBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RLinearLayout layoutAppIntroduce, LinearLayout layoutRecommendedQuestionCategory,
      RecyclerView rvTopRecommendedQuestionCategory, RecyclerView rvTopRecommendedQuestions,
      TextView tvRecommendedQuestionTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.layoutAppIntroduce = layoutAppIntroduce;
    this.layoutRecommendedQuestionCategory = layoutRecommendedQuestionCategory;
    this.rvTopRecommendedQuestionCategory = rvTopRecommendedQuestionCategory;
    this.rvTopRecommendedQuestions = rvTopRecommendedQuestions;
    this.tvRecommendedQuestionTitle = tvRecommendedQuestionTitle;
  }

  @NonNull
  public static LayoutItemAssistantHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies the process-wide default component, so most callers never deal with components.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutItemAssistantHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id is what makes the runtime return this binding type and not another.
    return ViewDataBinding.<LayoutItemAssistantHeaderBinding>inflateInternal(inflater, R.layout.layout_item_assistant_header, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutItemAssistantHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutItemAssistantHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes no parent and attachToRoot false, so the returned root is detached, and the inflater
    // cannot apply parent layout parameters to the XML root element.
    return ViewDataBinding.<LayoutItemAssistantHeaderBinding>inflateInternal(inflater, R.layout.layout_item_assistant_header, null, false, component);
  }

  public static LayoutItemAssistantHeaderBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutItemAssistantHeaderBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Wraps a view inflated elsewhere. The runtime's result is cast to this type, so the view must
    // be the root of layout_item_assistant_header.
    return (LayoutItemAssistantHeaderBinding)bind(component, view, R.layout.layout_item_assistant_header);
  }
}
