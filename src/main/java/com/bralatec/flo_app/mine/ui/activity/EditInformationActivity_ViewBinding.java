/*
 * Looks up the views of EditInformationActivity's profile screen into its fields: the top bar, a
 * row container for each profile item, the avatar image and a text view per item. unbind drops the
 * activity reference and nulls each of those fields so the views are no longer held. No click
 * listeners are attached here, so there is nothing else to detach.
 */
package com.bralatec.flo_app.mine.ui.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bralatec.flo_app.R;
import com.bralatec.flo_app.home.view.TopBarView;

public class EditInformationActivity_ViewBinding implements Unbinder {
  private EditInformationActivity target;

  @UiThread
  public EditInformationActivity_ViewBinding(EditInformationActivity target) {
    // Without an explicit root, views are searched from the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EditInformationActivity_ViewBinding(EditInformationActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if an id is absent from the layout or the found view is not of
    // the stated class, so each class here has to match the layout file.
    target.top_bar_view = Utils.findRequiredViewAsType(source, R.id.top_bar_view, "field 'top_bar_view'", TopBarView.class);
    // The avatar row is looked up as a RelativeLayout while the other rows are FrameLayouts;
    // changing either in the layout means changing the type here and in the activity's field.
    target.fl_basic_info_head = Utils.findRequiredViewAsType(source, R.id.fl_basic_info_head, "field 'fl_basic_info_head'", RelativeLayout.class);
    target.fl_name = Utils.findRequiredViewAsType(source, R.id.fl_name, "field 'fl_name'", FrameLayout.class);
    target.fl_id = Utils.findRequiredViewAsType(source, R.id.fl_id, "field 'fl_id'", FrameLayout.class);
    target.fl_gender = Utils.findRequiredViewAsType(source, R.id.fl_gender, "field 'fl_gender'", FrameLayout.class);
    target.fl_birthday = Utils.findRequiredViewAsType(source, R.id.fl_birthday, "field 'fl_birthday'", FrameLayout.class);
    target.fl_region = Utils.findRequiredViewAsType(source, R.id.fl_region, "field 'fl_region'", FrameLayout.class);
    target.fl_school = Utils.findRequiredViewAsType(source, R.id.fl_school, "field 'fl_school'", FrameLayout.class);
    target.fl_profession = Utils.findRequiredViewAsType(source, R.id.fl_profession, "field 'fl_profession'", FrameLayout.class);
    target.fl_level = Utils.findRequiredViewAsType(source, R.id.fl_level, "field 'fl_level'", FrameLayout.class);
    target.fl_abstract = Utils.findRequiredViewAsType(source, R.id.fl_abstract, "field 'fl_abstract'", FrameLayout.class);
    // These image and text views hold the values shown inside the rows bound above, one per row.
    target.img_basic_info_head = Utils.findRequiredViewAsType(source, R.id.img_basic_info_head, "field 'img_basic_info_head'", ImageView.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.tv_id = Utils.findRequiredViewAsType(source, R.id.tv_id, "field 'tv_id'", TextView.class);
    target.tv_gender = Utils.findRequiredViewAsType(source, R.id.tv_gender, "field 'tv_gender'", TextView.class);
    target.tv_birthday = Utils.findRequiredViewAsType(source, R.id.tv_birthday, "field 'tv_birthday'", TextView.class);
    target.tv_region = Utils.findRequiredViewAsType(source, R.id.tv_region, "field 'tv_region'", TextView.class);
    target.tv_school = Utils.findRequiredViewAsType(source, R.id.tv_school, "field 'tv_school'", TextView.class);
    target.tv_profession = Utils.findRequiredViewAsType(source, R.id.tv_profession, "field 'tv_profession'", TextView.class);
    target.tv_level = Utils.findRequiredViewAsType(source, R.id.tv_level, "field 'tv_level'", TextView.class);
    target.tv_abstract = Utils.findRequiredViewAsType(source, R.id.tv_abstract, "field 'tv_abstract'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EditInformationActivity target = this.target;
    // A second unbind finds target null and throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field set in the constructor is nulled here; a view added to the constructor needs a
    // matching line in this list.
    target.top_bar_view = null;
    target.fl_basic_info_head = null;
    target.fl_name = null;
    target.fl_id = null;
    target.fl_gender = null;
    target.fl_birthday = null;
    target.fl_region = null;
    target.fl_school = null;
    target.fl_profession = null;
    target.fl_level = null;
    target.fl_abstract = null;
    target.img_basic_info_head = null;
    target.tv_name = null;
    target.tv_id = null;
    target.tv_gender = null;
    target.tv_birthday = null;
    target.tv_region = null;
    target.tv_school = null;
    target.tv_profession = null;
    target.tv_level = null;
    target.tv_abstract = null;
  }
}
