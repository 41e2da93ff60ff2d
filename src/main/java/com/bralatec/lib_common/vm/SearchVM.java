/*
 * Loads chat-group suggestions and runs keyword searches for groups, publishing each result list
 * to its own MutableLiveData. findMoreGroups posts the model's suggestion list as is.
 * searchGroupByKeyWord asks the common search for group results and flattens every group in every
 * wrapper whose type is "GROUP" into a new SearchChatGroupEntity. Both requests post null on
 * failure, so an observer can treat null as "request failed" and end its loading state. Both
 * subscriptions are bound to this view model through RxLife.
 */
package com.bralatec.lib_common.vm;

import androidx.lifecycle.MutableLiveData;

import com.rxjava.rxlife.RxLife;
import com.bralatec.lib_base.base.BaseViewModel;
import com.bralatec.lib_base.bean.im.ChatGroupEntity;
import com.bralatec.lib_base.bean.im.SearchChatGroupEntity;
import com.bralatec.lib_base.bean.search.CommonSearchResultWrapperEntityV2;
import com.bralatec.lib_base.net.NetCallback;
import com.bralatec.lib_base.net.error.BusinessErrorException;
import com.bralatec.lib_base.net.error.ErrorHandler;

import java.util.ArrayList;
import java.util.List;

/**
 * ================================================
 * 搜索 ViewModel
 * ================================================
 */
public class SearchVM extends BaseViewModel {
    
    public MutableLiveData<List<CommonSearchResultWrapperEntityV2>> plazaSearchLiveData = new MutableLiveData<>();
    public MutableLiveData<String> plazaSearchLiveDataOnFail = new MutableLiveData<>();

    public MutableLiveData<List<SearchChatGroupEntity>> searchGroupGuessLiveData = new MutableLiveData<>();
    public MutableLiveData<List<SearchChatGroupEntity>> searchGroupLiveData = new MutableLiveData<>();
    public MutableLiveData<List<SearchChatGroupEntity>> searchGroupAboutData = new MutableLiveData<>();

    public SearchVM() {
    }

    /**
     * isRandom and guessNum are passed through unchanged to the model.
     */
    public void findMoreGroups(boolean isRandom, int guessNum) {
        getModel().getMoreChatGroups(isRandom, guessNum)
                .to(RxLife.toMain(this))
                .subscribe(new NetCallback<List<SearchChatGroupEntity>>() {
            @Override
            public void onSuccess(List<SearchChatGroupEntity> groupDocuments) {
                searchGroupGuessLiveData.postValue(groupDocuments);
            }

            @Override
            public void onErr(BusinessErrorException e) {
                super.onErr(e);
                // null marks failure after the default NetCallback error handling has run.
                searchGroupGuessLiveData.postValue(null);
            }
        });
    }

    public void searchGroupByKeyWord(String keyword, int pageIndex, int pageSize) {
        // The search mode "WORD" and the result type "GROUP" are fixed, so callers supply only the
        // keyword and paging.
        getModel().searchCommon(keyword, "WORD", pageIndex, pageSize, "GROUP").to(RxLife.toMain(this)).subscribe(new NetCallback<List<CommonSearchResultWrapperEntityV2>>() {
            @Override
            public void onSuccess(List<CommonSearchResultWrapperEntityV2> data) {

                // When the response list is null nothing is posted, and observers see no change.
                if (data != null) {
                    List<SearchChatGroupEntity> source = new ArrayList<>();
                    for (int i = 0; i < data.size(); i++) {
                        CommonSearchResultWrapperEntityV2 result = data.get(i);
                        // Wrappers without a type are skipped; only "GROUP" wrappers contribute
                        // groups.
                        if (result.getType() == null) continue;
                        if ("GROUP".equals(result.getType())) {
                            List<ChatGroupEntity> groups = result.getGroups();
                            for (ChatGroupEntity entity : groups) {

                                // Each group is copied field by field into the type the
                                // search-result observers expect.
                                SearchChatGroupEntity searchChatGroupEntity = new SearchChatGroupEntity();
                                searchChatGroupEntity.setJoin(entity.isJoin());
                                searchChatGroupEntity.setShowWith(entity.getShowWith());
                                searchChatGroupEntity.setStatus(entity.getStatus());
                                searchChatGroupEntity.setAdminUserId(entity.getAdminUserId());
                                searchChatGroupEntity.setAnnouncement(entity.getAnnouncement());
                                searchChatGroupEntity.setBackground(entity.getBackground());
                                searchChatGroupEntity.setCover(entity.getCover());
                                searchChatGroupEntity.setRongYunGroupId(entity.getRongYunGroupId());
                                searchChatGroupEntity.setId(entity.getId());
                                searchChatGroupEntity.setName(entity.getName());
                                searchChatGroupEntity.setNameEn(entity.getNameEn());
                                searchChatGroupEntity.setUpdateTime(entity.getUpdateTime());
                                searchChatGroupEntity.setUserId(entity.getUserId());
                                searchChatGroupEntity.setSummary(entity.getSummary());
                                searchChatGroupEntity.setMemberNum(entity.getMemberNum());
                                searchChatGroupEntity.setMembers(entity.getMembers());

                                source.add(searchChatGroupEntity);

                            }
                        }
                    }
                    // The flattened list is posted even when empty. Two GROUP wrappers holding 3
                    // and 2 groups post one list of 5.
                    searchGroupLiveData.postValue(source);
                }
            }

            @Override
            public void onErr(BusinessErrorException e) {
                // The error is shown here, and null tells observers the search failed.
                ErrorHandler.showErrorMessage(e);
                searchGroupLiveData.postValue(null);
            }
        });
    }

}
