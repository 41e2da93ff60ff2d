/*
 * Carries an avatar and a text content for a message. Gson fills userAvatar from the JSON key
 * avatar, and getAvatar and setAvatar read and write that same field.
 */
package com.bralatec.lib_base.bean.message;

import com.google.gson.annotations.SerializedName;
import com.bralatec.lib_base.bean.base.BaseEntity;

public class SimpleMessageEntity extends BaseEntity {

    @SerializedName(value = "avatar")
    public String userAvatar;
    public String content;

    public String getAvatar() {
        return userAvatar;
    }

    public void setAvatar(String avatar) {
        userAvatar = avatar;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
