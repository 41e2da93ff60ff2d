/*
 * Connects GuessLikeHolder's annotated fields to the views inside a row, and releases them again.
 * The constructor looks up each id in the source view and casts the result to the field's type.
 * unbind clears every field and can run only once per binding.
 */
package com.bralatec.flo_app.find.ui.holder;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bralatec.flo_app.R;
import com.bralatec.flo_app.ijkplayer.VideoView;

public class GuessLikeHolder_ViewBinding implements Unbinder {
  private GuessLikeHolder target;

  @UiThread
  public GuessLikeHolder_ViewBinding(GuessLikeHolder target, View source) {
    this.target = target;

    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.tv_account = Utils.findRequiredViewAsType(source, R.id.tv_account, "field 'tv_account'", TextView.class);
    target.tv_follow = Utils.findRequiredViewAsType(source, R.id.tv_follow, "field 'tv_follow'", TextView.class);
    target.img_headurl = Utils.findRequiredViewAsType(source, R.id.img_headurl, "field 'img_headurl'", ImageView.class);
    target.mVideoView = Utils.findRequiredViewAsType(source, R.id.guess_video_view, "field 'mVideoView'", VideoView.class);
    target.ivVideoImg = Utils.findRequiredViewAsType(source, R.id.iv_video_img, "field 'ivVideoImg'", ImageView.class);
    target.ivPlay = Utils.findRequiredViewAsType(source, R.id.iv_play, "field 'ivPlay'", ImageView.class);
    target.mFlVideoLayout = Utils.findRequiredViewAsType(source, R.id.fl_video_layout, "field 'mFlVideoLayout'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GuessLikeHolder target = this.target;
    // A second call throws, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields drops the holder's references to the row's views.
    target.tv_name = null;
    target.tv_account = null;
    target.tv_follow = null;
    target.img_headurl = null;
    target.mVideoView = null;
    target.ivVideoImg = null;
    target.ivPlay = null;
    target.mFlVideoLayout = null;
  }
}
