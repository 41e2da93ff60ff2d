package com.bralatec.module_publish.enums;

/**
 * Who may see a moment. id is what the server takes as showWith and what a draft stores as text;
 * label and label2 are the two parts of the picker row ("label·label2" on the publish screen).
 */
public enum PublishPrivacyEnum {
    OPEN("OPEN", "公开", "所有人可见"),
    FRIEND("FRIEND", "好友", "仅好友可见"),
    PRIVATE("PRIVATE", "私密", "仅自己可见");

    public final String id;
    public final String label;
    public final String label2;

    PublishPrivacyEnum(String id, String label, String label2) {
        this.id = id;
        this.label = label;
        this.label2 = label2;
    }
}
