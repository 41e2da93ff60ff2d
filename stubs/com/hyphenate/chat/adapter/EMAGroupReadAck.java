// Stand-in for Easemob IM's internal group read receipt.
package com.hyphenate.chat.adapter;

public class EMAGroupReadAck {
    private final String msgId;
    private final String from;

    public EMAGroupReadAck(String msgId, String from) {
        this.msgId = msgId;
        this.from = from;
    }

    public String getMsgId() { return msgId; }
    public String getFrom() { return from; }
}
