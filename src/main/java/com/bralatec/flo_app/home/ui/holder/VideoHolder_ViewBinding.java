/*
 * Connects a VideoHolder to the views of its row layout. The constructor finds each of the
 * seventeen view ids under the given root view and assigns the result to the matching holder
 * field. It fails if a view is absent or has the wrong type. unbind sets those same fields back to
 * null and can run only once.
 */
package com.bralatec.flo_app.home.ui.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bralatec.flo_app.R;
import com.bralatec.flo_app.ijkplayer.VideoView;

public class VideoHolder_ViewBinding implements Unbinder {
  /**
   * Holds the holder until unbind; null marks the bindings as cleared.
   */
  private VideoHolder target;

  /**
   * Runs on the UI thread. source must be the inflated row that contains every id looked up below.
   */
  @UiThread
  public VideoHolder_ViewBinding(VideoHolder target, View source) {
    this.target = target;

    // The quoted field description is used only in the error raised when the id is missing or the
    // view is not of the requested type.
    target.videoView = Utils.findRequiredViewAsType(source, R.id.video_view, "field 'videoView'", VideoView.class);
    target.mCoverIv = Utils.findRequiredViewAsType(source, R.id.iv_cover, "field 'mCoverIv'", ImageView.class);
    target.mPortraitIv = Utils.findRequiredViewAsType(source, R.id.iv_portrait, "field 'mPortraitIv'", ImageView.class);
    target.mPlayIv = Utils.findRequiredViewAsType(source, R.id.iv_play, "field 'mPlayIv'", ImageView.class);
    target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'mProgressBar'", ProgressBar.class);
    target.mAttentionIv = Utils.findRequiredViewAsType(source, R.id.iv_attention, "field 'mAttentionIv'", ImageView.class);
    target.mLikeIv = Utils.findRequiredViewAsType(source, R.id.iv_like, "field 'mLikeIv'", ImageView.class);
    target.mLikeNumTv = Utils.findRequiredViewAsType(source, R.id.tv_like_num, "field 'mLikeNumTv'", TextView.class);
    target.mCnEnShiftIv = Utils.findRequiredViewAsType(source, R.id.iv_cn_en_shift, "field 'mCnEnShiftIv'", ImageView.class);
    target.mBloggerNameTv = Utils.findRequiredViewAsType(source, R.id.tv_blogger_name, "field 'mBloggerNameTv'", TextView.class);
    target.mVideoNameTv = Utils.findRequiredViewAsType(source, R.id.tv_video_name, "field 'mVideoNameTv'", TextView.class);
    target.mCnSubtitleTv = Utils.findRequiredViewAsType(source, R.id.tv_cn_subtitle, "field 'mCnSubtitleTv'", TextView.class);
    target.mEnSubtitleTv = Utils.findRequiredViewAsType(source, R.id.tv_en_subtitle, "field 'mEnSubtitleTv'", TextView.class);
    target.mCommentIv = Utils.findRequiredViewAsType(source, R.id.iv_comment, "field 'mCommentIv'", ImageView.class);
    target.mCommentTv = Utils.findRequiredViewAsType(source, R.id.tv_comment, "field 'mCommentTv'", TextView.class);
    target.mShareIv = Utils.findRequiredViewAsType(source, R.id.iv_share, "field 'mShareIv'", ImageView.class);
    target.mShareTv = Utils.findRequiredViewAsType(source, R.id.tv_share, "field 'mShareTv'", TextView.class);
  }

  /**
   * Subclasses that override this must call it, or the holder's fields are not cleared.
   */
  @Override
  @CallSuper
  public void unbind() {
    // The local copy lets this.target be cleared before the fields are. A second call then finds
    // null and throws instead of clearing again.
    VideoHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field drops the holder's references to the row's views.
    target.videoView = null;
    target.mCoverIv = null;
    target.mPortraitIv = null;
    target.mPlayIv = null;
    target.mProgressBar = null;
    target.mAttentionIv = null;
    target.mLikeIv = null;
    target.mLikeNumTv = null;
    target.mCnEnShiftIv = null;
    target.mBloggerNameTv = null;
    target.mVideoNameTv = null;
    target.mCnSubtitleTv = null;
    target.mEnSubtitleTv = null;
    target.mCommentIv = null;
    target.mCommentTv = null;
    target.mShareIv = null;
    target.mShareTv = null;
  }
}
