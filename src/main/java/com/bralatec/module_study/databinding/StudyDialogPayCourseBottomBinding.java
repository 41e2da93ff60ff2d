/*
 * Holds typed references to the views of the pay-course bottom layout, so callers reach them
 * without looking them up by id. Callers get an instance from inflate, which builds the layout and
 * the binding together, or from bind, which wraps a view tree already inflated from that layout.
 * Both routes go through the data-binding runtime, which builds the concrete subclass and hands
 * each view to the protected constructor. The fields are final and set once there, and the class
 * declares no variables to set, so it only exposes views.
 */
package com.bralatec.module_study.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ruffian.library.widget.RLinearLayout;
import com.ruffian.library.widget.RTextView;
import com.bralatec.module_study.R;

public abstract class StudyDialogPayCourseBottomBinding extends ViewDataBinding {
  /**
   * The layout repeats one set of views under the First, Second and Third names: an ll container,
   * an rcl container and two price texts each.
   */
  @NonNull
  public final LinearLayout llFirst;

  @NonNull
  public final LinearLayout llSecond;

  @NonNull
  public final LinearLayout llThird;

  @NonNull
  public final RLinearLayout rclFirstGood;

  @NonNull
  public final RLinearLayout rclSecondGood;

  @NonNull
  public final RLinearLayout rclThirdGood;

  @NonNull
  public final TextView tvAgreement;

  @NonNull
  public final TextView tvBalance;

  @NonNull
  public final TextView tvFirstGoodPrice;

  @NonNull
  public final TextView tvFirstRealPrice;

  /**
   * Typed as RTextView rather than TextView, so callers reach that widget's own methods without a
   * cast.
   */
  @NonNull
  public final RTextView tvPayCourse;

  @NonNull
  public final TextView tvSecondGoodPrice;

  @NonNull
  public final TextView tvSecondRealPrice;

  @NonNull
  public final TextView tvThirdGoodPrice;

  @NonNull
  public final TextView tvThirdRealPrice;

  @NonNull
  public final TextView tvUserGoldName;

  @NonNull
  public final TextView tvUserGoldSum;

  @NonNull
  public final TextView tvUserNeedGoldContent;

  /**
   * Receives views the subclass has already found in the tree; the subclass must pass them in this
   * parameter order, because most share the TextView type and a swapped pair would still compile.
   */
  protected StudyDialogPayCourseBottomBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayout llFirst, LinearLayout llSecond, LinearLayout llThird,
      RLinearLayout rclFirstGood, RLinearLayout rclSecondGood, RLinearLayout rclThirdGood,
      TextView tvAgreement, TextView tvBalance, TextView tvFirstGoodPrice,
      TextView tvFirstRealPrice, RTextView tvPayCourse, TextView tvSecondGoodPrice,
      TextView tvSecondRealPrice, TextView tvThirdGoodPrice, TextView tvThirdRealPrice,
      TextView tvUserGoldName, TextView tvUserGoldSum, TextView tvUserNeedGoldContent) {
    // _localFieldCount is the number of observable fields the binding tracks; the concrete
    // subclass passes zero.
    super(_bindingComponent, _root, _localFieldCount);
    this.llFirst = llFirst;
    this.llSecond = llSecond;
    this.llThird = llThird;
    this.rclFirstGood = rclFirstGood;
    this.rclSecondGood = rclSecondGood;
    this.rclThirdGood = rclThirdGood;
    this.tvAgreement = tvAgreement;
    this.tvBalance = tvBalance;
    this.tvFirstGoodPrice = tvFirstGoodPrice;
    this.tvFirstRealPrice = tvFirstRealPrice;
    this.tvPayCourse = tvPayCourse;
    this.tvSecondGoodPrice = tvSecondGoodPrice;
    this.tvSecondRealPrice = tvSecondRealPrice;
    this.tvThirdGoodPrice = tvThirdGoodPrice;
    this.tvThirdRealPrice = tvThirdRealPrice;
    this.tvUserGoldName = tvUserGoldName;
    this.tvUserGoldSum = tvUserGoldSum;
    this.tvUserNeedGoldContent = tvUserNeedGoldContent;
  }

  /**
   * Inflates with no parent, so the layout root's layout_ attributes are not resolved against any
   * container until the caller attaches it.
   */
  @NonNull
  public static StudyDialogPayCourseBottomBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static StudyDialogPayCourseBottomBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable Object component) {
    // Passes a null root and false for attachToRoot; component is handed to the runtime and may be
    // null.
    return ViewDataBinding.<StudyDialogPayCourseBottomBinding>inflateInternal(inflater, R.layout.study_dialog_pay_course_bottom, null, false, component);
  }

  /**
   * root supplies layout parameters for the inflated root; only when attachToRoot is true is the
   * tree also added to root.
   */
  @NonNull
  public static StudyDialogPayCourseBottomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static StudyDialogPayCourseBottomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<StudyDialogPayCourseBottomBinding>inflateInternal(inflater, R.layout.study_dialog_pay_course_bottom, root, attachToRoot, component);
  }

  /**
   * Wraps a view that was inflated elsewhere from this same layout instead of inflating a new one.
   */
  @NonNull
  public static StudyDialogPayCourseBottomBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static StudyDialogPayCourseBottomBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The runtime picks the binding class from the layout id, and this cast relies on that id
    // mapping to this class.
    return (StudyDialogPayCourseBottomBinding)bind(component, view, R.layout.study_dialog_pay_course_bottom);
  }
}
