package com.bralatec.lib_base.bean.im;

import java.io.Serializable;

public class ChatGroupEntity extends BaseChatGroupEntity implements Serializable {

    /**
     * A group made here reports true from isEmptyGroup; all other fields keep their defaults.
     */
    public static ChatGroupEntity createEmptyGroup() {
        ChatGroupEntity emptyGroup = new ChatGroupEntity();
        emptyGroup.isEmptyGroup = true;
        return emptyGroup;
    }

    public boolean isEmptyGroup() {
        return isEmptyGroup;
    }

    /**
     * The group's kind as the group pages word it: "Open" for a public group, else "Private".
     */
    public String extractChatGroupTypeName() {
        return isPublic ? "Open" : "Private";
    }
}
