/*
 * Holds typed references to the views of the English exam layout and offers static ways to get
 * them, either by inflating R.layout.activity_english_exam or by attaching to a view tree that
 * already exists. The inflate and bind overloads without a component fetch DataBindingUtil's
 * default component and forward to their component-taking twins, which hand the layout id to
 * ViewDataBinding. A subclass such as ActivityEnglishExamBindingImpl finds the views and passes
 * them into the protected constructor, which stores each one in a public final field. Callers then
 * reach views through these fields instead of looking them up by id.
 */
package com.bralatec.module_study.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.bralatec.lib_common.widget.FixedViewPager;
import com.bralatec.lib_common.widget.RadiusCardView;
import com.bralatec.module_study.R;

/**
 * Abstract, so every instance is a subclass that has matched real views to the fields below; each
 * field is final and set once, in the constructor.
 */
public abstract class ActivityEnglishExamBinding extends ViewDataBinding {
  public final ImageView ivTitleBarNavBack;

  public final ImageView ivWordActionPrevious;

  public final LinearLayoutCompat layoutContentContainer;

  public final RelativeLayout layoutCountDown;

  public final LinearLayoutCompat layoutQuestionNavigationBar;

  public final LinearLayout layoutTestProgressTop;

  public final RadiusCardView radiusCardViewHome;

  public final ImageView tvActionViewNext;

  public final TextView tvActionViewNextHint;

  public final TextView tvCountDownText;

  public final TextView tvCountDownTextHint;

  public final TextView tvTestProgress;

  public final TextView tvTestProgressTop;

  public final TextView tvTitleBarTitle;

  public final TextView tvWordPreviousHint;

  public final FixedViewPager viewPager;

  public final View viewTestProgress;

  public final View viewTestProgressUnder;

  /**
   * View arguments come in the same order as the fields are declared, and _localFieldCount goes to
   * ViewDataBinding unchanged; ActivityEnglishExamBindingImpl passes 0 for it.
   */
  protected ActivityEnglishExamBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivTitleBarNavBack, ImageView ivWordActionPrevious,
      LinearLayoutCompat layoutContentContainer, RelativeLayout layoutCountDown,
      LinearLayoutCompat layoutQuestionNavigationBar, LinearLayout layoutTestProgressTop,
      RadiusCardView radiusCardViewHome, ImageView tvActionViewNext, TextView tvActionViewNextHint,
      TextView tvCountDownText, TextView tvCountDownTextHint, TextView tvTestProgress,
      TextView tvTestProgressTop, TextView tvTitleBarTitle, TextView tvWordPreviousHint,
      FixedViewPager viewPager, View viewTestProgress, View viewTestProgressUnder) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivTitleBarNavBack = ivTitleBarNavBack;
    this.ivWordActionPrevious = ivWordActionPrevious;
    this.layoutContentContainer = layoutContentContainer;
    this.layoutCountDown = layoutCountDown;
    this.layoutQuestionNavigationBar = layoutQuestionNavigationBar;
    this.layoutTestProgressTop = layoutTestProgressTop;
    this.radiusCardViewHome = radiusCardViewHome;
    this.tvActionViewNext = tvActionViewNext;
    this.tvActionViewNextHint = tvActionViewNextHint;
    this.tvCountDownText = tvCountDownText;
    this.tvCountDownTextHint = tvCountDownTextHint;
    this.tvTestProgress = tvTestProgress;
    this.tvTestProgressTop = tvTestProgressTop;
    this.tvTitleBarTitle = tvTitleBarTitle;
    this.tvWordPreviousHint = tvWordPreviousHint;
    this.viewPager = viewPager;
    this.viewTestProgress = viewTestProgress;
    this.viewTestProgressUnder = viewTestProgressUnder;
  }

  /**
   * Gets its result by forwarding to the four-argument inflate with DataBindingUtil's default
   * component, so a component set there also applies to this call.
   */
  @NonNull
  public static ActivityEnglishExamBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Does the real inflation: ViewDataBinding.inflateInternal inflates activity_english_exam,
   * attaches it to root only when attachToRoot is true, and returns the binding typed as this
   * class.
   */
  @Deprecated
  @NonNull
  public static ActivityEnglishExamBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityEnglishExamBinding>inflateInternal(inflater, R.layout.activity_english_exam, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so the returned getRoot() is not attached anywhere and the caller
   * must place it, for example through an Activity's setContentView.
   */
  @NonNull
  public static ActivityEnglishExamBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Passes a null root and attachToRoot false, which is why the result stands alone until the
   * caller attaches it.
   */
  @Deprecated
  @NonNull
  public static ActivityEnglishExamBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityEnglishExamBinding>inflateInternal(inflater, R.layout.activity_english_exam, null, false, component);
  }

  /**
   * Wraps a view tree already inflated from activity_english_exam, using the default component.
   */
  public static ActivityEnglishExamBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The inherited three-argument bind finds the binding for this layout id; the cast assumes the
   * view came from activity_english_exam.
   */
  @Deprecated
  public static ActivityEnglishExamBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityEnglishExamBinding)bind(component, view, R.layout.activity_english_exam);
  }
}
