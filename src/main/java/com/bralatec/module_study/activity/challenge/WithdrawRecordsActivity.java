/*
 * Lists challenge withdrawal records in a paged list with pull-to-refresh and load-more. initView
 * sets up the list helper and refresh listeners, subscribes to the view model's results, then
 * shows the loading state and requests the first page. Each result closes the refresh header or
 * footer and then either adds rows or switches to the empty or error state. The page state changes
 * only for non-refresh loads, so a failed pull-to-refresh keeps the rows already shown.
 */
package com.bralatec.module_study.activity.challenge;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.lifecycle.Observer;

import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;
import com.bralatec.lib_base.bean.common.Tuple5;
import com.bralatec.lib_base.bean.study.StudyChallengeWithdrawRecordEntity;
import com.bralatec.lib_base.net.error.BusinessErrorException;
import com.bralatec.lib_base.util.StatusBarUtil;
import com.bralatec.lib_base.vm.PagedArgsWrapperExt;
import com.bralatec.lib_common.base.BaseStateActivity;
import com.bralatec.module_study.R;
import com.bralatec.module_study.data.helper.ChallengeWithdrawRecordUiHelper;
import com.bralatec.module_study.databinding.StudyActivityWithdrawRecordsBinding;
import com.bralatec.module_study.vm.StudyChallengeRecordViewModel;

import java.util.List;

public class WithdrawRecordsActivity extends BaseStateActivity<StudyActivityWithdrawRecordsBinding, StudyChallengeRecordViewModel> {

    private ChallengeWithdrawRecordUiHelper withdrawRecordUiHelper = new ChallengeWithdrawRecordUiHelper();

    @Override
    protected View getLoadingUiRoot() {
        // The base class uses this view as the root for its loading, empty and error states.
        return binding.refreshLayoutParent;
    }

    @Override
    public int layoutId() {
        return R.layout.study_activity_withdraw_records;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        StatusBarUtil.setTransparentForWindow(this);
        StatusBarUtil.setStatusBarTextColor(getWindow(), true);

        withdrawRecordUiHelper.init(binding.recyclerView);

        binding.refreshLayout.setEnableLoadMore(true);

        binding.refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                loadData(false);
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                loadData(true);
            }
        });

        viewModel.observeChallengeWithdrawRecords(this, new Observer<Tuple5<String, Boolean, PagedArgsWrapperExt<Object>, List<StudyChallengeWithdrawRecordEntity>, BusinessErrorException>>() {
            @Override
            public void onChanged(Tuple5<String, Boolean, PagedArgsWrapperExt<Object>, List<StudyChallengeWithdrawRecordEntity>, BusinessErrorException> result) {
                // In the tuple, second is the success flag, third holds the request arguments and
                // forth holds the rows.
                PagedArgsWrapperExt<Object> args = result.third;

                // This runs on success and on failure, so neither the refresh header nor the
                // load-more footer is left spinning.
                binding.refreshLayout.closeHeaderOrFooter();

                if (result.second) {
                    List<StudyChallengeWithdrawRecordEntity> data = result.forth;
                    // A pull-to-refresh passes true to the helper. The first load and load-more
                    // pages leave the loading or error state through showPageContent and pass
                    // false.
                    if (args.isRefreshAfterLoaded) {
                        withdrawRecordUiHelper.appendWithdrawRecords(data, true);
                    } else {
                        showPageContent();
                        withdrawRecordUiHelper.appendWithdrawRecords(data, false);
                    }

                    // The helper's total count is checked after adding, so the empty message
                    // appears whenever the list ends with no rows, not just when this batch is
                    // empty.
                    if (withdrawRecordUiHelper.itemCount() == 0) {
                        showPageEmpty("暂无提现记录，加油完成挑战~");
                    }
                } else {
                    // A failed pull-to-refresh only closes the header, while a failed first load
                    // or load-more switches to the error state.
                    if (!args.isRefreshAfterLoaded) {
                        showPageError(null, null);
                    }
                }
            }
        });

        // The first request is a non-refresh load, so its result moves the page out of the loading
        // state.
        showPageLoading(null);
        loadData(false);
    }

    @Override
    public void onPageErrorRetryClick() {
        super.onPageErrorRetryClick();

        // A retry repeats the first-load sequence, so its result replaces the error state.
        showPageLoading(null);
        loadData(false);
    }

    private void loadData(boolean userRefresh) {
        // userRefresh is true only for a pull-down; the other two arguments are always passed as
        // null.
        viewModel.loadChallengeWithdrawRecords(userRefresh, null, null);
    }
}
