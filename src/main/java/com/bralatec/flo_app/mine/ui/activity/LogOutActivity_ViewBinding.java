/*
 * Binds LogOutActivity's top_bar_view field to the TopBarView with id top_bar_view under a source
 * view, and nulls it on unbind. The one-argument constructor searches the window's decor view, so
 * the layout must already be inflated.
 */
package com.bralatec.flo_app.mine.ui.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bralatec.flo_app.R;
import com.bralatec.flo_app.home.view.TopBarView;

public class LogOutActivity_ViewBinding implements Unbinder {
  private LogOutActivity target;

  @UiThread
  public LogOutActivity_ViewBinding(LogOutActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LogOutActivity_ViewBinding(LogOutActivity target, View source) {
    this.target = target;

    target.top_bar_view = Utils.findRequiredViewAsType(source, R.id.top_bar_view, "field 'top_bar_view'", TopBarView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LogOutActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind hit the check above and throw.
    this.target = null;

    target.top_bar_view = null;
  }
}
