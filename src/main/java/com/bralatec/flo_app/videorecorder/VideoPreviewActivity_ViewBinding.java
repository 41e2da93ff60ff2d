/*
 * Connects VideoPreviewActivity to its layout. It finds the top bar, video view and progress bar
 * by id, stores them in the activity's fields, and routes clicks on tv_next to nextClick. unbind
 * may run only once; it nulls those fields and removes the click listener from the stored button
 * view.
 */
package com.bralatec.flo_app.videorecorder;

import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bralatec.flo_app.R;
import com.bralatec.flo_app.home.view.TopBarView;
import com.bralatec.flo_app.ijkplayer.VideoView;

public class VideoPreviewActivity_ViewBinding implements Unbinder {
  private VideoPreviewActivity target;

  /**
   * Kept only so that unbind can detach the tv_next click listener.
   */
  private View view7f090455;

  @UiThread
  public VideoPreviewActivity_ViewBinding(VideoPreviewActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VideoPreviewActivity_ViewBinding(final VideoPreviewActivity target, View source) {
    this.target = target;

    View view;
    target.top_bar_view = Utils.findRequiredViewAsType(source, R.id.top_bar_view, "field 'top_bar_view'", TopBarView.class);
    // Fails with the quoted field description if video_view is absent or is not this VideoView
    // type.
    target.videoView = Utils.findRequiredViewAsType(source, R.id.video_view, "field 'videoView'", VideoView.class);
    target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'mProgressBar'", ProgressBar.class);
    view = Utils.findRequiredView(source, R.id.tv_next, "method 'nextClick'");
    view7f090455 = view;
    // Clicks that arrive in quick succession are dropped before nextClick is called.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.nextClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    VideoPreviewActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.top_bar_view = null;
    target.videoView = null;
    target.mProgressBar = null;

    view7f090455.setOnClickListener(null);
    view7f090455 = null;
  }
}
