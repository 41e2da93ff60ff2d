/*
 * Typed entry point for the layout_item_assistant_answer_detail_questions layout, an RLinearLayout
 * container holding a RecyclerView. Callers either inflate the layout or bind a view that already
 * exists. The non-deprecated overloads supply DataBindingUtil's default component and forward to
 * the deprecated ones, which pass the layout id to ViewDataBinding. The two public fields give
 * callers direct references to the container and the list; the subclass constructor sets them
 * once.
 */
package com.bralatec.module_study.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.ruffian.library.widget.RLinearLayout;
import com.bralatec.module_study.R;

public abstract class LayoutItemAssistantAnswerDetailQuestionsBinding extends ViewDataBinding {

  /**
   * Set from the views the subclass has mapped. The field is final, so it refers to the same view
   * for the whole life of the binding.
   */
  @NonNull
  public final RLinearLayout layoutRecommendedQuestionsContainer;

  @NonNull
  public final RecyclerView rvRecommendedQuestions;

  @NonNull
  public static LayoutItemAssistantAnswerDetailQuestionsBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // A non-null root supplies layout parameters even when attachToRoot is false.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutItemAssistantAnswerDetailQuestionsBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    return ViewDataBinding.<LayoutItemAssistantAnswerDetailQuestionsBinding>inflateInternal(inflater, R.layout.layout_item_assistant_answer_detail_questions, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutItemAssistantAnswerDetailQuestionsBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutItemAssistantAnswerDetailQuestionsBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable Object component) {
    // Passing null and false returns the layout unattached, and the caller adds it to a parent
    // later.
    return ViewDataBinding.<LayoutItemAssistantAnswerDetailQuestionsBinding>inflateInternal(inflater, R.layout.layout_item_assistant_answer_detail_questions, null, false, component);
  }

  public static LayoutItemAssistantAnswerDetailQuestionsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutItemAssistantAnswerDetailQuestionsBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast assumes that the view's tree was inflated from
    // layout_item_assistant_answer_detail_questions.
    return (LayoutItemAssistantAnswerDetailQuestionsBinding)bind(component, view, R.layout.layout_item_assistant_answer_detail_questions);
  }

  /**
   * The subclass passes the container and then the list, in the same order as these parameters.
   */
  protected LayoutItemAssistantAnswerDetailQuestionsBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RLinearLayout layoutRecommendedQuestionsContainer,
      RecyclerView rvRecommendedQuestions) {
    super(_bindingComponent, _root, _localFieldCount);
    this.layoutRecommendedQuestionsContainer = layoutRecommendedQuestionsContainer;
    this.rvRecommendedQuestions = rvRecommendedQuestions;
  }
}
