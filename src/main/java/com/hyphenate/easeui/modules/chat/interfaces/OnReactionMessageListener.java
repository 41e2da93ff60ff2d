/*
 * Callbacks reporting whether adding or removing a reaction on a message succeeded; failures also
 * carry an error code and message.
 */
package com.hyphenate.easeui.modules.chat.interfaces;

import com.hyphenate.chat.EMMessage;

public interface OnReactionMessageListener {

    void addReactionMessageSuccess(EMMessage message);
    void addReactionMessageFail(EMMessage message, int error, String errorMsg);
    void removeReactionMessageSuccess(EMMessage message);
    void removeReactionMessageFail(EMMessage message, int error, String errorMsg);
}
