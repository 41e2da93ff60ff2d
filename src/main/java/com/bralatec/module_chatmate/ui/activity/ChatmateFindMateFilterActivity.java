/*
 * Loads the chat-mate filter labels through the view model and shows two filter fragments in a
 * tabbed pager. Both the success and failure LiveData switch the load-state page over the pager
 * and hide or show the tabs. Every success result, null included, is re-posted on an event bus so
 * that listeners on that key receive the labels. The confirm button posts a separate "done" event
 * and closes the screen, and resume and pause bracket a stats event.
 */
package com.bralatec.module_chatmate.ui.activity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager2.widget.MyViewPager2;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.ColorUtils;
import com.blankj.utilcode.util.KeyboardUtils;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.hyphenate.easeim.R;
import com.hyphenate.easeim.databinding.ChatmateFindMateFilterActivityBinding;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.kingja.loadsir.core.LoadService;
import com.bralatec.lib_base.base.BaseActivity;
import com.bralatec.lib_base.util.FixedNetworkUtils;
import com.bralatec.lib_base.util.StatusBarUtil;
import com.bralatec.lib_common.common.adapter.ViewPagerFmAdapter;
import com.bralatec.lib_common.stat.mgr.StatManager;
import com.bralatec.lib_common.utils.CommonToastHelper;
import com.bralatec.lib_common.utils.LoadSirHelper;
import com.bralatec.lib_common.utils.ToastUtil;
import com.bralatec.module_chatmate.ui.fragment.ChatmateAdvancedFilterFragment;
import com.bralatec.module_chatmate.ui.fragment.ChatmateNormalFilterFragment;
import com.bralatec.module_chatmate.vm.ChatmateFindMateFilterViewModel;

import java.util.ArrayList;
import java.util.List;

public class ChatmateFindMateFilterActivity extends BaseActivity<ChatmateFindMateFilterActivityBinding, ChatmateFindMateFilterViewModel> {

    private LoadService loadService;

    @Override
    public int layoutId() {
        return R.layout.chatmate_find_mate_filter_activity;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        StatusBarUtil.setStatusBarTransparentAndWhiteText(this);
        KeyboardUtils.fixAndroidBug5497(this);
        // The load-state wrapper sits over the pager, so error pages cover the filter fragments.
        // It must exist before the observers below can call showError or showSuccess on it.
        loadService = LoadSirHelper.inject(binding.chatmatePager);

        initFragment();

        // A null list counts as a failure: it gets the error page with a plain reload action and
        // hides the tabs. A non-null list, even an empty one, shows the content and the tabs.
        viewModel.chatMateLabelsInfosOnSuccess.observe(this, chatMateLabelsInfoEntities -> {
            if(chatMateLabelsInfoEntities == null){
                LoadSirHelper.showError(loadService, view -> {
                    CommonToastHelper.showReloading();
                    viewModel.getLabelsInfos();
                });
                binding.chatmateTabFilter.setVisibility(View.GONE);
            }else {
                loadService.showSuccess();
                binding.chatmateTabFilter.setVisibility(View.VISIBLE);
            }
            // The bus key is the text of a string resource, resolved through the top activity. It
            // is posted after either branch, so subscribers also receive null when loading fails.
            LiveEventBus.get(ActivityUtils.getTopActivity().getString(R.string.chatmate_filterLabels))
                    .post(chatMateLabelsInfoEntities);
        });

        viewModel.chatMateLabelsInfosOnFail.observe(this, aString -> {
            // Only a message containing "failed to connect to", in any letter case, gets the
            // network-specific error page. That page's retry button checks connectivity first and
            // only re-requests when connected; otherwise it shows a toast.
            if(aString != null && aString.toLowerCase().contains("failed to connect to")){
                LoadSirHelper.showError(loadService, "网络竟然崩溃了\n别紧张，试试刷新页面", "重试", view -> {
                    if(FixedNetworkUtils.isConnected()){
                        CommonToastHelper.showReloading();
                        viewModel.getLabelsInfos();
                    }else {
                        ToastUtil.getInstance().showToast("网络不给力，请检查网络链接");
                    }
                });
            }else {
                LoadSirHelper.showError(loadService, view -> {
                    CommonToastHelper.showReloading();
                    viewModel.getLabelsInfos();
                });
            }
            // The tabs are hidden on every failure path, so only a later successful load shows
            // them again.
            binding.chatmateTabFilter.setVisibility(View.GONE);
        });
        // Starts the label request. Its result arrives through the two observers registered above.
        viewModel.getLabelsInfos();
    }

    //    ViewPager2   Fragment
    List<Fragment> mFragments = new ArrayList<>();
    ChatmateNormalFilterFragment normalFilterFragment;
    ChatmateAdvancedFilterFragment superFilterFragment;

    /**
     * The fragment order fixes the page positions: 0 is the normal filter and 1 the advanced one.
     * getMainTabView relies on the same positions for the tab titles.
     */
    void initFragment(){
        normalFilterFragment = new ChatmateNormalFilterFragment();
        superFilterFragment = new ChatmateAdvancedFilterFragment();
        mFragments.add(normalFilterFragment);
        mFragments.add(superFilterFragment);

        MyViewPager2.fixViewPager2(binding.chatmatePager);
        binding.chatmatePager.setAdapter(new ViewPagerFmAdapter<>(getSupportFragmentManager(),
                getLifecycle(),
                mFragments));

        binding.chatmateTabFilter.setSelectedTabIndicatorColor(ColorUtils.getColor(R.color.color_ff7385));
        //tab
        binding.chatmateTabFilter.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {

            @Override
            public void onTabSelected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }

        });
        // The mediator links tabs to pager pages by position and builds each tab from a custom
        // inflated view instead of plain text.
        new TabLayoutMediator(binding.chatmateTabFilter, binding.chatmatePager, true, new TabLayoutMediator.TabConfigurationStrategy() {
            @Override
            public void onConfigureTab(TabLayout.Tab tab, int position) {
                tab.setCustomView(getMainTabView(position));
            }
        }).attach();
    }

    @Override
    public void initViewObservable() {
        binding.chatmateIvBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        binding.chatmateTvConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Posts an empty string purely as a signal on the filter-done key, then closes the
                // activity.
                LiveEventBus.get(ActivityUtils.getTopActivity().getString(R.string.chatmate_filterDone))
                        .post("");
                finish();
            }
        });
    }

    private View getMainTabView(int pos) {
        // Inflated against the tab layout so it gets that parent's layout params, but not
        // attached, because the tab adds the view itself through setCustomView.
        View view = LayoutInflater.from(ActivityUtils.getTopActivity()).inflate(R.layout.chatmate_item_fitler_title, binding.chatmateTabFilter, false);

        TextView titleTv = view.findViewById(R.id.chatmateTvTitle);
        // Position 0 gets the first title, and any other position gets the second one.
        if(pos == 0){
            titleTv.setText("筛选");
        }else {
            titleTv.setText("高级");
        }

        return view;
    }



    @Override
    protected void onPause() {
        super.onPause();
        // Ends the event started in onResume, so each tracked span covers one foreground visit to
        // this screen.
        StatManager.getInstance(getApplicationContext()).trackEventEnd("EE-2");
    }

    @Override
    public void onResume() {
        super.onResume();
        StatManager.getInstance(getApplicationContext()).trackEventStart("EE-2");
    }

    @Override
    protected boolean interceptTouchEvent() {
        return false;
    }
}
