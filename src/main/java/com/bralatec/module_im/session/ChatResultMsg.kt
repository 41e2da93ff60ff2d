package com.bralatec.module_im.session

/**
 * A text the server sent on the session, handed to the message listener.
 */
class ChatResultMsg(val result: String) : ChatMsg {

    override fun toString(): String {
        return "ChatResultMsg(result=$result)"
    }
}
