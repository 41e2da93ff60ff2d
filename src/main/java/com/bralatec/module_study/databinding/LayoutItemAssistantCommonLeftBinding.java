/*
 * Typed access to the layout_item_assistant_common_left layout, exposing seven views: an
 * RImageView, a message TextView, a divider View, a LinearLayoutCompat holding a hint RTextView
 * and a RecyclerView, and a further LinearLayout. Instances come from the static inflate and bind
 * factories. Each non-deprecated factory fills in DataBindingUtil's default component, then
 * forwards to a deprecated overload that passes the layout id to ViewDataBinding. The protected
 * constructor receives views the subclass has already located and stores them in final fields, so
 * callers read them without findViewById.
 */
package com.bralatec.module_study.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.ruffian.library.widget.RImageView;
import com.ruffian.library.widget.RTextView;
import com.bralatec.module_study.R;

public abstract class LayoutItemAssistantCommonLeftBinding extends ViewDataBinding {

  @NonNull
  public final RImageView ivUserAvatar;

  @NonNull
  public final LinearLayout layoutAssistantRepo;

  /**
   * This is the AppCompat LinearLayoutCompat, unlike the plain LinearLayout of
   * layoutAssistantRepo. The subclass casts its mapped view to exactly this type, so the view at
   * this id must be one.
   */
  @NonNull
  public final LinearLayoutCompat layoutRecommendedQuestionContainer;

  @NonNull
  public final RecyclerView rvRecommendedQuestions;

  @NonNull
  public final TextView tvMsgContent;

  @NonNull
  public final RTextView tvRecommendedQuestionsHint;

  /**
   * Declared as plain View, so a view of any type at this id satisfies the subclass's cast.
   */
  @NonNull
  public final View viewActionDivider;

  @NonNull
  public static LayoutItemAssistantCommonLeftBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutItemAssistantCommonLeftBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal takes the layout resource id and returns the binding typed by the explicit
    // type argument.
    return ViewDataBinding.<LayoutItemAssistantCommonLeftBinding>inflateInternal(inflater, R.layout.layout_item_assistant_common_left, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutItemAssistantCommonLeftBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutItemAssistantCommonLeftBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, so the caller must add the root view to a
    // container.
    return ViewDataBinding.<LayoutItemAssistantCommonLeftBinding>inflateInternal(inflater, R.layout.layout_item_assistant_common_left, null, false, component);
  }

  public static LayoutItemAssistantCommonLeftBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutItemAssistantCommonLeftBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The unchecked cast holds only when the view came from layout_item_assistant_common_left.
    return (LayoutItemAssistantCommonLeftBinding)bind(component, view, R.layout.layout_item_assistant_common_left);
  }

  /**
   * Arguments arrive positionally from the subclass. Its casts must follow this parameter order,
   * which is alphabetical by field name rather than the order of the views in the layout.
   */
  protected LayoutItemAssistantCommonLeftBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RImageView ivUserAvatar, LinearLayout layoutAssistantRepo,
      LinearLayoutCompat layoutRecommendedQuestionContainer,
      RecyclerView rvRecommendedQuestions, TextView tvMsgContent,
      RTextView tvRecommendedQuestionsHint, View viewActionDivider) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivUserAvatar = ivUserAvatar;
    this.layoutAssistantRepo = layoutAssistantRepo;
    this.layoutRecommendedQuestionContainer = layoutRecommendedQuestionContainer;
    this.rvRecommendedQuestions = rvRecommendedQuestions;
    this.tvMsgContent = tvMsgContent;
    this.tvRecommendedQuestionsHint = tvRecommendedQuestionsHint;
    this.viewActionDivider = viewActionDivider;
  }
}
