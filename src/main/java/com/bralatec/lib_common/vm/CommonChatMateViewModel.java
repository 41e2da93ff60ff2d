/*
 * Loads chat-mate application lists from the model and answers applications, publishing each
 * outcome through MutableLiveData pairs of success and error notifiers. The list loaders drop
 * entries that lack the side the screen needs before posting. The sent-applications list needs the
 * chatmate; both received-applications loaders need the user. Both received-list overloads write
 * to the same notifiers, so an observer cannot tell which one produced a value. Answering an
 * application records an analytics event and then posts the server's string reply.
 */
package com.bralatec.lib_common.vm;

import androidx.lifecycle.MutableLiveData;

import com.blankj.utilcode.util.Utils;
import com.rxjava.rxlife.RxLife;
import com.bralatec.lib_base.base.BaseViewModel;
import com.bralatec.lib_base.bean.user.ChatmateUserWrapperEntity;
import com.bralatec.lib_base.net.NetCallback;
import com.bralatec.lib_base.net.error.BusinessErrorException;
import com.bralatec.lib_common.stat.mgr.StatManager;

import java.util.Iterator;
import java.util.List;

public class CommonChatMateViewModel extends BaseViewModel {

    // 我收到的聊级玩伴申请
    public MutableLiveData<List<ChatmateUserWrapperEntity>> receivedChatMateUserNotifier = new MutableLiveData<>();
    public MutableLiveData<BusinessErrorException> receivedChatMateUserErrorNotifier = new MutableLiveData<>();

    // 我申请的聊级玩伴
    public MutableLiveData<List<ChatmateUserWrapperEntity>> appliedChatMateUserNotifier = new MutableLiveData<>();
    public MutableLiveData<BusinessErrorException> appliedChatMateUserErrorNotifier = new MutableLiveData<>();

    // 处理聊级玩伴请求
    public MutableLiveData<String> chatMateRespSuccessNotifier = new MutableLiveData<>();
    public MutableLiveData<BusinessErrorException> chatMateRespErrorNotifier = new MutableLiveData<>();




    public CommonChatMateViewModel() {

    }

    /**
     * Loads the applications the current user sent, page by page with the given limit.
     */
    public void getMyAppliedChatMates(int page, int limit) {
        getModel().getMyApplyingChatMateList(page, limit)
                .to(RxLife.toMain(this))
                .subscribe(new NetCallback<List<ChatmateUserWrapperEntity>>() {
            @Override
            public void onSuccess(List<ChatmateUserWrapperEntity> userInfoBeans) {
                // Filtering removes entries in place through the iterator. A null or empty list is
                // posted unchanged.
                if (userInfoBeans != null && userInfoBeans.size() != 0) {
                    Iterator<ChatmateUserWrapperEntity> iterator = userInfoBeans.iterator();
                    while (iterator.hasNext()) {
                        ChatmateUserWrapperEntity next = iterator.next();
                        if(next.getChatmate() == null)
                            iterator.remove();
                    }
                }
                // The list is posted even if filtering emptied it. For example, three entries of
                // which two lack a chatmate post a one-item list.
                appliedChatMateUserNotifier.postValue(userInfoBeans);
            }

            @Override
            public void onErr(BusinessErrorException e) {
                // The NetCallback default handling runs before observers get the error.
                super.onErr(e);
                appliedChatMateUserErrorNotifier.postValue(e);
            }
        });
    }

    /**
     * Loads the applications the current user received, filtered by status. Entries without a user
     * are removed before posting.
     */
    public void getMyReceivedApplyingChatMateList(int page, int size, String status) {
        getModel().getMyReceivedApplyingChatMateList(page, size, status)
                .to(RxLife.toMain(this))
                .subscribe(new NetCallback<List<ChatmateUserWrapperEntity>>() {
            @Override
            public void onSuccess(List<ChatmateUserWrapperEntity> userInfoBeans) {
                if (userInfoBeans != null && userInfoBeans.size() != 0) {
                    Iterator<ChatmateUserWrapperEntity> iterator = userInfoBeans.iterator();
                    while (iterator.hasNext()) {
                        ChatmateUserWrapperEntity next = iterator.next();
                        if(next.getUser() == null)
                            iterator.remove();
                    }
                }
                receivedChatMateUserNotifier.postValue(userInfoBeans);
            }

            @Override
            public void onErr(BusinessErrorException e) {
                super.onErr(e);
                receivedChatMateUserErrorNotifier.postValue(e);
            }
        });
    }

    /**
     * Loads received applications through the plaza booking endpoint with a fixed page size of 10,
     * so page 2 asks for the third batch of 10 if pages start at 0. It posts to the same notifiers
     * as the three-argument overload.
     */
    public void getMyReceivedApplyingChatMateList(String status, int page) {
        getModel().plazaChatmatesBooking(status, page, 10)
                .to(RxLife.toMain(createUniqueScope()))
                .subscribe(new NetCallback<List<ChatmateUserWrapperEntity>>() {
            @Override
            public void onSuccess(List<ChatmateUserWrapperEntity> userInfoBeans) {
                if (userInfoBeans != null && userInfoBeans.size() != 0) {
                    Iterator<ChatmateUserWrapperEntity> iterator = userInfoBeans.iterator();
                    while (iterator.hasNext()) {
                        ChatmateUserWrapperEntity next = iterator.next();
                        if(next.getUser() == null)
                            iterator.remove();
                    }
                }
                receivedChatMateUserNotifier.postValue(userInfoBeans);

            }

            @Override
            public void onErr(BusinessErrorException e) {
                // super.onErr is not called here, so any default error handling in NetCallback is
                // skipped for this request.
                receivedChatMateUserErrorNotifier.postValue(e);

            }
        });
    }


    /**
     * Sends the chosen status for one application and reports the server's string reply.
     */
    public void handleChatMateRequest(String chatMateId, int status) {
        getModel().plazaChatmatesBookingHandle(chatMateId, status)
                .to(RxLife.toMain(createUniqueScope()))
                .subscribe(new NetCallback<String>() {
            @Override
            public void onSuccess(String s) {
                // The analytics event is recorded only on success, before observers are notified.
                StatManager.getInstance(Utils.getApp()).trackEvent("HH-6-5");
                chatMateRespSuccessNotifier.postValue(s);
            }

            @Override
            public void onErr(BusinessErrorException e) {
                chatMateRespErrorNotifier.postValue(e);
            }
        });
    }
}
