package com.hyphenate.easeim.section.conversation.viewmodel;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.hyphenate.easeim.IMStarter;
import com.hyphenate.easeim.common.db.IMSDKDbHelper;
import com.hyphenate.easeim.common.db.dao.InviteMessageDao;
import com.hyphenate.easeim.common.net.Resource;
import com.hyphenate.easeim.common.repositories.EMChatManagerRepository;
import com.hyphenate.easeui.event.LiveDataBus;
import com.hyphenate.easeui.event.SingleSourceLiveData;
import com.hyphenate.easeui.modules.conversation.model.EaseConversationWrapper;

import java.util.List;

/**
 * conversation list viewModel
 */
public class HxChatConversationListViewModel extends AndroidViewModel {

    private EMChatManagerRepository mRepository;

    private SingleSourceLiveData<Resource<List<Object>>> conversationObservable;
    private SingleSourceLiveData<Resource<List<EaseConversationWrapper>>> conversationInfoObservable;
    private SingleSourceLiveData<Resource<Boolean>> deleteConversationObservable;
    private SingleSourceLiveData<Resource<Boolean>> readConversationObservable;
    private MutableLiveData<String> homeUnReadObservable;
    private InviteMessageDao inviteMessageDao;

    public HxChatConversationListViewModel(Application application) {
        super(application);
        mRepository = new EMChatManagerRepository();
        conversationObservable = new SingleSourceLiveData<>();
        conversationInfoObservable = new SingleSourceLiveData<>();
        deleteConversationObservable = new SingleSourceLiveData<>();
        readConversationObservable = new SingleSourceLiveData<>();
        homeUnReadObservable = new MutableLiveData<>();
        // checkUnreadMsg skips the invite count if this DAO is null.
        inviteMessageDao = IMSDKDbHelper.getInstance().getInviteMessageDao();
    }

    public LiveData<Resource<List<Object>>> getConversationObservable() {
        return conversationObservable;
    }

    public LiveData<Resource<List<EaseConversationWrapper>>> getConversationInfoObservable() {
        return conversationInfoObservable;
    }

    public LiveData<Resource<Boolean>> getDeleteObservable() {
        return deleteConversationObservable;
    }

    public LiveData<Resource<Boolean>> getReadObservable() {
        return readConversationObservable;
    }

    public LiveData<String> homeUnReadObservable(){
        return homeUnReadObservable;
    }

    /**
     * Returns the shared bus singleton, so events posted by other view models arrive here too.
     */
    public LiveDataBus messageChangeObservable() {
        return LiveDataBus.get();
    }

    /**
     * The badge total is unread invite messages plus unread chat messages. It is posted as display
     * text, not as a number.
     */
    public void checkUnreadMsg() {
        int unread = 0;
        if (inviteMessageDao != null) {
            unread += inviteMessageDao.queryUnreadCount();
        }
        unread += IMStarter.getInstance().getChatManager().getUnreadMessageCount();
        String unReadCount = getUnreadCount(unread);
        // postValue lets this run off the main thread.
        homeUnReadObservable.postValue(unReadCount);
    }

    /**
     * Zero or less gives null, 1 to 99 is shown as is, and 100 or more is capped. For example, 42
     * gives "42" and 150 gives "99+".
     */
    private String getUnreadCount(int unread){
        String unReadStr = null;
        if (unread > 0) {
            if (unread < 100) {
                unReadStr = String.valueOf(unread);
            } else {
                unReadStr = "99+";
            }
        }
        return unReadStr;
    }

}
