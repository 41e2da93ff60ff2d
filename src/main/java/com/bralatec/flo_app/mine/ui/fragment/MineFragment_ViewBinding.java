/*
 * Connects MineFragment's @BindView fields and @OnClick methods to views under the given root,
 * then clears them in unbind. The constructor looks up each view by id through ButterKnife's
 * Utils, which throws if a required view is missing or of the wrong type, and assigns it straight
 * into the fragment's package-private fields. Clickable views get DebouncingOnClickListener
 * wrappers that call the fragment's handler, and unbind must run exactly once.
 */
package com.bralatec.flo_app.mine.ui.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.google.android.flexbox.FlexboxLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.bralatec.flo_app.R;
import com.bralatec.flo_app.view.MyViewPager;

public class MineFragment_ViewBinding implements Unbinder {
    /**
     * Nulled in unbind, which also marks the binding as already cleared.
     */
    private MineFragment target;

    /**
     * Kept only so unbind can detach the listeners; ll_like, ll_attention and ll_fans have no
     * field in the fragment.
     */
    private View mysettingDrawerRightView;
    private View llLikeView;
    private View llAttentionView;
    private View llFansView;

    @UiThread
    public MineFragment_ViewBinding(final MineFragment target, View source) {
        this.target = target;

        target.mysetting_drawer = Utils.findRequiredViewAsType(source, R.id.mysetting_drawer, "field 'mysetting_drawer'", DrawerLayout.class);
        // This view is both a field and a click target, so it is found once and then cast, and the
        // error text names both uses.
        View view = Utils.findRequiredView(source, R.id.mysetting_drawer_right, "field 'mysetting_drawer_right' and method 'mySeettingDarawerRight'");
        target.mysetting_drawer_right = Utils.castView(view, R.id.mysetting_drawer_right, "field 'mysetting_drawer_right'", ImageView.class);
        mysettingDrawerRightView = view;
        // The debouncing wrapper drops a second click that arrives before the first has been
        // handled.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.mySeettingDarawerRight();
            }
        });
        target.setting_user_name = Utils.findRequiredViewAsType(source, R.id.setting_user_name, "field 'setting_user_name'", TextView.class);
        target.setting_user_id = Utils.findRequiredViewAsType(source, R.id.setting_user_id, "field 'setting_user_id'", TextView.class);
        target.flexbox_layout = Utils.findRequiredViewAsType(source, R.id.flexbox_layout, "field 'flexbox_layout'", FlexboxLayout.class);
        target.setting_user_abstract = Utils.findRequiredViewAsType(source, R.id.setting_user_abstract, "field 'setting_user_abstract'", TextView.class);
        target.setting_frag_user_icon = Utils.findRequiredViewAsType(source, R.id.setting_frag_user_icon, "field 'setting_frag_user_icon'", ImageView.class);
        target.rv_folder = Utils.findRequiredViewAsType(source, R.id.rv_folder, "field 'rv_folder'", RecyclerView.class);
        target.myset_like_num = Utils.findRequiredViewAsType(source, R.id.myset_like_num, "field 'myset_like_num'", TextView.class);
        target.myset_attention_num = Utils.findRequiredViewAsType(source, R.id.myset_attention_num, "field 'myset_attention_num'", TextView.class);
        target.myset_fans_num = Utils.findRequiredViewAsType(source, R.id.myset_fans_num, "field 'myset_fans_num'", TextView.class);
        target.myset_visitor_num = Utils.findRequiredViewAsType(source, R.id.myset_visitor_num, "field 'myset_visitor_num'", TextView.class);
        target.mSlidingTabLayout = Utils.findRequiredViewAsType(source, R.id.slidingTabLayout, "field 'mSlidingTabLayout'", SlidingTabLayout.class);
        target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'mViewPager'", MyViewPager.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
        llLikeView = Utils.findRequiredView(source, R.id.ll_like, "method 'likeClick'");
        llLikeView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.likeClick();
            }
        });
        llAttentionView = Utils.findRequiredView(source, R.id.ll_attention, "method 'attentionClick'");
        llAttentionView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.attentionClick();
            }
        });
        llFansView = Utils.findRequiredView(source, R.id.ll_fans, "method 'fansClick'");
        llFansView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.fansClick();
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        MineFragment target = this.target;
        // A second unbind throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Releases every view reference so the fragment no longer holds the destroyed layout.
        target.mysetting_drawer = null;
        target.mysetting_drawer_right = null;
        target.setting_user_name = null;
        target.setting_user_id = null;
        target.flexbox_layout = null;
        target.setting_user_abstract = null;
        target.setting_frag_user_icon = null;
        target.rv_folder = null;
        target.myset_like_num = null;
        target.myset_attention_num = null;
        target.myset_fans_num = null;
        target.myset_visitor_num = null;
        target.mSlidingTabLayout = null;
        target.mViewPager = null;
        target.refreshLayout = null;

        // Detaches the anonymous listeners, which capture target, before dropping the view
        // references.
        mysettingDrawerRightView.setOnClickListener(null);
        mysettingDrawerRightView = null;
        llLikeView.setOnClickListener(null);
        llLikeView = null;
        llAttentionView.setOnClickListener(null);
        llAttentionView = null;
        llFansView.setOnClickListener(null);
        llFansView = null;
    }
}
