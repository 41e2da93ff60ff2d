/*
 * Holds the data that describes the current conversation and finds it for chat views and
 * fragments. Providers are stored as a tag under one id on a window's decor view or on a view and
 * its root. Lookups try the host activity first, then that tag on the root, on the view itself and
 * on each ancestor. Subclasses supply the abstract accessors. The static helpers only locate a
 * provider and ask it for its data.
 */
package com.hyphenate.easeui.modules.chat;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewParent;
import android.view.Window;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.hyphenate.chat.EMMessage;
import com.hyphenate.easeui.R;
import com.hyphenate.easeui.constants.ImPageArgsConstants;
import com.hyphenate.easeui.helper.IMMessageLimitationHelper;
import com.bralatec.lib_base.base.ActivitySharedDataProviderExt;
import com.bralatec.lib_base.base.AppConfigLocal;
import com.bralatec.lib_base.base.SharedData;
import com.bralatec.lib_base.bean.im.BaseChatGroupEntity;
import com.bralatec.lib_base.bean.user.ImUserEntity;
import com.bralatec.lib_base.util.ViewsKt;

public abstract class ChatSharedData implements SharedData {
    /**
     * Stores the provider on the decor view, the root of the window's view tree, so any view in
     * that window reaches it through its root view. Nothing is stored when the decor view is null.
     */
    public static void setChatSharedDataProvider(Window window, ChatFragmentSharedDataProvider sharedDataProvider) {
        View decorView = window.getDecorView();
        if (decorView != null) {
            decorView.setTag(R.id.view_tree_chat_shared_data, sharedDataProvider);
        }
    }

    public static void setChatSharedDataProvider(Window window, ChatActivitySharedDataProvider sharedDataProvider) {
        View decorView = window.getDecorView();
        if (decorView != null) {
            decorView.setTag(R.id.view_tree_chat_shared_data, sharedDataProvider);
        }
    }

    /**
     * Tags both the current root and the view itself. The view and its descendants can then still
     * reach the provider through the ancestor walk in getChatSharedDataInternal if the view later
     * sits under a different root.
     */
    public static void setChatSharedDataProvider(View view, ChatActivitySharedDataProvider sharedDataProvider) {
        View rootView = view.getRootView();
        if (rootView != null) {
            rootView.setTag(R.id.view_tree_chat_shared_data, sharedDataProvider);
        }

        view.setTag(R.id.view_tree_chat_shared_data, sharedDataProvider);
    }

    /**
     * Stores the same two tags as the activity overload; the stored object's type later decides
     * which getter getSharedData calls.
     */
    public static void setChatSharedDataProvider(View view, ChatFragmentSharedDataProvider sharedDataProvider) {
        View rootView = view.getRootView();
        if (rootView != null) {
            rootView.setTag(R.id.view_tree_chat_shared_data, sharedDataProvider);
        }

        view.setTag(R.id.view_tree_chat_shared_data, sharedDataProvider);
    }

    /**
     * Searches the root view's tag, then the view's own tag, then each ancestor's tag up the
     * parent chain, and the first tag holding a provider wins. Returns null when nothing on the
     * way carries a provider or the provider found returns null.
     */
    static ChatSharedData getChatSharedDataInternal(View view) {
        ChatSharedData chatSharedData = null;

        View rootView = view.getRootView();
        if (rootView != null) {
            chatSharedData = getSharedData(rootView.getTag(R.id.view_tree_chat_shared_data));
            if (chatSharedData != null) {
                return chatSharedData;
            }
        }

        chatSharedData = getSharedData(view.getTag(R.id.view_tree_chat_shared_data));
        if (chatSharedData != null) {
            return chatSharedData;
        }

        // walk up the view hierarchy until a provider is found
        ViewParent current = view.getParent();
        // The loop stops at the first parent that is not a View, such as the framework object at
        // the very top of the tree.
        while (chatSharedData == null && current instanceof View) {
            view = (View) current;
            current = ((View) current).getParent();

            chatSharedData = getSharedData(view.getTag(R.id.view_tree_chat_shared_data));
        }

        return chatSharedData;
    }

