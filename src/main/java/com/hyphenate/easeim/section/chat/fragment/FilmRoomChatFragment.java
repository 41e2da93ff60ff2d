/*
 * Hosts the chat of a film room inside a ChatFragment and bridges it to the hosting activity
 * through the FilmRoomChannel interfaces. Received and sent messages are reduced to ImMessageImpl
 * entries (a text or a fixed type label plus a sender avatar) and handed one by one, in order, to
 * the callback the activity registers on ImEndImpl. Room members loaded by ChatRoomViewModel fill
 * avatar strips in the input menu, and tapping one opens a UserPopupHelper card with follow, mute
 * and kick actions. Click events from ChatClickManager either slide a voice action panel up from
 * the bottom or go to the activity. createViewModel runs before the superclass's onViewCreated,
 * and clearViewModel undoes its wiring in onDestroyView.
 */
package com.hyphenate.easeim.section.chat.fragment;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.chad.library.adapter.base.BaseProviderMultiAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.provider.BaseItemProvider;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.google.android.material.imageview.ShapeableImageView;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMTextMessageBody;
import com.hyphenate.easeim.R;
import com.hyphenate.easeui.constants.ImPageArgsConstants;
import com.hyphenate.easeui.helper.ChatMessageCreator;
import com.hyphenate.easeui.helper.IMMessageLimitationHelper;
import com.hyphenate.easeui.helper.ImEventBusHelperInternal;
import com.hyphenate.easeui.helper.ImUserCacheHelper;
import com.hyphenate.easeui.modules.chat.ChatFragmentSharedDataProvider;
import com.hyphenate.easeui.modules.chat.ChatSharedData;
import com.hyphenate.easeui.modules.chat.EaseChatInputMenu;
import com.hyphenate.easeui.modules.chat.EaseChatLayout;
import com.hyphenate.easeui.ui.helper.ChatInputDialog;
import com.hyphenate.easeui.widget.EaseVoiceRecorderView;
import com.hyphenate.easeui.widget.chatrow.EaseChatRowVoicePlayerHelper;
import com.ruffian.library.widget.RLinearLayout;
import com.ruffian.library.widget.RTextView;
import com.bralatec.im.ui.GroupAtMemberActivity;
import com.bralatec.im.vm.ChatRoomViewModel;
import com.bralatec.lib_base.base.AutoRemoveObserver;
import com.bralatec.lib_base.base.UserManager;
import com.bralatec.lib_base.bean.common.Tuple2;
import com.bralatec.lib_base.bean.common.Tuple3;
import com.bralatec.lib_base.bean.common.Tuple5;
import com.bralatec.lib_base.bean.im.BaseChatGroupEntity;
import com.bralatec.lib_base.bean.media.PlayingFilmInterface;
import com.bralatec.lib_base.bean.media.VideoSubtitleEntity;
import com.bralatec.lib_base.bean.room.BaseRoomEntity;
import com.bralatec.lib_base.bean.room.RoomWrapperEntity;
import com.bralatec.lib_base.bean.user.ImGroupUserWrapperEntity;
import com.bralatec.lib_base.bean.user.ImUserEntity;
import com.bralatec.lib_base.bean.user.RelationUserEntity;
import com.bralatec.lib_base.event.UserFollowEventHelper;
import com.bralatec.lib_base.event.business.UserFollowEvent;
import com.bralatec.lib_base.helper.UserProfileUtils;
import com.bralatec.lib_base.interf.BaseImUser;
import com.bralatec.lib_base.logger.LogUtils;
import com.bralatec.lib_base.net.error.BusinessErrorException;
import com.bralatec.lib_base.util.AntiShakeHelper;
import com.bralatec.lib_base.util.SingleClickListener;
import com.bralatec.lib_base.util.ToastUtil;
import com.bralatec.lib_base.vm.ArgsWrapper;
import com.bralatec.lib_common.common.channel.FilmRoomChannel;
import com.bralatec.lib_common.helper.ChatClickManager;
import com.bralatec.lib_common.im.CommonImHelper;
import com.bralatec.lib_common.router.RouterUserCenter;
import com.bralatec.lib_common.share.utils.ImMessageCreator;
import com.bralatec.lib_common.utils.BaseGlideRequestHelper;
import com.bralatec.lib_common.utils.ImUserDataHelper;
import com.bralatec.lib_common.widget.BottomPopupHolder;
import com.bralatec.lib_common.widget.PendantAvatarWrapperLayout;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Implements ChatFragmentSharedDataProvider so that ChatSharedData lookups through this fragment's
 * window or root view resolve to the ChatSharedDataImpl built here.
 */
public class FilmRoomChatFragment extends ChatFragment implements ChatFragmentSharedDataProvider {
    /**
     * Room id passed to every loadOrRefreshRoomMembers call made by this fragment and to the
     * member picker opened by launchAtUserScreen.
     */
    String mRoomId;

    /**
     * The panel inflated by showBottomVoiceActionLayout; it is non-null from the moment the panel
     * is added until its hide animation ends and it is removed.
     */
    private View mBottomVoiceActionView;
    /**
     * True while the panel's show or hide animation runs; showBottomVoiceActionLayout returns
     * early during this time and isBottomVoiceLayoutShown reports false.
     */
    private boolean mIsVoiceActionViewAnimating;
    /**
     * Created lazily by getFragmentSharedData, so the same instance is returned to every caller.
     */
    private ChatSharedData mChatSharedData;
    private ChatRoomViewModel mChatRoomViewModel;
    /**
     * The last member list delivered with a success flag; it is kept for the activity callback and
     * for the @ member picker.
     */
    private List<ImGroupUserWrapperEntity> mRoomMembers;
    /**
     * Exists only when the activity is a FilmRoomSharedDataChannel and only between
     * createViewModel and clearViewModel; while it is null, forwardMessage and
     * notifyRoomMembersLoaded do nothing.
     */
    private ImEndImpl mImEndImpl;

    /**
     * Receivers that the activity registers through ImEndImpl; they are stored so createViewModel
     * can attach them to the recorder and player even if they were registered before the chat
     * layout existed.
     */
    private FilmRoomChannel.RecordNotifierReceiver mRecordNotifierReceiver;
    private FilmRoomChannel.VoicePlayerLogger mVoicePlayNotifierReceiver;

    /**
     * Forwards a list of messages the same way the chat callback does, treating them as received
     * from others rather than sent by this user.
     */
    private Observer<List<EMMessage>> mMessageObserver = new Observer<List<EMMessage>>() {
        @Override
        public void onChanged(List<EMMessage> messages) {
            if (mChatRoomViewModel == null || isActivityDisable()) {
                return;
            }
            loadMessageUsersAndForward(messages, false);
        }
    };

