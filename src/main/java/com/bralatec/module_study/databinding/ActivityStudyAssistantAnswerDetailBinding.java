/*
 * Holds typed references to the six views of the activity_study_assistant_answer_detail layout,
 * and provides static methods that inflate the layout or attach to an existing tree built from it.
 * Overloads without a component argument fetch DataBindingUtil's default component and forward to
 * the ones that take it, which pass the layout id to ViewDataBinding. The protected constructor
 * sets each field once from the views the subclass finds.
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
import androidx.recyclerview.widget.RecyclerView;

import com.bralatec.lib_common.widget.RadiusCardView;
import com.bralatec.module_study.R;
import com.bralatec.module_video.widget.ResizeLinearLayout;

public abstract class ActivityStudyAssistantAnswerDetailBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivTitleBarNavBack;

  /**
   * The subclass fills this from slot 0, the layout's root, so it is the same view that getRoot()
   * returns.
   */
  @NonNull
  public final ResizeLinearLayout layoutRoot;

  @NonNull
  public final RadiusCardView radiusCardViewHome;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final LinearLayout refreshLayoutParent;

  @NonNull
  public final TextView tvTitleBarTitle;

  /**
   * The view arguments are matched by position, so the subclass must pass its views in exactly
   * this order.
   */
  protected ActivityStudyAssistantAnswerDetailBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView ivTitleBarNavBack, ResizeLinearLayout layoutRoot,
      RadiusCardView radiusCardViewHome, RecyclerView recyclerView,
      LinearLayout refreshLayoutParent, TextView tvTitleBarTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivTitleBarNavBack = ivTitleBarNavBack;
    this.layoutRoot = layoutRoot;
    this.radiusCardViewHome = radiusCardViewHome;
    this.recyclerView = recyclerView;
    this.refreshLayoutParent = refreshLayoutParent;
    this.tvTitleBarTitle = tvTitleBarTitle;
  }

  /**
   * With attachToRoot true the layout is added to root at once; with false, root only supplies the
   * layout parameters.
   */
  @NonNull
  public static ActivityStudyAssistantAnswerDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityStudyAssistantAnswerDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityStudyAssistantAnswerDetailBinding>inflateInternal(inflater, R.layout.activity_study_assistant_answer_detail, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so the caller must attach the returned root itself.
   */
  @NonNull
  public static ActivityStudyAssistantAnswerDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityStudyAssistantAnswerDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityStudyAssistantAnswerDetailBinding>inflateInternal(inflater, R.layout.activity_study_assistant_answer_detail, null, false, component);
  }

  /**
   * view should be the root of a tree inflated from activity_study_assistant_answer_detail.
   */
  @NonNull
  public static ActivityStudyAssistantAnswerDetailBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityStudyAssistantAnswerDetailBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Narrows the base ViewDataBinding result to this layout's type.
    return (ActivityStudyAssistantAnswerDetailBinding)bind(component, view, R.layout.activity_study_assistant_answer_detail);
  }
}
