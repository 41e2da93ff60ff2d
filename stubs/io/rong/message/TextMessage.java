// Stand-in for RongCloud's TextMessage (RongCloud IM is not served here).
package io.rong.message;

import io.rong.imlib.model.MessageContent;

/** A plain text message body. */
public class TextMessage extends MessageContent {
    private String content;

    public TextMessage(String content) {
        this.content = content;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
