/*
 * Lists the users the current user has blacklisted, with pull-to-refresh, load-more and removal
 * after a confirmation dialog. setup wires a list observer on BlacklistViewModel that redraws the
 * adapter from the view model's accumulated list and switches between content, empty and error
 * pages. loadData then asks the view model for a page. Removal registers a one-shot observer
 * before sending the request and, on success, deletes the row found by user id.
 */
package com.bralatec.module_my.activity;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;
import com.bralatec.lib_base.bean.common.Tuple5;
import com.bralatec.lib_base.bean.user.BlacklistUserEntity;
import com.bralatec.lib_base.net.error.BusinessErrorException;
import com.bralatec.lib_base.util.ToastUtil;
import com.bralatec.lib_base.vm.PagedArgsWrapper;
import com.bralatec.lib_common.base.BaseStateActivity;
import com.bralatec.lib_common.dialog.ConfirmDialog;
import com.bralatec.module_login.R;
import com.bralatec.module_login.databinding.MyActivityBlackNameBinding;
import com.bralatec.module_my.adapter.BlackNameAdapter;
import com.bralatec.module_my.vm.BlacklistViewModel;

import java.util.List;

public class BlackListActivity extends BaseStateActivity<MyActivityBlackNameBinding, BlacklistViewModel> {

    private BlackNameAdapter mAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected View getLoadingUiRoot() {
        // The loading, empty and error pages are shown in place of the refresh layout.
        return binding.refreshLayout;
    }

    @Override
    protected boolean mayLoadingUi() {
        return true;
    }

    @Override
    public int layoutId() {
        return R.layout.my_activity_black_name;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        setStatusBarWhite();

        // The observer must exist before the first load so its result is not missed.
        setup();
        loadData(false);
    }

    @Override
    public void initViewObservable() {

    }

    private void setup() {

        binding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new BlackNameAdapter(R.layout.my_adapter_black_name, null);
        binding.recyclerView.setAdapter(mAdapter);

        viewModel.observeBlacklist(this, new Observer<Tuple5<Object, Boolean, PagedArgsWrapper, List<BlacklistUserEntity>, BusinessErrorException>>() {
            @Override
            public void onChanged(Tuple5<Object, Boolean, PagedArgsWrapper, List<BlacklistUserEntity>, BusinessErrorException> result) {
                if (result.second) {
                    binding.refreshLayout.closeHeaderOrFooter();
                    // The whole current list is taken from the view model rather than the page in
                    // the result, so load-more and refresh both just replace the adapter's data.
                    List<BlacklistUserEntity> items = viewModel.getCurrentBlackList();
                    mAdapter.setList(items);

                    if (mAdapter.getData().isEmpty()) {
                        showPageEmpty("你还没有拉黑他人");
                    } else {
                        showPageContent();
                    }
                } else {
                    // The full error page replaces the list only for the first page of an initial
                    // load; failures on refresh or later pages just stop the indicators and keep
                    // what is shown.
                    if (!result.third.isRefreshAfterLoaded && result.third.page == 0) {
                        handlePageError();
                    }
                    binding.refreshLayout.closeHeaderOrFooter();
                }
            }
        });

        // A click on any child view in a row starts removal for that row.
        mAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            showRemoveBlackUserPopup(position);
        });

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
    }

    private void handlePageError() {
        showPageError(null, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadData(false);
            }
        });
    }

    private void showRemoveBlackUserPopup(int position) {
        // The entity is captured now; after the server replies, the row is located again by id,
        // since positions may shift meanwhile.
        BlacklistUserEntity removedUserEntity = mAdapter.getItem(position);
        ConfirmDialog confirmDialog = ConfirmDialog.newInstance("温馨提示",
                getString(R.string.remove_name_out_black_name, removedUserEntity.getName()),
                getString(R.string.confirm_en),
                getString(R.string.confirm_cn),
                getString(R.string.cancel_en),
                getString(R.string.cancel_cn),
                new ConfirmDialog.OnYesOrNoClickListener() {
                    @Override
                    public void confirm() {
                        doRemoveBlackUser(position, removedUserEntity);
                    }

                    @Override
                    public void cancel() {

                    }
                });
        confirmDialog.show(getSupportFragmentManager(), "confirmDialog");

    }

    private void doRemoveBlackUser(int position, BlacklistUserEntity removedUserEntity) {
        viewModel.observeRemoveBlackListUser(this, new Observer<Tuple5<Object, Boolean, String, String, BusinessErrorException>>() {
            @Override
            public void onChanged(Tuple5<Object, Boolean, String, String, BusinessErrorException> result) {
                // Removes itself on the first delivery, so observers from earlier removals do not
                // pile up on the view model.
                viewModel.removeObserver(this);

                // On failure the list is left as it is and no message is shown here.
                if (result.second) {
                    String userId = result.third;
                    int pos = findPosition(userId);
                    if (pos != -1) {
                        mAdapter.removeAt(pos);
                        ToastUtil.showCenter("移除成功");
                        // Removing the last row triggers a refresh, so either the empty page or
                        // further entries appear.
                        if (mAdapter.getData().isEmpty()) {
                            loadData(true);
                        }
                    }
                }
            }
        });

        // The id is sent as a string; the reply's third element carries the removed id used by
        // findPosition.
        viewModel.removeBlackListUser(String.valueOf(removedUserEntity.getBlackUserId()), true);
    }

    private int findPosition(String userId) {

        List<BlacklistUserEntity> data = mAdapter.getData();

        int size = data.size();
        // Linear scan by blacklisted user id; returns -1 when no row matches, for example if the
        // list was refreshed in between.
        for (int i = 0; i < size; i++) {
            if (userId.equals(data.get(i).getBlackUserId())) {
                return i;
            }
        }

        return -1;
    }

    private void loadData(boolean refresh) {

        if (!refresh) {
            // The full-page loader shows only for a non-refresh load before any page has been
            // fetched, when the page counter is still below the first page number; other loads
            // rely on the refresh layout's own header and footer.
            if (getViewModel().getBlackListPage() < viewModel.getDefaultFirstPageNo()) {
                showPageLoading(null);
            }
        }

        viewModel.loadBlacklist(false, refresh);
    }
}
