/*
 * Connects PowerActivity to its layout. The constructor finds the three check icons by id and
 * writes them into the activity's fields, then wires each of the three row views to its matching
 * click method. The row views are kept so that unbind can detach their listeners and drop every
 * reference to the activity; unbind may run only once.
 */
package com.bralatec.flo_app.videorecorder;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bralatec.flo_app.R;

public class PowerActivity_ViewBinding implements Unbinder {
  private PowerActivity target;

  /**
   * Row views held only so unbind can clear their click listeners.
   */
  private View view7f0901ab;

  private View view7f0901aa;

  private View view7f0901a8;

  @UiThread
  public PowerActivity_ViewBinding(PowerActivity target) {
    // With no explicit root, every lookup searches the activity's window decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PowerActivity_ViewBinding(final PowerActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails with the quoted description if the id is absent or the view has
    // another type.
    target.imgPublic = Utils.findRequiredViewAsType(source, R.id.img_public, "field 'imgPublic'", ImageView.class);
    target.imgProtect = Utils.findRequiredViewAsType(source, R.id.img_protect, "field 'imgProtect'", ImageView.class);
    target.imgPrivate = Utils.findRequiredViewAsType(source, R.id.img_private, "field 'imgPrivate'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_public, "method 'publicClick'");
    view7f0901ab = view;
    // DebouncingOnClickListener ignores clicks that arrive in quick succession before calling
    // publicClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.publicClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_protect, "method 'protectClick'");
    view7f0901aa = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.protectClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_private, "method 'privateClick'");
    view7f0901a8 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.privateClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PowerActivity target = this.target;
    // A second call throws because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgPublic = null;
    target.imgProtect = null;
    target.imgPrivate = null;

    view7f0901ab.setOnClickListener(null);
    view7f0901ab = null;
    view7f0901aa.setOnClickListener(null);
    view7f0901aa = null;
    view7f0901a8.setOnClickListener(null);
    view7f0901a8 = null;
  }
}
