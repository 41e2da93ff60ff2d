/*
 * Runs one chat conversation screen on top of the base chat fragment: it sets up the input
 * extension menu and the message long-press menu, restores the unsent draft, and subscribes to
 * several event buses whose events refresh the message list. Mentions of members (@) go two ways:
 * through an AitManager tied to the input box for group and chat-room conversations, or through a
 * member-picker screen whose result comes back through the launcher registered in onCreate.
 * Camera, album and location actions each run behind a permission check. Camera results return
 * through onActivityResult. When the hosting activity finishes, the draft is saved off the main
 * thread and the conversation list is told whether the draft or the messages changed. That check
 * compares against the draft hash recorded in initData.
 */
package com.hyphenate.easeim.section.chat.fragment;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.lifecycle.Observer;

import com.hyphenate.chat.EMMessage;
import com.hyphenate.easeim.IMStarter;
import com.hyphenate.easeim.ImMessageHelper;
import com.hyphenate.easeim.R;
import com.hyphenate.easeim.callkit.CallKitHelper;
import com.hyphenate.easeim.common.utils.ToastUtils;
import com.hyphenate.easeui.constants.ImEventHelperV1;
import com.hyphenate.easeui.constants.ImPageArgsConstants;
import com.hyphenate.easeui.event.LiveDataBus;
import com.hyphenate.easeui.helper.ImChannelHelper;
import com.hyphenate.easeui.helper.ImEventBusHelperInternal;
import com.hyphenate.easeui.helper.ImUserCacheHelperV2;
import com.hyphenate.easeui.helper.ImUserProvider;
import com.hyphenate.easeui.model.EaseIMEvent;
import com.hyphenate.easeui.modules.chat.EaseChatFragment;
import com.hyphenate.easeui.modules.chat.EaseChatMessageListLayout;
import com.hyphenate.easeui.modules.chat.ait.AitManager;
import com.hyphenate.easeui.modules.chat.interfaces.IChatExtendMenu;
import com.hyphenate.easeui.modules.chat.interfaces.OnRecallMessageResultListener;
import com.hyphenate.easeui.modules.menu.EasePopupWindowHelper;
import com.hyphenate.easeui.modules.menu.ImMenuItem;
import com.hyphenate.easeui.utils.EaseUserUtils;
import com.hyphenate.easeui.utils.MessageSenderUtils;
import com.hyphenate.easeui.utils.SharedChatDataHelper;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.bralatec.im.ui.GroupAtMemberActivity;
import com.bralatec.lib_base.base.AppConfigLocal;
import com.bralatec.lib_base.base.UserManager;
import com.bralatec.lib_base.bean.common.CheckedDictionaryEntity;
import com.bralatec.lib_base.bean.common.Tuple4;
import com.bralatec.lib_base.bean.im.AtUserEntity;
import com.bralatec.lib_base.bean.im.BaseChatGroupEntity;
import com.bralatec.lib_base.bean.im.ChatGroupEntity;
import com.bralatec.lib_base.bean.im.ImGroupUserEntity;
import com.bralatec.lib_base.bean.user.ImUserEntity;
import com.bralatec.lib_base.logger.LogUtils;
import com.bralatec.lib_base.net.RxJavas;
import com.bralatec.lib_base.route.RouteCenter;
import com.bralatec.lib_base.util.AntiShakeHelper;
import com.bralatec.lib_common.dialog.ConfirmDialog;
import com.bralatec.lib_common.dialog.LoadingObserverAdapter;
import com.bralatec.lib_common.dialog.PopupWindowToast;
import com.bralatec.lib_common.router.RouterUserCenter;
import com.bralatec.lib_common.utils.OpenCameraForImageUtils;
import com.bralatec.lib_common.utils.OpenCameraForVideoUtils;
import com.bralatec.lib_common.utils.SelectVideoUtils;
import com.bralatec.lib_common.utils.permisson.PermissionRequester;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import rxhttp.wrapper.utils.GsonUtil;

/**
 * Adds camera, @-mention, welcome-message and draft handling to the base chat screen, and receives
 * recall outcomes so it can close the recall progress dialog.
 */
public class ChatFragment extends EaseChatFragment implements OnRecallMessageResultListener {
    /**
     * Log tag used for the message-event traces in initData.
     */
    String TAG = "ChatFragment";
    EaseChatMessageListLayout messageListLayout;
    /**
     * Request code passed to the camera route in onChatExtendMenuItemClick and matched again in
     * onActivityResult.
     */
    private final static int REQUEST_CODE_CAMERA = 2;

