/*
 * Butter Knife view binding for ConversionMoreActivity. The constructor stores the title,
 * portrait, name, signature and back views in the activity's fields. It connects the back view to
 * backClick and the user-detail and report rows to their handlers. unbind nulls the fields,
 * removes all three listeners and drops its own references.
 */
package com.bralatec.flo_app.message.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bralatec.flo_app.R;

public class ConversionMoreActivity_ViewBinding implements Unbinder {
  private ConversionMoreActivity target;

  private View tvBackView;

  private View llUserDetailView;

  private View llReportView;

  @UiThread
  public ConversionMoreActivity_ViewBinding(ConversionMoreActivity target) {
    // The decor view is the lookup root, so views anywhere in the activity layout are found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ConversionMoreActivity_ViewBinding(final ConversionMoreActivity target, View source) {
    this.target = target;

    // Each required lookup fails when the id is missing from the layout or the view has the wrong
    // type.
    target.mTitleTv = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTitleTv'", TextView.class);
    target.mPortraitIv = Utils.findRequiredViewAsType(source, R.id.iv_portrait, "field 'mPortraitIv'", ImageView.class);
    target.mUserNameTv = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'mUserNameTv'", TextView.class);
    target.mSignTv = Utils.findRequiredViewAsType(source, R.id.tv_sign, "field 'mSignTv'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.tv_back, "field 'mBackTv' and method 'backClick'");
    target.mBackTv = Utils.castView(view, R.id.tv_back, "field 'mBackTv'", TextView.class);
    tvBackView = view;
    // DebouncingOnClickListener drops rapid repeat clicks, so one tap yields one handler call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.backClick();
      }
    });
    // This row has no field in the activity. The view is kept only so unbind can remove its
    // listener.
    view = Utils.findRequiredView(source, R.id.ll_user_detail, "method 'userDetailClick'");
    llUserDetailView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.userDetailClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_report, "method 'reportClick'");
    llReportView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.reportClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ConversionMoreActivity target = this.target;
    // unbind works once; a second call throws because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleTv = null;
    target.mPortraitIv = null;
    target.mUserNameTv = null;
    target.mSignTv = null;
    target.mBackTv = null;

    // Each stored view loses its listener so clicks no longer reach the activity.
    tvBackView.setOnClickListener(null);
    tvBackView = null;
    llUserDetailView.setOnClickListener(null);
    llUserDetailView = null;
    llReportView.setOnClickListener(null);
    llReportView = null;
  }
}
