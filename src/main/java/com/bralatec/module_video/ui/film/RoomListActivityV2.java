/*
 * Shows a paged, pull-to-refresh list of rooms and keeps it in step with room events from a shared
 * view model. setup wires the create button, item clicks, refresh and load-more, and two
 * observers, then starts the first load. Every load goes through loadData to
 * viewModel.loadLivingRooms. Its result reaches the living-rooms observer, which resets the
 * adapter from the view model's list and picks the empty, content or error page. Create, remove
 * and absent-room events edit the adapter's list and the view model's list in the same way, or
 * reload from the first page.
 */
package com.bralatec.module_video.ui.film;

import android.os.Bundle;
import android.view.View;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.blankj.utilcode.util.LogUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;
import com.bralatec.lib_base.base.AutoRemoveObserver;
import com.bralatec.lib_base.bean.common.Tuple5;
import com.bralatec.lib_base.bean.media.FilmOrRoomInterface;
import com.bralatec.lib_base.bean.room.BaseRoomEntity;
import com.bralatec.lib_base.bean.room.RoomWrapperEntity;
import com.bralatec.lib_base.net.error.BusinessErrorException;
import com.bralatec.lib_base.util.AntiShakeHelper;
import com.bralatec.lib_base.util.ToastUtil;
import com.bralatec.lib_base.vm.ArgsWrapper;
import com.bralatec.lib_base.vm.PagedArgsWrapper;
import com.bralatec.lib_common.base.BaseStateActivity;
import com.bralatec.module_video.R;
import com.bralatec.module_video.adapter.VideoRoomAdapterV2;
import com.bralatec.module_video.databinding.VideoFragmentRoomListV2Binding;
import com.bralatec.module_video.service.SharedRoomProvider;
import com.bralatec.module_video.vm.RoomListViewModel;
import com.bralatec.module_video.vm.SharedRoomViewModel;

import java.util.List;

public class RoomListActivityV2 extends BaseStateActivity<VideoFragmentRoomListV2Binding, RoomListViewModel> {

    /**
     * Edits made to this adapter's data are repeated on viewModel.getLivingRooms(), because the
     * next successful load resets the adapter from that list and would otherwise drop them.
     */
    private VideoRoomAdapterV2 mVideoRoomAdapter;

    @Override
    public int layoutId() {
        return R.layout.video_fragment_room_list_v2;
    }

    @Override
    protected View getLoadingUiRoot() {
        // The base class ties the page states (loading, empty, error) to the refresh layout, not
        // to the whole screen.
        return binding.smartRefreshLayout;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // All listeners and observers are wired in setup, which also starts the first load.
        setup();
    }

    @Override
    public void initViewObservable() {
        super.initViewObservable();
    }

    @Override
    public void onPageErrorRetryClick() {
        super.onPageErrorRetryClick();

        // The load passes refresh as false, so loadData shows the loading page again when no page
        // has loaded yet.
        loadData(false);
    }

    /**
     * Puts a newly created room at the head of the list and redraws it, so [A, B] becomes [new, A,
     * B]; if the adapter has no data list, the adapter is left as it is.
     */
    private void updateCreatedRoom(RoomWrapperEntity roomEntity) {
        List<FilmOrRoomInterface> data = mVideoRoomAdapter.getData();
        if (data != null) {
            if (data.size() == 0) {
                data.add(roomEntity);
            } else {
                data.add(0, roomEntity);
            }
            mVideoRoomAdapter.notifyDataSetChanged();
        }

        // The same head insert is made on the view model's list, so the new room is still there
        // after a later reset from that list.
        List<RoomWrapperEntity> livingRooms = viewModel.getLivingRooms();
        if (livingRooms != null) {
            if (livingRooms.size() == 0) {
                livingRooms.add(roomEntity);
            } else {
                livingRooms.add(0, roomEntity);
            }
        }
    }

