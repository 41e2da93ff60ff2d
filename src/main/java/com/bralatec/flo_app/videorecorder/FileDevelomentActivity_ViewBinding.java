/*
 * Binds FileDevelomentActivity's video view and cover image by id under a source view, and routes
 * cover taps to coverClick through a debouncing listener. The one-argument constructor uses the
 * window's decor view as the source.
 */
package com.bralatec.flo_app.videorecorder;

import android.view.View;
import android.widget.ImageView;
import android.widget.VideoView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bralatec.flo_app.R;

public class FileDevelomentActivity_ViewBinding implements Unbinder {
  private FileDevelomentActivity target;

  /**
   * Kept so that unbind can remove the click listener set on it.
   */
  private View ivCoverView;

  @UiThread
  public FileDevelomentActivity_ViewBinding(FileDevelomentActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FileDevelomentActivity_ViewBinding(final FileDevelomentActivity target, View source) {
    this.target = target;

    View view;
    target.videoView = Utils.findRequiredViewAsType(source, R.id.video_view, "field 'videoView'", VideoView.class);
    view = Utils.findRequiredView(source, R.id.iv_cover, "field 'iv_cover' and method 'coverClick'");
    target.iv_cover = Utils.castView(view, R.id.iv_cover, "field 'iv_cover'", ImageView.class);
    ivCoverView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.coverClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    FileDevelomentActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.videoView = null;
    target.iv_cover = null;

    // Removing the listener keeps later taps from reaching the released activity; a second unbind
    // throws because target is already null.
    ivCoverView.setOnClickListener(null);
    ivCoverView = null;
  }
}
