/*
 * Shows received chat-mate users as a two-column paged grid, with a LoadSir status overlay over
 * the list. initView registers observers on the view model's success and error notifiers and
 * builds the adapter over the shared partnerList. It also wires pull-to-refresh and load-more to
 * loadData. loadData's body is empty here, so the actual request comes from an override. Each
 * successful delivery appends to partnerList and advances pageIndex, which tells that override
 * which page to ask for next.
 */
package com.bralatec.module_study.fragment;

import android.os.Bundle;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.GridLayoutManager;

import com.kingja.loadsir.core.LoadService;
import com.bralatec.lib_base.base.BaseFragment;
import com.bralatec.lib_base.base.BaseViewModel;
import com.bralatec.lib_base.bean.user.ChatmateUserWrapperEntity;
import com.bralatec.lib_base.util.AntiShakeHelper;
import com.bralatec.lib_base.util.ToastUtil;
import com.bralatec.lib_common.utils.LoadSirHelper;
import com.bralatec.lib_common.utils.RecyclerViewUtils;
import com.bralatec.lib_common.vm.CommonChatMateViewModel;
import com.bralatec.module_study.R;
import com.bralatec.module_study.adapter.ChatMateCardAdapter;
import com.bralatec.module_study.databinding.StudyFragment1v1PersonalReadingPartnerBinding;

import java.util.ArrayList;
import java.util.List;

public abstract class CommonReceivedChatMatesFragment<S extends ViewDataBinding, S1 extends BaseViewModel> extends BaseFragment<StudyFragment1v1PersonalReadingPartnerBinding, CommonChatMateViewModel> {

    /**
     * The adapter is built over this same list instance, so it must be changed in place and
     * followed by a notify call, never reassigned.
     */
    protected List<ChatmateUserWrapperEntity> partnerList = new ArrayList<>();

    protected ChatMateCardAdapter adapter;
    // 使用加载页面
    protected LoadService loadService;
    /**
     * Counts delivered pages. Only at 0 does a result replace the list instead of appending, and
     * only at 0 with an empty list does an error show the error page.
     */
    protected int pageIndex = 0;

    @Override
    public int layoutId() {
        return R.layout.study_fragment_1v1_personal_reading_partner;
    }

    @Override
    public void initView(Bundle savedInstanceState) {

        // Created first because both observers below switch the pages of loadService.
        loadService = LoadSirHelper.inject(binding.studyRv);

        viewModel.receivedChatMateUserNotifier.observe(this, recivedUser -> {

            if (pageIndex == 0) {
                partnerList.clear();
            }

            partnerList.addAll(recivedUser);
            adapter.notifyDataSetChanged();
            binding.studyRefresh.closeHeaderOrFooter();

            // Decided by the accumulated list rather than the page just delivered, so an empty
            // later page keeps the earlier results on screen.
            if (partnerList.size() == 0) {
                LoadSirHelper.showEmpty(loadService);
            } else {
                loadService.showSuccess();
            }

            pageIndex++;

        });

        viewModel.receivedChatMateUserErrorNotifier.observe(this, s -> {

            // Once data is shown, errors only close the refresh header or footer. Retry taps are
            // throttled by AntiShakeHelper and reload as a refresh.
            if (pageIndex == 0 && partnerList.size() == 0){
                LoadSirHelper.showError(loadService, v -> {
                    if (AntiShakeHelper.newInstance().checkIfTooFast()) {
                        return;
                    }
                    ToastUtil.showCenter(getString(R.string.reloading));
                    loadData(true);
                });
            }

            binding.studyRefresh.closeHeaderOrFooter();

        });

        adapter = new ChatMateCardAdapter(R.layout.study_item_1v1_user_card, partnerList);

        binding.studyRv.addItemDecoration(RecyclerViewUtils.getItemDecoration(2, 12));
        binding.studyRv.setLayoutManager(new GridLayoutManager(getContext(), 2));
        binding.studyRv.setAdapter(adapter);
        binding.studyRv.setupVerticalWithHorizontalViewPager();
        binding.studyRefresh.setOnRefreshListener(refreshLayout -> loadData(true));

        binding.studyRefresh.setOnLoadMoreListener(refreshLayout -> loadData(false));

        loadData(true);
    }

    /**
     * Called for the initial load, for pull-to-refresh with true and for load-more with false. It
     * does nothing in this class.
     */
    protected void loadData(boolean isRefresh) {

    }
}
