/*
 * Gives callers typed references to the fifteen views of the my_activity_setting_notification_v2
 * layout. These are a top bar, ten LayoutTipsContentView rows (at, command, couponLose,
 * courseStudy, follow, friend, makeMoney, message, news, wordStudy), and two LinearLayout rows
 * each paired with a TextView. The inflate overloads build a new tree from the layout, and bind
 * wraps one already inflated from it. The short forms pass DataBindingUtil's default component
 * through to the forms that take one. A concrete subclass finds the views and passes them to the
 * constructor.
 */
package com.bralatec.module_login.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.bralatec.lib_common.widget.WidgetTopBar;
import com.bralatec.module_login.R;
import com.bralatec.module_my.view.LayoutTipsContentView;

public abstract class MyActivitySettingNotificationV2Binding extends ViewDataBinding {
  @NonNull
  public final LayoutTipsContentView at;

  @NonNull
  public final LayoutTipsContentView command;

  @NonNull
  public final LayoutTipsContentView couponLose;

  @NonNull
  public final LayoutTipsContentView courseStudy;

  @NonNull
  public final LayoutTipsContentView follow;

  @NonNull
  public final LayoutTipsContentView friend;

  /**
   * The llCourseStudyTime container and the tvCourseStudyTime text it sits beside are separate
   * fields. Callers can therefore reach the row and its text independently, and the word-study
   * pair works the same way.
   */
  @NonNull
  public final LinearLayout llCourseStudyTime;

  @NonNull
  public final LinearLayout llWordStudyTime;

  @NonNull
  public final LayoutTipsContentView makeMoney;

  @NonNull
  public final LayoutTipsContentView message;

  @NonNull
  public final LayoutTipsContentView news;

  @NonNull
  public final TextView tvCourseStudyTime;

  @NonNull
  public final TextView tvWordStudyTime;

  @NonNull
  public final WidgetTopBar widgetTopBar;

  @NonNull
  public final LayoutTipsContentView wordStudy;

  /**
   * Parameters are in alphabetical field order, and ten of them share one type. A subclass that
   * swaps two rows still compiles but binds each field to the wrong view. Every view is stored
   * once in a final field, and _localFieldCount is forwarded to the base class for its
   * observed-field tracking.
   */
  protected MyActivitySettingNotificationV2Binding(Object _bindingComponent, View _root,
      int _localFieldCount, LayoutTipsContentView at, LayoutTipsContentView command,
      LayoutTipsContentView couponLose, LayoutTipsContentView courseStudy,
      LayoutTipsContentView follow, LayoutTipsContentView friend,
      LinearLayout llCourseStudyTime, LinearLayout llWordStudyTime,
      LayoutTipsContentView makeMoney, LayoutTipsContentView message, LayoutTipsContentView news,
      TextView tvCourseStudyTime, TextView tvWordStudyTime, WidgetTopBar widgetTopBar,
      LayoutTipsContentView wordStudy) {
    super(_bindingComponent, _root, _localFieldCount);
    this.at = at;
    this.command = command;
    this.couponLose = couponLose;
    this.courseStudy = courseStudy;
    this.follow = follow;
    this.friend = friend;
    this.llCourseStudyTime = llCourseStudyTime;
    this.llWordStudyTime = llWordStudyTime;
    this.makeMoney = makeMoney;
    this.message = message;
    this.news = news;
    this.tvCourseStudyTime = tvCourseStudyTime;
    this.tvWordStudyTime = tvWordStudyTime;
    this.widgetTopBar = widgetTopBar;
    this.wordStudy = wordStudy;
  }

  @NonNull
  public static MyActivitySettingNotificationV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies the app-wide default component, so default binding adapters apply.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static MyActivitySettingNotificationV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With a null root, attachToRoot is ignored and no parent layout parameters are applied.
    return ViewDataBinding.<MyActivitySettingNotificationV2Binding>inflateInternal(inflater, R.layout.my_activity_setting_notification_v2, root, attachToRoot, component);
  }

  @NonNull
  public static MyActivitySettingNotificationV2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static MyActivitySettingNotificationV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Creates a detached tree. The caller is responsible for adding getRoot() to a container.
    return ViewDataBinding.<MyActivitySettingNotificationV2Binding>inflateInternal(inflater, R.layout.my_activity_setting_notification_v2, null, false, component);
  }

  public static MyActivitySettingNotificationV2Binding bind(@NonNull View view) {
    // The view passed in must be the root of a tree inflated from this layout.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MyActivitySettingNotificationV2Binding bind(@NonNull View view,
      @Nullable Object component) {
    // The library chooses the binding class by this layout id, and the cast narrows its base-typed
    // result to this type.
    return (MyActivitySettingNotificationV2Binding)bind(component, view, R.layout.my_activity_setting_notification_v2);
  }
}
