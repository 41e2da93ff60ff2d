/*
 * Screen that lists the user's wallet bill flow, grouped by month. initView injects routing args,
 * wires the refresh layout, adapter and view-model observer, then asks the view model for the
 * first page. Each result arrives in the observer. A first page or refresh replaces the list;
 * later pages are appended, and wrapNewData continues the month grouping from the last shown
 * header. Tapping a bill row opens its detail screen; header taps are ignored. The full-page
 * loading and error states appear only while the view model has no loaded records, so later
 * failures keep the existing list on screen.
 */
package com.bralatec.module_study.activity.payment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.lifecycle.Observer;

import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.BarUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;
import com.bralatec.lib_base.bean.common.Tuple3;
import com.bralatec.lib_base.bean.common.Tuple5;
import com.bralatec.lib_base.bean.payment.WalletBillRecordEntity;
import com.bralatec.lib_base.net.error.BusinessErrorException;
import com.bralatec.lib_base.vm.PagedArgsWrapper;
import com.bralatec.lib_common.base.BaseStateActivity;
import com.bralatec.lib_common.widget.FixedLinearLayoutManager;
import com.bralatec.module_study.R;
import com.bralatec.module_study.databinding.StudyActivityBillBinding;
import com.bralatec.module_study.vm.WalletViewModel;

import java.util.ArrayList;
import java.util.List;

public class UserBillFlowActivity extends BaseStateActivity<StudyActivityBillBinding, WalletViewModel> {

    public static Intent getLaunchIntent(Context context) {
        return new Intent(context, UserBillFlowActivity.class);
    }

    @Override
    public int layoutId() {
        return R.layout.study_activity_bill;
    }

    @Override
    protected View getLoadingUiRoot() {
        return binding.refreshLayout;
    }

    @Override
    public void initView(Bundle state) {
        ARouter.getInstance().inject(this);

        setupView();

        // The initial load is not a refresh; the observer treats a first-page result as a list
        // replacement.
        loadData(false);
    }

    @Override
    public void onPageErrorRetryClick() {
        super.onPageErrorRetryClick();

        loadData(false);
    }

    private void loadData(boolean isRefresh) {
        // The page spinner only covers the screen before any records exist; during pull-to-refresh
        // or load-more, the refresh layout shows progress instead.
        if (viewModel.getLoadedWalletCoinRecords() == null) {
            showPageLoading(null);
        }

        viewModel.loadUserBillFlow(isRefresh);
    }

    private void setupView() {
        BarUtils.transparentStatusBar(this);

        binding.refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                loadData(false);
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Passing true asks the view model for a refresh. Its result comes back flagged so
                // the observer replaces the list instead of appending.
                loadData(true);
            }
        });

        binding.recyclerViewBill.setLayoutManager(new FixedLinearLayoutManager(getContext()));
        BillFlowAdapterV2 adapter = new BillFlowAdapterV2();
        binding.recyclerViewBill.setAdapter(adapter);

        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                if (!isUiActive()) {
                    return;
                }

                // A negative position (a row no longer bound) is ignored before it can reach
                // getItem.
                if (position < 0) {
                    return;
                }

                BillItemUi billItemUi = (BillItemUi) adapter.getItem(position);
                // Only bill rows open details; month headers fall through with no action.
                if (billItemUi instanceof BillEntryWrapperEntity) {
                    WalletBillRecordEntity billRecordEntity = ((BillEntryWrapperEntity) billItemUi).recordEntity;
                    startActivity(BillDetailActivity.getLaunchIntent(UserBillFlowActivity.this, billRecordEntity));
                }
            }
        });

        viewModel.observeLoadUserCoinFlow(this, new Observer<Tuple5<Object, Boolean, PagedArgsWrapper, List<WalletBillRecordEntity>, BusinessErrorException>>() {
            @Override
            public void onChanged(Tuple5<Object, Boolean, PagedArgsWrapper, List<WalletBillRecordEntity>, BusinessErrorException> tuple) {
                if (!isUiActive()) {
                    return;
                }

                // The second element decides between the data path and the error path; the third
                // carries paging state.
                boolean reset = tuple.second;
                boolean reload = tuple.third.isRefreshAfterLoaded;

                // A null isFirstPage counts as not first page, so that result is appended.
                boolean isFirstPage = tuple.third.isFirstPage != null && tuple.third.isFirstPage;

                // Closed for every result, success or error, so neither indicator is left
                // spinning.
                binding.refreshLayout.closeHeaderOrFooter();

                if (reset) {
                    if (reload || isFirstPage) {
                        // append=false starts grouping fresh, so the first record always gets a
                        // header.
                        adapter.setList(wrapNewData(tuple.forth, false));
                    } else {
                        adapter.addData(wrapNewData(tuple.forth, true));
                    }

                    // Checked on the adapter's whole list after the update; an appended empty page
                    // still shows content if earlier rows exist.
                    if (!adapter.getData().isEmpty()) {
                        showPageContent();
                    } else {
                        showPageEmpty("");
                    }
                } else {
                    // With records already shown, a failed page is dropped silently and the list
                    // stays.
                    if (viewModel.getLoadedWalletCoinRecords() == null) {
                        showPageError(null, null);
                    }
                }
            }
        });
    }

    // Wraps records into list items, inserting a month header whenever the month changes.
    // When appending, continues from the last header already shown.
    private List<BillItemUi> wrapNewData(List<WalletBillRecordEntity> data, boolean append) {
        // Reads the adapter's current list before it is changed, so when appending, the last
        // header is the one already on screen.
        List<BillItemUi> billItemUis = ((BillFlowAdapterV2) binding.recyclerViewBill.getAdapter()).getData();
        BillHeaderEntity currentHeader = null;
        if (append) {
            for (int i = billItemUis.size() - 1; i >= 0; i--) {
                BillItemUi billItemUi = billItemUis.get(i);
                if (billItemUi instanceof BillHeaderEntity) {
                    currentHeader = (BillHeaderEntity) billItemUi;
                    break;
                }
            }
        }


        List<BillItemUi> billItemUiList = new ArrayList<>();
        // Seeds the month tracker from that header, so a page whose first record is in the shown
        // month gets no duplicate header.
        Tuple3<Integer, Integer, Integer> createdAt = currentHeader == null ? null : currentHeader.dateTuple;
        for (WalletBillRecordEntity walletBillRecordEntity : data) {

            Tuple3<Integer, Integer, Integer> billCreatedAt = walletBillRecordEntity.getCreateAtDateTuple();
            String createdAtString = walletBillRecordEntity.getCreatedAtString();
            // For example, records in months 5, 5 and 4 with no prior header give header, row,
            // row, header, row.
            if (createdAt == null) {
                billItemUiList.add(new BillHeaderEntity(createdAtString, billCreatedAt));
                createdAt = billCreatedAt;
            } else if (!isInSameMonth(createdAt, walletBillRecordEntity)) {
                billItemUiList.add(new BillHeaderEntity(createdAtString, billCreatedAt));
                createdAt = billCreatedAt;
            }

            billItemUiList.add(new BillEntryWrapperEntity(walletBillRecordEntity));
        }

        return billItemUiList;
    }

    private boolean isInSameMonth(Tuple3<Integer, Integer, Integer> createdAt, WalletBillRecordEntity item) {
        Tuple3<Integer, Integer, Integer> dateTuple = item.getCreateAtDateTuple();
        // Compares only the first two tuple elements, so records on different days of the same
        // month share one header.
        return createdAt.first.equals(dateTuple.first) && createdAt.second.equals(dateTuple.second);
    }
}