    /**
     * Builds the shared data on the first call and reuses it afterwards.
     */
    @Override
    public ChatSharedData getFragmentSharedData() {
        if (mChatSharedData == null) {
            mChatSharedData = new ChatSharedDataImpl();
        }
        return mChatSharedData;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // ARouter injection runs before super.onCreate so any injected route arguments are in
        // place when the superclass's creation code runs.
        ARouter.getInstance().inject(this);
        super.onCreate(savedInstanceState);

        // Registers this fragment as the shared data provider on the activity window here and on
        // the root view in onCreateView, so lookups through either one find it.
        Window window = getActivity().getWindow();
        ChatSharedData.setChatSharedDataProvider(window, this);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        ChatSharedData.setChatSharedDataProvider(view, this);
        // Applies this screen's background colour on top of whatever view the superclass inflated.
        view.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.color_f2f2f2));
        return view;
    }


    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        // Runs before super.onViewCreated: initView reads mChatRoomViewModel without a null check,
        // and the ImEnd handle and chat callback must be in place before the superclass sets the
        // screen up.
        createViewModel();

        // The message list parent is assumed to sit in a RelativeLayout; its top margin is cleared
        // before the superclass lays the screen out.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) view.findViewById(R.id.layout_chat_message_parent).getLayoutParams();
        layoutParams.topMargin = 0;

        super.onViewCreated(view, savedInstanceState);

        // Tied to the view lifecycle owner so the receiver stops receiving once the fragment's
        // view is destroyed.
        ChatClickManager.INSTANCE.registerClickEvent(getViewLifecycleOwner(), new ChatClickManager.ClickEventReceiver<Object>() {
            @Override
            public void onReceiveClickEvent(int event, ChatClickManager.ClickEventTriggerView triggerView, Object message) {
                // Event 101 carries a message and a subtitle line and opens the voice action
                // panel. Only the outer Tuple2 type is checked; the element types are taken from
                // the event code.
                if (event == 101) {
                    if (message instanceof Tuple2) {
                        Tuple2<EMMessage, VideoSubtitleEntity> tuple2 = ((Tuple2<EMMessage, VideoSubtitleEntity>) message);
                        EMMessage em = tuple2.first;
                        VideoSubtitleEntity line = tuple2.second;
                        showBottomVoiceActionLayout(em, line);
                    }
                } else if (event == 102 || event == 103) {
                    if (message instanceof Tuple2) {
                        Tuple2<EMMessage, VideoSubtitleEntity> tuple2 = ((Tuple2<EMMessage, VideoSubtitleEntity>) message);
                        EMMessage em = tuple2.first;
                        VideoSubtitleEntity line = tuple2.second;
                        if (getActivity() instanceof FilmRoomChannel.FilmRoomSharedDataChannel) {
                            FilmRoomChannel.FilmRoomSharedDataChannel dataChannel = (FilmRoomChannel.FilmRoomSharedDataChannel) getActivity();
                            dataChannel.handleMessageItemClick(em.getMsgId(), event, line);
                        }
                    }
                } else if (event == 104) {
                    if (message instanceof Tuple2) {
                        Tuple2<EMMessage, String> tuple2 = ((Tuple2<EMMessage, String>) message);
                        EMMessage em = tuple2.first;
                        String url = tuple2.second;
                        if (getActivity() instanceof FilmRoomChannel.FilmRoomSharedDataChannel) {
                            FilmRoomChannel.FilmRoomSharedDataChannel dataChannel = (FilmRoomChannel.FilmRoomSharedDataChannel) getActivity();
                            dataChannel.handleMessageItemClick(em.getMsgId(), event, url);
                        }
                    }
                }
            }
        });
    }


    /**
     * Creates the view model and, only when the activity is a FilmRoomSharedDataChannel, wires the
     * ImEnd handle, the chat callback, the keyboard locker and the voice receivers; with any other
     * activity only the view model is created.
     */
    private void createViewModel() {
        // Scoped to this fragment, so every ViewModelProviders lookup from this fragment returns
        // the same ChatRoomViewModel until the fragment is destroyed.
        mChatRoomViewModel = ViewModelProviders.of(this).get(ChatRoomViewModel.class);
        if (getActivity() instanceof FilmRoomChannel.FilmRoomSharedDataChannel) {
            FilmRoomChannel.FilmRoomSharedDataChannel dataChannel = (FilmRoomChannel.FilmRoomSharedDataChannel) getActivity();

            // The handle is given to the activity first, so receivers the activity registers
            // inside provideImEnd are already stored when the attach steps below run.
            mImEndImpl = new ImEndImpl();
            dataChannel.provideImEnd(mImEndImpl);

            EaseChatLayout chatLayout = getChatLayout();
            chatLayout.showUnreadMsgCount(false);
            // Routes both incoming and outgoing messages into loadMessageUsersAndForward; the
            // boolean argument chooses whose avatar is used.
            chatLayout.setChatCallback(new EaseChatLayout.ChatCallback() {
                @Override
                public void onReceivedMessages(@NonNull List<EMMessage> messages) {
                    if (mChatRoomViewModel == null || isActivityDisable()) {
                        return;
                    }

                    // The work is posted with runOnUiThread and the guard is checked again inside,
                    // because the fragment can be torn down between the callback and the run on
                    // the UI thread.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (mChatRoomViewModel == null || isActivityDisable()) {
                                return;
                            }

                            loadMessageUsersAndForward(messages, false);
                        }
                    });
                }

                @Override
                public void onSendMessagePostedFinished(@NonNull EMMessage message) {
                    if (mChatRoomViewModel == null || isActivityDisable()) {
                        return;
                    }
                    // A message this user sent is wrapped in a one-element list and forwarded with
                    // the flag set, so it takes the signed-in profile's avatar without any lookup.
                    loadMessageUsersAndForward(Arrays.asList(message), true);
                }
            });

            // Hands the primary menu's keyboard transform locker to the activity.
            dataChannel.provideKeyboardTransformLocker(chatLayout.getChatInputMenu().getPrimaryMenu().getKeyboardTransformLocker());

            EaseVoiceRecorderView voiceRecorder = chatLayout.getVoiceRecorder();
            // Attaches a receiver that was registered earlier, including one registered during
            // provideImEnd, when the chat layout field was still null.
            if (mRecordNotifierReceiver != null) {
                voiceRecorder.registerRecordNotifierReceiver(mRecordNotifierReceiver);
            }

            // The player helper comes from getInstance, so the logger set here is cleared again in
            // clearViewModel.
            EaseChatRowVoicePlayerHelper instance = EaseChatRowVoicePlayerHelper.getInstance(getActivity());
            if (mVoicePlayNotifierReceiver != null) {
                instance.setLogger(mVoicePlayNotifierReceiver);
            }
        }
    }

    /**
     * Undoes createViewModel in order: detach the recorder receiver, clear the player logger,
     * destroy the view model, then tell the activity the ImEnd handle is no longer valid.
     */
    private void clearViewModel() {
        // The recorder receiver is cleared only when one was registered and the chat layout still
        // exists.
        if (chatLayout != null && mRecordNotifierReceiver != null) {
            EaseVoiceRecorderView voiceRecorder = chatLayout.getVoiceRecorder();
            voiceRecorder.registerRecordNotifierReceiver(null);
        }

        {
            // The player logger is cleared in every case, whether or not a receiver was ever set.
            EaseChatRowVoicePlayerHelper instance = EaseChatRowVoicePlayerHelper.getInstance(getActivity());
            instance.setLogger(null);
        }

        // After the view model is nulled, the guards in the message callbacks and
        // refreshMembersDelay skip their work.
        if (mChatRoomViewModel != null) {
            mChatRoomViewModel.onDestroy();
            mChatRoomViewModel = null;
        }

        if (getActivity() instanceof FilmRoomChannel.FilmRoomSharedDataChannel) {
            FilmRoomChannel.FilmRoomSharedDataChannel dataChannel = (FilmRoomChannel.FilmRoomSharedDataChannel) getActivity();
            // The same instance that was provided is reported invalid, and clearing the field
            // makes later forwarding calls do nothing.
            if (mImEndImpl != null) {
                dataChannel.onImEndInvalid(mImEndImpl);
                mImEndImpl = null;
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cleanup runs after the superclass has torn down its view.
        clearViewModel();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Registers the member, admin, join, leave, kick and destroy observers on the view lifecycle
     * owner, then starts the first member load; each later event that concerns this conversation
     * reloads the members.
     */
    @Override
    public void initView() {
        super.initView();
        mChatRoomViewModel.roomMembersHint.observe(getViewLifecycleOwner(), new Observer<Tuple3<Boolean, List<ImGroupUserWrapperEntity>, BusinessErrorException>>() {
            @Override
            public void onChanged(Tuple3<Boolean, List<ImGroupUserWrapperEntity>, BusinessErrorException> result) {
                if (!isUiActive(true)) {
                    return;
                }

                // Failed loads are ignored, so mRoomMembers and the avatar strips keep the last
                // good list.
                if (result.first) {
                    mRoomMembers = result.second;
                    populateRoomMembersData(result.second);
                    notifyRoomMembersLoaded();
                }
            }
        });

        ImEventBusHelperInternal.observeGroupOrRoomAdminChanged(getViewLifecycleOwner(), new ImEventBusHelperInternal.ObserverImpl<Tuple3<String, String, String>>() {
            @Override
            public void onChanged(Tuple3<String, String, String> t) {
                if (isActivityDisable()) {
                    return;
                }
                // For an admin change in this conversation where the second field is this user's
                // IM id, a provisional unmute is posted first. The reload that always follows runs
                // populateRoomMembersData, whose checkSelfMuteStatus posts the actual gag state.
                if (conversationId.equals(t.first)) {
                    if (UserProfileUtils.getRongYunId().equals(t.second)) {
                        //我被禁言、取消禁言了
                        ImEventBusHelperInternal.getInstance()
                                .notifyMeBeMuteOrCancelForUi(conversationId, false);
                    }

                    mChatRoomViewModel.loadOrRefreshRoomMembers(mRoomId);
                }
            }
        });

        // Any user joining this room changes the member list, so the members are reloaded.
        ImEventBusHelperInternal.getUserJoinChatRoomObservable().observe(getViewLifecycleOwner(), new Observer<String>() {
            @Override
            public void onChanged(String chatRoomId) {
                if (isActivityDisable()) {
                    return;
                }
                if (conversationId != null && conversationId.equals(chatRoomId)) {
                    mChatRoomViewModel.loadOrRefreshRoomMembers(mRoomId);
                }
            }
        });

        // A user leaving this room is handled the same way as a join.
        ImEventBusHelperInternal.getUserLeaveChatRoomObservable().observe(getViewLifecycleOwner(), new Observer<String>() {
            @Override
            public void onChanged(String chatRoomId) {
                if (isActivityDisable()) {
                    return;
                }
                if (conversationId != null && conversationId.equals(chatRoomId)) {
                    mChatRoomViewModel.loadOrRefreshRoomMembers(mRoomId);
                }
            }
        });

        // Being kicked out of this room or the room being destroyed closes the whole activity.
        ImEventBusHelperInternal.observeOnMeBeKickOutFromRoom(getViewLifecycleOwner(), conversationId, chatRoomId -> finishOnMeKickedOut(chatRoomId));
        CommonImHelper.observeOnChatRoomDestroyEvent(getViewLifecycleOwner(), conversationId, chatRoomId -> finishOnChatRoomDestroyed(chatRoomId));

        // First load; its result reaches the roomMembersHint observer registered above.
        mChatRoomViewModel.loadOrRefreshRoomMembers(mRoomId);
    }

    /**
     * Closes the hosting activity unless isActivityDisable reports true; the room id argument is
     * not consulted.
     */
    private void finishOnMeKickedOut(String imRoomId) {
        if (isActivityDisable()) {
            return;
        }
        getActivity().finish();
    }

    private void finishOnChatRoomDestroyed(String imRoomId) {
        if (isActivityDisable()) {
            return;
        }
        getActivity().finish();
    }

    /**
     * Maps each message to an ImMessageImpl: text messages keep their body, voice, image, video,
     * location and file messages get a fixed bracketed label, and any other type is dropped. For
     * example, a text message "hi", then a message of another type, then an image produce two
     * entries: "hi" and the image label.
     */
    private void loadMessageUsersAndForward(List<EMMessage> messages, boolean willBeSentByMeIfAny) {
        List<ImMessageImpl> allIMMessages = new ArrayList<>();
        for (EMMessage message : messages) {
            String from = message.getFrom();

            String content = null;
            if (message.getType() == EMMessage.Type.TXT) {
                EMTextMessageBody body = (EMTextMessageBody) message.getBody();
                content = body.getMessage();

                // The notification action attribute is read only for the log line;
                // getStringAttribute can throw, and the catch keeps that from dropping the
                // message.
                try {
                    String action = message.getStringAttribute("im_noti_action");
                    LogUtils.e(TAG, "房间收到了TXT消息:" + content + " " + action + "    NOTIFICATION_ACTION_USER_LEAVE = 2");
                } catch (Exception e) {
                    e.printStackTrace();
                }

            } else if (message.getType() == EMMessage.Type.VOICE) {
                content = "[语音]";
            } else if (message.getType() == EMMessage.Type.IMAGE) {
                content = "[图片]";
            } else if (message.getType() == EMMessage.Type.VIDEO) {
                content = "[视频]";
            } else if (message.getType() == EMMessage.Type.LOCATION) {
                content = "[位置]";
            } else if (message.getType() == EMMessage.Type.FILE) {
                content = "[文件]";
            }

            if (content == null) {
                continue; //not supported
            }

            allIMMessages.add(new ImMessageImpl(content, from));
        }
        // Starts the chain at index 0; each entry is forwarded before the next one starts, so the
        // activity sees messages in list order.
        loadMessageUsersAndForward(allIMMessages, 0, willBeSentByMeIfAny);
    }

    /**
     * Forwards l[index] once an avatar is known, then moves on to index + 1; an index at or past
     * the end stops the chain. When a lookup is asynchronous, the chain continues from the
     * observer instead of from this call.
     */
    private void loadMessageUsersAndForward(List<ImMessageImpl> l, int index, boolean willBeSentByMeIfAny) {
        if (index >= l.size()) {
            return;
        }

        ImMessageImpl message = l.get(index);

        // For this user's own messages every entry takes the profile avatar, with no cache or
        // network lookup.
        if (willBeSentByMeIfAny) {
            message.setAvatar(UserManager.getInstance().getUserProfile().avatar);
            forwardMessage(message);
            loadMessageUsersAndForward(l, index + 1, true);

        } else {
            // The avatar is searched in the view model's user cache first, then in the room member
            // list, and only then over the network.
            ImUserEntity imUser = mChatRoomViewModel.getImUser(message.from);
            if (imUser != null) {
                message.setAvatar(imUser.getAvatar());
                forwardMessage(message);
                loadMessageUsersAndForward(l, index + 1, willBeSentByMeIfAny);
                return;
            }

            RelationUserEntity roomUser = mChatRoomViewModel.findRoomUser(message.from);
            if (roomUser != null) {
                message.setAvatar(roomUser.getBaseAvatar());
                forwardMessage(message);
                loadMessageUsersAndForward(l, index + 1, willBeSentByMeIfAny);
                return;
            }

            // A one-shot observer that detaches itself through the view model and then continues
            // the chain. If the UI is no longer active, it returns before doing anything.
            mChatRoomViewModel.imUserHint.observe(getViewLifecycleOwner(), new Observer<Tuple3<Boolean, Tuple2<String, ImUserEntity>, BusinessErrorException>>() {
                @Override
                public void onChanged(Tuple3<Boolean, Tuple2<String, ImUserEntity>, BusinessErrorException> result) {
                    if (!isUiActive(true)) {
                        return;
                    }
                    mChatRoomViewModel.removeObserver(this);

                    // The hint is shared by all lookups, so a result is applied only when it was
                    // successful and its user id matches this sender; otherwise the message is
                    // still forwarded, but without an avatar.
                    if (result.first && result.second.first.equals(message.from)) {
                        message.setAvatar(result.second.second.getAvatar());
                        forwardMessage(message);
                    } else {
                        forwardMessage(message);
                    }
                    loadMessageUsersAndForward(l, index + 1, willBeSentByMeIfAny);
                }
            });

            // The request starts only after the observer is attached, so its result goes to that
            // observer.
            mChatRoomViewModel.loadImUser(message.from);
        }
    }

    /**
     * Passes the entry to the activity's callback; it does nothing when no ImEnd handle exists.
     */
    private void forwardMessage(ImMessageImpl forwardMessage) {
        if (mImEndImpl != null) {
            mImEndImpl.notifyRoomMessagesReceived(forwardMessage);
        }
    }

    /**
     * Does nothing until both a member list and the ImEnd handle exist. The raw cast hands the
     * member list to the callback as a list of BaseImUser; a cast copies nothing.
     */
    private void notifyRoomMembersLoaded() {
        if (mRoomMembers != null && mImEndImpl != null) {
            mImEndImpl.notifyRoomMembersLoaded((List) mRoomMembers);
        }
    }

    /**
     * Adapter item for one room member; it passes isMaster as the flag to the channel's base class
     * and keeps the entity so that a tap can open that member's popup.
     */
    static class ImUserImpl extends FilmRoomChannel.ImUserImpl {
        RelationUserEntity user;

        public ImUserImpl(ImGroupUserWrapperEntity imGroupUserWrapperEntity) {
            super(imGroupUserWrapperEntity, imGroupUserWrapperEntity.isMaster());
            this.user = imGroupUserWrapperEntity;
        }
    }

    /**
     * One forwarded message: the text or type label, the sender id used for avatar lookups, and an
     * avatar that is filled in after construction.
     */
    static class ImMessageImpl implements FilmRoomChannel.ImMessage {
        String from;
        String content = null;
        String avatar;

        /**
         * Leaves the avatar null; loadMessageUsersAndForward sets it with setAvatar when it finds
         * one.
         */
        public ImMessageImpl(String content, String from) {
            this.content = content;
            this.from = from;
        }

        public ImMessageImpl(String content, String from, String avatar) {
            this.content = content;
            this.from = from;
            this.avatar = avatar;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        @Override
        public String avatar() {
            return avatar;
        }

        @Override
        public CharSequence text() {
            return content;
        }
    }

    /**
     * The activity's handle into this chat: it sends text, custom and prepared messages, opens the
     * input dialog, registers voice receivers and holds a single callback for members and
     * messages.
     */
    class ImEndImpl implements FilmRoomChannel.ImEnd {
        private FilmRoomChannel.ImEnd.ImEndCallback mImEndCallback;

        public ImEndImpl() {

        }

        @Override
        public boolean isValid() {
            // Valid exactly while isActivityDisable reports false, so it turns invalid without any
            // call when the activity goes away.
            return !isActivityDisable();
        }

        @Override
        public void sendMessage(CharSequence message) {
            // Sends the character sequence as a plain text message by converting it with toString.
            chatLayout.sendTextMessage(message.toString());
        }

        @Override
        public void sendCustomMessage(Object customMessage) {
            // Builds a chat room custom message for this conversation; when the creator returns
            // null, nothing is sent.
            EMMessage customMsg = ImMessageCreator.createCommonCustomMessage(conversationId,
                    EMMessage.ChatType.ChatRoom, customMessage);
            if (customMsg != null) {
                chatLayout.sendMessage(customMsg);
            }
        }

        @Override
        public void sendMessage(EMMessage message) {
            chatLayout.sendMessage(message);
        }

        @Override
        public void registerCallback(ImEndCallback callback) {
            // Only one callback slot exists, so a second registration replaces the first.
            mImEndCallback = callback;
        }

        @Override
        public void unregisterCallback(ImEndCallback callback) {
            // Empties the slot no matter which callback is passed in.
            mImEndCallback = null;
        }

        @Override
        public void showChatInputDialog() {
            // The dialog's result is sent as a text message, but only while the UI is still active
            // when the user submits.
            ChatInputDialog newInstance = ChatInputDialog.Companion.newInstance(null, 0);
            newInstance.setOnInputContentBack(new Function1<String, Unit>() {
                @Override
                public Unit invoke(String s) {
                    if (!isUiActive(true)) {
                        return null;
                    }

                    sendMessage(s);
                    return null;
                }
            });
            // Shown through the activity's support fragment manager, tagged with the dialog's
            // class name.
            newInstance.show(getActivity().getSupportFragmentManager(), ChatInputDialog.class.getSimpleName());
        }

        @Override
        public void registerRecordNotifierReceiver(FilmRoomChannel.RecordNotifierReceiver receiver) {
            // The receiver is stored first, so createViewModel can attach it later when the chat
            // layout does not exist yet.
            mRecordNotifierReceiver = receiver;
            if (chatLayout == null) {
                return;
            }
            {
                EaseVoiceRecorderView voiceRecorder = chatLayout.getVoiceRecorder();
                if (mRecordNotifierReceiver != null) {
                    voiceRecorder.registerRecordNotifierReceiver(mRecordNotifierReceiver);
                }
            }
        }

        @Override
        public void registerVoicePlayNotifierReceiver(FilmRoomChannel.VoicePlayerLogger receiver) {
            // Same store-then-attach order as for the record receiver; a null receiver is stored
            // but not passed on to the player helper.
            mVoicePlayNotifierReceiver = receiver;
            if (chatLayout == null) {
                return;
            }
            {
                EaseChatRowVoicePlayerHelper instance = EaseChatRowVoicePlayerHelper.getInstance(getActivity());
                if (mVoicePlayNotifierReceiver != null) {
                    instance.setLogger(mVoicePlayNotifierReceiver);
                }
            }
        }

        /**
         * Called from the fragment's notifyRoomMembersLoaded; it does nothing when no callback is
         * registered.
         */
        void notifyRoomMembersLoaded(List<BaseImUser> users) {
            if (mImEndCallback != null) {
                mImEndCallback.onRoomMembersLoaded(users);
            }
        }

        /**
         * Called once for each forwarded message, in chain order.
         */
        void notifyRoomMessagesReceived(FilmRoomChannel.ImMessage commonImMessage) {
            if (mImEndCallback != null) {
                mImEndCallback.onRoomMessagesReceived(commonImMessage);
            }
        }
    }

    /**
     * Shared data fixed to a chat room: the conversation id and study-room flag come from the
     * fragment, and every single-chat and group-chat field returns 0, false or null.
     */
    class ChatSharedDataImpl extends ChatSharedData {
        @Override
        public EMMessage.ChatType getChatType() {
            return EMMessage.ChatType.ChatRoom;
        }

        @Override
        public String getConversationId() {
            return conversationId;
        }

        @Override
        public boolean isStudyChatRoom() {
            return isStudyRoom;
        }

        @Override
        public int getChatTargetUserType() {
            return 0;
        }

        @Override
        public ImUserEntity getTargetUserForSingleChat() {
            return null;
        }

        @Override
        public BaseChatGroupEntity getTargetGroupForGroupChat() {
            return null;
        }

        @Override
        public IMMessageLimitationHelper getStrangerLimitHelper() {
            return null;
        }

        @Override
        public boolean isUiDarkMode() {
            return false;
        }

        @Override
        public Boolean requireTranslateMessage() {
            return null;
        }
    }

    /**
     * Horizontal adapter for online member avatars. A footer type is declared, but
     * wrapDataWithoutFooter copies the users as they are and the userCount argument has no effect.
     */
    static class UserAdapterWrapper extends BaseProviderMultiAdapter<Object> {
        public static final int TYPE_USER = 1;
        public static final int TYPE_USER_MORE = 2;

        /**
         * Returns a new list, so the caller's list is not changed by later setList calls.
         */
        public static List<Object> wrapDataWithoutFooter(List<FilmRoomChannel.ImUser> data, int userCount) {
            List<Object> wrappedList = new ArrayList<>();
            wrappedList.addAll(data);
            return wrappedList;
        }

        public UserAdapterWrapper(List<FilmRoomChannel.ImUser> data, int userCount) {
            super(wrapDataWithoutFooter(data, userCount));
        }

        /**
         * The no-argument constructor registers the user item provider, which handles TYPE_USER
         * rows.
         */
        public UserAdapterWrapper() {
            super(null);

            addItemProvider((BaseItemProvider) new UserItemProvider());
        }

        public void updateUserListWithoutFooter(List<FilmRoomChannel.ImUser> data, int userCount) {
            setList(wrapDataWithoutFooter(data, userCount));
        }

        /**
         * Footer entities map to TYPE_USER_MORE, channel users to TYPE_USER, and anything else to
         * 0.
         */
        @Override
        protected int getItemType(@NonNull List<?> data, int position) {
            Object o = data.get(position);
            if (o instanceof UserFooterEntity) {
                return TYPE_USER_MORE;
            } else if (o instanceof FilmRoomChannel.ImUser) {
                return TYPE_USER;
            }
            return 0;
        }

        static class UserItemProvider extends BaseItemProvider<FilmRoomChannel.ImUser> {

            @Override
            public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                return super.onCreateViewHolder(parent, viewType);
            }

            /**
             * Every row except the first gets a left margin of MARGIN_USER_ITEM, so avatars are
             * spaced by that margin without a leading gap; the admin mark shows only when isAdmin
             * is true.
             */
            @Override
            public void convert(@NonNull BaseViewHolder helper, FilmRoomChannel.ImUser item) {
                ((ViewGroup.MarginLayoutParams)helper.itemView.getLayoutParams()).leftMargin = helper.getAbsoluteAdapterPosition() > 0 ? MARGIN_USER_ITEM: 0;
                ((ImageView)helper.getView(R.id.iv_admin_mark)).setVisibility(item.isAdmin() ? View.VISIBLE: View.GONE);

                PendantAvatarWrapperLayout wrapperLayout = helper.getView(R.id.iv_user_avatar);
                wrapperLayout.displayAvatar(item.avatar());
            }

            @Override
            public int getLayoutId() {
                return R.layout.chat_room_user_item;
            }

            @Override
            public int getItemViewType() {
                return TYPE_USER;
            }
        }

        /**
         * Carries a user count for the footer row type.
         */
        public static class UserFooterEntity{
            int userCount;

            public UserFooterEntity(int userCount) {
                this.userCount = userCount;
            }
        }
    }

    /**
     * One helper per tapped member. The constructor registers a follow event observer, which is
     * removed when the popup is dismissed or when the card turns out to be this user's own. The
     * view fields are set in showUserPopup and must exist before any status update runs.
     */
    class UserPopupHelper {
        LifecycleOwner mLifecycleOwner;
        ChatRoomViewModel mChatRoomViewModel;
        RelationUserEntity mUserEntity;
        BaseRoomEntity mRoomEntity;
        private PopupWindow mPopupWindow;
        private TextView mFollowUserView;
        private TextView mHiView;

        private ImageView mMuteImageView;
        private TextView mMuteTextView;

        Observer mUserFollowEventObserver;
        /**
         * Follow events whose fromPage is this helper instance are ignored by the observer.
         */
        private Object mFromPage = this;

        public UserPopupHelper(ChatRoomViewModel chatRoomViewModel, LifecycleOwner owner, BaseRoomEntity roomEntity, RelationUserEntity userEntity) {
            mRoomEntity = roomEntity;
            mUserEntity = userEntity;
            mChatRoomViewModel = chatRoomViewModel;
            mLifecycleOwner = owner;

            registerFollowEvent();
        }

        private void unregisterFollowEvent() {
            if (mUserFollowEventObserver != null) {
                UserFollowEventHelper.removeUserFollowEventObserver(mUserFollowEventObserver);
                mUserFollowEventObserver = null;
            }
        }

        private void registerFollowEvent() {
            // When a follow event names this card's user by user id or IM id, the local follow
            // flag is updated and the follow and greeting buttons are switched.
            mUserFollowEventObserver = new Observer<UserFollowEvent>() {
                @Override
                public void onChanged(UserFollowEvent event) {
                    if (mFromPage.equals(event.getFromPage())) {
                        return;
                    }

                    // Events that arrive while the UI is inactive are dropped.
                    if (!isUiActive(true)) {
                        return;
                    }

                    ImUserEntity imUser = mUserEntity.getOtherUser();
                    if (imUser.getId().equals(String.valueOf(event.getUserId()))
                            || imUser.getRongYunId().equals(event.getUserImId())) {

                        if (event.isFollowed()) {
                            imUser.setFollowNullable(true);
                        } else {
                            imUser.setFollowNullable(false);
                        }
                        updateUserFollowStatus(imUser);
                    }
                }
            };
            // Bound to the fragment's view lifecycle owner as well as removed on dismiss.
            UserFollowEventHelper.observeUserFollowEvent(mLifecycleOwner, mUserFollowEventObserver);
        }

        private void dismissPopup() {
            if (mPopupWindow != null) {
                mPopupWindow.dismiss();
            }
        }

        /**
         * Registers a one-shot observer on the kick result and then sends the request; on success
         * the popup closes and the member list reloads for this room.
         */
        private void kickOutUser() {
            ImUserEntity imUser = mUserEntity.getOtherUser();
            BaseRoomEntity room = mRoomEntity;

            mChatRoomViewModel.kickOutUserHint.observe(mLifecycleOwner, new Observer<Tuple3<Boolean, String, BusinessErrorException>>() {
                @Override
                public void onChanged(Tuple3<Boolean, String, BusinessErrorException> result) {
                    // The observer removes itself before checking the UI, so a late result never
                    // fires twice.
                    mChatRoomViewModel.kickOutUserHint.removeObserver(this);
                    if (!isUiActive(true)) {
                        return;
                    }

                    if (result.first) {
                        dismissPopup();
                        mChatRoomViewModel.loadOrRefreshRoomMembers(mRoomEntity.getRoomId());
                    }
                }
            });

            // Sends the playing film id, the room id and the numeric user id; Long.parseLong
            // throws if the user id is not a decimal number.
            mChatRoomViewModel.kickOutUser(room.playingFilm.getId(), room.getId(), Long.parseLong(imUser.getId()));
        }

        /**
         * Toggles muting: the current gag flag is sent with the request, and on success the local
         * flag is flipped, for example from false to true, the button updates, the user is cached
         * and the members reload two seconds later.
         */
        private void gagUser() {
            ImUserEntity imUser = mUserEntity.getOtherUser();
            ImUserEntity toUpdateUser = imUser;
            BaseRoomEntity room = mRoomEntity;

            mChatRoomViewModel.gagUserHint.observe(mLifecycleOwner, new Observer<Tuple3<Boolean, String, BusinessErrorException>>() {
                @Override
                public void onChanged(Tuple3<Boolean, String, BusinessErrorException> result) {
                    mChatRoomViewModel.gagUserHint.removeObserver(this);
                    if (!isUiActive(true)) {
                        return;
                    }

                    if (result.first) {
                        toUpdateUser.setGag(!toUpdateUser.isGag());
                        updateUserMuteStatus(toUpdateUser);
                        ImUserCacheHelper.saveImUser(toUpdateUser);
                        refreshMembersDelay();
                    }
                }
            });

            mChatRoomViewModel.gagUser(toUpdateUser.isGag(), room.getId(), room.getRoomImId(), Long.parseLong(imUser.getId()), imUser.getRongYunId());
        }

        /**
         * Exactly one of the follow and greeting buttons is visible: greeting when this user
         * already follows the member, follow otherwise.
         */
        private void updateUserFollowStatus(ImUserEntity userEntity) {
            TextView mFollowView = mFollowUserView;
            TextView mHiView = this.mHiView;

            if (userEntity.isFollowByMe()) {
                mFollowView.setVisibility(View.GONE);
                mHiView.setVisibility(View.VISIBLE);
            } else {
                mFollowView.setVisibility(View.VISIBLE);
                mHiView.setVisibility(View.GONE);
            }
        }

        /**
         * The icon and label show the cancel-mute variant while the member is gagged, and the mute
         * variant otherwise.
         */
        private void updateUserMuteStatus(ImUserEntity userEntity) {
            ImageView muteImageView = mMuteImageView;
            TextView muteTextView = mMuteTextView;
            if (userEntity.isGag()) {
                muteImageView.setImageResource(R.mipmap.im_room_cancel_forbid);
                muteTextView.setText("取消禁言");
            } else {
                muteImageView.setImageResource(R.mipmap.im_room_forbid);
                muteTextView.setText("禁言");
            }
        }

        /**
         * On success, the follow flag is set, a toast is shown, the user is cached and follow
         * events are posted. This method never touches the buttons itself; they change only when a
         * UserFollowEvent reaches the observer from registerFollowEvent.
         */
        private void followUser() {
            ImUserEntity imUser = mUserEntity.getOtherUser();
            ImUserEntity toUpdateUser = imUser;

            Observer observer = new Observer<Tuple5<Object, Boolean, ArgsWrapper<String>, RelationUserEntity, BusinessErrorException>>() {
                @Override
                public void onChanged(Tuple5<Object, Boolean, ArgsWrapper<String>, RelationUserEntity, BusinessErrorException> result) {
                    if (result.second) {
                        toUpdateUser.setFollowNullable(true);

                        ToastUtil.showCenter("关注成功");

                        ImUserCacheHelper.saveImUser(toUpdateUser);
                        UserFollowEventHelper.postUserFollowEvent(String.valueOf(toUpdateUser.getId()), toUpdateUser.getRongYunId(), true);
                        UserFollowEventHelper.postUserRelationLoadedOrUpdatedEvent(String.valueOf(toUpdateUser.getId()), toUpdateUser.getRongYunId(), true, null, false);
                    }
                }
            };
            // Requests a follow with the member's id; the observer is wrapped with
            // AutoRemoveObserver tied to the view model.
            mChatRoomViewModel.followUser(true, imUser.getId(), mLifecycleOwner, AutoRemoveObserver.wrap(mChatRoomViewModel, observer));
        }

        /**
         * Shows no popup for the signed-in user's own card.
         */
        public void showUserPopup(Activity activity) {
            BaseRoomEntity room = mRoomEntity;
            RelationUserEntity userEntity = mUserEntity;

            // The keyboard is hidden before anything else, even when no popup is shown.
            hideKeyboard();
            ImUserEntity imUser = userEntity.getOtherUser();

            // For this user's own card the follow observer is unregistered here, because without a
            // popup there is never a dismiss to do it.
            if (imUser.getRongYunId().equals(UserProfileUtils.getRongYunId())) {
                unregisterFollowEvent();
                return;
            }

            // Inflated from the top activity's application context and sized to fill the screen in
            // both directions.
            View contentView = LayoutInflater.from(ActivityUtils.getTopActivity().getApplicationContext()).inflate(R.layout.pop_room_user, null);
            PopupWindow popupWindow = new PopupWindow(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            popupWindow.setAnimationStyle(com.bralatec.lib_common.R.style.pop_anim);
            popupWindow.setContentView(contentView);
            ShapeableImageView mIvAvatar = contentView.findViewById(R.id.imIvAvatar);
            TextView mTvName = contentView.findViewById(R.id.imTvName);
            TextView mTvIntroduce = contentView.findViewById(R.id.imTvIntroduce);
            TextView mTvForbid = contentView.findViewById(R.id.imTvForbid);
            RTextView mTvCity = contentView.findViewById(R.id.imTvCity);
            RTextView mTvLvl = contentView.findViewById(R.id.imTvLvl);
            RTextView mTvHi = contentView.findViewById(R.id.imTvHi);
            RTextView mTvFollow = contentView.findViewById(R.id.imTvFollow);
            ImageView mIvSex = contentView.findViewById(R.id.imTvSex);
            ImageView mIvClose = contentView.findViewById(R.id.imIvClose);
            ImageView mIvForbid = contentView.findViewById(R.id.imIvForbid);
            ConstraintLayout mConClose = contentView.findViewById(R.id.imConClose);
            RLinearLayout mLinContent = contentView.findViewById(R.id.imLinContent);
            LinearLayout mLinAdminAction = contentView.findViewById(R.id.imLinAdminAction);
            LinearLayout mLinForbid = contentView.findViewById(R.id.imLinForbid);
            LinearLayout mLinKickOut = contentView.findViewById(R.id.imLinKickOut);

            // Loads the avatar; a tap on it opens that member's user center screen.
            BaseGlideRequestHelper.showAvatar(mIvAvatar, imUser.getAvatar(), 3);
            mIvAvatar.setOnClickListener(new SingleClickListener() {
                @Override
                public void onRealClick(View v) {
                    RouterUserCenter.navigateUserCenterScreen(imUser.getId(), 0L, false);
                }
            });
            mTvName.setText(imUser.getName());
            mTvIntroduce.setText(imUser.getSignature());

            ImUserDataHelper.updateTextViewContent(mTvCity, ImUserDataHelper.extractUserCity(imUser));
            ImUserDataHelper.updateTextViewContent(mTvLvl, ImUserDataHelper.extractUserEnglishLevel(imUser));
            ImUserDataHelper.updateImageViewContent(mIvSex, ImUserDataHelper.extractUserGenderImage(imUser));

            mTvFollow.setOnClickListener(new SingleClickListener() {
                @Override
                public void onRealClick(View v) {
                    followUser();
                }
            });
            mTvHi.setOnClickListener(new SingleClickListener() {
                @Override
                public void onRealClick(View v) {
                    CommonImHelper.startSingleChat(imUser);
                }
            });

            // Admin actions are visible when this user is a master in the loaded member list or is
            // the room's admin user.
            if (isMeAdmin() || room.adminUserId == UserProfileUtils.getUserIdLong()) {
                mLinAdminAction.setVisibility(View.VISIBLE);
            } else {
                mLinAdminAction.setVisibility(View.GONE);
            }
            mLinForbid.setOnClickListener(new SingleClickListener() {
                @Override
                public void onRealClick(View v) {
                    gagUser();
                }
            });
            mLinKickOut.setOnClickListener(new SingleClickListener() {
                @Override
                public void onRealClick(View v) {
                    kickOutUser();
                }
            });

            // Both the close area and the close icon dismiss the popup, and dismissing unregisters
            // the follow observer.
            mConClose.setOnClickListener(v -> dismissPopup());
            mIvClose.setOnClickListener(u -> dismissPopup());
            // An empty listener makes the card clickable, so a tap on it is consumed and does not
            // fall through to an enclosing close area.
            mLinContent.setOnClickListener(s -> {
                //popup window content view clicked
            });

            // The views are stored before the two status updates below, because those methods read
            // these fields.
            mFollowUserView = mTvFollow;
            mHiView = mTvHi;

            mMuteImageView = mIvForbid;
            mMuteTextView = mTvForbid;

            mPopupWindow = popupWindow;

            updateUserFollowStatus(imUser);
            updateUserMuteStatus(imUser);

            popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    unregisterFollowEvent();
                }
            });

            // BottomPopupHolder shows the popup over the given activity.
            BottomPopupHolder.show(popupWindow, activity);
        }
    }

    /**
     * A 4 dp gap in pixels, computed once when the class loads; it is used for the row margin and
     * for the strip width.
     */
    static final int MARGIN_USER_ITEM = ConvertUtils.dp2px(4.0f);

    /**
     * Looks through the latest value of roomMembersHint, whatever its success flag, for a master
     * entry whose user id or non-empty IM id matches this user. With no value, or a null list, the
     * answer is false.
     */
    private boolean isMeAdmin() {
        Tuple3<Boolean, List<ImGroupUserWrapperEntity>, BusinessErrorException> tmpResult = mChatRoomViewModel.roomMembersHint.getValue();
        List<ImGroupUserWrapperEntity> tmpUsers = Collections.emptyList();
        if (tmpResult != null && tmpResult.second != null) {
            tmpUsers = tmpResult.second;
        }
        String userId = UserProfileUtils.getUserIdString();
        String rongCloudId = UserProfileUtils.getRongYunId();

        for (ImGroupUserWrapperEntity groupUserWrapperEntity : tmpUsers) {
            if (groupUserWrapperEntity.getOtherUser() == null) {
                continue;
            }

            ImUserEntity user = groupUserWrapperEntity.getOtherUser();
            if (!groupUserWrapperEntity.isMaster()) {
                continue;
            }
            if (userId.equals(user.getUserIdString())
                    || (!TextUtils.isEmpty(rongCloudId) && rongCloudId.equals(user.getRongYunId()))) {
                return true;
            }
        }
        return false;
    }

    /**
     * Reloads the members 2000 ms later on the main looper; the reload is skipped if the activity
     * is gone or the view model has been cleared by then.
     */
    private void refreshMembersDelay() {
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                if (isActivityDisable() || mChatRoomViewModel == null) {
                    return;
                }
                mChatRoomViewModel.loadOrRefreshRoomMembers(mRoomId);
            }
        }, 2000);
    }

    /**
     * Intentionally does nothing, so no draft is saved or cleared for this chat.
     */
    @Override
    protected void saveClearDraftAndNotify() {
        //do nothing
    }

    /**
     * With no admin id (0 or less) it returns true without opening anything. With an admin but no
     * loaded members it returns false. Otherwise it opens the room member picker: for example,
     * admin 42 and 5 members launch the picker with "42", the room id and those 5 entries.
     */
    @Override
    protected boolean launchAtUserScreen() {
        long admin = getCurrentRoomAdmin();
        if (getCurrentRoomAdmin() <= 0) {
            return true;
        }
        List<ImGroupUserWrapperEntity> tmpUsers = mRoomMembers;
        if (tmpUsers == null) {
            tmpUsers = Collections.emptyList();
        }
        if (tmpUsers.isEmpty()) {
            return false;
        }

        initLaunchAt();

        Intent launchIntentForRoom = GroupAtMemberActivity.getLaunchIntentForRoom(getActivity(), String.valueOf(admin), mRoomId, tmpUsers);
        launcherAt.launch(launchIntentForRoom);
        return true;
    }

    /**
     * Casts the activity to FilmRoomSharedDataChannel without a check, so the cast throws with any
     * other activity; a wrapper without a room yields null.
     */
    private RoomWrapperEntity getCurrentRoom() {
        RoomWrapperEntity currentRoom = ((FilmRoomChannel.FilmRoomSharedDataChannel)getActivity()).provideRoomEntity();
        if (currentRoom == null || currentRoom.room == null) {
            return null;
        }
        return currentRoom;
    }

    /**
     * Returns 0 when no room is available, which launchAtUserScreen treats as having no admin.
     */
    private long getCurrentRoomAdmin() {
        RoomWrapperEntity currentRoom = ((FilmRoomChannel.FilmRoomSharedDataChannel)getActivity()).provideRoomEntity();
        if (currentRoom == null || currentRoom.room == null) {
            return 0;
        }
        return currentRoom.room.getRoomAdminUserId();
    }

    /**
     * Opens a fresh UserPopupHelper for the member, or does nothing when no current room is
     * available.
     */
    private void showUserPopup(RelationUserEntity userEntity) {
        RoomWrapperEntity currentRoom = getCurrentRoom();
        if (currentRoom == null) {
            return;
        }

        UserPopupHelper popupHelper = new UserPopupHelper(mChatRoomViewModel, getViewLifecycleOwner(), currentRoom.room, userEntity);
        popupHelper.showUserPopup(getActivity());
    }

    /**
     * Finds the first member whose IM id is this user's and posts that member's gag state for this
     * conversation once. Without a match, or when this user has no IM id, nothing is posted.
     */
    private void checkSelfMuteStatus(List<ImGroupUserWrapperEntity> usersRaw) {
        String rongCloudId = UserProfileUtils.getRongYunId();
        if (rongCloudId == null) {
            return;
        }

        for (RelationUserEntity groupUserWrapperEntity : usersRaw) {
            ImUserEntity user = groupUserWrapperEntity.getOtherUser();
            if (user == null) {
                continue;
            }

            if (rongCloudId.equals(user.getRongYunId())) {
                //进入房间时候，或者禁言信息改变时。更新自己的禁言通知状态
                if (user.isGag()) {
                    ImEventBusHelperInternal.getInstance().notifyMeBeMuteOrCancelForUi(conversationId, true);
                } else {
                    ImEventBusHelperInternal.getInstance().notifyMeBeMuteOrCancelForUi(conversationId, false);
                }
                break;
            }
        }
    }

    /**
     * Study rooms only get the mute check. Other chat types fill the online users strip, and chat
     * rooms fill four fixed avatar slots plus a count. Every path ends by posting this user's mute
     * state.
     */
    private void populateRoomMembersData(List<ImGroupUserWrapperEntity> usersRaw) {
        if (isStudyRoom) {
            checkSelfMuteStatus(usersRaw);
            return;
        }

        // chat type 3: chat room
        if (chatType != ImPageArgsConstants.CHATTYPE_CHATROOM) {
            // Outside chat rooms the members are wrapped as ImUserImpl, so the click handler in
            // populateOnlineUsers can cast each item back.
            chatLayout.getChatInputMenu().getPrimaryMenu().setDisplayRoomMemberLayout(true);
            final ViewGroup roomMemberLayout = chatLayout.getChatInputMenu().getPrimaryMenu().getRoomMemberLayout();

            List<FilmRoomChannel.ImUser> users = new ArrayList<>();
            for (ImGroupUserWrapperEntity user : usersRaw) {
                users.add(new ImUserImpl(user));
            }
            populateOnlineUsers(users, roomMemberLayout);
            checkSelfMuteStatus(usersRaw);
        } else {
            // The chat room branch uses the fixed slot views inside the room member parent layout
            // instead of the recycler.
            chatLayout.getChatInputMenu().getPrimaryMenu().getRoomMemberLayout().setVisibility(View.VISIBLE);
            final ViewGroup roomMemberLayout = chatLayout.getChatInputMenu().getPrimaryMenu().getRoomMemberParentLayout();
            chatLayout.getChatInputMenu().getPrimaryMenu().setDisplayRoomMemberLayout(true);

            PendantAvatarWrapperLayout ivAdmin = roomMemberLayout.findViewById(R.id.imIvAdmin);
            PendantAvatarWrapperLayout ivUser1 = roomMemberLayout.findViewById(R.id.imIvUser1);
            PendantAvatarWrapperLayout ivUser2 = roomMemberLayout.findViewById(R.id.imIvUser2);
            PendantAvatarWrapperLayout ivUser3 = roomMemberLayout.findViewById(R.id.imIvUser3);
            RTextView tvUserCount = roomMemberLayout.findViewById(R.id.imTvUserCount);

            // The count is capped as text: 150 members show "99+", 12 show "12".
            if (usersRaw.size() > 99) {
                tvUserCount.setText("99+");
            } else {
                tvUserCount.setText(String.valueOf(usersRaw.size()));
            }

            PendantAvatarWrapperLayout[] aImageViews = new PendantAvatarWrapperLayout[]{ivAdmin, ivUser1, ivUser2, ivUser3};
            {

                // Fills the admin slot and three user slots from the first four entries in list
                // order; with 2 members, slots 0 and 1 are visible and slots 2 and 3 are GONE. The
                // tag carries the entity that the click listener opens.
                for (int i = 0; i < 4; i++) {
                    if (usersRaw.size() > i) {
                        aImageViews[i].setVisibility(View.VISIBLE);
                        RelationUserEntity baseImUser = usersRaw.get(i);

                        PendantAvatarWrapperLayout imageView = aImageViews[i];
                        imageView.displayAvatar(baseImUser.getOtherUser().getAvatar());
                        imageView.setTag(baseImUser);
                        imageView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                RelationUserEntity tag = (RelationUserEntity) v.getTag();
                                showUserPopup(tag);
                            }
                        });
                    } else {
                        aImageViews[i].setVisibility(View.GONE);
                    }
                }
            }
            checkSelfMuteStatus(usersRaw);
        }


    }

    /**
     * With no users, the recycler and count are hidden while the member layout is left untouched.
     * Otherwise it shows a horizontal avatar list whose width is clamped to fit the screen, plus a
     * count capped at "99+".
     */
    private void populateOnlineUsers(List<FilmRoomChannel.ImUser> users, final ViewGroup roomMemberLayout) {
        RecyclerView onlineUserView = roomMemberLayout.findViewById(R.id.rv_chat_online_users);
        TextView onlineUserCountView = roomMemberLayout.findViewById(R.id.tv_chat_online_users_count);
        if (users == null || users.size() == 0) {
            onlineUserView.setVisibility(View.GONE);
            onlineUserCountView.setVisibility(View.GONE);
        } else {
            UserAdapterWrapper adapterWrapper = new UserAdapterWrapper();
            onlineUserView.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false));
            onlineUserView.setAdapter(adapterWrapper);
            adapterWrapper.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                    // Items are the ImUserImpl objects built in populateRoomMembersData, so the
                    // cast holds and the kept entity opens the popup.
                    ImUserImpl targetImUser = (ImUserImpl) adapter.getItem(position);
                    showUserPopup(targetImUser.user);
                }
            });

            // How many 25 dp avatars plus gaps fit in the screen width minus 16 dp on each side.
            // On a 1080 px screen at 3x density: (1080 − 96) / (75 + 12) = 984 / 87 = 11.
            int maxItemsShow = (int) ((ScreenUtils.getScreenWidth() - ConvertUtils.dp2px(16.0f) * 2) * 1.0f / (ConvertUtils.dp2px(25.0f) + MARGIN_USER_ITEM));
            // At or above that limit, the width fits limit − 1 avatars: 10 × 75 + 9 × 12 = 858 px.
            // Below it, the width fits all of them: 3 users give 3 × 75 + 2 × 12 = 249 px.
            if (users.size() >= maxItemsShow) {
                onlineUserView.getLayoutParams().width = (maxItemsShow - 1) * ConvertUtils.dp2px(25.0f) + (maxItemsShow - 2) * MARGIN_USER_ITEM;
            } else {
                onlineUserView.getLayoutParams().width = users.size() * ConvertUtils.dp2px(25.0f) + (users.size() - 1) * MARGIN_USER_ITEM;
            }
            // The count argument is −1; wrapDataWithoutFooter does not read it.
            adapterWrapper.updateUserListWithoutFooter(users, -1);

            if (users.size() > 99) {
                onlineUserCountView.setText("99+");
            } else {
                onlineUserCountView.setText(String.valueOf(users.size()));
            }

            onlineUserCountView.setVisibility(View.VISIBLE);

            roomMemberLayout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * A touch outside the message items also closes the voice action panel if one is fully shown.
     */
    @Override
    public boolean onTouchItemOutside() {
        hideBottomVoiceActionLayout();
        return super.onTouchItemOutside();
    }

    /**
     * Returns −1 when the activity is not a FilmRoomSharedDataChannel; showBottomVoiceActionLayout
     * treats any value of 0 or less as having no panel to show.
     */
    private int getVideoLineActionLayoutRes() {
        if (getActivity() instanceof FilmRoomChannel.FilmRoomSharedDataChannel) {
            FilmRoomChannel.FilmRoomSharedDataChannel channel = (FilmRoomChannel.FilmRoomSharedDataChannel) getActivity();
            return channel.provideVideoLineActionLayoutRes();
        }
        return -1;
    }

    private int getVideoLineActionLayoutCloseViewId() {
        if (getActivity() instanceof FilmRoomChannel.FilmRoomSharedDataChannel) {
            FilmRoomChannel.FilmRoomSharedDataChannel channel = (FilmRoomChannel.FilmRoomSharedDataChannel) getActivity();
            return channel.provideVideoLineActionLayoutCloseViewId();
        }
        return -1;
    }

    /**
     * Shown means attached and not in the middle of an animation, so a hide is never started
     * during a show or another hide.
     */
    private boolean isBottomVoiceLayoutShown() {
        return mBottomVoiceActionView != null && !mIsVoiceActionViewAnimating;
    }

    private void hideBottomVoiceActionLayout() {
        if (!isBottomVoiceLayoutShown()) {
            return;
        }
        View actionView = mBottomVoiceActionView;
        if (actionView == null) {
            return;
        }

        // Looks up the same spacer and bottom menu views that showBottomVoiceActionLayout
        // animated.
        ViewGroup rootView = (ViewGroup) getView();
        View space = rootView.findViewById(R.id.stub_space);

        View bottomMenu = rootView.findViewById(R.id.layout_menu);
        hideBottomVoiceActionLayout(actionView, space, bottomMenu);
    }

    private void scrollToMessagePosition(EMMessage message) {
        chatLayout.getChatMessageListLayout().scrollToMessage(message);
    }

    /**
     * A debounced tap either updates an idle panel in place or builds a new one. A new panel is
     * added invisible, waits for its first layout to learn its height, then slides up while the
     * spacer grows. Taps during an animation are ignored.
     */
    private void showBottomVoiceActionLayout(EMMessage message, VideoSubtitleEntity line) {
        String messageId = message.getMsgId();

        if (AntiShakeHelper.newInstance().checkIfTooFast()) {
            return;
        }

        int layRes = getVideoLineActionLayoutRes();
        if (layRes <= 0) {
            //ignore
            return;
        }
        // An idle existing panel is reused: the activity is told about the new message and line,
        // then the panel's onUpdated runs.
        if (mBottomVoiceActionView != null) {
            if (mIsVoiceActionViewAnimating) {
                return;
            }

            if (mBottomVoiceActionView instanceof FilmRoomChannel.ChatVoiceActionContainerInterface) {
                if (getActivity() instanceof FilmRoomChannel.FilmRoomSharedDataChannel) {
                    FilmRoomChannel.FilmRoomSharedDataChannel dataChannel = (FilmRoomChannel.FilmRoomSharedDataChannel) getActivity();
                    dataChannel.onVideoLineActionLayoutUpdated((FilmRoomChannel.ChatVoiceActionContainerInterface) mBottomVoiceActionView, messageId, line);

                }
                ((FilmRoomChannel.ChatVoiceActionContainerInterface) mBottomVoiceActionView).onUpdated();
            }
            return;
        }

        int closeViewId = getVideoLineActionLayoutCloseViewId();

        ViewGroup rootView = (ViewGroup) getView();
        ViewGroup foregroundRoot = rootView.findViewById(R.id.view_chat_root);
        View space = rootView.findViewById(R.id.stub_space);

        View bottomMenu = rootView.findViewById(R.id.layout_menu);

        // Inflated with the root as parent only for its layout parameters; it is added explicitly
        // on the next line.
        View actionView = LayoutInflater.from(getActivity()).inflate(layRes, foregroundRoot, false);
        // INVISIBLE rather than GONE, so the panel is still measured and laid out and has a height
        // before it is shown.
        actionView.setVisibility(View.INVISIBLE);
        foregroundRoot.addView(actionView);
        mBottomVoiceActionView = actionView;

        // Set before any animation starts, so repeated taps return early while the panel is still
        // appearing.
        mIsVoiceActionViewAnimating = true;

        // The keyboard and the extended menu are closed so they do not compete with the panel for
        // the bottom of the screen.
        EaseChatInputMenu inputMenu = chatLayout.getChatInputMenu();
        inputMenu.hideSoftKeyboard();
        inputMenu.hideExtendedContainer();

        if (actionView instanceof FilmRoomChannel.ChatVoiceActionContainerInterface) {
            FilmRoomChannel.ChatVoiceActionContainerInterface callbackActionView = (FilmRoomChannel.ChatVoiceActionContainerInterface) actionView;
            callbackActionView.addCallback(new FilmRoomChannel.ChatVoiceActionContainerInterface.ChatVoiceActionContainerCallback() {
                @Override
                public boolean onSendRecordVoiceClick(VideoSubtitleEntity line, String voicePath, int durationMs) {
                    chatLayout.sendVoiceMessage(voicePath, durationMs);
                    return true;
                }

                @Override
                public boolean onSendLineClick(VideoSubtitleEntity line) {
                    // Sends the subtitle line as a voice line message built for this chat room.
                    chatLayout.sendMessage(ChatMessageCreator.createVoiceLineMessage(conversationId, EMMessage.ChatType.ChatRoom, line));
                    return true;
                }

                // Both video playback requests report false.
                @Override
                public boolean onRequestPlayVideo(PlayingFilmInterface playing, VideoSubtitleEntity line) {
                    return false;
                }

                @Override
                public boolean onRequestToPausePlayVideo() {
                    return false;
                }
            });
        }

        // The close view id comes from the activity; a close is debounced and runs the same hide
        // animation.
        actionView.findViewById(closeViewId).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (AntiShakeHelper.newInstance().checkIfTooFast()) {
                    return;
                }
                hideBottomVoiceActionLayout(actionView, space, bottomMenu);
            }
        });

        // The listener removes itself on the first layout, so the slide-in starts once, from an
        // offset equal to the panel's measured height.
        actionView.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                actionView.removeOnLayoutChangeListener(this);

                if (!isUiActive()) {
                    return;
                }
                actionView.setTranslationY(actionView.getHeight());
                actionView.setVisibility(View.VISIBLE);

                startAnimating(actionView, space, bottomMenu, false, new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        super.onAnimationEnd(animation);
                        // When the slide-in ends, the animating flag is cleared, the activity and
                        // the panel are told it is shown, and the list scrolls to the tapped
                        // message.
                        if (!isUiActive()) {
                            return;
                        }
                        mIsVoiceActionViewAnimating = false;

                        if (getActivity() instanceof FilmRoomChannel.FilmRoomSharedDataChannel) {
                            FilmRoomChannel.FilmRoomSharedDataChannel dataChannel = (FilmRoomChannel.FilmRoomSharedDataChannel) getActivity();
                            if (actionView instanceof FilmRoomChannel.ChatVoiceActionContainerInterface) {
                                dataChannel.onVideoLineActionLayoutShown((FilmRoomChannel.ChatVoiceActionContainerInterface) actionView, messageId, line);
                            }
                        }
                        if (actionView instanceof FilmRoomChannel.ChatVoiceActionContainerInterface) {
                            ((FilmRoomChannel.ChatVoiceActionContainerInterface) actionView).onShown();
                        }
                        scrollToMessagePosition(message);
                    }
                });
            }
        });
    }

    /**
     * Marks the panel as animating, then slides it out. When the animation ends, the panel's
     * onHidden runs, it is removed from its parent, the activity is notified, and both the field
     * and the flag are reset.
     */
    private void hideBottomVoiceActionLayout(View actionView, View space, View bottomMenu) {
        mIsVoiceActionViewAnimating = true;
        startAnimating(actionView, space, bottomMenu, true, new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);

                // If the UI is gone when the animation ends, none of the cleanup below runs.
                if (!isUiActive()) {
                    return;
                }

                if (actionView instanceof FilmRoomChannel.ChatVoiceActionContainerInterface) {
                    ((FilmRoomChannel.ChatVoiceActionContainerInterface) actionView).onHidden();
                }

                ViewParent parent = actionView.getParent();
                if (parent instanceof ViewGroup) {
                    ((ViewGroup) parent).removeView(actionView);
                }

                if (getActivity() instanceof FilmRoomChannel.FilmRoomSharedDataChannel) {
                    FilmRoomChannel.FilmRoomSharedDataChannel dataChannel = (FilmRoomChannel.FilmRoomSharedDataChannel) getActivity();
                    if (actionView instanceof FilmRoomChannel.ChatVoiceActionContainerInterface) {
                        dataChannel.onVideoLineActionLayoutHidden((FilmRoomChannel.ChatVoiceActionContainerInterface) actionView);
                    }
                }
                mBottomVoiceActionView = null;

                mIsVoiceActionViewAnimating = false;
            }
        });
    }

    /**
     * Five seconds after the call, adds a panel from the activity's layout and slides it in;
     * testCollapseDelayed slides it out five seconds later. The panel is not stored in
     * mBottomVoiceActionView.
     */
    private void testAddBottomLayout() {
        int layRes = getVideoLineActionLayoutRes();
        if (layRes <= 0) {
            //ignore
            return;
        }

        // new Handler() binds to the looper of the calling thread.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                ViewGroup rootView = (ViewGroup) getView();
                if (rootView == null) {
                    return;
                }
                ViewGroup foregroundRoot = rootView.findViewById(R.id.view_chat_root);
                View space = rootView.findViewById(R.id.stub_space);

                View bottomMenu = rootView.findViewById(R.id.layout_menu);

                View actionView = LayoutInflater.from(getActivity()).inflate(layRes, foregroundRoot, false);
                actionView.setVisibility(View.INVISIBLE);
                foregroundRoot.addView(actionView);

                actionView.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
                    @Override
                    public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                        actionView.removeOnLayoutChangeListener(this);
                        actionView.setTranslationY(actionView.getHeight());
                        actionView.setVisibility(View.VISIBLE);
                        startAnimating(actionView, space, bottomMenu, false, null);

                        testCollapseDelayed(actionView, space, bottomMenu);
                    }
                });
            }
        }, 5000);
    }

    /**
     * Slides the given panel back out five seconds after the call, with no end listener.
     */
    private void testCollapseDelayed(View actionView, View space, View bottomMenu) {
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                startAnimating(actionView, space, bottomMenu, true, null);
            }
        }, 5000);
    }

    /**
     * Moves the panel and resizes the spacer together. The panel translates to its own height or
     * to 0 after 30 ms. The spacer animates over 250 ms, after 50 ms, from its current height to 0
     * on collapse, or to the panel height minus the bottom menu height: a 600 px panel over a 150
     * px menu gives 450 px.
     */
    private void startAnimating(View actionView, View space, View bottomMenu, boolean collapse, Animator.AnimatorListener listener) {
        if (collapse) {
            actionView.animate().translationY(actionView.getHeight()).setStartDelay(30).start();
        } else {
            actionView.animate().translationY(0).setStartDelay(30).start();
        }

        int defaultHeight = actionView.getHeight() - bottomMenu.getHeight();
        ValueAnimator valueAnimator = ValueAnimator.ofInt(space.getHeight(), collapse ? 0 : defaultHeight);
        valueAnimator.setDuration(250);
        valueAnimator.setStartDelay(50);
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                // Frames that arrive after the UI is gone leave the spacer untouched.
                if (!isUiActive()) {
                    return;
                }
                ViewGroup.LayoutParams layoutParams = space.getLayoutParams();
                layoutParams.height = ((int) valueAnimator.getAnimatedValue());
                space.setLayoutParams(layoutParams);

                // Once the final frame is applied, the update listeners are dropped.
                if (valueAnimator.getAnimatedFraction() >= 1) {
                    valueAnimator.removeAllUpdateListeners();
                }
            }
        });
        // The end listener is optional; the show and hide paths pass one to update state, while
        // testAddBottomLayout and testCollapseDelayed pass null.
        if (listener != null) {
            valueAnimator.addListener(listener);
        }
        valueAnimator.start();
    }

    /**
     * After the superclass's handling, only study rooms ask the activity to show its shopping cart
     * dialog, and only when the activity is a FilmRoomSharedDataChannel.
     */
    @Override
    protected void clickShoppingCart() {
        super.clickShoppingCart();


        if (isStudyRoom) {
            if (getActivity() instanceof FilmRoomChannel.FilmRoomSharedDataChannel) {
                ((FilmRoomChannel.FilmRoomSharedDataChannel) getActivity()).provideShowShoppingCartDialog();
            }
        }
    }
}
