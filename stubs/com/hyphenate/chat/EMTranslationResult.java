// Stand-in for Easemob IM's EMTranslationResult (a message's stored translation).
package com.hyphenate.chat;

public class EMTranslationResult {
    private final String msgId;
    private String conversationId;
    private boolean showTranslation;
    private int translateCount;
    private String translatedText;

    public EMTranslationResult(String msgId) {
        this.msgId = msgId;
    }

    public String msgId() { return msgId; }
    public String conversationId() { return conversationId; }
    public void setConversationId(String id) { this.conversationId = id; }
    public boolean showTranslation() { return showTranslation; }
    public void setShowTranslation(boolean show) { this.showTranslation = show; }
    public int translateCount() { return translateCount; }
    public void setTranslateCount(int count) { this.translateCount = count; }
    public String translatedText() { return translatedText; }
    public void setTranslatedText(String text) { this.translatedText = text; }

    @Override
    public boolean equals(Object o) { return o instanceof EMTranslationResult && msgId != null && msgId.equals(((EMTranslationResult) o).msgId); }

    @Override
    public int hashCode() { return msgId == null ? 0 : msgId.hashCode(); }
}
