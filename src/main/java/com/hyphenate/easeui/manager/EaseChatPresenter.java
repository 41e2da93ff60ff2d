package com.hyphenate.easeui.manager;

import android.content.Context;

import com.hyphenate.EMMessageListener;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.easeim.IMStarter;
import com.hyphenate.easeui.model.EaseNotifier;

import java.util.List;

/**
 * Receives the IM SDK's message events for the whole app; subclasses turn them into notices and app events.
 */
public abstract class EaseChatPresenter implements EMMessageListener {
    /**
     * The application context, set by the subclass; notices are worded with its resources.
     */
    protected Context context;

    @Override
    public void onMessageReceived(List<EMMessage> messages) {
    }

    @Override
    public void onCmdMessageReceived(List<EMMessage> messages) {
    }

    @Override
    public void onMessageRead(List<EMMessage> messages) {
    }

    @Override
    public void onMessageRecalled(List<EMMessage> messages) {
    }

    public EaseNotifier getNotifier() {
        return IMStarter.getInstance().getNotifier();
    }
}
