/*
 * Typed access to the views of the layout_item_gpt_conversation_header layout: a container
 * LinearLayout, two RecyclerViews and two TextViews. A caller either inflates the layout with one
 * of the inflate overloads or wraps an already inflated view with bind. Both routes go through the
 * data binding runtime, which builds the concrete subclass and sets these final fields once. The
 * RecyclerViews arrive with no adapter attached by this class, so any list content must be
 * supplied by the code that uses the binding.
 */
package com.hyphenate.easeim.databinding;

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

import com.hyphenate.easeim.R;

/**
 * The abstract type to depend on; the runtime supplies the subclass that finds the five views.
 */
public abstract class LayoutItemGptConversationHeaderBinding extends ViewDataBinding {
  /**
   * Holds the view with id layoutRecommendedQuestionCategory. Its children are not exposed as
   * fields here.
   */
  @NonNull
  public final LinearLayout layoutRecommendedQuestionCategory;

  /**
   * Two separate RecyclerViews, so each needs its own adapter and layout manager from the caller.
   */
  @NonNull
  public final RecyclerView rvTopRecommendedQuestionCategory;

  @NonNull
  public final RecyclerView rvTopRecommendedQuestions;

  @NonNull
  public final TextView tvActionMore;

  @NonNull
  public final TextView tvRecommendedQuestionTitle;

  /**
   * The five views are passed in this order, already cast. _localFieldCount tells the base class
   * how many observable fields to track.
   */
  protected LayoutItemGptConversationHeaderBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayout layoutRecommendedQuestionCategory,
      RecyclerView rvTopRecommendedQuestionCategory, RecyclerView rvTopRecommendedQuestions,
      TextView tvActionMore, TextView tvRecommendedQuestionTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.layoutRecommendedQuestionCategory = layoutRecommendedQuestionCategory;
    this.rvTopRecommendedQuestionCategory = rvTopRecommendedQuestionCategory;
    this.rvTopRecommendedQuestions = rvTopRecommendedQuestions;
    this.tvActionMore = tvActionMore;
    this.tvRecommendedQuestionTitle = tvRecommendedQuestionTitle;
  }

  @NonNull
  public static LayoutItemGptConversationHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies DataBindingUtil's default component and defers to the four-argument overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.layout_item_gpt_conversation_header, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static LayoutItemGptConversationHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates the header layout under root, attaches it only when attachToRoot is true, and
    // returns the binding for the new views.
    return ViewDataBinding.<LayoutItemGptConversationHeaderBinding>inflateInternal(inflater, R.layout.layout_item_gpt_conversation_header, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutItemGptConversationHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    // Ends in an inflation with no parent and no attaching, through the component overload below.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.layout_item_gpt_conversation_header, null, false, component)
   */
  @NonNull
  @Deprecated
  public static LayoutItemGptConversationHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The null parent and false flag return a detached root view, which the caller must place in a
    // hierarchy itself.
    return ViewDataBinding.<LayoutItemGptConversationHeaderBinding>inflateInternal(inflater, R.layout.layout_item_gpt_conversation_header, null, false, component);
  }

  public static LayoutItemGptConversationHeaderBinding bind(@NonNull View view) {
    // For a view already inflated from this layout; it only adds the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static LayoutItemGptConversationHeaderBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The base bind returns the binding for view under the header layout id, and the cast narrows
    // it to this type.
    return (LayoutItemGptConversationHeaderBinding)bind(component, view, R.layout.layout_item_gpt_conversation_header);
  }
}
