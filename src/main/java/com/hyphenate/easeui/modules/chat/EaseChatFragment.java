/*
 * Hosts one conversation screen around an EaseChatLayout. onCreate reads the arguments,
 * onCreateView inflates the layout and inits it with the id and type, and onViewCreated then runs
 * initView, initListener and initData in that order. Row, menu and input callbacks arrive through
 * the empty OnChatLayoutListener defaults below, and picker results come back through
 * onActivityResult, which turns a map, video or file result into a sent message. The map request
 * code survives recreation through the saved state.
 */
package com.hyphenate.easeui.modules.chat;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Lifecycle;

import com.hyphenate.chat.EMMessage;
import com.hyphenate.easeui.R;
import com.hyphenate.easeui.modules.ImChatConversationContainer;
import com.hyphenate.easeui.modules.chat.interfaces.ShoppingCartPrimaryMenuListener;
import com.hyphenate.easeui.modules.menu.EasePopupWindowHelper;
import com.hyphenate.easeui.modules.menu.ImMenuItem;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.bralatec.lib_base.bean.im.BaseChatGroupEntity;
import com.bralatec.lib_base.bean.user.ImUserEntity;
import com.bralatec.lib_base.util.GlideEngine;
import com.bralatec.lib_lbs.ui.MapActivityV2;

/**
 * Chat screen of one conversation: arguments name the conversation ("key_conversation_id") and its type
 * ("key_chat_type": 1 single, 2 group, 3 room); the EaseChatLayout shows its messages and input. Subclasses hook
 * in through initView / initListener / initData and the layout's callbacks.
 */
public class EaseChatFragment extends Fragment implements EaseChatLayout.OnChatLayoutListener {
    /**
     * Request codes of the system video and file pickers; a map code equal to one of them would be
     * taken as a map result, since that branch is checked first.
     */
    protected static final int REQUEST_CODE_SELECT_VIDEO = 11;
    protected static final int REQUEST_CODE_SELECT_FILE = 12;

