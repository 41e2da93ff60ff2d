/*
 * Lists the chat-mate applications received for one stored entity, paging through the shared
 * chat-mate view model with pull-to-refresh turned off. A sticky bus event can replace the stored
 * entity, and loadData reads that entity's id, so the entity must be set before any load.
 */
package com.bralatec.module_study.fragment;

import android.os.Bundle;

import androidx.lifecycle.Observer;

import com.jeremyliao.liveeventbus.LiveEventBus;
import com.bralatec.lib_base.bean.user.ChatmateUserEntity;
import com.bralatec.lib_common.vm.CommonChatMateViewModel;
import com.bralatec.module_study.databinding.StudyFragment1v1PersonalReadingPartnerBinding;

public class ReceivedChatMatesFragment extends CommonReceivedChatMatesFragment<StudyFragment1v1PersonalReadingPartnerBinding, CommonChatMateViewModel> {

    ChatmateUserEntity mEntity;

    @Override
    public void initView(Bundle savedInstanceState) {
        // A sticky observer gets the last posted entity as soon as it registers, but it replaces
        // mEntity only when the user ids match, so nothing changes while mEntity is still null.
        LiveEventBus.get("chat_mate_loaded", ChatmateUserEntity.class).observeSticky(this, chatmateUserEntity -> {
            if (mEntity != null) {
                if (mEntity.getUserId() == chatmateUserEntity.getUserId()) {
                    setEntity(chatmateUserEntity);
                }
            }
        });
        super.initView(savedInstanceState);
        adapter.setMangeModel(true);
        binding.studyRefresh.setEnableRefresh(false);
    }


    @Deprecated
    public void setEntity(ChatmateUserEntity entity) {
        mEntity = entity;
    }

    @Override
    public void loadData(boolean isRefresh) {
        if (isRefresh) {
            // A refresh starts paging again from page 0; otherwise the current pageIndex is
            // requested.
            pageIndex = 0;
        }
        viewModel.getMyReceivedApplyingChatMateList(mEntity.getId(), pageIndex);
    }

    public void refresh() {
        loadData(true);
    }
}
