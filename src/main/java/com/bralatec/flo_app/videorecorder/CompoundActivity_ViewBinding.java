/*
 * Binds CompoundActivity's top bar, preview image and music grid to views found by id under a
 * source view, and fails if one is missing or has the wrong type. The one-argument constructor
 * uses the activity window's decor view as the source. unbind clears the three fields and the
 * target reference.
 */
package com.bralatec.flo_app.videorecorder;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.huxq17.handygridview.HandyGridView;
import com.bralatec.flo_app.R;
import com.bralatec.flo_app.home.view.TopBarView;

public class CompoundActivity_ViewBinding implements Unbinder {
  private CompoundActivity target;

  @UiThread
  public CompoundActivity_ViewBinding(CompoundActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CompoundActivity_ViewBinding(CompoundActivity target, View source) {
    this.target = target;

    target.top_bar_view = Utils.findRequiredViewAsType(source, R.id.top_bar_view, "field 'top_bar_view'", TopBarView.class);
    target.img_preview = Utils.findRequiredViewAsType(source, R.id.img_preview, "field 'img_preview'", ImageView.class);
    target.mGridView = Utils.findRequiredViewAsType(source, R.id.grid_tips, "field 'mGridView'", HandyGridView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CompoundActivity target = this.target;
    // A cleared target marks the bindings as released, so a second unbind is refused.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.top_bar_view = null;
    target.img_preview = null;
    target.mGridView = null;
  }
}
