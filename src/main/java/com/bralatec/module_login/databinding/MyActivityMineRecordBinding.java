/*
 * Declares the typed view handles for the my_activity_mine_record layout and the static entry
 * points that create them. Each of the fifteen fields is final and is filled once by the protected
 * constructor from views a subclass has already looked up. Every inflate overload ends in
 * inflateInternal with this layout id, and the overloads without a component pass
 * DataBindingUtil.getDefaultComponent(). bind wraps a view that already exists instead of
 * inflating one.
 */
package com.bralatec.module_login.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.bralatec.lib_common.widget.RadiusCardView;
import com.bralatec.module_login.R;
import com.bralatec.lib_common.widget.RingView;

public abstract class MyActivityMineRecordBinding extends ViewDataBinding {
  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final ImageView imgCancel;

  @NonNull
  public final ImageView imgOk;

  @NonNull
  public final ImageView imgPlay;

  @NonNull
  public final LinearLayout layoutRecordCancel;

  @NonNull
  public final LinearLayout layoutRecordSave;

  @NonNull
  public final RadiusCardView radiusCardViewHome;

  @NonNull
  public final RingView ringView;

  @NonNull
  public final LinearLayout rlHead;

  @NonNull
  public final RelativeLayout rlRing;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvOk;

  @NonNull
  public final TextView tvRecordStatus;

  @NonNull
  public final TextView tvTipTime;

  @NonNull
  public final TextView tvTitle;

  /**
   * Arguments are positional and several share a type: four ImageViews, three LinearLayouts and
   * five TextViews. A subclass that passes them in the wrong order still compiles but wires the
   * wrong views to these fields.
   */
  protected MyActivityMineRecordBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView btnBack, ImageView imgCancel, ImageView imgOk, ImageView imgPlay,
      LinearLayout layoutRecordCancel, LinearLayout layoutRecordSave,
      RadiusCardView radiusCardViewHome, RingView ringView, LinearLayout rlHead,
      RelativeLayout rlRing, TextView tvCancel, TextView tvOk, TextView tvRecordStatus,
      TextView tvTipTime, TextView tvTitle) {
    // The local field count sizes the parent's table of observed fields.
    super(_bindingComponent, _root, _localFieldCount);
    this.btnBack = btnBack;
    this.imgCancel = imgCancel;
    this.imgOk = imgOk;
    this.imgPlay = imgPlay;
    this.layoutRecordCancel = layoutRecordCancel;
    this.layoutRecordSave = layoutRecordSave;
    this.radiusCardViewHome = radiusCardViewHome;
    this.ringView = ringView;
    this.rlHead = rlHead;
    this.rlRing = rlRing;
    this.tvCancel = tvCancel;
    this.tvOk = tvOk;
    this.tvRecordStatus = tvRecordStatus;
    this.tvTipTime = tvTipTime;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public static MyActivityMineRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Attaches to root only when attachToRoot is true, and uses the app-wide default binding
    // component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static MyActivityMineRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<MyActivityMineRecordBinding>inflateInternal(inflater, R.layout.my_activity_mine_record, root, attachToRoot, component);
  }

  @NonNull
  public static MyActivityMineRecordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static MyActivityMineRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given and attachToRoot is false, so the caller must add the returned root view
    // to a container itself.
    return ViewDataBinding.<MyActivityMineRecordBinding>inflateInternal(inflater, R.layout.my_activity_mine_record, null, false, component);
  }

  public static MyActivityMineRecordBinding bind(@NonNull View view) {
    // Wraps a view tree already inflated from this layout, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MyActivityMineRecordBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the base helper returning the binding class generated for this layout id.
    return (MyActivityMineRecordBinding)bind(component, view, R.layout.my_activity_mine_record);
  }
}