    /**
     * Optional host callback that receives chat errors and typing notices; it stays null until
     * setOnFragmentInfoListener is called.
     */
    private OnFragmentInfoListener infoListener;
    /**
     * Recall progress dialog. showProgressBar replaces it each time, and recallSuccess or
     * recallFail dismisses it.
     */
    private Dialog dialog;
    /**
     * Created in initData for group and chat-room conversations only. While it is non-null,
     * onTextChanged leaves "@" detection to it. onDestroy resets it and sets it back to null.
     */
    private AitManager aitManager;
    /**
     * Launcher for the member-picker screen. It is registered at most once, because initLaunchAt
     * returns early when it is already set.
     */
    protected ActivityResultLauncher<Intent> launcherAt;
    /**
     * Hash of the draft loaded in initData, or -1 when no draft was stored.
     * saveClearDraftAndNotify compares the current input against it to detect a draft change.
     */
    private int draftHash = -1;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // AndroidX only allows registerForActivityResult during fragment creation, before the
        // fragment is started. Registering the launcher here, ahead of super.onCreate, means later
        // calls from launchAtUserScreen find it already set.
        initLaunchAt();
        super.onCreate(savedInstanceState);
    }

    @Override
    public void initView() {
        super.initView();
        messageListLayout = chatLayout.getChatMessageListLayout();
    }

    /**
     * Appends a translate entry and a voice-recognize entry to the message long-press menu, beyond
     * whatever the base layout already provides.
     */
    private void addItemMenuAction() {
        ImMenuItem translateItem = new ImMenuItem(0, R.id.action_chat_translate_to_english, 11, getString(R.string.action_translate));
        ImMenuItem translateWithVoice = new ImMenuItem(0, R.id.action_chat_voice_recognize, 12, getString(R.string.action_voice_recognize));
        chatLayout.addItemMenu(translateItem);
        chatLayout.addItemMenu(translateWithVoice);
    }

    /**
     * Rebuilds the input extension menu from scratch. clear() runs first, so repeated calls never
     * duplicate entries. Dark mode uses the "_new" icon set for album, shoot and location. In
     * light mode the shoot entry is registered only for single, group and chat-room types, so any
     * other chat type gets album and location only. The item ids are dispatched in
     * onChatExtendMenuItemClick. requireView() throws if the fragment has no view yet.
     */
    private void resetChatExtendMenu() {
        IChatExtendMenu chatExtendMenu = chatLayout.getChatInputMenu().getChatExtendMenu();
        chatExtendMenu.clear();
        if (SharedChatDataHelper.isUseDarkMode(requireView())) {
            chatExtendMenu.registerMenuItem("相册", R.drawable.hx_im_photo_new, R.id.extend_item_picture);
            chatExtendMenu.registerMenuItem("拍摄", R.drawable.hx_im_takephoto_new, R.id.extend_item_take_picture);
            chatExtendMenu.registerMenuItem("位置", R.drawable.hx_im_location_new, R.id.extend_item_location);
        } else {
            chatExtendMenu.registerMenuItem("相册", R.drawable.hx_im_photo, R.id.extend_item_picture);

            if (chatType == ImPageArgsConstants.CHATTYPE_SINGLE) {
                chatExtendMenu.registerMenuItem("拍摄", R.drawable.hx_im_takephoto, R.id.extend_item_take_picture);
            } else if (chatType == ImPageArgsConstants.CHATTYPE_GROUP) {
                chatExtendMenu.registerMenuItem("拍摄", R.drawable.hx_im_takephoto, R.id.extend_item_take_picture);
            } else if (chatType == ImPageArgsConstants.CHATTYPE_CHATROOM) {
                chatExtendMenu.registerMenuItem("拍摄", R.drawable.hx_im_takephoto, R.id.extend_item_take_picture);
            }
            chatExtendMenu.registerMenuItem("位置", R.drawable.hx_im_location, R.id.extend_item_location);
        }
    }

    @Override
    public void initListener() {
        super.initListener();
        // Without this registration, recallSuccess and recallFail would never be called, and the
        // recall dialog would stay on screen.
        chatLayout.setOnRecallMessageResultListener(this);
    }

    @Override
    public void initData() {
        super.initData();
        // The menus are rebuilt after super.initData so that chatType is already available for
        // choosing which entries to show.
        resetChatExtendMenu();
        addItemMenuAction();
        final String draftMessage = getDraftMessage();
        // Records the loaded draft as the baseline. Anything typed later is measured against this
        // hash when the screen finishes.
        draftHash = calcDraftHash(draftMessage);
        chatLayout.getChatInputMenu().getPrimaryMenu().getEditText().setText(draftMessage);

        // Only group and chat-room conversations get an AitManager. When it asks to pick a user,
        // the picker opens only while the UI is active. Note that launchAtUserScreen launches the
        // picker for groups only, so in a chat room this request opens nothing.
        if (chatType == ImPageArgsConstants.CHATTYPE_GROUP || chatType == ImPageArgsConstants.CHATTYPE_CHATROOM) {
            aitManager = new AitManager();
            aitManager.setOnAtLaunchListener(new AitManager.OnAtLaunchListener() {
                @Override
                public void onLaunchPickAitUser() {
                    if (!isUiActive()) {
                        return;
                    }
                    launchAtUserScreen();
                }
            });
            chatLayout.getChatInputMenu().getPrimaryMenu().setAitManager(aitManager);
        }
        // Turns typing notifications on or off according to the stored model setting.
        chatLayout.turnOnTypingMonitor(IMStarter.getInstance().getModel().isShowMsgTyping());
        getChatType();

        // Refreshes on any non-null deletion event, whatever its conversation id. Observers tied
        // to getViewLifecycleOwner are removed when the view is destroyed.
        ImEventHelperV1.getConversationDeleted().observe(getViewLifecycleOwner(), new Observer<EaseIMEvent>() {
            @Override
            public void onChanged(EaseIMEvent event) {
                if (event == null || chatLayout == null) {
                    return;
                }

                chatLayout.getChatMessageListLayout().refreshCurrentConversation();
            }
        });
        ImEventHelperV1.getMessageEvent().observe(getViewLifecycleOwner(), event -> {
            LogUtils.d(TAG, "in chatLayout ImEventHelperV1 getMessageEvent observe:" + event + " " + conversationId);

            if (event == null) {
                return;
            }

            // Only events whose target conversation matches this one, ignoring case, pass this
            // point. Events with a null target are dropped.
            if (event.targetConversationId == null || !event.targetConversationId.equalsIgnoreCase(conversationId)) {
                return;
            }

            if ("message_receive".equals(event.event)) {
                // 正常事件通知, 不刷新当前会话
                return;
            }

            LogUtils.d(TAG, "in chatLayout TestJoinGroupOrRoom refreshCurrentConversationAndToLatest ");
            // Every matching event except "message_receive" reloads the conversation and scrolls
            // to the newest message.
            chatLayout.getChatMessageListLayout().refreshCurrentConversationAndToLatest();
        });
        // Marks the conversation as read as soon as its data is initialised.
        ImChannelHelper.markConversationRead(conversationId, true);
        // Read-state events are only watched in single chats. Unlike the message-event filter
        // above, the id comparison here is case-sensitive, and a refresh happens only when the
        // event reports a message change.
        if (chatType == ImPageArgsConstants.CHATTYPE_SINGLE) {
            ImEventHelperV1.getSingleChatConversationBeRead().observe(getViewLifecycleOwner(), event -> {
                if (event == null ) {
                    return;
                }
                if (event.isMessageChange()) {
                    if (conversationId != null && conversationId.equals(event.targetConversationId)) {
                        chatLayout.getChatMessageListLayout().refreshCurrentConversation();
                    }
                }
            });
        }
        // Adding or updating a contact refreshes the list, so shown names and avatars can change.
        // The second null check can never be false once the first has returned.
        LiveDataBus.get().with("contact_add", EaseIMEvent.class).observe(getViewLifecycleOwner(), event -> {
            if (event == null) {
                return;
            }

            if (event != null) {
                chatLayout.getChatMessageListLayout().refreshCurrentConversation();
            }
        });
        LiveDataBus.get().with("contact_update", EaseIMEvent.class).observe(getViewLifecycleOwner(), event -> {
            if (event == null) {
                return;
            }

            if (event != null) {
                chatLayout.getChatMessageListLayout().refreshCurrentConversation();
            }
        });
        // This observer is bound to the fragment's own lifecycle rather than the view's. It
        // refreshes only when the saved group's id equals this conversation id.
        LiveEventBus.get("chat_user_msg_saved", ChatGroupEntity.class).observe(this, dto -> {
            if (conversationId.equals(dto.getRongYunGroupId())) {
                chatLayout.getChatMessageListLayout().refreshCurrentConversation();
            }
        });

        // 多用户聊天室欢迎
        if (ImEventBusHelperInternal.USE_NEW_NOTIFICATION) {
            // Tuple fields are, in order: conversation id, user id, user id used by the chat SDK,
            // and nickname. When both of the last two are present, the welcome is built locally.
            // Otherwise the user is loaded first. For example, nickname "Ann" in a group sends the
            // @ message "@Ann Welcome Ann join the group". A chat room gets plain text instead,
            // and a single chat sends nothing.
            ImEventBusHelperInternal.getWelcomeMemberClickObservable().observe(getViewLifecycleOwner(), new Observer<Tuple4<String, String, String, String>>() {
                @Override
                public void onChanged(Tuple4<String, String, String, String> tuple) {
                    if (conversationId.equalsIgnoreCase(tuple.first)) {
                        String userId = tuple.second;
                        String userRongCloudId = tuple.third;
                        String nickName = tuple.forth;
                        if (userRongCloudId == null || nickName == null) {
                            loadUserAndSendAitMessage(userId);
                        } else {
                            List<AtUserEntity> atUserEntityList = new ArrayList<>();
                            atUserEntityList.add(AtUserEntity.createFrom(userRongCloudId, userId, nickName));
                            if (chatType == ImPageArgsConstants.CHATTYPE_GROUP) {
                                chatLayout.sendAtMessage("@" + nickName + " Welcome " + nickName + " join the group", atUserEntityList);
                            } else if (chatType == ImPageArgsConstants.CHATTYPE_CHATROOM) {
                                chatLayout.sendTextMessage("@" + nickName + " Welcome " + nickName + " join the room");
                            }
                        }
                    }
                }
            });
        } else {
            // On the older notification path, the user is always loaded before the welcome is
            // sent, and a null conversation id skips the event.
            ImEventBusHelperInternal.getWelcomeMemberClickObservable().observe(getViewLifecycleOwner(), new Observer<Tuple4<String, String, String, String>>() {
                @Override
                public void onChanged(Tuple4<String, String, String, String> tuple) {
                    if (conversationId != null && conversationId.equalsIgnoreCase(tuple.first)) {
                        String userId = tuple.second;
                        loadUserAndSendAitMessage(userId);
                    }
                }
            });
            // Welcome requests on this bus carry only a target user id and are not filtered by
            // conversation.
            LiveEventBus.get("im_send_welcome", String.class).observe(getViewLifecycleOwner(), targetId -> {
                loadUserAndSendAitMessage(targetId);
            });
        }

        LiveEventBus.get("chat_group_admin_transfer", ChatGroupEntity.class).observe(getViewLifecycleOwner(), dto -> {
        });
    }

    /**
     * Builds a group member from the loaded user so AtUserEntity can be created from it. Any type
     * other than group, single chat included, falls through to the plain-text room greeting.
     */
    private void sendWelcomeMessage(ImUserEntity imUser) {
        List<AtUserEntity> atUserEntityList = new ArrayList<>();
        ImGroupUserEntity groupUserEntity = new ImGroupUserEntity();
        groupUserEntity.setName(imUser.getName());
        groupUserEntity.setRongYunId(imUser.getRongYunId());
        groupUserEntity.setUserIdString(imUser.getUserIdString());
        atUserEntityList.add(AtUserEntity.createFrom(groupUserEntity));
        if (chatType == ImPageArgsConstants.CHATTYPE_GROUP) {
            chatLayout.sendAtMessage("@" + imUser.getName() + " Welcome " + imUser.getName() + " join the group", atUserEntityList);
        } else {
            chatLayout.sendTextMessage("@" + imUser.getName() + " Welcome " + imUser.getName() + " join the room");
        }
    }

    /**
     * Null maps to the sentinel -1, and any other string maps to its String.hashCode. For example,
     * "hi" gives 104 * 31 + 105 = 3329. Two drafts with equal hash codes count as unchanged.
     */
    private int calcDraftHash(String draft) {
        return draft == null ? -1 : draft.hashCode();
    }

    /**
     * Loads the user through the cache helper, bound to the view lifecycle, and sends a welcome on
     * each emitted user: an @ message in groups, plain text in chat rooms, nothing otherwise.
     */
    private void loadUserAndSendAitMessage(String userId) {
        ImUserCacheHelperV2.loadUser(userId, false, getViewLifecycleOwner(),  new RxJavas.ObserverAdapter<ImUserEntity>() {
            @Override
            public void onNext(ImUserEntity userEntity) {
                super.onNext(userEntity);
                List<AtUserEntity> atUserEntityList = new ArrayList<>();
                atUserEntityList.add(AtUserEntity.createFrom(userEntity));
                if (chatType == ImPageArgsConstants.CHATTYPE_GROUP) {
                    chatLayout.sendAtMessage("@" + userEntity.getName() + " Welcome " + userEntity.getName() + " join the group", atUserEntityList);
                } else if (chatType == ImPageArgsConstants.CHATTYPE_CHATROOM) {
                    chatLayout.sendTextMessage("@" + userEntity.getName() + " Welcome " + userEntity.getName() + " join the room");
                }
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * on menu item click
     */
    @Override
    public void onChatExtendMenuItemClick(View view, int itemId) {
        // The base handler runs first for every item. The branches below only add this screen's
        // handling for specific ids.
        super.onChatExtendMenuItemClick(view, itemId);

        if (itemId == R.id.extend_item_video_call) {
            // Video and conference calls are handed to CallKitHelper, keyed by this conversation
            // id.
            CallKitHelper.createSingleCallChecker(conversationId);
        } else if (itemId == R.id.extend_item_conference_call) {
            CallKitHelper.createMultiCallChecker(getActivity(), conversationId);
        } else if (itemId == R.id.extend_item_user_card) { // 名片

        } else if (itemId == R.id.extend_item_watch_film) { // 观影邀请

        } else if (itemId == R.id.extend_item_share_trends) {

        } else if (itemId == R.id.extend_item_share_group_card) {

        } else if (itemId == com.hyphenate.easeui.R.id.extend_item_take_picture) { // 拍照
            // Drops a tap that arrives too soon after the previous one under the same "initDialog"
            // key, so a double tap cannot start two permission flows.
            if (AntiShakeHelper.newInstance().checkIfTooFast("initDialog")) {
                return;
            }

            // Storage and camera permissions are always requested. Audio recording is added for
            // every type except chat rooms, which only take photos.
            final PermissionRequester requester = new PermissionRequester();
            requester.addPermission(Manifest.permission.READ_EXTERNAL_STORAGE);
            requester.addPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE);
            requester.addPermission(Manifest.permission.CAMERA);
            // 聊天室只拍照, 不需要录音
            if (chatType != ImPageArgsConstants.CHATTYPE_CHATROOM) {
                requester.addPermission(Manifest.permission.RECORD_AUDIO);
            }
            requester.setCallback(new PermissionRequester.PermissionCallback() {

                @Override
                public void onAllGranted() {
                    // Opens the camera route with video mode 1. Chat rooms also get the photo-only
                    // flag. The captured file comes back in onActivityResult under
                    // REQUEST_CODE_CAMERA.
                    Bundle bundle = new Bundle();
                    bundle.putInt("record_config_video_mode", 1);
                    if (chatType == ImPageArgsConstants.CHATTYPE_CHATROOM) {
                        // 只拍照
                        bundle.putBoolean("record_config_take_picture_only", true);
                    }
                    RouteCenter.fragmentStartActivityForResult(ChatFragment.this, "/ugc/tc-camera", bundle, REQUEST_CODE_CAMERA);

                }

                // 按选中的类型打开拍照或录像, 选好后发送
                private void onCaptureTypeSelected(List<CheckedDictionaryEntity> dictionaryBeans, String title, int position) {
                    // Chooses the photo camera when the selected entry's key is "image" and the
                    // video camera for any other key. The list starts empty, is filled by the
                    // camera helper, and is sent once onSelected fires. The chat layout is passed
                    // through a WeakReference.
                    if ("image".equals(dictionaryBeans.get(position).getData().getKey())) {
                        OpenCameraForImageUtils cameraUtils = new OpenCameraForImageUtils();
                        List<LocalMedia> selectList = new ArrayList<>();
                        cameraUtils.setSelectedList(selectList);
                        cameraUtils.setCallback(new SelectVideoUtils.Callback() {
                            @Override
                            public void onSelected() {
                                MessageSenderUtils.sendMedias(new WeakReference<>(chatLayout), selectList);
                            }

                            @Override
                            public void onUploadFinish() {
                            }
                        });
                        cameraUtils.start();
                    } else {
                        OpenCameraForVideoUtils cameraUtils = new OpenCameraForVideoUtils();
                        List<LocalMedia> selectList = new ArrayList<>();
                        cameraUtils.setSelectedList(selectList);
                        cameraUtils.setCallback(new SelectVideoUtils.Callback() {
                            @Override
                            public void onSelected() {
                                MessageSenderUtils.sendMedias(new WeakReference<>(chatLayout), selectList);
                            }

                            @Override
                            public void onUploadFinish() {
                            }
                        });
                        cameraUtils.start();
                    }
                }

                @Override
                public void onNotAllGranted() {

                }
            });
            requester.startCheck(getResources().getString(com.bralatec.lib_common.R.string.common_permission_explain_storage_audio_camera));

        } else if (itemId == com.hyphenate.easeui.R.id.extend_item_picture) { // 相册
            // The album only needs read-storage permission. Once it is granted, the base class's
            // picture-and-video picker opens.
            final PermissionRequester requester = new PermissionRequester();
            //需要存储权限
            requester.addPermission(Manifest.permission.READ_EXTERNAL_STORAGE);
            requester.setCallback(new PermissionRequester.PermissionCallback() {
                @Override
                public void onAllGranted() {
                    selectPicAndVideoFromLocal();
                }

                @Override
                public void onNotAllGranted() {

                }
            });
            requester.startCheck(getResources().getString(com.bralatec.lib_common.R.string.common_permission_explain_storage));
        } else if (itemId == com.hyphenate.easeui.R.id.extend_item_location) {
            // Location asks for both coarse and fine access and starts the map picker with
            // argument 1 only if both are granted.
            final PermissionRequester requester = new PermissionRequester();
            //需要定位权限
            requester.addPermission(Manifest.permission.ACCESS_COARSE_LOCATION);
            requester.addPermission(Manifest.permission.ACCESS_FINE_LOCATION);
            requester.setCallback(new PermissionRequester.PermissionCallback() {
                @Override
                public void onAllGranted() {
                    startMapLocation(1);
                }

                @Override
                public void onNotAllGranted() {

                }
            });
            requester.startCheck(getResources().getString(com.bralatec.lib_common.R.string.common_permission_explain_location));
        } else if (itemId == com.hyphenate.easeui.R.id.extend_item_file) {
            // File selection runs without a permission check here.
            selectFileFromLocal();
        }
    }

    @Override
    protected void selectVideoFromLocal() {
        super.selectVideoFromLocal();
    }

    /**
     * Registers the member-picker launcher once. The result is ignored when it has no data or is
     * not RESULT_OK. It is used only for group and chat-room types. With an AitManager, the pick
     * is applied to both the layout and the manager: "All" when isAll is set, otherwise the
     * rongYunId and userName of the AtUserEntity parsed from the "arg_entity" JSON extra. Without
     * an AitManager, the name is inserted straight into the input, with null meaning everyone.
     */
    protected void initLaunchAt() {
        if (launcherAt != null) {
            return;
        }
        launcherAt = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> {
            Intent data = result.getData();
            if (data == null) {
                return;
            }

            if (result.getResultCode() != Activity.RESULT_OK) {
                return;
            }

            boolean isAll = data.getBooleanExtra("isAll", false);
            if (chatType == ImPageArgsConstants.CHATTYPE_GROUP || chatType == ImPageArgsConstants.CHATTYPE_CHATROOM) {
                if (aitManager != null) {
                    // The manager is attached to the layout again before the pick is applied, so
                    // the layout and the manager hold the same mention state.
                    chatLayout.setAitManager(aitManager);
                    String id = "All";
                    String name = "All";
                    if (isAll) {
                        chatLayout.onPickAtAllUser();
                    } else {
                        AtUserEntity dto = GsonUtil.fromJson(data.getStringExtra("arg_entity"), AtUserEntity.class);
                        id = dto.getRongYunId();
                        name = dto.getUserName();
                        chatLayout.onPickAtUser(dto);
                    }
                    aitManager.handleAitPickResult(id, name);
                } else {
                    if (isAll) {
                        chatLayout.inputAtUsername(null, false);
                    } else {
                        AtUserEntity dto = GsonUtil.fromJson(data.getStringExtra("arg_entity"), AtUserEntity.class);
                        chatLayout.inputAtUsername(dto, false);
                    }
                }
            }
        });
    }

    /**
     * Returns whether the request was handled. Single chats return false. A missing group entity
     * returns true and opens nothing. A group with null or empty members returns false. A group
     * with members opens the picker and returns true. Every other type, chat rooms included,
     * returns false.
     */
    protected boolean launchAtUserScreen() {
        if (chatType == ImPageArgsConstants.CHATTYPE_SINGLE) {
            return false;
        }

        BaseChatGroupEntity chatGroupEntity = getTargetEntityForGroupChat();
        if (chatGroupEntity == null) {
            return true;
        }
        if (chatType == ImPageArgsConstants.CHATTYPE_GROUP) {
            if (chatGroupEntity == null || chatGroupEntity.getMembers() == null || chatGroupEntity.getMembers().size() == 0) {
                return false;
            }
            // Usually a no-op, since onCreate already registered the launcher. It only registers
            // when the launcher is still null.
            initLaunchAt();
            // The picker receives the admin id as a string, the group id, this conversation id and
            // the current member list, which it uses to build its choices.
            Intent intent = GroupAtMemberActivity.getLaunchIntentForGroup(getContext(),
                    String.valueOf(chatGroupEntity.getAdminUserId()), chatGroupEntity.getId(), conversationId, chatGroupEntity.getMembers());
            launcherAt.launch(intent);
            return true;
        }
        return false;
    }

    @Override
    public void onUserAvatarClick(String rongYunId) {
        // Tapping someone else's avatar opens that user's profile. In single chats the id comes
        // from the conversation target. In groups it comes from the member whose IM id matches. In
        // chat rooms nothing happens. Ids must be numeric strings, because Long.parseLong throws
        // otherwise. Tapping your own avatar opens your own profile.
        if (!TextUtils.equals(rongYunId, IMStarter.getInstance().getCurrentUser())) {
            if (chatType == ImPageArgsConstants.CHATTYPE_SINGLE) {
                //单聊
                ImUserEntity entity = getTargetEntityForSingleChat();
                if (entity != null && entity.getId() != null) {
                    RouterUserCenter.navigateUserCenterScreen(null, Long.parseLong(entity.getId()), null);
                }
            } else if (chatType == ImPageArgsConstants.CHATTYPE_GROUP) {
                BaseChatGroupEntity chatGroupEntity = getTargetEntityForGroupChat();
                if (chatGroupEntity != null) {
                    ImGroupUserEntity groupUserEntity = EaseUserUtils.extractMemberByImId(chatGroupEntity, rongYunId);
                    if (groupUserEntity != null && groupUserEntity.getId() != null) {
                        RouterUserCenter.navigateUserCenterScreen(null, Long.parseLong(groupUserEntity.getId()), null);
                    }
                }
            }
        } else {
            RouterUserCenter.navigateUserCenterScreen(null, UserManager.getInstance().getUserId(), null);
        }
    }

    @Override
    public void onUserAvatarLongClick(String rongYunId, Object user) {
        // Long-pressing an avatar in a group or chat room with an active AitManager inserts an @
        // mention of that user. Other chat types stop right after the base handling.
        super.onUserAvatarLongClick(rongYunId, user);

        if (chatType != ImPageArgsConstants.CHATTYPE_CHATROOM && chatType != ImPageArgsConstants.CHATTYPE_GROUP) {
            return;
        }
        if (aitManager == null) {
        } else {
            BaseChatGroupEntity groupEntity = getTargetEntityForGroupChat();
            if (groupEntity == null) {
                return;
            }

            String rid = null;
            String name = null;
            boolean loginExpired = false;
            // The pressed user may arrive as either of two types. Both give an id, a display name
            // and an unregistered flag. Any other type leaves them null and false.
            if (user instanceof ImUserEntity) {
                ImUserEntity imUser = (ImUserEntity) user;
                rid = imUser.getRongYunId();
                name =  imUser.getName();
                loginExpired = imUser.isUnregisterUser();
            } else if (user instanceof ImUserProvider.SimpleImUser) {
                ImUserProvider.SimpleImUser simpleImUser = (ImUserProvider.SimpleImUser) user;
                rid = simpleImUser.imId;
                name = simpleImUser.displayName;
                loginExpired = simpleImUser.isUnregisterUser;
            }
            // Users whose account is deregistered cannot be mentioned, so the toast "此用户已注销账户" is
            // shown instead.
            if (loginExpired) {
                PopupWindowToast.show("此用户已注销账户", PopupWindowToast.iconSign);
                return;
            }

            ImGroupUserEntity groupUserEntity = null;
            // 群成员中有则直接取
            List<ImGroupUserEntity> members = groupEntity.getMembers() == null
                    ? Collections.emptyList()
                    : groupEntity.getMembers();
            // Null members are skipped. The first member whose base IM id equals the pressed id
            // wins, which requires rongYunId to be non-null.
            for(ImGroupUserEntity member : members) {
                if (member == null) {
                    continue;
                }

                if (rongYunId.equals(member.getBaseImId())) {
                    groupUserEntity = member;
                    break;
                }
            }
            if (groupUserEntity != null && groupUserEntity.isUnregisterUser()) {
                PopupWindowToast.show("此用户已注销账户", PopupWindowToast.iconSign);
                return;
            }

            // Not in the member list, but the pressed user object supplied an id: a minimal member
            // is built from that id and name instead of loading the user.
            if (groupUserEntity == null && user != null && rid != null) {
                groupUserEntity = new ImGroupUserEntity();
                groupUserEntity.setRongYunId(rid);
                groupUserEntity.setName(name);
            }
            // No usable data at all, so the user is fetched with a loading dialog, using the
            // argument 30 as given. The mention is inserted only if the loaded user is not
            // deregistered.
            if (groupUserEntity == null) {
                ImUserCacheHelperV2.loadUserV2(rongYunId,30,getViewLifecycleOwner(), new LoadingObserverAdapter<ImUserEntity>(getChildFragmentManager()) {
                    @Override
                    public void onNext(ImUserEntity userEntity) {
                        super.onNext(userEntity);
                        if (userEntity.isUnregisterUser()) {
                            PopupWindowToast.show("此用户已注销账户", PopupWindowToast.iconSign);
                            return;
                        }

                        ImGroupUserEntity entity = new ImGroupUserEntity();
                        String id = rongYunId;
                        String userName = userEntity.getUserName();
                        entity.setRongYunId(rongYunId);
                        entity.setName(userName);
                        chatLayout.onPickAtUser(AtUserEntity.createFrom(entity));
                        aitManager.handleAitPickResult(id, userName, true);
                    }
                });
            } else {
                // Known member, so the mention is inserted straight away. The third argument true
                // marks this pick as coming from a long press, unlike the picker result path.
                String userName = groupUserEntity.getUserName();
                chatLayout.onPickAtUser(AtUserEntity.createFrom(groupUserEntity));
                aitManager.handleAitPickResult(rongYunId, userName, true);
            }
        }
    }

    @Override
    public void onChatError(int code, String errorMsg) {
        // The shown text comes from the helper's extracted message. The fallback "消息出错" is chosen
        // when the raw errorMsg is empty, not when the extracted text is. The error is then
        // forwarded to the host listener, if one is set.
        String messageTextValue = ImMessageHelper.extractMessageErrorText(code, errorMsg, false).second;
        if (!TextUtils.isEmpty(errorMsg)) {
            showToast(messageTextValue);
        } else {
            showToast("消息出错");
        }
        if (infoListener != null) {
            infoListener.onChatError(code, errorMsg);
        }
    }

    /**
     * Skips the toast when the fragment is detached and has no context.
     */
    private void showToast(String message) {
        if (getContext() == null) {
            return;
        }

        ToastUtils.showToast(getContext(), message);
    }

    @Override
    public boolean onBubbleClick(EMMessage message) {
        // Returns false for every message, so nothing is consumed here.
        return false;
    }

    @Override
    public boolean onBubbleLongClick(View v, EMMessage message) {
        return false;
    }

    @Override
    public void onOtherTyping(String action) {
        // Passes the peer's typing action through to the host, if a listener is set.
        if (infoListener != null) {
            infoListener.onOtherTyping(action);
        }
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // When an AitManager exists, it handles "@" itself, and this fallback must not open a
        // second picker.
        if (aitManager != null) {
            return;
        }

        if (chatLayout.getChatMessageListLayout().isGroupChat() || chatLayout.getChatMessageListLayout().isChatRoomConversation()) {
            // Only a single inserted character that is "@" opens the picker. For example, typing
            // "@" at index 5 gives count 1 and s.charAt(5) == '@', so the picker opens. Pasting
            // "@bob" gives count 4, so it does not.
            if (count == 1 && "@".equals(String.valueOf(s.charAt(start)))) {
                launchAtUserScreen();
            }
        }
    }

    /**
     * 处理拍摄和相册的返回结果
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        //拍摄的回调
        if (resultCode == Activity.RESULT_OK && requestCode == REQUEST_CODE_CAMERA) {
            // A camera result needs both the "type" and "path" extras. Type "image" is sent as
            // image/jpeg. Anything else is sent as video/mp4 with "duration", which defaults to 0.
            if (data != null) {
                String type = data.getStringExtra("type");
                String path = data.getStringExtra("path");
                if (TextUtils.isEmpty(type) || TextUtils.isEmpty(path)) {
                    return;
                }
                long duration = data.getLongExtra("duration", 0);
                List<LocalMedia> selectList = new ArrayList<>();
                final LocalMedia localMedia = new LocalMedia();
                localMedia.setPath(path);
                if (type.equals("image")) {
                    localMedia.setMimeType("image/jpeg");
                } else {
                    localMedia.setMimeType("video/mp4");
                    localMedia.setDuration(duration);
                }
                selectList.add(localMedia);
                MessageSenderUtils.sendMedias(new WeakReference<>(chatLayout), selectList);
            }
        }
        // 此处处理从相册返回的图片或视频
        if (requestCode == PictureConfig.CHOOSE_REQUEST) {
            // Album results are sent whenever the request code matches, without checking
            // resultCode.
            List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
            MessageSenderUtils.sendMedias(new WeakReference<>(chatLayout), selectList);
        }
    }

    @Override
    public void onPause() {
        super.onPause();

        // The draft is saved only when the hosting activity is finishing. Plain backgrounding
        // leaves it unsaved.
        if (mContext != null && mContext.isFinishing()) {
            saveClearDraftAndNotify();
        }
    }

    /**
     * Saves the input text on a background task, then decides in the callback whether to notify.
     * The callback runs whatever the save outcome was. A message change means something was sent,
     * recalled or removed. A draft change means the input's hash differs from draftHash.
     * draftExists is only worked out when the draft changed. For example, a loaded "hi" (hash
     * 3329) cleared to "" gives draftChanged true and draftExists false, so listeners are
     * notified. No change and no message activity means no notification.
     */
    protected void saveClearDraftAndNotify() {
        RxJavas.executeTask(new Callable<Object>() {
            @Override
            public Object call() throws Exception {
                if (chatLayout != null) {
                    saveUnSendMessage(chatLayout.getInputContent());
                }
                return null;
            }
        }, new RxJavas.TaskCallback<Object>() {
            @Override
            public void onTaskFinished(boolean success, Object result, Throwable t) {
                boolean messageChanged = chatLayout.hasMessageSentOrClick() || chatLayout.hasMessageRecallOrClick() || chatLayout.hasMessageRemoveOrClick();
                boolean draftChanged = false;
                boolean draftExists = false;
                if (chatLayout.getChatInputMenu() != null) {
                    String draftString = chatLayout.getInputContent();
                    if (calcDraftHash(draftString) != draftHash) {
                        draftChanged = true;
                        draftExists = !TextUtils.isEmpty(draftString);
                    }
                }
                if (draftExists || draftChanged || messageChanged) {
                    ImEventBusHelperInternal.notifyConversationMessageOrDraftChanged(conversationId, draftExists, messageChanged);
                }
            }
        }, true);
    }

    private void saveUnSendMessage(String text) {
        // Drafts are stored per conversation id in the shared model, and getDraftMessage reads
        // them back under the same key.
        IMStarter.getInstance().getModel().saveUnSendMsg(conversationId, text);
    }

    private String getDraftMessage() {
        return IMStarter.getInstance().getModel().getUnSendMsg(conversationId);
    }

    @Override
    public void onPreMenu(EasePopupWindowHelper helper, EMMessage message) {
        long current = System.currentTimeMillis();
        // The recall entry is hidden once a message is older than 3 * 60 * 1000 = 180000 ms. For
        // example, a message sent 200000 ms ago loses it, and one sent 100000 ms ago keeps it.
        if (current - message.getMsgTime() > 3 * 60 * 1000) {
            helper.findItemVisible(R.id.action_chat_recall, false);
        }
    }

    @Override
    public boolean onMenuItemClick(ImMenuItem item, EMMessage message) {

        // Forward, delete and recall return true, marking them as handled here. Every other id
        // returns false.
        int id = item.getItemId();
        if (id == R.id.action_chat_forward) {
            return true;
        } else if (id == R.id.action_chat_delete) {
            showDeleteDialog(message);
            return true;
        } else if (id == R.id.action_chat_recall) {
            // The dialog is shown before the recall starts, and one of the recall listener
            // callbacks closes it.
            showProgressBar();
            chatLayout.recallMessage(message);
            return true;
        }
        return false;
    }

    /**
     * 撤回Loading
     */
    private void showProgressBar() {
        // Builds the recall loading dialog from the recall progress layout at wrap-content size
        // and keeps it in the dialog field so the listener callbacks can close it.
        View view = View.inflate(mContext, R.layout.im_layout_progress_recall, null);
        dialog = new Dialog(mContext, R.style.dialog_recall);
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        dialog.setContentView(view, layoutParams);
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
    }

    private void showDeleteDialog(EMMessage message) {
        // Asks for confirmation with "是否删除此条消息". Only Ok deletes the message, and the dialog
        // follows the app's dark-mode flag.
        new ConfirmDialog.IntentBuilder(getContext())
                .setContent("是否删除此条消息")
                .setConfirmButtonText("Ok", null)
                .setCancelButtonText("Cancel", null)
                .isDark(AppConfigLocal.IM_DARK_MODE)
                .setCallback(new ConfirmDialog.OnYesOrNoClickListener() {
                    @Override
                    public void confirm() {
                        chatLayout.onDeleteMessageClick(message);
                    }

                    @Override
                    public void cancel() {
                    }
                })
                .show(getChildFragmentManager(), "confirmDialog");
    }

    /**
     * Replaces any previously set host listener. Passing null stops forwarding.
     */
    public void setOnFragmentInfoListener(OnFragmentInfoListener infoListener) {
        this.infoListener = infoListener;
    }

    @Override
    public void recallSuccess(EMMessage message) {
        // Success and failure both just close the progress dialog if it is showing. No other
        // feedback is given here.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    @Override
    public void recallFail(int code, String error) {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Posts 0 on the video-cancel bus when the fragment is destroyed.
        LiveEventBus.get("im_cancel_send_video").post(0);
        if (aitManager != null) {
            // Clears the manager's state before dropping the reference, so onTextChanged falls
            // back to its own "@" handling.
            aitManager.reset();
            aitManager = null;
        }
    }

    @Override
    protected void finalize() throws Throwable {
        super.finalize();
    }

    /**
     * Lets the host react to chat errors and to the other party's typing state.
     */
    public interface OnFragmentInfoListener {
        void onChatError(int code, String error);

        void onOtherTyping(String action);
    }
}
