/*
 * Butter Knife view binding for ConversationActivity. The constructor finds the toolbar, back,
 * title and right views in the source view, stores them in the activity's fields, and connects the
 * back and right views to backClick and rightClick. unbind reverses this: it nulls the fields,
 * removes both listeners and drops its own references.
 */
package com.bralatec.flo_app.message.ui.activity;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bralatec.flo_app.R;

public class ConversationActivity_ViewBinding implements Unbinder {
  private ConversationActivity target;

  private View tvBackView;

  private View tvRightView;

  @UiThread
  public ConversationActivity_ViewBinding(ConversationActivity target) {
    // Uses the window's decor view as the root, so all lookups search the whole activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ConversationActivity_ViewBinding(final ConversationActivity target, View source) {
    this.target = target;

    target.custom_toolbar = Utils.findRequiredViewAsType(source, R.id.custom_toolbar, "field 'custom_toolbar'", RelativeLayout.class);
    View view;
    // findRequiredView fails when the id is absent, and its description string names the field and
    // method involved.
    view = Utils.findRequiredView(source, R.id.tv_back, "field 'mBackTv' and method 'backClick'");
    target.mBackTv = Utils.castView(view, R.id.tv_back, "field 'mBackTv'", TextView.class);
    tvBackView = view;
    // DebouncingOnClickListener ignores rapid repeat clicks, so a double tap calls backClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.backClick();
      }
    });
    target.mTitleTv = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTitleTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_right, "field 'mRightTv' and method 'rightClick'");
    target.mRightTv = Utils.castView(view, R.id.tv_right, "field 'mRightTv'", TextView.class);
    tvRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.rightClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ConversationActivity target = this.target;
    // unbind may run only once. A second call throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.custom_toolbar = null;
    target.mBackTv = null;
    target.mTitleTv = null;
    target.mRightTv = null;

    // Removing the listeners keeps the views from calling into the activity after unbinding.
    tvBackView.setOnClickListener(null);
    tvBackView = null;
    tvRightView.setOnClickListener(null);
    tvRightView = null;
  }
}
