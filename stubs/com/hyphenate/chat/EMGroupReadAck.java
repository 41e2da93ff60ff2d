// Stand-in for Easemob IM's EMGroupReadAck (a group member's read receipt).
package com.hyphenate.chat;

public class EMGroupReadAck {
    private final String ackId;
    private final String msgId;
    private final String from;
    private final long timestamp;

    public EMGroupReadAck(String ackId, String msgId, String from, long timestamp) {
        this.ackId = ackId;
        this.msgId = msgId;
        this.from = from;
        this.timestamp = timestamp;
    }

    public String getAckId() { return ackId; }
    public String getMsgId() { return msgId; }
    public String getFrom() { return from; }
    /**
     * The content is always empty and the count always 1 in this stub, unlike the Easemob SDK,
     * which reports them from the receipt.
     */
    public String getContent() { return ""; }
    public int getCount() { return 1; }
    public long getTimestamp() { return timestamp; }
}
