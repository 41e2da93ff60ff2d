/*
 * Binds EditNameActivity's four view fields to views found by id in a given root, and sets them
 * back to null on unbind.
 */
package com.bralatec.flo_app.mine.ui.activity.editinformation;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bralatec.flo_app.R;
import com.bralatec.flo_app.home.view.TopBarView;

public class EditNameActivity_ViewBinding implements Unbinder {
  private EditNameActivity target;

  @UiThread
  public EditNameActivity_ViewBinding(EditNameActivity target) {
    // Uses the activity window's decor view as the root to search for views.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EditNameActivity_ViewBinding(EditNameActivity target, View source) {
    this.target = target;

    // Each lookup throws, naming the field in the message, if the id is missing or the view has
    // the wrong type.
    target.top_bar_view = Utils.findRequiredViewAsType(source, R.id.top_bar_view, "field 'top_bar_view'", TopBarView.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.tv_name_number = Utils.findRequiredViewAsType(source, R.id.tv_name_number, "field 'tv_name_number'", TextView.class);
    target.et_name = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'et_name'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EditNameActivity target = this.target;
    // A second unbind() throws, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.top_bar_view = null;
    target.tv_name = null;
    target.tv_name_number = null;
    target.et_name = null;
  }
}