    /**
     * Finds the first adapter item whose room id equals roomId and removes that object from the
     * adapter and from the view model's list. The cast treats every item as a RoomWrapperEntity.
     * roomId must not be null, since equals is called on it.
     */
    private void updateRemovedRoom(String roomId) {
        RoomWrapperEntity removedRoom = null;
        List<FilmOrRoomInterface> data = mVideoRoomAdapter.getData();
        if (data != null) {
            for (RoomWrapperEntity filmOrRoomInterface : (List<RoomWrapperEntity>) (List) data) {
                if (roomId.equals(filmOrRoomInterface.room.id())) {
                    removedRoom = filmOrRoomInterface;
                    break;
                }
            }
            mVideoRoomAdapter.remove(removedRoom);
        }

        List<RoomWrapperEntity> livingRooms = viewModel.getLivingRooms();
        // The view model's list is only changed when a matching room was found.
        if (livingRooms != null && removedRoom != null) {
            livingRooms.remove(removedRoom);
        }
    }

    private void updateJoiningAbsentRoom(String roomId) {
        // The room is dropped from the list at once, and then the list is reloaded from the start.
        updateRemovedRoom(roomId);
        loadData(true);
    }

    private void setup() {
        // The order matters: the observers and the adapter are attached before the final
        // loadData(false), so the first result has somewhere to go.
        SharedRoomViewModel sharedRoomViewModel = SharedRoomProvider.getSharedRoomViewModel(this, this);

        sharedRoomViewModel.observeCommandAction(this, new Observer<SharedRoomViewModel.SharedRoomCommandAction>() {
            @Override
            public void onChanged(SharedRoomViewModel.SharedRoomCommandAction sharedRoomCommandAction) {
                // Events that arrive while the UI is not active are dropped and are not replayed
                // later.
                if (!isUiActive()) {
                    return;
                }

                // 101: room created
                if (sharedRoomCommandAction.action == SharedRoomViewModel.SharedRoomCommandAction.ACTION_CREATE_ROOM) {
                    // This cast has no type check, so a create action must carry
                    // ActionArgsCreateRoom arguments.
                    SharedRoomViewModel.SharedRoomCommandAction.ActionArgsCreateRoom argsCreateRoom = (SharedRoomViewModel.SharedRoomCommandAction.ActionArgsCreateRoom) sharedRoomCommandAction.actionArgs;
                    RoomWrapperEntity roomEntity = argsCreateRoom.roomEntity;
                    if (roomEntity != null) {
                        LogUtils.e("RoomListActivity", "updateCreatedRoom(roomEntity);");
                        updateCreatedRoom(roomEntity);
                    }
                // 103: room exited
                } else if (sharedRoomCommandAction.action == SharedRoomViewModel.SharedRoomCommandAction.ACTION_EXIT_ROOM) {
                    if (sharedRoomCommandAction.actionArgs instanceof SharedRoomViewModel.SharedRoomCommandAction.ActionArgsExitRoom) {
                        SharedRoomViewModel.SharedRoomCommandAction.ActionArgsExitRoom exitRoom = (SharedRoomViewModel.SharedRoomCommandAction.ActionArgsExitRoom) sharedRoomCommandAction.actionArgs;
                        // After leaving a room the list is refreshed, and that room's details are
                        // requested on their own.
                        loadData(true);

                        loadRoomInfo(exitRoom.roomId);
                    }
                } else if (sharedRoomCommandAction.action == SharedRoomViewModel.SharedRoomCommandAction.ACTION_CURRENT_ROOM_INVALID) {
                    loadData(true);
                // 104: the room being joined no longer exists
                } else if (sharedRoomCommandAction.action == SharedRoomViewModel.SharedRoomCommandAction.ACTION_JOIN_ROOM_ABSENT) {
                    SharedRoomViewModel.SharedRoomCommandAction.ActionArgsJoiningRoomAbsent argsJoiningRoomAbsent = (SharedRoomViewModel.SharedRoomCommandAction.ActionArgsJoiningRoomAbsent) sharedRoomCommandAction.actionArgs;
                    updateJoiningAbsentRoom(argsJoiningRoomAbsent.roomId);
                }
            }
        });

        binding.viewRoomCreate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // This uses the same "open_room" key and 1000 ms window as item clicks, so a
                // create tap and a join tap within one second count as a single tap.
                if (AntiShakeHelper.newInstance().checkIfTooFast("open_room", 1000)) {
                    return;
                }

                SharedRoomProvider.createSharedRoomHelper(RoomListActivityV2.this).openNewRoomIfNecessary();
            }
        });

        mVideoRoomAdapter = new VideoRoomAdapterV2();
        mVideoRoomAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // A negative position is ignored, for example one that no longer maps to an item.
                if (position < 0) return;
                if (AntiShakeHelper.newInstance().checkIfTooFast("open_room", 1000)) {
                    return;
                }

                // The cast assumes every adapter item is a RoomWrapperEntity.
                RoomWrapperEntity filmOrRoomInterface = (RoomWrapperEntity) ((VideoRoomAdapterV2) adapter).getItem(position);

                SharedRoomProvider.createSharedRoomHelper(RoomListActivityV2.this).joinRoomIfNecessary(filmOrRoomInterface);
            }
        });
        binding.rvVideoRoomList.setLayoutManager(new LinearLayoutManager(this));
        binding.rvVideoRoomList.setAdapter(mVideoRoomAdapter);

        binding.smartRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {

            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Once the view model reports the last page, the footer is closed and a toast is
                // shown, and no request is made.
                if (viewModel.checkPageDataLivingRoomsEnd()) {
                    binding.smartRefreshLayout.closeHeaderOrFooter();
                    ToastUtil.showCenter("没有更多数据了");
                    return;
                }
                loadData(false);
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                loadData(true);
            }
        });

        getViewModel().observeLivingRooms(this, new Observer<Tuple5<Object, Boolean, PagedArgsWrapper<Object>, List<RoomWrapperEntity>, BusinessErrorException>>() {
            @Override
            public void onChanged(Tuple5<Object, Boolean, PagedArgsWrapper<Object>, List<RoomWrapperEntity>, BusinessErrorException> tuple) {
                // The header or footer spinner is closed for both success and failure.
                binding.smartRefreshLayout.closeHeaderOrFooter();
                // tuple.second is the success flag. On success the adapter gets the view model's
                // whole list, not only the new page, and the empty page is shown when that list
                // has no rooms.
                if (tuple.second) {
                    List<RoomWrapperEntity> datas = viewModel.getLivingRooms();
                    mVideoRoomAdapter.setList(datas);
                    if (datas.isEmpty()) {
                        showPageEmpty(null);
                    } else {
                        showPageContent();
                    }
                } else {
                    // On failure, the error page replaces the list only when the failed request
                    // was for the first page and was not a refresh after data had loaded. A failed
                    // later page or refresh leaves the current rows on screen.
                    PagedArgsWrapper<Object> args = tuple.third;
                    if (!args.isRefreshAfterLoaded) {
                        if (args.page == viewModel.getDefaultFirstPageNo()) {
                            showPageError(null, null);
                        }
                    }
                }
            }
        });

        loadData(false);
    }

    private void loadData(boolean refresh) {
        // The loading page shows only for a non-refresh load made before any page has loaded. For
        // example, if the first page number is 1, a current page of 0 shows it and a current page
        // of 1 does not.
        if (!refresh && viewModel.getLivingRoomPage() < viewModel.getDefaultFirstPageNo()) {
            showPageLoading(null);
        }

        viewModel.loadLivingRooms(false, refresh);
    }

    private void loadRoomInfo(String roomId) {
        RoomListViewModel viewModel = (RoomListViewModel) this.viewModel;
        // The observer for this room id is attached before the request for that id is sent; the
        // request is made with both flags false.
        viewModel.observeLoadRoomInfo(roomId, this, new AutoRemoveObserver<Tuple5<Object, Boolean, ArgsWrapper<String>, BaseRoomEntity, BusinessErrorException>>(true, this.viewModel) {
            @Override
            public void onChanged(Tuple5<Object, Boolean, ArgsWrapper<String>, BaseRoomEntity, BusinessErrorException> tuple5) {
                super.onChanged(tuple5);

                tuple5.second.booleanValue();
            }
        });
        viewModel.loadRoomInfo(roomId, false, false);
    }
}
