/*
 * Declares the IM chat entry points: opening single or group chat screens, joining a group before
 * opening it, and sending text, extended text or custom messages. The instance comes from
 * ServiceLoaders with caching and is dropped by destroyService. The navigateOrJoin variants report
 * their outcome through a LiveData Observer of a five-part tuple. Each returns a RequestSubscriber
 * exposing clear.
 */
package com.bralatec.lib_base.base;

import android.content.Context;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;

import com.bralatec.lib_base.bean.common.Tuple2;
import com.bralatec.lib_base.bean.common.Tuple5;
import com.bralatec.lib_base.bean.im.BaseChatGroupEntity;
import com.bralatec.lib_base.bean.user.ImUserEntity;
import com.bralatec.lib_base.net.error.BusinessErrorException;
import com.bralatec.lib_base.vm.ArgsWrapper;

import java.util.Map;

public interface ImChatService {

    /**
     * These are the values for the chatType parameter of the send methods: 1 single, 2 group, 3
     * chat room.
     */
    int CHAT_TYPE_SINGLE = 1;
    int CHAT_TYPE_GROUP = 2;
    int CHAT_TYPE_CHATROOM = 3;

    static ImChatService getInstance(){
        return ServiceLoaders.getInstance(ImChatService.class, true);
    }

    /**
     * The removed instance is discarded here; nothing is stopped or cleared on it.
     */
    static void destroyService(){
        ServiceLoaders.clearService(ImChatService.class);
    }

    void navigateImSingleChatScreen(Context context, String receiverImId, ImUserEntity imUserEntity, String from);

    void navigateImGroupChatScreen(Context context, String receiverImId, BaseChatGroupEntity baseChatGroupEntity);

    /**
     * Each host type, activity or fragment, has an id-based overload here and an entity-based
     * overload below, all sharing one observer type.
     */
    public RequestSubscriber navigateOrJoinImGroupChatScreen(AppCompatActivity context, boolean directlyJoin, String receiverImId, String fromTag, Observer<Tuple5<Object, Boolean, ArgsWrapper<Tuple2<String, Boolean>>,String, BusinessErrorException>> observer);

    public RequestSubscriber navigateOrJoinImGroupChatScreen(Fragment context, boolean directlyJoin, String receiverImId, String fromTag, Observer<Tuple5<Object, Boolean, ArgsWrapper<Tuple2<String, Boolean>>,String, BusinessErrorException>> observer);

    public RequestSubscriber navigateOrJoinImGroupChatScreen(AppCompatActivity context, boolean directlyJoin, BaseChatGroupEntity baseChatGroupEntity, Observer<Tuple5<Object, Boolean, ArgsWrapper<Tuple2<String, Boolean>>, String, BusinessErrorException>> observer);

    public RequestSubscriber navigateOrJoinImGroupChatScreen(Fragment context, boolean directlyJoin, BaseChatGroupEntity baseChatGroupEntity, Observer<Tuple5<Object, Boolean, ArgsWrapper<Tuple2<String, Boolean>>, String, BusinessErrorException>> observer);

    void sendTextMessage(String toOtherUserId, String content, int chatType, boolean createSession);

    /**
     * Extras here may hold any Object values, while sendCustomMessage accepts only String values.
     */
    void sendExtendedTextMessage(String toOtherUserId, Map<String, Object> extra , String content, int chatType, boolean createSession);

    void sendCustomMessage(String toOtherUserId, Map<String, String> extra , String content, int chatType, boolean createSession);

    public interface RequestSubscriber {
        void clear();
    }
}
