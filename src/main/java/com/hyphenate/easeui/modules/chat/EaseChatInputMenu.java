/*
 * Hosts the chat input row above the extend panel and acts as the row's own listener. Send, typing
 * and hold-to-talk events pass on to one ChatInputMenuListener, while this class decides whether
 * the keyboard or the extend panel shows. Opening the panel hides the keyboard first. Closing it
 * with the "+" button brings the keyboard back. Clicking the text field or choosing voice mode
 * closes the panel. Every panel change is reported to the primary menu through
 * onExtendPanelChanged, so the menu's keyboard locker stays in step with what is visible.
 */
package com.hyphenate.easeui.modules.chat;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.LinearLayout;

import com.hyphenate.easeui.R;
import com.hyphenate.easeui.modules.chat.interfaces.IChatExtendMenu;

/**
 * The bottom of the chat: the primary menu (input row) over the extend panel, which the "+" button toggles and
 * the keyboard replaces.
 */
public class EaseChatInputMenu extends LinearLayout implements EaseChatPrimaryMenu.PrimaryMenuListener {
    private final EaseChatPrimaryMenu primaryMenu;
    private final View extendContainer;
    private final EaseChatExtendMenu extendMenu;
    private ChatInputMenuListener listener;

    public EaseChatInputMenu(Context context) {
        this(context, null);
    }

    public EaseChatInputMenu(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        LayoutInflater.from(context).inflate(R.layout.ease_widget_chat_input_menu, this);
        primaryMenu = findViewById(R.id.primary_menu);
        extendContainer = findViewById(R.id.extend_menu_container);
        extendMenu = findViewById(R.id.extend_menu);
        // The primary menu calls back into this class; without this, toggle, send, typing and
        // voice events from the row would go nowhere.
        primaryMenu.setPrimaryMenuListener(this);
        // Extend item clicks are passed on unchanged; while no listener is set they are dropped.
        extendMenu.setOnItemClickListener((view, itemId) -> {
            if (listener != null) {
                listener.onChatExtendMenuItemClick(view, itemId);
            }
        });
    }

    public void setChatInputMenuListener(ChatInputMenuListener listener) {
        this.listener = listener;
    }

    public EaseChatPrimaryMenu getPrimaryMenu() {
        return primaryMenu;
    }

    public IChatExtendMenu getChatExtendMenu() {
        return extendMenu;
    }

    public void hideSoftKeyboard() {
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            // The window token of the text field identifies the window whose keyboard is hidden;
            // flags 0 means no special hide conditions.
            imm.hideSoftInputFromWindow(primaryMenu.getEditText().getWindowToken(), 0);
        }
        // Focus is dropped as well, so the field is no longer the focused editor after the
        // keyboard goes.
        primaryMenu.getEditText().clearFocus();
    }

    private void showSoftKeyboard() {
        // showSoftInput acts on the view being edited, so the field takes focus first.
        primaryMenu.getEditText().requestFocus();
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.showSoftInput(primaryMenu.getEditText(), InputMethodManager.SHOW_IMPLICIT);
        }
    }

    public void hideExtendedContainer() {
        extendContainer.setVisibility(GONE);
        primaryMenu.onExtendPanelChanged(false);
    }

    private void showExtendedContainer() {
        // The keyboard goes before the panel becomes visible, so the two are not shown together.
        hideSoftKeyboard();
        extendContainer.setVisibility(VISIBLE);
        primaryMenu.onExtendPanelChanged(true);
    }

    @Override
    public void onSendBtnClicked(String content) {
        if (listener != null) {
            listener.onSendMessage(content);
        }
    }

    @Override
    public void onTyping(CharSequence s, int start, int before, int count) {
        if (listener != null) {
            listener.onTyping(s, start, before, count);
        }
    }

    @Override
    public boolean onPressToSpeakBtnTouch(View v, MotionEvent event) {
        // Returns false when no listener is set, so the touch is not consumed.
        return listener != null && listener.onPressToSpeakBtnTouch(v, event);
    }

    @Override
    public void onToggleExtendClicked() {
        // Open panel: swap it for the keyboard. Closed panel: open it, which also hides the
        // keyboard.
        if (extendContainer.getVisibility() == VISIBLE) {
            hideExtendedContainer();
            showSoftKeyboard();
        } else {
            showExtendedContainer();
        }
    }

    @Override
    public void onEditTextClicked() {
        hideExtendedContainer();
    }

    @Override
    public void onVoiceModeSelected() {
        // Voice mode hides the text field, so both the keyboard and the panel are closed.
        hideSoftKeyboard();
        hideExtendedContainer();
    }

    /**
     * What the input gives the chat: text to send, extend item clicks, typing, and the hold-to-talk touches.
     */
    public interface ChatInputMenuListener {
        void onSendMessage(String content);

        void onChatExtendMenuItemClick(View view, int itemId);

        void onTyping(CharSequence s, int start, int before, int count);

        boolean onPressToSpeakBtnTouch(View v, MotionEvent event);
    }
}
