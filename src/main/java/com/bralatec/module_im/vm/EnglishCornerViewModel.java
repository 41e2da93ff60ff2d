/*
 * Drives the group-chat screens. It loads group application notices, recommended groups and the
 * user's groups, creates groups normally or from a location and password, and handles join
 * applications. Each method makes one getModel() request bound with RxLife and reports through
 * UnPeekLiveData fields. Several of these have a matching error field that carries the whole
 * BusinessErrorException rather than just its text. loadRecommendedChatGroups also filters the
 * returned groups and may retry itself once as a refresh.
 */
package com.bralatec.module_im.vm;

import android.text.TextUtils;

import com.blankj.utilcode.util.Utils;
import com.rxjava.rxlife.RxLife;
import com.bralatec.lib_base.base.BaseViewModel;
import com.bralatec.lib_base.base.Result;
import com.bralatec.lib_base.bean.im.ChatGroupEntity;
import com.bralatec.lib_base.bean.im.SearchChatGroupEntity;
import com.bralatec.lib_base.bean.message.GroupChatNoticeEntity;
import com.bralatec.lib_base.event.UnPeekLiveData;
import com.bralatec.lib_base.net.NetCallback;
import com.bralatec.lib_base.net.error.BusinessErrorException;
import com.bralatec.lib_base.net.error.ErrorHandler;
import com.bralatec.lib_common.stat.mgr.StatManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class EnglishCornerViewModel extends BaseViewModel {
    public UnPeekLiveData<List<GroupChatNoticeEntity>> chatGroupNotificationNotifier =
            new UnPeekLiveData<>();

    public UnPeekLiveData<BusinessErrorException> chatGroupNotificationErrorNotifier =
            new UnPeekLiveData<>();

    public UnPeekLiveData<List<ChatGroupEntity>> myGroupAppliesNotifier = new UnPeekLiveData<>();

    public UnPeekLiveData<List<ChatGroupEntity>> myCreateChatGroupNotifier = new UnPeekLiveData<>();

    public UnPeekLiveData<BusinessErrorException> myCreateChatGroupErrorNotifier = new UnPeekLiveData<>();

    public UnPeekLiveData<List<ChatGroupEntity>> myJoinGroupNotifier = new UnPeekLiveData<>();

    public UnPeekLiveData<ChatGroupEntity> postCreateGroupNotifier = new UnPeekLiveData<>();

    public UnPeekLiveData<BusinessErrorException> postCreateGroupErrorNotifier = new UnPeekLiveData<>();

    public UnPeekLiveData<List<SearchChatGroupEntity>> chatGroupRecommendationNotifier = new UnPeekLiveData<>();
    public UnPeekLiveData<BusinessErrorException> chatGroupRecommendationErrorNotifier = new UnPeekLiveData<>();

    public UnPeekLiveData<BusinessErrorException> joinOpenGroupErrorNotifier = new UnPeekLiveData<>();

    /**
     * Carries both outcomes of faceToFaceCreateChatGroup as a Result: Success wraps the group and
     * Error wraps the exception.
     */
    public UnPeekLiveData<Result<ChatGroupEntity>> faceCreateChatGroupNotifier = new UnPeekLiveData<>();

    /**
     * Holds the apply id that was handled, not the server reply, so the screen can locate the
     * affected notice.
     */
    public UnPeekLiveData<String> handleGroupApplyNotifier = new UnPeekLiveData<>();

    public UnPeekLiveData<BusinessErrorException> handleGroupApplyErrorNotifier = new UnPeekLiveData<>();

    public void getChatGroupNotification(int page, int pageSize) {
        getModel().getChatGroupApplyNotify(page, pageSize).to(RxLife.toMain(this)).subscribe(new NetCallback<List<GroupChatNoticeEntity>>() {
            @Override
            public void onSuccess(List<GroupChatNoticeEntity> beans) {
                chatGroupNotificationNotifier.postValue(beans);
            }

            @Override
            public void onErr(BusinessErrorException e) {
                chatGroupNotificationErrorNotifier.postValue(e);
            }
        });
    }

    public void loadRecommendedChatGroups(boolean isRefresh, int pageSize) {
        getModel().getMoreChatGroups(isRefresh, pageSize).to(RxLife.toMain(this)).subscribe(new NetCallback<List<SearchChatGroupEntity>>() {
            @Override
            public void onSuccess(List<SearchChatGroupEntity> data) {
                // There are three cases. A non-empty list is filtered. An empty list either
                // triggers one refresh retry or is passed on. Null becomes an empty list, so
                // observers never receive null here.
                if (data != null) {
                    if (data.size() > 0) {
                        List<SearchChatGroupEntity> list = new ArrayList<SearchChatGroupEntity>();
                        for (int i = 0; i < data.size(); i++) {
                            // Keeps an item that is non-null and has either a non-empty
                            // HuanXinGroupId or a non-null RongYunGroupId that does not start with
                            // "2c". Example: items with HuanXin "a", with HuanXin empty and
                            // RongYun "2c1", and with RongYun "9x" yield the first and third.
                            if (data.get(i) != null && (!TextUtils.isEmpty(data.get(i).getHuanXinGroupId()) || (data.get(i).getRongYunGroupId() != null && !data.get(i).getRongYunGroupId().startsWith("2c")))) {
                                list.add(data.get(i));
                            }
                        }
                        // The filtered list can be empty even though the server returned items; no
                        // retry happens in that case.
                        chatGroupRecommendationNotifier.setValue(list);
                    } else {
                        if (data.size() == 0 && !isRefresh) {
                            // An empty non-refresh page is retried once as a refresh. The retry
                            // passes isRefresh true, so a second empty result is delivered instead
                            // of recursing again.
                            loadRecommendedChatGroups(true, pageSize);
                        } else {
                            chatGroupRecommendationNotifier.setValue(data);
                        }
                    }
                } else {
                    chatGroupRecommendationNotifier.setValue(Collections.emptyList());
                }
            }

            @Override
            public void onErr(BusinessErrorException e) {
                chatGroupRecommendationErrorNotifier.postValue(e);
            }
        });
    }

    public void getMyJoinGroupIncludeCreate(int page, int pageSize) {
        getModel().getAllMyChatGroups(page, pageSize).to(RxLife.toMain(this)).subscribe(new NetCallback<List<ChatGroupEntity>>() {
            @Override
            public void onSuccess(List<ChatGroupEntity> beans) {
                myJoinGroupNotifier.setValue(beans);
            }

            @Override
            public void onErr(BusinessErrorException e) {
                // Failure is reported as null on the success field, so observers must treat null
                // as an error.
                myJoinGroupNotifier.setValue(null);
            }
        });
    }

    public void faceToFaceCreateChatGroup(String password, Double latitude, Double longitude) {
        showLoading(null);
        // Arguments go to the model as latitude, longitude, password, which differs from this
        // method's parameter order. The request is scoped with createUniqueScope() rather than
        // with this view model.
        getModel().faceToFaceCreateChatGroup(latitude, longitude, password)
                .to(RxLife.toMain(createUniqueScope())).subscribe(new NetCallback<ChatGroupEntity>() {
                    @Override
                    public void onSuccess(ChatGroupEntity data) {
                        dismissLoading();
                        faceCreateChatGroupNotifier.setValue(new Result.Success<>(data, false));
                    }

                    @Override
                    public void onErr(BusinessErrorException e) {
                        dismissLoading();
                        faceCreateChatGroupNotifier.setValue(new Result.Error(e));
                    }
                });
    }

    public void postCreateChatGroup(String chatGroupName, String chatGroupAvatar, String chatGroupIntro, int joinType, List<String> memberUserIds) {
        getModel().createChatGroup(chatGroupName, chatGroupAvatar, chatGroupIntro, joinType, memberUserIds).to(RxLife.toMain(this)).subscribe(new NetCallback<ChatGroupEntity>() {
            @Override
            public void onSuccess(ChatGroupEntity data) {
                // The statistics event is recorded before observers are told about the new group.
                StatManager.getInstance(Utils.getApp()).trackEvent("FF-4-1");
                postCreateGroupNotifier.setValue(data);
            }


            @Override
            public void onErr(BusinessErrorException e) {
                // The error message is shown here and also posted, so observers need not show it
                // again.
                ErrorHandler.showErrorMessage(e);
                postCreateGroupErrorNotifier.postValue(e);
            }
        });

    }

    public void handleChatGroupApply(String applyId, String handleResult) {
        // The loading indicator is dismissed on both success and failure.
        showLoading(null);
        getModel().handleChatGroupApply(applyId, handleResult).to(RxLife.toMain(this)).subscribe(new NetCallback<String>() {
            @Override
            public void onSuccess(String response) {
                dismissLoading();
                handleGroupApplyNotifier.postValue(applyId);
            }

            @Override
            public void onErr(BusinessErrorException e) {
                dismissLoading();
                ErrorHandler.showErrorMessage(e);
                handleGroupApplyErrorNotifier.postValue(e);
            }
        });
    }
}
