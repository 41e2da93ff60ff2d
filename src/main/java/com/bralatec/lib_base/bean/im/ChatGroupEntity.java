package com.bralatec.lib_base.bean.im;

import java.io.Serializable;

public class ChatGroupEntity extends BaseChatGroupEntity implements Serializable {
    protected boolean isKickOut;
    protected boolean isDismissed;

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

    public boolean isKickOut() {
        return isKickOut;
    }

    public boolean isDismissed() {
        return isDismissed;
    }
}
