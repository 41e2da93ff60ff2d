/*
 * Exposes the GPT conversation activity layout through twelve typed views: top bar, content
 * container, a quota area with its text and an open action, the message list, a coupon strip with
 * a countdown and use and close controls, and the message input with its send button. Static
 * inflate overloads without a component supply DataBindingUtil's default component and delegate to
 * deprecated overloads that call inflateInternal with this layout id. bind attaches to an already
 * inflated view instead. A subclass passes all views through the protected constructor.
 */
package com.hyphenate.easeim.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.hyphenate.easeim.R;
import com.ruffian.library.widget.REditText;
import com.ruffian.library.widget.RTextView;
import com.bralatec.lib_common.widget.CountDownTextView;
import com.bralatec.lib_common.widget.WidgetTopBar;

public abstract class ImActivityGptConversationBinding extends ViewDataBinding {
  @NonNull
  public final ImageView btnCloseCoupon;

  @NonNull
  public final RTextView btnSendMessage;

  @NonNull
  public final REditText etInputMessage;

  @NonNull
  public final FrameLayout flQuota;

  @NonNull
  public final LinearLayout layoutContentContainer;

  @NonNull
  public final LinearLayout llCoupon;

  @NonNull
  public final RecyclerView rvConversation;

  @NonNull
  public final CountDownTextView tvCouponTime;

  @NonNull
  public final TextView tvOpenGpt;

  @NonNull
  public final TextView tvQuota;

  @NonNull
  public final TextView tvUseCoupon;

  @NonNull
  public final WidgetTopBar widgetTopBar;

  /**
   * Parameters follow the alphabetical order of the field names. Three are TextView and two are
   * LinearLayout, so a caller that swaps two views of the same type still compiles but wires the
   * wrong view to a field.
   */
  protected ImActivityGptConversationBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView btnCloseCoupon, RTextView btnSendMessage,
      REditText etInputMessage, FrameLayout flQuota, LinearLayout layoutContentContainer,
      LinearLayout llCoupon, RecyclerView rvConversation, CountDownTextView tvCouponTime,
      TextView tvOpenGpt, TextView tvQuota, TextView tvUseCoupon, WidgetTopBar widgetTopBar) {
    // _localFieldCount is the number of observable fields the base class tracks.
    super(_bindingComponent, _root, _localFieldCount);
    this.btnCloseCoupon = btnCloseCoupon;
    this.btnSendMessage = btnSendMessage;
    this.etInputMessage = etInputMessage;
    this.flQuota = flQuota;
    this.layoutContentContainer = layoutContentContainer;
    this.llCoupon = llCoupon;
    this.rvConversation = rvConversation;
    this.tvCouponTime = tvCouponTime;
    this.tvOpenGpt = tvOpenGpt;
    this.tvQuota = tvQuota;
    this.tvUseCoupon = tvUseCoupon;
    this.widgetTopBar = widgetTopBar;
  }

  @NonNull
  public static ImActivityGptConversationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component so callers need not choose one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ImActivityGptConversationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id picks the XML; root, when given, supplies layout params and becomes the parent
    // only if attachToRoot is true.
    return ViewDataBinding.<ImActivityGptConversationBinding>inflateInternal(inflater, R.layout.im_activity_gpt_conversation, root, attachToRoot, component);
  }

  @NonNull
  public static ImActivityGptConversationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ImActivityGptConversationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the view comes back unattached.
    return ViewDataBinding.<ImActivityGptConversationBinding>inflateInternal(inflater, R.layout.im_activity_gpt_conversation, null, false, component);
  }

  public static ImActivityGptConversationBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ImActivityGptConversationBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The layout id tells the base bind which binding class the view must belong to before the
    // cast.
    return (ImActivityGptConversationBinding)bind(component, view, R.layout.im_activity_gpt_conversation);
  }
}
