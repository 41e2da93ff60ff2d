/*
 * Builds the chat input row and routes its widget events to one PrimaryMenuListener, which the
 * input menu sets. The send button is enabled only while the trimmed text is non-empty, and both
 * the button and the keyboard's send action go through sendInput. The row switches between the
 * text field and the hold-to-talk button, and reports only the switch into voice mode. The extend
 * panel's open state is pushed in from outside through onExtendPanelChanged and mirrored by a
 * keyboard locker that callers can observe. Mention editing is left to an AitManager, which
 * watches the field and inserts or deletes text through callbacks.
 */
package com.hyphenate.easeui.modules.chat;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.hyphenate.easeui.R;
import com.hyphenate.easeui.modules.chat.ait.AitManager;
import com.hyphenate.easeui.modules.chat.interfaces.ShoppingCartPrimaryMenuListener;
import com.bralatec.lib_common.utils.keyboard.KeyboardTransformLocker;

/**
 * The input row of the chat: voice/keyboard switch, text field (or "hold to talk"), the extend ("+") button and
 * the send button, with an optional cart button and a room member strip above. Sending hands the text over and
 * clears the field.
 */
public class EaseChatPrimaryMenu extends LinearLayout {
    private final EditText editText;
    private final View sendButton;
    private final View voiceButton;
    private final View keyboardButton;
    private final View pressToSpeakButton;
    private final View extendButton;
    private final View cartButton;
    private final ViewGroup roomMemberParentLayout;
    private final ViewGroup roomMemberLayout;
    private PrimaryMenuListener listener;
    private ShoppingCartPrimaryMenuListener cartListener;
    private final KeyboardTransformLockerImpl keyboardTransformLocker = new KeyboardTransformLockerImpl();

    public EaseChatPrimaryMenu(Context context) {
        this(context, null);
    }

