/*
 * Exposes the views of the my_activity_personal_information layout as typed final fields and
 * offers static factories that produce a binding either by inflating that layout or by attaching
 * to a view already inflated from it. Every overload ends in ViewDataBinding, which builds the
 * concrete subclass and passes each located view into the protected constructor. The fields are
 * therefore set once and never reassigned. Overloads without a component argument supply
 * DataBindingUtil's default component, which is null unless one was registered.
 */
package com.bralatec.module_login.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.ruffian.library.widget.RTextView;
import com.bralatec.lib_common.widget.EqualPendantAvatarLayout;
import com.bralatec.lib_common.widget.SimpleEqualFrameLayout;
import com.bralatec.lib_common.widget.WidgetTopBar;
import com.bralatec.module_login.R;
import com.bralatec.module_my.view.LayoutTipsContentView;

/**
 * Callers get instances from the factories below, which return a subclass that implements the
 * rebinding methods.
 */
public abstract class MyActivityPersonalInformationBinding extends ViewDataBinding {
  @NonNull
  public final SimpleEqualFrameLayout avatarLayout;

  @NonNull
  public final LayoutTipsContentView barthDay;

  @NonNull
  public final LayoutTipsContentView city;

  @NonNull
  public final LayoutTipsContentView industry;

  @NonNull
  public final EqualPendantAvatarLayout ivAvatar;

  @NonNull
  public final ImageView ivSex;

  @NonNull
  public final LayoutTipsContentView languageLevel;

  @NonNull
  public final LayoutTipsContentView profession;

  @NonNull
  public final RecyclerView rvTag;

  @NonNull
  public final LayoutTipsContentView school;

  @NonNull
  public final LayoutTipsContentView sex;

  @NonNull
  public final LayoutTipsContentView sign;

  @NonNull
  public final LayoutTipsContentView studyTarget;

  @NonNull
  public final LayoutTipsContentView tag;

  @NonNull
  public final RTextView tvCopyId;

  @NonNull
  public final LayoutTipsContentView userId;

  @NonNull
  public final LayoutTipsContentView userName;

  @NonNull
  public final WidgetTopBar widgetTopBar;

  /**
   * Forwards the component, the root and the count of observed local fields to ViewDataBinding,
   * then stores each view. Parameters follow the alphabetical order of field names, not their
   * order in the layout, so a subclass must match each argument by name; most share the
   * LayoutTipsContentView type, so the compiler will not catch a swap.
   */
  protected MyActivityPersonalInformationBinding(Object _bindingComponent, View _root,
      int _localFieldCount, SimpleEqualFrameLayout avatarLayout, LayoutTipsContentView barthDay,
      LayoutTipsContentView city, LayoutTipsContentView industry,
      EqualPendantAvatarLayout ivAvatar, ImageView ivSex, LayoutTipsContentView languageLevel,
      LayoutTipsContentView profession, RecyclerView rvTag, LayoutTipsContentView school,
      LayoutTipsContentView sex, LayoutTipsContentView sign, LayoutTipsContentView studyTarget,
      LayoutTipsContentView tag, RTextView tvCopyId, LayoutTipsContentView userId,
      LayoutTipsContentView userName, WidgetTopBar widgetTopBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.avatarLayout = avatarLayout;
    this.barthDay = barthDay;
    this.city = city;
    this.industry = industry;
    this.ivAvatar = ivAvatar;
    this.ivSex = ivSex;
    this.languageLevel = languageLevel;
    this.profession = profession;
    this.rvTag = rvTag;
    this.school = school;
    this.sex = sex;
    this.sign = sign;
    this.studyTarget = studyTarget;
    this.tag = tag;
    this.tvCopyId = tvCopyId;
    this.userId = userId;
    this.userName = userName;
    this.widgetTopBar = widgetTopBar;
  }

  /**
   * With attachToRoot true the inflated views are added to root; with false, root only supplies
   * layout params for the top view. Uses the default component.
   */
  @NonNull
  public static MyActivityPersonalInformationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MyActivityPersonalInformationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates by layout id with the given component, and inflateInternal returns the binding for
    // the new root.
    return ViewDataBinding.<MyActivityPersonalInformationBinding>inflateInternal(inflater, R.layout.my_activity_personal_information, root, attachToRoot, component);
  }

  @NonNull
  public static MyActivityPersonalInformationBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the top view is not attached and its layout_ attributes are
    // dropped, since no parent generates layout params.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MyActivityPersonalInformationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<MyActivityPersonalInformationBinding>inflateInternal(inflater, R.layout.my_activity_personal_information, null, false, component);
  }

  /**
   * The view must be the root of a hierarchy inflated from this layout, because the lookup is made
   * against that layout id.
   */
  public static MyActivityPersonalInformationBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MyActivityPersonalInformationBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Casts the generic binding returned by ViewDataBinding.bind to this type.
    return (MyActivityPersonalInformationBinding)bind(component, view, R.layout.my_activity_personal_information);
  }
}
