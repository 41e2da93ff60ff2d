/*
 * Looks up the views behind IssueActivity's annotated fields and wires its four click handlers,
 * then undoes both in unbind. The constructor fills the target's fields from the given root view
 * and keeps each clickable view, so that unbind can remove its listener. unbind can run only once
 * per binding.
 */
package com.bralatec.flo_app.videorecorder;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bralatec.flo_app.R;
import com.bralatec.flo_app.home.view.TopBarView;

public class IssueActivity_ViewBinding implements Unbinder {
  private IssueActivity target;

  private View labelLinearView;

  private View localtionLinearView;

  private View powerLinearView;

  private View releaseButtonView;

  /**
   * Uses the window's decor view as the root, so each id is searched across the whole activity
   * layout.
   */
  @UiThread
  public IssueActivity_ViewBinding(IssueActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public IssueActivity_ViewBinding(final IssueActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent or the view has another type, naming the
    // quoted field in the error.
    target.top_bar_view = Utils.findRequiredViewAsType(source, R.id.top_bar_view, "field 'top_bar_view'", TopBarView.class);
    target.release_video_localtion = Utils.findRequiredViewAsType(source, R.id.release_video_localtion, "field 'release_video_localtion'", TextView.class);
    target.power_text = Utils.findRequiredViewAsType(source, R.id.power_text, "field 'power_text'", TextView.class);
    target.release_video_title = Utils.findRequiredViewAsType(source, R.id.release_video_title, "field 'release_video_title'", EditText.class);
    target.img_cover = Utils.findRequiredViewAsType(source, R.id.img_cover, "field 'img_cover'", ImageView.class);
    target.tv_topics = Utils.findRequiredViewAsType(source, R.id.tv_topics, "field 'tv_topics'", TextView.class);
    view = Utils.findRequiredView(source, R.id.label_linear, "method 'topicsClick'");
    labelLinearView = view;
    // DebouncingOnClickListener filters repeated taps in quick succession before calling doClick,
    // so a double tap does not reach the handler twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.topicsClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.localtion_linear, "method 'localtionClick'");
    localtionLinearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.localtionClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.power_linear, "method 'powerClick'");
    powerLinearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.powerClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_release, "method 'releaseClick'");
    releaseButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.releaseClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Clearing target first makes a second call throw IllegalStateException. The fields are then
    // nulled and each listener removed, so the binding holds no reference to the activity.
    IssueActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.top_bar_view = null;
    target.release_video_localtion = null;
    target.power_text = null;
    target.release_video_title = null;
    target.img_cover = null;
    target.tv_topics = null;

    labelLinearView.setOnClickListener(null);
    labelLinearView = null;
    localtionLinearView.setOnClickListener(null);
    localtionLinearView = null;
    powerLinearView.setOnClickListener(null);
    powerLinearView = null;
    releaseButtonView.setOnClickListener(null);
    releaseButtonView = null;
  }
}
