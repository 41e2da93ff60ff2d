/*
 * Binds PasswordBackActivity's top bar, phone label, code field and get-code label, and routes
 * clicks on the get-code label to getCode through a debouncing listener. The view from
 * findRequiredView is both cast into the field and kept in view7f09048c, so unbind can remove its
 * listener. unbind nulls target first, so a second call throws.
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

public class PasswordBackActivity_ViewBinding implements Unbinder {
  private PasswordBackActivity target;

  private View view7f09048c;

  @UiThread
  public PasswordBackActivity_ViewBinding(PasswordBackActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PasswordBackActivity_ViewBinding(final PasswordBackActivity target, View source) {
    this.target = target;

    View view;
    target.top_bar_view = Utils.findRequiredViewAsType(source, R.id.top_bar_view, "field 'top_bar_view'", TopBarView.class);
    target.tv_zhaohui_phone = Utils.findRequiredViewAsType(source, R.id.tv_zhaohui_phone, "field 'tv_zhaohui_phone'", TextView.class);
    target.etcode = Utils.findRequiredViewAsType(source, R.id.etcode, "field 'etcode'", EditText.class);
    // One lookup serves both the field and the click binding; castView then fails if the view
    // found is not a TextView.
    view = Utils.findRequiredView(source, R.id.tv_zhaohui_getCode, "field 'tv_zhaohui_getCode' and method 'getCode'");
    target.tv_zhaohui_getCode = Utils.castView(view, R.id.tv_zhaohui_getCode, "field 'tv_zhaohui_getCode'", TextView.class);
    view7f09048c = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.getCode();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PasswordBackActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.top_bar_view = null;
    target.tv_zhaohui_phone = null;
    target.etcode = null;
    target.tv_zhaohui_getCode = null;

    // The listener reaches the activity through target, so it is removed before the view reference
    // is dropped.
    view7f09048c.setOnClickListener(null);
    view7f09048c = null;
  }
}