    @SuppressLint("ClickableViewAccessibility")
    public EaseChatPrimaryMenu(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        LayoutInflater.from(context).inflate(R.layout.ease_widget_chat_primary_menu, this);
        editText = findViewById(R.id.et_sendmessage);
        sendButton = findViewById(R.id.btn_send);
        voiceButton = findViewById(R.id.btn_set_mode_voice);
        keyboardButton = findViewById(R.id.btn_set_mode_keyboard);
        pressToSpeakButton = findViewById(R.id.btn_press_to_speak);
        extendButton = findViewById(R.id.btn_more);
        cartButton = findViewById(R.id.btn_shopping_cart);
        roomMemberParentLayout = findViewById(R.id.layout_room_member_parent);
        roomMemberLayout = findViewById(R.id.layout_room_member);

        // The button starts disabled; the text watcher below enables it once there is text.
        sendButton.setEnabled(false);
        sendButton.setOnClickListener(v -> sendInput());
        editText.setOnEditorActionListener((v, actionId, event) -> {
            // Only the IME send action is handled; other actions return false and keep their
            // default behaviour.
            if (actionId == EditorInfo.IME_ACTION_SEND) {
                sendInput();
                return true;
            }
            return false;
        });
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Text made only of whitespace keeps the button disabled: "  " trims to length 0.
                sendButton.setEnabled(s.toString().trim().length() > 0);
                if (listener != null) {
                    // Every change reaches onTyping, including the clearing done by sendInput and
                    // the edits made by AitManager.
                    listener.onTyping(s, start, before, count);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        editText.setOnClickListener(v -> {
            if (listener != null) {
                listener.onEditTextClicked();
            }
        });
        voiceButton.setOnClickListener(v -> setVoiceMode(true));
        keyboardButton.setOnClickListener(v -> setVoiceMode(false));
        // While no listener is set, touches on hold-to-talk are not consumed.
        pressToSpeakButton.setOnTouchListener((v, event) -> listener != null && listener.onPressToSpeakBtnTouch(v, event));
        extendButton.setOnClickListener(v -> {
            if (listener != null) {
                listener.onToggleExtendClicked();
            }
        });
        cartButton.setOnClickListener(v -> {
            if (cartListener != null) {
                cartListener.onCartButtonClicked();
            }
        });
    }

    private void sendInput() {
        String content = editText.getText().toString();
        if (content.trim().isEmpty()) {
            return;
        }
        // The field is cleared before the listener is called. The listener therefore gets the
        // untrimmed text while the field is already empty, and the clearing fires onTextChanged,
        // which disables the button again.
        editText.setText("");
        if (listener != null) {
            listener.onSendBtnClicked(content);
        }
    }

    private void setVoiceMode(boolean voice) {
        // Voice mode swaps the text field for hold-to-talk and the voice button for the keyboard
        // button; only entering voice mode notifies the listener.
        voiceButton.setVisibility(voice ? GONE : VISIBLE);
        keyboardButton.setVisibility(voice ? VISIBLE : GONE);
        pressToSpeakButton.setVisibility(voice ? VISIBLE : GONE);
        editText.setVisibility(voice ? GONE : VISIBLE);
        if (voice && listener != null) {
            listener.onVoiceModeSelected();
        }
    }

    void setPrimaryMenuListener(PrimaryMenuListener listener) {
        this.listener = listener;
    }

    /**
     * With a listener the cart button shows, and its clicks go there.
     */
    public void setShoppingCartPrimaryMenuListener(ShoppingCartPrimaryMenuListener listener) {
        this.cartListener = listener;
        // With no listener, the cart button is hidden as well.
        cartButton.setVisibility(listener == null ? GONE : VISIBLE);
    }

    public EditText getEditText() {
        return editText;
    }

    /**
     * Inserts text at the cursor (replacing a selection).
     */
    public void insertText(CharSequence text) {
        // getSelectionStart returns -1 when the field has no selection, so both ends are clamped
        // to 0. min and max then order the range, because a selection can run backwards.
        int start = Math.max(0, editText.getSelectionStart());
        int end = Math.max(0, editText.getSelectionEnd());
        editText.getEditableText().replace(Math.min(start, end), Math.max(start, end), text);
    }

    /**
     * The manager watches the field for mentions and edits it when a mention is picked or broken.
     */
    public void setAitManager(AitManager aitManager) {
        // Each call adds one more watcher to the field; none is removed here.
        editText.addTextChangedListener(aitManager);
        aitManager.setTextChangeListener(new AitManager.AitTextChangeListener() {
            @Override
            public void onTextAdd(String text, int start, int length) {
                Editable editable = editText.getEditableText();
                // The position is clamped into the text and the cursor is put after the inserted
                // length. Example: "hi @" (length 4) with onTextAdd("Ann ", 4, 4) inserts at 4 and
                // puts the cursor at 8.
                int at = Math.min(Math.max(0, start), editable.length());
                editable.insert(at, text);
                editText.setSelection(Math.min(at + length, editable.length()));
            }

            @Override
            public void onTextDelete(int start, int length) {
                Editable editable = editText.getEditableText();
                int from = Math.min(Math.max(0, start), editable.length());
                // The range is cut to the text: in a 5-character text, start 3 with length 4
                // deletes characters 3 to 5 only.
                editable.delete(from, Math.min(from + length, editable.length()));
            }
        });
    }

    public KeyboardTransformLocker getKeyboardTransformLocker() {
        return keyboardTransformLocker;
    }

    void onExtendPanelChanged(boolean open) {
        // Called by the input menu each time it opens or closes the extend panel.
        keyboardTransformLocker.setPanelOpen(open);
    }

    public void setDisplayRoomMemberLayout(boolean display) {
        roomMemberParentLayout.setVisibility(display ? VISIBLE : GONE);
    }

    /**
     * The online member strip (rv_chat_online_users, tv_chat_online_users_count).
     */
    public ViewGroup getRoomMemberLayout() {
        return roomMemberLayout;
    }

    /**
     * The row above the input holding the member strip and the member avatars (imIvAdmin, imIvUser1-3,
     * imTvUserCount).
     */
    public ViewGroup getRoomMemberParentLayout() {
        return roomMemberParentLayout;
    }

    interface PrimaryMenuListener {
        void onSendBtnClicked(String content);

        void onTyping(CharSequence s, int start, int before, int count);

        boolean onPressToSpeakBtnTouch(View v, MotionEvent event);

        void onToggleExtendClicked();

        void onEditTextClicked();

        void onVoiceModeSelected();
    }

    /**
     * Locked while the extend panel is open in place of the keyboard.
     */
    private static class KeyboardTransformLockerImpl implements KeyboardTransformLocker {
        private boolean panelOpen;
        private TransformLockerListener listener;

        void setPanelOpen(boolean open) {
            // The listener hears only real changes, so repeated closes while the panel is already
            // closed stay silent.
            if (panelOpen == open) {
                return;
            }
            panelOpen = open;
            if (listener != null) {
                if (open) {
                    listener.onInputExtPanelOpen();
                } else {
                    listener.onInputExtPanelClose();
                }
            }
        }

        @Override
        public boolean isKeyboardCloseAndViewLocked() {
            // True exactly while the extend panel is open.
            return panelOpen;
        }

        @Override
        public void setTransformLockerListener(TransformLockerListener listener) {
            this.listener = listener;
        }
    }
}
