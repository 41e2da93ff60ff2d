/*
 * Connects the sixteen view fields of HomeSearchComAdapter.HomeSearchComHolder to views inside an
 * inflated row, and later releases them. The constructor runs once per holder, when
 * ButterKnife.bind is called from the holder's constructor, and looks up every id under source.
 * unbind clears the same fields and may be called only once.
 */
package com.bralatec.flo_app.home.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bralatec.flo_app.R;

/**
 * Keeps the holder it filled so unbind can reach it; a null here marks the bindings as already
 * cleared.
 */
public class HomeSearchComAdapter$HomeSearchComHolder_ViewBinding implements Unbinder {
  private HomeSearchComAdapter.HomeSearchComHolder target;

  @UiThread
  public HomeSearchComAdapter$HomeSearchComHolder_ViewBinding(
      HomeSearchComAdapter.HomeSearchComHolder target, View source) {
    this.target = target;

    // Each lookup requires the id to exist under source and to be of the given class, and
    // ButterKnife throws if it is not; the quoted field name is what appears in that error
    // message. Ids and types here must stay in step with the holder's @BindView fields and with
    // the item_home_search_com layout.
    target.mPortraitIv = Utils.findRequiredViewAsType(source, R.id.iv_portrait, "field 'mPortraitIv'", ImageView.class);
    target.mUserName = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'mUserName'", TextView.class);
    target.mCreateTime = Utils.findRequiredViewAsType(source, R.id.tv_create_time, "field 'mCreateTime'", TextView.class);
    target.mTitleTv = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTitleTv'", TextView.class);
    target.mCoverRl = Utils.findRequiredViewAsType(source, R.id.rl_cover, "field 'mCoverRl'", RelativeLayout.class);
    target.mCoverIv = Utils.findRequiredViewAsType(source, R.id.iv_cover, "field 'mCoverIv'", ImageView.class);
    target.mLikeNumTv = Utils.findRequiredViewAsType(source, R.id.tv_like_num, "field 'mLikeNumTv'", TextView.class);
    target.mCommentNumTv = Utils.findRequiredViewAsType(source, R.id.tv_comment_num, "field 'mCommentNumTv'", TextView.class);
    target.mShareNumTv = Utils.findRequiredViewAsType(source, R.id.tv_share_num, "field 'mShareNumTv'", TextView.class);
    target.mCommentLl = Utils.findRequiredViewAsType(source, R.id.ll_comment, "field 'mCommentLl'", LinearLayout.class);
    target.mCommentPortraitIv = Utils.findRequiredViewAsType(source, R.id.iv_comment_portrait, "field 'mCommentPortraitIv'", ImageView.class);
    target.mCommentUserName = Utils.findRequiredViewAsType(source, R.id.tv_comment_user_name, "field 'mCommentUserName'", TextView.class);
    target.mIsAuthorTv = Utils.findRequiredViewAsType(source, R.id.tv_is_author, "field 'mIsAuthorTv'", TextView.class);
    target.mCommentContentTv = Utils.findRequiredViewAsType(source, R.id.tv_comment_content, "field 'mCommentContentTv'", TextView.class);
    target.mCommentLikeIv = Utils.findRequiredViewAsType(source, R.id.iv_comment_like, "field 'mCommentLikeIv'", ImageView.class);
    target.mCommentLikeNumTv = Utils.findRequiredViewAsType(source, R.id.tv_comment_like_num, "field 'mCommentLikeNumTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeSearchComAdapter.HomeSearchComHolder target = this.target;
    // A second unbind fails here, since the first one set the target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping every view reference lets the row's views be released even while the holder object
    // itself is still referenced.
    target.mPortraitIv = null;
    target.mUserName = null;
    target.mCreateTime = null;
    target.mTitleTv = null;
    target.mCoverRl = null;
    target.mCoverIv = null;
    target.mLikeNumTv = null;
    target.mCommentNumTv = null;
    target.mShareNumTv = null;
    target.mCommentLl = null;
    target.mCommentPortraitIv = null;
    target.mCommentUserName = null;
    target.mIsAuthorTv = null;
    target.mCommentContentTv = null;
    target.mCommentLikeIv = null;
    target.mCommentLikeNumTv = null;
  }
}
