/*
 * Binds the top bar and both password fields of PasswordBackActivity2 from a root view and clears
 * them again in unbind; it binds no clicks. Each lookup fails if the id is missing or its view has
 * another type. unbind nulls target first, so a second call throws.
 */
package com.bralatec.flo_app.mine.ui.activity;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bralatec.flo_app.R;
import com.bralatec.flo_app.home.view.TopBarView;

public class PasswordBackActivity2_ViewBinding implements Unbinder {
  private PasswordBackActivity2 target;

  @UiThread
  public PasswordBackActivity2_ViewBinding(PasswordBackActivity2 target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PasswordBackActivity2_ViewBinding(PasswordBackActivity2 target, View source) {
    this.target = target;

    target.top_bar_view = Utils.findRequiredViewAsType(source, R.id.top_bar_view, "field 'top_bar_view'", TopBarView.class);
    target.et_zhaohui_two_confirm = Utils.findRequiredViewAsType(source, R.id.et_zhaohui_two_confirm, "field 'et_zhaohui_two_confirm'", EditText.class);
    target.et_zhaohui_two_newPsd = Utils.findRequiredViewAsType(source, R.id.et_zhaohui_two_newPsd, "field 'et_zhaohui_two_newPsd'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PasswordBackActivity2 target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.top_bar_view = null;
    target.et_zhaohui_two_confirm = null;
    target.et_zhaohui_two_newPsd = null;
  }
}