    /**
     * An activity reached from the view's context takes priority over any tag in the view tree.
     */
    public static ChatSharedData getChatSharedData(View view) {
        ChatSharedData chatSharedData = getChatSharedData(view.getContext());
        if (chatSharedData != null) {
            return chatSharedData;
        }

        return getChatSharedDataInternal(view);
    }

    /**
     * Fragment providers are tested first, so an object implementing both interfaces yields its
     * fragment data. Any other object, including null, gives null.
     */
    static ChatSharedData getSharedData(Object data) {
        if (data instanceof ChatFragmentSharedDataProvider) {
            return ((ChatFragmentSharedDataProvider) data).getFragmentSharedData();
        } else if (data instanceof ChatActivitySharedDataProvider) {
            return ((ChatActivitySharedDataProvider) data).getActivitySharedData();
        }

        return null;
    }

    /**
     * Tries the fragment itself, then its host activity, then the tags around the fragment's view.
     * Returns null when none applies, which includes a detached fragment whose view is not
     * created.
     */
    public static ChatSharedData getChatSharedData(Fragment fragment) {
        if (fragment instanceof ChatFragmentSharedDataProvider) {
            return ((ChatFragmentSharedDataProvider) fragment).getFragmentSharedData();
        }

        FragmentActivity fragmentActivity = fragment.getActivity();
        if (fragmentActivity instanceof ChatActivitySharedDataProvider) {
            return ((ChatActivitySharedDataProvider) fragmentActivity).getActivitySharedData();
        } else {
            if (fragment.getView() != null) {
                View rootView = fragment.getView();
                return getChatSharedDataInternal(rootView);
            }
        }

        return null;
    }

    /**
     * Adds or removes the listener only when the host activity is an activity provider; for any
     * other host, or no host, nothing happens.
     */
    public static ChatSharedData registerChatSharedDataListener(Fragment fragment, ActivitySharedDataProviderExt.ActivitySharedDataListener listener, boolean register) {
        FragmentActivity fragmentActivity = fragment.getActivity();

        if (fragmentActivity instanceof ChatActivitySharedDataProvider) {
            if (register) {
                ((ChatActivitySharedDataProvider) fragmentActivity).addActivitySharedDataListener(listener);
            } else {
                ((ChatActivitySharedDataProvider) fragmentActivity).removeActivitySharedDataListener(listener);
            }
        }

        return null;
    }

    /**
     * scanForActivity resolves the context to an activity, and only an activity implementing the
     * activity provider interface yields data.
     */
    public static ChatSharedData getChatSharedData(Context context) {
        Activity activity = ViewsKt.scanForActivity(context);
        if (activity instanceof ChatActivitySharedDataProvider) {
            return ((ChatActivitySharedDataProvider) activity).getActivitySharedData();
        }

        return null;
    }

    public abstract ImUserEntity getTargetUserForSingleChat();

    public abstract BaseChatGroupEntity getTargetGroupForGroupChat();

    public abstract IMMessageLimitationHelper getStrangerLimitHelper();

    public abstract int getChatTargetUserType();

    public abstract Boolean requireTranslateMessage();

    public abstract String getConversationId();

    public abstract EMMessage.ChatType getChatType();

    public abstract boolean isStudyChatRoom();

    /**
     * Reads one global configuration flag, so every chat gets the same value unless a subclass
     * overrides this.
     */
    public boolean isUiDarkMode() {
        return AppConfigLocal.IM_DARK_MODE;
    }

    /**
     * Maps the page-argument chat type constants to the SDK's chat type. Any other value gives
     * null, which callers must handle.
     */
    public static EMMessage.ChatType convertChatType(int chatType) {
        switch (chatType) {
            case ImPageArgsConstants.CHATTYPE_SINGLE:
                return EMMessage.ChatType.Chat;
            case ImPageArgsConstants.CHATTYPE_GROUP:
                return EMMessage.ChatType.GroupChat;
            case ImPageArgsConstants.CHATTYPE_CHATROOM:
                return EMMessage.ChatType.ChatRoom;
        }

        return null;
    }
}
