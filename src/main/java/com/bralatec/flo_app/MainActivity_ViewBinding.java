/*
 * Binds MainActivity's views and click handlers from a view tree through ButterKnife helpers, and
 * releases them again in unbind. The constructor finds each required view, writes it into the
 * activity's fields, and attaches debounced click listeners that call the activity's handler
 * methods. The five clickable containers are also kept in this binding so that unbind can detach
 * their listeners after nulling the activity fields. unbind may run only once per binding.
 */
package com.bralatec.flo_app;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bralatec.flo_app.view.DragPointView;

public class MainActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; a null value marks the bindings as already cleared.
   */
  private MainActivity target;

  /**
   * Stored only so unbind can remove the click listener; the activity itself has no field for most
   * of these containers.
   */
  private View homeRlView;
  private View findRlView;
  private View issueRlView;
  private View messageRlView;
  private View mineRlView;

  @UiThread
  public MainActivity_ViewBinding(MainActivity target) {
    // Uses the window's decor view as the search root, so any view in the whole window can be
    // found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MainActivity_ViewBinding(final MainActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup fails with the quoted description if the id is absent or the view has
    // another type.
    target.mHomeTv = Utils.findRequiredViewAsType(source, R.id.tv_home, "field 'mHomeTv'", TextView.class);
    target.mFindTv = Utils.findRequiredViewAsType(source, R.id.tv_find, "field 'mFindTv'", TextView.class);
    target.mMessageTv = Utils.findRequiredViewAsType(source, R.id.tv_message, "field 'mMessageTv'", TextView.class);
    target.mMineTv = Utils.findRequiredViewAsType(source, R.id.tv_mine, "field 'mMineTv'", TextView.class);
    target.statusbarView = Utils.findRequiredView(source, R.id.view_statusbar, "field 'statusbarView'");
    target.mDpvNum = Utils.findRequiredViewAsType(source, R.id.dpv_num, "field 'mDpvNum'", DragPointView.class);
    // The description names both the field and the method, because this one container both fills
    // mHomeRl and gets the home click handler.
    view = Utils.findRequiredView(source, R.id.rl_home, "field 'mHomeRl' and method 'onHomeRlClick'");
    target.mHomeRl = Utils.castView(view, R.id.rl_home, "field 'mHomeRl'", RelativeLayout.class);
    homeRlView = view;
    // The debouncing listener drops rapid repeat clicks, so a double tap calls onHomeRlClick only
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onHomeRlClick();
      }
    });
    // The remaining containers get only a click handler and no activity field.
    view = Utils.findRequiredView(source, R.id.rl_find, "method 'onFindRlClick'");
    findRlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onFindRlClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_issue, "method 'OnIssueClick'");
    issueRlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnIssueClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_message, "method 'onMessageRlClick'");
    messageRlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMessageRlClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_mine, "method 'onMineRlClick'");
    mineRlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMineRlClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MainActivity target = this.target;
    // A second call throws here instead of failing later on the already nulled view references.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mHomeTv = null;
    target.mFindTv = null;
    target.mMessageTv = null;
    target.mMineTv = null;
    target.statusbarView = null;
    target.mDpvNum = null;
    target.mHomeRl = null;

    // Clearing the listeners drops the anonymous classes, which capture the activity, from these
    // views.
    homeRlView.setOnClickListener(null);
    homeRlView = null;
    findRlView.setOnClickListener(null);
    findRlView = null;
    issueRlView.setOnClickListener(null);
    issueRlView = null;
    messageRlView.setOnClickListener(null);
    messageRlView = null;
    mineRlView.setOnClickListener(null);
    mineRlView = null;
  }
}
