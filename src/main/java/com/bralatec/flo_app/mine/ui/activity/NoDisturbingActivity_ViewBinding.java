/*
 * Binds NoDisturbingActivity's top_bar_view field to the TopBarView with id top_bar_view under a
 * source view, and clears it on unbind. The single-argument constructor looks in the window's
 * decor view, so it must run after the layout is set.
 */
package com.bralatec.flo_app.mine.ui.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bralatec.flo_app.R;
import com.bralatec.flo_app.home.view.TopBarView;

public class NoDisturbingActivity_ViewBinding implements Unbinder {
  private NoDisturbingActivity target;

  @UiThread
  public NoDisturbingActivity_ViewBinding(NoDisturbingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NoDisturbingActivity_ViewBinding(NoDisturbingActivity target, View source) {
    this.target = target;

    target.top_bar_view = Utils.findRequiredViewAsType(source, R.id.top_bar_view, "field 'top_bar_view'", TopBarView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NoDisturbingActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target makes a repeated unbind throw at the check above rather than clear fields
    // twice.
    this.target = null;

    target.top_bar_view = null;
  }
}
