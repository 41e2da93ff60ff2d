/*
 * Connects HomeSearchUserHolder's four view fields to views found by id in the row's layout, and
 * later clears them. The constructor fills the fields, and unbind empties them and may be called
 * only once.
 */
package com.bralatec.flo_app.home.ui.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bralatec.flo_app.R;

public class HomeSearchUserHolder_ViewBinding implements Unbinder {
  private HomeSearchUserHolder target;

  @UiThread
  public HomeSearchUserHolder_ViewBinding(HomeSearchUserHolder target, View source) {
    this.target = target;

    // Each lookup is required and typed, so a layout lacking any of these ids, or holding a
    // different view type, fails here at bind time.
    target.mPortraitIv = Utils.findRequiredViewAsType(source, R.id.iv_portrait, "field 'mPortraitIv'", ImageView.class);
    target.mUserNameTv = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'mUserNameTv'", TextView.class);
    target.mSignTv = Utils.findRequiredViewAsType(source, R.id.tv_sign, "field 'mSignTv'", TextView.class);
    target.mFocusTv = Utils.findRequiredViewAsType(source, R.id.tv_focus, "field 'mFocusTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeSearchUserHolder target = this.target;
    // Clearing target before the fields makes this the once-only guard: a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPortraitIv = null;
    target.mUserNameTv = null;
    target.mSignTv = null;
    target.mFocusTv = null;
  }
}
