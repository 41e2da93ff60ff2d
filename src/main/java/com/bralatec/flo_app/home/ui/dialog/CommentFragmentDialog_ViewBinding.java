/*
 * Connects CommentFragmentDialog to its inflated layout. The constructor looks up six views by id,
 * checks each against its expected type and stores it in the dialog's fields. It also sets click
 * listeners that call closeClick and sendMsgClick. unbind undoes all of this, and the two
 * clickable views are kept in fields only so unbind can remove their listeners.
 */
package com.bralatec.flo_app.home.ui.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.bralatec.flo_app.R;

public class CommentFragmentDialog_ViewBinding implements Unbinder {
  private CommentFragmentDialog target;

  private View view7f090158;

  private View view7f0901b1;

  @UiThread
  public CommentFragmentDialog_ViewBinding(final CommentFragmentDialog target, View source) {
    this.target = target;

    View view;
    target.mCommentNum = Utils.findRequiredViewAsType(source, R.id.tv_comment_num, "field 'mCommentNum'", TextView.class);
    target.mCommentRv = Utils.findRequiredViewAsType(source, R.id.rv_comment, "field 'mCommentRv'", RecyclerView.class);
    target.mNoCommentsTv = Utils.findRequiredViewAsType(source, R.id.tv_no_comments, "field 'mNoCommentsTv'", TextView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.mInputMessageTv = Utils.findRequiredViewAsType(source, R.id.tv_input_message, "field 'mInputMessageTv'", TextView.class);
    target.mSendIv = Utils.findRequiredViewAsType(source, R.id.iv_send, "field 'mSendIv'", ImageView.class);
    // findRequiredView throws if the id is missing from the layout, and the message names the
    // method it was meant for. DebouncingOnClickListener filters out rapid repeat clicks before
    // calling the dialog.
    view = Utils.findRequiredView(source, R.id.iv_close, "method 'closeClick'");
    view7f090158 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.closeClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_send_msg, "method 'sendMsgClick'");
    view7f0901b1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.sendMsgClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CommentFragmentDialog target = this.target;
    // A second call finds target already null and fails here instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCommentNum = null;
    target.mCommentRv = null;
    target.mNoCommentsTv = null;
    target.mRefreshLayout = null;
    target.mInputMessageTv = null;
    target.mSendIv = null;

    // Detaching the listeners drops the anonymous listeners, which hold a reference to the dialog.
    view7f090158.setOnClickListener(null);
    view7f090158 = null;
    view7f0901b1.setOnClickListener(null);
    view7f0901b1 = null;
  }
}
