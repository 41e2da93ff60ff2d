/*
 * Holds typed references to the views of the English test layout and builds them from
 * R.layout.activity_english_test, either by inflating it or by attaching to views that already
 * exist. Overloads without a component take DataBindingUtil's default component and forward to the
 * ones that accept it, which give the layout id to ViewDataBinding. ActivityEnglishTestBindingImpl
 * finds the views and passes them to the protected constructor, which stores each one in a final
 * field. The two progress views are RView instances, not plain Views.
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
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ruffian.library.widget.RView;
import com.bralatec.lib_common.widget.FixedViewPager;
import com.bralatec.lib_common.widget.RadiusCardView;
import com.bralatec.module_study.R;

/**
 * Abstract, so instances come only from subclasses that have supplied every view; the fields never
 * change after construction.
 */
public abstract class ActivityEnglishTestBinding extends ViewDataBinding {
  public final ImageView ivTitleBarNavBack;

  public final LinearLayoutCompat layoutContentContainer;

  public final LinearLayout layoutCountDown;

  public final RadiusCardView radiusCardViewHome;

  public final TextView tvActionExit;

  public final TextView tvCountDownText;

  public final TextView tvTestProgress;

  public final TextView tvTitleBarTitle;

  public final FixedViewPager viewPager;

  public final RView viewTestProgress;

  public final RView viewTestProgressUnder;

  /**
   * Takes the eleven views in field order and passes _localFieldCount straight to ViewDataBinding;
   * ActivityEnglishTestBindingImpl supplies 0.
   */
  protected ActivityEnglishTestBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivTitleBarNavBack, LinearLayoutCompat layoutContentContainer,
      LinearLayout layoutCountDown, RadiusCardView radiusCardViewHome, TextView tvActionExit,
      TextView tvCountDownText, TextView tvTestProgress, TextView tvTitleBarTitle,
      FixedViewPager viewPager, RView viewTestProgress, RView viewTestProgressUnder) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivTitleBarNavBack = ivTitleBarNavBack;
    this.layoutContentContainer = layoutContentContainer;
    this.layoutCountDown = layoutCountDown;
    this.radiusCardViewHome = radiusCardViewHome;
    this.tvActionExit = tvActionExit;
    this.tvCountDownText = tvCountDownText;
    this.tvTestProgress = tvTestProgress;
    this.tvTitleBarTitle = tvTitleBarTitle;
    this.viewPager = viewPager;
    this.viewTestProgress = viewTestProgress;
    this.viewTestProgressUnder = viewTestProgressUnder;
  }

  /**
   * Forwards to the four-argument inflate with the default component from DataBindingUtil.
   */
  @NonNull
  public static ActivityEnglishTestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * ViewDataBinding.inflateInternal inflates activity_english_test, attaches it to root only when
   * attachToRoot is true, and returns the binding typed as this class.
   */
  @Deprecated
  @NonNull
  public static ActivityEnglishTestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityEnglishTestBinding>inflateInternal(inflater, R.layout.activity_english_test, root, attachToRoot, component);
  }

  /**
   * Inflates without a parent; the caller must attach getRoot() itself.
   */
  @NonNull
  public static ActivityEnglishTestBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityEnglishTestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityEnglishTestBinding>inflateInternal(inflater, R.layout.activity_english_test, null, false, component);
  }

  /**
   * Wraps a view tree already inflated from activity_english_test, using the default component.
   */
  public static ActivityEnglishTestBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The cast assumes the view came from activity_english_test, the layout id handed to the
   * inherited bind.
   */
  @Deprecated
  public static ActivityEnglishTestBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityEnglishTestBinding)bind(component, view, R.layout.activity_english_test);
  }
}
