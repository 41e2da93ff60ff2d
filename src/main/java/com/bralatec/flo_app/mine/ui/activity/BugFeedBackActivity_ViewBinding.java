/*
 * Looks up the feedback screen's views by id inside a root view and stores them in the activity's
 * fields. Taps on the upload image go to the activity's uploadClick, and taps on the submit button
 * go to submitClick. The constructor does all the binding at once. unbind reverses it by clearing
 * the activity's fields and both listeners, and it may run only once per binding object.
 */
package com.bralatec.flo_app.mine.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bralatec.flo_app.R;
import com.bralatec.flo_app.home.view.TopBarView;

public class BugFeedBackActivity_ViewBinding implements Unbinder {
  private BugFeedBackActivity target;

  /**
   * Keeps the upload image so unbind can remove its listener after the activity's field has been
   * cleared.
   */
  private View view7f090142;

  /**
   * Keeps the submit button only so unbind can remove its listener, because the activity has no
   * field for it.
   */
  private View view7f09006f;

  @UiThread
  public BugFeedBackActivity_ViewBinding(BugFeedBackActivity target) {
    // With no root given, the whole window's decor view is searched, so the activity's layout must
    // already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BugFeedBackActivity_ViewBinding(final BugFeedBackActivity target, View source) {
    this.target = target;

    View view;
    // Throws if the id is missing from the layout or the view is not of the given class, and the
    // quoted text names the field in that error.
    target.top_bar_view = Utils.findRequiredViewAsType(source, R.id.top_bar_view, "field 'top_bar_view'", TopBarView.class);
    target.et_resume_value = Utils.findRequiredViewAsType(source, R.id.et_resume_value, "field 'et_resume_value'", EditText.class);
    target.tv_name_number = Utils.findRequiredViewAsType(source, R.id.tv_name_number, "field 'tv_name_number'", TextView.class);
    view = Utils.findRequiredView(source, R.id.img_upload, "field 'img_upload' and method 'uploadClick'");
    target.img_upload = Utils.castView(view, R.id.img_upload, "field 'img_upload'", ImageView.class);
    view7f090142 = view;
    // The debouncing listener filters out rapid repeat taps, so a quick double tap does not run
    // uploadClick twice.
    view.setOnClickListener(
        new DebouncingOnClickListener() {
          @Override
          public void doClick(View p0) {
            target.uploadClick();
          }
        });
    target.gv_upload = Utils.findRequiredViewAsType(source, R.id.gv_upload, "field 'gv_upload'", GridView.class);
    view = Utils.findRequiredView(source, R.id.btn_submit, "method 'submitClick'");
    view7f09006f = view;
    view.setOnClickListener(
        new DebouncingOnClickListener() {
          @Override
          public void doClick(View p0) {
            target.submitClick();
          }
        });
  }

  @Override
  @CallSuper
  public void unbind() {
    BugFeedBackActivity target = this.target;
    // A second unbind call fails here instead of clearing everything again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.top_bar_view = null;
    target.et_resume_value = null;
    target.tv_name_number = null;
    target.img_upload = null;
    target.gv_upload = null;

    // Removing the listeners drops their hold on the activity, which each anonymous listener
    // captured.
    view7f090142.setOnClickListener(null);
    view7f090142 = null;
    view7f09006f.setOnClickListener(null);
    view7f09006f = null;
  }
}
