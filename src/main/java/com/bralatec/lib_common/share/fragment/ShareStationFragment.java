/*
 * Hosts a two-tab pager for sharing an object into IM chats: tab 0 lists friends and tab 1 chat
 * groups, each a ShareFriendOrGroupFragment given the same object and theme flag. One search box
 * above both tabs posts a ShareSearchEvent on the "share_search" bus on every text change and on
 * the keyboard search action. Switching tabs clears the box and swaps its hint, and isDark
 * recolors the box and the tab strip.
 */
package com.bralatec.lib_common.share.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.inputmethod.EditorInfo;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.jeremyliao.liveeventbus.LiveEventBus;
import com.bralatec.lib_base.base.BaseFragment;
import com.bralatec.lib_base.base.BaseFragmentPagerAdapter;
import com.bralatec.lib_base.logger.LogUtils;
import com.bralatec.lib_common.R;
import com.bralatec.lib_common.databinding.ShareFragmentStationBinding;
import com.bralatec.lib_common.share.bean.ShareSearchEvent;
import com.bralatec.lib_common.share.utils.BaseShareHelper;
import com.bralatec.lib_common.share.vm.ShareViewModel;

import java.util.ArrayList;
import java.util.List;

public class ShareStationFragment extends BaseFragment<ShareFragmentStationBinding, ShareViewModel> {
    /**
     * Passed unchanged to both tab fragments.
     */
    private Object object;

    /**
     * Set only by the two-argument constructor; false otherwise.
     */
    protected boolean isDark;

    public ShareStationFragment() {
    }

    public ShareStationFragment(Object object) {
        this.object = object;
    }

    public ShareStationFragment(Object object, boolean isDark) {
        this.object = object;
        this.isDark = isDark;
    }


    @Override
    public int layoutId() {
        return R.layout.share_fragment_station;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        initAdapter();

    }

    public void initAdapter() {
        LogUtils.e("ShareStationFragment", "initAdapter()");
        // The titles must stay in the same order as fragments. onPageSelected and search assume
        // index 0 is friends when choosing a hint.
        final String[] titles = new String[]{"好友", "聊天群"};
        List<Fragment> fragments = new ArrayList<>();
        // 100：好友，101：群聊
        fragments.add(new ShareFriendOrGroupFragment(BaseShareHelper.SHARE_IM_CHANNEL_SINGLE_CHAT, object, isDark));
        fragments.add(new ShareFriendOrGroupFragment(BaseShareHelper.SHARE_IM_CHANNEL_GROUP_CHAT, object, isDark));
        binding.viewPager.setAdapter(new BaseFragmentPagerAdapter(getChildFragmentManager(), fragments, titles));
        // The offscreen limit equals the page count (2), so neither tab fragment is torn down
        // while the user swipes between them.
        binding.viewPager.setOffscreenPageLimit(fragments.size());
        binding.tabLayout.setViewPager(binding.viewPager);
        binding.viewPager.setCurrentItem(0);
        // The dark theme overrides only the search box colors and the tab selection and indicator
        // colors. The light look comes from the layout.
        if (isDark) {
            binding.etSearch.getHelper().setBackgroundColorNormal(Color.parseColor("#444546"));
            binding.etSearch.setTextColor(getResColor(R.color.color_white));
            binding.etSearch.setHintTextColor(getResColor(R.color.color_white_alpha_50));
            binding.tabLayout.setTextSelectColor(getResColor(R.color.color_fd596e));
            binding.tabLayout.setIndicatorColor(getResColor(R.color.color_fd596e));
        }
    }

    @Override
    public void initViewObservable() {
        binding.viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Clearing the text fires onTextChanged, which posts an empty query, so the search
                // resets whenever the tab changes.
                binding.etSearch.setText("");
                if (position == 0) {
                    binding.etSearch.setHint(getString(R.string.share_input_user_name));
                } else {
                    binding.etSearch.setHint(getString(R.string.share_input_group_name));
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // Returning true for every action consumes them all, not only the search action.
        binding.etSearch.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                search();
            }
            return true;
        });
        binding.etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Posts on every edit, including when the user deletes back to an empty box.
                LiveEventBus.get("share_search").post(new ShareSearchEvent(s.toString()));

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    private void search() {
        String search = binding.etSearch.getText().toString();
        // An empty query posts nothing; it only re-shows the hint for the current tab (0 means
        // friends, anything else groups).
        if (TextUtils.isEmpty(search)) {
            if (binding.viewPager.getCurrentItem() == 0) {
                binding.etSearch.setHint(getString(R.string.share_input_user_name));
            } else {
                binding.etSearch.setHint(getString(R.string.share_input_group_name));
            }
            return;
        }
        LiveEventBus.get("share_search").post(new ShareSearchEvent(search));
    }
}
