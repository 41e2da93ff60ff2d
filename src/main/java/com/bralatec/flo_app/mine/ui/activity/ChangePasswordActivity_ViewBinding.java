/*
 * Binds the password screen's top bar, forget link and three password fields from a root view into
 * the activity. Taps on the forget link go to the activity's onClick, along with the tapped view.
 * unbind clears those fields and the link's listener, and it throws if called a second time.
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

public class ChangePasswordActivity_ViewBinding implements Unbinder {
  private ChangePasswordActivity target;

  /**
   * Holds the forget link so unbind can still remove its listener after the activity's field is
   * cleared.
   */
  private View view7f090435;

  @UiThread
  public ChangePasswordActivity_ViewBinding(ChangePasswordActivity target) {
    // Searches the activity's decor view, so the content view must be set before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChangePasswordActivity_ViewBinding(final ChangePasswordActivity target, View source) {
    this.target = target;

    View view;
    target.top_bar_view = Utils.findRequiredViewAsType(source, R.id.top_bar_view, "field 'top_bar_view'", TopBarView.class);
    // One lookup serves both the field and the click method, which is why the error text names
    // both.
    view = Utils.findRequiredView(source, R.id.tv_forget_change_pwd, "field 'tv_forget_change_pwd' and method 'onClick'");
    target.tv_forget_change_pwd = Utils.castView(view, R.id.tv_forget_change_pwd, "field 'tv_forget_change_pwd'", TextView.class);
    view7f090435 = view;
    view.setOnClickListener(
        new DebouncingOnClickListener() {
          @Override
          public void doClick(View p0) {
            // The tapped view is passed through, matching the activity's onClick(View) signature.
            target.onClick(p0);
          }
        });
    target.et_change_psd_confirm = Utils.findRequiredViewAsType(source, R.id.et_change_psd_confirm, "field 'et_change_psd_confirm'", EditText.class);
    target.et_change_psd_origin = Utils.findRequiredViewAsType(source, R.id.et_change_psd_origin, "field 'et_change_psd_origin'", EditText.class);
    target.et_change_psd_new = Utils.findRequiredViewAsType(source, R.id.et_change_psd_new, "field 'et_change_psd_new'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChangePasswordActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind call fail at the check above.
    this.target = null;

    target.top_bar_view = null;
    target.tv_forget_change_pwd = null;
    target.et_change_psd_confirm = null;
    target.et_change_psd_origin = null;
    target.et_change_psd_new = null;

    view7f090435.setOnClickListener(null);
    view7f090435 = null;
  }
}
