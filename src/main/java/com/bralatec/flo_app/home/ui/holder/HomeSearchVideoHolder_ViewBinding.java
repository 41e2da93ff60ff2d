/*
 * Attaches HomeSearchVideoHolder's six view fields to views looked up by id in the row's layout
 * and detaches them on unbind. Each lookup is required, so a missing or mistyped view fails in the
 * constructor rather than later in setData.
 */
package com.bralatec.flo_app.home.ui.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bralatec.flo_app.R;

public class HomeSearchVideoHolder_ViewBinding implements Unbinder {
  private HomeSearchVideoHolder target;

  @UiThread
  public HomeSearchVideoHolder_ViewBinding(HomeSearchVideoHolder target, View source) {
    this.target = target;

    // The description strings name the holder field and appear in the exception thrown when a
    // lookup fails.
    target.mItemRl = Utils.findRequiredViewAsType(source, R.id.rl_item, "field 'mItemRl'", RelativeLayout.class);
    target.mCoverIv = Utils.findRequiredViewAsType(source, R.id.iv_cover, "field 'mCoverIv'", ImageView.class);
    target.mTitleTv = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTitleTv'", TextView.class);
    target.mPportraitIv = Utils.findRequiredViewAsType(source, R.id.iv_portrait, "field 'mPportraitIv'", ImageView.class);
    target.mUserNameTv = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'mUserNameTv'", TextView.class);
    target.mLikeNumTv = Utils.findRequiredViewAsType(source, R.id.tv_like_num, "field 'mLikeNumTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is copied and the field cleared before the views are nulled, so a repeated unbind
    // throws instead of running again.
    HomeSearchVideoHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mItemRl = null;
    target.mCoverIv = null;
    target.mTitleTv = null;
    target.mPportraitIv = null;
    target.mUserNameTv = null;
    target.mLikeNumTv = null;
  }
}
