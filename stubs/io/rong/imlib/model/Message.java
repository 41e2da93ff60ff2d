// Stand-in for RongCloud IMLib's Message (RongCloud IM is not served here).
package io.rong.imlib.model;

/** A chat message: its body. */
public class Message {
    private MessageContent content;

    public Message(MessageContent content) {
        this.content = content;
    }

    public MessageContent getContent() {
        return content;
    }
}
