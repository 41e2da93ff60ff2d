/*
 * Extends the base user message with a buttonStatus string, stored and returned exactly as given.
 */
package com.bralatec.lib_base.bean.message;

public class UserFollowMessageEntity extends BaseUserMessageEntity {

    String buttonStatus;

    public String getButtonStatus() {
        return buttonStatus;
    }

    public void setButtonStatus(String buttonStatus) {
        this.buttonStatus = buttonStatus;
    }
}
