/*
 * Holds typed references to the ten views of the activity_study_assistant layout, and provides
 * static methods that inflate that layout or attach to a tree already inflated from it. Overloads
 * without a component argument fetch DataBindingUtil's default component and forward to the
 * overloads that take one, which give the layout id to ViewDataBinding. The subclass finds the
 * views and passes them to the protected constructor, which stores each one in a final field.
 */
package com.bralatec.module_study.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.ruffian.library.widget.REditText;
import com.bralatec.lib_common.widget.RadiusCardView;
import com.bralatec.lib_common.widget.WidgetTopBar;
import com.bralatec.module_study.R;
import com.bralatec.module_video.widget.ResizeLinearLayout;

public abstract class ActivityStudyAssistantBinding extends ViewDataBinding {
  @NonNull
  public final REditText etInputMessage;

  @NonNull
  public final LinearLayout layoutBottomRecommendedQuestionsContainer;

  /**
   * Typed as a plain View, so only View methods are available without a cast.
   */
  @NonNull
  public final View layoutBottomRecommendedQuestionsDivider;

  /**
   * Filled from slot 0 by the subclass, so this is the layout's root view.
   */
  @NonNull
  public final ResizeLinearLayout layoutRoot;

  @NonNull
  public final LinearLayout layoutSendMsg;

  @NonNull
  public final RadiusCardView radiusCardViewHome;

  /**
   * recyclerView and rvBottomRecommendedQuestions share a type, so only the field name tells them
   * apart.
   */
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final LinearLayout refreshLayoutParent;

  @NonNull
  public final RecyclerView rvBottomRecommendedQuestions;

  @NonNull
  public final WidgetTopBar widgetTopBar;

  /**
   * The view arguments are matched by position, so the subclass must supply its views in this
   * order.
   */
  protected ActivityStudyAssistantBinding(Object _bindingComponent, View _root,
      int _localFieldCount, REditText etInputMessage,
      LinearLayout layoutBottomRecommendedQuestionsContainer,
      View layoutBottomRecommendedQuestionsDivider, ResizeLinearLayout layoutRoot,
      LinearLayout layoutSendMsg, RadiusCardView radiusCardViewHome, RecyclerView recyclerView,
      LinearLayout refreshLayoutParent, RecyclerView rvBottomRecommendedQuestions,
      WidgetTopBar widgetTopBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.etInputMessage = etInputMessage;
    this.layoutBottomRecommendedQuestionsContainer = layoutBottomRecommendedQuestionsContainer;
    this.layoutBottomRecommendedQuestionsDivider = layoutBottomRecommendedQuestionsDivider;
    this.layoutRoot = layoutRoot;
    this.layoutSendMsg = layoutSendMsg;
    this.radiusCardViewHome = radiusCardViewHome;
    this.recyclerView = recyclerView;
    this.refreshLayoutParent = refreshLayoutParent;
    this.rvBottomRecommendedQuestions = rvBottomRecommendedQuestions;
    this.widgetTopBar = widgetTopBar;
  }

  /**
   * With attachToRoot true the layout is added to root at once; with false, root only supplies
   * layout parameters for the returned root.
   */
  @NonNull
  public static ActivityStudyAssistantBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityStudyAssistantBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityStudyAssistantBinding>inflateInternal(inflater, R.layout.activity_study_assistant, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and does not attach, so the caller must place the returned root
   * itself.
   */
  @NonNull
  public static ActivityStudyAssistantBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityStudyAssistantBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityStudyAssistantBinding>inflateInternal(inflater, R.layout.activity_study_assistant, null, false, component);
  }

  /**
   * view is expected to be the root of a tree inflated from activity_study_assistant; the default
   * component is supplied here.
   */
  @NonNull
  public static ActivityStudyAssistantBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityStudyAssistantBinding bind(@NonNull View view, @Nullable Object component) {
    // Narrows the base ViewDataBinding result to this layout's type.
    return (ActivityStudyAssistantBinding)bind(component, view, R.layout.activity_study_assistant);
  }
}
