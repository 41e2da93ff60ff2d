/*
 * Exposes the comment list, its refresh container and the input row views of the
 * study_fragment_1v1_personal_comment2 layout as final fields. Static factories either inflate the
 * layout or bind to an already inflated root. The non-deprecated inflate and bind forms supply
 * DataBindingUtil's default component and delegate to the deprecated forms, which are the only
 * ones that call into ViewDataBinding with this layout id. Fields do not change after
 * construction, so view references taken from the binding stay the same for its whole life.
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

import com.ruffian.library.widget.RTextView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.bralatec.lib_common.widget.FixedRecyclerView;
import com.bralatec.module_study.R;

/**
 * Abstract; the subclass resolves the views and supplies them through the constructor.
 */
public abstract class StudyFragment1v1PersonalComment2Binding extends ViewDataBinding {
  @NonNull
  public final ImageView ivDramaCommentExpression;

  @NonNull
  public final LinearLayout llDramaCommentInput;

  @NonNull
  public final FixedRecyclerView rvDramaComment;

  @NonNull
  public final SmartRefreshLayout smartRefreshComment;

  @NonNull
  public final RTextView tvDramaCommentContent;

  @NonNull
  public final TextView tvDramaCommentPost;

  /**
   * Views are passed in already found. _localFieldCount is forwarded unchanged so ViewDataBinding
   * can size its observer slots.
   */
  protected StudyFragment1v1PersonalComment2Binding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView ivDramaCommentExpression, LinearLayout llDramaCommentInput,
      FixedRecyclerView rvDramaComment, SmartRefreshLayout smartRefreshComment,
      RTextView tvDramaCommentContent, TextView tvDramaCommentPost) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivDramaCommentExpression = ivDramaCommentExpression;
    this.llDramaCommentInput = llDramaCommentInput;
    this.rvDramaComment = rvDramaComment;
    this.smartRefreshComment = smartRefreshComment;
    this.tvDramaCommentContent = tvDramaCommentContent;
    this.tvDramaCommentPost = tvDramaCommentPost;
  }

  @NonNull
  public static StudyFragment1v1PersonalComment2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Resolves the default component at call time and hands off to the four-argument form.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static StudyFragment1v1PersonalComment2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Root receives the tree only when attachToRoot is true, but it provides layout parameters for
    // the top view in both cases; a null root loses them.
    return ViewDataBinding.<StudyFragment1v1PersonalComment2Binding>inflateInternal(inflater, R.layout.study_fragment_1v1_personal_comment2, root, attachToRoot, component);
  }

  @NonNull
  public static StudyFragment1v1PersonalComment2Binding inflate(@NonNull LayoutInflater inflater) {
    // No parent is involved; this goes through the two-argument deprecated form.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static StudyFragment1v1PersonalComment2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Returns the tree detached and without parent layout parameters.
    return ViewDataBinding.<StudyFragment1v1PersonalComment2Binding>inflateInternal(inflater, R.layout.study_fragment_1v1_personal_comment2, null, false, component);
  }

  public static StudyFragment1v1PersonalComment2Binding bind(@NonNull View view) {
    // Adds the current default component and defers to the deprecated bind.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static StudyFragment1v1PersonalComment2Binding bind(@NonNull View view,
      @Nullable Object component) {
    // The view is expected to be the top view of an inflated study_fragment_1v1_personal_comment2
    // tree. The generic result is cast to this type.
    return (StudyFragment1v1PersonalComment2Binding)bind(component, view, R.layout.study_fragment_1v1_personal_comment2);
  }
}
