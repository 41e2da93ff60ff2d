/*
 * Butter Knife view binding for ReportActivity. The constructor stores the back, title and list
 * views in the activity's fields, and connects the back view to backClick and the submit view to
 * submitClick. unbind nulls the fields, removes both listeners and drops its own references.
 */
package com.bralatec.flo_app.message.ui.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bralatec.flo_app.R;

public class ReportActivity_ViewBinding implements Unbinder {
  private ReportActivity target;

  private View tvBackView;

  private View submitView;

  @UiThread
  public ReportActivity_ViewBinding(ReportActivity target) {
    // The decor view is the root, so the whole activity layout is searched.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ReportActivity_ViewBinding(final ReportActivity target, View source) {
    this.target = target;

    View view;
    // A required lookup fails when the id is missing or the view is not a TextView.
    view = Utils.findRequiredView(source, R.id.tv_back, "field 'mBackTv' and method 'backClick'");
    target.mBackTv = Utils.castView(view, R.id.tv_back, "field 'mBackTv'", TextView.class);
    tvBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.backClick();
      }
    });
    target.mTitleTv = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTitleTv'", TextView.class);
    target.mReportRv = Utils.findRequiredViewAsType(source, R.id.rv_report, "field 'mReportRv'", RecyclerView.class);
    // The submit view has no field in the activity. It is kept here only so unbind can remove its
    // listener.
    view = Utils.findRequiredView(source, R.id.tv_submit, "method 'submitClick'");
    submitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.submitClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ReportActivity target = this.target;
    // unbind works once; a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBackTv = null;
    target.mTitleTv = null;
    target.mReportRv = null;

    tvBackView.setOnClickListener(null);
    tvBackView = null;
    submitView.setOnClickListener(null);
    submitView = null;
  }
}
