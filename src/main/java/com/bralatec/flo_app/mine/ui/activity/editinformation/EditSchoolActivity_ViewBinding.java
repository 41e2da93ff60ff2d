/*
 * Binds EditSchoolActivity's two view fields to views found by id in a given root, and sets them
 * back to null on unbind.
 */
package com.bralatec.flo_app.mine.ui.activity.editinformation;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bralatec.flo_app.R;
import com.bralatec.flo_app.home.view.TopBarView;

public class EditSchoolActivity_ViewBinding implements Unbinder {
  private EditSchoolActivity target;

  @UiThread
  public EditSchoolActivity_ViewBinding(EditSchoolActivity target) {
    // Searches from the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EditSchoolActivity_ViewBinding(EditSchoolActivity target, View source) {
    this.target = target;

    // Throws, naming the field, if a view is missing or has the wrong type.
    target.top_bar_view = Utils.findRequiredViewAsType(source, R.id.top_bar_view, "field 'top_bar_view'", TopBarView.class);
    target.edit_school = Utils.findRequiredViewAsType(source, R.id.edit_school, "field 'edit_school'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EditSchoolActivity target = this.target;
    // Calling unbind() twice throws, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.top_bar_view = null;
    target.edit_school = null;
  }
}