    protected FragmentActivity mContext;
    protected EaseChatLayout chatLayout;
    protected String conversationId;
    protected int chatType;
    protected String historyMsgId;
    protected boolean isRoaming;
    protected boolean isStudyRoom;
    protected String greeting;
    /**
     * Request code of the last map pick, -1 until one starts; it is saved in onSaveInstanceState
     * so that a result arriving after recreation is still recognized.
     */
    private int mapRequestCode = -1;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // The cast means this fragment can only attach to a FragmentActivity.
        mContext = (FragmentActivity) context;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        if (args != null) {
            conversationId = args.getString("key_conversation_id");
            // Defaults to 1, a single chat, when the argument is missing.
            chatType = args.getInt("key_chat_type", 1);
            historyMsgId = args.getString("history_msg_id");
            isRoaming = args.getBoolean("key_chat_roaming", false);
            isStudyRoom = args.getBoolean("key_room_study", false);
            // The greeting is read only on a first creation, so a recreated fragment does not send
            // it again.
            greeting = savedInstanceState == null ? args.getString("key_greeting") : null;
        }
        if (savedInstanceState != null) {
            // Restored outside the arguments check, so it comes back even when no arguments were
            // given.
            mapRequestCode = savedInstanceState.getInt("key_map_request_code", -1);
        }
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt("key_map_request_code", mapRequestCode);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.ease_fragment_chat_list, container, false);
        chatLayout = view.findViewById(R.id.layout_chat);
        // init runs before onViewCreated, whose steps all use the already-initialized layout.
        chatLayout.init(conversationId, chatType);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView();
        initListener();
        // The host is handed the layout first, and the listeners are attached before initData
        // loads the messages and may send the greeting.
        initData();
    }

    public void initView() {
        // Only an activity that implements ImChatConversationContainer is handed the layout; any
        // other host gets nothing.
        if (getActivity() instanceof ImChatConversationContainer) {
            ((ImChatConversationContainer) getActivity()).onConversationLayoutCreated(chatLayout);
        }
    }

    public void initListener() {
        chatLayout.setOnChatLayoutListener(this);
        // The cart button is offered in study rooms only.
        if (isStudyRoom) {
            chatLayout.getChatInputMenu().getPrimaryMenu().setShoppingCartPrimaryMenuListener(new ShoppingCartPrimaryMenuListener() {
                @Override
                public void onCartButtonClicked() {
                    clickShoppingCart();
                }
            });
        }
    }

    /**
     * Loads the latest page; with a history message id the list then scrolls to that message. A greeting passed
     * in is sent as the first text.
     */
    public void initData() {
        chatLayout.loadDefaultData(historyMsgId);
        if (!TextUtils.isEmpty(greeting)) {
            chatLayout.sendTextMessage(greeting);
            // Cleared after sending, so a later initData on the same instance, such as for a new
            // view, does not send it twice.
            greeting = null;
        }
    }

    @Override
    public void onDestroyView() {
        // The layout stays referenced: draft saving after onPause may still read it.
        if (chatLayout != null) {
            chatLayout.release();
        }
        super.onDestroyView();
    }

    public EaseChatLayout getChatLayout() {
        return chatLayout;
    }

    public int getChatType() {
        return chatType;
    }

    protected ImUserEntity getTargetEntityForSingleChat() {
        // Returns null when no shared chat data is found for this fragment.
        ChatSharedData data = ChatSharedData.getChatSharedData(this);
        return data == null ? null : data.getTargetUserForSingleChat();
    }

    protected BaseChatGroupEntity getTargetEntityForGroupChat() {
        ChatSharedData data = ChatSharedData.getChatSharedData(this);
        return data == null ? null : data.getTargetGroupForGroupChat();
    }

    public boolean isUiActive() {
        return isUiActive(false);
    }

    /**
     * Added with a view and an activity not finishing; strictly, also at least started.
     */
    public boolean isUiActive(boolean strict) {
        // getView is checked before the view lifecycle owner is read below, since reading that
        // owner with no view throws.
        if (!isAdded() || getView() == null || isActivityDisable()) {
            return false;
        }
        // Non-strict accepts any view state, for example CREATED while stopped; strict needs
        // STARTED or RESUMED.
        return !strict || getViewLifecycleOwner().getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.STARTED);
    }

    protected boolean isActivityDisable() {
        Activity activity = getActivity();
        return activity == null || activity.isFinishing() || activity.isDestroyed();
    }

    protected void runOnUiThread(Runnable runnable) {
        // mContext is set only in onAttach, so before attaching the runnable is dropped.
        if (mContext != null) {
            mContext.runOnUiThread(runnable);
        }
    }

    protected void hideKeyboard() {
        if (chatLayout != null) {
            // Does nothing before the layout exists.
            chatLayout.getChatInputMenu().hideSoftKeyboard();
        }
    }

    /**
     * Empty hook for the study-room cart button wired in initListener.
     */
    protected void clickShoppingCart() {
    }

    // ---- input ----

    @Override
    public void onChatExtendMenuItemClick(View view, int itemId) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void onChatError(int code, String errorMsg) {
    }

    @Override
    public void onOtherTyping(String action) {
    }

    /**
     * A tap on the list outside the rows; false lets the layout close the keyboard and the extend panel.
     */
    @Override
    public boolean onTouchItemOutside() {
        // Returning false here is what lets the layout close the keyboard and the panel.
        return false;
    }

    // ---- message rows ----

    @Override
    public boolean onBubbleClick(EMMessage message) {
        // false reports the click as not handled.
        return false;
    }

    @Override
    public boolean onBubbleLongClick(View v, EMMessage message) {
        return false;
    }

    @Override
    public void onUserAvatarClick(String username) {
    }

    @Override
    public void onUserAvatarLongClick(String username, Object user) {
    }

    @Override
    public void onPreMenu(EasePopupWindowHelper helper, EMMessage message) {
    }

    @Override
    public boolean onMenuItemClick(ImMenuItem item, EMMessage message) {
        // false reports the menu item as not handled.
        return false;
    }

    // ---- pickers ----

    /**
     * Gallery of pictures and videos; the choice comes back as PictureConfig.CHOOSE_REQUEST.
     */
    protected void selectPicAndVideoFromLocal() {
        // Up to nine pictures or one video, without the camera; isWithVideoImage(false) keeps
        // pictures and videos from being mixed in one pick.
        PictureSelector.create(this)
                .openGallery(PictureMimeType.ofAll())
                .imageEngine(GlideEngine.createGlideEngine())
                .isCamera(false)
                .maxSelectNum(9)
                .maxVideoSelectNum(1)
                .isWithVideoImage(false)
                .isAndroidQTransform(true)
                .forResult(PictureConfig.CHOOSE_REQUEST);
    }

    protected void selectVideoFromLocal() {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("video/*");
        startActivityForResult(intent, REQUEST_CODE_SELECT_VIDEO);
    }

    protected void selectFileFromLocal() {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("*/*");
        // CATEGORY_OPENABLE limits the choices to items that can be opened as a stream.
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        startActivityForResult(intent, REQUEST_CODE_SELECT_FILE);
    }

    /**
     * Opens the map picker; its result (latitude, longitude, address) is sent as a location message.
     */
    protected void startMapLocation(int requestCode) {
        // Stored before launch so that onActivityResult can match the result to this request.
        mapRequestCode = requestCode;
        MapActivityV2.actionStartForResult(this, requestCode);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled picks, empty results and a layout that was never made all end here with
        // nothing sent.
        if (resultCode != Activity.RESULT_OK || data == null || chatLayout == null) {
            return;
        }
        if (requestCode == mapRequestCode) {
            // Missing coordinates default to 0; only the address decides whether to send, so a
            // pick with an empty address is dropped.
            double latitude = data.getDoubleExtra(MapActivityV2.KEY_LOCATION_LATITUDE, 0);
            double longitude = data.getDoubleExtra(MapActivityV2.KEY_LOCATION_LONGITUDE, 0);
            String address = data.getStringExtra(MapActivityV2.KEY_LOCATION_ADDRESS);
            if (!TextUtils.isEmpty(address)) {
                chatLayout.sendLocationMessage(latitude, longitude, address);
            }
        } else if (requestCode == REQUEST_CODE_SELECT_VIDEO) {
            // Video and file results need a content Uri; a result without one is dropped.
            Uri uri = data.getData();
            if (uri != null) {
                chatLayout.sendVideoMessage(uri, 0, 0);
            }
        } else if (requestCode == REQUEST_CODE_SELECT_FILE) {
            Uri uri = data.getData();
            if (uri != null) {
                chatLayout.sendFileMessage(uri);
            }
        }
    }
}
