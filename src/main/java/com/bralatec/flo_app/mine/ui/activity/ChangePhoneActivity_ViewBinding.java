/*
 * Looks up ChangePhoneActivity's top bar, code input, get-code text and phone text into its
 * fields, routes clicks on the get-code text to the activity's getCode, and in unbind nulls them
 * all and detaches that listener.
 */
package com.bralatec.flo_app.mine.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bralatec.flo_app.R;
import com.bralatec.flo_app.home.view.TopBarView;

public class ChangePhoneActivity_ViewBinding implements Unbinder {
  private ChangePhoneActivity target;

  private View tvUnbindNextGetCodeView;

  @UiThread
  public ChangePhoneActivity_ViewBinding(ChangePhoneActivity target) {
    // Without an explicit root, views are searched from the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChangePhoneActivity_ViewBinding(final ChangePhoneActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails with an exception if the layout lacks the id or the view is not
    // of the given type, so these types must match the layout.
    target.top_bar_view = Utils.findRequiredViewAsType(source, R.id.top_bar_view, "field 'top_bar_view'", TopBarView.class);
    target.et_unbind_next_code = Utils.findRequiredViewAsType(source, R.id.et_unbind_next_code, "field 'et_unbind_next_code'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_unbind_next_getCode, "field 'tv_unbind_next_getCode' and method 'getCode'");
    target.tv_unbind_next_getCode = Utils.castView(view, R.id.tv_unbind_next_getCode, "field 'tv_unbind_next_getCode'", TextView.class);
    // Kept so unbind can remove the click listener from the same view after the activity's fields
    // are cleared.
    tvUnbindNextGetCodeView = view;
    // The debouncing listener ignores rapid repeat clicks on the get-code text.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.getCode();
      }
    });
    target.tv_unbind_next_phone = Utils.findRequiredViewAsType(source, R.id.tv_unbind_next_phone, "field 'tv_unbind_next_phone'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChangePhoneActivity target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.top_bar_view = null;
    target.et_unbind_next_code = null;
    target.tv_unbind_next_getCode = null;
    target.tv_unbind_next_phone = null;

    tvUnbindNextGetCodeView.setOnClickListener(null);
    tvUnbindNextGetCodeView = null;
  }
}
