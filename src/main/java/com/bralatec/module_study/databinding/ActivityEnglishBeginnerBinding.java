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

import com.ruffian.library.widget.RConstraintLayout;
import com.ruffian.library.widget.RImageView;
import com.ruffian.library.widget.RTextView;
import com.bralatec.module_study.R;

/**
 * Holds the 19 id'd views of R.layout.activity_english_beginner. The root view is not exposed
 * here.
 */
public abstract class ActivityEnglishBeginnerBinding extends ViewDataBinding {
  @NonNull
  public final RTextView btnBuy;

  @NonNull
  public final RTextView btnPhoneticA;

  @NonNull
  public final RTextView btnPhoneticE;

  @NonNull
  public final RTextView btnPhoneticF;

  @NonNull
  public final RTextView btnPhoneticI;

  @NonNull
  public final RTextView btnPhoneticK;

  @NonNull
  public final RTextView btnPhoneticP;

  @NonNull
  public final RTextView btnPhoneticT;

  @NonNull
  public final RTextView btnPhoneticU;

  @NonNull
  public final RConstraintLayout clCourse;

  @NonNull
  public final RImageView ivCourseCover;

  @NonNull
  public final ImageView ivTitleBarNavBack;

  @NonNull
  public final LinearLayout layoutAdSection;

  @NonNull
  public final LinearLayout layoutCountDown;

  @NonNull
  public final RecyclerView rvIndicator;

  @NonNull
  public final RecyclerView rvStudyGuide;

  @NonNull
  public final TextView tvBeginnerTitle;

  @NonNull
  public final TextView tvCourseName;

  @NonNull
  public final TextView tvTitleBarTitle;

  /**
   * Parameters follow field name order (btnBuy first, tvTitleBarTitle last), not the order the
   * views have in the layout. The subclass must pass each view in this position.
   */
  protected ActivityEnglishBeginnerBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RTextView btnBuy, RTextView btnPhoneticA, RTextView btnPhoneticE,
      RTextView btnPhoneticF, RTextView btnPhoneticI, RTextView btnPhoneticK, RTextView btnPhoneticP,
      RTextView btnPhoneticT, RTextView btnPhoneticU, RConstraintLayout clCourse,
      RImageView ivCourseCover, ImageView ivTitleBarNavBack, LinearLayout layoutAdSection,
      LinearLayout layoutCountDown, RecyclerView rvIndicator, RecyclerView rvStudyGuide,
      TextView tvBeginnerTitle, TextView tvCourseName, TextView tvTitleBarTitle) {
    // _localFieldCount is the number of observed fields, which is 0 here because the layout binds
    // no data.
    super(_bindingComponent, _root, _localFieldCount);
    this.btnBuy = btnBuy;
    this.btnPhoneticA = btnPhoneticA;
    this.btnPhoneticE = btnPhoneticE;
    this.btnPhoneticF = btnPhoneticF;
    this.btnPhoneticI = btnPhoneticI;
    this.btnPhoneticK = btnPhoneticK;
    this.btnPhoneticP = btnPhoneticP;
    this.btnPhoneticT = btnPhoneticT;
    // The eight phonetic buttons are separate fields of the same type, so swapping two arguments
    // would compile without error.
    this.btnPhoneticU = btnPhoneticU;
    this.clCourse = clCourse;
    this.ivCourseCover = ivCourseCover;
    this.ivTitleBarNavBack = ivTitleBarNavBack;
    this.layoutAdSection = layoutAdSection;
    this.layoutCountDown = layoutCountDown;
    this.rvIndicator = rvIndicator;
    this.rvStudyGuide = rvStudyGuide;
    this.tvBeginnerTitle = tvBeginnerTitle;
    this.tvCourseName = tvCourseName;
    this.tvTitleBarTitle = tvTitleBarTitle;
  }

  @NonNull
  public static ActivityEnglishBeginnerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent to avoid causing too many compilation errors if
   * compilation fails for another reason.
   * Use the other version {@link #inflate(LayoutInflater, ViewGroup, boolean)}
   * for Fragments.
   *
   * @deprecated use {@link #inflate(LayoutInflater, ViewGroup, boolean)}
   */
  @NonNull
  @Deprecated
  public static ActivityEnglishBeginnerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // A non-null root with attachToRoot true adds the inflated layout to root. A null root leaves
    // the layout without parent layout parameters.
    return ViewDataBinding.<ActivityEnglishBeginnerBinding>inflateInternal(inflater, R.layout.activity_english_beginner, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityEnglishBeginnerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent to avoid causing too many compilation errors if
   * compilation fails for another reason.
   * Use the other version {@link #inflate(LayoutInflater)}
   * for Fragments.
   *
   * @deprecated use {@link #inflate(LayoutInflater)}
   */
  @NonNull
  @Deprecated
  public static ActivityEnglishBeginnerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Always inflates detached, so the caller must attach the returned root view itself.
    return ViewDataBinding.<ActivityEnglishBeginnerBinding>inflateInternal(inflater, R.layout.activity_english_beginner, null, false, component);
  }

  /**
   * The view must be the root of activity_english_beginner, because the layout id passed on is
   * fixed.
   */
  public static ActivityEnglishBeginnerBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent to avoid causing too many compilation errors if
   * compilation fails for another reason.
   * Use the other version {@link #bind(View)}
   * for Fragments.
   *
   * @deprecated use {@link #bind(View)}
   */
  @Deprecated
  public static ActivityEnglishBeginnerBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the binding registered for this layout is this class or a subclass of it.
    return (ActivityEnglishBeginnerBinding)bind(component, view, R.layout.activity_english_beginner);
  }
}
