/*
 * Binds the views of OtherUserInfoActivity's layout into the activity's fields and connects four
 * clickable views to its click methods. unbind later undoes both. The constructor looks up every
 * view under the given root with Utils.findRequiredViewAsType or findRequiredView, and these fail
 * when an id is missing or a view has the wrong type. So the layout must contain every listed id.
 * The four view fields keep the clickable views so that unbind can detach their listeners. unbind
 * may run only once.
 */
package com.bralatec.flo_app.mine.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.google.android.flexbox.FlexboxLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.bralatec.flo_app.R;
import com.bralatec.flo_app.home.view.TopBarView;
import com.bralatec.flo_app.view.MyViewPager;

public class OtherUserInfoActivity_ViewBinding implements Unbinder {
  /**
   * The activity receiving the bindings. unbind sets it to null, and that null is how a second
   * unbind call is detected.
   */
  private OtherUserInfoActivity target;

  /**
   * Kept only so unbind can clear the listener on the private-chat view; the next three fields do
   * the same for the attention, fans and like views.
   */
  private View view7f090460;

  private View view7f090195;

  private View view7f09019c;

  private View view7f09019f;

  /**
   * Uses the window's decor view as the root, so it must run after the activity's content view is
   * set, or every lookup fails.
   */
  @UiThread
  public OtherUserInfoActivity_ViewBinding(OtherUserInfoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OtherUserInfoActivity_ViewBinding(final OtherUserInfoActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup casts to the declared class, so a layout whose view has another type fails here
    // rather than later inside the activity.
    target.topBarView = Utils.findRequiredViewAsType(source, R.id.top_bar_view, "field 'topBarView'", TopBarView.class);
    target.setting_user_name = Utils.findRequiredViewAsType(source, R.id.setting_user_name, "field 'setting_user_name'", TextView.class);
    target.setting_user_id = Utils.findRequiredViewAsType(source, R.id.setting_user_id, "field 'setting_user_id'", TextView.class);
    target.flexbox_layout = Utils.findRequiredViewAsType(source, R.id.flexbox_layout, "field 'flexbox_layout'", FlexboxLayout.class);
    target.setting_user_abstract = Utils.findRequiredViewAsType(source, R.id.setting_user_abstract, "field 'setting_user_abstract'", TextView.class);
    target.setting_frag_user_icon = Utils.findRequiredViewAsType(source, R.id.setting_frag_user_icon, "field 'setting_frag_user_icon'", ImageView.class);
    target.myset_like_num = Utils.findRequiredViewAsType(source, R.id.myset_like_num, "field 'myset_like_num'", TextView.class);
    target.myset_attention_num = Utils.findRequiredViewAsType(source, R.id.myset_attention_num, "field 'myset_attention_num'", TextView.class);
    target.myset_fans_num = Utils.findRequiredViewAsType(source, R.id.myset_fans_num, "field 'myset_fans_num'", TextView.class);
    target.mSlidingTabLayout = Utils.findRequiredViewAsType(source, R.id.slidingTabLayout, "field 'mSlidingTabLayout'", SlidingTabLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'mViewPager'", MyViewPager.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_private_chat, "method 'privateChatClick'");
    view7f090460 = view;
    // The debouncing listener ignores a second click that arrives before its re-enable post has
    // run on the main thread, so a quick double tap calls privateChatClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.privateChatClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_attention, "method 'attentionClick'");
    view7f090195 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.attentionClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_fans, "method 'fansClick'");
    view7f09019c = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.fansClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_like, "method 'likeClick'");
    view7f09019f = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.likeClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    OtherUserInfoActivity target = this.target;
    // Because target is cleared before the fields, a repeated unbind throws instead of silently
    // nulling everything again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topBarView = null;
    target.setting_user_name = null;
    target.setting_user_id = null;
    target.flexbox_layout = null;
    target.setting_user_abstract = null;
    target.setting_frag_user_icon = null;
    target.myset_like_num = null;
    target.myset_attention_num = null;
    target.myset_fans_num = null;
    target.mSlidingTabLayout = null;
    target.mViewPager = null;
    target.refreshLayout = null;

    // Each anonymous listener reaches the activity through target, so the listeners are removed
    // before the view references are dropped.
    view7f090460.setOnClickListener(null);
    view7f090460 = null;
    view7f090195.setOnClickListener(null);
    view7f090195 = null;
    view7f09019c.setOnClickListener(null);
    view7f09019c = null;
    view7f09019f.setOnClickListener(null);
    view7f09019f = null;
  }
}
