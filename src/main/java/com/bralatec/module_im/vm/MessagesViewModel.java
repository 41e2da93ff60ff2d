/*
 * Marks message types as read and loads the unread summary across message types. Both go through
 * requestOrLoadData from BaseUserViewModel, with a callback that publishes the result. The summary
 * is posted to unreadLikeMessageCountNotifier and also to the LiveEventBus channel
 * EVENT_KEY_CHAT_MESSAGE. That way, code that does not hold this view model also receives it.
 * getAppSettings hands the raw Observable to the caller.
 */
package com.bralatec.module_im.vm;

import androidx.lifecycle.MutableLiveData;

import com.jeremyliao.liveeventbus.LiveEventBus;
import com.bralatec.lib_base.bean.app.AppSettingsEntity;
import com.bralatec.lib_base.bean.message.ImMessageSummaryEntity;
import com.bralatec.lib_base.helper.UserProfileUtils;
import com.bralatec.lib_base.vm.BaseUserViewModel;

import io.reactivex.rxjava3.core.Observable;

import kotlin.jvm.functions.Function4;

public class MessagesViewModel extends BaseUserViewModel {

    public static final String EVENT_KEY_CHAT_MESSAGE = "EVENT_KEY_CHAT_MESSAGE";

    public static final String MESSAGE_TYPE_LIKE = "LIKE";
    public static final String MESSAGE_TYPE_VIEW = "VIEW";
    public static final String MESSAGE_TYPE_AT = "AT";
    public static final String MESSAGE_TYPE_FOLLOW = "FOLLOW";
    public static final String MESSAGE_TYPE_COMMENT = "COMMENT";

    /**
     * Obtain the latest message summaries for each of the five types
     */
    public MutableLiveData<ImMessageSummaryEntity> unreadLikeMessageCountNotifier = new MutableLiveData<>();
    /**
     * Receives the server's result string from markChatMessageRead.
     */
    public MutableLiveData<String> markReadNotifier = new MutableLiveData<>();

    /**
     * Single type message read
     */
    public void markChatMessageRead(String type) {
        // The key combines the method name with the type, for example "markChatMessageReadLIKE"
        // for MESSAGE_TYPE_LIKE, so each type gets its own key; the user id comes from
        // UserProfileUtils.
        requestOrLoadData(getModel().markMessageRead(type, UserProfileUtils.getUserIdLong()), false,
                "markChatMessageRead" + type, 0, null, false, false,
                new Function4<Object, Integer, Object, String, Boolean>() {
                    @Override
                    public Boolean invoke(Object index, Integer loadType, Object isMergeCacheData, String result) {
                        markReadNotifier.postValue(result);
                        return true;
                    }
                }, true, null);
    }

    /**
     * Five types of message summary
     */
    public void loadChatMessageSummary() {
        requestOrLoadData(getModel().getChatMessageSummary(), false,
                "loadChatMessageSummary", 0, null, false, false,
                new Function4<Object, Integer, Object, ImMessageSummaryEntity, Boolean>() {
                    @Override
                    public Boolean invoke(Object index, Integer loadType, Object isMergeCacheData, ImMessageSummaryEntity response) {
                        unreadLikeMessageCountNotifier.postValue(response);
                        // Broadcast after the LiveData update, so bus listeners get the same
                        // entity object.
                        LiveEventBus.get(EVENT_KEY_CHAT_MESSAGE, ImMessageSummaryEntity.class).post(response);
                        return true;
                    }
                }, true, null);
    }

    /**
     * Gets the global configuration
     */
    public Observable<AppSettingsEntity> getAppSettings() {
        // The caller subscribes and manages the subscription; no RxLife binding or callback is
        // applied here.
        return getModel().getAppSettings();
    }
}
