/*
 * Holds typed references to the one-for-one chat screen's views. These include a nested binding
 * for the included apply-status layout, a hot-chat list with its header texts, a main list, and
 * two refresh wrappers. The constructor only stores what a subclass passes in. Static factories
 * inflate R.layout.study_fragment_one_for_one_chat or bind an existing view, and the short
 * overloads forward with DataBindingUtil's default component.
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

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.bralatec.lib_common.widget.RefreshSlideLayout;
import com.bralatec.module_study.R;

public abstract class StudyFragmentOneForOneChatBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivDialog;

  /**
   * This field is a binding for an included layout, not a view. Its views are reached through its
   * own fields, and its root through getRoot().
   */
  @NonNull
  public final StudyLayout1v1ApplyStatusBinding layoutApplyStudy;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * The implementation class fills this field from slot 0, the layout's root view.
   */
  @NonNull
  public final RefreshSlideLayout refreshSlideLayout;

  /**
   * A second list, separate from recyclerView, that sits inside the hot-chat section.
   */
  @NonNull
  public final RecyclerView rvHotChat;

  @NonNull
  public final SmartRefreshLayout smartRefreshLayout;

  /**
   * Container for the hot-chat header texts studyTvHot, studyTvHotPos and studyTvHotTotal.
   */
  @NonNull
  public final LinearLayout studyLinHot;

  @NonNull
  public final TextView studyTvHot;

  @NonNull
  public final TextView studyTvHotPos;

  @NonNull
  public final TextView studyTvHotTotal;

  @NonNull
  public final TextView tvDialog;

  @NonNull
  public final TextView tvTitle2;

  protected StudyFragmentOneForOneChatBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView ivDialog, StudyLayout1v1ApplyStatusBinding layoutApplyStudy,
      RecyclerView recyclerView, RefreshSlideLayout refreshSlideLayout, RecyclerView rvHotChat,
      SmartRefreshLayout smartRefreshLayout, LinearLayout studyLinHot, TextView studyTvHot,
      TextView studyTvHotPos, TextView studyTvHotTotal, TextView tvDialog, TextView tvTitle2) {
    // Every field is final, so the view references are fixed once the constructor ends and are
    // never re-looked up.
    super(_bindingComponent, _root, _localFieldCount);
    this.ivDialog = ivDialog;
    this.layoutApplyStudy = layoutApplyStudy;
    this.recyclerView = recyclerView;
    this.refreshSlideLayout = refreshSlideLayout;
    this.rvHotChat = rvHotChat;
    this.smartRefreshLayout = smartRefreshLayout;
    this.studyLinHot = studyLinHot;
    this.studyTvHot = studyTvHot;
    this.studyTvHotPos = studyTvHotPos;
    this.studyTvHotTotal = studyTvHotTotal;
    this.tvDialog = tvDialog;
    this.tvTitle2 = tvTitle2;
  }

  @NonNull
  public static StudyFragmentOneForOneChatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // root may be null. When attachToRoot is true, the inflated view is added to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  @SuppressWarnings("unchecked")
  public static StudyFragmentOneForOneChatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // All inflate paths end here or in the two-argument overload below, which both inflate the
    // same layout id.
    return ViewDataBinding.<StudyFragmentOneForOneChatBinding>inflateInternal(inflater, R.layout.study_fragment_one_for_one_chat, root, attachToRoot, component);
  }

  @NonNull
  public static StudyFragmentOneForOneChatBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so layout parameters from a container are not applied until the
    // caller adds the root view.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  @SuppressWarnings("unchecked")
  public static StudyFragmentOneForOneChatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and false, so the root view is returned detached.
    return ViewDataBinding.<StudyFragmentOneForOneChatBinding>inflateInternal(inflater, R.layout.study_fragment_one_for_one_chat, null, false, component);
  }

  public static StudyFragmentOneForOneChatBinding bind(@NonNull View view) {
    // Expects a view inflated from study_fragment_one_for_one_chat.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @SuppressWarnings("unchecked")
  public static StudyFragmentOneForOneChatBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The layout id tells the base bind method which layout the view came from.
    return (StudyFragmentOneForOneChatBinding)bind(component, view, R.layout.study_fragment_one_for_one_chat);
  }
}
