/*
 * Connects each clickable view of the share sheet to its handler on ShareFragmentDialog and
 * detaches them again. The constructor looks up seven views by id and keeps each in a field. On
 * each it installs a debouncing listener that calls the matching method on the target. unbind
 * removes those listeners, drops every reference and may run only once per binding.
 */
package com.bralatec.flo_app.home.ui.dialog;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bralatec.flo_app.R;

public class ShareFragmentDialog_ViewBinding implements Unbinder {
  /**
   * Dialog whose handlers are called. It is null after unbind, which is how a second unbind is
   * detected.
   */
  private ShareFragmentDialog target;

  /**
   * Each view is kept only so that unbind can remove its listener.
   */
  private View ivCloseView;

  private View llWechatShareView;

  private View llMomentsShareView;

  private View llQqShareView;

  private View llMicroblogShareView;

  private View llReportView;

  private View llCopylinkView;

  @UiThread
  public ShareFragmentDialog_ViewBinding(final ShareFragmentDialog target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the layout lacks the id. The quoted text names the bound method
    // in that error.
    view = Utils.findRequiredView(source, R.id.iv_close, "method 'closeClick'");
    ivCloseView = view;
    // DebouncingOnClickListener ignores further taps until its pending re-enable has run on the
    // main thread, so a quick double tap calls the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.closeClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_wechat_share, "method 'wechatShareClick'");
    llWechatShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.wechatShareClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_moments_share, "method 'momentsShareClick'");
    llMomentsShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.momentsShareClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_qq_share, "method 'qqShareClick'");
    llQqShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.qqShareClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_microblog_share, "method 'microblogShareClick'");
    llMicroblogShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.microblogShareClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_report, "method 'reportClick'");
    llReportView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.reportClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_copylink, "method 'copylinkClick'");
    llCopylinkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.copylinkClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // A second call fails at once instead of touching views that were already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    // Each anonymous listener captures target, so clearing it stops the views from keeping the
    // dialog reachable.
    ivCloseView.setOnClickListener(null);
    ivCloseView = null;
    llWechatShareView.setOnClickListener(null);
    llWechatShareView = null;
    llMomentsShareView.setOnClickListener(null);
    llMomentsShareView = null;
    llQqShareView.setOnClickListener(null);
    llQqShareView = null;
    llMicroblogShareView.setOnClickListener(null);
    llMicroblogShareView = null;
    llReportView.setOnClickListener(null);
    llReportView = null;
    llCopylinkView.setOnClickListener(null);
    llCopylinkView = null;
  }
}
