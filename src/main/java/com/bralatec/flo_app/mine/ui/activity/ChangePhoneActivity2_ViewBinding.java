/*
 * Looks up ChangePhoneActivity2's views by id into its fields, routes clicks on the get-code text
 * to getCode, and in unbind nulls those fields and detaches the listener.
 */
package com.bralatec.flo_app.mine.ui.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bralatec.flo_app.R;
import com.bralatec.flo_app.home.view.TopBarView;

public class ChangePhoneActivity2_ViewBinding implements Unbinder {
  private ChangePhoneActivity2 target;

  private View tvGetcodeView;

  @UiThread
  public ChangePhoneActivity2_ViewBinding(ChangePhoneActivity2 target) {
    // Without an explicit root, views are searched from the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChangePhoneActivity2_ViewBinding(final ChangePhoneActivity2 target, View source) {
    this.target = target;

    View view;
    target.top_bar_view = Utils.findRequiredViewAsType(source, R.id.top_bar_view, "field 'top_bar_view'", TopBarView.class);
    // The get-code view is fetched once as a plain View so it can both be cast into the field and
    // keep the listener; tvGetcodeView holds it for unbind.
    view = Utils.findRequiredView(source, R.id.tv_getcode, "field 'tv_getcode' and method 'getCode'");
    target.tv_getcode = Utils.castView(view, R.id.tv_getcode, "field 'tv_getcode'", TextView.class);
    tvGetcodeView = view;
    // ButterKnife's debouncing listener drops rapid repeat clicks, so a double tap triggers
    // getCode once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.getCode();
      }
    });
    target.et_phone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'et_phone'", TextView.class);
    target.et_code = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'et_code'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChangePhoneActivity2 target = this.target;
    // unbind works only once; a second call finds target null and throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.top_bar_view = null;
    target.tv_getcode = null;
    target.et_phone = null;
    target.et_code = null;

    tvGetcodeView.setOnClickListener(null);
    tvGetcodeView = null;
  }
}
