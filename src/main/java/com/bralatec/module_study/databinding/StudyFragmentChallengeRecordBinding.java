/*
 * Gives typed access to the views of the study_fragment_challenge_record layout: a LinearLayout, a
 * FixedRecyclerView, a SmartRefreshLayout and a TextSwitcherExt. A caller either inflates the
 * layout with one of the static inflate overloads or wraps a tree that already exists with bind.
 * Either way ViewDataBinding builds the concrete binding for that layout id. The overloads without
 * a component fill in DataBindingUtil's default component and delegate to the deprecated versions.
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

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.bralatec.lib_common.widget.FixedRecyclerView;
import com.bralatec.module_study.R;
import com.bralatec.module_study.view.TextSwitcherExt;

/**
 * The four view fields are the whole public surface; a subclass resolves them and handles binding.
 */
public abstract class StudyFragmentChallengeRecordBinding extends ViewDataBinding {

  @NonNull
  public final LinearLayout layoutTextSwitcherParent;

  @NonNull
  public final FixedRecyclerView recyclerView;

  @NonNull
  public final SmartRefreshLayout smartRefreshLayout;

  @NonNull
  public final TextSwitcherExt textSwitcher;

  /**
   * The views come in already cast. The base class uses _localFieldCount to size its tracking of
   * field observers.
   */
  protected StudyFragmentChallengeRecordBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayout layoutTextSwitcherParent, FixedRecyclerView recyclerView,
      SmartRefreshLayout smartRefreshLayout, TextSwitcherExt textSwitcher) {
    super(_bindingComponent, _root, _localFieldCount);
    this.layoutTextSwitcherParent = layoutTextSwitcherParent;
    this.recyclerView = recyclerView;
    this.smartRefreshLayout = smartRefreshLayout;
    this.textSwitcher = textSwitcher;
  }

  /**
   * attachToRoot true adds the tree to root. False uses root, which may be null, only for layout
   * params.
   */
  @NonNull
  public static StudyFragmentChallengeRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static StudyFragmentChallengeRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<StudyFragmentChallengeRecordBinding>inflateInternal(inflater, R.layout.study_fragment_challenge_record, root, attachToRoot, component);
  }

  /**
   * Inflates with a null root and attachToRoot false, so the tree starts detached.
   */
  @NonNull
  public static StudyFragmentChallengeRecordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static StudyFragmentChallengeRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<StudyFragmentChallengeRecordBinding>inflateInternal(inflater, R.layout.study_fragment_challenge_record, null, false, component);
  }

  /**
   * Reuses a view tree already inflated from study_fragment_challenge_record instead of building a
   * new one.
   */
  public static StudyFragmentChallengeRecordBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static StudyFragmentChallengeRecordBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The result of the base bind is cast here, which relies on the layout id mapping to this
    // type.
    return (StudyFragmentChallengeRecordBinding)bind(component, view, R.layout.study_fragment_challenge_record);
  }
}
