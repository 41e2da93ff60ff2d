/*
 * Lists the chat mates the user has applied to, in pages of 20 with pull-to-refresh and load-more.
 * requestData sends the current page to getMyAppliedChatMates, and the success observer cleans the
 * result, replaces the list when page is 0 or appends otherwise, and then advances page. Because
 * of this, page moves only after a successful load. Booking-status changes posted under the
 * chatmate_booking_change event-bus key are patched into the matching row in place.
 */
package com.bralatec.module_study.fragment;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.jeremyliao.liveeventbus.LiveEventBus;
import com.kingja.loadsir.core.LoadService;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;
import com.bralatec.lib_base.base.BaseFragment;
import com.bralatec.lib_base.bean.user.ChatmateUserEntity;
import com.bralatec.lib_base.bean.user.ChatmateUserWrapperEntity;
import com.bralatec.lib_common.utils.CommonToastHelper;
import com.bralatec.lib_common.utils.LoadSirHelper;
import com.bralatec.lib_common.vm.CommonChatMateViewModel;
import com.bralatec.module_study.R;
import com.bralatec.module_study.adapter.ChatMateWithStatusAdapter;
import com.bralatec.module_study.databinding.StudyFragmentSearchChatPartnerBinding;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class MyChatMateReservationFragment extends BaseFragment<StudyFragmentSearchChatPartnerBinding, CommonChatMateViewModel> {

    /**
     * page is the next page to request; requestData(true) resets it to 0 and the success observer
     * increments it.
     */
    private int page = 0, pageSize = 20;
    private final List<ChatmateUserWrapperEntity> reservationUsers = new ArrayList<>();
    private ChatMateWithStatusAdapter recommendChatAdapter;
    private LoadService loadService;

    @Override
    public int layoutId() {
        return R.layout.study_fragment_search_chat_partner;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        loadService = LoadSirHelper.inject(binding.rv);

        binding.rv.setLayoutManager(new LinearLayoutManager(getContext()));
        recommendChatAdapter = new ChatMateWithStatusAdapter(R.layout.study_adapter_recommend_chat, reservationUsers, this);
        binding.rv.setAdapter(recommendChatAdapter);
        binding.smartRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                requestData(false);
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                requestData(true);
            }
        });
        binding.refreshSlideLayout.setRefreshLayout(binding.smartRefreshLayout);
        requestData(true);
    }

    @Override
    public void initViewObservable() {
        viewModel.appliedChatMateUserNotifier.observe(this, chatmateUserWrappers -> {

            // Wrappers that are null or have no chatmate are dropped through the iterator, which
            // avoids a ConcurrentModificationException; each kept wrapper has its booking status
            // copied onto its chatmate.
            for (Iterator<ChatmateUserWrapperEntity> iterator = chatmateUserWrappers.iterator(); iterator.hasNext(); ) {
                ChatmateUserWrapperEntity wrapper = iterator.next();
                if (wrapper == null) {
                    iterator.remove();
                } else {
                    ChatmateUserEntity chatmateUserEntity = wrapper.getChatmate();
                    if (chatmateUserEntity != null) {
                        chatmateUserEntity.setBookingStatus(wrapper.getBookingStatus());
                    } else {
                        iterator.remove();
                    }
                }
            }

            binding.smartRefreshLayout.closeHeaderOrFooter();
            // page still holds the number just requested, so 0 means a refresh and the old rows
            // are discarded.
            if (page == 0) {
                reservationUsers.clear();
            }

            reservationUsers.addAll(chatmateUserWrappers);
            recommendChatAdapter.notifyDataSetChanged();

            if (reservationUsers.size() == 0) {
                LoadSirHelper.showEmpty(loadService);
            } else {
                loadService.showSuccess();
            }
            // Because page advances only here, a failed load-more requests the same page again
            // next time.
            page++;
        });

        viewModel.appliedChatMateUserErrorNotifier.observe(this, error -> {
            binding.smartRefreshLayout.closeHeaderOrFooter();
            // The error view replaces the list only when no rows are shown, so a failed load-more
            // keeps the rows already loaded.
            if(reservationUsers.size() == 0){
                LoadSirHelper.showError(loadService, v -> {
                    CommonToastHelper.showReloading();
                    requestData(true);
                });
            }
        });

        LiveEventBus.get("chatmate_booking_change", ChatmateUserEntity.class)
                .observe(this, chatmateUser -> {
                    // Matches rows by userId, then updates both the wrapper and its chatmate so
                    // they agree and redraws just that row; only the first match is updated.
                    int size = reservationUsers.size();
                    for (int i = 0; i < size; i++) {
                        ChatmateUserWrapperEntity entity = reservationUsers.get(i);
                        ChatmateUserEntity chatmate = entity.getChatmate();
                        if(chatmate != null && chatmate.getUserId() == chatmateUser.getUserId()){
                            Integer bookingStatus = chatmateUser.getBookingStatus();

                            // refresh booking status
                            entity.setBookingStatus(bookingStatus);
                            chatmate.setBookingStatus(bookingStatus);
                            recommendChatAdapter.notifyItemChanged(i);
                            break;
                        }
                    }
                });
    }


    /**
     * A load-more keeps page as the success observer left it; for example, after pages 0 and 1
     * have both loaded, page is 2.
     */
    private void requestData(boolean isFirstPage) {
        if (isFirstPage) {
            page = 0;
        }
        viewModel.getMyAppliedChatMates(page, pageSize);
    }

}
