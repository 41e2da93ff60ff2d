/*
 * Shows study rooms in a two-column staggered grid with pull-to-refresh and load-more paging.
 * loadData sets the page counter and asks the view model for that page. The success observer then
 * merges the rows into roomEntityList, clearing it first when the page is 0, hands the list to the
 * adapter, switches between the empty and content states and advances the counter. The failure
 * observer closes the refresh indicator and shows the error page only if nothing has loaded yet.
 * Tapping a room joins it through the shared room helper, with fast repeat taps ignored.
 */
package com.bralatec.module_study.activity.room;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.blankj.utilcode.util.BarUtils;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;
import com.bralatec.lib_base.bean.room.RoomEntity;
import com.bralatec.lib_base.net.error.BusinessErrorException;
import com.bralatec.lib_base.util.AntiShakeHelper;
import com.bralatec.lib_base.util.StatusBarUtil;
import com.bralatec.lib_common.base.BaseStateActivity;
import com.bralatec.module_study.R;
import com.bralatec.module_study.adapter.StudyRoomListAdapterV2;
import com.bralatec.module_study.databinding.StudyActivityRoomListV2Binding;
import com.bralatec.module_study.vm.StudyRoomModel;
import com.bralatec.module_video.service.SharedRoomProvider;

import java.util.ArrayList;
import java.util.List;

public class StudyRoomListActivityV2 extends BaseStateActivity<StudyActivityRoomListV2Binding, StudyRoomModel> {

    /**
     * Number of rooms requested per page; it is sent with the page index on every request.
     */
    private static final int PAGE_SIZE = 20;

    private StudyRoomListAdapterV2 adapter;
    private List<RoomEntity> roomEntityList;
    /**
     * Zero-based index of the next page to request. For example, the first load asks for page 0
     * and moves to 1 on success, then a load-more asks for page 1. A pull-to-refresh resets it to
     * 0, and the next success replaces the list.
     */
    private int pendingLoadPage = 0;

    @Override
    public int layoutId() {
        return R.layout.study_activity_room_list_v2;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        BarUtils.transparentStatusBar(this);
        StatusBarUtil.setStatusBarTextColor(getWindow(), false);
        initRoomList();
        // Loads the first page with the full-page loading state, because nothing is on screen yet.
        loadData(true, true);
    }

    @Override
    public void initViewObservable() {
        super.initViewObservable();
        viewModel.studyRoomsWithEchoSuccess.observe(this, listWithEchoEntity -> {
            // Stops whichever indicator, refresh header or load-more footer, started this request.
            binding.smartRefreshLayout.closeHeaderOrFooter();
            if (roomEntityList == null) {
                roomEntityList = new ArrayList<>();
            }
            // Page 0 means a first load or a refresh, so the old rows are replaced instead of
            // appended.
            if (getPendingLoadPage() == 0) {
                roomEntityList.clear();
            }

            String emptyTip = listWithEchoEntity.getEmptyMessage();

            List<RoomEntity> list = listWithEchoEntity.dataList();

            roomEntityList.addAll(list);
            adapter.setList(roomEntityList);

            if (roomEntityList.isEmpty()) {
                showPageEmpty(emptyTip);
            } else {
                showPageContent();
            }
            // The counter only moves on success, so after a failure the next load-more asks for
            // the same page again.
            updatePendingLoadPage(getPendingLoadPage() + 1);
        });
        viewModel.studyRoomsWithEchoFail.observe(this, error -> {
            binding.smartRefreshLayout.closeHeaderOrFooter();
            // roomEntityList stays null until the first success, so the full-page error appears
            // only when nothing has ever loaded. Later failures keep the current rows visible.
            if (roomEntityList == null) {
                showPageError(null, null);
            }
        });
    }

    /**
     * Same merge as the success observer: reset on page 0, append, refresh the adapter, pick the
     * empty or content state and advance the page. It shows the empty state with no tip.
     */
    private void onRoomListLoaded(List<RoomEntity> list) {
        binding.smartRefreshLayout.closeHeaderOrFooter();
        if (roomEntityList == null) {
            roomEntityList = new ArrayList<>();
        }
        if (getPendingLoadPage() == 0) {
            roomEntityList.clear();
        }
        roomEntityList.addAll(list);
        adapter.setList(roomEntityList);
        if (roomEntityList.isEmpty()) {
            showPageEmpty(null);
        } else {
            showPageContent();
        }
        updatePendingLoadPage(getPendingLoadPage() + 1);
    }

    private void onRoomListLoadFailed(BusinessErrorException error) {
        binding.smartRefreshLayout.closeHeaderOrFooter();
        // Here the error page depends on whether the adapter holds any rows, not on whether the
        // list was created.
        if (adapter.getData().isEmpty()) {
            showPageError(null, null);
        }
    }

    @Override
    protected View getLoadingUiRoot() {
        return binding.smartRefreshLayout;
    }

    @Override
    public void onPageErrorRetryClick() {
        super.onPageErrorRetryClick();
        // Retry starts again from page 0 with the loading state.
        loadData(true, true);
    }

    private void initRoomList() {
        adapter = new StudyRoomListAdapterV2();
        binding.recyclerView.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
        binding.recyclerView.setAdapter(adapter);

        binding.smartRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Load-more keeps the current counter and shows no full-page loading, because the
                // footer already shows progress.
                loadData(false, false);
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Refresh resets to page 0 but relies on the header's own indicator instead of the
                // loading page.
                loadData(true, false);
            }
        });


        adapter.setOnItemClickListener((adapter, view, position) -> {
            if (position < 0) {
                return;
            }
            // AntiShakeHelper decides whether this tap came too quickly after the last one, using
            // the key "open_room" and a 1000 ms window; if so, the tap is dropped.
            if (AntiShakeHelper.newInstance().checkIfTooFast("open_room", 1 * 1000)) {
                return;
            }

            RoomEntity roomEntity = (RoomEntity) adapter.getItem(position);

            SharedRoomProvider.createSharedRoomHelper(StudyRoomListActivityV2.this).joinRoomIfNecessary(roomEntity);
        });
    }

    private void loadData(boolean isFirstPage, boolean showLoading) {
        if (isFirstPage) {
            updatePendingLoadPage(0);
        }
        if (showLoading) {
            showPageLoading(null, false, true);
        }
        // Always requests the page the counter currently holds, with PAGE_SIZE rows.
        viewModel.getStudyRoomListWithEcho(getPendingLoadPage(), getPageSize());
    }

    private int getPendingLoadPage() {
        return pendingLoadPage;
    }

    private void updatePendingLoadPage(int pendingLoadPage) {
        this.pendingLoadPage = pendingLoadPage;
    }

    private int getPageSize() {
        return PAGE_SIZE;
    }
}
